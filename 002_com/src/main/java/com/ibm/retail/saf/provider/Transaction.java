package com.ibm.retail.saf.provider;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Interface for all transaction classes such as SalesTransaction.
 */
public interface Transaction 
    extends Remote
{    
	/**
	 * Get the cash receipt image (ie. Text of the receipt -should be physical receipt format) 
	 * the receipt image should only become available when the transaction has been completed.</br>
	 * 
     * @exception RemoteException
	 */
	public CashReceiptImage getCashReceiptImage()
        throws RemoteException;
	
	/**
	 * Return the transaction totals of the most recently requested service request.</br>
	 * The sub total, discount, tax, total, balance
	 * due amounts will no longer be valid until the PerformSales method has been
	 * successfully invoked on a SalesTransaction object.
	 * 
     * @exception RemoteException
     * See #TransactionTotals
	 */	
    public TransactionTotals getTransactionTotals()
        throws RemoteException;
	
	/**
	 * @exception RemoteException
	 * See #TransactionID
	 */
    public TransactionID getTransactionID()
        throws RemoteException;

    /**
     * Gives the outcome of the last payBalance call on this transaction.
     */
    public PaymentResult getPaymentResults()
        throws RemoteException;
}
