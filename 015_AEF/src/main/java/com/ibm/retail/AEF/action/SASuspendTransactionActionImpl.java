/*
 * Suspends the sales transaction in progress by sending the suspend key sequence to the POS
 * application. The constructor rejects any non-empty "reason" argument. performAction then checks
 * the workstation status for a transaction in progress, loads the MAIN state and SELECT_PROCEDURE
 * substate into fields, verifies the current state and calls sendsuspendSequence. The state fields
 * must be set before sendsuspendSequence runs, because its good condition is built from
 * mainSubState. performAction returns null on success, and every failure surfaces as an
 * AEFException.
 */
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

public class SASuspendTransactionActionImpl  extends SAActionImpl{

	static String copyright () {
		return "\n\n(C) Copyright Sample Vendor Co. 2004. All Rights Reserved.\n\n";
	}

	private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();
	private static Log log = LogFactory.getLog(SASuspendTransactionActionImpl.class);
	protected String reasonCode = null;
	protected String mainState = null;
	protected String mainSubState = null;

	public SASuspendTransactionActionImpl (ActionRequest request) throws AEFException {
		super(request);
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("+Enter SASuspendTransactionActionImpl.SASuspendTransactionActionImpl().");
			log.trace(tempAEFMessage);
		}

		// Only an empty reason is accepted; any other text fails the constructor with
		// INVALID_ARGUMENT and code -1317, so no action object is created.
		reasonCode = (String)request.getArguments().get("reason");
		if(!reasonCode.equals(""))
		{
			String tempString = "SASuspendTransactionActionImpl.constructor(): Suspend reason codes are not supported by this application.";
			AEFException tempException = new AEFException(AEFConst.INVALID_ARGUMENT,
			-1317,
			tempString);
			tempAEFMessage.setMessage(tempString);
			log.error(tempAEFMessage,tempException);
			throw tempException;
		}


		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("-Exit SASuspendTransactionActionImpl.SASuspendTransactionActionImpl().");
			log.trace(tempAEFMessage);
		}
	}

	public Object performAction () throws AEFException {
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("+Enter SASuspendTransactionActionImpl.performAction().");
			log.trace(tempAEFMessage);
		}

		super.performAction();

		String currentState = null;
		String currentSubState = null;
		String displayLine1 = null;
		String displayLine2 = null;
		String autoMgrOverride = null;

		try {

			// Reading the provider property can raise RemoteException, which the catch below turns
			// into a PROCEDURE_NOT_ALLOWED AEFException. With no transaction in progress the
			// action fails with code -2237 before any state is checked or any key is sent.
			if(!getBooleanProviderProperty("WORKSTATION_STATUS", "SALES_TRANSACTION_IN_PROGRESS"))
			{

				String tempString = "SASuspendTransactionActionImpl.performAction(): Cannot suspend the transaction because no transaction is in progress.";
				AEFException tempException = new AEFException(AEFConst.PROCEDURE_NOT_ALLOWED,
				-2237,
				tempString);
				tempAEFMessage.setMessage(tempString);
				log.error(tempAEFMessage,tempException);
				throw tempException;
			}


			// These fill mainState and mainSubState, which the state check below and the good
			// condition in sendsuspendSequence both read; without them the comparisons would be
			// made against null.
			initializeStates();
			initializeSubStates();

			currentState = getCurrentState();
			// The comparison ignores letter case, and any state other than MAIN stops the action
			// before keys are sent.
			if (!currentState.equalsIgnoreCase(mainState))
			{
				String tempString = "SASuspendTransactionActionImpl.performAction(): POS application not in proper state to suspend a transaction.\n" +
				"  Application is in state " + currentState + ".";
				AEFException tempException = new AEFException(AEFConst.APPLICATION_NOT_IN_PROPER_STATE,
				0,
				tempString);
				tempAEFMessage.setMessage(tempString);
				log.error(tempAEFMessage, tempException);
				throw tempException;
			}

			// The int result is ignored here, because sendsuspendSequence throws instead of
			// returning a negative value.
			sendsuspendSequence();


		} catch (RemoteException re) {
			tempAEFMessage.setMessage("There was a remote exception thrown in SASuspendTransactionActionImpl.performAction().");
			log.error(tempAEFMessage, re);
			throw new AEFException(AEFConst.PROCEDURE_NOT_ALLOWED, 0, "SASuspendTransactionActionImpl.performAction(): Could not read workstation status: " + re.getMessage());
		}

		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("-Exit SASuspendTransactionActionImpl.performAction().");
			log.trace(tempAEFMessage);
		}

		return null;

	}

	/**
	 * Sends the "suspendTransaction" key sequence through a SimpleKeySequenceAction and waits on a
	 * new ConditionLock until the POS_DEVICE substate equals mainSubState, a bad condition is met
	 * or getTimeout() elapses. Returns the lock's result, which is never negative on return.
	 */
	public int sendsuspendSequence () throws AEFException {
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("+Enter SASuspendTransactionActionImpl.sendsuspendSequence().");
			log.trace(tempAEFMessage);
		}

		int retVal = -1;
		ConditionLock lock = null;
		AEFAction keySequenceAction = null;
		AEFErrorHandler errorHandler = null;
		// args is a shared field reused for every sequence request, so it is cleared first to keep
		// entries from an earlier request out of this one.
		args.clear();
		args.put("SEQUENCE_ID", "suspendTransaction");
		keySequenceAction = (AEFAction) actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", args));
		AbstractPropertyCondition[] goodConditions =
			{
				new PropertyEqualsCondition("POS_DEVICE", "subState", mainSubState)
			};
		lock = new ConditionLock();

		if (perfTrace.isEnabled(1)) {
			perfTrace.reportTimer(1, sessionID, "suspendTransaction", ">>>Sending suspend key sequence to application.");
		}

		retVal = lock.performActionAndWait("wait-for-suspend-transaction-complete", keySequenceAction,
		goodConditions, BadConditionsImpl.getInstance().getBadConditions (), getTimeout());

		// A negative wait result is passed to AEFErrorHandler.handleError with the same lock,
		// action, conditions and timeout; if its result is still negative, the exceptions the
		// handler collected are logged and thrown.
		if (retVal < 0) {
			errorHandler = new AEFErrorHandler("Send Suspend Sequence Error");
			retVal = errorHandler.handleError(lock, keySequenceAction, goodConditions, BadConditionsImpl.getInstance().getBadConditions(), getTimeout(), retVal);
			if (retVal < 0) {
				tempAEFMessage.setMessage("Send Suspend Sequence Error");
				log.error(tempAEFMessage, errorHandler.getAllExceptions ());
				throw errorHandler.getAllExceptions ();
			}
		}

		if (perfTrace.isEnabled(1)) {
			perfTrace.reportTimer(1, sessionID, "suspendTransaction", "<<<Suspend key sequence processed by application.");
		}

		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("-Exit SASuspendTransactionActionImpl.sendsuspendSequence().");
			log.trace(tempAEFMessage);
		}

		return retVal;
	}

	private void initializeSubStates(){
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("+Enter SASuspendTransactionActionImpl.initializeSubStates().");
			log.trace(tempAEFMessage);
		}

		mainSubState = Substate.getSubstate("SELECT_PROCEDURE");

		if (log.isTraceEnabled())
		{
			tempAEFMessage.setMessage("-Exit SASuspendTransactionActionImpl.initializeSubStates().");
			log.trace(tempAEFMessage);
		}
	}

	private void initializeStates() {
		if (log.isTraceEnabled())
		{
			tempAEFMessage.setMessage("+Enter SASuspendTransactionActionImpl.initializeStates().");
			log.trace(tempAEFMessage);
		}

		mainState = State.getState("MAIN");

		if (log.isTraceEnabled())
		{
			tempAEFMessage.setMessage("-Exit SASuspendTransactionActionImpl.initializeStates().");
			log.trace(tempAEFMessage);
		}
	}
}
