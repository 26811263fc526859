package com.ibm.retail.AEF.event;

/**
 * <code>WorkstationStatusEvents</code> represent changes in workstation status.
 * 
 *
 */
public interface WorkstationStatusEvent extends com.ibm.retail.AEF.event.POSAppEvent {

	/**
	 * Constant representing the value of the <code>INPUT_SEQUENCE_CLEARED</code> property. This property is sent when the
	 * application clears
	 * the terminal input buffer.
	 */
	public final static String INPUT_SEQUENCE_CLEARED = "inputSequenceCleared";

	/**
	 * Constant representing the value of the <code>IS_DOUBLE_CLEAR</code> property.
	 */
	public final static String IS_DOUBLE_CLEAR = "doubleClear";

	/**
	 * Property indicating that the POS application is responding to a request to disable the terminal.
	 */
	public final static String DISABLE_TERMINAL_ACKNOWLEDGED = "disableTerminalAcknowledged";

	/**
	 * Return the current terminal status.
	 * 
	 * @return java.lang.String
	 */
	public String getTerminalStatus();

	/**
	 * Set the terminal status to be communicated to listeners in a <code>WorkstationStatusEvent</code> event.
	 * 
	 * @param status
	 */
	public void setTerminalStatus(String status);
}
