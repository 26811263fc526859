/*
 * Drives one sale on the POS over RMI: performSales submits line items, payBalance submits
 * payment, and confirm or cancel act on the whole sale. The is...Allowed queries report which of
 * these the current state permits, and calls made in the wrong state raise
 * TransactionStateException.
 */
package com.ibm.retail.saf.provider;

import java.rmi.RemoteException;

public interface SalesTransaction 
    extends Transaction
{
	public TransactionResult performSales(TransactionRequest request) 
	    throws TransactionStateException, POSException, RemoteException;

	/**
	 * A payment that cannot be authorized surfaces as TenderException, which may carry the
	 * PaymentResult.
	 */
	public PaymentResult payBalance(PaymentRequest request) 
	    throws TransactionStateException, TenderException, POSException, RemoteException;

	public boolean isSalesAllowed() throws RemoteException;

	public boolean isCancelAllowed() throws RemoteException;

	public boolean isPaymentAllowed() throws RemoteException;

	public boolean isConfirmAllowed() throws RemoteException;		
	
	public void confirm() 
		throws TransactionStateException, RemoteException, POSException;	
	
	public void cancel() 
		throws TransactionStateException, RemoteException, POSException;	
}
