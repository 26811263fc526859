package com.ibm.retail.AEF.action;

import com.ibm.retail.AEF.automation.AbstractPropertyCondition;
import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.AEF.util.AEFErrorHandler;
import com.ibm.retail.AEF.util.BadConditionsImpl;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The GSASetTrainingModeOnActionImpl object is a subclass of GSAActionImpl.
 * It provides functionality to the AEF for putting a register
 * into training mode.
 * 
 */

public class GSASetTrainingModeOnActionImpl extends GSAActionImpl
{
	static String copyright() {
		return "\n\n" + "(C) Copyright Example Vendor 2004. All Rights Reserved.\n\n";
	}
	
	/**
	 * Constructor for a GSASetTrainingModeOnActionImpl object.
	 * 
	 * @param request - ActionRequest with properties
	 * @throws AEFException - when various AEF errors occur within the system.
	 */

  public GSASetTrainingModeOnActionImpl(ActionRequest request)
                                 throws AEFException
  {
    super(request);
    
    if (log.isTraceEnabled())
    {
      tempAEFMessage.setMessage("+Enter GSASetTrainingModeOnActionImpl.GSASetTrainingModeOnActionImpl().");
      log.trace(tempAEFMessage);
    }
    
    if (log.isTraceEnabled())
    {
      tempAEFMessage.setMessage("-Exit GSASetTrainingModeOnActionImpl.GSASetTrainingModeOnActionImpl().");
      log.trace(tempAEFMessage);
    }
  }

  /**
   * The general purpose invoker for actions.
   * 
   * @return the results of the particular action invoked by this method. Objects are not
   *         always returned from an action method. It all depends on the action performed.
   * @throws AEFException - when various AEF errors occur within the system.
   */
  public Object performAction() throws AEFException
  {
    if (log.isTraceEnabled())
    {
      tempAEFMessage.setMessage("+Enter GSASetTrainingModeOnActionImpl.performAction().");
      log.trace(tempAEFMessage);
    }
    
    String transactionSelectState = null;
    String currentState = null;
    super.performAction();

    // The state name is looked up on every call instead of being cached, so any change in State's
    // mapping takes effect at once.
    try
    {
      transactionSelectState = State.getState("TRANSACTION_SELECT");

      currentState = getCurrentState();

      // Training mode can only be entered from TRANSACTION_SELECT; any other state, compared
      // without regard to case, fails with -102 before any keys are sent.
      if (!currentState.equalsIgnoreCase(transactionSelectState))
      {
        
        throw new AEFException(AEFConst.APPLICATION_NOT_IN_PROPER_STATE, 0,
                "GSASetTrainingModeOnActionImpl.performAction(): POS application not in proper state to go into training mode.\n" +
                "  Application is in state " + currentState + ".  It should be in state " + transactionSelectState + ".");
      }
      
      // Any failure inside the key sequence surfaces as an AEFException and goes through the catch
      // below, so it is logged once more before propagating.
      sendTrainingOnSequence();

      if (log.isDebugEnabled())
      {
        tempAEFMessage.setMessage("GSASetTrainingModeOnActionImpl.performAction Ended.");
        log.debug(tempAEFMessage);
      }
    }
    catch (AEFException e)
    {
      tempAEFMessage.setMessage("There was an AEF exception thrown in performAction of GSASetTrainingModeOnActionImpl.");
      log.error(tempAEFMessage, e);
      throw e;
    }

    if (log.isTraceEnabled())
    {
      tempAEFMessage.setMessage("-Exit GSASetTrainingModeOnActionImpl.performAction().");
      log.trace(tempAEFMessage);
    }
    
    // Always returns null; the result of sendTrainingOnSequence() is dropped.
    return null;
  }

  /**
   * Sends the key sequence that puts this terminal into training mode and
   * waits for the POS to reach the ID state.
   * 
   * @return the result of the wait
   * @throws AEFException - when various AEF errors occur within the system.
   */
  public int sendTrainingOnSequence() throws AEFException
  {
    if (log.isTraceEnabled())
    {
      tempAEFMessage.setMessage("+Enter GSASetTrainingModeOnActionImpl.sendTrainingOnSequence().");
      log.trace(tempAEFMessage);
    }
    
    int retVal = -1;
    ConditionLock lock = null;
    AEFAction keySequenceAction = null;
    AEFErrorHandler errorHandler = null;

    // Create the parameters hash table...
    args.clear();
    args.put("SEQUENCE_ID", "trainingModeOn");
    keySequenceAction = (AEFAction)AEFActionImpl.actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", args));

    // Check for a good condition.
    AbstractPropertyCondition[] goodConditions = {new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", State.getState("ID"))};

    lock = new ConditionLock();
    retVal = lock.performActionAndWait("wait-for-training-mode", keySequenceAction, goodConditions,
            BadConditionsImpl.getInstance().getBadConditions(), getTimeout());

     // Handle all errors in the
     // error block...
    if (retVal < 0)
    {
      errorHandler = new AEFErrorHandler("Set Training Mode On Error");
      retVal = errorHandler.handleError(lock, keySequenceAction, goodConditions,
              BadConditionsImpl.getInstance().getBadConditions(), getTimeout(), retVal);

      if (retVal < 0)
      {
        tempAEFMessage.setMessage("An AEF exception was thrown in GSASetTrainingModeOnActionImpl.sendTrainingOnSequence().");
        log.error(tempAEFMessage, errorHandler.getAllExceptions());
        
        throw errorHandler.getAllExceptions();
      }
    }

    if (log.isTraceEnabled())
    {
      tempAEFMessage.setMessage("-Exit GSASetTrainingModeOnActionImpl.sendTrainingOnSequence().");
      log.trace(tempAEFMessage);
    }

    // A non-negative value from either the first wait or the recovery.
    return retVal;
  }

  /**
   *  Logger
   */
  private static Log log = LogFactory.getLog(GSASetTrainingModeOnActionImpl.class);
}
