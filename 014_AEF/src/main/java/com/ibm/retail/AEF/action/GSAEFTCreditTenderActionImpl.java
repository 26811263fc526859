/*
 * Tenders a credit card payment by driving the POS application through key sequences and then
 * waiting for the resulting tender object. The constructor accepts only a CreditIdentifier, copies
 * and checks its amount, account number, expiry date and card type, and turns the card type into a
 * bracketed function code. performAction gets the tender detector from the session and sends the
 * total sequence if the application is still in item entry. It then sends the tender sequence with
 * the amount and function code and waits until a non-Integer object is detected. The lock, key
 * sequence action, detector and instance number fields carry state from one step to the next.
 */
package com.ibm.retail.AEF.action;

import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.CreditIdentifier;
import com.ibm.retail.AEF.automation.DetectorAccess;
import com.ibm.retail.AEF.automation.FunctionCode;
import com.ibm.retail.AEF.automation.ObjectDetector;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.automation.TenderIdentifier;
import com.ibm.retail.AEF.automation.TenderMapper;
import com.ibm.retail.AEF.automation.TenderMapperImpl;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.AEF.thread.ObjectDetectorLock;
import com.ibm.retail.AEF.util.AEFErrorHandler;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.AEF.util.AEFUtilities;
import com.ibm.retail.AEF.util.BadConditionsImpl;
import com.ibm.retail.AEF.util.FormatContext;
import com.ibm.retail.AEF.util.GSANormalConditionsImpl;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFException;

import java.text.ParseException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Tender credit card
 *
 */
public class GSAEFTCreditTenderActionImpl extends GSAActionImpl {

	static String copyright() {
		return "\n\n(C) Copyright Example Corp. 2004. All Rights Reserved.\n\n";
	}

	/**
	 * Constructor
	 * 
	 * @param actionRequest
	 *            Action request
	 * @throws AEFException
	 */
	public GSAEFTCreditTenderActionImpl(ActionRequest actionRequest) throws AEFException {
		super(actionRequest);
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("+Enter GSAEFTCreditTenderActionImpl.GSAEFTCreditTenderActionImpl().");
			log.trace(tempAEFMessage);
		}
		// The arguments must be a TenderIdentifier, or the cast fails; only the CreditIdentifier
		// subtype is accepted, and any other identifier is rejected with PROCEDURE_NOT_ALLOWED
		// before any field is set.
		TenderIdentifier tenderID = (TenderIdentifier) actionRequest.getArguments();
		if (tenderID instanceof CreditIdentifier) {
			creditID = (CreditIdentifier)tenderID;			
		} else {			
			AEFException tempException = new AEFException(
				AEFConst.PROCEDURE_NOT_ALLOWED,
				-2242,
				"GSAEFTCreditTenderActionImpl(): ERROR: Tendering credit with MSR track data is not implemented."
			);
			tempAEFMessage.setMessage("AN AEF Exception was thrown in GSAEFTCreditTenderActionImpl.GSAEFTCreditTenderActionImpl().");
			log.error(tempAEFMessage, tempException);
			throw tempException;
		}
		// Order matters: every setter reads creditID, so it must be assigned first, and
		// setTenderFuntionCode reads cardType, so setCardType must run before it; any setter that
		// throws aborts construction.
		setAmount();
		setAccountNumber();
		setExpirationDate();
		setCardType();
		setTenderFuntionCode();		
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("-Exit GSAEFTCreditTenderActionImpl.GSAEFTCreditTenderActionImpl().");
			log.trace(tempAEFMessage);
		}	
	}

	/**
	 * Main logic of the action
	 */
	public Object performAction() throws AEFException{
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("+Enter GSAEFTCreditTenderActionImpl.performAction().");
			log.trace(tempAEFMessage);
		}
		super.performAction();
		Object retVal = null;
		// States accepted as normal while the error handler recovers from a failed wait in the
		// tender loop below.
		Condition[] goodConditions = new Condition[] {
			new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", State.getState("ID")),
			new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", State.getState("ENTER_TENDER_AMOUNT")),
			new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", State.getState("TRANSACTION_SELECT"))
		};
		try {
			// The detector must be set here, before sendTenderSequence reads its instance number
			// and waitForTender watches it.
			detector = ((DetectorAccess)SessionContext.getSession()).getTenderDetector();
			//send key sequence to make sure we are in proper ENTER_TENDER_AMOUNT state
			String currentState = getCurrentState();
			// In ITEMENTRY the total has not been taken yet; sendTotalSequence moves the
			// application to ENTER_TENDER_AMOUNT or throws when the balance is zero.
			if (currentState.equals(State.getState("ITEMENTRY"))) {
				sendTotalSequence();
			}
			// Read again because the total sequence may have changed the state.
			currentState = getCurrentState();
			if (currentState.equals(State.getState("ENTER_TENDER_AMOUNT"))) {
				sendTenderSequence();
				// Seeded with an Integer so the wait loop body runs at least once.
				Object tmpRetVal = new Integer("1");
				
				int dummyVal = 0;
				//wait for tender to complete or error 
				while(tmpRetVal instanceof Integer) {
					tmpRetVal = waitForTender();
					if (tmpRetVal instanceof Integer) {
						AEFErrorHandler errorHandler = new AEFErrorHandler("Wait for Tender or Error", creditID);
						errorHandler.handleError(lock, keySequenceAction,
							GSANormalConditionsImpl.getInstance().getShortConditions(goodConditions),
							BadConditionsImpl.getInstance().getBadConditions(), getTimeout(), dummyVal);						
					} else {
						retVal = tmpRetVal;
					}
				}				
			} else if (currentState.equals(State.getState("TRANSACTION_SELECT"))
					|| currentState.equals(State.getState("ITEMENTRY"))){
				AEFException tempException = new AEFException(
					AEFConst.APPLICATION_NOT_IN_PROPER_STATE,
					0,
					"GSAEFTCreditTenderActionImpl.performAction(): Transaction balance is zero so the application went back to state "+currentState+"."
				);
				throw tempException;			} else {
				AEFException tempException = new AEFException(
					AEFConst.APPLICATION_NOT_IN_PROPER_STATE,
					0,
					"GSAEFTCreditTenderActionImpl.performAction(): POS application not in proper state to tender credit.\n  Application state is "+currentState+"."
				);
				throw tempException;
			}
		} catch (AEFException e) {
			// Every AEFException from the steps above is logged here and rethrown unchanged; other
			// exceptions pass through without this log.
			tempAEFMessage.setMessage("There was an AEF exception thrown in performAction of GSAEFTCreditTenderActionImpl-.");
			log.error(tempAEFMessage, e);
			throw e;
		}
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("-Exit GSAEFTCreditTenderActionImpl.performAction().");
			log.trace(tempAEFMessage);
		}
		return retVal;
	}
	
	/**
	 * Send total key sequence
	 * @throws AEFException
	 */
	public void sendTotalSequence() throws AEFException {
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("+Enter GSAEFTCreditTenderActionImpl.sendTotalSequence().");
			log.trace(tempAEFMessage);
		}
		int retVal = -1;
		// amount must be a string Integer.valueOf accepts; for example "1250" gives 1250 and the
		// total is sent, while "0" or "000" gives 0 and the tender is refused before any key is
		// sent.
		int currentAmount = Integer.valueOf(amount).intValue();
		// Clearing drops keys left by an earlier sequence, so only SEQUENCE_ID reaches the total
		// action.
		args.clear();
		args.put("SEQUENCE_ID", "total");
		keySequenceAction = 
			(AEFAction)actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", args));
		if (currentAmount != 0) {
			Condition[] goodConditions = new Condition[] {
				new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", State.getState("ENTER_TENDER_AMOUNT"))		};
			lock = new ConditionLock();
			// Blocks until ENTER_TENDER_AMOUNT appears, a bad condition is seen or the timeout
			// passes; a negative result sends the same action and conditions to the error handler.
			retVal = lock.performActionAndWait("wait-for-trans-total-substate",
				keySequenceAction,
				goodConditions,
				BadConditionsImpl.getInstance().getBadConditions(), 
				getTimeout());
			if (retVal < 0) {
				AEFErrorHandler errorHandler = new AEFErrorHandler("Send Total Sequence Error", creditID);
				retVal = errorHandler.handleError(lock, keySequenceAction,
					goodConditions,
					BadConditionsImpl.getInstance().getBadConditions(), getTimeout(), retVal);
			}
		} else {
			AEFException tempException = new AEFException(
				AEFConst.TENDER_NOT_ACCEPTED,
				-1259,
				"GSAEFTCreditTenderActionImpl.performAction(): The transaction balance is zero so the tender will not be accepted."
			);
			tempAEFMessage.setMessage("AN AEF Exception was thrown in GSAEFTCreditTenderActionImpl.sendTotalSequence().");
			log.error(tempAEFMessage, tempException);
			throw tempException;
		}
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("-Exit GSAEFTCreditTenderActionImpl.sendTotalSequence().");
			log.trace(tempAEFMessage);
		}	
	}
	
	/**
	 * Wait for tender to complete or error object to appear
	 * @return detected object
	 * @throws AEFException
	 */
	public Object waitForTender() throws AEFException {
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("+Enter GSAEFTCreditTenderActionImpl.waitForTender().");
			log.trace(tempAEFMessage);
		}	
		Object retVal = null;
		// A fresh lock per call, so each wait starts from its own state.
		ObjectDetectorLock objLock = new ObjectDetectorLock();
		// instanceNumber, taken by sendTenderSequence before the keys were sent, is the baseline
		// for which object counts as new; the result is returned unchanged, and performAction
		// treats an Integer as an error outcome.
		retVal = objLock.waitForNewObjectOrError(
			 "wait-for-tender",
			 detector,
			 instanceNumber, 
			 BadConditionsImpl.getInstance().getBadConditions(), 
			 true, 
			 getTimeout() );
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("-Exit GSAEFTCreditTenderActionImpl.waitForTender().");
			log.trace(tempAEFMessage);
		}	
		return retVal;
	}
	
	/**
	 * Set tender amount
	 * @throws AEFException
	 */
	public void setAmount() throws AEFException {
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("+Enter GSAEFTCreditTenderActionImpl.setAmount().");
			log.trace(tempAEFMessage);
		}
		amount = creditID.getAmount();
		amount = amount.trim();
		// The formatted value is what sendTotalSequence parses as an int and what the tender
		// sequence receives as %0.
		amount = AEFUtilities.formatNumericOnly(amount);
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("-Exit GSAEFTCreditTenderActionImpl.setAmount().");
			log.trace(tempAEFMessage);
		}
	}
	
	/**
	 * Set account number
	 * @throws AEFException
	 */
	public void setAccountNumber() throws AEFException {
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("+Enter GSAEFTCreditTenderActionImpl.setAccountNumber().");
			log.trace(tempAEFMessage);
		}	
		accountNumber = creditID.getAccountNumber();
		// Only null is rejected; an empty account number passes this check.
		if (accountNumber == null) {
			AEFException tempException = new AEFException(
				AEFConst.INVALID_ARGUMENT,
				-1262,
				"GSAEFTCreditTenderActionImpl.setAccountNumber(): Account number argument is required."
			);
			tempAEFMessage.setMessage("AN AEF Exception was thrown in GSAEFTCreditTenderActionImpl.setAccountNumber().");
			log.error(tempAEFMessage, tempException);
			throw tempException;
		}
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("-Exit GSAEFTCreditTenderActionImpl.setAccountNumber().");
			log.trace(tempAEFMessage);
		}
	}
	
	/**
	 * Set card expiration date
	 * @throws AEFException
	 */
	public void setExpirationDate() throws AEFException {
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("+Enter GSAEFTCreditTenderActionImpl.setExpirationDate().");
			log.trace(tempAEFMessage);
		}		
		expDate = creditID.getExpirationDate();	
		if (expDate == null) {
			AEFException tempException = new AEFException(
				AEFConst.INVALID_ARGUMENT,
				-1263,
				"GSAEFTCreditTenderActionImpl.setExpirationDate(): Expiration date argument is required."
			);
			tempAEFMessage.setMessage("AN AEF Exception was thrown in GSAEFTCreditTenderActionImpl.setExpirationDate().");
			log.error(tempAEFMessage, tempException);
			throw tempException;
		}
		try {
			// The parse only validates the format; the parsed value is discarded and expDate keeps
			// the caller's string.
			FormatContext.getExpiryDateInstance().parse(expDate);
		} catch (ParseException pe) {
			AEFException tempException = new AEFException(
				AEFConst.INVALID_ARGUMENT,
				-1258,
				"GSAEFTCreditTenderActionImpl.setExpirationDate(): Invalid expiry date: "+expDate
			);
			tempAEFMessage.setMessage("AN AEF Exception was thrown in GSAEFTCreditTenderActionImpl.setExpirationDate().");
			log.error(tempAEFMessage, tempException);
			throw tempException;			
		}
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("-Exit GSAEFTCreditTenderActionImpl.setExpirationDate().");
			log.trace(tempAEFMessage);
		}
	}
	
	/**
	 * Set card type
	 * @throws AEFException
	 */
	public void setCardType() throws AEFException {
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("+Enter GSAEFTCreditTenderActionImpl.setCardType().");
			log.trace(tempAEFMessage);
		}	
		cardType = creditID.getCardType();
		if (cardType == null) {
			AEFException tempException = new AEFException(
				AEFConst.INVALID_ARGUMENT,
				-1264,
				"GSAEFTCreditTenderActionImpl.setCardType(): Card type argument is required."
			);
			tempAEFMessage.setMessage("AN AEF Exception was thrown in GSAEFTCreditTenderActionImpl.setCardType().");
			log.error(tempAEFMessage, tempException);
			throw tempException;
		}
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("-Exit GSAEFTCreditTenderActionImpl.setCardType().");
			log.trace(tempAEFMessage);
		}	
	}
	
	/**
	 * Set credit card tender function code
	 * @throws AEFException
	 */
	public void setTenderFuntionCode() throws AEFException {
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("+Enter GSAEFTCreditTenderActionImpl.setTenderFuntionCode().");
			log.trace(tempAEFMessage);
		}	
		TenderMapper tempMapper = TenderMapperImpl.getInstance();
		// The mapper turns the card type into the key under which the function code is configured.
		String tenderKey = tempMapper.getKey(cardType);
		//look up function code by upper-case key
		tenderKey = tenderKey.toUpperCase();		
		tenderFuntionCode = FunctionCode.getFunctionCode(tenderKey);
		// A null lookup means no function code is configured for this key, so construction fails
		// with CONFIG_ERROR instead of sending an empty code.
		if (tenderFuntionCode == null) {
			AEFException tempException = new AEFException(
				AEFConst.CONFIG_ERROR,
				0,
				"No function code defined in fcode properties chain for " + tenderKey + "."
			);				
			tempAEFMessage.setMessage("AN AEF Exception was thrown in GSAEFTCreditTenderActionImpl.setTenderFuntionCode().");
			log.error(tempAEFMessage, tempException);
			throw tempException;
		}
		//put function code in angle brackets, i.e. <M>
		tenderFuntionCode = "<" + tenderFuntionCode + ">";
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("-Exit GSAEFTCreditTenderActionImpl.setTenderFuntionCode().");
			log.trace(tempAEFMessage);
		}	
	}
	
	/**
	 * Execute tender sequence to tender 
	 */
	public void sendTenderSequence() throws AEFException {
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("+Enter GSAEFTCreditTenderActionImpl.sendTenderSequence().");
			log.trace(tempAEFMessage);
		}	
		int retVal = -1;		
		// Stored in the field so performAction's error handler can reuse this lock after the
		// tender wait fails.
		lock = new ConditionLock();
		args.clear();
		// %0 and %1 are filled into the tender key sequence; for example amount "1250" and code
		// "<M>" are sent with SEQUENCE_ID "tender".
		args.put("%0", amount);
		args.put("%1", tenderFuntionCode);	
		args.put("SEQUENCE_ID", "tender");
		keySequenceAction = 
			(AEFAction)actionFactory.makeAction(
				new ActionRequest(
				"SimpleKeySequenceAction",args));		
		//set conditions for key sequence to complete successfully
		Condition[] goodConditions = new Condition[] {
			new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", State.getState("ID")),
			new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", State.getState("ENTER_TENDER_AMOUNT")),
			new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", State.getState("TRANSACTION_SELECT"))
		};
		// Captured before the keys are sent, so any object the tender creates is newer than this
		// baseline when waitForTender runs.
		instanceNumber = detector.getInstanceNumber();
		if (perfTrace.isEnabled(1)) {
			perfTrace.reportTimer(1, sessionID, "addTender", ">>>Sending credit tender sequence to application.");
		}
		// Waits for ID, ENTER_TENDER_AMOUNT or TRANSACTION_SELECT through the short conditions; a
		// negative result goes to the error handler with the same action and conditions.
		retVal = lock.performActionAndWait("wait-after-send-tender", keySequenceAction,
			GSANormalConditionsImpl.getInstance().getShortConditions(goodConditions),
			BadConditionsImpl.getInstance().getBadConditions(), getTimeout());
		if (retVal < 0) {
			AEFErrorHandler errorHandler = new AEFErrorHandler("Send Credit Tender Sequence Error", creditID);
			retVal = errorHandler.handleError(lock, keySequenceAction,
				GSANormalConditionsImpl.getInstance().getShortConditions(goodConditions),
				BadConditionsImpl.getInstance().getBadConditions(), getTimeout(), retVal);
		}
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("-Exit GSAEFTCreditTenderActionImpl.sendTenderSequence().");
			log.trace(tempAEFMessage);
		}	
	}
	
	/**
	 * The most recent key sequence action, replaced by each send method and reused by the error
	 * handler in performAction.
	 */
	protected AEFAction keySequenceAction = null;
	protected CreditIdentifier creditID = null;
	/**
	 * Lock from the most recent send method, shared with the error handler in the tender loop.
	 */
	protected ConditionLock lock = null;
	protected ObjectDetector detector = null;
	/**
	 * Detector instance number taken just before the tender keys are sent; zero until
	 * sendTenderSequence runs.
	 */
	protected int instanceNumber = 0;
	/**
	 * Trimmed, formatted amount, set once in the constructor and used by both the total and tender
	 * sequences.
	 */
	protected String amount = null;
	protected String accountNumber = null;
	protected String expDate = null;
	protected String cardType = null;
	/**
	 * Function code wrapped in angle brackets, never null once construction succeeds.
	 */
	protected String tenderFuntionCode = null;

	private static Log log = LogFactory.getLog(GSAEFTCreditTenderActionImpl.class);
	private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();
}
