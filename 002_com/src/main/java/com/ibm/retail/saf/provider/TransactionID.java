/*
 * Identifies a transaction by client number, POS number and terminal number.
 */
package com.ibm.retail.saf.provider;

public interface TransactionID
    extends POSInfo
{

	public String getClientTransactionNumber();

	public String getPOSTransactionNumber();

	public String getTerminalNumber();

}
