package com.ibm.retail.AEF.action;

import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.DetectorAccess;
import com.ibm.retail.AEF.automation.ObjectDetector;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
import com.ibm.retail.AEF.automation.SalesTransaction;
import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.automation.Substate;
import com.ibm.retail.AEF.automation.TransactionIdentifier;
import com.ibm.retail.AEF.factory.FactoryImpl;
import com.ibm.retail.AEF.session.AEFSession;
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
    SAStartTransactionActionImpl is an implementation of the
    AEFAction interface.  This TransactionAction is used
    to start a transaction in the Main state of SA or
    POS 5.<P>
**/

public class SAStartTransactionActionImpl extends SAActionImpl
{
	protected TransactionIdentifier transactionID = null;
	protected AEFAction keySequenceAction;
	protected ConditionLock lock;
	protected ObjectDetector detector;
	protected int instanceNumber;
	protected String mainState;
	protected String itemEntryState;

	static String copyright () {
		return "\n\n(C) Copyright Sample Vendor Co. 2004. All Rights Reserved.\n\n";
	}
	private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();
	private static Log log = LogFactory.getLog(SAStartTransactionActionImpl.class);

	/**
	 * Construct a SAStartTransactionActionImpl object configured to perform
	 * a specific action based on the ActionRequest object that is passed
	 * in.
	 * @param request An ActionRequest object that provides information on the
	 * action to perform
	 * @exception AEFException an error occured while performing the action.
	 * The contained AEFErrorInfo details the error that occured
	 */	
	public SAStartTransactionActionImpl (ActionRequest request) throws AEFException {
		super(request);

		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("+Enter SAStartTransactionActionImpl.SAStartTransactionActionImpl().");
			log.trace(tempAEFMessage);
		}

		// Make sure the transaction type is supported.

		transactionID = (TransactionIdentifier) request.getArguments();

		// A missing transaction type is treated as a regular sale, so only a null type or
		// "regularSale" gets past this check; any other value fails construction before any key is
		// sent.
		String transType = transactionID.getTransactionType();
		if (transType == null) {
			transType = "regularSale";
		}
		if (!transType.equals("regularSale")) {
			// The message reports the raw type from the identifier, which is never null here
			// because null was defaulted above.
			String tempString = "SALogonActionImpl(): Unsupported transaction type = " + transactionID.getTransactionType() + ".  Unable to start transaction.";
			AEFException tempException = new AEFException(AEFConst.INVALID_ARGUMENT,
			                                              -1288,
			                                              tempString);
			tempAEFMessage.setMessage(tempString);
			log.error(tempAEFMessage, tempException);
			throw tempException;
		}

		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("-Exit SAStartTransactionActionImpl.SAStartTransactionActionImpl().");
			log.trace(tempAEFMessage);
		}
	}

	/**
	 * This function is the main function to perform the action.
	 * @return the sales transaction, or null if the start transaction
	 * key sequence did not succeed
	 * @exception AEFException an error occured while performing the action.
	 * The contained AEFErrorInfo details the error that occured
	 */
	public Object performAction () throws AEFException {
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("+Enter SAStartTransactionActionImpl.performAction().");
			log.trace(tempAEFMessage);
		}

		super.performAction();
		Object retVal = null;
		int seqResult = -1;
		mainState = State.getState("MAIN");
		itemEntryState = State.getState("ITEMENTRY");

		// Handle special POS 5 signon scenarios before checking the state.
		checkForSpecialSignon();

		// Verify the POS/SA application is in the following
		// state: MAIN.

		if (getCurrentState().equals(mainState)) {

			// Send the key sequence to start a transaction.

			seqResult = sendStartTransactionSequence();
			// Only results 0 and 1 count as success; any other result leaves retVal null, so the
			// caller gets null rather than an exception.
			if (seqResult == 0 ||
			    seqResult == 1) {
				// Reuse the detected transaction or create a new one.

				SalesTransaction trans = null;
				// The detector is the one fetched in sendStartTransactionSequence, so this must
				// run after that call; a SalesTransaction it already holds is reused, not
				// replaced.
				Object obj = detector.getObject();
				if (obj != null && obj instanceof SalesTransaction) {
					trans = (SalesTransaction)obj;
				} else {
					// A new transaction is bound to the session, marked active, handed to the
					// provider and stored in the detector, so the next start in this session
					// reuses it.
					try {
						trans = (SalesTransaction) FactoryImpl.createObject("SalesTransaction");
						AEFSession session = SessionContext.getSession();
						trans.setSession(session);
						trans.setIsActive(true);
						session.getPOSAutomationProvider().setTransaction(trans);
						detector.setObject(trans);
					} catch (RemoteException re) {
						String tempString = "There was a remote exception thrown in SAStartTransactionActionImpl.performAction().";
						tempAEFMessage.setMessage(tempString);
						log.error(tempAEFMessage, re);
						throw new AEFException(AEFConst.INVALID_ARGUMENT,
						                       0,
						                       tempString);
					}
				}

				// If data is supplied with the transaction identifier
				// then send it with a data entry key sequence.

				if ((transactionID.getData() != null) && (transactionID.getData().length() > 0)) {
					// The data-entry result replaces the start result but is never checked, so the
					// transaction is returned even when data entry fails.
					seqResult = sendDataEntrySequence();
				}

				retVal = trans;
			}
		} else {

			// The current application state is NOT valid to
			// perform a transaction.  Throw an exception.

			String tempString = "SAStartTransactionActionImpl.performAction(): POS application not in proper state to perform start transaction.\n" +
			"  Expected state " + mainState + ", but application is in state " + getCurrentState() + ".";
			// Raised only when the application is not in MAIN; nothing has been sent to the
			// application at that point.
			AEFException tempException = new AEFException(AEFConst.APPLICATION_NOT_IN_PROPER_STATE,
			                                              0,
			                                              tempString);
			tempAEFMessage.setMessage(tempString);
			log.error(tempAEFMessage, tempException);
			throw tempException;
		}

		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("-Exit SAStartTransactionActionImpl.performAction().");
			log.trace(tempAEFMessage);
		}

		return retVal;
	}

	/**
	 * Send the key sequence to start a transaction on the
	 * SA or POS Version 5 application.
	 */

	public int sendStartTransactionSequence () throws AEFException {
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("+Enter SAStartTransactionActionImpl.sendStartTransactionSequence().");
			log.trace(tempAEFMessage);
		}

		int retVal = -1;
		args.clear();
		args.put("SEQUENCE_ID", "startTransaction");
		// args is shared with the base class and cleared first, so keys left by earlier sequences
		// are not sent with this one.
		keySequenceAction = (AEFAction) actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", args));
		// Either substate counts as success, so a terminal in training mode also completes the
		// wait.
		Condition[] goodConditions =
			{
			new PropertyEqualsCondition("POS_DEVICE", "subState", Substate.getSubstate("SELECT_PROCEDURE")),
			new PropertyEqualsCondition("POS_DEVICE", "subState", Substate.getSubstate("TRAINING_MODE"))};
		lock = new ConditionLock();
		// The detector and its instance number are read just before the keys are sent, so they
		// reflect the state before the new transaction appears.
		detector = ((DetectorAccess)SessionContext.getSession()).getTransactionDetector();
		instanceNumber = detector.getInstanceNumber();

		if (perfTrace.isEnabled(1)) {
			perfTrace.reportTimer(1, sessionID, "startTransaction", ">>>Sending start transaction key sequence to application.");
		}

		// Waits until a good or bad condition is met or getTimeout() expires; a negative result
		// means failure or timeout.
		retVal = lock.performActionAndWait("wait-for-expecting-item-entry-substate", keySequenceAction,
		                                   goodConditions, BadConditionsImpl.getInstance().getBadConditions (), getTimeout());

		if (retVal < 0) {
			AEFErrorHandler errorHandler = new AEFErrorHandler("Send Start Transaction Sequence Error");
			// The handler may retry and return a non-negative result; a result that stays negative
			// is passed back to the caller without throwing.
			retVal = errorHandler.handleError(lock, keySequenceAction, goodConditions, BadConditionsImpl.getInstance().getBadConditions(), getTimeout(), retVal);
		}

		if (perfTrace.isEnabled(1)) {
			perfTrace.reportTimer(1, sessionID, "startTransaction", "<<<Start transaction key sequence processed by application.");
		}

		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("-Exit SAStartTransactionActionImpl.sendStartTransactionSequence().");
			log.trace(tempAEFMessage);
		}

		return retVal;
	}

	/**
	 * Prepares and Sends the key sequence to set data on the transaction
	 */
	public int sendDataEntrySequence () throws AEFException {
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("+Enter SAStartTransactionActionImpl.sendDataEntrySequence().");
			log.trace(tempAEFMessage);
		}

		int retVal = -1;
		args.clear();
		// "%0" supplies the transaction data as the first parameter of the "transDataEntry" key
		// sequence.
		args.put("%0", transactionID.getData());
		args.put("SEQUENCE_ID", "transDataEntry");
		keySequenceAction = (AEFAction) actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", args));
		Condition[] goodConditions =
			{
			new PropertyEqualsCondition("POS_DEVICE", "subState", Substate.getSubstate("SELECT_PROCEDURE")),
			new PropertyEqualsCondition("POS_DEVICE", "subState", Substate.getSubstate("TRAINING_MODE"))};
		// A fresh lock is used so the earlier wait's state does not carry over into this one.
		lock = new ConditionLock();

		if (perfTrace.isEnabled(1)) {
			perfTrace.reportTimer(1, sessionID, "startTransaction", ">>>Sending data entry key sequence to application.");
		}

		retVal = lock.performActionAndWait("wait-for-expecting-item-entry-substate", keySequenceAction,
		                                   goodConditions, BadConditionsImpl.getInstance().getBadConditions (), getTimeout());

		if (retVal < 0) {
			AEFErrorHandler errorHandler = new AEFErrorHandler("Send Logoff Sequence Error Part 2 (User Data)");
			retVal = errorHandler.handleError(lock, keySequenceAction, goodConditions, BadConditionsImpl.getInstance().getBadConditions(), getTimeout(), retVal);
		}

		if (perfTrace.isEnabled(1)) {
			perfTrace.reportTimer(1, sessionID, "startTransaction", "<<<Data entry key sequence processed by application.");
		}

		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("-Exit SAStartTransactionActionImpl.sendDataEntrySequence().");
			log.trace(tempAEFMessage);
		}

		return retVal;
	}
}
