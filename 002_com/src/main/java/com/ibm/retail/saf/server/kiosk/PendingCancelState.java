package com.ibm.retail.saf.server.kiosk;

import com.ibm.retail.saf.provider.POSException;
import com.ibm.retail.saf.provider.TransactionStateException;
import com.ibm.retail.saf.server.TransactionContext;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * PendingCancelState represents that state where the transaction is manually voiding the transaction. It 
 * rolls back the last tender before it completes the void of the transaction   
 *  
 */


public class PendingCancelState extends KioskTransState {

  private static Log log = LogFactory.getLog(PendingCancelState.class);

  public PendingCancelState(TransactionContext aContext) {
    super(aContext);
    stateId = 10;
  }

  /**
   * @see com.ibm.retail.saf.server.kiosk.KioskTransState#paymentAuthorized
   */
  public void paymentAuthorized() throws TransactionStateException, RemoteException, POSException {
    // The payment was authorized after cancel was requested, so the tender must be rolled back
    // before the void can finish.
    TransactionContext myContext = (TransactionContext) context;

    myContext.setState(new TransactionRollbackState(myContext));

  }

 /**
  * @see com.ibm.retail.saf.server.kiosk.KioskTransState#authorizationFailed
  */
  public void authorizationFailed() throws TransactionStateException, RemoteException, POSException {
    // No tender went through, so nothing needs rolling back and the transaction goes straight to
    // reset.
    TransactionContext myContext = (TransactionContext) context;

    myContext.setState(new ResetTransactionState(myContext));
    

  }
  
}
