package com.ibm.retail.AEF.automation;

/**
* The class that implements the SuspendedTransactionInfo interface.
* The SuspendedTransactionInfo interface is for rertieiving and 
* setting information about a transaction that has been suspended 
* on a register.
*/
public class SuspendedTransactionInfoImpl implements SuspendedTransactionInfo
{
	/**
	 * Both fields are plain strings with no validation; either may be null until set.
	 */
	private String terminalNumber;
	private String transactionNumber;

	public SuspendedTransactionInfoImpl()
	{
	}
	/**
	 * Convenience constructor; the no-argument form leaves both numbers null for later setters.
	 */
	public SuspendedTransactionInfoImpl(String terminalNumber, String transactionNumber)
	{
		this.terminalNumber = terminalNumber;
		this.transactionNumber = transactionNumber;
	}
	public String getTerminalNumber()
	{
		return this.terminalNumber;
	}
	public void setTerminalNumber(String terminalNumber)
	{
		this.terminalNumber = terminalNumber;
	}
	public String getTransactionNumber()
	{
		return this.transactionNumber;
	}
	public void setTransactionNumber(String transactionNumber)
	{
		this.transactionNumber = transactionNumber;
	}
}
