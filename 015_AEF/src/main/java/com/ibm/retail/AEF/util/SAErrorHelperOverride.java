/*
 * Resolves an override error raised during an automated POS action, according to the mode from
 * getErrorHandlingMode(). In continue mode it first clears errors with its own looping clearError,
 * then answers an operator or manager override prompt automatically, backing out with a
 * clear-error key sequence when that fails. In wait-for-operator mode it unlocks the input
 * devices, waits for a person to clear the error, reads the override outcome substate and restores
 * the lock. The outer exception set at entry carries the error to the caller, and each success
 * path resets it to null.
 */
package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.action.AEFAction;
import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.AndCondition;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.PropertyNotEqualsCondition;
import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.automation.Substate;
import com.ibm.retail.AEF.factory.FactoryImpl;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.AEF.workstation.Workstation;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFError;
import com.ibm.retail.si.util.AEFErrorImpl;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SAErrorHelperOverride extends SAErrorHelper {
	
	/**
	 *	Gets the copyright notice of this class.
	 */
	static String copyright() {
		return( "\n\n(C) Copyright Example Retail Software 2004. All Rights Reserved.\n\n" );
	}

	public SAErrorHelperOverride() throws AEFException {
	}
	
	/**
	 *	Gets your operator/manager to clear the error.
	 */
	public int handleError(ConditionLock lock, AEFAction keySequenceAction, Condition[] goodConditions, Condition[] badConditions, int timeout, int satisfiedCondition) {
		int retVal = 0;
	
		int handlingMode = 0;
		
		setOuterException( new AEFException (
			"SAErrorHelperOverride.handleError(): Override Error " + getError().getErrorKey() + " was detected.",
			new AEFErrorImpl( getError() ) ));
		
		try {
			handlingMode = getErrorHandlingMode();
	
			switch (handlingMode) {
				case AEF_CONTINUE_ERROR: {
					sleep();
					
					// retVal keeps the result of the looping clearError below, so a successful
					// automatic override still ends in -1 if that clear returned -1.
					retVal = clearError();

					// An override is attempted only while the POS is still in the OVERRIDE state
					// after clearing; any other state counts as failure.
					if ( getActionImplementation().getCurrentState().equals( State.getState("OVERRIDE") ) ) {
						//	Tolerate a possible promptback.
						String[] states = { Substate.getSubstate("EXPECTING_OPERATOR_OVERRIDE"), Substate.getSubstate("EXPECTING_MANAGER_OVERRIDE") };
						try {
							// A timeout here is ignored because the next checks read the current
							// substate directly and fall to failure if neither prompt appeared.
							waitForSubStates( states );
						} catch ( AEFException aefe ) {
						}

						//	Handle EXPECTING_MANAGER and EXPECTING_OPERATOR.
						if ( getActionImplementation().getCurrentSubstate().equals( Substate.getSubstate("EXPECTING_MANAGER_OVERRIDE") ) ) {
							if ( sendAutomaticManagerOverride() ) {
								setOuterException( null );
							}
							else {
								// The key sequence backs the POS out of the unanswered manager
								// prompt; its boolean result is not used, and failure is returned
								// either way.
								sendClearManagerOverride();
								retVal = -1;
							}
						} else if ( getActionImplementation().getCurrentSubstate().equals( Substate.getSubstate("EXPECTING_OPERATOR_OVERRIDE") ) ) {
							if ( sendAutomaticOperatorOverride() ) {
								setOuterException( null );
							}
							else {
								sendClearOperatorOverride();
								retVal = -1;
							}
						}
						else {
							retVal = -1;
						}
					}
					else {
						retVal = -1;
					}
				}
				break;
				case AEF_WAIT_FOR_OPERATOR: {
					//	Unlock keyboard (if locked) to allow cashier to respond.
					Workstation workstation = null;
					try {
						// If the session lookup throws, workstation stays null, and both unlocking
						// and relocking are skipped.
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
							SessionContext.getSession().getWorkstation().setInputDevicesLocked(false);
						}
					} 
					catch (RemoteException re) {
						// Cannot check if lock is on, just do nothing
					}
		
					retVal = waitForOperatorToClear();

					waitForStateChange(State.getState("CLEAR"));
					
					// If the POS has already left OVERRIDE, retVal keeps the result of
					// waitForOperatorToClear.
					if ( getActionImplementation().getCurrentState().equals( State.getState("OVERRIDE") ) ) {
						//	Wait a bit for success or cancelled promptbacks.
						String[] states = { Substate.getSubstate("MGR_OVERRIDE_SUCCESS"), Substate.getSubstate("MRG_OVERRIDE_CANCEL"),
							Substate.getSubstate("OPR_OVERRIDE_SUCCESS"), Substate.getSubstate("OPR_OVERRIDE_CANCEL")};
						int overrideOutcome = -1;
						try {
							overrideOutcome = waitForSubStates( states, 0 );
						}
						catch ( AEFException aefe ) {
						}
						
						// Indexes 1 and 3 are the two cancel substates in the array above. Any
						// other value, including -1 when no substate was seen within the wait,
						// counts as success.
						if ( (overrideOutcome == 1) || (overrideOutcome == 3) ) {
							retVal = -1;
						}
						else {
							setOuterException( null );
							retVal = 0;
						}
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
	
	/**
	 * Retries the base clearError while each failure shows a new error key, chaining an exception
	 * for each new key onto the outer exception. For example, if clearing key A fails and the
	 * fresh snapshot shows B, an exception for B is chained and B is tried next. If that also
	 * fails and the snapshot is still B, the loop stops with -1.
	 */
	public int clearError() 
		throws AEFException {
		
		int retVal = 0;
		boolean moreErrors = true;
		
		// The factory-built error object serves as the snapshot of the current error, and a fresh
		// one is built after each failed clear.
		AEFError errorNow = (AEFError)FactoryImpl.createObject("AEFErrorImpl");
		AEFError errorLast = null;						
		AEFException tempException = null;
		
		while (moreErrors) {
			if ( log.isDebugEnabled() ) {
				log.debug("Trying to clear error: " + errorNow.getErrorKey() );
			}
		
			if ( super.clearError() < 0 ) {
				//	The error was not cleared.  Let's find out why...
				errorLast = errorNow;

				//	Grab the current error.
				errorNow = (AEFError)FactoryImpl.createObject("AEFErrorImpl");
				
				// A different key means that clearing revealed another error, so the loop
				// continues. The same key means no progress, which ends the loop.
				if ( ! errorNow.getErrorKey().equals(errorLast.getErrorKey()) ) {
					tempException = new AEFException( errorNow.getErrorCode(),
						errorNow.getExtendedErrorCode(),
						"SAErrorHelperOverride.clearError(): Override Error " + errorNow.getErrorKey() + " was detected.  " + errorNow.toString(),
						errorNow.getErrorKey() );
					tempException.appendExceptions(getOuterException());
					setOuterException( tempException );
				}
				else {
					moreErrors = false;
					retVal = -1;
				}
			}
			else {
				moreErrors = false;
				retVal = 0;
			}
		}
		
		return retVal;
	}
	
	/**
	 * Sends the clear-error key sequence and waits until the substate is no longer
	 * EXPECTING_MANAGER_OVERRIDE and the POS state is no longer OVERRIDE. Both must hold, because
	 * of the AndCondition. It uses the shared bad conditions and the action's timeout.
	 */
	public boolean sendClearManagerOverride() 
		throws AEFException {
			
		boolean retVal = false;
		HashMap args = new HashMap();
		
		ConditionLock lock = null;

		args.clear();
		args.put("SEQUENCE_ID", "clear-error");
		AEFAction keySequenceAction = (AEFAction)getActionImplementation().actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", args));
		
		Condition[] andConditions = { 
			new PropertyNotEqualsCondition("POS_DEVICE","subState",Substate.getSubstate("EXPECTING_MANAGER_OVERRIDE")), 
			new PropertyNotEqualsCondition("POS_DEVICE","POS_STATE",State.getState("OVERRIDE")) };
		Condition[] goodConditions = { new AndCondition(andConditions) };
		
		lock = new ConditionLock();
		
		// Only a result of 0 from performActionAndWait counts as success.
		if (lock.performActionAndWait("wait-for-next-state-and-substate-after-OVERRIDE-state-and-manager-override-substate", 
				keySequenceAction, 
				goodConditions, 
				BadConditionsImpl.getInstance().getBadConditions(), 
				getActionImplementation().getTimeout()) == 0) {
					
			retVal = true;
		}
		else {
			retVal = false;
		}

		return retVal;						
	}
	
	
	/**
	 * Same as the manager variant, except that the wait is for the substate to leave
	 * EXPECTING_OPERATOR_OVERRIDE.
	 */
	public boolean sendClearOperatorOverride() 
		throws AEFException {
			
		boolean retVal = false;
		HashMap args = new HashMap();
		ConditionLock lock = null;

		args.clear();
		args.put("SEQUENCE_ID", "clear-error");
		AEFAction keySequenceAction = (AEFAction)getActionImplementation().actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", args));

		Condition[] andConditions = { 
			new PropertyNotEqualsCondition("POS_DEVICE","subState",Substate.getSubstate("EXPECTING_OPERATOR_OVERRIDE")), 
			new PropertyNotEqualsCondition("POS_DEVICE","POS_STATE",State.getState("OVERRIDE")) };
		Condition[] goodConditions = { new AndCondition(andConditions) };

		lock = new ConditionLock();
		
		if (lock.performActionAndWait("wait-for-next-state-and-substate-after-OVERRIDE-state-and-operator-override-substate", 
				keySequenceAction, 
				goodConditions, 
				BadConditionsImpl.getInstance().getBadConditions(), 
				getActionImplementation().getTimeout()) == 0) {
					
			retVal = true;
		}
		else {
			retVal = false;
		}

		return retVal;						
	}
	
	private static Log log = LogFactory.getLog(SAErrorHelperOverride.class);
}
