/*
 * Wraps a sales transaction obtained from the provider's POS server and forwards sales, payment,
 * confirm and cancel calls to it, keeping the latest sales and payment results locally. The
 * transaction ID and totals are read from the stored sales result, so they stay null until
 * performSales has returned a result. The receipt image and the four permission queries go to the
 * server transaction on every call and fall back to null or false when the remote call throws
 * RemoteException. Whether a call is valid at a given point is left to the server transaction,
 * whose methods declare TransactionStateException.
 */
package com.ibm.retail.saf.provider.kiosk;

import com.ibm.retail.saf.provider.ApplicationException;
import com.ibm.retail.saf.provider.CashReceiptImage;
import com.ibm.retail.saf.provider.POSException;
import com.ibm.retail.saf.provider.POSStatus;
import com.ibm.retail.saf.provider.PaymentRequest;
import com.ibm.retail.saf.provider.PaymentResult;
import com.ibm.retail.saf.provider.SalesTransaction;
import com.ibm.retail.saf.provider.TenderException;
import com.ibm.retail.saf.provider.TransactionID;
import com.ibm.retail.saf.provider.TransactionInProgressException;
import com.ibm.retail.saf.provider.TransactionRequest;
import com.ibm.retail.saf.provider.TransactionResult;
import com.ibm.retail.saf.provider.TransactionStateException;
import com.ibm.retail.saf.provider.TransactionTotals;

import java.rmi.RemoteException;

public class KioskSalesTransaction 
	implements SalesTransaction {
	
	protected KioskPOSProvider server = null;
	protected SalesTransaction serverTransaction = null;
	protected POSStatus transactionState;
	protected TransactionResult transactionResult = null;
	protected PaymentResult paymentResult = null;
	protected CashReceiptImage cashReceiptImage = null;
	
	
	public KioskSalesTransaction (KioskPOSProviderImpl provider )
	throws TransactionInProgressException , RemoteException, POSException {
		super();
		// Starts the local state at code 1 with no request in progress; no other method in this
		// class reads or changes it.
		transactionState = new POSStatus((byte) 1, null);
		try {
			serverTransaction = provider.getPOSServer().makeSalesTransaction();
			// A null transaction is rejected here, so an object that finishes construction always
			// holds a server transaction.
			if (serverTransaction == null) {
				throw new ApplicationException( "POS unable to return a transaction");
			}
		}
		catch (IllegalStateException ise) {
			// An IllegalStateException from makeSalesTransaction is rethrown as an
			// ApplicationException, with the original kept as the cause.
			throw new ApplicationException ("Server unable to process request", ise);
		}
	}
	
	public TransactionResult performSales(TransactionRequest transactionRequest) 
	throws TransactionStateException, RemoteException, POSException {
		TransactionResult result = null;
		if (serverTransaction == null) {
			throw new POSException("Can not access POSServer -- serverTransaction is NULL");
		}
	  result = serverTransaction.performSales(transactionRequest);
	  // Each call overwrites the previous result; getTransactionID and getTransactionTotals read
	  // from this field.
	  transactionResult = result;
	  return result;
	}
	

	public PaymentResult payBalance(PaymentRequest paymentRequest) 
	throws TransactionStateException, TenderException, RemoteException, POSException {
		PaymentResult result = null;
		if (serverTransaction == null) {
			throw new POSException("Can not access POSServer -- serverTransaction is NULL");
		}
		result = serverTransaction.payBalance(paymentRequest);
		// Kept only for getPaymentResults, which returns null until a payment has been made.
		paymentResult = result;
		return result;
	}
	
	public void confirm() 
	throws TransactionStateException, RemoteException, POSException {
		if (serverTransaction == null) {
			throw new POSException("Can not access POSServer -- serverTransaction is NULL");
		}
		serverTransaction.confirm();
	}
		
	public void cancel() 
	throws TransactionStateException, RemoteException, POSException {
		if (serverTransaction == null) {
			throw new POSException("Can not access POSServer -- serverTransaction is NULL");
		}
		serverTransaction.cancel();		
	}
	
	/**
	 * Returns null if performSales has not been called or returned null.
	 */
	public TransactionID getTransactionID() {
		TransactionID tID = null;
        if (transactionResult != null) {
        	tID = transactionResult.getTransactionID();
        }
        return tID; 
	}
	
	public TransactionTotals getTransactionTotals() {
		TransactionTotals totals = null;
        if (transactionResult != null) {
        	totals = transactionResult.getTransactionTotals();
        }
        return totals;
	}
	
	/**
	 * Unlike the ID and totals, the image is fetched remotely on each call; a RemoteException
	 * yields null instead of propagating.
	 */
	public CashReceiptImage getCashReceiptImage() {
		CashReceiptImage cRI = null;
        if (serverTransaction != null) {
        	try {
        		cRI = serverTransaction.getCashReceiptImage();
        	} catch (RemoteException re) {
        		// unreachable server: no receipt image
        	}
        }
        return cRI;
	}
	
	public PaymentResult getPaymentResults(){
		return paymentResult;
	}
		
	/**
	 * Same pattern in all four permission checks: false when there is no server transaction or the
	 * remote call throws RemoteException.
	 */
	public boolean isSalesAllowed() {
		boolean allowed = false;
		if (serverTransaction != null) {
			try {
	  			allowed = serverTransaction.isSalesAllowed();
	  		} catch (RemoteException re) {
	  			// unreachable server: not allowed
	  		}
		}
	  return allowed;
	}
	
	public boolean isCancelAllowed() {
		boolean allowed = false;
		if (serverTransaction != null) {
			try {
	  			allowed = serverTransaction.isCancelAllowed();
	  		} catch (RemoteException re) {
	  			// unreachable server: not allowed
	  		}
		}
	  return allowed;
	}
	
	public boolean isPaymentAllowed() {
		boolean allowed = false;
		if (serverTransaction != null) {
			try {
	  			allowed = serverTransaction.isPaymentAllowed();
	  		} catch (RemoteException re) {
	  			// unreachable server: not allowed
	  		}
		}
	  return allowed;
	}
	
	public boolean isConfirmAllowed() {
		boolean allowed = false;
		if (serverTransaction != null) {
			try {
	  			allowed = serverTransaction.isConfirmAllowed();
	  		} catch (RemoteException re) {
	  			// unreachable server: not allowed
	  		}
		}
	  return allowed;
	}
}
