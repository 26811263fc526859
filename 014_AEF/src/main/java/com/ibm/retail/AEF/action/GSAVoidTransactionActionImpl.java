package com.ibm.retail.AEF.action;

import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.AndCondition;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.DetectorAccess;
import com.ibm.retail.AEF.automation.ObjectDetector;
import com.ibm.retail.AEF.automation.PropertyNotEqualsCondition;
import com.ibm.retail.AEF.automation.Transaction;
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
 * Executes a void transaction request from a GSA based POS device.
 * <br><br>
 * An <code>AEFException</code> is thrown if no transaction is in progress
 * or if the void key sequence could not be completed.
 *
 */
public class GSAVoidTransactionActionImpl extends GSAActionImpl {

  static String copyright() {
    return "\n\n(C) Copyright IBM Corp. 2004. All Rights Reserved.\n\n";
  }
  
  /**
   * Creates an instance of GSAVoidTransactionAction.
   * @param request <code>ActionRequest</code> contains the arguments to use for this <code>AEFAction</code>.
   * @throws AEFException AEF Exception that specifies the error which occurred.
   */
  public GSAVoidTransactionActionImpl(ActionRequest request) throws AEFException {
    super(request);
    if (log.isTraceEnabled()) { 
      tempAEFMessage.setMessage("+Enter GSAVoidTransactionActionImpl.GSAVoidTransactionActionImpl().");
      log.trace(tempAEFMessage);
    }

    if (log.isTraceEnabled()) { 
      tempAEFMessage.setMessage("-Exit GSAVoidTransactionActionImpl.GSAVoidTransactionActionImpl().");
      log.trace(tempAEFMessage);
    }   
  }

  /**
   * Executes the <code>ActionRequest</code> passed into the constructor and 
   * waits for the proper conditions.
   * @return The return value.
   * @throws AEFException AEF Exception that specifies the error which occurred.
   */
  public Object performAction() throws AEFException {
    if (log.isTraceEnabled()) { 
      tempAEFMessage.setMessage("+Enter GSAVoidTransactionActionImpl.performAction().");
      log.trace(tempAEFMessage);
    }
    // The superclass step runs before any transaction check, so its effects happen even when this
    // method returns early or throws.
    super.performAction();
    boolean salesTranInProgress  = false;
    boolean nonSalesTranInProgress = false;
    Transaction trans = null;
    ObjectDetector detector = null;
    try {
      trans = automationProvider.getTransaction();
      // A transaction without an ID is only discarded locally
      if(trans != null && trans.getTransactionInfo().getTransactionID() == null) {
        trans.setIsActive(false);
        detector = ((DetectorAccess) SessionContext.getSession()).getTransactionDetector();
        detector.reset();
        automationProvider.setTransaction(null);
        return null; 
      }
      
      salesTranInProgress  = getBooleanProviderProperty("WORKSTATION_STATUS","SALES_TRANSACTION_IN_PROGRESS");
      nonSalesTranInProgress = getBooleanProviderProperty("WORKSTATION_STATUS","NONSALES_TRANSACTION_IN_PROGRESS");
      // The void is refused only when both flags are false; either a sales or a non-sales
      // transaction in progress is enough to proceed.
      if (!salesTranInProgress && !nonSalesTranInProgress) {
          throw new AEFException(AEFConst.PROCEDURE_NOT_ALLOWED,
                      -2237,
                      "GSAVoidTransactionActionImpl.performAction(): " +
                      "Cannot void a transaction because no transaction is in progress.");
      }
      
      // Perform the void transaction
      sendVoidSequence();
    } catch (AEFException e) {
      tempAEFMessage.setMessage("There was an AEF exception thrown in performAction of GSAVoidTransactionActionImpl.");
      log.error(tempAEFMessage, e);
      throw e;
    } catch (RemoteException re) {
      tempAEFMessage.setMessage("There was a remote exception thrown in performAction of GSAVoidTransactionActionImpl.");
      log.error(tempAEFMessage, re);
      throw new AEFException(AEFConst.APPLICATION_NOT_IN_PROPER_STATE, 0, "GSAVoidTransactionActionImpl.performAction(): " + re.getMessage());
    }
    
    if (log.isTraceEnabled()) { 
      tempAEFMessage.setMessage("-Exit GSAVoidTransactionActionImpl.performAction().");
      log.trace(tempAEFMessage);
    }   
    return null;
  }

  /**
   * Sends the void transaction key sequence and waits until no transaction is in progress.
   * @return The return value.
   * @throws AEFException AEF Exception that specifies the error which occurred.
   */
  public int sendVoidSequence() throws AEFException {
    if (log.isTraceEnabled()) { 
      tempAEFMessage.setMessage("+Enter GSAVoidTransactionActionImpl.sendVoidSequence().");
      log.trace(tempAEFMessage);
    }   
    
    int retVal = -1;
    AEFErrorHandler errorHandler = null;

    // The shared args map is cleared first so no entries from an earlier use reach the key
    // sequence request.
    args.clear();
    args.put("SEQUENCE_ID", "voidTransaction");
    keySequenceAction = (AEFAction) AEFActionImpl.actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", args));

    // A new lock is made on each call; the same lock is reused below for the error handler and the
    // final state wait.
    lock = new ConditionLock();
    // Set up wait for void transaction
    retVal = lock.performActionAndWait("wait-for-void-transaction", keySequenceAction, 
        GSANormalConditionsImpl.getInstance().getConditions(), 
        BadConditionsImpl.getInstance().getBadConditions(), 
        getTimeout());

    if (log.isDebugEnabled()) { 
      tempAEFMessage.setMessage("GSAVoidTransactionActionImp.sendVoidSequence: Return Value = " + retVal + " State = " + getCurrentState() + ".");
      log.debug(tempAEFMessage);
    }

    // A negative result means the normal conditions were not reached in time or a bad condition
    // was seen; the error handler gets one more chance, and only if its result is also negative is
    // the collected exception thrown.
    if (retVal < 0) {
      errorHandler = new AEFErrorHandler("Send Void Sequence Error");
      retVal = errorHandler.handleError(lock, keySequenceAction, 
                        GSANormalConditionsImpl.getInstance().getConditions(),
                                BadConditionsImpl.getInstance().getBadConditions(),
                                getTimeout(), retVal);

      if (retVal < 0) {
        tempAEFMessage.setMessage("An AEF exception was thrown in GSAVoidTransactionActionImpl.sendVoidSequence().");
        log.error(tempAEFMessage, errorHandler.getAllExceptions());
        throw errorHandler.getAllExceptions();
      }    
    }

    // Not-equals against "true" lets each property pass when it is "false", missing or any other
    // value, so the wait ends once neither flag reads "true".
    Condition[] tmpGoodConditions = {
      new PropertyNotEqualsCondition("WORKSTATION_STATUS", "SALES_TRANSACTION_IN_PROGRESS", "true"),
      new PropertyNotEqualsCondition("WORKSTATION_STATUS", "NONSALES_TRANSACTION_IN_PROGRESS", "true")};

    Condition[] conditions = {new AndCondition(tmpGoodConditions)};

    // Wait until neither a sales nor a non-sales transaction is in progress.
    lock.wait("wait-for-states", conditions, getTimeout(), true);

    if (log.isTraceEnabled()) { 
      tempAEFMessage.setMessage("-Exit GSAVoidTransactionActionImpl.sendVoidSequence().");
      log.trace(tempAEFMessage);
    }
    return retVal;
  }
  
  /**
   * Protected reference to the AEFAction.
   */
  protected AEFAction keySequenceAction = null;

  /**
   * Protected reference to the ConditionLock.
   */
  protected ConditionLock lock = null;

  /**
   * The Class is cached in a static field and loaded through classForName, which turns
   * ClassNotFoundException into NoClassDefFoundError.
   */
  private static Log log = LogFactory.getLog(GSAVoidTransactionActionImpl.gsaVoidTransactionActionImplClass == null ?
    (gsaVoidTransactionActionImplClass = classForName("com.ibm.retail.AEF.action.GSAVoidTransactionActionImpl")) :
    GSAVoidTransactionActionImpl.gsaVoidTransactionActionImplClass);
  static Class gsaVoidTransactionActionImplClass;
  
  /**
   * Loads the named class.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  
}
