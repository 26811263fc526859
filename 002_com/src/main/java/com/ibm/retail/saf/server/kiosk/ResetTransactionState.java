/*
 * Handles a kiosk transaction that is idle and waiting for a sales request, the state a cancel
 * from starting or started leads back to. A sales request hands control to
 * TransactionStartingState, which processes it and picks the next state. A cancel here does
 * nothing.
 */
package com.ibm.retail.saf.server.kiosk;

import com.ibm.retail.saf.provider.POSException;
import com.ibm.retail.saf.provider.TransactionRequest;
import com.ibm.retail.saf.provider.TransactionResult;
import com.ibm.retail.saf.provider.TransactionStateException;
import com.ibm.retail.saf.server.TransactionContext;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ResetTransactionState extends KioskTransState {
    private static Log log = LogFactory.getLog(ResetTransactionState.class);
   

    public ResetTransactionState(TransactionContext aContext){
        super(aContext);
        this.stateId = 4;
    }

    /** @see TransactionState#isSalesAllowed */
    public boolean isSalesAllowed() throws RemoteException
    {
        return true;
    }

    /** @see TransactionState#isCancelAllowed */
    public boolean isCancelAllowed() throws RemoteException
    {
        return true;
    }
    
    /** 
     * Allows the transaction to accept an transaction request message in the idle 
     * (waiting for request) state.
     * @see TransactionState#performSales(TransactionRequest) 
     */
    public TransactionResult performSales(TransactionRequest transactionRequest) throws TransactionStateException, POSException, RemoteException {
        if (log.isDebugEnabled()){
            log.debug("+Enter performSales");
        }
        
        TransactionContext myContext = (TransactionContext)context;

        TransactionStartingState startState = new TransactionStartingState(myContext);
        // The starting state is made current before it runs, so if its performSales throws, the
        // transaction stays in the starting state rather than coming back here.
        context.setState(startState);
        if (log.isDebugEnabled()){
            log.debug("-Exit performSales");
        }
        // Both the result and the move to the started state on success come from the starting
        // state.
        return startState.performSales(transactionRequest);
    }
    
    /** 
     * Leave the state unchanged.
     * 
     * @see TransactionState#cancel 
     */
    public void cancel() throws TransactionStateException, RemoteException, POSException  {
    }   
}
