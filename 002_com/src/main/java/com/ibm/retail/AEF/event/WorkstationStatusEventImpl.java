package com.ibm.retail.AEF.event;

/**
 * The default implementation of <code>WorkstationStatusEvent</code>.
 * 
 *
 */
public class WorkstationStatusEventImpl extends com.ibm.retail.AEF.event.POSAppEventImpl implements
		com.ibm.retail.AEF.event.WorkstationStatusEvent {
	/**
	 * Creates an empty <code>WorkstationStatusEvent</code>.
	 */
	public WorkstationStatusEventImpl() {
	}

	/**
	 * Creates a <code>WorkstationStatusEvent</code> containing a terminal status.
	 * 
	 * @param status
	 */
	public WorkstationStatusEventImpl(String status) {
		super();
		// The "terminalStatus" key must match the one used by getTerminalStatus and
		// setTerminalStatus.
		setProperty("terminalStatus", status);
	}

	/*------------------------------------------------------------------------------------------------------------------------------
	 * 													WorkstationStatusEvent implementation
	 ------------------------------------------------------------------------------------------------------------------------------*/
	/**
	 * Return the current terminal status.
	 * 
	 * @return java.lang.String
	 */
	public String getTerminalStatus() {
		// The cast expects whatever was stored under this key to be a String.
		return (String) properties.get("terminalStatus");
	}

	/**
	 * Set the terminal status to be communicated to listeners in the <code>WorkstationStatusEvent</code> event.
	 * 
	 * @param status
	 */
	public void setTerminalStatus(String status) {
		properties.put("terminalStatus", status);
	}

}
