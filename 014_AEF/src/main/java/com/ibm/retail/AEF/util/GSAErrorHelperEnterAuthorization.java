package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.action.AEFAction;
import com.ibm.retail.AEF.action.GSAActionImpl;
import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
import com.ibm.retail.AEF.automation.Substate;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFErrorImpl;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * @AEF-example
 */
public class GSAErrorHelperEnterAuthorization extends GSAErrorHelper
{

static String copyright()
{
  return "\n\n(C) Copyright Example Corp. 2004. All Rights Reserved.\n\n";
}

/**
 * Constructs an instance of GSAErrorHelperEnterAuthorization
 * @exception AEFException thrown if there is a configuration problem
 */
public GSAErrorHelperEnterAuthorization()throws AEFException
{
  super();
}
/**
 * This error helper deals with an error that requires an authorization to be entered.
 * @param lock ConditionLock object to use for waiting.
 * @param keySequenceAction AEFAction object which was used to cause this error.
 * @param goodConditions Good conditions which were being looked for before this error occurred.
 * @param badConditions Bad conditions which were being looked for before this error occurred.
 * @param timeout The time (in milliseconds) that this action will timeout.
 * @param satisfiedCondition The good condition which was satisfied or <B>BAD_CONDITION</B> if
 * the bad condition was satisfied or <B>TIMEOUT</B> of the method timed out.
 * @return The return value.  This follows the module standard of 0 or greater implies
 * success and -1 implies a fatal error handling the error.
 */
public int handleError(ConditionLock lock,AEFAction keySequenceAction,Condition[] goodConditions,Condition[] badConditions,int timeout,int satisfiedCondition)
{

  // Do not put any code above this location that might throw an exception.
  // Define all your local variables here.
  int retVal = 0;
  int handlingMode = 0;

  //set the outer most exception to be thrown
  setOuterException(new AEFException(("GSAErrorHelperEnterAuthorization.handleError(): "+getError().getErrorKey()+" was detected."),new AEFErrorImpl(getError())));

  // The outer exception stays set unless mode 1 or 2 succeeds.
  try
  {
    // Write code below this line to implement the error helper for this error.

    handlingMode = getErrorHandlingMode();
    switch(handlingMode)
    {
      case AEF_CONTINUE_ERROR:
        // If a simple sleep is returned on this error then you can put in this case easily.
        sleep();
        // sendAuthorizationSequence can return the bad-condition or timeout code from
        // performActionAndWait; only a non-negative value clears the outer exception.
        retVal = sendAuthorizationSequence();
        // If the authorization was successful then clear the outer most exception.
        if(retVal >= 0)
          setOuterException(null);
        break;
      case AEF_WAIT_FOR_OPERATOR:
        // This will give control back to the test application.
        setInputDevicesLocked(false);
        // Passes 0 as the second argument while the operator resolves the error by hand; it waits
        // on the state the error was raised in.
        retVal = waitForStateChange(getError().getState(), 0);
        // If waitForStateChange was successful then clear the outer most exception.
        if(retVal >= 0)
          setOuterException(null);
        break;
      case AEF_FAIL_ERROR:
        AEFErrorRequest callbackRequest=new AEFErrorRequest();
        callbackRequest.setPrompt(getError().getDisplayLine1().trim() + " " +
                                  getError().getDisplayLine2().trim() + ".  " +
                                  getError().getAdditionalErrorText());
        String[] userChoices={"OK"};
        callbackRequest.setPossibleUserSelections(userChoices);
        getActionImplementation().getAutomationProvider().getCallback().AEFCallback(callbackRequest);
        // Default this method to allow the error to clear as an attempt to recover
        sleep();
        // In mode 3 the clearError result becomes the return code, but the outer exception is
        // kept.
        retVal = clearError();
        break;
      default:
        // Any case not handled is either a bug in the GSA Module or a customization of the GSA Module.
        // This error is not handled so throw an appropriate exception.
        throw new AEFException(AEFConst.UNSUPPORTED_ERROR_HANDLING_MODE,(0),("An Error Handling Mode of "+handlingMode+" was returned which is not valid."));
    } // End of switch statement

  } // End of try block.
  catch(RemoteException re)
  {
    AEFException tmpException=new AEFException(AEFConst.ERROR_HANDLER_EXCEPTION_DETECTED,-1004,"GSAErrorHelperEnterAuthorization.handleError(): Remote Exception was detected.",re);
    tmpException.appendExceptions(getOuterException());
    setOuterException(tmpException);
    retVal = -1;
    if(log.isWarnEnabled())
    {
      tempAEFMessage.setMessage("There was a remote exception thrown in handleError of GSAErrorHelperEnterAuthorization for error "+getError().getErrorKey()+".");
      log.warn(tempAEFMessage, re);
    }
  }
  catch(AEFException e)
  {
    e.appendExceptions(getOuterException());
    setOuterException(e);
    retVal = -1;
    if(log.isWarnEnabled())
    {
      tempAEFMessage.setMessage("There was an AEF exception thrown in handleError of GSAErrorHelperEnterAuthorization for error "+getError().getErrorKey()+".");
      log.warn(tempAEFMessage, e);
    }
  }
  finally
  {
    try
    {
      resetInputDevices();
    }
    catch(AEFException e)
    {
      e.appendExceptions(getOuterException());
      setOuterException(e);
      // A reset failure overrides an otherwise successful result with -1.
      retVal = -1;
      if(log.isWarnEnabled())
      {
        tempAEFMessage.setMessage("There was an AEF exception thrown in handleError of GSAErrorHelperEnterAuthorization for error "+getError().getErrorKey()+".");
        log.warn(tempAEFMessage, e);
      }
    }
  }


  // Collapses any non-negative code, including a satisfied-condition index, to 0 and any negative
  // one to -1.
  if(retVal < 0)
    retVal = -1;
  else
    retVal = 0;

  if(log.isDebugEnabled())
  {
    tempAEFMessage.setMessage("Leaving handleError for error "+getError().getErrorKey()+".");
    log.debug(tempAEFMessage);
    tempAEFMessage.setMessage("The return code was "+retVal+".");
    log.debug(tempAEFMessage);
    tempAEFMessage.setMessage("The Error Handling mode used was "+handlingMode+".");
    log.debug(tempAEFMessage);
  }

  return retVal;
}


/**
 * The sendAuthorizationSequence method performs a key sequence to authorize the problem that is waiting to be resolved.
 * @return the result of waiting for the tender to be approved or not approved.
 */
public int sendAuthorizationSequence()throws AEFException
{
  int retVal = -1;
  ConditionLock lock = new ConditionLock();
  AEFAction keySequenceAction;
  Condition[] goodConditions;
  Condition[] badConditions;
  HashMap args = new HashMap();

  args.clear();
  // The "%0" entry fills the first placeholder of the "authorization" key sequence with the value
  // 19.
  args.put("%0","19");
  args.put("SEQUENCE_ID","authorization");
  keySequenceAction = (AEFAction)GSAActionImpl.actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction",args));



  // If the tender is approved then continue
  goodConditions = new Condition[] {
                             new PropertyEqualsCondition("POS_DEVICE","subState",Substate.getSubstate("TENDER_APPROVED")),
                                   };


  // A TENDER_NOT_APPROVED substate ends the wait early as a bad condition instead of running until
  // the timeout.
  badConditions = new Condition[] {
                             new PropertyEqualsCondition("POS_DEVICE","subState",Substate.getSubstate("TENDER_NOT_APPROVED")),
                                   };

  // Now wait for either good or bad condition to be reached.
  retVal = lock.performActionAndWait("wait-after-send-authorization",keySequenceAction,goodConditions,badConditions,getTimeout());


  // Waits for the register to leave the error's state even when the tender was not approved; the
  // result of this wait is ignored and retVal from the authorization wait is returned.
  waitForStateChange(getError().getState());

  return retVal;

}

  /**
   * Commons logging instance.
   */
  private static Log log=LogFactory.getLog(GSAErrorHelperEnterAuthorization.class);



}
