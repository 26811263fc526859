/*
 * Base state for a kiosk sales transaction's state machine. Every SalesTransaction call and every
 * event input is rejected with a TransactionStateException that names the current state and the
 * input, and every is*Allowed query answers false. Subclasses override only the inputs they
 * accept, so any input a state leaves alone falls through to this rejection. Each state is built
 * around the TransactionContext handed to State, and the states move the context between them by
 * calling setState on it.
 */
package com.ibm.retail.saf.server.kiosk;

import com.ibm.retail.saf.provider.CashReceiptImage;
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
import com.ibm.retail.saf.server.State;
import com.ibm.retail.saf.server.TransactionContext;

import java.rmi.RemoteException;

public class KioskTransState extends State implements SalesTransaction {

  /**
   * stateId 0 marks this base state. Subclass constructors call this one first and then assign
   * their own id (PaymentInProgressState assigns 7), so the subclass value is the one that
   * remains.
   */
  public KioskTransState(TransactionContext aContext) {
    super(aContext);
    stateId = 0;
  }

  public TransactionResult performSales(TransactionRequest transactionRequest)
      throws TransactionStateException, POSException, RemoteException {

    // Every rejection below uses the message form "State = <current state> Input = <method name>",
    // so a caller can see which state refused which call.
    throw new TransactionStateException("State = " + getState().toString() + " Input = performSales");
  }
  
  public PaymentResult payBalance(PaymentRequest paymentRequest) throws TransactionStateException, 
  TenderException, POSException, RemoteException {
    throw new TransactionStateException("State = " + getState().toString() + " Input = payBalance");

  }
  
  /**
   * These four queries are separate from the inputs they describe. A state that overrides an input
   * still answers false here unless it also overrides the matching query.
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

    throw new TransactionStateException("State = " + getState().toString() + " Input = confirm");
  }

  public void cancel() throws TransactionStateException, RemoteException, POSException {
    throw new TransactionStateException("State = " + getState().toString() + " Input = cancel");
  }

  /**
   * Event inputs such as paymentAuthorized and authorizationFailed are fired by the states
   * themselves (PaymentInProgressState.payBalance fires both). Only the states that expect them
   * override these methods.
   */
  public void paymentAuthorized() throws TransactionStateException, RemoteException, POSException {

    throw new TransactionStateException("State = " + getState().toString() + " Input = paymentAuthorized");
  }
  public void authorizationFailed() throws TransactionStateException, RemoteException, POSException {
    throw new TransactionStateException("State = " + getState().toString() + " Input = authorizationFailed");
  }

  public void confirmTimedOut() throws TransactionStateException, RemoteException, POSException {
    throw new TransactionStateException("State = " + getState().toString() + " Input = confirmTimedOut");
  }

  public void posTimedOut() throws TransactionStateException, RemoteException, POSException {
    throw new TransactionStateException("State = " + getState().toString() + " Input = posTimedOut");
  }

  public void transactionRollbackCompleted() throws TransactionStateException, RemoteException,
      POSException {
    throw new TransactionStateException("State = " + getState().toString() + " Input = transactionRollbackCompleted");
  }

  /**
   * This method declares only RemoteException yet throws TransactionStateException. The compiler
   * allows that only if TransactionStateException is unchecked or a RemoteException subtype, and
   * the same holds for the three accessors below.
   */
  public CashReceiptImage getCashReceiptImage() throws RemoteException {
    throw new TransactionStateException("State = " + getState().toString() + " Input = getCashReceiptImage");
  }

  public TransactionTotals getTransactionTotals() throws RemoteException {
    throw new TransactionStateException("State = " + getState().toString() + " Input = getTransactionTotals");
  }

  public TransactionID getTransactionID() throws RemoteException {
    throw new TransactionStateException("State = " + getState().toString() + " Input = getTransactionID");

  }
  public PaymentResult getPaymentResults() throws RemoteException {
    throw new TransactionStateException("State = " + getState().toString() + " Input = getPaymentResults");
  }


}
