/*
 * Drives the point-of-sale application back to its operator ID state, voiding any transaction in
 * progress and clearing errors on the way. performAction voids a sales, non-sales or open
 * transaction first. It then calls initializeStates to fill the state-name fields, which every
 * later check and every condition built in sendClearSequence, sendSignoffSequence and handleError
 * reads. Next it makes up to two passes over the repeat-signoff, main, enter, clear and ID checks,
 * and finally blocks until the ID state is reached. Each key sequence is built through the shared
 * args map and actionFactory, then run under a fresh ConditionLock, with AEFErrorHandler as the
 * recovery step when a wait fails.
 */
package com.ibm.retail.AEF.action;

import com.ibm.retail.AEF.automation.AbstractPropertyCondition;
import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.ObjectDetector;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.automation.Substate;
import com.ibm.retail.AEF.automation.Transaction;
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
 * Relies on the inherited args, actionFactory and automationProvider. The action, lock and state
 * fields below are reassigned on every step, so one instance should not run several of these
 * methods at the same time.
 */
public class ACEForcedLogoffActionImpl extends ACEActionImpl
{
	static String copyright() {
		return "\n\n(C) Copyright Northwind Retail 2004. All Rights Reserved.\n\n";
	}
/*
 * Forces the POS application back to the operator ID state, voiding any
 * transaction in progress and clearing errors on the way.
 */
	public ACEForcedLogoffActionImpl(ActionRequest request) throws AEFException
	{
		super(request);
	}


	/**
	 * Always returns null on success. AEFExceptions other than timeouts inside the reset loop
	 * propagate unchanged, and a RemoteException from any provider call ends the action as an
	 * AEFException.
	 */
	public Object performAction() throws AEFException
    {
		super.performAction();
		
		boolean salesTranInProgress = false;
		boolean nonSalesTranInProgress = false;

		Transaction trans = null;
		ObjectDetector detector = null;

        if (log.isDebugEnabled())
            log.debug("ACEForcedLogoffActionImpl.performAction Started.");
        
		checkForSpecialSignon();

		// this is used to nuke any potentially lingering transaction
		try
		{
		    trans = automationProvider.getTransaction();
			
			// Test to see if a transaction is in progress.  If it is, void it.

		    salesTranInProgress = getBooleanProviderProperty( "WORKSTATION_STATUS", "SALES_TRANSACTION_IN_PROGRESS");
		    nonSalesTranInProgress = getBooleanProviderProperty( "WORKSTATION_STATUS", "NONSALES_TRANSACTION_IN_PROGRESS");
			// Voids if either workstation flag is true or the provider still returns a transaction
			// object. For example, both flags false but a non-null trans still triggers the void.
			if (salesTranInProgress || nonSalesTranInProgress  || trans != null)
		    {
				automationProvider.voidCurrentTransaction();
		    }

		    // Must run before the loop: until it runs, the state fields are null, and
		    // equalsIgnoreCase(null) is false, so no branch would ever match.
		    initializeStates();
		    // Every check re-reads the current state, so one pass can chain, for example MAIN to
		    // ENTER to CLEAR to ID. The second pass covers a state reached only after the first
		    // pass's steps. Reaching ID breaks out early.
		    for (int i=0; i<2; i++)  // try twice
		    {
		        // check for repeat logoff substate
		        if (getCurrentSubstate().equalsIgnoreCase(theRepeatSignoffSubstate)) 
		        {
		            try
	                {
		                sendSignoffSequence();
	                }
		            catch (AEFException e)
	                {
		                // timeouts are ignored after this point
		                if (e.getErrorCode() != AEFConst.OPERATION_TIMEOUT)
	                        throw e;
		                if (log.isDebugEnabled())
		                    log.debug("ACEForcedLogoffActionImpl.performAction timeout during sendSignoffSequence().");
	                }
		        }
		        // check for main state and logoff if present
		        if (this.getCurrentState().equalsIgnoreCase(theMainState)) 
		        {
		            try
	                {	
		                // A timeout here leaves the application in whatever state it reached, and
		                // the checks that follow in the same pass pick it up.
		                automationProvider.logoff();
	                }
		            catch (AEFException e)
	                {
		                // timeouts are ignored after this point
		                if (e.getErrorCode() != AEFConst.OPERATION_TIMEOUT)
	                        throw e;
		                if (log.isDebugEnabled())
		                    log.debug("ACEForcedLogoffActionImpl.performAction timeout during sendLogoffSequence().");
	                }
		        }
		        // check for entering teller/owner/etc string, and wait for state change if present
		        if (getCurrentState().equalsIgnoreCase(theEnterState)) 
		        {
		            try
	                {
		                // Waits only for the application to leave the enter state, whatever state
		                // it moves to. The clear and ID checks below then handle the result.
		                waitForStateChange(theEnterState);
	                }
		            catch (AEFException e)
	                {
		                // timeouts are ignored after this point
		                if (e.getErrorCode() != AEFConst.OPERATION_TIMEOUT)
	                        throw e;
		                if (log.isDebugEnabled())
		                    log.debug("ACEForcedLogoffActionImpl.performAction timeout during waitForStateChange().");
	                }
		        }		           
		        // check for clear error and clear it if there
		        if (getCurrentState().equalsIgnoreCase(theClearState)) 
		        {
		            try
	                {
		                handleError();
	                }
		            catch (AEFException e)
	                {
		                // timeouts are ignored after this point
		                if (e.getErrorCode() != AEFConst.OPERATION_TIMEOUT)
	                        throw e;
		                if (log.isDebugEnabled())
		                    log.debug("ACEForcedLogoffActionImpl.performAction timeout during handleError().");
	                }
		        }
		        // check for signon state and exit reset loop if present
		        if (getCurrentState().equalsIgnoreCase(theIdState))
		        {
		            break;
		        }
		    }
		    // in case we broke out of the loop, and need to clear
	        if (getCurrentState().equalsIgnoreCase(theClearState)) 
	        {
	            try
                {
	                handleError();
                }
	            catch (AEFException e)
                {
	                // timeouts are ignored after this point
	                if (e.getErrorCode() != AEFConst.OPERATION_TIMEOUT)
                        throw e;
	                if (log.isDebugEnabled())
	                    log.debug("ACEForcedLogoffActionImpl.performAction timeout during handleError().");
                }
	        }
		    // got back to signon -- wait now
	        String[] states = {theIdState};
		    // Unlike the steps above, a timeout here is not caught, so the caller learns that the
		    // ID state was never reached.
		    waitForStates(states);
		}
		catch(RemoteException re)
		{
			log.error("ACEForcedLogoffActionImpl.performAction remote call failed.", re);
			// The error code is always APPLICATION_NOT_IN_PROPER_STATE with detail 0, whichever
			// remote call failed.
			throw new AEFException(AEFConst.APPLICATION_NOT_IN_PROPER_STATE, 0, "ACEForcedLogoffActionImpl.performAction(): " + re.getMessage());
		}
	    
        if (log.isDebugEnabled())
            log.debug("ACEForcedLogoffActionImpl.performAction Ended.");		
		return null;
    }
	
	/*
	 * Sends a clear key sequence to the app
	 */
	public int sendClearSequence( boolean waitFlag ) throws AEFException 
	{
		// Stays -1 when waitFlag is false, because the no-wait branch never sets it.
		int retVal = -1;
		AEFErrorHandler errorHandler = null;
		
		// args is shared with the other key-sequence builders, so it is cleared to keep their
		// earlier keys out of this request.
		args.clear();
	    args.put("SEQUENCE_ID", "clear-error");
		theKeySequenceAction = 
				(AEFAction)(actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", args)));
    
        if (waitFlag)
        {
            // Reaching any one of MAIN, ID or OVERRIDE counts as the clear being accepted.
            AbstractPropertyCondition[] conditions = {
                    new PropertyEqualsCondition(
                    		"POS_DEVICE","POS_STATE",
															theMainState),
                    new PropertyEqualsCondition(
                    		"POS_DEVICE","POS_STATE",
																theIdState),
                    new PropertyEqualsCondition(
                    		"POS_DEVICE","POS_STATE",
																theOverrideState)
            };

        	theLock = new ConditionLock();
            if (perfTrace.isEnabled(1))
                perfTrace.reportTimer(1, sessionID, 
                		"forceLogoff", ">>>Sending clear key to application.");
            retVal = theLock.performActionAndWait(
            		"wait-for-state-main",
            		theKeySequenceAction,
            		conditions,
            		BadConditionsImpl.getInstance().getBadConditions(), 
					getTimeout() );

            // A negative result means the wait failed. The error handler gets one chance to
            // recover, and if its result is still negative, the exceptions it collected are
            // thrown.
            if (retVal < 0)
            {
            	errorHandler = 
            			new AEFErrorHandler(
            					"There was an error in SAForcedLogoffActionImpl.sendClearSequence()");
            	retVal = errorHandler.handleError( theLock, 
            			theKeySequenceAction, conditions, 
            			BadConditionsImpl.getInstance().getBadConditions(), getTimeout(), retVal );
            	if ( retVal < 0 )
            		throw errorHandler.getAllExceptions();
            }
        }
        else 
        {
            // Fires the keys without waiting for any state, so the caller receives -1 and the perf
            // trace below marks the end right away.
            theKeySequenceAction.performAction();
        }

        if (perfTrace.isEnabled(1))
            perfTrace.reportTimer(1, sessionID, "forceLogoff", 
            		"<<<Clear key processed by application.");

        return retVal;
	 }

	/*
	 * Sends a logoff key sequence to the app
	 */
	public int sendSignoffSequence() throws AEFException
	{
		int retVal = -1;
		AEFErrorHandler errorHandler = null;
   
		args.clear();
		args.put("SEQUENCE_ID", "logoff2");

		theKeySequenceAction = (AEFAction) 
					(actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", args) ) );

		// Only the ID state counts as success, unlike the three accepted states used when
		// clearing.
		Condition[] goodConditions = {
				new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", theIdState)
		};

		theLock = new ConditionLock();
		retVal = theLock.performActionAndWait(
				"wait-for-id-state",
				theKeySequenceAction,
				goodConditions,
				BadConditionsImpl.getInstance().getBadConditions(),
				getTimeout());
		if (retVal < 0)
		{
			// let the error handler try to recover
			errorHandler = new AEFErrorHandler(
					"Send Repeat Logoff Sequence Error");
			// Unlike sendClearSequence and handleError, a still-negative result here is returned
			// rather than thrown. performAction ignores the returned value.
			retVal = errorHandler.handleError(theLock,
					theKeySequenceAction, goodConditions, 
					BadConditionsImpl.getInstance().getBadConditions(), getTimeout(), retVal);
		}

		return retVal;
	}

    /**
     * Creates the various states that are used for this action.
     */
    private void initializeStates()
    {
        // Resolves each state or substate name through State.getState or Substate.getSubstate. The
        // results are what getCurrentState and getCurrentSubstate are compared against, ignoring
        // case.
        theClearState = State.getState("CLEAR");
        theIdState = State.getState("ID");
        thePasswordState = State.getState("PASSWORD");
        theSoPasswordState = State.getState("SO_PASSWORD");
        theSecuredState = State.getState("SECURED");
        theOverrideState = State.getState("OVERRIDE");
        theMainState = State.getState("MAIN");
        theStandaloneState = State.getState("STANDALONE");
        theAutoSignState = State.getState("AUTOSIGN");
        theEnterState = State.getState("ENTER");
        theRepeatSignoffSubstate = Substate.getSubstate("REPEAT_SIGNOFF");
        
    }	 

	/**
	 * Skips a first performActionAndWait and passes the clear-error action, the lock and the three
	 * accepted states straight to AEFErrorHandler with the starting value -1. A negative result is
	 * thrown as the handler's collected exceptions, so a returned value is never negative.
	 */
	public int handleError() throws AEFException
	{    
		int retVal = -1;
		AEFErrorHandler errorHandler = null;
		AbstractPropertyCondition[] conditions;

		args.clear();
	    args.put("SEQUENCE_ID", "clear-error");
		theKeySequenceAction = (AEFAction)
									(actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", args) ) );

		// Same accepted states as in sendClearSequence: MAIN, ID or OVERRIDE.
		conditions = new AbstractPropertyCondition[]{
				new PropertyEqualsCondition(
						"POS_DEVICE", "POS_STATE", theMainState),
				new PropertyEqualsCondition(
						"POS_DEVICE", "POS_STATE", theIdState),
				new PropertyEqualsCondition(
						"POS_DEVICE", "POS_STATE", theOverrideState)
		};
		
		theLock = new ConditionLock();
	    errorHandler = new AEFErrorHandler(
	    		"There was an error in ACEForcedLogoffActionImpl.handleError()");
        retVal = errorHandler.handleError( theLock, theKeySequenceAction, conditions, 
        		BadConditionsImpl.getInstance().getBadConditions(), getTimeout(), retVal);
	    if ( retVal < 0 )
	    	throw errorHandler.getAllExceptions();

		return retVal;    
        
	 }

	// Data members
	protected AEFAction theKeySequenceAction = null;
	/**
	 * Replaced by every send or clear call, so it only ever holds the lock of the most recent
	 * wait.
	 */
	protected ConditionLock theLock = null;
	/**
	 * This and the following state fields stay null until initializeStates runs. Conditions built
	 * before that would compare against null.
	 */
	protected String theIdState = null;
	protected String theClearState = null;
	protected String thePasswordState = null;
	protected String theSoPasswordState = null;
	protected String theSecuredState = null;
	protected String theOverrideState = null;
	protected String theMainState = null;
	protected String theStandaloneState = null;
	protected String theAutoSignState = null;
	protected String theEnterState = null;
	protected String theRepeatSignoffSubstate = null;

	private static Log log = LogFactory.getLog(ACEForcedLogoffActionImpl.class);
}
