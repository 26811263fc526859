package com.ibm.jpos.services.OS4690;

import com.ibm.OS4690.Def4690;
import com.ibm.jpos.services.DeviceServiceAbstraction;
import com.ibm.jpos.services.EventQueueManager;
import com.ibm.jpos.services.ScaleServiceImp;
import com.ibm.jpos.services.ScaleServiceState;
import com.ibm.jpos.util.Debug;
import com.ibm.retail.AEF.io.Logger;
import com.ibm.poss.Pos;
import com.ibm.poss.PosDef;
import com.ibm.poss.Scale;

import java.util.Date;

import jpos.JposException;
import jpos.ScaleConst;
import jpos.events.DataEvent;
import jpos.events.ErrorEvent;
import jpos.events.JposEvent;
import jpos.services.EventCallbacks;

/**
 * <p>Implementation of a javaPOS Scale device service for use on the
 * 4690 operating environment.</p>
 * 
 */
public abstract class OS4690ScaleServiceImp extends OS4690DeviceServiceImp
implements ScaleServiceImp, PosDef, Scale, ScaleConst,
Def4690IBMScale, Def4690
{
int weightMultiplier = 10;
boolean displayConfigured = false;

ScaleServiceState serviceState;
DeviceServiceAbstraction serviceAbstraction;

DeviceInfo deviceInfo; // this structure contains info about the device 
DevCmd devCmd;       // this structure is provided to SendCommand(). It
// contains the various parameters supplied for the various cmd's.

boolean asyncMode = false;
AsyncRead asyncThread; // created and started upon open, stopped upon close
EventQueueManager serviceEventQueueManager;

private EventCallbacks callbackHandler;
private Object eventSource;

private int sysRetCode;

protected static Debug debug = new Debug(false);
protected static Debug debugPrintBitmap = new Debug(false);
protected static Debug debugInsertion = new Debug(false);
protected static Debug debugRemoval = new Debug(false);
protected static Debug debugStationSet = new Debug(false);
protected static Debug debugPrintMessage = new Debug(false);

Logger log = Logger.getInstance();


/**
 * Constructor required for all javaPOS DeviceServices.
 * @param serviceAbstraction Abstract base class that unifies all 
 * DeviceServices
 * @throws JposException A general jpos exception.
 */

protected OS4690ScaleServiceImp(DeviceServiceAbstraction serviceAbstraction) throws JposException
{
	super(serviceAbstraction);

	this.serviceState = (ScaleServiceState) serviceAbstraction.getDeviceServiceState();
	this.serviceAbstraction = serviceAbstraction;

	this.deviceInfo = this.getDeviceInfo();
	this.devCmd = new DevCmd();
	
}    // end constructor

protected final String getOS4690DeviceClass()
{
   return "PosScale";
}

/**
 * Opens the device service and starts the asynchronous read thread.
 * @throws JposException A general jpos exception.
 * @see jpos.services.EventCallbacks
 */
public void open(String deviceName, EventCallbacks callbackHandler) 
	throws JposException
{
	debug.println("OS4690ScaleServiceImp.open:  Entry...");
    this.serviceState.setState(JPOS_S_BUSY);
    debug.println("OS4690ScaleServiceImp open");
	super.open(deviceName, callbackHandler);

	// The event source is captured here because every DataEvent and ErrorEvent posted later is
	// built around it.
	this.eventSource = callbackHandler.getEventSource();
	this.devCmd.callbackHandler = callbackHandler;

	debug.println("OS4690ScaleServiceImp.open:  Initialize flags");
    this.serviceState.setState(JPOS_S_IDLE);
    
	// start the AsyncRead thread
	synchronized(this)
	{
		if (this.asyncThread == null)
		{
			asyncThread = new AsyncRead(this);
			asyncThread.start();
		}
	}

	debug.println("OS4690ScaleServiceImp.open:  Exit.");
}  

/**
 * close()
 * @throws JposException A general jpos exception.
 */
public void close() throws JposException
{
	synchronized(this)
	{
		if (this.asyncThread != null)
		{
			// The thread is stopped by setting its flag and notifying it; close does not wait for
			// the thread to finish. A read already under way completes in the background.
			this.asyncThread.setStopFlag();
			this.asyncThread = null;
		}
	}


	super.close();
}


/**
 * claim()
 * @param timeout An DeviceService-defined timeout value.
 * @throws JposException A general jpos exception.
 */
public void claim(int timeout) throws JposException
{

	debug.println("OS4690ScaleServiceImp.claim:  Entry...");

	this.serviceState.setState(JPOS_S_BUSY);

	super.claim(timeout); // handled exclusive access

	// The unit and maximum weight are set from the scale's own configuration on every claim, which
	// costs one write and one blocking read.
	this.setProperties();

	this.serviceEventQueueManager = serviceAbstraction.getEventQueueManager();


	this.serviceState.setState(JPOS_S_IDLE);
	debug.println("OS4690ScaleServiceImp.claim:  Exit.");

}

/**
 * readWeight()
 * @throws JposException A general jpos exception.
 */

public void readWeight(int weight[] , int timeout) throws JposException
{
    debug.println("OS4690ScaleServiceImp.readWeight:  Entry... ");
    this.serviceState.setState(JPOS_S_BUSY);

    for(int index=0;index<weight.length;index++)
    {
    	weight[index]=0;
    }
    // Only -1 (wait forever) and values of 0 or more are accepted. Note that the weight array has
    // already been zeroed before this check.
    if(timeout < -1)
    {
        // illegal timeout value
        this.serviceState.setState(JPOS_S_IDLE);
        throw new JposException(JPOS_E_ILLEGAL);
    }

    if( this.serviceState.getAsyncMode() )
    {
    	debug.println("OS4690ScaleServiceImp.readWeight:  Asynchronous.");
        // An asynchronous data event read is already in progress.
        if ( this.asyncThread.isRunning() )
        {
        	debug.println("OS4690ScaleServiceImp.readWeight:  " +
            			  "Asynchronous read already in progress...throwing exception");
            this.serviceState.setState(JPOS_S_IDLE);
        	throw new JposException(JPOS_E_ILLEGAL);
        }
        // start an asynchronous read
        this.asyncThread.readStart(timeout);
    }
    else
    {
    	// Load and call the driver to get the data...
    	debug.println("OS4690ScaleServiceImp.readWeight:  Synchronous.");
        try
        {
           weight[0] = this.convertScaleData(this.readScale(timeout));
        }
        catch(JposException je)
        {
			debug.println("OS4690ScaleServiceImp.readWeight:  " +
						  "caught exception from readScale method");
            this.serviceState.setState(JPOS_S_IDLE);
			weight[0] = 0;
			throw je;
        }  // end catch
    }
    this.serviceState.setState(JPOS_S_IDLE);

    debug.println("OS4690ScaleServiceImp.readWeight:  Exit. ");

	return;
}

/**
 * clearInput()
 * @throws JposException A general jpos exception.
 */
public void clearInput() throws JposException
{


    debug.println("OS4690ScaleServiceImp.clearInput:  Entry... ");

	// Set the state to non-asynchronous
	this.serviceState.setAsyncMode(false);
	// if read data is pending, discard it and post no events
	if( this.asyncThread.isRunning() )
	{
	debug.println("OS4690ScaleServiceImp.clearInput:  "+
				  "Asynchronous read in progress...discarding data");
	this.asyncThread.readStop();
	}
	else
	{
	debug.println("OS4690ScaleServiceImp.clearInput: "+
                  "Asynchronous read not in progress.");
	}

	debug.println("OS4690ScaleServiceImp.clearInput:  Exit... ");
}

/**
 * zeroScale()
 * @throws JposException A general jpos exception.
 */
public void zeroScale() throws JposException 
{


	debug.println("OS4690ScaleServiceImp.zeroScale:  Entry... ");

	debug.println("OS4690ScaleServiceImp.zeroScale:  "+
				  "Empty method");

	debug.println("OS4690ScaleServiceImp.zeroScale:  Exit... ");	
}

/**
 * setAsyncMode()
 * @throws JposException A general jpos exception.
 */
public void setAsyncMode(boolean asyncMode) throws JposException 
{
	debug.println("OS4690ScaleServiceImp.setAsyncMode:  Entry... ");

	debug.println("OS4690ScaleServiceImp.setAsyncMode:  "+
				  "Empty method");

	debug.println("OS4690ScaleServiceImp.setAsyncMode:  Exit... ");
}

/**
 * setAutoDisable()
 * @throws JposException A general jpos exception.
 */
   
public void setAutoDisable(boolean boolAutodisable) throws JposException 
{
	debug.println("OS4690ScaleServiceImp.setAutoDisable:  Entry... ");

	debug.println("OS4690ScaleServiceImp.setAutoDisable: "+
                  "Empty method");

	debug.println("OS4690ScaleServiceImp.setAutoDisable:  Exit... ");
}

/**
 * setTareWeight()
 * @throws JposException A general jpos exception.
 */
   
public void setTareWeight(int intTareWeight) throws JposException 
{
	debug.println("OS4690ScaleServiceImp.setTareWeight:  Entry... ");

	debug.println("OS4690ScaleServiceImp.setTareWeight:  "+
                  "Empty method");
   
	debug.println("OS4690ScaleServiceImp.setTareWeight:  Exit... ");   
}

/**
 * setUnitPrice()
 * @throws JposException A general jpos exception.
 */

public void setUnitPrice(long unitPrice) throws JposException 
{
	debug.println("OS4690ScaleServiceImp.setUnitPrice:  Entry... ");

  debug.println("OS4690ScaleServiceImp.setUnitPrice:  "+
                "Empty method");
   
	debug.println("OS4690ScaleServiceImp.setUnitPrice:  Exit... ");    
}


private void setProperties() throws JposException
{
   debug.println("OS4690ScaleServiceImp.setProperties: Entry...");

	byte configByte = this.getScaleConfiguration();

	// Bit 0x10 of the config byte selects the unit: OR-ing with 0xef sets every other bit, so the
	// result is 0xff only when that bit is set. configByte is a signed byte, so (byte)0x10 stays
	// 0x10 when widened and the test holds; any byte with bit 0x10 set passes regardless of its
	// sign bit.
	if( (configByte | 0xef) == 0xff)
	{
      debug.println("OS4690ScaleServiceImp.setProperties: config indicates "+
                    "weight mode is metric.");
      this.serviceState.setWeightUnit(SCAL_WU_KILOGRAM);
      // This is the maximum weight for metric mode. The english branch sets 30000, which is 2x
      // this value, to match its ×10 multiplier.
      this.serviceState.setMaximumWeight(15000);
      // Metric readings are used as returned by the driver, while english readings are multiplied
      // by 10 in convertScaleData. This multiplier must stay in step with the unit set just above,
      // and toggleWeightMode sets both together.
      weightMultiplier = 1;      
	}
	else
	{
   debug.println("OS4690ScaleServiceImp.setProperties: config indicates "+
                 "weight mode is english.");
    this.serviceState.setWeightUnit(SCAL_WU_POUND);
    this.serviceState.setMaximumWeight(30000);
    weightMultiplier = 10; 		
	}

	// Bit 0x04 of the same config byte reports whether a display is attached. Only the debug
	// output depends on it; displayConfigured is left as it was.
	if( (configByte | 0xfb) == 0xff)
	{
      debug.println("OS4690ScaleServiceImp.setProperties: config indicates "+
                    "scale has display.");
	}
	else
	{
   debug.println("OS4690ScaleServiceImp.setProperties: config indicates "+
                 "scale has no display.");
	}

	this.serviceState.setState(JPOS_S_IDLE);

	debug.println("OS4690ScaleServiceImp.setProperties:  Exit.");

}


private byte[] readScale(int timeout) throws JposException
{
  debug.println("OS4690ScaleServiceImp.readScale:  Entry. ");

  // A new 4-byte buffer is allocated for every read, so a buffer returned from an earlier call is
  // never reused by a later one.
  this.devCmd.readBuf = new byte[4];
  this.devCmd.readBufSiz = 4;
  this.devCmd.readFlag = 0;
  this.devCmd.readOption = 0;

  // A timeout of -1 blocks in sendCmd on the calling thread. Any other value, including 0, runs
  // the read on a helper thread that this thread polls against the timer.
  if(timeout != -1)
  {
     debug.println("OS4690ScaleServiceImp.readScale:  timeout = "+
                 Integer.toString(timeout));
	// calling sendcmd with a timeout....
	GetScaleData scaleDataReader = new GetScaleData();
	Thread t = new Thread(scaleDataReader);
	t.start();

	Date d1 = new Date();
	long millisec1 = d1.getTime();  // number of millisec since jan 1 1970
	long millisec2 = 0;
	Date d2;

	// Here we have the thread running the SendCmd(), this method thread
	// will monitor the thread running the SendCmd method to see how long
	// scale takes to come back in read. if the timer expires this method
	// throws a timeout JposException.

	while(true)
	{
		if(scaleDataReader.scaleDataReady)
		{
			break;
		}

		debug.println("OS4690ScaleServiceImp.readScale ....waiting for read to complete.");

		// no sleeping necessary here

		if(timeout != -1)
		{
			// For a timeout of 0, millisec2 stays 0 and is never compared; the first pass that
			// sees no data throws at once.
			if(timeout != 0)
			{
				 d2 = new Date();
				 millisec2 = d2.getTime();
			}
			// a timeout of 0 expires after the first check
			if(timeout == 0 || millisec2 - millisec1 > timeout)
			{
				debug.println("OS4690ScaleServiceImp.readScale:  "+
				              "timer expired! Throwing JPOS_E_TIMEOUT ");

				// the helper thread keeps its command until the driver answers; later reads
				// and writes use a new one, so that late answer cannot overwrite theirs
				DevCmd nextCmd = new DevCmd();
				nextCmd.callbackHandler = this.devCmd.callbackHandler;
				this.devCmd = nextCmd;
				throw new JposException(JPOS_E_TIMEOUT,"Timer expired");
				
			}
		}
	}   // end while
  } // end if
  else
  {
  	// call SENDCOMMAND NO TIMEOUT
  	debug.println("OS4690ScaleServiceImp.readScale:  calling sendCmd...no timeout.");
  	this.sendCmd(0,this.deviceInfo,this.devCmd);
  } // end else


		// threadRet is the byte count on success and an OS return code when negative. Exactly 4
		// bytes counts as a valid reading; any other non-negative count is reported as invalid
		// data.
		if (this.devCmd.threadRet >= 0) // >= 0 = success
		{
			if (this.devCmd.threadRet == 4)
			{
				debug.println("OS4690ScaleServiceImp.readScale: ...S_READ returned 4. ");
				debug.println("OS4690ScaleServiceImp.readScale: ... data read HEX:= 0x"
						+ Integer.toHexString(Pos.bytesToInt(this.devCmd.readBuf, 0)));
				debug.println("OS4690ScaleServiceImp.readScale: ... data read DEC:=   "
						+ Integer.toString(Pos.bytesToInt(this.devCmd.readBuf, 0)));
			}
			else
			{
				debug.println("OS4690ScaleServiceImp.readScale: S_READ read "
						+ Integer.toString(this.devCmd.threadRet)
						+ " bytes ==> should have read 4 bytes.");
				debug.println("OS4690ScaleServiceImp.readScale: Invalid data from "+
				                  "scale...Throwing EXCEPTION!!!!");
				throwScaleException(-2136799902); // invalid data
			}  // end inner if/else
		}  // end outer if
		else
		{
			debug.println("OS4690ScaleServiceImp.readScale: S_READ returned ");
			
			// a zero weight reading is not treated as an error
			if(devCmd.threadRet == -2136799900)
			{
				debug.println("error....zero weight read from scale!");
			}
			else
			{
				debug.println("error....Throwing an EXCEPTION!!!!");
				// throw exception based upon the thread return code
				throwScaleException(devCmd.threadRet);
			}
		}  // end outer else

	debug.println("OS4690ScaleServiceImp.readScale:  Exit. ");


	return this.devCmd.readBuf;


}

private void writeScale(byte[] writeBuffer) throws JposException
{
	debug.println("OS4690ScaleServiceImp.writeScale:  Entry. ");

	this.devCmd.writeBuf = writeBuffer;
	this.devCmd.writeBufSiz = 4;
	this.devCmd.writeFlag = 0; // don't format
	this.devCmd.writeOffset = 0; // offset to where write starts in buffer
	this.devCmd.writeOption = 0; // * ignored - must be 0
	debug.println("OS4690ScaleServiceImp.writeScale:  Attempting to sendCmd. ");

	this.sendCmd(2,this.deviceInfo,this.devCmd);

	// This waits on cmdInProg, a flag sendCmd sets to true. It ends only if sendCommand or the
	// driver clears the flag, and it spins without sleeping until then.
	while(this.devCmd.cmdInProg)
	{

		debug.println("OS4690ScaleServiceImp.writeScale: ...waiting for write to complete.");
	}


	// A short write (0 to 3 bytes) is logged but not treated as an error; only a negative return
	// code throws.
	if (this.devCmd.threadRet >= 0) // >= 0 = success...>0 if did not write all requested
	{
		if (this.devCmd.threadRet == 4)
		{
			debug.println("OS4690ScaleServiceImp.writeScale: ....  write successful.");
		}
		else
		{
			debug.println("OS4690ScaleServiceImp.writeScale: S_WRITE wrote only "
					+ Integer.toString(this.devCmd.threadRet) + " bytes.");
		}

	}
	else
	{
		debug.println("OS4690ScaleServiceImp.writeScale(): S_WRITE returned an error.");
		this.throwScaleException(this.devCmd.threadRet);
	}

    debug.println("OS4690ScaleServiceImp.writeScale:  Exit. ");

}


private void throwScaleException(int sysReturnCode) throws JposException
{
	debug.println("OS4690ScaleServiceImp.ThrowScaleException: Entry...");

	this.serviceState.setState(JPOS_S_IDLE);

	// The code is kept so that AsyncRead can put it into the ErrorEvent it builds after a failed
	// read. AsyncRead resets it to 0 afterwards.
	this.sysRetCode = sysReturnCode;

	
	try
	{
	  switch(sysReturnCode)
	   {
	   case -2136801275:
		   throw new JposException(JPOS_E_FAILURE,"POS_SCALE_OFFLINE");
	   case -2136801273:
		   throw new JposException(JPOS_E_FAILURE,"POS_SCALE_HW_ERROR");
	   case -2136801271:
		   throw new JposException(JPOS_E_FAILURE,"POS_SCALE_NOT_ATTACHED");
	   case -2136799903:
		   throw new JposException(JPOS_E_FAILURE,"POS_SCALE_DUPLICATE_WEIGHT");
	   case -2136799902:
		    throw new JposException(JPOS_E_FAILURE,"POS_SCALE_INVALID_DATA");
	   case -2136799901:
		   throw new JposException(JPOS_E_FAILURE,"POS_SCALE_IN_MOTION");
	   case -2136799900:
		   throw new JposException(JPOS_E_FAILURE,"POS_SCALE_ZEROWEIGHT");
	   case -2136799899:
		   throw new JposException(JPOS_E_FAILURE,"POS_SCALE_CONFIG_FAILED");
	   case -2136799898:
		   throw new JposException(JPOS_E_FAILURE,"POS_SCALE_UNDEFINED_CMD");
	   case -2136799897:
		   throw new JposException(JPOS_E_FAILURE,"POS_SCALE_WRONG_SCALE");
	   case -2136799896:
		   throw new JposException(JPOS_E_FAILURE,"POS_SCALE_NO_DISPLAY");
	   case -2136799895:
		   throw new JposException(JPOS_E_FAILURE,"POS_SCALE_CMD_FAILED");
	   case -2136799894:
		   throw new JposException(JPOS_E_FAILURE,"POS_SCALE_NO_SECONDS");
	   case -2136799893:
		   throw new JposException(JPOS_E_FAILURE,"POS_SCALE_NOT_READY");
	   case -2136799892:
		   // Overweight is the only condition reported as JPOS_E_EXTENDED; every other code
		   // becomes JPOS_E_FAILURE.
		   throw new JposException(JPOS_E_EXTENDED,"POS_SCALE_OVERWEIGHT");
	   case -2136799891:
		   throw new JposException(JPOS_E_FAILURE,"POS_SCALE_UNDER_ZERO");
	   case -2136799890:
		   throw new JposException(JPOS_E_FAILURE,"POS_SCALE_REQUIRES_ZEROING");
	   case -2136784887:
		   throw new JposException(JPOS_E_FAILURE,"POS_SCALE_FUNC_NOT_IMPL");
	   default:
		   debug.println("throwScaleException:  Unrecognized OS failure");
		   debug.println("throwScaleException:  ==>  0x"+Integer.toHexString(sysReturnCode));
		   throw new JposException(JPOS_E_FAILURE,"POS_SCALE_UNKNOWN_ERROR");
	   }

	}
	catch(JposException je)
	{
		throw je;
	}


}

private byte getScaleConfiguration() throws JposException
{
	debug.println("OS4690ScaleServiceImp.getScaleConfiguration:  Entry...");

	debug.println("OS4690ScaleServiceImp.getScaleConfiguration:  "+
	"write to scale to report config");
	this.writeScale(Def4690IBMScale.IBMSCALE_REPORTCONFIG);
	
	debug.println("OS4690ScaleServiceImp.getScaleConfiguration:  "+
	              "attempting to readScale.");
	// The configuration reply comes back through an ordinary blocking read, and the config byte
	// sits in the last of its four bytes.
	byte[] configBuf = this.readScale(-1);
	debug.println("OS4690ScaleServiceImp.getScaleConfiguration:  Exit.");

	return configBuf[3];
}

/**
 * convertScaleData()
 * @param scaleReadData raw weight bytes read from the driver.
 * @return int the weight converted for javaPOS
 */
private int convertScaleData(byte[] scaleReadData)
{
  debug.println("OS4690ScaleServiceImp.convertScaleData:  Entry...");

	int returnWeight;

	// Example: a driver value of 125 gives 1250 in english mode and 125 in metric mode. The four
	// bytes in readBuf are decoded from offset 0 by Pos.bytesToInt.
	returnWeight = weightMultiplier*(Pos.bytesToInt(scaleReadData,0));
	
	debug.println("OS4690ScaleServiceImp.convertScaleData: driver weight = ["
			 +Integer.toString(Pos.bytesToInt(scaleReadData,0))
			 +"]   Converted for javaPOS = ["+Integer.toString(returnWeight)+"]");

	debug.println("OS4690ScaleServiceImp.convertScaleData:  Exit.");

	return returnWeight;
}

private int sendCmd(int cmd, DeviceInfo devInfo, DevCmd devCmd)
{
  debug.println("OS4690ScaleServiceImp.sendCmd:  Entry. ");
	int ret; // status of the cmd, -1 if sending failed

	try
	{
	   devCmd.cmd = cmd;
	   devCmd.cmdInProg = true;
	   devCmd.devInfo = devInfo;
	   // A JposException from sendCommand is turned into a return of -1 and is not rethrown. The
	   // read and write paths go on to look at devCmd.threadRet, not at this return value.
	   ret = super.sendCommand(devCmd);
	}
	catch(JposException e)
	{
		ret = -1;
		devCmd.threadRet = -1;
		devCmd.cmdInProg = false;
	}

    debug.println("OS4690ScaleServiceImp.sendCmd:  Exit. ");
	return ret;
}

/**
 * postEvent()
 * Posts a device event.
 */
private void postEvent(JposEvent jposEvent)
{
	debug.println("OS4690ScaleServiceImp.postEvent: Entry.");
	if(jposEvent ==null)
	{
		debug.println("OS4690ScaleServiceImp.postEvent:  "+
		              "no jposEvent to post");
	}
	else
	{
		debug.println("OS4690ScaleServiceImp.postEvent:  "+
                                             "posting jposEvent");
			this.serviceEventQueueManager.postEvent(jposEvent);
		if      (jposEvent instanceof DataEvent)
			debug.println("OS4690ScaleServiceImp.postEvent:  fired DataEvent");
		else if (jposEvent instanceof ErrorEvent)
			debug.println("OS4690ScaleServiceImp.postEvent:  fired ErrorEvent");
		else
			debug.println("OS4690ScaleServiceImp.postEvent:  fired other Event");

		jposEvent = null;
	}
	debug.println("OS4690ScaleServiceImp.postEvent: Exit.");
}



private void toggleWeightMode() throws JposException
{
	debug.println("OS4690ScaleServiceImp.toggleWeightMode: Entry...");

	byte reportByte;
	byte[] configBuf = new byte[4];

	// discover current weight mode ...then set it to the opposite!
	debug.println("OS4690ScaleServiceImp.toggleWeightMode: "+
					"request scale to report config");
	   reportByte = this.getScaleConfiguration();

	debug.println("OS4690ScaleServiceImp.toggleWeightMode:  config byte: 0x"
	             +Integer.toHexString(reportByte&0xFF));

	if( (reportByte | 0xef) == 0xff)
	{
		debug.println("OS4690ScaleServiceImp.toggleWeightMode:  "+
		"currently"+
		"     ===> Weight mode is metric!");
					   // This writes into the shared constant array in Def4690IBMScale, so the
					   // altered byte stays in that array for every later use of the constant.
					   configBuf = Def4690IBMScale.IBMSCALE_CONFIGTOENGLISH;
				   // This clears bit 0x10 (the metric flag) and keeps the other reported bits.
				   configBuf[2] = (byte)(reportByte & 0xef);
					   debug.println("OS4690ScaleServiceImp.toggleWeightMode: "+
					              "new config byte: 0x"
					             +Integer.toHexString(configBuf[2]));
				   debug.println("OS4690ScaleServiceImp.toggleWeightMode: "+
					             "trying to set to english.");
				   this.writeScale(configBuf);
				   this.weightMultiplier = 10;
				   this.serviceState.setWeightUnit(SCAL_WU_POUND);
	}
	else
	{
		debug.println("OS4690ScaleServiceImp.toggleWeightMode: "+
		              "currently"+
			 "      ===> Weight mode is english!");
	   configBuf = Def4690IBMScale.IBMSCALE_CONFIGTOMETRIC;

	   // This ORs the reported bits into the command's own byte 2, which is expected to carry the
	   // metric bit.
	   configBuf[2] = (byte)(configBuf[2] | reportByte);
	   	debug.println("OS4690ScaleServiceImp.toggleWeightMode: "+
	  							  				  "new config byte: 0x"
									 +Integer.toHexString(configBuf[2]&0xFF));
	   debug.println("OS4690ScaleServiceImp.toggleWeightMode: "+
				   	 "trying to set to metric.");
	   this.writeScale(configBuf);
	   this.weightMultiplier = 1;
	   this.serviceState.setWeightUnit(SCAL_WU_KILOGRAM);
	}

   debug.println("OS4690ScaleServiceImp.toggleWeightMode:  Exit.");
}


private void displayByteArray(byte[] bytes)
{
	int arrayLength = bytes.length;
	for(int i=0; i < arrayLength; i++)
	{
		debug.println("\n"+"   BYTE["+Integer.toString(i)+"] = "+Byte.toString(bytes[i]));
		debug.println("   BYTE["+Integer.toString(i)+"] = 0x"+Integer.toHexString(bytes[i]&0xFF));
	}
}

/**
 * A single background reader is created in open. It waits on waitTrigger, makes one read for each
 * readStart, and ends when setStopFlag is called. The running flag tells readWeight and clearInput
 * whether a read is in progress.
 */
private class AsyncRead extends Thread
{
	public int asyncTimeout;
	private boolean running;
	private boolean queueEvents;
	private Object waitTrigger;
	private boolean stopFlag;
	private JposEvent jposEvent;


	private OS4690ScaleServiceImp outer;

	/**
	 * This has a void return type, so it is an ordinary method and not a constructor, and it is
	 * never called here.
	 */
	public void AsyncRead()
	{
		debug.println("OS4690ScaleServiceImp$AsyncRead.AsyncRead: Entry");
		debug.println("OS4690ScaleServiceImp$AsyncRead.AsyncRead: Empty method");
		debug.println("OS4690ScaleServiceImp$AsyncRead.AsyncRead: Exit");
	}

	AsyncRead(OS4690ScaleServiceImp p_outer)
	{
		this.outer = p_outer;
		this.waitTrigger = new Object();
		this.stopFlag = false;
	}

	public void setStopFlag()
	{
		synchronized(this.waitTrigger)
		{
			this.stopFlag = true;
			this.waitTrigger.notifyAll();
		}
	}

	public void readStart(int p_asyncTimeout)
	{
		debug.println("OS4690ScaleServiceImp$AsyncRead.readStart: Entry");
		//set the max timeout to be used for the read
		this.asyncTimeout = p_asyncTimeout;
		this.jposEvent = null;
		this.queueEvents = true;
		try
		{
		synchronized(waitTrigger)
		{
			// This uses notify without setting any flag. If the thread is not yet waiting when
			// notify is called, the signal is lost and no read takes place.
			waitTrigger.notify();
		}
		}
		catch(Exception e)
		{
		debug.println("OS4690ScaleServiceImp$AsyncRead.readStart: "+
		"caught exception trying to suspend AsyncRead thread!!");
		}
		debug.println("OS4690ScaleServiceImp$AsyncRead.readStart: Exit");
	}

	public void readStop()
	{
		debug.println("OS4690ScaleServiceImp$AsyncRead.readStop: Entry");
		// do not queue the event
		this.queueEvents = false;
		debug.println("OS4690ScaleServiceImp$AsyncRead.readStop: Exit");
	}

	public boolean isRunning()
	{
		return this.running;
	}


	public void run()
	{
		debug.println("OS4690ScaleServiceImp$AsyncRead.run:  Entry...");
			 while(true)
			 {
				 try
				 {
					synchronized( this.waitTrigger )
					{
						// stopFlag is checked both before and after the wait, under the same lock
						// setStopFlag uses. This way a stop requested at either point ends the
						// thread without starting another read.
						if (this.stopFlag)  return;
						this.waitTrigger.wait(); //now wait around for a signal
						if (this.stopFlag)  return;
					}

				 this.running = true;
				 
				 // read the scale with the requested timeout; a failed read
				 // is reported as an error event instead of a data event
				 
				 try
				 {
				   debug.println("OS4690ScaleServiceImp$AsyncRead.run: read scale");
				   int weightBack = this.outer.convertScaleData(this.outer.readScale(this.asyncTimeout));
				   
				   debug.println("OS4690ScaleServiceImp$AsyncRead.run: create new DataEvent");
				 	this.jposEvent = new DataEvent(this.outer.eventSource,weightBack);
				 }
				 catch(JposException je)
				 {
	           debug.println("OS4690ScaleServiceImp$AsyncRead.run:  caught exception from readScale method");
	           // Any exception from readScale becomes an ErrorEvent that carries the OS code saved
	           // by throwScaleException. A timeout throws without going through
	           // throwScaleException, so in that case the code is whatever was saved before.
	           this.jposEvent = new ErrorEvent(this.outer.eventSource,JPOS_E_FAILURE,this.outer.sysRetCode,JPOS_EL_INPUT,JPOS_ER_RETRY);
	           this.outer.sysRetCode = 0;
				 }

				 
				 // after the read, post the event
				 
			    if(this.queueEvents == true)  // a call to ClearInput turns off this.queueEvents
				{
					this.outer.postEvent(this.jposEvent);
				}
				else
				{
					debug.println("OS4690ScaleServiceImp$AsyncRead.run: discarding event");
				}
			    // event posted so set the states correctly
				try
				{
				  this.outer.serviceState.setState(JPOS_S_IDLE);
				}
				catch(JposException je)
				{
				  debug.println("OS4690ScaleServiceImp$AsyncRead.run:  caught exception setting State to JPOS_S_IDLE");
				}
				 }
				 catch(InterruptedException ex)
				 {
					debug.println("OS4690ScaleServiceImp$AsyncRead.run: "+
                           " caught exception from try synchronized ");
				 }
			    // running is also cleared after an interrupted wait, in which case it was never
			    // set.
			    this.running = false;
			  }
	}
}

/**
 * This runs one blocking read for readScale's timed path, on the command readScale set up for it.
 * It signals completion through scaleDataReady, volatile as the polling thread reads that flag.
 */
private class GetScaleData implements Runnable
{
	public volatile boolean scaleDataReady;
	private DevCmd cmd = devCmd;
	public GetScaleData()
	{
		debug.println("OS4690ScaleServiceImp$GetScaleData.constructor: Entry");
		this.scaleDataReady = false;
		debug.println("OS4690ScaleServiceImp$GetScaleData.constructor: Exit");
	}

	public void run()
	{
		debug.println("OS4690ScaleServiceImp$GetScaleData.run:  Entry...");
		this.scaleDataReady = false;
		sendCmd(0,deviceInfo,cmd);
		this.scaleDataReady = true;
		debug.println("OS4690ScaleServiceImp$GetScaleData.run: Exit.");
	}

}

}

// end class OS4690ScaleServiceImp
