/*
 * Server-side sales transaction for a kiosk, exported for RMI calls because it extends
 * UnicastRemoteObject. The SalesTransaction operations (performSales, payBalance, the is...Allowed
 * queries, confirm and cancel) are all forwarded to the current KioskTransState. That state starts
 * as a ResetTransactionState built with this object and is replaced through setState. Session
 * handling, the request-in-progress flag and transaction status events are relayed to the shared
 * ServerContext. The receipt image, totals and ID are held here, and the kiosk methods at the end
 * let other code append print lines and replace totals and ID.
 */
package com.ibm.retail.saf.server.kiosk;

import com.ibm.retail.AEF.event.TransactionStatusEvent;
import com.ibm.retail.AEF.event.TransactionStatusListener;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.session.SessionStatusListener;
import com.ibm.retail.saf.provider.CashReceiptImage;
import com.ibm.retail.saf.provider.Default4690CashReceipt;
import com.ibm.retail.saf.provider.DefaultTransactionID;
import com.ibm.retail.saf.provider.DefaultTransactionTotals;
import com.ibm.retail.saf.provider.POSException;
import com.ibm.retail.saf.provider.PaymentRequest;
import com.ibm.retail.saf.provider.PaymentResult;
import com.ibm.retail.saf.provider.PrintLine;
import com.ibm.retail.saf.provider.SalesTransaction;
import com.ibm.retail.saf.provider.TenderException;
import com.ibm.retail.saf.provider.TransactionID;
import com.ibm.retail.saf.provider.TransactionInProgressException;
import com.ibm.retail.saf.provider.TransactionRequest;
import com.ibm.retail.saf.provider.TransactionResult;
import com.ibm.retail.saf.provider.TransactionStateException;
import com.ibm.retail.saf.provider.TransactionTotals;
import com.ibm.retail.saf.server.ServerContext;
import com.ibm.retail.saf.server.State;
import com.ibm.retail.saf.server.TransactionContext;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * KioskServerTransaction models a sales transaction that is served by
 * a kiosk POS. Requests are delegated to the current transaction state.
 * <p>
 */
public class KioskServerTransaction
  extends UnicastRemoteObject
  implements SalesTransaction, TransactionContext, TransactionStatusListener
  {

  /*
   * initialize logging
   */
  private static Log log = LogFactory.getLog(KioskServerTransaction.class);

  /**
   * Current state of the transaction. Every operation and permission query is answered by this
   * object, so which requests succeed or throw depends on whatever was last passed to setState.
   */
  private KioskTransState state;
  /**
   * Shared context that owns the session, the request-in-progress flag and the remote status
   * listener. This class only relays to it.
   */
  private ServerContext   serverContext;
  /**
   * Receipt built up by addPrintLine. getCashReceiptImage hands out this same field rather than
   * building a new receipt.
   */
  private Default4690CashReceipt  receiptImage;
  private TransactionTotals       transactionTotals;
  private TransactionID           transactionID;
  private Vector                  statusListeners;

  /**
   * Constructor for KioskServerTransaction 
   */
  public KioskServerTransaction(ServerContext context)
    throws 
    TransactionInProgressException,
    POSException, 
    RemoteException
  {
    // The context is stored before the state is created, because the state constructor receives
    // this object while the constructor is still running.
    serverContext = context;

    receiptImage = new Default4690CashReceipt();

    // When ResetTransactionState's constructor runs, transactionTotals, transactionID and
    // statusListeners are still null, since they are assigned below. Anything it reads from them
    // would see null, so keep this order in mind when moving lines.
    state = new ResetTransactionState(this);
    
    // A default totals object means getTransactionTotals returns non-null before any sale has
    // replaced it.
    transactionTotals = new DefaultTransactionTotals();

    transactionID = new DefaultTransactionID();

    statusListeners = new Vector();
  }


  /* ************************************************
   * SalesTransaction interface methods 
   * ************************************************
   */

  /* (non-Javadoc)
   * @see com.ibm.retail.saf.provider.SalesTransaction#performSales(com.ibm.retail.saf.provider.TransactionRequest)
   */
  public TransactionResult performSales(
    TransactionRequest transactionRequest)
    throws TransactionStateException, 
           POSException, 
           RemoteException
  {
    // The result is entirely up to the current state, so the same request can succeed in one state
    // and throw TransactionStateException in another.
    return state.performSales(transactionRequest);
  }

  /* (non-Javadoc)
   * @see com.ibm.retail.saf.provider.SalesTransaction#payBalance(com.ibm.retail.saf.provider.PaymentRequest)
   */
  public PaymentResult payBalance(PaymentRequest paymentRequest)
    throws 
    TransactionStateException,
    TenderException,
    POSException,
    RemoteException
  {
    return state.payBalance(paymentRequest);
  }

  /* (non-Javadoc)
   * @see com.ibm.retail.saf.provider.SalesTransaction#isSalesAllowed()
   */
  public boolean isSalesAllowed()
    throws RemoteException
  {
    return state.isSalesAllowed();
  }

  /* (non-Javadoc)
   * @see com.ibm.retail.saf.provider.SalesTransaction#isCancelAllowed()
   */
  public boolean isCancelAllowed()
    throws RemoteException
  {
    return state.isCancelAllowed();
  }

  /* (non-Javadoc)
   * @see com.ibm.retail.saf.provider.SalesTransaction#isPaymentAllowed()
   */
  public boolean isPaymentAllowed()
    throws RemoteException
  {
    return state.isPaymentAllowed();
  }

  /* (non-Javadoc)
   * @see com.ibm.retail.saf.provider.SalesTransaction#isConfirmAllowed()
   */
  public boolean isConfirmAllowed()
    throws RemoteException
  {
    return state.isConfirmAllowed();
  }

  /* (non-Javadoc)
   * @see com.ibm.retail.saf.provider.SalesTransaction#confirm()
   */
  public void confirm()
    throws TransactionStateException, RemoteException, POSException
  {
    state.confirm();
  }

  /* (non-Javadoc)
   * @see com.ibm.retail.saf.provider.SalesTransaction#cancel()
   */
  public void cancel()
    throws TransactionStateException, RemoteException, POSException
  {
    state.cancel();
  }

  /* (non-Javadoc)
   * @see com.ibm.retail.saf.provider.SalesTransaction#getCashReceiptImage()
   */
  public CashReceiptImage getCashReceiptImage()
    throws RemoteException
  {
    // Returns the live receipt field, which holds every line added so far through addPrintLine.
    return receiptImage;
  }

  /* (non-Javadoc)
   * @see com.ibm.retail.saf.provider.SalesTransaction#getTransactionTotals()
   */
  public TransactionTotals getTransactionTotals()
    throws RemoteException
  {
    // Returns the totals last stored by setTransactionTotals, or the default object from the
    // constructor.
    return transactionTotals;
  }

  /* (non-Javadoc)
   * @see com.ibm.retail.saf.provider.SalesTransaction#getTransactionID()
   */
  public TransactionID getTransactionID()
    throws RemoteException
  {
	  //TBD
    return null;
  }

  /* (non-Javadoc)
   * @see com.ibm.retail.saf.provider.SalesTransaction#getPaymentResults()
   */
  public PaymentResult getPaymentResults()
    throws RemoteException 
  {
	  //TBD
	  return null;
	  
  }

  /* ************************************************
   * TransactionContext interface  methods 
   * ************************************************
   */
  
  /* (non-Javadoc)
   * @see com.ibm.retail.saf.server.TransactionContext#setSession(com.ibm.retail.AEF.session.AEFSession)
   */
  public void setSession(AEFSession session)
  {
    //pass to server context
    serverContext.setSession(session);
  }

  /* (non-Javadoc)
   * @see com.ibm.retail.saf.server.TransactionContext#getSession()
   */
  public AEFSession getSession()
  {
    //return server context session
    return serverContext.getSession();
  }

  /* (non-Javadoc)
   * @see com.ibm.retail.saf.server.TransactionContext#getSessionStatusListener()
   */
  public SessionStatusListener getSessionStatusListener()
  {
    // relay to server context
    return serverContext.getSessionStatusListener(); 
  }

  /**
   * Sets the state.
   * @param state The state to set
   */
  public void setState(State state)
  {
    // The cast means a State that is not a KioskTransState throws ClassCastException, and the
    // current state is then left unchanged.
    this.state = (KioskTransState) state;
  }

  /**
   * Gets the state.
   * @return KioskTransState
   */
  public State getState()
  {
    // Returns the same object the forwarding methods use, typed as the general State.
    return state;
  }

  /**
   * Indicate no request is in progress
   */
  public void resetRequestInProgress()
  {
    // The flag lives in the server context, so clearing it here also clears it for any other user
    // of that context.
    serverContext.resetRequestInProgress();
  }

  /**
   * Indicate request is in progress
   */
  public void setRequestInProgress(String requestInProgress)
  {
    // Records the given request name in the shared server context rather than in this transaction.
    serverContext.setRequestInProgress(requestInProgress);
  }

  /* ************************************************
   * TransactionStatusListener interface methods
   * ************************************************
   */

  /**
   * Gets the statusListener.
   * @return TransactionStatusListener
   */
  public TransactionStatusListener getTransactionStatusListener()
  {
    // itself
    return this;
  }

  /**
   * relays transaction status events to remote status listener
   */
  public  void transactionStatusEventOccurred(TransactionStatusEvent statusEvent)
    throws RemoteException
  {
    
    //relay to server context for distribution to remote status listeners
    TransactionStatusListener serverListener = serverContext.getTransactionStatusListener();
    // If the context returns no listener, this call throws NullPointerException. Any
    // RemoteException from the listener propagates to the caller.
    serverListener.transactionStatusEventOccurred(statusEvent);
  }

  /* ************************************************
   *  Kiosk  sales transaction methods 
   * ************************************************
   */

  public void addPrintLine(PrintLine pl)
  {
    // Appends to the one receipt image owned by this transaction. This class never clears it, so
    // lines accumulate for as long as the object lives.
    receiptImage.addPrintLine(pl);
  }
  
  /**
   * Replaces the object returned by later getTransactionTotals calls.
   */
  public void setTransactionTotals(TransactionTotals totals)
  {
    this.transactionTotals = totals;
  }

  /**
   * Replaces the ID held in the field that the constructor filled with a DefaultTransactionID.
   */
  public void setTransactionID(TransactionID xID)
  {
    this.transactionID = xID;
  }
  
}
