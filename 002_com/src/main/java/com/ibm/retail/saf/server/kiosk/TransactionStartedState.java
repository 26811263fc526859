/*
 * Handles a kiosk transaction whose items have been added and which now awaits payment or
 * cancellation. Payment hands the request to PaymentInProgressState after making that state
 * current. Cancelling voids the AEF transaction and moves the context to ResetTransactionState.
 * Before voiding, it registers this object as a transaction status listener so the resulting void
 * event can be passed on to the application's listener, after which this object unregisters
 * itself.
 */
package com.ibm.retail.saf.server.kiosk;

import com.ibm.retail.AEF.automation.POSAutomationProvider;
import com.ibm.retail.AEF.automation.SalesTransaction;
import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.event.TransactionStatusEvent;
import com.ibm.retail.AEF.event.TransactionStatusListener;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.saf.provider.POSException;
import com.ibm.retail.saf.provider.PaymentRequest;
import com.ibm.retail.saf.provider.PaymentResult;
import com.ibm.retail.saf.provider.TenderException;
import com.ibm.retail.saf.provider.TransactionStateException;
import com.ibm.retail.saf.server.TransactionContext;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TransactionStartedState extends KioskTransState implements TransactionStatusListener {
    private static Log log = LogFactory.getLog(TransactionStartedState.class);

    public TransactionStartedState(TransactionContext aContext){
        super(aContext);
        this.stateId = 6;
    }
    
    /** @see TransactionState#isCancelAllowed */
    public boolean isCancelAllowed() throws RemoteException
    {
        return true;
    }

    /** @see TransactionState#isPaymentAllowed */
    public boolean isPaymentAllowed() throws RemoteException
    {
        return true;
    }

    /** 
     * Transition to the payment in progress state.
     * 
     * @see TransactionState#payBalance(PaymentRequest) 
     */
    public PaymentResult payBalance(PaymentRequest paymentRequest)  throws TransactionStateException, TenderException, 
                                                        POSException, RemoteException {
      
        // move to the payment in progress state
        TransactionContext myContext = (TransactionContext)context;
         
        
        KioskTransState newState = new PaymentInProgressState(myContext);
        // The new state is made current before delegating, so the payment state handles both the
        // request and whatever transition follows it.
        myContext.setState(newState);
               
        // present the payment request
        return newState.payBalance(paymentRequest);
    }

    /** 
     * @see TransactionState#cancel 
     */
    public void cancel() throws TransactionStateException, RemoteException, POSException  {
        TransactionContext myContext = (TransactionContext)context;
        AEFException ae;
        try {
            // Marks cancel as in progress; the outer finally clears the mark on success and on
            // failure alike.
            context.setRequestInProgress("cancel");

            SalesTransaction aefTransaction = null;
            AEFSession aefSession = myContext.getSession();
            POSAutomationProvider automation = aefSession.getPOSAutomationProvider();
            POSDataProvider posData = myContext.getSession().getPOSDataProvider();   

            // retrieve the aef transaction
            aefTransaction = (SalesTransaction) automation.getTransaction();
    
            try {
                // Registered before the void is issued, so the transactionVoid event it triggers
                // reaches this object even if it arrives after the context has moved to the reset
                // state.
                posData.addTransactionStatusListener(this);

                // tell aef to void the transaction
                aefTransaction.voidTransaction();
    
                // transition to reset transaction state      
                myContext.setState(new  ResetTransactionState(myContext));

            } catch (AEFException e) {
                ae = e;
                log.error("Exception occurred cancelling the transaction.  AEF Error code=" + ae.getErrorCode());
                // An AEF error from listener registration or from the void becomes a POSException
                // with the AEF code in its message; the state is not changed, so the transaction
                // stays here.
                throw new POSException("Exception occurred cancelling the transaction.  AEF Error code=" + ae.getErrorCode());    

            }             
                     
            
        } finally {
            context.resetRequestInProgress();
        }

    }   
    
    /**
     * Reacts only to transactionVoid; every other event type is ignored, and this object stays
     * registered.
     */
    public void transactionStatusEventOccurred(TransactionStatusEvent statusEvent) throws RemoteException{
        
        // after intercepting the transactionVoid event, forward event 
        // to SAF app and unregister
        if (statusEvent.getEventType().equals("transactionVoid")){
            TransactionContext transContext = (TransactionContext) context;
            TransactionStatusListener transactionListener = transContext.getTransactionStatusListener(); 
            // Forwards the same event object to the listener the application registered on the
            // transaction context.
            transactionListener.transactionStatusEventOccurred(statusEvent);
            POSDataProvider posData = transContext.getSession().getPOSDataProvider();
            try {
                posData.removeTransactionStatusListener(this);
            } catch (AEFException e) {
                // A failed unregistration is logged but not thrown, because the event has already
                // been delivered.
                log.error("Error removing transaction status listener");                
            }
        }
    }
}
