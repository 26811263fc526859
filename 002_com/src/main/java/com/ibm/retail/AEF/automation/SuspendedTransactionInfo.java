package com.ibm.retail.AEF.automation;

import java.io.Serializable;

/**
*	The interface for rertieiving and setting information about a transaction
* that has been suspended on a register.
*/
public interface SuspendedTransactionInfo extends Serializable{
	/**
	 * Key under which the implementing class is looked up.
	 */
	public static final String CLASS_KEY = "SuspendedTransactionInfo";
	public String getTerminalNumber();
	public void setTerminalNumber(String terminalNumber);
	public String getTransactionNumber();
	public void setTransactionNumber(String transactionNumber);
}
