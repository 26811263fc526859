package com.ibm.retail.AEF.automation;

/**
 * SalesTransactionInfo defines information for a Sales transaction.
 * A Sales transaction has the same information as TransactionInfo,
 * but adds an indication of whether the transaction is tax exempt.
 */

public interface SalesTransactionInfo extends TransactionInfo
{

	/** 
	 *	return is transaction tax exempt
	 *  @return true if the transaction is tax exempt
	 */
    boolean getIsTaxExempt();

	/** 
	 *	set tax exempt flag
	 *
	 *  @param flag Is this transaction tax exempt
	 */
	void setIsTaxExempt(boolean flag); 

	/** 
	 *	CLASS_KEY for this class
	 */
	static final String CLASS_KEY ="SalesTransactionInfo";
}
