package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.action.AEFAction;
import com.ibm.retail.AEF.action.AEFActionImpl;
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
import com.ibm.retail.si.util.AEFException;

import java.util.Hashtable;

/**
 * ACEErrorHelperB676
 * This is the B676 specific error helper.
 */
public class ACEErrorHelperB676 extends ACEErrorHelper
{	
    /**
     * Handles error B676 by sending the ignore-suspended key sequence, or by letting the operator
     * clear the error.
     */
    static String copyright()
    {
        return "\n\n(C) Copyright Sample Vendor 2004. All Rights Reserved.\n\n";
    } // static String copyright()

	//-------------------------------------------------------------
	// Constructors
	//-------------------------------------------------------------


	/**
	* ACEErrorHelperB676
	* <br>The constructor for a class of type ACEErrorHelperB676.
	* @throws AEFException
	*/
	public ACEErrorHelperB676()
		throws AEFException
	{
		super();
	}

	/**
	* handleError 
	* <br>This method will use the resolution specified for this error ahd handle the error 
	* either by waiting for an operator to handle the error, by automatically handling the error
	* by having token do it, or by ignoring the error. 
	* @return Zero if the error was handled successfully, -1 otherwise.
	* @param lock The conditon lock that was using when this method was called.
	* @param keySequenceAction The action that was being performed when the error was detected.
	* @param goodConditions The good conditions of the action that was performed when the error was detected
	* @param badConditions The bad conditions of the action that was performed when the error was detected
	* @param timeout The timeout of the action that was performed when the error was detected.
	* @param satisfiedCondition The condition that was satisfied.
	* @see ConditionLock
	*/
	public int handleError(
		ConditionLock lock,
		AEFAction keySequenceAction,
		Condition[] goodConditions,
		Condition[] badConditions,
		int timeout,
		int satisfiedCondition)
	{

		final String METHOD_NAME = "handleError()";

		int retVal = 0;
		int handlingMode = 0;
		
		this.setOuterException(
			new AEFException(
				getError().getErrorCode(),
				getError().getExtendedErrorCode(),
				"ACEErrorHelperB676." + METHOD_NAME + ": Error " + getError().getErrorKey() + " was detected.  " + getError().toString(),
				getError().getErrorKey()));
			
		try {
			
			handlingMode = this.getErrorHandlingMode();
			
			switch(handlingMode) {
				
				
				case AEF_CONTINUE_ERROR:
					// Success needs both ALLKEYS and REPEAT_SIGNOFF together; see
					// sendIgnoreSuspendedSequence.
					if (this.sendIgnoreSuspendedSequence() == true) {
						this.setOuterException(null);
					} else {
						retVal = -1;
					}
					break;
												
			
				case AEF_WAIT_FOR_OPERATOR:					
					//Unlock the workstation and let the operator clear the error.
					this.setInputDevicesLocked(false);
					
					// The outer exception is kept when the result is negative; the result itself
					// is normalised to -1 below.
					retVal = this.waitForOperatorToClear();
					if (retVal >= 0) {
						this.setOuterException(null);
					}
					break;
									
				case AEF_FAIL_ERROR:
				//Take no action for this error.
					break;
							
				default:
					throw new AEFException(
					AEFConst.UNSUPPORTED_ERROR_HANDLING_MODE,
					0,					
					"An Error Handling Mode of " + handlingMode + " was returned which is not valid.",
						getError().getErrorKey());								
			}
		
		} catch (AEFException aefe) {
			aefe.appendExceptions(this.getOuterException());
			this.setOuterException(aefe);
			retVal = -1;
		} finally {
			
			try {			
				// Always runs, so input devices unlocked in mode 2 are reset even when the wait
				// throws.
				this.resetInputDevices();					
			} catch (AEFException aefe) {
				aefe.appendExceptions(this.getOuterException());
				this.setOuterException(aefe);
				// Logs through the parent's logger, since this class declares no logger of its
				// own.
				if (ErrorHelperImpl.log.isWarnEnabled()) {
					tempAEFMessage.setMessage("There was an AEF exception thrown in handleError of ACEErrorHelperB676 for error " + this.getError().getErrorKey() + ".");
					ErrorHelperImpl.log.warn(tempAEFMessage, aefe);
				}
			} // try catch
		}
			
		//Negative return codes are failures, everything else is success
		if (retVal < 0) {
			retVal = -1;
		} else {
			retVal = 0;
		}	
			
		return retVal;
	}
	
	/**
	 * sendIgnoreSuspendedSequence
	 * <br>
	 * This method will send the ignore suspended key sequence and wait for the
	 * ALLKEYS state with the REPEAT_SIGNOFF substate.
	 *
	 * @return boolean true if the ALLKEYS state was reached, false=failure
	 * @throws AEFException
	 */	
	public boolean sendIgnoreSuspendedSequence()
	throws AEFException {
		boolean retVal = false;
		Hashtable params = new Hashtable();
		ConditionLock lock = null;
		AEFAction action = null;
	
		params.clear();
		params.put("SEQUENCE_ID", "ignoreSuspended");
		// Both leaf conditions must hold at the same time, through AndCondition; ALLKEYS with any
		// other substate does not end the wait.
		AbstractPropertyCondition[] leafConditions = {new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", State.getState("ALLKEYS")),
								   new PropertyEqualsCondition("POS_DEVICE", "subState", Substate.getSubstate("REPEAT_SIGNOFF"))};
												
		AbstractCondition[] goodConditions = {new AndCondition(leafConditions)};

		action = (AEFAction)AEFActionImpl.actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", params));
		lock = new ConditionLock();
	
		// This call passes no bad conditions, so only the timeout or a match ends the wait.
		if (lock.performActionAndWait("wait-for-allkeys-state", action, goodConditions, getActionImplementation().getTimeout()) == 0) {
		
			retVal = true;
		}
		
		return retVal;
	}


	
	//------------------------------------------------------------------
	// Methods used to support the B676 error
	//------------------------------------------------------------------

	
	/**
	 * waitForOperatorToClear
	 * <br>
	 * This method will wait until the operator clears the error.
	 *
	 * @return int Zero if the operator cleared the error.
	 * @throws AEFException
	 */	
	public int waitForOperatorToClear()
	throws AEFException {
		ConditionLock lock = new ConditionLock();
		Condition[] goodConditions = new Condition[1];
		Condition[] testConditions = new Condition[1];
		Condition[] badConditions = new Condition[1];
	
	
		//Wait until the POS state is MAIN.
		testConditions[0] = new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", State.getState("MAIN"));
		// The first wait blocks with a timeout of 0 until MAIN is reached, and its return value is
		// discarded.
		lock.wait("wait-for-operator-to-clear", testConditions, 0, true);
		
		//The ID state means success; the MAIN state with the SELECT_PROCEDURE substate means failure.
		goodConditions[0] = new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", State.getState("ID"));
		
		Condition[] andConditions = {
								   new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", State.getState("MAIN")),
								   new PropertyEqualsCondition("POS_DEVICE", "subState", Substate.getSubstate("SELECT_PROCEDURE"))};		
		// Reaching MAIN with SELECT_PROCEDURE is the failure signal; MAIN with any other substate
		// keeps waiting.
		badConditions[0] = new AndCondition(andConditions);
						
		// The outcome of this second wait alone decides the result; the caller treats a negative
		// value as failure.
		return lock.wait("wait-for-operator-to-clear", goodConditions, badConditions, 0, true);

	}

}
