/*
 * SalesTransaction stub with no fields and no state. Every is*Allowed query answers false,
 * performSales, payBalance and every accessor return null, and confirm and cancel do nothing.
 * Calls can come in any order and repeat without effect, but every caller must cope with null
 * results. MockKioskPOSServer hands out a new one from each makeSalesTransaction.
 */
package com.ibm.retail.saf.server.kiosk;

import com.ibm.retail.saf.provider.CashReceiptImage;
import com.ibm.retail.saf.provider.DefaultTransactionResult;
import com.ibm.retail.saf.provider.POSException;
import com.ibm.retail.saf.provider.PaymentRequest;
import com.ibm.retail.saf.provider.PaymentResult;
import com.ibm.retail.saf.provider.SalesTransaction;
import com.ibm.retail.saf.provider.TenderException;
import com.ibm.retail.saf.provider.TransactionID;
import com.ibm.retail.saf.provider.TransactionRequest;
import com.ibm.retail.saf.provider.TransactionResult;
import com.ibm.retail.saf.provider.TransactionStateException;
import com.ibm.retail.saf.provider.TransactionTotals;

import java.rmi.RemoteException;
import java.util.Iterator;

public class MockKioskServerTransaction implements SalesTransaction {

  public TransactionResult performSales(TransactionRequest transactionRequest) 
  throws TransactionStateException, POSException, RemoteException {
    DefaultTransactionResult temp = new DefaultTransactionResult();
    return null;
  }

  public PaymentResult payBalance(PaymentRequest paymentRequest) throws TransactionStateException, 
  TenderException, POSException, RemoteException {
    return null;
  }
  /**
   * All four queries answer false. A client that checks them before acting never sells, pays,
   * confirms or cancels on this object.
   */
  public boolean isSalesAllowed() throws RemoteException {
    return false;
  }

  public boolean isCancelAllowed() throws RemoteException {
    return false;
  }

  public boolean isPaymentAllowed() throws RemoteException {
    return false;
  }

  public boolean isConfirmAllowed() throws RemoteException {
    return false;
  }

  public void confirm() throws TransactionStateException, RemoteException, POSException {

  }

  public void cancel() throws TransactionStateException, RemoteException, POSException {

  }

  /**
   * Receipt line items come back null, like the other accessors. No KioskTransState method matches
   * this one.
   */
  public Iterator getReceiptLineItems() throws RemoteException {
    return null;
  }
  public CashReceiptImage getCashReceiptImage() throws RemoteException {
    return null;
  }

  public TransactionTotals getTransactionTotals() throws RemoteException {
    return null;
  }

  public TransactionID getTransactionID() throws RemoteException {
    return null;
  }
  
  public PaymentResult getPaymentResults() throws RemoteException {
    return null;
  }

}
