package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.action.AEFAction;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFErrorImpl;
import com.ibm.retail.si.util.AEFException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * @AEF-example
 */
public class GSAErrorHelperDefault extends GSAErrorHelper
{

static String copyright()
{
  return "\n\n(C) Copyright Example Corp. 2004. All Rights Reserved.\n\n";
}

/**
 * Constructs an instance of GSAErrorHelperDefault
 * @exception AEFException thrown if there is a configuration problem
 */
public GSAErrorHelperDefault()throws AEFException
{
  super();
}
/**
 * Implements the default error helper class.
 * @param lock ConditionLock object to use for waiting.
 * @param keySequenceAction AEFAction object which was used to cause this error.
 * @param goodConditions Good conditions which were being looked for before this error occurred.
 * @param badConditions Bad conditions which were being looked for before this error occurred.
 * @param timeout The time (in milliseconds) that this action will timeout.
 * @param satisfiedCondition The good condition which was satisfied or <B>BAD_CONDITION</B> if
 * the bad condition was satisfied or <B>TIMEOUT</B> of the method timed out.
 * @return Always -1, since no error helper class has been defined for this error.
 */
public int handleError(ConditionLock lock,AEFAction keySequenceAction,Condition[] goodConditions,Condition[] badConditions,int timeout,int satisfiedCondition)
{

  // Do not put any code above this location that might throw an exception.
  // Define all your local variables here.
  int handlingMode = 0;

  //set the outer most exception to be thrown
  setOuterException(new AEFException(("GSAErrorHelperDefault.handleError(): Default Error Helper called for error "+getError().getErrorKey()+".  An error helper class needs to be defined for this error."),new AEFErrorImpl(getError())));

  // Whatever happens inside the try, this method ends by returning -1, so the caller always treats
  // the error as unhandled.
  try
  {
    // Write code below this line to implement the error helper for this error.
    handlingMode = getErrorHandlingMode();
    // None of the modes clear the outer exception, which names the missing error helper class for
    // this error key.
    switch(handlingMode)
    {
      case AEF_CONTINUE_ERROR:
        // If a simple sleep is returned on this error then you can put in this case easily.
        sleep();
        clearError();
        break;
      case AEF_WAIT_FOR_OPERATOR:
        // This will give control back to the test application.
        setInputDevicesLocked(false);
        // Returns only once the operator clears the error; input devices are relocked in the
        // finally block.
        waitForOperatorToClear();
        break;
      case AEF_FAIL_ERROR:
        // Mode 3 does nothing, leaving the outer exception in place for the caller.
        break;
      default:
        // Any case not handled is either a bug in the GSA Module or a customization of the GSA Module.
        // This error is not handled so throw an appropriate exception.
        throw new AEFException(AEFConst.UNSUPPORTED_ERROR_HANDLING_MODE,(0),("An Error Handling Mode of "+handlingMode+" was returned which is not valid."));
    } // End of switch statement

  } // End of try block.
  catch(AEFException e)
  {
    // Exceptions are recorded and logged but not rethrown; the fixed -1 return already signals
    // failure.
    e.appendExceptions(getOuterException());
    setOuterException(e);
    if(log.isWarnEnabled())
    {
      tempAEFMessage.setMessage("There was an AEF exception thrown in handleError of GSAErrorHelperDefault for error "+getError().getErrorKey()+".");
      log.warn(tempAEFMessage, e);
    }
  }
  finally
  {
    try
    {
      // Always runs so input devices unlocked in mode 2 are reset even when the wait throws.
      resetInputDevices();
    }
    catch(AEFException e)
    {
      e.appendExceptions(getOuterException());
      setOuterException(e);
      if(log.isWarnEnabled())
      {
        tempAEFMessage.setMessage("There was an AEF exception thrown in handleError of GSAErrorHelperDefault for error "+getError().getErrorKey()+".");
        log.warn(tempAEFMessage, e);
      }
    }
  }


  if(log.isDebugEnabled())
  {
    tempAEFMessage.setMessage("Leaving handleError for error "+getError().getErrorKey()+".");
    log.debug(tempAEFMessage);
    tempAEFMessage.setMessage("The return code was -1.");
    log.debug(tempAEFMessage);
    tempAEFMessage.setMessage("The Error Handling mode used was "+handlingMode+".");
    log.debug(tempAEFMessage);
  }

  // The return is fixed at -1 regardless of the handling mode or the outcome.
  return -1;
}


  /**
   * Commons logging instance.
   */
  private static Log log=LogFactory.getLog(GSAErrorHelperDefault.class);



}
