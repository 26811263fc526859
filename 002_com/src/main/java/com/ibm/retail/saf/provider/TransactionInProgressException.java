package com.ibm.retail.saf.provider;

/**
 * Occurs when calling SalesProvider.makeSalesTransaction() if an existing
 * transaction is already in progress. */
public class TransactionInProgressException extends IllegalStateException {
	/**
	 * Unchecked, like the other state exceptions in this package.
	 */
	public TransactionInProgressException() {
		super();
	}
	public TransactionInProgressException(String s) { 
		super(s); 
	}
}
