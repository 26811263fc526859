/*
 * Retrieves a stored transaction onto a POS terminal by replaying a key sequence. The constructor
 * reads the terminal and transaction arguments into fields and refuses to build the action if
 * either is missing. performAction then checks two things before sending anything: no sale may be
 * open, and the application must be in the TRANSACTION_SELECT state. sendRetriveSequence builds a
 * SimpleKeySequenceAction from the inherited args map and waits on a ConditionLock until POS_STATE
 * reaches ITEMENTRY. A failed wait goes to an AEFErrorHandler, and the handler's collected
 * exceptions are thrown if it cannot recover.
 */
package com.ibm.retail.AEF.action;

import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.AEF.util.AEFErrorHandler;
import com.ibm.retail.AEF.util.BadConditionsImpl;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The GSARetrieveTransactionActionImpl object is a concrete action that
 * extends GSAActionImpl. It retrieves a transaction for a terminal.
 * 
 */

public class GSARetrieveTransactionActionImpl extends GSAActionImpl {
/**
 * Constructor for GSARetrieveTransactionActionImpl.
 * 
 * @param request -
 *            action request carrying the terminal and transaction arguments
 */

public GSARetrieveTransactionActionImpl(ActionRequest request)
                   throws AEFException {
  super(request);
  if (log.isTraceEnabled()) {
    tempAEFMessage.setMessage("+Enter GSARetrieveTransactionActionImpl.GSARetrieveTransactionActionImpl().");
    log.trace(tempAEFMessage);
  }

String temp = null;
try{
	// Both arguments are cast to String, so an argument of another type fails here with a
	// ClassCastException, which the AEFException catch below does not intercept.
	terminal= (String)request.getArguments().get("terminal");
	transaction=(String)request.getArguments().get("transaction");
	// Null and empty string are both rejected. For example, terminal "12" with transaction ""
	// fails, and the message then shows the values as given, including the text null.
	if( (terminal==null || terminal.length()==0)||
		(transaction==null||transaction.length()==0))
	{
		    throw new AEFException(
		                     AEFConst.PROCEDURE_NOT_ALLOWED,
		                     -2239,
		                     "GSARetrieveTransactionActionImpl.constructor(): Transaction "
		                     + transaction + " for terminal "
		                     + terminal + " is not valid.");
		              
	}
	  
	  
   }
   catch(AEFException e){
	  	  
			// The exception is logged and rethrown unchanged, so the caller still receives code
			// -2239.
			tempAEFMessage.setMessage("There was an AEF exception thrown in the constructor of GSARetrieveTransactionActionImpl.");
			log.error(tempAEFMessage, e);
			throw e;
	 }

  if (log.isTraceEnabled()) {
    tempAEFMessage.setMessage("-Exit GSARetrieveTransactionActionImpl.GSARetrieveTransactionActionImpl().");
    log.trace(tempAEFMessage);
  }
}

/**
 * The general purpose invoker for actions.
 * 
 * @return the results of the particular action invoked by this method. Objects
 *         are not always returned from an action method. It all depends on the
 *         action performed.
 * @throws AEFException
 *             when various AEF errors occur within the system.
 */
public Object performAction() throws AEFException {

  if (log.isTraceEnabled()) {
    tempAEFMessage.setMessage("+Enter GSARetrieveTransactionActionImpl.performAction().");
    log.trace(tempAEFMessage);
  }
  super.performAction();
 
  String currentState = null;

  try {
    // The open-sale check runs before the state check, so an open sale is reported as -2241
    // whatever the current state. Reading this property can raise the RemoteException handled
    // below.
    if (this.getBooleanProviderProperty("WORKSTATION_STATUS",
        "SALES_TRANSACTION_IN_PROGRESS")) {

      throw new AEFException(
                       AEFConst.PROCEDURE_NOT_ALLOWED,
                       -2241,
                       "GSARetrieveTransactionActionImpl.performAction(): Cannot retrieve the transaction because another transaction is in progress.");
    }

    currentState = getCurrentState();


    // The comparison ignores case, and the expected name comes from State.getState, so it is the
    // mapped state value rather than the literal key.
    if (!currentState.equalsIgnoreCase(State.getState("TRANSACTION_SELECT"))) {
       
      throw new AEFException(
                       AEFConst.APPLICATION_NOT_IN_PROPER_STATE,
                       0,
                       "GSARetrieveTransactionActionImpl.performAction(): "
                       + "POS application not in proper state to retrieve "
                       + "a transaction.\n"
                       + "  Application is in state " + currentState
                       + " and should be in state "
                       + State.getState("TRANSACTION_SELECT") + ".");
    }

    // The wait result is not used here, because any failure reaches the caller as an AEFException.
    sendRetriveSequence();

  }
  catch (AEFException e) {
    tempAEFMessage.setMessage("There was an AEF exception thrown in performAction of GSARetrieveTransactionActionImpl.");
    log.error(tempAEFMessage, e);
    throw e;
  }
  catch (RemoteException re) {
    tempAEFMessage.setMessage("There was a remote exception thrown in performAction of GSARetrieveTransactionActionImpl.");
    log.error(tempAEFMessage, re);
    // Any RemoteException from the property read or the state read becomes a PROCEDURE_NOT_ALLOWED
    // error with code 0.
    throw new AEFException(AEFConst.PROCEDURE_NOT_ALLOWED, 0, "GSARetrieveTransactionActionImpl.performAction(): Unable to read the POS state: " + re.getMessage());
  }
  if (log.isTraceEnabled()) {
    tempAEFMessage.setMessage("-Exit GSARetrieveTransactionActionImpl.performAction().");
    log.trace(tempAEFMessage);
  }

  // A successful retrieval returns no object; success means only that no exception was thrown.
  return null;
}

/**
 * Sends the key sequence that retrieves the requested transaction and waits
 * for the POS to reach the item entry state.
 * 
 * @return the result of the wait
 * @throws AEFException
 *             when various AEF errors occur within the system.
 */
public int sendRetriveSequence() throws AEFException {

  if (log.isTraceEnabled()) {
    tempAEFMessage.setMessage("+Enter GSARetrieveTransactionActionImpl.sendRetriveSequence().");
    log.trace(tempAEFMessage);
  }

  int retVal = -1;
  ConditionLock lock = null;
  AEFAction keySequenceAction = null;
  AEFErrorHandler errorHandler = null;

  // Create the parameters hash table...
  args.clear();
  // args is shared inherited state and is cleared first, so entries from an earlier use cannot
  // reach this sequence. The transaction goes under %0 and the terminal under %1.
  args.put("%0", transaction);
  args.put("%1", terminal);
  args.put("SEQUENCE_ID", "retrieveTransaction");
  keySequenceAction = (AEFAction)AEFActionImpl.actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", args));

  // Check for a good condition.
  Condition[] goodConditions = {new PropertyEqualsCondition("POS_DEVICE",
                                                                   "POS_STATE",
                                                                   State.getState("ITEMENTRY"))};

  lock = new ConditionLock();
  // A negative return marks a failed wait: a bad condition fired or the timeout passed before
  // POS_STATE equalled ITEMENTRY.
  retVal = lock.performActionAndWait("wait-for-retrieve-transaction-complete",
                                     keySequenceAction,
                                     goodConditions,
                                     BadConditionsImpl.getInstance().getBadConditions(),
                                     getTimeout());
                                     // Handle all errors in the
                                     // error block.
  if (retVal < 0) {
    errorHandler = new AEFErrorHandler("Send Retrieve Sequence Error");
    // The handler receives the same lock, action, conditions, timeout and failure code. A
    // non-negative result means it recovered and the method returns normally.
    retVal = errorHandler.handleError(lock,
                                      keySequenceAction,
                                      goodConditions,
                                      BadConditionsImpl.getInstance().getBadConditions(),
                                      getTimeout(),
                                      retVal);

    if (retVal < 0) {
      tempAEFMessage.setMessage("An AEF exception was thrown in GSARetrieveTransactionActionImpl.sendRetriveSequence().");
      log.error(tempAEFMessage, errorHandler.getAllExceptions());

      // This is reached only when recovery also failed, and the handler's accumulated exceptions
      // are thrown as one AEFException.
      throw errorHandler.getAllExceptions();
    }
  }

  if (log.isTraceEnabled()) {
    tempAEFMessage.setMessage("-Exit GSARetrieveTransactionActionImpl.sendRetriveSequence().");
    log.trace(tempAEFMessage);
  }

  return retVal;
}

/**
 * These fields are set once in the constructor and read by sendRetriveSequence, so construction
 * must complete before performAction is called.
 */
protected String terminal = null;
protected String transaction = null;
/** Logger */
private static Log log = LogFactory.getLog(GSARetrieveTransactionActionImpl.class);

}
