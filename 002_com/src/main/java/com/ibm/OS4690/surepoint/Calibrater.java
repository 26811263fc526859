package com.ibm.OS4690.surepoint;

import com.ibm.OS4690.FlexosException;
import com.ibm.OS4690.Native4690;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.SwingUtilities;

/**

This class performs the actual library operations necessary to drive
the calibration sequence. It asynchronously handles requests that it
receives via its synchronous startCalibration, notifyOnLeftTouch,
notifyOnRightTouch and notifyOnReset methods. It invokes the
corresponding startCalibrationImpl, waitForLeftImpl, waitForRightImpl
and waitForResetImpl methods in its separate asynchronous thread so
as not to block the caller while actually executing these operations.

*/

class Calibrater implements Runnable {

    /*
      File number of device driver 
    */

    private int fnum;

    /*
      Boolean to tell Calibrater thread when to shut down. 
    */

    private boolean dispatch;

    /*
      Pending request for the Calibrater thread and pending
      listener notification for AWTTrigger.run
    */

    private int nextRequest, nextCall;

    /*
     Constants for controlling the next operation asynchronously
     initiated by run.
    */

    static final short PIZ_CAL_OPEN = (short)0x05;
    /**
     * Request codes sent to the driver's special call; distinct from the request and call codes
     * below.
     */
    static final short START_CALIBRATION = (short)0x01;
    static final short LEFT_TOUCHED = (short)0x02;
    static final short RIGHT_TOUCHED = (short)0x03;

    /**
     * Values for nextRequest; 0 means no request is pending, so none of these may be 0.
     */
    static final int INIT_TOUCH = 73;
    static final int START = 74;
    static final int WAIT_FOR_LEFT = 75;
    static final int WAIT_FOR_RIGHT = 76;
    static final int WAIT_FOR_RESET = 77;

    /**
     * Values for nextCall, read by AWTTrigger.run; 0 means nothing to fire.
     */
    static final int CALL_TOUCH = 1;
    static final int CALL_LEFT = 2;
    static final int CALL_RIGHT = 3;
    static final int RESET = 4;
    static final int COMPLETE = 5;


    /**

    Set of CalibrationListeners

    */

    private Vector calibrationListeners;

    /**

       Construct a Calibrater with dispatch set to true so that
       the run() method will loop, and start its thread.

    */

    Calibrater() {
	    calibrationListeners = new Vector();
	    dispatch = true;
	    nextRequest = 0;
	    nextCall = 0;
	    (new Thread(this)).start();
    }

    /**

       In a loop, wait until nextRequest is set and then
       switch on nextRequest, invoking the corresponding
       impl method.

    */

    public void run() {
	try {
            // The device is opened on this thread, so fnum is only valid once run has started; if
            // open fails, fnum stays 0 and later driver calls use it anyway.
            Calibrate.debugOut("Calibrator.run(): OPENING ADXPIZ0:...");
	    fnum = Native4690.open("ADXPIZ0:",
					0,
					PIZ_CAL_OPEN);
	} catch(FlexosException e) {
	    Calibrate.exceptionThrown(e);
	}

	// (re)wait for request if thread is interrupted
	while(dispatch) {
	    // The wait loop guards against spurious wakeups and interrupts: only a nonzero nextRequest
	    // ends it.
	    synchronized(this) {
		while(nextRequest == 0) {
		    try {
                        Calibrate.debugOut("Calibrator.run(): WAITING FOR NEXT REQUEST...");
			this.wait();
		    } catch(InterruptedException e) {
		    }
		}
	    }
            Calibrate.debugOut("Calibrator.run(): SWITCHING ON REQUEST");
	    // nextRequest is read outside the lock; waitForDriver clears it to 0 before blocking, so a
	    // request posted during a driver wait is kept and handled next.
	    switch(nextRequest) {
	    case START:
                Calibrate.debugOut("Calibrator.run(): REQUEST = START");
		try {
		    startCalibrationImpl();
		} catch(FlexosException e) {
		    Calibrate.exceptionThrown(e);
		}
		break;
	    case WAIT_FOR_LEFT:
                Calibrate.debugOut("Calibrator.run(): REQUEST = WAIT_FOR_LEFT");
		try {
		    waitForLeftImpl();
		} catch(FlexosException e) {
		    Calibrate.exceptionThrown(e);
		}
		break;
	    case WAIT_FOR_RIGHT:
                Calibrate.debugOut("Calibrator.run(): REQUEST = WAIT_FOR_RIGHT");
		try {
		    waitForRightImpl();
		} catch(FlexosException e) {
		    Calibrate.exceptionThrown(e);
		}
		break;
	    case WAIT_FOR_RESET:
                Calibrate.debugOut("Calibrator.run(): REQUEST = WAIT_FOR_RESET");
		try {
		    waitForResetImpl();
		} catch(FlexosException e) {
		    Calibrate.exceptionThrown(e);
		}
		break;
	    }
	} // end while(dispatch)
    }

    /**

       Stop this Calibrater by setting dispatch to false and closing
       its device driver file.

    */

    void stop() {
	// dispatch is only checked between requests, so the thread exits only after its current driver
	// wait returns and a further request arrives.
	dispatch = false;
	try {
            Calibrate.debugOut("Calibrator.stop(): CLOSING ADXPIZ0:");
	    Native4690.close(fnum);
	} catch(FlexosException e) {
	    Calibrate.exceptionThrown(e);
	}
    }

    /*
      The following four synchronous methods (called by the main
      thread) asynchronously initiate the behavior (called by the
      Calibrater's thread) that is subsequently noted by including
      Impl in the method name.
    */

    /**

       Starts calibration by setting nextRequest to START
       and notifying the thread to process this request.

    */

    synchronized void startCalibration() {
	// A new request overwrites any unprocessed one; only the latest is handled.
	nextRequest = START;
	this.notifyAll();
    }

    /**
       Notifies this Calibrater's thread to wait for a left touch
       by setting nextRequest to WAIT_FOR_LEFT and then notifying
       this Calibrater.
    */

    synchronized void notifyOnLeftTouch() {
	nextRequest = WAIT_FOR_LEFT;
	this.notifyAll();
    }

    /**
	   Notifies this Calibrater's thread to wait for a right touch
	   by setting nextRequest to WAIT_FOR_RIGHT and then notifying
	   this Calibrater.
    */

    synchronized void notifyOnRightTouch() {
	nextRequest = WAIT_FOR_RIGHT;
	this.notifyAll();
    }

    /**
	   Notifies this Calibrater's thread to wait for a reset
	   by setting nextRequest to WAIT_FOR_RESET and then notifying
	   this Calibrater.
    */

    synchronized void notifyOnReset() {
	nextRequest = WAIT_FOR_RESET;
	this.notifyAll();
    }

    /**

       Starts calibration by waiting for the driver's START
       operation. Note: AWT notification is invoked later on the
       event thread.

       @exception FlexosException if the driver operation fails

    */

    void startCalibrationImpl()
	throws FlexosException {

	// Blocks this thread until the driver signals the event, then hands the next step to the event
	// thread.
	waitForDriver((int)START_CALIBRATION);

	// Calibration has started; an operator's touch is expected at left.

	nextCall = CALL_LEFT;
	// invokeLater runs the listeners on the AWT event thread; nextCall is set first so AWTTrigger
	// sees the right step.
	SwingUtilities.invokeLater(new AWTTrigger());
    }

    /**

       Waits for a left touch.

       @exception FlexosException 

    */

    void waitForLeftImpl()
	throws FlexosException {

	waitForDriver((int)LEFT_TOUCHED);

	// Left touch received; an operator's touch is expected at right.

	nextCall = CALL_RIGHT;
	SwingUtilities.invokeLater(new AWTTrigger());
    }

    /**

       Waits for a right touch.

       @exception FlexosException 

    */

    void waitForRightImpl()
	throws FlexosException {

	waitForDriver((int)RIGHT_TOUCHED);

	// Right touch received; a reset is expected next.

	nextCall = RESET;
	SwingUtilities.invokeLater(new AWTTrigger());
    }

    /**

       Waits for a reset.

       @exception FlexosException 

    */

    void waitForResetImpl()
	throws FlexosException {

	waitForDriver(WAIT_FOR_RESET);
	try {
	    // Pause one second after the reset event before reporting completion.
	    Thread.currentThread().sleep(1000);
	} catch (InterruptedException e) {
	}

	// Calibration is complete.

	nextCall = COMPLETE;
	SwingUtilities.invokeLater(new AWTTrigger());
    }

    /**

       Waits for driver operation. Note: AWT notification is NOT
       invoked here; the caller invokes it.

       @exception FlexosException 

    */

    void waitForDriver(int option)
	throws FlexosException {

	// Clearing the request here, before the blocking call, lets the main thread queue the next
	// request while the driver wait is in progress.
	nextRequest = 0;
	// Zero-length buffers: the options pass no data in either direction.
	byte[] idata = new byte[0];
	byte[] odata = new byte[0];
        Calibrate.debugOut("Calibrator.waitForDriver(): CALLING SPECIAL, OPTION = 0x" + Integer.toHexString(option));
	// The last argument requests an asynchronous call; the returned event mask is then waited on
	// below.
	int emask = Native4690.special((short)option,
					      0,
					      fnum,
					      idata,
					      idata.length,
					      odata,
					      odata.length,
					      true);
        Calibrate.debugOut("Calibrator.waitForDriver(): WAITING ON EVENT MASK...");
	Native4690.wait(emask);
        Calibrate.debugOut("Calibrator.waitForDriver(): BACK FROM WAITING ON EVENT MASK");
    }

    /**

       Adds CalibrationListener as one of the views of this
       Calibrater.

       @param cl is the CalibrationListener to add to this Calibrater.

    */

    synchronized void addCalibrationListener(CalibrationListener cl) {
	calibrationListeners.addElement(cl);
    }

    /**

       Fires CalibrationListeners to indicate that an operator's
       left touch is expected.

    */

    void fireLeftTouch() {
	CalibrationListener cl = null;
	Vector cls = null;
	synchronized(this) {
	    // Listeners are called on a copy taken under the lock so adding a listener during
	    // notification cannot disturb the iteration.
	    cls = (Vector)calibrationListeners.clone();
	}
	for(Enumeration e = cls.elements(); e.hasMoreElements(); ) {
	    cl = (CalibrationListener)e.nextElement();
	    cl.expectingLeftTouch();
	}
    }

    /**

       Fires CalibrationListeners to indicate that an operator's
       right touch is expected.

    */

    void fireRightTouch() {
	CalibrationListener cl = null;
	Vector cls = null;
	synchronized(this) {
	    cls = (Vector)calibrationListeners.clone();
	}
	for(Enumeration e = cls.elements(); e.hasMoreElements(); ) {
	    cl = (CalibrationListener)e.nextElement();
	    cl.expectingRightTouch();
	}
    }

    /**

       Fires CalibrationListeners to indicate that an operator's
       reset is expected.

    */

    void fireReset() {
	CalibrationListener cl = null;
	Vector cls = null;
	synchronized(this) {
	    cls = (Vector)calibrationListeners.clone();
	}
	for(Enumeration e = cls.elements(); e.hasMoreElements(); ) {
	    cl = (CalibrationListener)e.nextElement();
	    cl.expectingReset();
	}
    }

    /**

       Fires CalibrationListeners to indicate that calibration
       is complete.

    */

    void fireComplete() {
	CalibrationListener cl = null;
	Vector cls = null;
	synchronized(this) {
	    cls = (Vector)calibrationListeners.clone();
	}
	for(Enumeration e = cls.elements(); e.hasMoreElements(); ) {
	    cl = (CalibrationListener)e.nextElement();
	    cl.calibrationCompleted();
	}
    }

    /**

       This class is essentially a dispatcher to dispatch to the
       proper fire method that indicates the state of the
       calibration to the CalibrationListeners.

    */

    class AWTTrigger implements Runnable {
	
	/**

           Switch on nextCall, invoke the corresponding fire
           method, and reset nextCall to zero.

	*/

	public void run() {
	    // nextCall is shared with the Calibrater thread without locking; if that thread sets a new
	    // step before this runs, the newer step is fired.
	    switch(nextCall) {
	    case CALL_LEFT:
		fireLeftTouch();
		break;
	    case CALL_RIGHT:
		fireRightTouch();
		break;
	    case RESET:
		fireReset();
		break;
	    case COMPLETE:
		fireComplete();
		break;
	    }
	    // Reset so a stray AWTTrigger does nothing.
	    nextCall = 0;
	}
    }


}
