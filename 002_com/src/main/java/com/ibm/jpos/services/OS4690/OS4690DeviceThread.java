package com.ibm.jpos.services.OS4690;

import com.ibm.OS4690.Def4690;
import com.ibm.OS4690.FlexosException;
import com.ibm.OS4690.Native4690;

import java.io.IOException;

import jpos.JposConst;
import jpos.POSPrinterConst;

/**
 * OS4690DeviceThread is the thread class that runs all of the calls into the OS4690 Native
 * code for a device.  
 */
class OS4690DeviceThread implements Runnable, Def4690, Def4690IBM4610POSPrinter, JposConst, POSPrinterConst  {
    DeviceInfo myDev;
    OS4690CmdQueue	waitQueue = new OS4690CmdQueue();	// queue of commands to send to native
    OS4690CmdQueue	sentQueue  = new OS4690CmdQueue();	//  queue of commands being processed
    private Thread	t;
    private boolean stopped = true;
    private boolean alive = true;
    private boolean openError = false;
    public  boolean initInProgress = true;

    DevCmd cmd;

    static final int OPEN_RETRY_SLEEP_TIME = 500;
    static final int IDLE_SLEEP_TIME = 300;

	/**
	 * The thread starts at once but begins stopped, so it parks in the idle loop until start() or
	 * addCmd() clears stopped.
	 */
	OS4690DeviceThread(DeviceInfo ofnum)  {
		myDev = ofnum;
		t = new Thread(this);
		t.setName(myDev.driverName);
		t.setDaemon(true);	// don't keep JVM alive because of this thread
		t.start();
	}
	
	/**
	 * Clearing stopped as well as alive lets the idle loop fall out and run() end instead of
	 * spinning.
	 */
	protected void finalize() throws IOException, Throwable  {
		alive = false;
		stopped = false;
		super.finalize();
	}	

	public void run() {
		cmd = new DevCmd();

		while(alive) {
			int retcode = 0;

			// section for opening when the device number is < 0
			processInvalidFnumAndNotStopped();

			// section if pulling requests off the queue
			processWhileNotStopped();
				
			// check to see that the devices have not been closed on us by the driver, if not claimed
			processDrvOpenDevNotClaimed();

			// section for waiting to be restarted
			while(stopped) {
				// The wait has a timeout, so alive is also rechecked every IDLE_SLEEP_TIME ms even
				// when nobody notifies.
				synchronized (this) {
					try {this.wait(IDLE_SLEEP_TIME);} catch (InterruptedException e) {}
				}
			} // stopped
		} // alive
	}	// run

	void processInvalidFnumAndNotStopped() {
		int retCode = 0;

		synchronized(myDev) {
			// If at first we don't succeed....
			while (myDev.getFnum() < 0 && !stopped) {
				synchronized(this) {
					try {
						// A negative fnum means not open; this retries every OPEN_RETRY_SLEEP_TIME
						// ms (500) until open succeeds or the thread is stopped.
						retCode = Native4690.open(myDev.driverName, myDev.openFlag, (short) myDev.openOption);
						openError = false;
						myDev.setFnum(retCode);
						myDev.notifyAll();	// anyone waiting on the main object lock that open succeeded
					} catch (FlexosException e) {
						processException(e);
					} 
					// Force the device to be online once it has been opened
					if (myDev.getFnum() > 0 && (!myDev.isOnline())) {
						myDev.setOnline(true);
					}
				} //sync this
				// initInProgress is cleared after the first attempt whether it worked or not, so
				// anyone waiting for initialisation is released either way.
				if (this.initInProgress) {
					synchronized(this) {
						this.initInProgress = false;
						this.notifyAll();
					}
				}//initinprog

				if (this.openError) {
					synchronized(this) {
						this.notifyAll();
					}

					// Wait for open retry
					try {myDev.wait(OPEN_RETRY_SLEEP_TIME);} catch (InterruptedException e) {e.printStackTrace();}
				}
			} //while fnum < 0...
		} //sync devinfo
	} //processInvalidFnumwhileNotStopped

	/**
	 * Marks the open as failed, takes the device offline and fails every queued command with
	 * threadRet -1, so no caller blocks on a command that cannot run.
	 */
	void processException(FlexosException exception) {
		DevCmd waitCmd;

		this.openError = true;

		// if we were open before, mark the device offline
		if (this.initInProgress || myDev.isOnline() ) {
			myDev.setOnline(false);
		} // init or online

		// dump all of the commands waiting to be performed
		waitCmd = new DevCmd();
		while(waitQueue.isEmpty() == false) {
			waitCmd = (DevCmd) waitQueue.dequeue();
			synchronized(waitCmd) {
				waitCmd.threadRet = -1;
				waitCmd.cmdInProg=false;
				waitCmd.notify();
				waitCmd = null;
			}//sync
		}//while
	} // processexception

	/**
	 * processWhileNotStopped should be called while NOT holding the this lock.
	 */
	void processWhileNotStopped() {
		while (!stopped && myDev.getFnum() >= 0) {
			synchronized (this) {
				// if there is nothing in the queue...
				while (waitQueue.isEmpty() && !stopped) {
					try {this.wait();} catch (InterruptedException e) {e.printStackTrace();}
				}
			}
			if (!stopped) {
				processNativeCmds();
			}
		} // while not stopped
	} // processWhileNotStoped
	
	/**
	 * This method processes the Native4690 commands
	 * It pulls the cmd of the toprocess queue, executes it, and sets result code
	 * This method should NOT be called while holding this object's intrinsic lock
	 * @return
	 */
	int processNativeCmds() {
		int retcode = 0;

         // dequeue the first item off the queue
        cmd = (DevCmd) waitQueue.dequeue();
  		try {
			// execute the native call
			switch (cmd.cmd) {
			case 0:	// read
				retcode = Native4690.read(cmd.readFlag, myDev.getFnum(), cmd.readBuf, cmd.readBufSiz, cmd.readOffset, cmd.readOption);
				break;
			case 1:	// extended read
				retcode = Native4690.read(cmd.readFlag, myDev.getFnum(), cmd.readBuf, cmd.readBufSiz, cmd.readOffset,true);
				break;
			case 2:	// write
				retcode = Native4690.write(cmd.writeFlag, myDev.getFnum(), cmd.writeBuf, cmd.writeBufSiz, cmd.writeOffset, cmd.writeOption);
				break;
			case 3:	// extended write
				retcode = Native4690.write(cmd.writeFlag, myDev.getFnum(), cmd.writeBuf, cmd.writeBufSiz, cmd.writeOffset, true);
				break;
			case 4:	// get
				retcode = Native4690.get(cmd.getTable, myDev.getFnum(), cmd.getBuf, cmd.getBufSiz, cmd.getOption);
				break;
			case 6:	// set
				retcode = Native4690.set(cmd.setTable, myDev.getFnum(), cmd.setBuf, cmd.setBufSiz, cmd.setOption);
				break;
			case 8:	// special
				retcode = Native4690.special(cmd.specialOption, cmd.specialFlag,	myDev.getFnum(), cmd.specialBuf, cmd.specialBufSiz, cmd.specialParmBuf, cmd.specialPbufSiz);
				break;
			case 9:	// extended special
				retcode = Native4690.special(cmd.specialOption, cmd.specialFlag,	myDev.getFnum(), cmd.specialBuf, cmd.specialBufSiz, cmd.specialParmBuf, cmd.specialPbufSiz, true);
				break;
			case 10:	// wait
				retcode = Native4690.wait(cmd.waitEventMask);
				break;
			case 11:	// return events
				retcode = Native4690.returnEvents(cmd.returnEventMask);
				break;
			case 12:	// timer
				retcode = Native4690.timer(cmd.timerDelay, cmd.timerFlag, true);
				break;
			case 13:	// cancel
				retcode = Native4690.cancel(cmd.cancelEventMask);
				break;
			default:
				// threadRet is overwritten with retcode (0) after the switch, so an unknown
				// command code ends up reported as 0.
				cmd.threadRet = -1;	// DevCmd doesn't know operation
				break;
			}
		} catch ( FlexosException ex ) {
			retcode = ex.getReturnCode();	// native threw an exception, get the return value
		}
		cmd.threadRet = retcode;
		// Only negative codes are errors; zero and positive values are results such as byte counts
		// or event handles.
		if (retcode < 0) {	// some operations return 0 on success
			processOSErrRetCodes(retcode);
		} else {
			// this is a non-negative retcode, device should be OK
			this.myDev.setOnline(true);
			// An extended write returns an event handle instead of a result, so the thread waits
			// on it and collects the real completion value.
			if (cmd.cmd == 3) {	// if doing an extended write, wait for response
				try {
					int tmpret = Native4690.wait(retcode);
					cmd.threadRet = Native4690.returnEvents(tmpret);	// get the value
				} catch (FlexosException e) {
					retcode = e.getReturnCode();
					// only report codes that have no JPOS equivalent
					if (retcode == convertFlexOStoJPOS(retcode) ) {
						System.out.println(e.getMessage());
						System.out.println("FlexOS error: " + Integer.toHexString(e.getReturnCode()));
						e.printStackTrace();
					}
					cmd.threadRet = retcode; // use original return code
				}
			}
		}

		// set our command's complete flag, and then notify anyone waiting for result
		synchronized(cmd){	
			cmd.cmdInProg=false;
			cmd.notify();
		}

		return retcode;
	} // processNativeCmds

	
	/**
	 * Called when the retcode is negative.
	 * Sets the device offline for the driver event codes that indicate it.
	 * @param errCode
	 */
	void processOSErrRetCodes(int errCode) {
		boolean shouldfire = false;

		// The mask keeps the sign bit and the low 16 bits, so codes that differ only in bits 16-30
		// fall on the same case.
		switch (errCode & 0x8000FFFF) {
		case 0x80000005:
		case 0x80000009:
		case 0x8000000A:
			shouldfire = true;
			break;
		case 0x80000007:
			// Only ADXPID devices are closed and marked fnum -1 here, so the open loop reopens
			// them on its next pass.
			if (myDev.driverName.startsWith("ADXPID")) {
				try {
					// close the device so that it is reopened later
					Native4690.close(myDev.getFnum());
				} catch (FlexosException e) {}
				myDev.setFnum(-1);
			}
			shouldfire = true;
			break;
		default:		
			break;
		}
		if (shouldfire) {
			myDev.setOnline(false);
		}
		return;
	} // processOSErrRetCodes

    /**
     * Closes a handle the driver still holds while the device is unclaimed, then sets fnum -1 so
     * the next claim reopens it. fnum is reset even if close throws.
     */
    void processDrvOpenDevNotClaimed() {
        synchronized(myDev) {
            if(myDev.getDriverOpenState() && !myDev.isDeviceClaimed()) {
                try {
                    //open=true and claimd=false
                    Native4690.close(myDev.getFnum());
                    myDev.setEnabled(false);
                } catch (FlexosException e) {
                    // Ignore
                }
                myDev.setFnum(-1);
            }
        }
    }

	/**
	 * Restart this thread.  Should be done after a device is opened or enabled.
	 * called by DeviceInfo class.
	 */
	public void start(DeviceInfo ignore) {
		synchronized (this) {
			if (this.stopped) {
				this.stopped = false;	// indicate that this thread should start executing commands
				this.notifyAll();	// thread is wait()ing for stopped to be false, notify that it has been set
			}
		}
	}

	/**
	 * Stop this thread.  Should be done if a device is closed or disabled.
	 * called by DeviceInfo class.
	 */
	public void stop(DeviceInfo ignore) {
		synchronized (this) {
			this.stopped = true;		//indicate that this thread should stop executing commands and wait()
			this.notifyAll();
		}
	}

	/**
	 * add a command to the waitQueue and done
	 * @param cmd
	 */
	void addCmd(DevCmd cmd) {
		this.waitQueue.enqueue(cmd);
		synchronized (this) {
			this.stopped = false;
			this.notifyAll();
		}
		return;
	}

	/**
	 * clear all output from this class.
	 * used when closing or disabling device
	 */
	void clearOutput() {
		this.waitQueue.dequeueAll();
	}


	
	/**
	 * Converts known FlexOS return codes to the codes returned by posNative.
	 * Other codes are returned unchanged.
	 */
	static int convertFlexOStoJPOS(int error) {
		int retcode;
		switch (error) {
		// Maps two FlexOS codes to 201 and one to 204; any other code comes back unchanged.
		case -2138045150: 
		case -2138041054:
			retcode = 201;
			break;
		case -2138045144:
			retcode = 204;
			break;
		default:
			retcode = error;
			break;
		}
		return retcode;
	}
	
} // OS4690DeviceThread
