package com.ibm.retail.AEF.action;

import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.DetectorAccess;
import com.ibm.retail.AEF.automation.ObjectDetector;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
import com.ibm.retail.AEF.automation.SalesTransaction;
import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.automation.Transaction;
import com.ibm.retail.AEF.automation.TransactionIdentifier;
import com.ibm.retail.AEF.factory.FactoryImpl;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.AEF.util.AEFErrorHandler;
import com.ibm.retail.AEF.util.BadConditionsImpl;
import com.ibm.retail.AEF.util.GSANormalConditionsImpl;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class provides an operation to perform the start of a transaction for the Generic Store Automation application. 
 */
public class GSAStartTransactionActionImpl
	extends GSAActionImpl
{
	/** Identifies the transaction type to start and optional data that is entered
	 *  into the POS application after the transaction has been started.
	 */
	protected TransactionIdentifier transactionID = null;

	/** Automation sequence that will be sent to the POS for execution */
	protected AEFAction keySequenceAction = null;
	
	/** Lock used to wait for the POS to reach the expected conditions */
	protected ConditionLock lock = null;
	
	/** An object detector is used to retrieve the current transaction if one exists. */
	protected ObjectDetector detector = null;
	
	/** Instance number of the transaction detector when the start sequence was sent */
	protected int instanceNumber = 0;
	
	/** The transaction type we would like to start */
	protected int gsaTranType;
	
	/** Indicates a no sale is to be performed */
	public static final int NO_SALE = 0;
	/** Indicates a regular cash sale */
	public static final int REGULAR_CASH = 1;
	/** Indicates a cash special order */
	public static final int CASH_SPECIAL = 2;
	/** Indicates a cash document */
	public static final int CASH_DOC = 3;
	/** Indicates a COD order */
	public static final int COD = 4;
	/** Indicates a layaway */
	public static final int LAYAWAY = 5;
	/** Indicates charge plan A */
	public static final int CHARGE_PLAN_A = 6;
	/** Indicates charge plan B */
	public static final int CHARGE_PLAN_B = 7;
	/** Indicates charge plan C */
	public static final int CHARGE_PLAN_C = 8;
	/** Indicates charge plan D */
	public static final int CHARGE_PLAN_D = 9;

	/**
	 * Assigned by the static block at the end of the class. That block runs when the class is
	 * initialized, before any constructor, so the constructor can use it.
	 */
	private static Log log;

/**
 * This constructor builds the AEFAction object.
 * 
 * @param request The action request that contains all information about this action.  Used in base AEFActionImpl.
 * @exception AEFException If there is an error reported from the base object or the transaction type is not supported.
 */
public GSAStartTransactionActionImpl( ActionRequest request )
    throws AEFException
{
    // Must run first. The base class supplies tempAEFMessage, args, actionFactory and the timeout
    // used below.
    super(request);

    if (log.isTraceEnabled()) {
        tempAEFMessage.setMessage("+Enter GSAStartTransactionActionImpl.GSAStartTransactionActionImpl().");
        log.trace(tempAEFMessage);
    }

	try {
		// The arguments of the action request are the transaction identifier
		transactionID = (TransactionIdentifier)request.getArguments();
	
		// Validation happens at construction, so an action with an unsupported type is never built
		// and no keys reach the POS. This call also sets gsaTranType, which
		// sendStartTransactionSequence later sends.
		validateTransactionType(transactionID);
	}	
	catch(AEFException e) {
        tempAEFMessage.setMessage("There was an AEF exception thrown in the constructor of GSAStartTransactionActionImpl.");
        log.error(tempAEFMessage, e);
        throw e;
	}

    if (log.isTraceEnabled()) {
        tempAEFMessage.setMessage("-Exit GSAStartTransactionActionImpl.GSAStartTransactionActionImpl().");
        log.trace(tempAEFMessage);
    }
}

/**
 * Starts the transaction.  If the POS is waiting for a transaction selection, the start sequence and any
 * transaction data are sent; if it is already in item entry, the current transaction is returned.
 * 
 * @exception AEFException This method passes on any exception that can be triggered by any of the substructure.
 */
public Object performAction()
	throws AEFException
{
    if (log.isTraceEnabled()) {
        tempAEFMessage.setMessage("+Enter GSAStartTransactionActionImpl.performAction().");
        log.trace(tempAEFMessage);
    }
	super.performAction();
	Object retVal = null;
	
	try {
		// The POS state decides the path. TRANSACTION_SELECT sends the start keys. ITEMENTRY means
		// a transaction is already open, so it is returned and no keys are sent.
		if ( getCurrentState().equals( State.getState("TRANSACTION_SELECT") ) ) {
			
			/*
			 * 1. start trans (key seq)
			 * 2. enter transaction data if set
			 */
			retVal = sendStartTransactionSequence();
			if (retVal == null) {
				throw new AEFException( AEFConst.APPLICATION_NOT_IN_PROPER_STATE,
								  		0,
								  		"GSAStartTransactionActionImpl.performAction(): POS application did not reach item entry after the start transaction sequence."
										);
			}
			
			// The data is entered only after the start sequence, when the POS should be in item
			// entry. Null or empty data skips this step.
			if ( (transactionID.getData() != null) && (transactionID.getData().length() > 0) ) {
				sendDataEntrySequence();
			}
		}
		else if ( getCurrentState().equals( State.getState("ITEMENTRY") ) ) {
			// This path sends no keys, and transaction data on the identifier is ignored.
			retVal = createTransaction();
		}
		else {
			// Any other state fails with -102 before anything is sent to the POS.
			throw new AEFException( AEFConst.APPLICATION_NOT_IN_PROPER_STATE,
							  		0, 
							  		"GSAStartTransactionActionImpl.performAction(): POS application not in proper state to perform start transaction.\n  " +
							  		 "Expected state " + State.getState("TRANSACTION_SELECT") + ", but application is in state " + getCurrentState() + "."
									);
		}
	}
	catch(AEFException e) {
        tempAEFMessage.setMessage("There was an AEF exception thrown in performAction of GSAStartTransactionActionImpl.");
        log.error(tempAEFMessage, e);
        throw e;
	}
	
    if (log.isTraceEnabled()) {
        tempAEFMessage.setMessage("-Exit GSAStartTransactionActionImpl.performAction().");
        log.trace(tempAEFMessage);
    }

	return retVal;
}

/**
 * Sends the data of the transaction identifier to the POS application's data entry field.
 * If this fails, the current transaction is voided and the exception is rethrown.
 */
public void sendDataEntrySequence()
	throws AEFException
{
    if (log.isTraceEnabled()) {
        tempAEFMessage.setMessage("+Enter GSAStartTransactionActionImpl.sendDataEntrySequence().");
        log.trace(tempAEFMessage);
    }

	int retVal = -1;

	try {
		// build up the automation sequence.
		// Input the transaction data
		args.clear();
		// "%0" is the placeholder the sequence model fills with the transaction data.
		args.put("%0", transactionID.getData());
		args.put("SEQUENCE_ID", "transDataEntry");
		keySequenceAction =
			(AEFAction) AEFActionImpl.actionFactory.makeAction(
					new ActionRequest("SimpleKeySequenceAction", args));
		
			// set the valid conditions
			Condition[] goodConditions = { new PropertyEqualsCondition(
					"POS_DEVICE", "POS_STATE", State
							.getState("ITEMENTRY")) };
	
			// create a lock
			lock = new ConditionLock();
			// Execute the action.
			retVal = lock.performActionAndWait("wait-for-expecting-item-entry-state", keySequenceAction, goodConditions, BadConditionsImpl.getInstance().getBadConditions(), getTimeout());
			
			// A negative result means the good conditions were not met within the timeout. The
			// error handler retries with the same conditions and bad conditions.
			if (retVal < 0) {
				// use the error handler
				AEFErrorHandler errorHandler= new AEFErrorHandler("Send User Data Sequence Error");
				retVal= errorHandler.handleError(lock, keySequenceAction, goodConditions, BadConditionsImpl.getInstance().getBadConditions(), getTimeout(), retVal);
			}
			if (retVal < 0) {
				throw new AEFException( AEFConst.APPLICATION_NOT_IN_PROPER_STATE,
								  		0,
								  		"GSAStartTransactionActionImpl.sendDataEntrySequence(): POS application did not reach item entry after the transaction data was entered."
										);
			}
	}
	catch(AEFException e) {
		// rollback the start of the transaction (void trans)
		tempAEFMessage.setMessage("There was an AEF exception thrown in sendDataEntrySequence of GSAStartTransactionActionImpl.  The transaction will be voided.  Transaction = " +
								  transactionID);
		log.error(tempAEFMessage, e);
		// The started transaction is voided before rethrowing, so the POS is not left in a
		// half-started transaction. A RemoteException from the void is only logged, and the
		// original AEFException is still thrown.
		try {
			automationProvider.voidCurrentTransaction();
		}
		catch(RemoteException re) {
			tempAEFMessage.setMessage("There was a remote exception thrown in sendDataEntrySequence of GSAStartTransactionActionImpl.");
			log.error(tempAEFMessage, re);
		}
		throw e;
	}
	
    if (log.isTraceEnabled()) {
        tempAEFMessage.setMessage("-Exit GSAStartTransactionActionImpl.sendDataEntrySequence().");
        log.trace(tempAEFMessage);
    }
}

/**
 * This method sends the start sequence for the transaction.  It will return the transaction it started.
 * 
 * @return Transaction This will return the started sales transaction, or null if the sequence failed.
 * @exception AEFException If the start sequence cannot be built or sent.
 */
public Transaction sendStartTransactionSequence()
	throws AEFException
{
    if (log.isTraceEnabled()) {
        tempAEFMessage.setMessage("+Enter GSAStartTransactionActionImpl.sendStartTransactionSequence().");
        log.trace(tempAEFMessage);
    }

	int         tmpRetVal = -1;
	Transaction retVal = null;

	// build up the automation sequence.
	args.clear();
	args.put("SEQUENCE_ID", "startTransaction");
	// The type constant is sent as text. For example, REGULAR_CASH becomes "1".
	args.put("%0", Integer.toString(gsaTranType));
	keySequenceAction = (AEFAction)AEFActionImpl.actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", args));

	// create a lock
	lock = new ConditionLock();

	// Store the detector's current instance number for reference
	detector     = ((DetectorAccess)SessionContext.getSession() ).getTransactionDetector();
	// This is recorded before the start sequence is sent, so it reflects the detector before the
	// new transaction appears.
	instanceNumber = detector.getInstanceNumber();

	// Execute the action.
	tmpRetVal = lock.performActionAndWait("wait-for-expecting-item-entry-state", keySequenceAction, GSANormalConditionsImpl.getInstance().getShortConditions(), BadConditionsImpl.getInstance()
				.getBadConditions(),
				getTimeout());

	// The error handler gets a second attempt only when the first wait returned a negative result.
	if (tmpRetVal < 0) {

		// use the error handler
		AEFErrorHandler errorHandler= new AEFErrorHandler("Send Start Transaction Sequence");
		tmpRetVal= errorHandler.handleError(lock, keySequenceAction, GSANormalConditionsImpl.getInstance().getShortConditions(), BadConditionsImpl.getInstance().getBadConditions(), getTimeout(),
					tmpRetVal);
	}

	// If the result is still negative after the handler, no transaction is created and null is
	// returned instead of throwing.
	if (tmpRetVal >= 0) {
		retVal = createTransaction();
	}

    if (log.isTraceEnabled()) {
        tempAEFMessage.setMessage("-Exit GSAStartTransactionActionImpl.sendStartTransactionSequence().");
        log.trace(tempAEFMessage);
    }
	
    return retVal;
}

/**
 * This method checks the value of the transactionID that was passed in to the ActionRequest.
 * If it is supported, then it will set the field 'gsaTranType' to the appropriate value.
 * If the transaction type is not supported, an exception is thrown.
 * @param transactionID The transaction identifier to base the verification on.
 * @exception AEFException This method throws an exception if the transaction type is not supported.
 */
private void validateTransactionType(TransactionIdentifier transactionID)
	throws AEFException
{
    if (log.isTraceEnabled()) {
        tempAEFMessage.setMessage("+Enter GSAStartTransactionActionImpl.validateTransactionType().");
        log.trace(tempAEFMessage);
    }

	boolean validTransactionType = false;
	
	String tranType = transactionID.getTransactionType();
	if (tranType == null) {
		// A missing type is treated as a regular sale.
		tranType = "regularSale";
	}
	
	// Each known name sets its constant, but only "regularSale" marks the type valid. Every other
	// name still throws below after gsaTranType has been assigned.
	if (tranType.equals("noSale")) {
		validTransactionType = false;
		gsaTranType = NO_SALE;
	}
	else if (tranType.equals("regularSale")) {
		validTransactionType = true;
		gsaTranType = REGULAR_CASH;
	}
	else if (tranType.equals("cashSpecial")) {
		validTransactionType = false;
		gsaTranType = CASH_SPECIAL; 
	}
	else if (tranType.equals("cashDocument")) {
		validTransactionType = false;
		gsaTranType = CASH_DOC;
	}
	else if (tranType.equals("cod")) {
		validTransactionType = false;
		gsaTranType = COD;
	}
	else if (tranType.equals("layaway")) {
		validTransactionType = false;
		gsaTranType = LAYAWAY;
	}
	else if (tranType.equals("chargePlanA")) {
		validTransactionType = false;
		gsaTranType = CHARGE_PLAN_A;
	}
	else if (tranType.equals("chargePlanB")) {
		validTransactionType = false;
		gsaTranType = CHARGE_PLAN_B;
	}
	else if (tranType.equals("chargePlanC")) {
		validTransactionType = false;
		gsaTranType = CHARGE_PLAN_C;
	}
	else if (tranType.equals("chargePlanD")) {
		validTransactionType = false;
		gsaTranType = CHARGE_PLAN_D;
	}
	else {
		validTransactionType = false;
	}
	
	if (!validTransactionType) {
		// The message uses the identifier's original type, so a defaulted null type prints as
		// "null".
		AEFException tempException = new AEFException(AEFConst.INVALID_ARGUMENT, 
													  -1288,
													  "GSAStartTransactionActionImpl(): Unsupported transaction type = " +
													   transactionID.getTransactionType() + ".  Unable to start transaction.");
        tempAEFMessage.setMessage("An AEF exception was thrown in GSAStartTransactionActionImpl.validateTransactionType().");
        log.error(tempAEFMessage, tempException);
        throw tempException;
	}

    if (log.isTraceEnabled()) {
        tempAEFMessage.setMessage("-Exit GSAStartTransactionActionImpl.validateTransactionType().");
        log.trace(tempAEFMessage);
    }
}

/**
 * Returns the transaction held by the transaction detector, or creates, registers and returns a new sales transaction.
 */
public Transaction createTransaction()
	throws AEFException
{
    if (log.isTraceEnabled()) {
        tempAEFMessage.setMessage("+Enter GSAStartTransactionActionImpl.createTransaction().");
        log.trace(tempAEFMessage);
    }

	Transaction retVal = null;
	SalesTransaction  trans  = null;
	Object        obj;
	
	ObjectDetector detector = ((DetectorAccess)SessionContext.getSession()).getTransactionDetector();
	obj = detector.getObject();
	// The transaction the detector already holds is reused, so starting from ITEMENTRY returns the
	// same object each time.
	if (obj != null && obj instanceof Transaction) {
		retVal = (Transaction)obj;
	}
	else {
		try {
			retVal = (Transaction)FactoryImpl.createObject("SalesTransaction");
			AEFSession session = SessionContext.getSession();
			retVal.setSession(session);
			retVal.setIsActive(true);
			// It is registered with the provider and the detector so later calls, including this
			// method, find this transaction instead of creating another.
			session.getPOSAutomationProvider().setTransaction(retVal);
			detector.setObject(retVal);
		}
		catch(RemoteException re) {
			tempAEFMessage.setMessage("There was a remote exception thrown in createTransaction of GSAStartTransactionActionImpl.");
			log.error(tempAEFMessage, re);
			throw new AEFException(AEFConst.INVALID_ARGUMENT, 0, "GSAStartTransactionActionImpl.createTransaction(): Unable to create SalesTransaction: " + re.getMessage());
		}
	}

    if (log.isTraceEnabled()) {
        tempAEFMessage.setMessage("-Exit GSAStartTransactionActionImpl.createTransaction().");
        log.trace(tempAEFMessage);
    }
	
	return retVal;
}

static { log = LogFactory.getLog(GSAStartTransactionActionImpl.class); }

}
