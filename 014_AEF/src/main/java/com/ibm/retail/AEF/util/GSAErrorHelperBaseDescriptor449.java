package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.action.AEFAction;
import com.ibm.retail.AEF.action.GSAActionImpl;
import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.PropertyNotContainsAtIndexCondition;
import com.ibm.retail.AEF.session.SessionContext;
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
public class GSAErrorHelperBaseDescriptor449 extends GSAErrorHelper
{

static String copyright()
{
  return "\n\n(C) Copyright Example Corp. 2004. All Rights Reserved.\n\n";
}

/**
 * Constructs an instance of GSAErrorHelperBaseDescriptor449
 * @exception AEFException thrown if there is a configuration problem
 */
public GSAErrorHelperBaseDescriptor449()throws AEFException
{
  super();
}
/**
 * Handle error 449 - The waitForDisplayToChange() method is used to check the
 * ANPROMPT_LINE1 display property which changes every time the register exerts an image.
 * This can be used as an indication that the image the Automation Layer is waiting for
 * has been exerted.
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
  setOuterException(new AEFException(("GSAErrorHelperBaseDescriptor449.handleError(): "+getError().getErrorKey()+" was detected."),new AEFErrorImpl(getError())));

  // The outer exception is set before the try so every exit path starts with it recorded; only a
  // successful handling mode clears it.
  try
  {
    // Write code below this line to implement the error helper for this error.

    handlingMode = getErrorHandlingMode();
    // Modes 1 and 2 clear the outer exception on success; mode 3 never does, so the caller still
    // sees it after the callback and clearError.
    switch(handlingMode)
    {
      case AEF_CONTINUE_ERROR:
        // If a simple sleep is returned on this error then you can put in this case easily.
        sleep();
        // Uses the caller's timeout here, while mode 2 passes 0; waitForDisplayToChange currently
        // ignores this argument and waits for getTimeout() instead.
        retVal = waitForDisplayToChange(timeout);
        // If waitForDisplayToChange was successful then clear the outer most exception.
        if(retVal >= 0)
          setOuterException(null);
        break;
      case AEF_WAIT_FOR_OPERATOR:
        // This will give control back to the test application.
        setInputDevicesLocked(false);
        retVal = waitForDisplayToChange(0);
        // If waitForDisplayToChange was successful then clear the outer most exception.
        if(retVal >= 0)
          setOuterException(null);
        break;
      case AEF_FAIL_ERROR:
        AEFErrorRequest callbackRequest=new AEFErrorRequest();
        // getDisplayLine1() and getDisplayLine2() are trimmed before joining, so surrounding
        // blanks from the display do not pad the prompt.
        callbackRequest.setPrompt(getError().getDisplayLine1().trim() + " " +
                                  getError().getDisplayLine2().trim() + ".  " +
                                  getError().getAdditionalErrorText());
        String[] userChoices={"OK"};
        callbackRequest.setPossibleUserSelections(userChoices);
        // The callback runs before sleep and clearError, so the error is still showing while the
        // user answers.
        getActionImplementation().getAutomationProvider().getCallback().AEFCallback(callbackRequest);
        // Default this method to allow the error to clear as an attempt to recover
        sleep();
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
    // The remote failure is wrapped in a new AEFException with the outer exception appended, so
    // the original error key stays in the chain.
    AEFException tmpException=new AEFException(AEFConst.ERROR_HANDLER_EXCEPTION_DETECTED,-1004,"GSAErrorHelperBaseDescriptor449.handleError(): Remote Exception was detected.",re);
    tmpException.appendExceptions(getOuterException());
    setOuterException(tmpException);
    retVal = -1;
    if(log.isWarnEnabled())
    {
      tempAEFMessage.setMessage("There was a remote exception thrown in handleError of GSAErrorHelperBaseDescriptor449 for error "+getError().getErrorKey()+".");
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
      tempAEFMessage.setMessage("There was an AEF exception thrown in handleError of GSAErrorHelperBaseDescriptor449 for error "+getError().getErrorKey()+".");
      log.warn(tempAEFMessage, e);
    }
  }
  finally
  {
    // resetInputDevices runs even after a failure, undoing setInputDevicesLocked(false) from mode
    // 2; a failure here also forces a -1 return.
    try
    {
      resetInputDevices();
    }
    catch(AEFException e)
    {
      e.appendExceptions(getOuterException());
      setOuterException(e);
      retVal = -1;
      if(log.isWarnEnabled())
      {
        tempAEFMessage.setMessage("There was an AEF exception thrown in handleError of GSAErrorHelperBaseDescriptor449 for error "+getError().getErrorKey()+".");
        log.warn(tempAEFMessage, e);
      }
    }
  }


  // Normalises the result to the module convention: any negative becomes -1, anything else 0, e.g.
  // a clearError result of 3 returns 0.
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
 * The waitForDisplayToChange() method is used to check the prompt one display.
 * This can be used as an indication that the register is done processing an image when
 * ANPROMPT_LINE1 no longer contains lineDisplayText
 * @param timeout to wait for
 * @return 0 if the display changed, otherwise the negative wait result
 */
public int waitForDisplayToChange(int timeout) throws AEFException, RemoteException
{
  // The initial -1 is overwritten on every path that returns, so the method returns 0, a negative
  // wait result, or throws.
  int retVal = -1;
  ConditionLock lock = new ConditionLock();
  AEFAction keySequenceAction;
  Condition[] goodConditions;
  HashMap args = new HashMap();
  String lineDisplayText=null;

  // get display property which changes with exerted images
  try
  {
    dataProvider=SessionContext.getSession().getPOSDataProvider();
    // A remote failure here is only logged, leaving lineDisplayText null; the wait below still
    // runs with that null as the text to compare.
    lineDisplayText = (String)dataProvider.getPropertyValue("POS_DEVICE","ANPROMPT_LINE1");
  }
  catch(RemoteException re)
  {
    if(log.isWarnEnabled())
    {
      tempAEFMessage.setMessage("There was a remote exception thrown in waitForDisplayToChange() of GSAErrorHelperBaseDescriptor449 for error "+getError().getErrorKey()+".");
      log.warn(tempAEFMessage, re);
    }
  }


  // Create a keysequence action to change the ANPROMPT_LINE1 display property.
  // In this case enter is used, but any valid sequence could be used
  args.clear();
  // Enter is pressed only to make the register change ANPROMPT_LINE1; any valid sequence id would
  // serve the same purpose.
  args.put("SEQUENCE_ID","enter");
  keySequenceAction = (AEFAction)GSAActionImpl.actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction",args));


  // If != to lineDisplayText display property then continue
  goodConditions = new Condition[] {
                             // If the index is 0 then the entire property value is checked.
                             new PropertyNotContainsAtIndexCondition("POS_DEVICE","ANPROMPT_LINE1",lineDisplayText,0),
                                   };


  // Now wait for either good or bad condition to be reached.
  retVal = lock.performActionAndWait("wait-for-display-update",keySequenceAction,goodConditions,BadConditionsImpl.getInstance().getBadConditions(),getTimeout());

  // Change return code to indicate that retVal is not currently an sequence return code, but an indication of SUCCESS
  if(retVal >= 0)
    retVal = 0;


  // A negative result of performActionAndWait is kept, so a timeout or bad condition reports
  // failure to handleError.
  return retVal;

}

  /**
   * Commons logging instance.
   */
  private static Log log=LogFactory.getLog(GSAErrorHelperBaseDescriptor449.class);



}
