/*
 * Serves requests on a kiosk server whose AEF session is ready and no transaction is running. Work
 * tied to a transaction moves the context to BusyServerState: a price request switches state first
 * and then delegates to the new busy state, and a started-transaction notice switches state with
 * no further work. Releasing the session releases it in AEF, clears it from the shared
 * ServerContext and returns the context to InitializingServerState. Creating a sales transaction
 * builds a KioskServerTransaction but leaves the server state as it is.
 */
package com.ibm.retail.saf.server.kiosk;

import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.saf.provider.POSException;
import com.ibm.retail.saf.provider.PriceRequest;
import com.ibm.retail.saf.provider.PriceResult;
import com.ibm.retail.saf.provider.RecoveryException;
import com.ibm.retail.saf.provider.SalesTransaction;
import com.ibm.retail.saf.provider.TransactionInProgressException;
import com.ibm.retail.saf.server.ServerContext;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ReadyServerState extends KioskServerState{
    private static Log log = LogFactory.getLog(ReadyServerState.class);

    
    public ReadyServerState(ServerContext aContext){
        super(aContext);
        // Fixed identifier for this state; each state class shown here sets its own constant in
        // its constructor.
        this.stateId = 2;
    }
    
    /*
     * Get the item base prices from the POS application. 
     */
    public PriceResult  getBaseItemPrices(PriceRequest pricedRequest) throws RecoveryException, 
            TransactionInProgressException, RemoteException, POSException {     
        if (log.isDebugEnabled()){
            log.debug("+Enter getBaseItemPrices");
        }
        
        ServerContext myContext = (ServerContext)context;
        
        // transition to busy      
        BusyServerState busyState = new  BusyServerState(myContext);
        // The busy state is installed before the price call runs, so the context reports busy for
        // the whole lookup, and it stays busy if the lookup throws.
        myContext.setState(busyState);

        // Delegates to the busy instance just installed, so the price lookup itself is done by
        // BusyServerState.
        return busyState.getBaseItemPrices(pricedRequest);
    }  
    /** @see ServerState#release() */
    public void release() throws POSException, RemoteException{
        
        if (log.isDebugEnabled()){
            log.debug("+Enter release");
        }
        ServerContext myContext = (ServerContext)context;
        
        // Marks release as the request in progress; the finally block clears the mark whether the
        // release succeeds or fails.
        myContext.setRequestInProgress("release");
        
        AEFSession session = myContext.getSession();        
        try {
            // The session is released before the context reference is cleared and the state is
            // changed, so on an AEFException the context keeps both its session and this ready
            // state.
            session.release();
            myContext.setSession(null);
            
            // move to the initializing state
            context.setState(new InitializingServerState(myContext));       
            

        } catch (AEFException e) {
            log.error("AEFException occurred releasing session from server.", e);
            // Callers see only a POSException, with the AEF error code in its message.
            throw new POSException("Error occurred releasing session.  AEF error code=" + e.getErrorCode());
            
        } finally {
            // always mark the request as complete
            myContext.resetRequestInProgress();
        }
    }

    /** 
     * Create a new transaction and return it to the application. 
     * @see ServerState#makeSalesTransaction 
     */
    public SalesTransaction makeSalesTransaction() throws TransactionInProgressException, 
                                                               RecoveryException, RemoteException, POSException {
        //  start a new transaction
        ServerContext myContext = (ServerContext)context;
        
        myContext.setRequestInProgress("makeSalesTransaction");
        
        SalesTransaction aTransaction = null;
        // No state change happens here; the server moves to busy only when transactionStarted is
        // called.
        try {            
            // create a new transaction
            aTransaction = new KioskServerTransaction(myContext);
        } finally {
            // always mark the request as complete
            myContext.resetRequestInProgress();
        }
        
        return aTransaction;
    }
    
   /**
    * Check the session state to see if the AEF terminal is ready.
     * 
     * @see ServerState#isPOSActive() 
     */
    public boolean isPOSActive() throws POSException,  RecoveryException, RemoteException {
        
        ServerContext myContext = (ServerContext)context;
        AEFSession session = myContext.getSession();

        boolean sessionActive = false;
       
        // The answer comes from the live session rather than from this state, so a ready state can
        // still report an inactive POS; the context holds a session here because release clears it
        // only when leaving this state.
        sessionActive = session.isReady();

        return sessionActive;
    }
    
    /** @see ServerState#sessionReady */
    public void sessionReady() throws POSException, RemoteException {
        // The server is already in the ready state, so the notice is only logged and the state is
        // kept.
        if (log.isDebugEnabled()){
            log.debug("!!! reset state -- session is ready");
        }
     
    }
    /**
     * Change the state to busy.
     * 
     * @see ServerState#transactionStarted()     
     */    
    public void transactionStarted() throws POSException, RemoteException {
        ServerContext myContext = (ServerContext)context;
        
        if (log.isDebugEnabled()){
            log.debug("transaction started -- transition server to busy state");
        }
     
        //transition the server to busy state 
        myContext.setState(new BusyServerState(myContext));
        
    }    
}
