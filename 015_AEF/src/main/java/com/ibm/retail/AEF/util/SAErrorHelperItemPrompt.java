package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.action.AEFAction;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.automation.Substate;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.AEF.workstation.Workstation;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFErrorImpl;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *	This class can be used to help handle exception handling during an item prompt.
 */
public class SAErrorHelperItemPrompt extends SAErrorHelper {

	/**
	 *	Gets the copyright notice of this class.
	 */
	static String copyright() {
		return( "\n\n(C) Copyright Example Retail Software 2004. All Rights Reserved.\n\n" );
	}

	public SAErrorHelperItemPrompt() throws AEFException {
	}

	/**
	 *	Gets your operator/manager to clear the error.
	 */
	public int handleError(ConditionLock lock, AEFAction keySequenceAction, Condition[] goodConditions, Condition[] badConditions, int timeout, int satisfiedCondition) {
		// Result codes are negative for failure; the tail of the method folds every result to -1
		// or 0.
		int retVal = 0;
	
		int handlingMode = 0;
		
		// The outer exception is set before any handling, so it is reported unless a path clears
		// it to null after the prompt is known to be satisfied.
		setOuterException( new AEFException (
			"SAErrorHelperItemPrompt.handleError(): Prompt Error " + getError().getErrorKey() + " was detected.",
			new AEFErrorImpl( getError() ) ));
		
		try {
			handlingMode = getErrorHandlingMode();
	
			// Mode 1 clears the prompt automatically, mode 2 waits for the cashier, mode 3 does
			// nothing and still returns 0, and any other value fails with -183.
			switch (handlingMode) {
				case AEF_CONTINUE_ERROR: {
					sleep();
					
					clearError();
					
					waitForStateChange(State.getState("CLEAR"));
					String[] states = { Substate.getSubstate("PRICE_NEEDED"), Substate.getSubstate("WEIGHT_NEEDED"), Substate.getSubstate("QUANTITY_NEEDED") };
					
					try {
						//	Wait a bit for a promptback if needed.
						waitForSubStates( states );
						// Only reached when a price, weight or quantity promptback appears; a wait
						// that throws AEFException skips this second clear.
						clearError(true);
					}
					catch ( AEFException aefe ) {
					}
					
					// Mode 1 always reports failure, even when both clears succeed, and the outer
					// exception stays set.
					retVal = -1;
				}
				break;
				case AEF_WAIT_FOR_OPERATOR: {
					//	Unlock keyboard (if locked) to allow cashier to respond.
					Workstation workstation = null;
					try {
						workstation = SessionContext.getSession().getWorkstation();
					} 
					catch (RemoteException re) {
					}
		
					boolean inputLocked = false;
					
					try {
						if ( workstation != null ) {
							inputLocked = workstation.getInputDevicesLocked();
						}
						
						if (inputLocked) {
							// Unlocks through a fresh session lookup rather than the workstation
							// already held; inputLocked stays true only if the lock was seen.
							SessionContext.getSession().getWorkstation().setInputDevicesLocked(false);
						}
					} 
					catch (RemoteException re) {
						// Cannot check if lock is on, just do nothing
					}
		
					// The result is replaced by the promptback outcome below, so it only names the
					// mode 2 step order.
					retVal = waitForOperatorToClear();
	
					waitForStateChange(State.getState("CLEAR"));
					
					//	Wait a bit for success or cancelled promptbacks.
					String[] states = { Substate.getSubstate("ITEM_PROMPT_SATISFIED"), Substate.getSubstate("ITEM_PROMPT_CANCELED") };
					int promptOutcome = -1;
					try {
						// Index 0 is ITEM_PROMPT_SATISFIED; 1 (canceled) or -1 (no substate
						// reached, or the wait threw) both count as failure.
						promptOutcome = waitForSubStates( states, 0 );
					}
					catch ( AEFException aefe ) {
					}
	
					if (promptOutcome == 0) {
						setOuterException( null );
						retVal = 0;
					}
					else {
						retVal = -1;
					}
					
					//	Lock keyboard again if originally locked.
					if (inputLocked && workstation != null) {
						try {
							workstation.setInputDevicesLocked(true);
						}
						catch (RemoteException re) {
						}
					}
				}
				break;
				case AEF_FAIL_ERROR: {
				}
				break;
				default: {
					throw new AEFException(AEFConst.UNSUPPORTED_ERROR_HANDLING_MODE, 0, "An Error Handling Mode of " + handlingMode + " was returned which is not valid.");
				} 
			}
		} catch (AEFException e) {
			// Chains the original prompt error onto the new exception so both stay visible to the
			// caller.
			e.appendExceptions(getOuterException());
			setOuterException(e);
			
			retVal = -1;
		}
	
		//	Map any negative result to failure, everything else to success.
		if (retVal < 0) {
			retVal = -1;
		} else {
			retVal = 0;
		}
		if ( log.isDebugEnabled() ) {
			log.debug("Leaving handleError for error " + getError().getErrorKey() + ".");
			log.debug("The return code was " + retVal + ".");
			log.debug("The Error Handling mode used was " + handlingMode + ".");
		}
		return retVal;
	}
	
	private static Log log = LogFactory.getLog(SAErrorHelperItemPrompt.class);
}
