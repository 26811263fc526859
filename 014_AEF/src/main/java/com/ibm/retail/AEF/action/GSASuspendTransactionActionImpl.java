package com.ibm.retail.AEF.action;

import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
import com.ibm.retail.AEF.automation.State;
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
 * This class provides an operation to perform the suspend of a transaction for the Generic Store Automation application.
 * The caller can specify a string that describes the reason this action is being taken.  If the specified reason code
 * is not valid, then this action will report that the operation has failed.
 * 
 */
public class GSASuspendTransactionActionImpl
	extends GSAActionImpl
{
	/** This object will contain the reason code that is to be put on the suspended transaction */
	protected String reasonCode = null;

	private static Log log;

/**
 * This constructor builds the AEFAction object.
 * 
 * @param request The action request that contains all information about this action.  Used in base AEFActionImpl.
 * @exception AEFException If there is an error reported from the base object or the reason code is not valid.
 */
public GSASuspendTransactionActionImpl( ActionRequest request )
    throws AEFException
{
    super(request);

    if (log.isTraceEnabled()) {
        tempAEFMessage.setMessage("+Enter GSASuspendTransactionActionImpl.GSASuspendTransactionActionImpl().");
        log.trace(tempAEFMessage);
    }

	try {
		reasonCode = (String)request.getArguments().get( "reason" );
		
		// The reason is checked at construction, so an invalid code fails before any key sequence
		// is sent.
		if ( !isReasonCodeValid() ) {
			// throw an exception specifying the reason code is not valid.
			throw new AEFException(AEFConst.INVALID_ARGUMENT,
			                       -1317,
								   "GSASuspendTransactionActionImpl.constructor(): Suspend reason code " + reasonCode + " is not supported by this application."
								  );
		}
	}
	catch(AEFException e) {
        tempAEFMessage.setMessage("There was an AEF exception thrown in performAction of GSASuspendTransactionActionImpl.");
        log.error(tempAEFMessage, e);
        throw e;
	}
	
    if (log.isTraceEnabled()) {
        tempAEFMessage.setMessage("-Exit GSASuspendTransactionActionImpl.GSASuspendTransactionActionImpl().");
        log.trace(tempAEFMessage);
    }
}

/**
 * Suspends the current transaction.  A sales transaction must be in progress.
 * 
 * @exception AEFException If no transaction is in progress or the suspend sequence fails.
 */
public Object performAction()
	throws AEFException
{
    if (log.isTraceEnabled()) {
        tempAEFMessage.setMessage("+Enter GSASuspendTransactionActionImpl.performAction().");
        log.trace(tempAEFMessage);
    }
	
    super.performAction();

	try {
		if ( log.isDebugEnabled() ) {
			tempAEFMessage.setMessage("GSASuspendTransactionActionImpl.performAction Started.");
			log.debug(tempAEFMessage);
		}
		
		// Ensure that a sales transaction is in progress before performing the action
		if ( !getBooleanProviderProperty( "WORKSTATION_STATUS", "SALES_TRANSACTION_IN_PROGRESS" ) ) {
			throw new AEFException(AEFConst.PROCEDURE_NOT_ALLOWED,
			                       -2237,
			                       "GSASuspendTransactionActionImpl.performAction(): Cannot suspend the transaction because no transaction is in progress."
								  );
		}

		sendsuspendSequence();
	}
	catch(AEFException e) {
        tempAEFMessage.setMessage("There was an AEF exception thrown in performAction of GSASuspendTransactionActionImpl.");
        log.error(tempAEFMessage, e);
        throw e;
	}
	catch(RemoteException re) {
		tempAEFMessage.setMessage("There was a remote exception thrown in performAction of GSASuspendTransactionActionImpl.");
		log.error(tempAEFMessage, re);
		throw new AEFException(AEFConst.PROCEDURE_NOT_ALLOWED, 0, "GSASuspendTransactionActionImpl.performAction(): Could not read workstation status: " + re.getMessage());
	}

    if (log.isTraceEnabled()) {
        tempAEFMessage.setMessage("-Exit GSASuspendTransactionActionImpl.performAction().");
        log.trace(tempAEFMessage);
    }

	return null;
}

/**
 * This method builds the key sequence that will result in a suspend transaction.  If the POS is not already
 * waiting for a tender amount, the total sequence is sent first.  The suspend sequence is then sent along with
 * the reason code.
 * The sequence id of suspendTransaction is used in the automated system model to build the appropriate key sequence.
 *
 * @exception AEFException If the total or suspend sequence fails.
 * @return int The result of the block of actions.
 */
public int sendsuspendSequence()
	throws AEFException
{
    if (log.isTraceEnabled()) {
        tempAEFMessage.setMessage("+Enter GSASuspendTransactionActionImpl.sendsuspendSequence().");
        log.trace(tempAEFMessage);
    }

	int retVal = -1;
	// One lock is shared by the total wait and the suspend wait.
	ConditionLock lock = new ConditionLock();
	AEFAction keySequenceAction = null;
	AEFErrorHandler errorHandler = null;
	
	String currentState = getCurrentState();
	// The suspend sequence expects the tender-amount state. The total is sent only when the POS is
	// not already there.
	if ( !currentState.equals(State.getState("ENTER_TENDER_AMOUNT"))) {
		// perform the total to get to the correct state
		args.clear();
		args.put("SEQUENCE_ID", "total");
		keySequenceAction = (AEFAction) AEFActionImpl.actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", args));
	
		// set the valid conditions
		Condition[] goodConditions =
			{ new PropertyEqualsCondition(
				"POS_DEVICE",
				"POS_STATE",
				State.getState("ENTER_TENDER_AMOUNT")) };
	
		// Execute the action.
		retVal = lock.performActionAndWait("wait-for-suspend-transaction-total", keySequenceAction, goodConditions, BadConditionsImpl.getInstance().getBadConditions(), getTimeout());
					
		if (retVal < 0) {
	
			// use the error handler
			errorHandler= new AEFErrorHandler("Send Suspend Sequence (TOTAL) Error");
			retVal= errorHandler.handleError(lock, keySequenceAction, goodConditions, BadConditionsImpl.getInstance().getBadConditions(), getTimeout(), retVal);
	
			if (retVal < 0) {
				tempAEFMessage.setMessage(
					"An AEF exception was thrown in GSASuspendTransactionActionImpl.sendsuspendSequence().");
				log.error(
					tempAEFMessage,
					errorHandler.getAllExceptions());
				// If the total fails even after the error handler, the collected exceptions are
				// thrown and the suspend keys are never sent.
				throw errorHandler.getAllExceptions();
			}
		}
	}	// end if we need to send the total 

	// build up the automation sequence.
	args.clear();
	// "%0" carries the reason code into the suspendTransaction sequence model.
	args.put("%0", reasonCode);
	args.put("SEQUENCE_ID", "suspendTransaction");
	keySequenceAction =
		(AEFAction) AEFActionImpl.actionFactory.makeAction(
				new ActionRequest("SimpleKeySequenceAction", args));
		
	// Execute the action.
	retVal = lock.performActionAndWait("wait-for-suspend-transaction-complete", keySequenceAction, GSANormalConditionsImpl.getInstance().getConditions(), BadConditionsImpl.getInstance().getBadConditions(), getTimeout());
			
	if (retVal < 0) {

		// use the error handler
		errorHandler= new AEFErrorHandler("Send Suspend Sequence Error");
		retVal= errorHandler.handleError(lock, keySequenceAction, GSANormalConditionsImpl.getInstance().getConditions(), BadConditionsImpl.getInstance().getBadConditions(), getTimeout(), retVal);

		if (retVal < 0) {
			tempAEFMessage.setMessage(
				"An AEF exception was thrown in GSASuspendTransactionActionImpl.sendsuspendSequence().");
			log.error(
				tempAEFMessage,
				errorHandler.getAllExceptions());
			// The exceptions gathered by the handler are thrown as one.
			throw errorHandler.getAllExceptions();
		}
	}

    if (log.isTraceEnabled()) {
        tempAEFMessage.setMessage("-Exit GSASuspendTransactionActionImpl.sendsuspendSequence().");
        log.trace(tempAEFMessage);
    }
	
	return retVal;
}

/**
 * This method verifies that the reason code used is valid.  An empty reason code is replaced by "0".
 * 
 * @return boolean If the reason code is supported, then true.  Otherwise false.
 */
private boolean isReasonCodeValid()
{
    if (log.isTraceEnabled()) {
        tempAEFMessage.setMessage("+Enter GSASuspendTransactionActionImpl.isReasonCodeValid().");
        log.trace(tempAEFMessage);
    }

	boolean retVal = true;
	
	// At present, the only valid reason code is an empty string, or a non-null string.  Anything else will fail.
	if ( reasonCode.equals("") ) {
		reasonCode = "0";
	}
	
	if ( reasonCode.length() < 1 ) {
		retVal = false;
	}

    if (log.isTraceEnabled()) {
        tempAEFMessage.setMessage("-Exit GSASuspendTransactionActionImpl.isReasonCodeValid().");
        log.trace(tempAEFMessage);
    }

	return retVal;
}

static { log = LogFactory.getLog(GSASuspendTransactionActionImpl.class); }

}
