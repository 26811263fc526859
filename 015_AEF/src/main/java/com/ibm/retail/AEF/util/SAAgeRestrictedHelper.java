package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.action.AEFAction;
import com.ibm.retail.AEF.action.SAActionImpl;
import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.AndCondition;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
import com.ibm.retail.AEF.automation.PropertyNotEqualsCondition;
import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.automation.Substate;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;
import java.util.HashMap;

/**
 * Handles the age-restricted item prompt according to the configured error handling mode.
 */
public class SAAgeRestrictedHelper extends SAErrorHelper {
	/**
	 * Default constructor.
	 * 
	 * @throws AEFException
	 */
	public SAAgeRestrictedHelper() throws AEFException {
		super();
	}
	
	/**
	 * Routine for handling an error detected during running of an action.
	 * 
	 * @param   lock                  The lock being used to track this condition
	 * @param   keySequenceAction     The action that this routine executed and may run again
	 * @param   goodConditions        The list of conditions to fulfill the keySequenceAction
	 * @param   badConditions         The list of bad conditions associated with the action
	 * @param   timeout               The timeout associated with the action
	 * @param   satisfiedCondition    The condition that was fulfilled
	 * @return  zero if the error was handled, -1 otherwise
	 */
	public int handleError(
		ConditionLock lock,
		AEFAction keySequenceAction,
		Condition goodConditions[],
		Condition badConditions[],
		int timeout,
		int satisfiedCondition) {
		// Before the switch, the outer exception always describes the detected error. Only a path
		// that succeeds clears it.
		int retVal = 0;
		int handlingMode = 0;

		setOuterException(
			new AEFException(
				getError().getErrorCode(),
				getError().getExtendedErrorCode(),
				"SAAgeRestrictedHelper.handleError(): Error "
					+ getError().getErrorKey()
					+ " was detected.  "
					+ getError().toString(),
				getError().getErrorKey()));

		try {
			handlingMode = getErrorHandlingMode();

			switch (handlingMode) {
				// Mode 1 answers the prompt automatically when item.age.restriction is "true", and
				// otherwise clears it and reports failure.
				case AEF_CONTINUE_ERROR :
					{
						// Get the session for the executing thread
						AEFSession session = SessionContext.getSession();

						// Check whether age restricted items are to be handled automatically
						String ageRestrict = session.getPOSAutomationProvider()
							.getProperty("com\\ibm\\retail\\AEF\\automation\\item.age.restriction");
						// A missing property (null) is treated as not "true", so the prompt is
						// cleared and failure is reported.
						if ("true".equalsIgnoreCase(ageRestrict)) {
							// Send the default birthdate to the system
							if (!sendDefaultBirthdateSequence()) {
								retVal = -1;
							} else {
								// Looks like everything was successful, so clear the outer exception
								setOuterException(null);
							}
						} else {
							// Clear the age prompt screen and return failure to the caller
							clearError();
							// The result of the clear sequence is ignored, so this branch returns
							// -1 either way.
							this.sendClearAgePromptSequence();
							retVal = -1;
						}
						break;
					}
				// Mode 2 blocks until an operator brings the device back to EXPECTING_ITEM. Any
				// non-negative wait result counts as handled.
				case AEF_WAIT_FOR_OPERATOR :
					{
						// Since an operator is required to clear the device, wait for the
						// expecting item substate to come up
						retVal = waitForOperatorToHandle();

						if (retVal >= 0) {
							// If the condition was eventually met, clear the outer exception so no failure
							// will be flagged
							setOuterException(null);
						}
						break;
					}
				// Mode 3 leaves the outer exception set, but retVal stays 0, so the method still
				// returns 0.
				case AEF_FAIL_ERROR :
					{
						// A failure is to be flagged, so allow it to occur
						break;
					}
				default :
					{
						throw new AEFException(
							AEFConst.UNSUPPORTED_ERROR_HANDLING_MODE,
							0,
							"An Error Handling Mode of " + handlingMode + " was returned which is not valid.",
							getError().getErrorKey());
					}
			}
		} catch (RemoteException remoteex) {
			retVal = -1;
		} catch (AEFException ae) {
			// Existing outer exception details are chained into the new exception so that neither
			// is lost.
			ae.appendExceptions(getOuterException());
			setOuterException(ae);

			retVal = -1;
		}

		// All results are reduced to just 0 or -1 for callers.
		if (retVal < 0) {
			retVal = -1;
		} else {
			retVal = 0;
		}

		return retVal;

	}
	


	/**
	 * This method will build an action for sending a default birth date to clear 
	 * the age restricted prompt and then wait for the item prompt
	 * 
	 * @return true if the expecting item substate was reached
	 * @throws AEFException
	 */
	public boolean sendDefaultBirthdateSequence() throws AEFException {
		boolean retVal = false;
		HashMap args = new HashMap();
		ConditionLock lock = null;

		// Clear out the current screen message
		clearError();

		// Send an action to dispatch a default birth date
		String defaultDate = "010160";
		args.clear();
		args.put("%0", defaultDate);
		args.put("SEQUENCE_ID", "birthdateEntry");

		// This call's result is discarded and the call is made again when the timeout is read
		// below.
		getActionImplementation();
		AEFAction keySequenceAction = null;
		keySequenceAction = (AEFAction) SAActionImpl.actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", args));

		// Wait for the return to the expecting item sub-state (the successful sequence)
		Condition goodConditions[] =
			{
				new PropertyEqualsCondition(
					"POS_DEVICE",
					"subState",
					Substate.getSubstate("EXPECTING_ITEM"))};

		// Send the birth date request and wait for the expecting item subState
		lock = new ConditionLock();
		// Success means the wait returned 0, either EXPECTING_ITEM reached or no shared bad
		// condition seen first within the action timeout.
		if ((lock.performActionAndWait(
			"wait-for-expecting-item-substate",
			keySequenceAction,
			goodConditions,
			BadConditionsImpl.getInstance().getBadConditions(),
			getActionImplementation().getTimeout())) == 0) {

			retVal = true;
		}

		return retVal;
	}

	/**
	 * This method will clear the age prompt by sending the clear error sequence
	 * 
	 * @return true if the state and substate changed as expected
	 * @throws AEFException
	 */
	public boolean sendClearAgePromptSequence() throws AEFException {
		boolean retVal = false;
		HashMap args = new HashMap();
		ConditionLock lock = null;

		// Send an action to dispatch the clear sequence and wait for the
		// next state
		args.clear();
		args.put("SEQUENCE_ID", "clear-error");
		
		getActionImplementation();
		AEFAction keySequenceAction = null;
		keySequenceAction = (AEFAction) SAActionImpl.actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", args));

		// Wait for a substate other than retry or bypass together with
		// a state other than enter data
		Condition andConditions[] =
			{
				new PropertyNotEqualsCondition(
					"POS_DEVICE",
					"subState",
					Substate.getSubstate("RETRY_OR_BYPASS")),
			new PropertyNotEqualsCondition(
						"POS_DEVICE",
						"POS_STATE",
						State.getState("ENTER_DATA"))};

		Condition goodConditions[] = { new AndCondition(andConditions)};

		// Clear the prompt and wait for the next state
		lock = new ConditionLock();
		if ((lock.performActionAndWait(
				"wait-for-next-state-and-substate-after-ENTER_DATA-state",
			keySequenceAction,
			goodConditions,
			BadConditionsImpl.getInstance().getBadConditions(),
			getActionImplementation().getTimeout())) == 0) {

			retVal = true;
		}

		return retVal;
	}	
	
	
	/**
	 * This method will block until the expecting item substate is detected,
	 * or until the select procedure substate in the main state is detected.
	 *
	 * @return  the result of the wait on the conditions
	 * @throws  AEFException
	 */
	public int waitForOperatorToHandle() throws AEFException {
		ConditionLock lock = new ConditionLock();

		Condition goodConditions[] =
			{
				new PropertyEqualsCondition(
					"POS_DEVICE",
					"subState",
					Substate.getSubstate("EXPECTING_ITEM"))};

		// Fail if the main state with the select procedure substate is reached
		Condition andConditions[] =
			{
				new PropertyEqualsCondition(
					"POS_DEVICE",
					"POS_STATE",
					State.getState("MAIN")),
				new PropertyEqualsCondition(
					"POS_DEVICE",
					"subState",
					Substate.getSubstate("SELECT_PROCEDURE"))};

		Condition badConditions[] = { new AndCondition(andConditions)};

		// Wait for the operator to handle the error
		return lock.wait("wait-for-operator-to-clear", goodConditions, badConditions, 0, true);
	} // end waitForOperatorToHandle
	
} // End SAAgeRestrictedHelper
