package com.ibm.retail.saf.provider;

import java.util.Iterator;

/**
 * The result of a transaction request.
 */
public interface TransactionResult
    extends POSResult
{
	/**
	 * Prices can be read from the receipt line items, together with the totals.
	 */
	public Iterator getReceiptLineItems();
	public TransactionID getTransactionID();
	public TransactionTotals getTransactionTotals();
}
