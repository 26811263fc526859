package com.ibm.retail.saf.provider;

/**
 * Occurs when a transaction method is called and the transaction is not in
 * the correct state.
 * 
 * See SalesTransaction#performSales(TransactionRequest)
 * See SalesTransaction#payBalance(PaymentRequest)
 * See SalesTransaction#cancel()
 * See SalesTransaction#confirm()
 */
public class TransactionStateException extends IllegalStateException {
	/**
	 * Unchecked. Checking the is*Allowed methods first avoids it.
	 */
	public TransactionStateException() { super(); }
	public TransactionStateException(String s) { super(s); }
}
