package com.ibm.retail.AEF.action;

import com.ibm.retail.AEF.automation.AbstractPropertyCondition;
import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.automation.Substate;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.AEF.util.AEFErrorHandler;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.AEF.util.BadConditionsImpl;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ACESuspendTransactionActionImpl extends ACEActionImpl {

    private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();

    /**
     * ACESuspendTransactionActionImpl constructor.
     * 
     * @param request The action request.
     * 
     * @throws AEFException
     */
    public ACESuspendTransactionActionImpl(ActionRequest request)
        throws AEFException {
        super(request);
        
        //get reason code
        theReasonCode = (String)request.getArguments().get("reason");
        
        // Only an empty reason code is accepted. A missing "reason" key gives null here and fails
        // with a NullPointerException rather than this AEFException.
        if (!theReasonCode.equals(""))
            throw new AEFException(AEFConst.INVALID_ARGUMENT,
            -1317,
            "ACESuspendTransactionActionImpl.constructor(): " +
            "Suspend reason codes are not supported by this application.");
        
    }

    /**
     * Perform actions required to suspend a transaction:
     * get current state
     * if there is a transaction in progress
     *   if in the MAIN state
     *      execute the suspendSequence
     *   else
     *     throw an exception -- wrong state
     * else
     *   throw an exception -- trying to suspend at the wrong time
     * 
     * @return Object -- not used at this time
     * @throws AEFException
     */
    public Object performAction() throws AEFException {
        super.performAction(); 
        String currentState = null;
        String currentSubState = null;
        String displayLine1 = null;
        String displayLine2 = null;
        String autoMgrOverride = null;
        // A RemoteException, for example from reading the provider property, is thrown as an AEFException. The
        // AEFExceptions for wrong state or no transaction in progress still reach the caller.
        try {
            if (log.isDebugEnabled())
                log.debug("ACESuspendTransactionActionImpl.performAction Started.");
            
            //A transaction must be in progress to suspend it
            if (getBooleanProviderProperty("WORKSTATION_STATUS",
                    "SALES_TRANSACTION_IN_PROGRESS")) {
                // States and substates are looked up on each call. theMainSubState must be set
                // before sendsuspendSequence builds its good conditions, or that condition
                // compares against null.
                initializeStates();
                initializeSubStates();
                currentState = getCurrentState();
                // The state is compared ignoring case, whereas the start action uses equals.
                if (currentState.equalsIgnoreCase(theMainState)) {
                    sendsuspendSequence();
                }
                else
                    throw new AEFException(AEFConst.APPLICATION_NOT_IN_PROPER_STATE,
                                           0,
                                           "ACESuspendTransactionActionImpl.performAction(): " +
                                           "POS application not in proper state to suspend a " +
                                           "transaction.\n  Application is in state " +
                                           currentState + ".");
            }
            else
                throw new AEFException(AEFConst.PROCEDURE_NOT_ALLOWED, 
                        -2237,
                    "ACESuspendTransactionActionImpl.performAction(): " +
                        "Cannot suspend the transaction because no transaction " +
                        "is in progress.");
            
         } catch (RemoteException e) {
             throw new AEFException(AEFConst.PROCEDURE_NOT_ALLOWED, 0,
                 "ACESuspendTransactionActionImpl.performAction(): " +
                 "Could not read workstation status: " + e.getMessage());
         }
         
         if (log.isDebugEnabled())
             log.debug("ACESuspendTransactionActionImpl.performAction Ended.");
         // Suspend returns no result object; success is shown by returning without an exception.
         return null;
    }
        
    /**
     * sendSuspendSequence
     * 
     *  The key sequence with the ID "suspendTransaction" is used.  
     * 
     * @return the result of the key sequence.  If it still fails after error
     *          handling, the collected exceptions are thrown instead
     * @throws AEFException
     */
    public int sendsuspendSequence()
    throws AEFException {

        int retVal = -1;
        ConditionLock lock = null;
        AEFAction keySequenceAction = null;
        AEFErrorHandler errorHandler = null;
        
        // build the key sequence action
        args.clear();
        // args is cleared just before this so that no entries from an earlier sequence carry over.
        args.put(
            "SEQUENCE_ID",
            "suspendTransaction");
        keySequenceAction = (AEFAction) AEFActionImpl.actionFactory
                .makeAction(new ActionRequest(
                        "SimpleKeySequenceAction",
                        args));

        /* define good conditions */
        AbstractPropertyCondition goodConditions[] = new AbstractPropertyCondition[] { 
            // good condition: back to EXPECTING_PROCEDURE substate
                new PropertyEqualsCondition("POS_DEVICE", "subState",
                theMainSubState),                
             
            // good condition: back to SELECT_PROCEDURE substate
            new PropertyEqualsCondition(
                        "POS_DEVICE", "subState",
                        Substate.getSubstate("SELECT_PROCEDURE")) };

        lock = new ConditionLock();
      
        if (perfTrace.isEnabled(1))
            perfTrace.reportTimer(
                1,
                sessionID,
                "suspendTransaction",
                ">>>Sending suspend key sequence to application.");

        /*
         * Tell POS automation to perform the action,
         *  and tell it where his lock is,
         * and when entry into one of the good substates has occurred.
         */
        retVal =
            lock.performActionAndWait(
                "wait-for-suspend-transaction-complete",
                keySequenceAction,
                goodConditions,
                BadConditionsImpl
                    .getInstance()
                    .getBadConditions(),
                    getTimeout());
        // If the error handler cannot recover, its collected exceptions are thrown, so a negative
        // value is never returned to the caller.
        if (retVal < 0) {
            errorHandler =
                new AEFErrorHandler(
                    "Send Suspend Sequence Error");
            retVal = errorHandler.handleError(lock,
                    keySequenceAction,
                    goodConditions,
                    BadConditionsImpl
                            .getInstance()
                            .getBadConditions(),
                    getTimeout(),
                    retVal);
            if(retVal < 0)
                throw errorHandler
                    .getAllExceptions();
        }

        if (perfTrace.isEnabled(1))
            perfTrace.reportTimer(
                1,
                sessionID,
                "suspendTransaction",
                "<<<Suspend key sequence processed by application.");

        return retVal;
    }
    
    /**
     * initializeSubStates
     * 
     * get the substate used by the performAction method.
     */
    private void initializeSubStates() {
        // EXPECTING_PROCEDURE is one of the two substates that count as a completed suspend.
        theMainSubState = Substate.getSubstate("EXPECTING_PROCEDURE");
    }
    
    /**
     * initializeStates
     * 
     * get the state used by the performAction method.
     */
    private void initializeStates() {
        theMainState = State.getState("MAIN");
    }
    
    /** Reason code from the request. */
    protected String theReasonCode = null;
    
    /** The Main State */
    protected String theMainState = null;
    
    /** The Main Sub State */
    protected String theMainSubState = null;
    
    //Commons logger
    private static Log log = LogFactory.getLog(
        ACESuspendTransactionActionImpl.class);

}
