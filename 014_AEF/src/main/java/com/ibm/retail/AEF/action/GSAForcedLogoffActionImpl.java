package com.ibm.retail.AEF.action;

import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.DetectorAccess;
import com.ibm.retail.AEF.automation.ObjectDetector;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.automation.Transaction;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.AEF.util.AEFErrorHandler;
import com.ibm.retail.AEF.util.BadConditionsImpl;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Performs a logoff and waits for the system to end up in ID State.
 */

public class GSAForcedLogoffActionImpl extends GSAActionImpl {
	static String copyright() {
		return "\n\n(C) Copyright Sample Vendor Ltd. 2004. All Rights Reserved.\n\n";
	}

	public GSAForcedLogoffActionImpl(ActionRequest request) throws AEFException {
		super(request);

		// Trace Entry
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("+Enter GSAForcedLogoffActionImpl.GSAForcedLogoffActionImpl().");
			log.trace(tempAEFMessage);
		}
		// Trace Exit
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("-Exit GSAForcedLogoffActionImpl.GSAForcedLogoffActionImpl().");
			log.trace(tempAEFMessage);
		}
	}

	/**
	 * Voids any transaction in progress and logs off.
	 * 
	 * <li> Up to two tries are made. In each, if state = CLEAR, handleError() is
	 * called; if state = SIGNOFF, the "logoff2" key sequence is sent; if state =
	 * ID, the tries end, otherwise a logoff is done.
	 * <li> Afterwards a CLEAR state is handled once more and the thread waits
	 * for the ID state.
	 * @return null
	 * @exception AEFException
	 */
	public Object performAction() throws AEFException {
		// Trace Entry
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("+Enter GSAForcedLogoffActionImpl.performAction().");
			log.trace(tempAEFMessage);
		}

		// The superclass step runs first; the local flags and references below only start from
		// their defaults here.
		super.performAction();
		boolean salesTranInProgress = false;
		boolean nonSalesTranInProgress = false;
		Transaction trans = null;
		ObjectDetector detector = null;

		try {
			trans = automationProvider.getTransaction();

			/* Clear out the detector since there isn't an active transaction */
			if (trans != null && trans.getTransactionInfo().getTransactionID() == null) {
				detector = ((DetectorAccess) SessionContext.getSession()).getTransactionDetector();
				detector.reset();
				automationProvider.setTransaction(null);
			}

			// If a transaction is in progress, void it.
			salesTranInProgress = getBooleanProviderProperty("WORKSTATION_STATUS", "SALES_TRANSACTION_IN_PROGRESS");
			nonSalesTranInProgress = getBooleanProviderProperty("WORKSTATION_STATUS", "NONSALES_TRANSACTION_IN_PROGRESS");

			// Either in-progress flag is enough to void; if both are false, nothing is voided and
			// the logoff goes ahead directly.
			if (salesTranInProgress || nonSalesTranInProgress) {
				automationProvider.voidCurrentTransaction();
			} // end IF a transaction is in progress

			// The state strings must be loaded before the loop, because every state comparison
			// below uses these fields.
			initializeStates();

			// There are at most two passes. A pass ends early only when the ID state is reached,
			// so a terminal that never reaches ID still gets two logoff attempts and then falls
			// through to the final wait.
			for (int i = 0; i < 2; i++) {
				// The state is read again before each step because every key sequence can move the
				// terminal to a different state.
				if (getCurrentState().equalsIgnoreCase(clearState)) {
					try {
						handleError();

					} catch (AEFException ae1) {
						// Only error code -106 is logged and passed over here; any other code ends
						// the whole action through the outer catch.
						if (ae1.getErrorCode() != AEFConst.OPERATION_TIMEOUT) {
							throw ae1;
						}
						if (log.isInfoEnabled()) {
							tempAEFMessage.setMessage("GSAForcedLogoffActionImpl.performAction timeout after handleError().");
							log.info(tempAEFMessage);
						}
					}
				} // endif in CLEAR state

				// This check comes after the CLEAR handling, so a cleared error dialog that leads
				// to SIGNOFF is finished within the same pass.
				if (getCurrentState().equalsIgnoreCase(signOffState)) {
					try {
						sendEnterSequence();
					} catch (AEFException ae1) {
						if (ae1.getErrorCode() != AEFConst.OPERATION_TIMEOUT) {
							throw ae1;
						}
						if (log.isInfoEnabled()) {
							tempAEFMessage.setMessage("GSAForcedLogoffActionImpl.performAction timeout after sendEnterSequence().");
							log.info(tempAEFMessage);
						}
					}
				} // endif in SIGNOFF state

				// Once in ID, no logoff is sent, so an already logged-off terminal gets no further
				// keys.
				if (getCurrentState().equalsIgnoreCase(idState)) {
					break;
				} // endif in ID state

				// This is reached only when the state is not ID. As with the steps above, a -106
				// error is logged and the loop moves on to the next pass.
				try {
					automationProvider.logoff();
				} catch (AEFException ae1) {
					if (ae1.getErrorCode() != AEFConst.OPERATION_TIMEOUT) {
						throw ae1;
					}

					if (log.isInfoEnabled()) {
						tempAEFMessage.setMessage("GSAForcedLogoffActionImpl.performAction timeout after sendLogoffSequence().");
						log.info(tempAEFMessage);
					}
				} // end catch exception after logoff
			} // end FOR loop

			// The last logoff can leave an error dialog up, which would block the ID state, so
			// CLEAR is handled once more after the loop.
			if (getCurrentState().equalsIgnoreCase(clearState)) {
				try {
					handleError();
				} catch (AEFException ae1) {
					if (ae1.getErrorCode() != AEFConst.OPERATION_TIMEOUT) {
						throw ae1;
					}
					if (log.isInfoEnabled()) {
						tempAEFMessage.setMessage("GSAForcedLogoffActionImpl.performAction timeout after handleError().");
						log.info(tempAEFMessage);
					}
				}
			} // endif in CLEAR state

			String[] states = { idState };
			// This waits for ID whatever happened in the loop, so earlier -106 results that were
			// passed over can still end the action here.
			waitForStates(states);
		} catch (AEFException ae1) {
			tempAEFMessage.setMessage("There was an AEF exception thrown in performAction of GSAForcedLogoffActionImpl.");
			log.error(tempAEFMessage, ae1);
			throw ae1;
		} catch (RemoteException e) {
			tempAEFMessage.setMessage("There was a remote exception thrown in performAction of GSAForcedLogoffActionImpl.");
			log.error(tempAEFMessage, e);
			throw new RuntimeException(e);
		}

		// Trace Exit
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("-Exit GSAForcedLogoffActionImpl.performAction().");
			log.trace(tempAEFMessage);
		}
		// This always returns null; the only result is the terminal's state.
		return null;
	}

	/* Performs part two of the signoff by pressing enter. */
	private int sendEnterSequence() throws AEFException {
		// Trace Entry
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("+Enter GSAForcedLogoffActionImpl.sendEnterSequence().");
			log.trace(tempAEFMessage);
		}

		int retVal = -1;
		AEFAction keySequenceAction = null;

		// A new lock is made on each call and is not stored, unlike the lock field used by
		// handleError().
		ConditionLock lock = new ConditionLock();

		// The shared args map is cleared first so that keys from an earlier action do not leak
		// into this key sequence request.
		args.clear();
		args.put("SEQUENCE_ID", "logoff2");
		keySequenceAction = (AEFAction) AEFActionImpl.actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", args));

		// Success means the terminal's POS_STATE equals the ID state.
		Condition[] goodConditions2 = { new PropertyEqualsCondition("POS_DEVICE",
				"POS_STATE", State.getState("ID")) };

		if (log.isDebugEnabled()) {
			tempAEFMessage.setMessage("GSAForcedLogoffActionImpl.sendEnterSequence() about to call performActionAndWait for part two of Signoff.");
			log.debug(tempAEFMessage);
		}
		retVal = lock.performActionAndWait("wait-for-id-state", keySequenceAction, goodConditions2, BadConditionsImpl.getInstance()
				.getBadConditions(), getTimeout());

		// A negative result means a bad condition or a timeout. The error handler gets one more
		// try before the collected exceptions are thrown.
		if (retVal < 0) {
			// Let the error handler deal with the bad condition.
			AEFErrorHandler errorHandler = new AEFErrorHandler("Send Logoff Sequence Error Part 2");
			retVal = errorHandler.handleError(lock, keySequenceAction, goodConditions2, BadConditionsImpl.getInstance().getBadConditions(),
					getTimeout(), retVal);

			if (retVal < 0) {
				tempAEFMessage.setMessage("An AEF exception was thrown in GSAForcedLogoffActionImpl.sendEnterSequence()");
				log.trace(tempAEFMessage, errorHandler.getAllExceptions());
				throw errorHandler.getAllExceptions();
			}
		}
		if (log.isDebugEnabled()) {
			tempAEFMessage.setMessage("GSAForcedLogoffActionImpl.sendEnterSequence() retVal=" + retVal);
			log.debug(tempAEFMessage);
		}

		// Trace Exit
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("-Exit GSAForcedLogoffActionImpl.sendEnterSequence().");
			log.trace(tempAEFMessage);
		}
		return retVal;
	}

	/* Initializes state strings. */
	private void initializeStates() {
		// Trace Entry
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("+Enter GSAForcedLogoffActionImpl.initializeStates().");
			log.trace(tempAEFMessage);
		}

		// These are looked up on each call rather than kept as constants, so every run of
		// performAction() uses the current State mapping.
		clearState = State.getState("CLEAR");
		idState = State.getState("ID");
		signOffState = State.getState("SIGNOFF");

		// Trace Exit
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("-Exit GSAForcedLogoffActionImpl.initializeStates().");
			log.trace(tempAEFMessage);
		}
	}

	/* Clears out the error dialog. */
	public int handleError() throws AEFException {
		// Trace Entry
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("+Enter GSAForcedLogoffActionImpl.handleError().");
			log.trace(tempAEFMessage);
		}

		int retVal = -1;
		AEFErrorHandler errorHandler = null;

		// This shares the args map with sendEnterSequence(); it must be cleared so that only
		// SEQUENCE_ID is passed on.
		args.clear();
		args.put("SEQUENCE_ID", "clear-error");

		keySequenceAction = (AEFAction) AEFActionImpl.actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", args));
		lock = new ConditionLock();

		/* Passes in the condition where dialog is gone and no error conditions. */
		errorHandler = new AEFErrorHandler("There was an error in GSAForcedLogoffActionImpl.handleError()");
		// The error handler runs the sequence directly with retVal -1. Success is the logical
		// opposite of the bad conditions, meaning no error conditions remain.
		retVal = errorHandler.handleError(lock, keySequenceAction, BadConditionsImpl.getInstance().getLogicalOpposite(), BadConditionsImpl
				.getInstance().getBadConditions(), getTimeout(), retVal);

		// A negative result throws all the exceptions the handler collected. Callers in
		// performAction() pass over only code -106.
		if (retVal < 0) {
			tempAEFMessage.setMessage("An AEF exception was thrown in GSAForcedLogoffActionImpl.handleError()");

			log.trace(tempAEFMessage, errorHandler.getAllExceptions());
			throw errorHandler.getAllExceptions();
		}

		// Trace Exit
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("-Exit GSAForcedLogoffActionImpl.handleError().");
			log.trace(tempAEFMessage);
		}
		return retVal;
	}

	/**
	 * keySequenceAction is an instance of AEFAction used in the handleError()
	 * method.
	 */
	protected AEFAction keySequenceAction = null;

	/**
	 * lock is an instance of ConditionLock used in the handleError() method.
	 */
	protected ConditionLock lock = null;

	/** State string of id State */
	protected String idState = null;

	/** State string of clear State */
	protected String clearState = null;

	/** State string of signOff State */
	protected String signOffState = null;

	/** The Log instance for logging */
	static Class class$com$ibm$retail$AEF$action$GSAForcedLogoffActionImpl;
	/**
	 * The class literal is resolved once and cached in the static field above; a missing class
	 * becomes a NoClassDefFoundError when the class is loaded.
	 */
	private static Log log = LogFactory.getLog(class$com$ibm$retail$AEF$action$GSAForcedLogoffActionImpl == null ? (class$com$ibm$retail$AEF$action$GSAForcedLogoffActionImpl = class$("com.ibm.retail.AEF.action.GSAForcedLogoffActionImpl")) : class$com$ibm$retail$AEF$action$GSAForcedLogoffActionImpl);

	static Class class$(String x0) {
		try {
			return Class.forName(x0);
		} catch (ClassNotFoundException x1) {
			throw new NoClassDefFoundError(x1.getMessage());
		}

	}
}
