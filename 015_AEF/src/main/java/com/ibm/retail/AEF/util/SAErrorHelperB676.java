package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.action.AEFAction;
import com.ibm.retail.AEF.action.SAActionImpl;
import com.ibm.retail.AEF.automation.AbstractCondition;
import com.ibm.retail.AEF.automation.AbstractPropertyCondition;
import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.AndCondition;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.automation.Substate;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFErrorImpl;
import com.ibm.retail.si.util.AEFException;

import java.util.HashMap;

/**
 * Error helper that recovers by sending the "ignoreSuspended" key sequence or by waiting for the
 * operator. The outer exception is dropped only when that recovery succeeds.
 */
public class SAErrorHelperB676 extends SAErrorHelper
{

	static String copyright()
	{
		return "\n\n" +
			"(C) Copyright Example Corp. 2004. All Rights Reserved.\n\n";
	}
	
	public SAErrorHelperB676() throws AEFException
	{
		super();
	}

	public int handleError(
	    ConditionLock lock,
	    AEFAction keySequenceAction,
	    Condition[] goodConditions,
	    Condition[] badConditions,
	    int timeout,
	    int satisfiedCondition)
	{
	    int retVal = 0;
	    int handlingMode = 0;
		
	    setOuterException(
	        new AEFException(
	            "SAErrorHelperB676.handleError(): Error " + getError().getErrorKey() + " was detected.",
				new AEFErrorImpl(getError())));

	    try
	    {
			
	        // Get the Error Handling Mode.
	        handlingMode = getErrorHandlingMode();

	        // Depending upon the Error Handling Mode, the correct method
	        // needs to be called.  If the mode is invalid, an exception
	        // should be thrown.
	        switch (handlingMode)
	        {
				// Clear-immediately mode sends the ignore sequence instead of calling clearError.
				// A false result means the MAIN state was not reached within the action timeout.
				case AEF_CONTINUE_ERROR:
					sleep();
						if (sendIgnoreSuspendedSequence())
						{
							// The error is handled, so drop the outer exception.
							setOuterException(null);
						}
						else
							retVal = -1;
					break;

				// Any non-negative wait result counts as success. The outer exception is cleared
				// only then, while a negative result falls through to -1.
				case AEF_WAIT_FOR_OPERATOR :
					retVal = waitForOperatorToClear();
					// Successful.
					if (retVal >= 0)
					{
						// The error is handled, so drop the outer exception.
						setOuterException(null);
					}
					break;

				// Ignored mode does nothing and returns 0, but leaves the outer exception in
				// place.
				case AEF_FAIL_ERROR :
					break;

				// Invalid Error Handling Mode.
				default:
					throw new AEFException(
						AEFConst.UNSUPPORTED_ERROR_HANDLING_MODE,
						0,
						"An Error Handling Mode of " + handlingMode + " was returned which is not valid.");
			}
		}
	    catch (AEFException e) {
        	// Handle the SI error.
        	// Concatenate this exception with the one that already exists.
            e.appendExceptions(getOuterException());
			// Unlike the B608 helper, the caught exception becomes the new outer exception, with
			// the earlier one appended to it.
			setOuterException(e);
			retVal = -1;
		}
	    
		// If something fatal happened...
		if (retVal < 0)
		{
			retVal = -1;
		}

		// Anything else counts as success.
		else
		{
			retVal = 0;
		}
		return retVal;
	}

	public boolean sendIgnoreSuspendedSequence() throws AEFException
	{
	    boolean retVal = false;
	    
		// Builds a fresh action here, and the lock and action parameters of handleError are not
		// used.
		HashMap args = new HashMap();    		
		ConditionLock lock = null;
		AEFAction keySequenceAction = null;
		
		args.clear();
			
		args.put("SEQUENCE_ID", "ignoreSuspended");
			
		// The sequence counts as done only once POS_STATE equals MAIN; the wait is bounded by the
		// action implementation's timeout.
		AbstractPropertyCondition[] stateConditions = {
			new PropertyEqualsCondition(
				"POS_DEVICE",
				"POS_STATE",
				State.getState("MAIN"))};
			
		AbstractCondition[] wrappedConditions = {
			new AndCondition(stateConditions)};
					
		getActionImplementation();
	    keySequenceAction =
	        (AEFAction) SAActionImpl.actionFactory.makeAction(
	            new ActionRequest("SimpleKeySequenceAction", args));
			
		lock = new ConditionLock();
		
	    // Only a return of exactly 0 from the lock means success. Any other code, including a bad
	    // condition or a timeout, yields false.
	    if (lock.performActionAndWait(
	        "wait-for-password-state",
	        keySequenceAction,
	        wrappedConditions,
	        getActionImplementation().getTimeout()) == 0)
	    {
	        retVal = true;
		}
	    return retVal;
	}

	/**
	 * Waits in two phases, with a timeout of 0 for each. It first waits for MAIN, then for the ID
	 * state, so a stale ID state seen before MAIN cannot count as cleared.
	 */
	public int waitForOperatorToClear() throws AEFException
	{
		// Initialize local variables.
	    ConditionLock lock = new ConditionLock();

	    Condition[] testConditions = {
	    		new PropertyEqualsCondition(
	                "POS_DEVICE",
	                "POS_STATE",
	                State.getState("MAIN"))};
	     	 
	    // Wait for the POS to be in the MAIN state.
	    lock.wait(
	        "wait-for-operator-to-clear",
	        testConditions,
	        0,
	        true);
		
	    Condition[] goodConditions = {
		        new PropertyEqualsCondition(
		            "POS_DEVICE",
		            "POS_STATE",
		            State.getState("ID"))};
		     	 
        Condition[] andConditions = {
			    new PropertyEqualsCondition(
			        "POS_DEVICE",
			        "POS_STATE",
			        State.getState("MAIN")),
				new PropertyEqualsCondition(
					"POS_DEVICE",
					"subState",
					Substate.getSubstate("SELECT_PROCEDURE"))};
		    	
		 // Failure: MAIN state with the SELECT_PROCEDURE substate.
		 Condition[] badConditions = {
		     new AndCondition(andConditions)
		 };
		 
	    // Wait for the POS to reach the ID state.
	    return lock.wait(
	        "wait-for-operator-to-clear",
	        goodConditions,
	        badConditions,
	        0,
	        true);
	}

}
