package com.ibm.jpos.services.OS4690;

import com.ibm.jpos.config.OS4690.JposEntryConst;
import com.ibm.jpos.services.DeviceServiceAbstraction;
import com.ibm.jpos.services.DeviceServiceState;
import com.ibm.jpos.services.MSRServiceImp;
import com.ibm.jpos.services.MSRServiceState;
import com.ibm.jpos.util.JposEventContainer;

import jpos.JposConst;
import jpos.JposException;
import jpos.MSRConst;
import jpos.events.JposEvent;
import jpos.services.EventCallbacks;

//MSR service that delegates track reading to a monitor thread
//created on claim and stopped on release or close.
public class OS4690MSRServiceImp extends OS4690DeviceServiceImp implements MSRServiceImp, Def4690IBMMSR, JposEntryConst, MSRConst, JposConst
{
	private DeviceServiceAbstraction serviceAbstraction;
	
    private MSRMonitorThread monitor;
    
	private int trackConfiguration;
	private EventCallbacks callbackHandler;

	protected OS4690MSRServiceImp(DeviceServiceAbstraction aServiceAbstraction) throws JposException
	{
	    super(aServiceAbstraction);

		serviceAbstraction = aServiceAbstraction;	
	    try
	    {
            // MSRTrackConfiguration must be an Integer property in the JposEntry. Any failure,
            // including a missing entry or a value of another type, aborts construction with a
            // RuntimeException.
            trackConfiguration = ((Integer) ((DeviceServiceState) getServiceState()).getJposEntryInfo().getJposEntry().getPropertyValue("MSRTrackConfiguration")).intValue();
	    }
	    catch (Throwable t)
	    {
	        //without a track configuration the service cannot be created.
	        System.err.println("MSR TRACK CONFIGURATION NOT AVAILABLE, CANNOT CREATE SERVICE!!!");
	        throw new RuntimeException("MSR TRACK CONFIGURATION NOT AVAILABLE, CANNOT CREATE SERVICE!!!");
	    }
	}

	
	//simple substitution for the specific type service state
    protected MSRServiceState getServiceState()
    {
        return (MSRServiceState) serviceAbstraction.getDeviceServiceState();
    } 
    
    //determine our event source -- use our provided handler to get this.
    protected Object getEventSource()
    {
        return callbackHandler.getEventSource();
    }
    
    //pass through, for convenience
    protected void postEvent(JposEvent anEvent)
    {
        // Posting failures are printed and swallowed, so a failed post never propagates to the
        // caller.
        try { serviceAbstraction.getEventQueueManager().postEvent(anEvent); } catch (Throwable t) { t.printStackTrace(); }
    }

    //pass through, for convenience
    protected void postEvent(JposEventContainer anEvent)
    {
        try { serviceAbstraction.getEventQueueManager().postEvent(anEvent); } catch (Throwable t) { t.printStackTrace(); }
    }

    public void setAutoDisable(boolean autoDisable) throws JposException
    {
        //accepted without effect.
    }

    public void setDeviceEnabled(boolean deviceEnabled) throws JposException
    {
        //accepted without effect.
    }

    public void setDataEventEnabled(boolean dataEventEnabled) throws JposException
    {
        //accepted without effect.
    }

    public void setDecodeData(boolean decodeData) throws JposException
    {
        //accepted without effect.
    }

    public void setErrorReportingType(int errorReportType) throws JposException
    {
        //not supported.
    }

    public void setParseDecodeData(boolean parseDecodeData) throws JposException
    {
        //not supported.
    }

    //the only real thing we handle is the track setting.
    public void setTracksToRead(int tracks) throws JposException
    {
        // Before the first claim there is no monitor: the value is only checked, and the monitor
        // takes it from the service state on its first read.
        if (monitor != null)
            monitor.setTracksToRead(tracks);
        else
            MSRMonitorThread.requestedTracks(tracks);
    }

	public void open(String deviceName,
	                 EventCallbacks callbackHandler)
        throws JposException
    {
      super.open( deviceName, callbackHandler);
      this.callbackHandler = callbackHandler;
      ((DeviceServiceState) getServiceState()).setState(JPOS_S_IDLE);
    }

    //start the track monitor on the first claim.
    public void claim(int timeout) throws JposException
    {
        super.claim(timeout);
        synchronized (this)
        {
            // The null check inside the lock ensures that repeated or concurrent claims create
            // only one monitor.
            if (monitor == null)
            	monitor = new MSRMonitorThread(this, trackConfiguration);
        }
    }

    public void release() throws JposException
    {
        synchronized (this)
        {
            if (monitor != null)
            {
                //stop it
            	monitor.setStopFlag();
                // The monitor is signalled to stop, not joined, so its thread may still be running
                // when release returns.
                monitor = null;
            }
        }
        super.release();
    }

    //stops the monitor thread before closing.
    public synchronized void close() throws JposException
    {
        synchronized (this)
        {
            if (monitor != null)
            {
            	//tell it we're going away, and forget it.
            	monitor.setStopFlag();
                monitor = null;
            }
        }
        // super.close runs even when no monitor exists, such as when the device was opened but
        // never claimed.
        super.close();    
    }

    /**
     * Does nothing for this device.
     * @exception JposException 
     */
    public void clearInput()
    throws JposException
    {
    }

	protected String getOS4690DeviceClass() {
		return "PosMSR";
	}
}
