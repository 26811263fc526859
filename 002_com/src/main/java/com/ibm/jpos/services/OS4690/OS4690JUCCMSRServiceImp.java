/*
 * Provides an MSR service on OS4690 whose reading is done by a JUCCMSRMonitorThread, started on
 * claim and stopped on release or close. The constructor reads the track configuration from the
 * MSRTrackConfiguration entry property. That value is passed to the monitor and, at open, to the
 * TracksToRead state. Most property setters do nothing here because the shared state object holds
 * the values. JIS-II track data is kept in a synchronized field and handed out through directIO
 * command 301.
 */
package com.ibm.jpos.services.OS4690;

import com.ibm.jpos.config.OS4690.JposEntryConst;
import com.ibm.jpos.services.DeviceServiceAbstraction;
import com.ibm.jpos.services.DeviceServiceState;
import com.ibm.jpos.services.MSRServiceImp;
import com.ibm.jpos.services.MSRServiceState;
import com.ibm.jpos.util.JposEntryInfo;
import com.ibm.jpos.util.JposEventContainer;

import jpos.JposConst;
import jpos.JposException;
import jpos.MSRConst;
import jpos.events.JposEvent;
import jpos.services.EventCallbacks;

public class OS4690JUCCMSRServiceImp extends OS4690DeviceServiceImp
	implements MSRServiceImp, Def4690IBMMSR, JposEntryConst, MSRConst, JposConst {

	private JUCCMSRMonitorThread monitor;
	private int trackConfiguration;
	private DeviceServiceAbstraction serviceAbstraction;
	private EventCallbacks callbackHandler;
    private byte[] trackJISTwoData = new byte[0];

	protected OS4690JUCCMSRServiceImp(DeviceServiceAbstraction serviceAbstraction)
		throws JposException {
		super(serviceAbstraction);

		this.serviceAbstraction = serviceAbstraction;

		try {
			JposEntryInfo jei = ((DeviceServiceState) this.getServiceState()).getJposEntryInfo();
			// Any failure, such as a missing property or a value that is not an Integer, ends in a
			// RuntimeException rather than a JposException.
			trackConfiguration = ((Integer)(jei.getJposEntry()).getPropertyValue("MSRTrackConfiguration")).intValue();
		}
		catch(Throwable t) {
			System.err.println("MSR TRACK CONFIGURATION NOT AVAILABLE, CANNOT CREATE SERVICE!!!");
				throw new RuntimeException("MSR TRACK CONFIGURATION NOT AVAILABLE, CANNOT CREATE SERVICE!!!");
		}
	}

	protected MSRServiceState getServiceState() {
		return (MSRServiceState) this.serviceAbstraction.getDeviceServiceState();
	}

	protected Object getEventSource() {
		// Uses the handler saved by open, so open must have run before this is called.
		return this.callbackHandler.getEventSource();
	}

	protected void postEvent(JposEvent jposEvent) {
		// Posting failures are printed and swallowed, so a caller of this method never sees them.
		try {
			this.serviceAbstraction.getEventQueueManager().postEvent(jposEvent);
		}
		catch(Throwable t) {
			t.printStackTrace();
		}
	}

	protected void postEvent(JposEventContainer jevc) {
		try {
			this.serviceAbstraction.getEventQueueManager().postEvent(jevc);
		}
		catch(Throwable t) {
			t.printStackTrace();
		}
	}

	public void setAutoDisable(boolean autoDisable) throws JposException {
		//handled
	}

	public void setDeviceEnabled(boolean deviceEnabled) throws JposException {
		//handled
	}

	public void setDataEventEnabled(boolean dataEventEnabled)
		throws JposException {
		// handled by state object
	}

	public void setDecodeData(boolean decodeData) throws JposException {
		//handled by state object
	}

	public void setErrorReportingType(int errorReportingType)
		throws JposException {
		//handled by state object
	}

	public void setParseDecodeData(boolean parseDecodeData)
		throws JposException {
		//handled by state object
	}

	public void setTracksToRead(int tracksToRead) throws JposException {
		if (monitor != null) // this is necessary as setTracksToRead() may be called prior to claim()
			monitor.setTracksToRead(tracksToRead);
		else // only checked: the monitor takes the value from the service state on its first read
			JUCCMSRMonitorThread.requestedTracks(tracksToRead);
	}

	public void open(String logicalName, EventCallbacks callbackHandler)
		throws JposException {
		super.open(logicalName, callbackHandler);
		this.callbackHandler = callbackHandler;
		// The reader reads the tracks of its configuration (2, 8 or 10, the TracksToRead values).
		getServiceState().setTracksToRead(trackConfiguration);
		((DeviceServiceState) this.getServiceState()).setState(JposConst.JPOS_S_IDLE);
	}

	public void claim(int timeout) throws JposException {
		super.claim(timeout);
		// The lock shared with release and close means at most one monitor is created while the
		// device is claimed.
		synchronized (this) {
			if (monitor == null)
				monitor = new JUCCMSRMonitorThread(this, trackConfiguration);
		}
	}

	public void release() throws JposException {
		synchronized (this) {
			// The monitor is asked to stop and dropped before the base release, so a later claim
			// starts a fresh one.
			if (monitor != null) {
				monitor.setStopFlag();
				monitor = null;
			}
		}
		super.release();
	}

	/**
	 * Close stops the monitor and then calls super.close().
	 */
	public synchronized void close() throws JposException {
		synchronized (this) {
			if (monitor != null) {
				monitor.setStopFlag();
				monitor = null;
			}
		}
		super.close();
	}

	public void clearInput()throws JposException {

	}
	
	protected String getOS4690DeviceClass(){
		return "PosMSR";
	}
	
	public void directIO( int command, int[] data, Object object ) throws JposException {
		DeviceServiceState serviceState = (DeviceServiceState)this.getServiceState();
		serviceState.isOpenClaimEnable();
		
		// Only command 301 is handled; anything else fails with JPOS_E_ILLEGAL.
		switch(command) {
            case 301:	// get JIS-II track data
                directIOGetTrackJISTwoData(data);
                return;
			default:
				throw new jpos.JposException(jpos.JposConst.JPOS_E_ILLEGAL);
		}
	}
    
	protected void directIOGetTrackJISTwoData(int[] data) throws JposException {
		byte[] jis2 = getTrackJISTwoData();
		// Writes the length into data[0] and the bytes after it, so data needs length+1 slots:
		// {0x41, 0x42} gives {2, 65, 66}. Before any data is stored, the field is empty and only
		// data[0] = 0 is written.
		data[0] = jis2.length;
		for (int i = 0; i < data[0]; i++) {
			data[i + 1] = jis2[i];
		}
	}

	/**
	 * Replaces the array reference rather than copying into it; the getter shares this lock with
	 * it.
	 */
	protected synchronized void setTrackJISTwoData(byte[] jis2) {
		trackJISTwoData = jis2;
	}

	protected synchronized byte[] getTrackJISTwoData() {
		return trackJISTwoData;
	}
}
