/*
 * Forces the POS application back to the ID state from whichever menu it is in, by sending named
 * key sequences and waiting for device state properties to match. performAction first drops a
 * transaction record that has no ID and voids any transaction in progress. It then loads the state
 * names and makes up to two passes over a chain of state checks, each of which calls one of the
 * send or handle methods to move the application a step nearer to ID. Each send method builds a
 * SimpleKeySequenceAction from the inherited args map and stores it in keySequenceAction, creates
 * a fresh ConditionLock in lock, and waits until a good condition holds or the timeout passes,
 * handing negative results to an AEFErrorHandler. These methods share and overwrite args,
 * keySequenceAction and lock, so each call replaces the values of the one before, and the state
 * fields stay null until initializeStates has run.
 */
package com.ibm.retail.AEF.action;

import com.ibm.retail.AEF.automation.AbstractPropertyCondition;
import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.DetectorAccess;
import com.ibm.retail.AEF.automation.ObjectDetector;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.automation.Substate;
import com.ibm.retail.AEF.automation.Transaction;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.AEF.util.AEFErrorHandler;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.AEF.util.BadConditionsImpl;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * The <code>SAForcedLogoffActionImpl</code> accomplishes a logoff through the various menus.
 * 
 * <p><br></br><br></br>
 * 
 * The following states are used
 * <ul>
 * 	<li><code>CLEAR</code></li>
 * 	<li><code>ID</code></li>
 * 	<li><code>PASSWORD</code></li>
 * 	<li><code>SO_PASSWORD</code></li>
 * 	<li><code>SECURED</code></li>
 * 	<li><code>OVERRIDE</code></li>
 * 	<li><code>MAIN</code></li>
 * 	<li><code>ENTER</code></li>
 * 	<li><code>STANDALONE</code></li>
 * 	<li><code>AUTOSIGN</code></li>
 * </ul>
 */
public class SAForcedLogoffActionImpl extends SAActionImpl {
    
    /**
     * Returns the copyright notice.
     * 
     * @return String
     * 		Copyright notice message
     */
    static String copyright() {
        return "\n\n(C) Copyright Example Vendor Inc. 2004. All Rights Reserved.\n\n";
    }


    
    /**
     * Instance of trace object for performance analysis.
     */
    private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();


    
    /**
     * <code>SAForcedLogoffActionImpl</code> constructor.
     * 
     * @param request ActionRequest parent
     * @throws AEFException inherited
     */
    public SAForcedLogoffActionImpl (ActionRequest request) 
    		throws AEFException {
		// The constructor adds nothing beyond the parent's setup, so entry and exit are traced as
		// one line, and the shared tempAEFMessage is only touched when trace logging is on.
		super(request);
		
		if(log.isTraceEnabled()) {
			tempAEFMessage.setMessage ("+Enter and -Exit SAForcedLogoffActionImpl.SAForcedLogoffActionImpl().");
			log.trace (tempAEFMessage);
		}
	}


    /**
     * <code>performAction()</code> performs the key sequences that will log off from any menu in that nest.
     * A transaction in progress is voided first.
     * 
     *  @return Object always null
     *  @throws AEFException there was an problem successfully performing the action
     */
	public Object performAction() throws AEFException {
        if(log.isTraceEnabled()) {
            tempAEFMessage.setMessage("+Enter SAForcedLogoffActionImpl.performAction().");
            log.trace(tempAEFMessage);
        }

        // The parent's performAction runs before any state is read here; its result is not used,
        // and this method returns null on every normal exit.
        super.performAction();
        boolean salesTranInProgress = false;
        boolean nonSalesTranInProgress = false;
        Transaction trans = null;
        ObjectDetector detector = null;
        try {
            // A null transaction means none is tracked, and the detector reset below is skipped.
            trans = automationProvider.getTransaction();
            
            if (trans != null) {
                // A tracked transaction without an ID is dropped: the session's transaction
                // detector is reset and the provider's transaction is set to null. The cast throws
                // ClassCastException if the session does not implement DetectorAccess.
                if (trans.getTransactionInfo().getTransactionID() == null) {
                    detector = ((DetectorAccess)SessionContext.getSession()).getTransactionDetector();
                    detector.reset();
                    automationProvider.setTransaction(null);
                }
            }
            
            // Both WORKSTATION_STATUS flags are read first, so a sale, a non-sales transaction or
            // both lead to the same single voidCurrentTransaction call.
            salesTranInProgress = getBooleanProviderProperty("WORKSTATION_STATUS", "SALES_TRANSACTION_IN_PROGRESS");
            nonSalesTranInProgress = getBooleanProviderProperty("WORKSTATION_STATUS", "NONSALES_TRANSACTION_IN_PROGRESS" );
            if (salesTranInProgress || nonSalesTranInProgress) {
               automationProvider.voidCurrentTransaction();
            }
             
            // State names are loaded only now, after the void, so the fields compared in the loop
            // below are filled before the first check.
            initializeStates();

            // Repeat the signoff sequence in case the dual signoff sequence is needed
            for (int i = 0; i < 2; i++) {
            	
                // If we are in the repeat signoff substate, send the signoff sequence
                if(getCurrentSubstate().equalsIgnoreCase(repeatSignoffSubstate)){
                	// The loop runs at most twice. When the first pass ends in sendLogoffSequence
                	// with the application in REPEAT_SIGNOFF substate rather than ID, the second
                	// pass starts here by sending only the logoff2 keys. On the first pass this
                	// branch runs only if the application already starts in that substate.
                	try {
                		sendSignoffSequence();
                	}
                	catch (AEFException e) {
                		// A timeout (-106) is tolerated, anything else is rethrown
                		if( e.getErrorCode() != AEFConst.OPERATION_TIMEOUT ){
                			throw e;
                		}
                		if(log.isDebugEnabled()) {
                			log.debug("SAForcedLogoffActionImpl.performAction timeout during sendSignoffSequence().");
                		}
                	}
                }
            	
                // A forced logoff is refused from these states
                if( getCurrentState().equalsIgnoreCase(soPasswordState)
                 || getCurrentState().equalsIgnoreCase(standaloneState)
                 || getCurrentState().equalsIgnoreCase(autoSignState)
                ){
                    // This check comes first on every pass, so a second pass that lands in
                    // SO_PASSWORD, STANDALONE or AUTOSIGN also fails with
                    // APPLICATION_NOT_IN_PROPER_STATE instead of trying more keys.
                    String tempString = "SAForcedLogoffActionImpl.performAction():"
                    	+ " POS application not in proper state to do a Forced Logoff."
                        + "\n  Application is in state " + getCurrentState() + ".";
                    
                    AEFException tempException = new AEFException( AEFConst.APPLICATION_NOT_IN_PROPER_STATE,
                                                                     0,
                                                                     tempString);
                            
                    tempAEFMessage.setMessage(tempString);
                    log.error (tempAEFMessage, tempException);
                    throw tempException;
                }
                
                // First try sending a special supervisor on (to override)
                if(getCurrentState().equalsIgnoreCase(securedState)){
                	try {
                		// With wait true, the special signon sequence waits for CLEAR; if the
                		// state is still SECURED afterwards, the signon did not move the
                		// application, so the action gives up.
                		sendSpecsoToOverrideSequence(true);
                		if(getCurrentState().equalsIgnoreCase(securedState)) {
                			String tempString = "SAForcedLogoffActionImpl.performAction():"
	                    		+ " POS application not in proper state to do a Forced Logoff."
	                            + "\n  Application is in state " + getCurrentState() + ".";
                				AEFException tempException = new AEFException( AEFConst.APPLICATION_NOT_IN_PROPER_STATE,
                                                                     		  0,
                                                                     		  tempString);
                			// This exception is thrown inside the try, so the catch below receives
                			// it and rethrows it after logging unless its code equals
                			// OPERATION_TIMEOUT.
                			throw tempException;
                		}
                	}
                	catch (AEFException e) {
                		// A timeout (-106) is tolerated, anything else is rethrown
                		if( e.getErrorCode() != AEFConst.OPERATION_TIMEOUT ){
                			tempAEFMessage.setMessage("An AEF exception was thrown in SAForcedLogoffActionImpl.performAction()");
                            log.error (tempAEFMessage, e);
                			throw e;
                		}
                		if(log.isDebugEnabled()) {
                			tempAEFMessage.setMessage("SAForcedLogoffActionImpl.performAction timeout during sendSpecsoToOverrideSequence().");
                			log.debug(tempAEFMessage);
                		}
                	}
                }//end if  If the currentstate = secured
               
                // The state checks are separate ifs, not an else chain, so one pass can walk
                // several steps. For example, SECURED leads through the signon sequence to CLEAR,
                // the CLEAR block's handleError leads to MAIN, and sendLogoffSequence leads to ID,
                // where the loop breaks.
                if(getCurrentState().equalsIgnoreCase(overrideState)){
                	try {
                            // The manager override is only done when automatic override is allowed
                            String autoMgrOverride = automationProvider.getProperty(
                              "com\\ibm\\retail\\AEF\\automation\\automatic.manager.override");
                            
                            // The provider property is compared without regard to case; any other
                            // value makes the action fail with MANAGER_OVERRIDE_REQUIRED instead
                            // of pressing the override.
                            if (autoMgrOverride.equalsIgnoreCase("true")) {
                              automationProvider.managerOverride();
                            }
                            else {
                              AEFException ex = new AEFException(AEFConst.MANAGER_OVERRIDE_REQUIRED,
                               0, 
                               "SAForcedLogoffActionImpl.performAction(): A manager override is required for this "
                               + "operation but automatic override is not allowed." );
                              throw ex;
                            }
                	}
                	catch (AEFException e) {
                		// A timeout (-106) is tolerated, anything else is rethrown
                		if( e.getErrorCode() != AEFConst.OPERATION_TIMEOUT ){
                			tempAEFMessage.setMessage("An AEF exception was thrown in SAForcedLogoffActionImpl.performAction()");
                            log.error (tempAEFMessage, e);
                			throw e;
                		}
                		if(log.isDebugEnabled()) {
                			tempAEFMessage.setMessage("SAForcedLogoffActionImpl.performAction timeout during managerOverride().");
                			log.debug(tempAEFMessage);
                		}
                	}
                }
                
                if(getCurrentState().equalsIgnoreCase(enterState)){
                	try {
                		// ENTER is handed to waitForStateChange; a timeout there is tolerated, and
                		// the checks below use whatever state is current afterwards.
                		waitForStateChange(enterState);
                	}
                	catch (AEFException e) {
                		// A timeout (-106) is tolerated, anything else is rethrown
                		if( e.getErrorCode() != AEFConst.OPERATION_TIMEOUT ){
                			tempAEFMessage.setMessage("An AEF exception was thrown in SAForcedLogoffActionImpl.performAction()");
                            log.error (tempAEFMessage, e);
                			throw e;
                		}
                		if(log.isDebugEnabled()) {
                			tempAEFMessage.setMessage("SAForcedLogoffActionImpl.performAction timeout during waitForStateChange().");
                			log.debug(tempAEFMessage);
                		}
                	}
                }
                
                if(getCurrentState().equalsIgnoreCase(clearState)) {
                	try {
                		// handleError accepts MAIN, ID or OVERRIDE as outcomes, so when it ends in
                		// MAIN the logoff check below follows in the same pass.
                		handleError();
                	}
                	catch (AEFException e) {
                		// A timeout (-106) is tolerated, anything else is rethrown
                		if( e.getErrorCode() != AEFConst.OPERATION_TIMEOUT ){
                			tempAEFMessage.setMessage("An AEF exception was thrown in SAForcedLogoffActionImpl.performAction()");
                            log.error (tempAEFMessage, e);
                			throw e;
                		}
                		if(log.isDebugEnabled()) {
                			tempAEFMessage.setMessage("SAForcedLogoffActionImpl.performAction timeout during handleError().");
                			log.debug(tempAEFMessage);
                		}
                	}
                }
                
                if(getCurrentState().equalsIgnoreCase(passwordState)) {
                	try {
                		// From PASSWORD the clear sequence is sent and waited on with MAIN, ID and
                		// OVERRIDE as targets; reaching MAIN lets the next check send the logoff
                		// keys in this same pass.
                		sendClearSequence(true);
                	}
                	catch (AEFException e) {
                		// A timeout (-106) is tolerated, anything else is rethrown
                		if( e.getErrorCode() != AEFConst.OPERATION_TIMEOUT ){
                			tempAEFMessage.setMessage("An AEF exception was thrown in SAForcedLogoffActionImpl.performAction()");
                            log.error (tempAEFMessage, e);
                			throw e;
                		}
                		if(log.isDebugEnabled()) {
                			tempAEFMessage.setMessage("SAForcedLogoffActionImpl.performAction timeout during sendClearSequence().");
                			log.debug(tempAEFMessage);
                		}
                	}
                }
                
                if(getCurrentState().equalsIgnoreCase(mainState)) {
                	try {
                		// A negative return from sendLogoffSequence is not checked here; the ID
                		// check below and the final waitForStates decide whether the logoff
                		// finished.
                		sendLogoffSequence();
                	}
                	catch (AEFException e) {
                		// A timeout (-106) is tolerated, anything else is rethrown
                		if( e.getErrorCode() != AEFConst.OPERATION_TIMEOUT ){
                			tempAEFMessage.setMessage("An AEF exception was thrown in SAForcedLogoffActionImpl.performAction()");
                            log.error (tempAEFMessage, e);
                			throw e;
                		}
                		if(log.isDebugEnabled()) {
                			tempAEFMessage.setMessage("SAForcedLogoffActionImpl.performAction timeout during sendLogoffSequence().");
                			log.debug(tempAEFMessage);
                		}
                	}
                }
                
                // Reaching ID ends the loop early; otherwise a second pass starts, which is what
                // finishes a logoff that stopped in REPEAT_SIGNOFF substate.
                if(getCurrentState().equalsIgnoreCase(idState)) {
                    break;
                }
                
            }// end for all signoff tries
            
            // After the loop, a CLEAR state left by the last pass gets one more clear-error
            // attempt before the final wait.
            if(getCurrentState().equalsIgnoreCase(clearState)) {
            	try {
            		handleError();
            	}
            	catch (AEFException e) {
            		// A timeout (-106) is tolerated, anything else is rethrown
            		if( e.getErrorCode() != AEFConst.OPERATION_TIMEOUT ){
            			tempAEFMessage.setMessage("An AEF exception was thrown in SAForcedLogoffActionImpl.performAction()");
                        log.error (tempAEFMessage, e);
            			throw e;
            		}
            		if(log.isDebugEnabled()) {
            			tempAEFMessage.setMessage("SAForcedLogoffActionImpl.performAction timeout during handleError().");
            			log.debug(tempAEFMessage);
            		}
            	}
            }

            // Wait for id state
            String[] states = new String[1];
            states[0] = idState;
			// The final wait for ID decides the outcome; it is outside the per-step catches, so
			// any AEFException it throws, a timeout included, reaches the caller.
			waitForStates(states);

		} 
        catch (RemoteException re) {
            tempAEFMessage.setMessage("There was a remote exception thrown in SAForcedLogoffActionImpl.performAction().");
            log.error (tempAEFMessage, re);
            // Remote failures from the provider calls are logged and rethrown unchecked, since
            // performAction declares only AEFException.
            throw new RuntimeException(re);
        }

        if(log.isTraceEnabled()) {
            tempAEFMessage.setMessage("-Exit SAForcedLogoffActionImpl.performAction().");
            log.trace (tempAEFMessage);
        }
		
        return null;
	}
	
    /**
     * <code>sendLogoffSequence()</code> sends the logoff key sequences from the main menu
     *  
     * @return int return value from perform action and wait
     * @throws AEFException thrown by underlying actions
     */
    public int sendLogoffSequence() throws AEFException {
        if(log.isTraceEnabled()) {
            tempAEFMessage.setMessage("+Enter SAForcedLogoffActionImpl.sendLogoffSequence().");
            log.trace(tempAEFMessage);
        }

        int retVal = -1;
        
        // A fresh lock per call replaces whatever an earlier send left in the field, so the error
        // handler below works on this call's lock.
        lock = new ConditionLock();
            
        // args is the inherited map shared with the other send methods; clearing it first keeps an
        // earlier SEQUENCE_ID or other key out of this request.
        args.clear();
        args.put("SEQUENCE_ID", "logoff1");
        keySequenceAction = (AEFAction) AEFActionImpl.actionFactory.makeAction (new ActionRequest("SimpleKeySequenceAction", args));
        
        // Part one succeeds on either condition: the application may reach ID directly, or stop in
        // REPEAT_SIGNOFF substate, which needs the logoff2 keys to finish.
        Condition[] goodConditions1 = new Condition[2];
        goodConditions1[0] = new PropertyEqualsCondition("POS_DEVICE", "subState", repeatSignoffSubstate );
        goodConditions1[1] = new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", idState);

        if(log.isDebugEnabled()) {
            tempAEFMessage.setMessage
                ("SAForcedLogoffActionImpl.sendLogoffSequence() about to call performActionAndWait for part one of Signoff.");
            log.debug (tempAEFMessage);
        }
        // The level-1 perf timer marks bracket the key send, with >>> before and <<< after, so the
        // gap between them times the application's response.
        if( perfTrace.isEnabled(1) )
        {
            perfTrace.reportTimer(1,sessionID,"forceLogoff",">>>Sending logoff key sequence to application." );
        }        
        // The keys are sent and the call waits up to getTimeout for a good or bad condition; a
        // negative result is handed to an AEFErrorHandler, whose result replaces retVal.
        retVal = lock.performActionAndWait("wait-for-id-state", keySequenceAction, goodConditions1, 
                BadConditionsImpl.getInstance().getBadConditions(), getTimeout());
		if (retVal < 0) {
			AEFErrorHandler errorHandler = new AEFErrorHandler("Send Logoff Sequence Error Part 1");
            retVal = errorHandler.handleError(lock, keySequenceAction, goodConditions1, 
                    BadConditionsImpl.getInstance().getBadConditions(), 
                    getTimeout(),retVal);
        }
        // If we aren't in a substate that requires repeating the key sequence, and we are not in id state then throw an exception
        if(retVal >= 0 && !getCurrentState().equalsIgnoreCase(idState)){
        	// Only a success that did not end in ID is examined here; a negative retVal skips part
        	// two and is returned as is, without throwing.
        	String substateNow = getCurrentSubstate();
        	// Any substate other than REPEAT_SIGNOFF is an error; this exception is logged at
        	// debug level, not error, before it is thrown.
        	if(!substateNow.equalsIgnoreCase(repeatSignoffSubstate)){
                String tempString = "SAForcedLogoffActionImpl.sendLogoffSequence():"
                    + " POS application not in proper substate to perform logoff."
                    + "\n  Expected substate " + repeatSignoffSubstate 
                    + ", but application is in substate " + substateNow + ".";
                
                AEFException tempException = new AEFException( AEFConst.APPLICATION_NOT_IN_PROPER_SUBSTATE,
                                                                 0,
                                                                 tempString);
                        
                tempAEFMessage.setMessage(tempString);
                log.debug (tempAEFMessage, tempException);
                throw tempException;
        	}
        	
        	// Do second part of the signoff
            args.clear();
            // Part two reuses the same lock with the logoff2 sequence and now accepts only the ID
            // state.
            args.put("SEQUENCE_ID", "logoff2");
            keySequenceAction = (AEFAction) AEFActionImpl.actionFactory.makeAction (new ActionRequest("SimpleKeySequenceAction", args));
            
            Condition[] goodConditions2 = new Condition[1];
            goodConditions2[0] = new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", idState);

            if(log.isDebugEnabled()) {
                tempAEFMessage.setMessage
                    ("SAForcedLogoffActionImpl.sendLogoffSequence() about to call performActionAndWait for part two of Signoff.");
                log.debug (tempAEFMessage);
            }
            retVal = lock.performActionAndWait("wait-for-id-state", keySequenceAction, goodConditions2,
            		BadConditionsImpl.getInstance().getBadConditions(), getTimeout());

    		// A failure in part two also goes through the error handler, and its result, negative
    		// or not, becomes the return value.
    		if (retVal < 0) {
    			AEFErrorHandler errorHandler = new AEFErrorHandler("Send Logoff Sequence Error Part 2");
                retVal = errorHandler.handleError(lock, keySequenceAction, goodConditions2,
                        BadConditionsImpl.getInstance().getBadConditions(), 
                        getTimeout(),retVal);
            }
        }
        
        if(log.isDebugEnabled()) {
            tempAEFMessage.setMessage ("SAForcedLogoffActionImpl.sendLogoffSequence() retVal=" + retVal);
            log.debug (tempAEFMessage);
        }
        
        if( perfTrace.isEnabled(1) )
        {
           perfTrace.reportTimer(1,sessionID,"forceLogoff","<<<Logoff key sequence processed by application." );
        }        

        if(log.isTraceEnabled()) {
            tempAEFMessage.setMessage("-Exit SAForcedLogoffActionImpl.sendLogoffSequence().");
            log.trace (tempAEFMessage);
        }

        return retVal;
    }
    
    
    /**
     * <code>sendSpecsoToOverrideSequence</code> does a signon to override action.
     * 
     * @param wait whether to wait for the resulting state
     * @return int the return of the lock
     * @throws AEFException inherited
     */
    public int sendSpecsoToOverrideSequence(boolean wait) throws AEFException {
        if(log.isTraceEnabled()) {
            tempAEFMessage.setMessage ("+Enter SAForcedLogoffActionImpl.sendSpecsoToOverrideSequence().");
            log.trace (tempAEFMessage);
        }

        int retVal = -1;
        
        AEFErrorHandler errorHandler = null;

        args.clear();
        // The specialSignonToOverride sequence is built in both modes; wait only decides whether
        // the call blocks on a state.
        args.put("SEQUENCE_ID", "specialSignonToOverride");
		keySequenceAction = (AEFAction) AEFActionImpl.actionFactory.makeAction (new ActionRequest("SimpleKeySequenceAction", args));

        if(wait){
            
	        AbstractPropertyCondition conditions[] = new AbstractPropertyCondition[1];
	        // The only good condition is CLEAR. This performActionAndWait call gets no bad
	        // conditions, unlike the other send methods, but the error handler below does get
	        // them.
	        conditions[0] = new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", clearState);
	        lock = new ConditionLock();
	        
            if( perfTrace.isEnabled(1) )
            {
                perfTrace.reportTimer(1,sessionID,"forceLogoff",">>>Sending signon key to application." );
            }        
	        retVal = lock.performActionAndWait("wait-for-state-OVERRIDE", keySequenceAction, conditions, getTimeout());
	
			if (retVal < 0) {
				errorHandler = new AEFErrorHandler("There was an error in SAForcedLogoffActionImpl.sendSpecsoToOverrideSequence()");
	            retVal = errorHandler.handleError(lock, keySequenceAction, conditions, 
	                    BadConditionsImpl.getInstance().getBadConditions(), 
	                    getTimeout(),retVal);
	            // A result that is still negative after error handling ends the call: every
	            // exception the handler gathered is logged and thrown, so the waiting path never
	            // returns a negative value.
	            if (retVal < 0) {
	                tempAEFMessage.setMessage("There was an exception in SAForcedLogoffActionImpl.sendSpecsoToOverrideSequence()");
	                log.error (tempAEFMessage, errorHandler.getAllExceptions());
	                throw errorHandler.getAllExceptions();
	            }            
			}
        }
        else {
        	// Without waiting, the keys are sent once and retVal stays at -1.
        	keySequenceAction.performAction();
        }
        
        if( perfTrace.isEnabled(1) )
        {
           perfTrace.reportTimer(1,sessionID,"forceLogoff","<<<Signon key processed by application." );
        }        
        
        if(log.isTraceEnabled()) {
            tempAEFMessage.setMessage ("-Exit SAForcedLogoffActionImpl.sendSpecsoToOverrideSequence().");
            log.trace (tempAEFMessage);
        }

        return retVal;
    }
    
    
    /**
     * <code>sendClearSequence</code> does a clear sequence and back to main.
     * 
     * @param wait whether to wait for the resulting state
     * @return int the return of the lock
     * @throws AEFException inherited
     */
    public int sendClearSequence(boolean wait) throws AEFException {
        if(log.isTraceEnabled()) {
            tempAEFMessage.setMessage("+Enter SAForcedLogoffActionImpl.sendClearSequence().");
            log.trace(tempAEFMessage);
        }

        int retVal = -1;
        
        AEFErrorHandler errorHandler = null;

        args.clear();
        args.put("SEQUENCE_ID", "clear-error");
        keySequenceAction = (AEFAction) AEFActionImpl.actionFactory.makeAction (new ActionRequest("SimpleKeySequenceAction", args));
        

        if(wait){
	        // MAIN, ID and OVERRIDE are all good outcomes, so the caller has to read the state
	        // afterwards to know which one was reached.
	        AbstractPropertyCondition conditions[] = new AbstractPropertyCondition[3];
	        conditions[0] = new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", mainState);
	        conditions[1] = new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", idState);
	        conditions[2] = new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", overrideState);
	        lock = new ConditionLock();
	        
            if( perfTrace.isEnabled(1) )
            {
                perfTrace.reportTimer(1,sessionID,"forceLogoff",">>>Sending clear key to application." );
            }        
	        retVal = lock.performActionAndWait("wait-for-state-main", keySequenceAction, conditions, 
	            BadConditionsImpl.getInstance().getBadConditions(), getTimeout());
	
			if (retVal < 0) {
				errorHandler = new AEFErrorHandler("There was an error in SAForcedLogoffActionImpl.sendClearSequence()");
	            retVal = errorHandler.handleError(lock, keySequenceAction, conditions, 
	                    BadConditionsImpl.getInstance().getBadConditions(), 
	                    getTimeout(),retVal);
	            // As in sendSpecsoToOverrideSequence, a negative result after error handling is
	            // thrown, not returned.
	            if (retVal < 0) {
	                tempAEFMessage.setMessage("There was an exception in SAForcedLogoffActionImpl.sendClearSequence()");
	                log.error (tempAEFMessage, errorHandler.getAllExceptions());
	                throw errorHandler.getAllExceptions();
	            }            
			}
           
			
        }
        else {
        	// Here too, retVal stays at -1 when wait is false.
        	keySequenceAction.performAction();
        }
        
        if( perfTrace.isEnabled(1) )
        {
           perfTrace.reportTimer(1,sessionID,"forceLogoff","<<<Clear key processed by application." );
        }        
        
        
        if(log.isTraceEnabled()) {
            tempAEFMessage.setMessage ("-Exit SAForcedLogoffActionImpl.sendClearSequence().");
            log.trace(tempAEFMessage);
        }

        return retVal;
    }
    
    
    
    /**
     * <code>sendSignoffSequence</code> performs the signoff sequence.
     * 
     * @return int the return of the lock
     * @throws AEFException inherited
     */
    public int sendSignoffSequence() throws AEFException {

        int retVal = -1;
        
        AEFErrorHandler errorHandler = null;

        // Sends only logoff2, the second half of sendLogoffSequence, for an application already in
        // REPEAT_SIGNOFF substate; unlike the other send methods it writes no trace lines or perf
        // timer marks.
        args.clear();
        args.put("SEQUENCE_ID", "logoff2");
        keySequenceAction = (AEFAction) AEFActionImpl.actionFactory.makeAction (new ActionRequest("SimpleKeySequenceAction", args));

        Condition goodConditions[] = new Condition[1];
        goodConditions[0] = new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", idState);

        lock = new ConditionLock();
		retVal = lock.performActionAndWait("wait-for-id-state", keySequenceAction, goodConditions,
				BadConditionsImpl.getInstance().getBadConditions(), getTimeout());
		// A negative result after the error handler is returned, not thrown, so performAction
		// carries on and judges progress from the state in its later checks.
		if (retVal < 0) {
			errorHandler = new AEFErrorHandler("Send Repeat Logoff Sequence Error");
            retVal = errorHandler.handleError(lock, keySequenceAction, goodConditions, 
                    BadConditionsImpl.getInstance().getBadConditions(), getTimeout(),retVal);
        }

        return retVal;
    }
    
    


    /**
     * <code>initializeStates</code> looks up the state and substate names used by this action.
     */
    private void initializeStates(){
        if(log.isTraceEnabled()) {
            tempAEFMessage.setMessage ("+Enter SAForcedLogoffActionImpl.initializeStates().");
            log.trace (tempAEFMessage);
        }

        //Setup states
		clearState = State.getState("CLEAR");
		// Each name comes from State.getState, so performAction compares getCurrentState against
		// what that lookup returns for these keys rather than against the literal keys.
		idState = State.getState("ID");
		passwordState = State.getState("PASSWORD");
		soPasswordState = State.getState("SO_PASSWORD");
		securedState = State.getState("SECURED");
		overrideState = State.getState("OVERRIDE");
		mainState = State.getState("MAIN");
		standaloneState = State.getState("STANDALONE");
		autoSignState = State.getState("AUTOSIGN");
		enterState = State.getState("ENTER");
		
        // The one substate used here marks a logoff that needs the logoff2 keys sent a second
        // time.
        repeatSignoffSubstate = Substate.getSubstate("REPEAT_SIGNOFF");
        
        if(log.isTraceEnabled()) {
            tempAEFMessage.setMessage ("-Exit SAForcedLogoffActionImpl.initializeStates().");
            log.trace (tempAEFMessage);
        }
    }
	
    /**
     * The handleError method sends the clear-error sequence through the error handler and waits
     * for the MAIN, ID or OVERRIDE state.
     * 
     * @return int
     * 
     * @throws AEFException AEFException
     */
    public int handleError() throws AEFException{
        if(log.isTraceEnabled()) {
            tempAEFMessage.setMessage ("+Enter SAForcedLogoffActionImpl.handleError().");
            log.trace (tempAEFMessage);
        }
        
        int retVal = -1;
        
        AEFErrorHandler errorHandler = null;

        args.clear();
        args.put("SEQUENCE_ID", "clear-error");
        keySequenceAction = (AEFAction) AEFActionImpl.actionFactory.makeAction (new ActionRequest("SimpleKeySequenceAction", args));
        
        // These are the same three good states as in sendClearSequence.
        AbstractPropertyCondition conditions[] = new AbstractPropertyCondition[3];
        conditions[0] = new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", mainState);
        conditions[1] = new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", idState);
        conditions[2] = new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", overrideState);
        lock = new ConditionLock();
        
        // Unlike the send methods, the keys go straight to the error handler with the starting
        // retVal of -1 as the prior result, with no first performActionAndWait.
        errorHandler = new AEFErrorHandler("There was an error in SAForcedLogoffActionImpl.handleError()");
        retVal = errorHandler.handleError(lock, keySequenceAction, conditions, 
                BadConditionsImpl.getInstance().getBadConditions(), 
                getTimeout(),retVal);
        
        // A negative result throws everything the handler gathered; otherwise the non-negative
        // result is returned.
        if (retVal < 0) {
            tempAEFMessage.setMessage("There was an exception in SAForcedLogoffActionImpl.handleError()");
            log.error (tempAEFMessage, errorHandler.getAllExceptions());
            throw errorHandler.getAllExceptions();
        }
        
        if(log.isTraceEnabled()) {
            tempAEFMessage.setMessage ("-Exit SAForcedLogoffActionImpl.handleError().");
            log.trace (tempAEFMessage);
        }
        
        return retVal;
    }


	/**
	 * The <code>keySequenceAction</code> is a simple utility variable to hold the 
	 * key sequence necessary to log off of the system.
	 */
	protected AEFAction keySequenceAction = null;
	
	/**
	 * The <code>lock</code> is the condition lock used to complete the action.
	 */
    protected ConditionLock lock = null;

    /**
     * State names filled by initializeStates and compared case-insensitively with getCurrentState;
     * all of them are null until it runs.
     */
    protected String idState = null;
    protected String clearState = null;
    protected String passwordState = null;
    protected String soPasswordState = null;
    protected String securedState = null;
    protected String overrideState = null;
    protected String mainState = null;
    protected String standaloneState = null;
    protected String autoSignState = null;
    protected String enterState = null;
    
    /**
     * Substate name compared with getCurrentSubstate to detect the two-part logoff.
     */
    protected String repeatSignoffSubstate = null;

    /**
     * Holds the class object for the logger; it is looked up by name when the logger below is
     * created.
     */
    static Class selfClass;
    /**
     * Static fields are set in order, so selfClass is still null here and classForName runs once
     * when the class is loaded.
     */
    private static Log log = 
        LogFactory.getLog(selfClass==null?selfClass=classForName("com.ibm.retail.AEF.action.SAForcedLogoffActionImpl"):selfClass);

    /**
     * Turns a ClassNotFoundException into NoClassDefFoundError, an unchecked error that a static
     * field initializer is allowed to throw.
     */
    static Class classForName(String className){
        try { return Class.forName(className); }
        catch (ClassNotFoundException ex){ throw new NoClassDefFoundError(ex.getMessage()); }
    }

}
