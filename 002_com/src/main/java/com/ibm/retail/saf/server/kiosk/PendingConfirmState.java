package com.ibm.retail.saf.server.kiosk;

import com.ibm.retail.saf.provider.POSException;
import com.ibm.retail.saf.provider.TransactionStateException;
import com.ibm.retail.saf.server.TransactionContext;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The state of a transaction while it is waiting for the application to call 
 * confirm().
 */
public class PendingConfirmState  extends KioskTransState{
    private static Log log = LogFactory.getLog(PendingConfirmState.class);

    /**
     * Sets the state id so callers can tell which state the transaction is in; the value comes
     * from the shown code only.
     */
    public PendingConfirmState(TransactionContext aContext){
        
        super(aContext);
        this.stateId = 8;
    }

    /** @see TransactionState#isConfirmAllowed */
    public boolean isConfirmAllowed() throws RemoteException
    {
        return true;
    }
    
    /** 
     * Provides default implementation of confirm.  
     * @see TransactionState#confirm() 
     */
    public void confirm() throws TransactionStateException, RemoteException, POSException  {
        // The state change happens inside the try so that the in-progress marker is cleared even
        // if building or installing ConfirmedState throws.
        TransactionContext myContext = (TransactionContext)context;
        
        try {
            context.setRequestInProgress("confirm");
                
            
            // transition to confirmed state      
            myContext.setState(new  ConfirmedState(myContext));
            
        } finally {
            context.resetRequestInProgress();
        }
    }
    
    /** 
     * Transition to pending cancel.
     * @see TransactionState#cancel 
     */
    public void cancel() throws TransactionStateException, RemoteException, POSException  {
        TransactionContext myContext = (TransactionContext)context;
        
        try {
            // Cancel from here does not void anything with the POS; it only moves to
            // PendingCancelState, and the finally clears the in-progress marker either way.
            context.setRequestInProgress("cancel");
                
            // transition to pending cancel      
            myContext.setState(new  PendingCancelState(myContext));
            
        } finally {
            context.resetRequestInProgress();
        }

    }
}
