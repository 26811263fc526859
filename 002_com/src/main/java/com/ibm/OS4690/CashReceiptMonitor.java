package com.ibm.OS4690;

/**
 * Receives print data messages.
 */
public interface CashReceiptMonitor
{
	/**
	 * Handles one incoming message.
	 * 
	 * @param msg the message data
	 */
	public abstract void printData(byte msg[]);

}
