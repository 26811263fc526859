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

public class GSAErrorHelperAcceptOrVoidTender extends GSAErrorHelper
{
  /** Return the copyright notice.*/
  static String copyright()
  {
    return("\n\n"+
    "(C) Copyright IBM Corp. 2004. " +
    "All Rights Reserved.\n\n");
  }

  public GSAErrorHelperAcceptOrVoidTender() throws AEFException
  {
    super();
  }

  /**
   * Handles the error condition passed in in the GSAErrorHelper
   * instance.  This method may use any method provided by the
   * GSAErrorHelper class, including but not limited to getError() and
   * getErrorHandlingMode().
   * <p>
   * In Error Handling Mode 1, this method will automatically attempt to
   * handle the error by sending an "enter" sequence, then it will
   * waitForStateChange() on the error that's present.<br>
   * <br>
   * In Error Handling Mode 2, this method will unlock the input devices
   * and waitForStateChange() on the error that's present.<br>
   * <br>
   * In Error Handling Mode 3, this method will prompt the user through
   * the automation provider's callback, then clear the error.<br>
   * <br>
   * If an AEFException or RemoteException occurs, that exception is
   * added to the exception chain, and -1 is returned.
   * <p>
   * @param lock the ConditionLock to be used internally if needed
   * @param keySequenceAction the AEFAction to be used internally if
   * needed
   * @param goodConditions an array of conditions that are expected to
   * be satisfied when the error is cleared successfully
   * @param badConditions an array of conditions that are expected to be
   * satisfied when the error is not cleared successfully
   * @param timeout the maximum amount of time this method should be
   * allowed to run before lock is notified (in milliseconds)
   * @param satisfiedCondition an int, which represents the condition that
   * resulted in ConditionLock.performActionAndWait() returning.
   * @return 0 if successful, -1 if not
   */
  public int handleError(ConditionLock lock,
                         AEFAction keySequenceAction,
                         Condition[] goodConditions,
                         Condition[] badConditions,
                         int timeout,
                         int satisfiedCondition)
  {
    int retVal=0;                    // Method return value
    int handlingMode = 0;            // The error handling mode being used
    // The outer exception is set before any handling so that every failure path can chain onto it;
    // only a successful mode 1 or 2 clears it back to null.
    setOuterException(new AEFException("GSAErrorHelperAcceptOrVoidTender.handleError(): "+ getError().getErrorKey() +" was detected.  ",new AEFErrorImpl(getError())));
    try
    {
      handlingMode = getErrorHandlingMode();
      switch (handlingMode)
      {
        case AEF_CONTINUE_ERROR:
          sleep();
          // Any non-negative condition index counts as handled, so the bad VOID_TENDER condition
          // still clears the outer exception here.
          retVal = sendAcceptSequence();
          if (retVal >= 0)
            setOuterException(null);       // Error handled, clear out the exception so far.
          break;

        case AEF_WAIT_FOR_OPERATOR:
          setInputDevicesLocked(false);
          // Unlocking first lets an operator resolve the error by hand; the wait then blocks until
          // the POS leaves the error's state.
          retVal = waitForStateChange(getError().getState(),0);          
          if (retVal >= 0)
            setOuterException(null);       // Error handled, clear out the exception so far.
          break;

        // Mode 3 never clears the outer exception, even when clearError() succeeds, so callers may
        // still see the detection exception.
        case AEF_FAIL_ERROR:
          AEFErrorRequest callbackRequest = new AEFErrorRequest();
          // The prompt joins both trimmed display lines and the additional text, e.g. "LINE ONE
          // LINE TWO.  extra".
          callbackRequest.setPrompt(getError().getDisplayLine1().trim()+" "+getError().getDisplayLine2().trim()+".  "+getError().getAdditionalErrorText());
          String[] userChoices = { "OK" };
          callbackRequest.setPossibleUserSelections(userChoices);
          getActionImplementation().getAutomationProvider().getCallback().AEFCallback(callbackRequest);
          sleep();
          retVal = clearError();
          break;

        default:
          // Thrown inside the try so it is caught below, chained onto the outer exception, and
          // turned into a -1 return.
          throw new AEFException(AEFConst.UNSUPPORTED_ERROR_HANDLING_MODE, 0,
                  "An Error Handling Mode of "+handlingMode+" was returned which is not valid.", getError().getErrorKey());
      }
    }
    catch (RemoteException re)
    {
      AEFException tmpException = new AEFException(AEFConst.ERROR_HANDLER_EXCEPTION_DETECTED, -1004,
              "GSAErrorHelperAcceptOrVoidTender.handleError(): Remote Exception was detected.",re);
      // The new exception becomes the head of the chain, with the earlier detection exception
      // appended behind it.
      tmpException.appendExceptions(getOuterException());
      setOuterException(tmpException);
      retVal = -1;     
      if (log.isWarnEnabled()) 
      { 
        tempAEFMessage.setMessage("There was a remote exception thrown in handleError of GSAErrorHelperAcceptOrVoidTender for error "+getError().getErrorKey()+".");
        log.warn(tempAEFMessage,re); 
      }

    }
    catch (AEFException e)
    {
      e.appendExceptions(getOuterException());
      setOuterException(e);
      retVal = -1;     
      if (log.isWarnEnabled()) 
      { 
        tempAEFMessage.setMessage("There was an AEF exception thrown in handleError of GSAErrorHelperAcceptOrVoidTender for error "+getError().getErrorKey()+".");
        log.warn(tempAEFMessage,e); 
      }

    }
    finally
    {
      try
      {
        // Runs on every path, including success, so the input devices are restored no matter how
        // handling ended; a failure here forces -1 even after a successful mode.
        resetInputDevices();
      }
      catch (AEFException e)
      {
        e.appendExceptions(getOuterException());
        setOuterException(e);
        retVal = -1;     
        if (log.isWarnEnabled()) 
        { 
          tempAEFMessage.setMessage("There was an AEF exception thrown in handleError of GSAErrorHelperAcceptOrVoidTender for error "+getError().getErrorKey()+".");
          log.warn(tempAEFMessage,e); 
        }
      }
    }
    // Callers see only 0 or -1; a positive condition index such as 1 from the lock collapses to 0.
    if (retVal < 0)
      retVal = -1;
    else
      retVal = 0;
    if (log.isDebugEnabled()) 
    { 
      tempAEFMessage.setMessage("Leaving handleError for error "+getError().getErrorKey()+"."); 
      log.debug(tempAEFMessage); 
      tempAEFMessage.setMessage("The return code was "+retVal+"."); 
      log.debug(tempAEFMessage); 
      tempAEFMessage.setMessage("The Error Handling mode used was "+handlingMode+"."); 
      log.debug(tempAEFMessage); 
    }
    return (retVal);
  }


  /**
   * This method uses a SimpleKeySequenceAction with the enter
   * sequence. It waits for good conditions (accept tender
   * substate) and bad conditions (void tender substate), then waits
   * for the error state to change.
   *
   * @return The index of the condition that was satisfied.
   * @exception AEFException
   */
  public int sendAcceptSequence() throws AEFException
  {
    // The lock is local, so the ConditionLock passed to handleError is not used by this sequence.
    int retVal = -1; // The method's return value
    ConditionLock lock = new ConditionLock();
    
    String sequenceId = "enter";
    HashMap args = new HashMap();
    args.clear();
    args.put("SEQUENCE_ID", sequenceId);
    GSAActionImpl helper = this.getActionImplementation();
    AEFAction keySequenceAction = (AEFAction) helper.actionFactory.makeAction(
          new ActionRequest("SimpleKeySequenceAction", 
                            args));
    
    Condition[] goodConditions = {
       new PropertyEqualsCondition("POS_DEVICE",
                                   "subState", 
                                   Substate.getSubstate("ACCEPT_TENDER"))};
  
    Condition[] badConditions = {
       new PropertyEqualsCondition("POS_DEVICE",
                                   "subState", 
                                   Substate.getSubstate("VOID_TENDER"))
    };
  
    // The returned index is what handleError tests; its value is read before the state-change
    // wait.
    retVal = lock.performActionAndWait("wait-after-accept-void",
                                       keySequenceAction,
                                       goodConditions,
                                       badConditions,
                                       getTimeout());
    
    /** Wait for state change */
    waitForStateChange(getError().getState());
    
    return retVal;
  }

  /** The standard commons-logging instance used use for logging */
  private static Log log = LogFactory.getLog(GSAErrorHelperAcceptOrVoidTender.class);
}
