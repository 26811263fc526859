package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.action.AEFAction;
import com.ibm.retail.AEF.action.GSAActionImpl;
import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.AndCondition;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.Identifier;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
import com.ibm.retail.AEF.automation.PropertyNotContainsAtIndexCondition;
import com.ibm.retail.AEF.automation.PropertyNotEqualsCondition;
import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.automation.Substate;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFErrorImpl;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GSAErrorHelperAccountNumber extends GSAErrorHelper
{
  /** Return the copyright notice.*/
  static String copyright()
  {
    return("\n\n"+
    "(C) Copyright IBM Corp. 2004. " +
    "All Rights Reserved.\n\n");
  }

  public GSAErrorHelperAccountNumber() throws AEFException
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
   * handle the error by sending the account number sequence, or a
   * double clear if no account number is available.<br>
   * <br>
   * In Error Handling Mode 2, this method will try to send the account
   * number sequence; if that fails, it unlocks the input devices and
   * waits for the account number to be entered or not entered. It then
   * waitForStateChange() on the error that's present.<br>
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
   *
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
    // The outer exception is set up front so that failures can chain onto it; only a successful
    // mode 1 or 2 path resets it.
    setOuterException(new AEFException("GSAErrorHelperAccountNumber.handleError(): "+getError().getErrorKey()+" was detected.",new AEFErrorImpl(getError())));
    try
    {
      handlingMode = getErrorHandlingMode();
      switch (handlingMode)
      {
        case AEF_CONTINUE_ERROR:
          sleep();
          // Passing true means a double clear is sent when no account number is available; that
          // path leaves the index at -1, so mode 1 still reports failure.
          retVal = sendAccountSequence(true);
          if (retVal == 0)
            setOuterException(null);       // Error handled, clear out the exception so far.
          else
            retVal = -1;
          break;

        case AEF_WAIT_FOR_OPERATOR:
        {
          // False suppresses the double clear, so a missing account number falls through to
          // waiting on the operator.
          retVal = sendAccountSequence(false);
          if (retVal == 0)
          {
            setOuterException(null);       // Error handled, clear out the exception so far.
            retVal = 0;
          }
          else
          {
            // Devices are unlocked only after automatic entry fails, so the operator can key the
            // account number.
            setInputDevicesLocked(false);
            
            String[] substates = new String[2];
            substates[0] = Substate.getSubstate("ACCOUNT_NUMBER_ENTERED");
            substates[1] = Substate.getSubstate("ACCOUNT_NUMBER_NOT_ENTERED");          
            // Only index 0, ACCOUNT_NUMBER_ENTERED, counts as success; ACCOUNT_NUMBER_NOT_ENTERED
            // or a timeout gives -1.
            retVal = waitForSubStates(substates,0);
            
            if (retVal == 0)
            {
              setOuterException(null);       // Error handled, clear out the exception so far.
              retVal = 0;
            }
            else
            {
              retVal = -1;
            }
          }
          // This runs after both branches, including the one where sendAccountSequence already
          // waited for a state change; its result is ignored.
          waitForStateChange(getError().getState());          
          break;
        }
          
        case AEF_FAIL_ERROR:
          // Mode 3 leaves the outer exception in place even when clearError() succeeds.
          AEFErrorRequest callbackRequest = new AEFErrorRequest();
          callbackRequest.setPrompt(getError().getDisplayLine1().trim()+" "+getError().getDisplayLine2().trim()+".  "+getError().getAdditionalErrorText());
          String[] userChoices = { "OK" };
          callbackRequest.setPossibleUserSelections(userChoices);
          getActionImplementation().getAutomationProvider().getCallback().AEFCallback(callbackRequest);
          sleep();
          retVal = clearError();
          break;

        default:
          // Thrown inside the try so the AEFException handler chains it and returns -1.
          throw new AEFException(AEFConst.UNSUPPORTED_ERROR_HANDLING_MODE, 0,
                  "An Error Handling Mode of "+handlingMode+" was returned which is not valid.", getError().getErrorKey());
      }
    }
    catch (RemoteException re)
    {
      AEFException tmpException = new AEFException(AEFConst.ERROR_HANDLER_EXCEPTION_DETECTED, -1004,
              "GSAErrorHelperAccountNumber.handleError(): Remote Exception was detected.",re);
      tmpException.appendExceptions(getOuterException());
      setOuterException(tmpException);
      retVal = -1;     
      if (log.isWarnEnabled()) 
      { 
        tempAEFMessage.setMessage("There was a remote exception thrown in handleError of GSAErrorHelperAccountNumber for error "+getError().getErrorKey()+".");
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
        tempAEFMessage.setMessage("There was an AEF exception thrown in handleError of GSAErrorHelperAccountNumber for error "+getError().getErrorKey()+".");
        log.warn(tempAEFMessage,e); 
      }

    }
    finally
    {
      try
      {
        // Runs on every exit path; a failure here overrides any earlier success with -1.
        resetInputDevices();
      }
      catch (AEFException e)
      {
        e.appendExceptions(getOuterException());
        setOuterException(e);
        retVal = -1;     
        if (log.isWarnEnabled()) 
        { 
          tempAEFMessage.setMessage("There was an AEF exception thrown in handleError of GSAErrorHelperAccountNumber for error "+getError().getErrorKey()+".");
          log.warn(tempAEFMessage,e); 
        }
      }
    }
    // Any non-negative index is reported as 0.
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
   * It gets the additional data from the error handler, and if it is
   * an Identifier containing "accountNumber" it sends the account
   * number on winpos using a SimpleKeySequenceAction, otherwise, if
   * sendClear is set, it sends the double clear sequence. It waits for
   * good conditions (ACCOUNT_NUMBER_ENTERED substate) and bad
   * conditions (ACCOUNT_NUMBER_NOT_ENTERED substate).
   *
   * @param sendClear flag to indicate whether or not to send a clear
   * state to winpos.  This would be true if error handling mode was 1
   *
   * @return The index of the condition that was satisfied, or -1 if no
   * account number was sent.
   * @exception AEFException
   */
  public int sendAccountSequence(boolean sendClear) throws AEFException
  {
    int retVal = -1; // The method's return value
    ConditionLock lock = new ConditionLock();
    HashMap args = new HashMap();
    // Only an Identifier holding a non-null "accountNumber" string triggers entry; any other
    // object, or null, counts as no account number.
    Object additionalData = getErrorHandler().getAdditionalData();
    if (additionalData instanceof Identifier)
    {
      Identifier idData = (Identifier)additionalData;
      // The cast throws ClassCastException, which handleError does not catch, if the stored value
      // is not a String.
      String accountNumber = (String)idData.get("accountNumber");
      if (accountNumber != null)
      {
        args.clear();
        // "%0" supplies the account number to the "account" key sequence.
        args.put("%0",accountNumber);
        args.put("SEQUENCE_ID", "account");
        GSAActionImpl helper = this.getActionImplementation();
        AEFAction keySequenceAction = (AEFAction) helper.actionFactory.makeAction(
              new ActionRequest("SimpleKeySequenceAction", 
                                args));
        Condition[] goodConditions = {
           new PropertyEqualsCondition("POS_DEVICE",
                                       "subState", 
                                       Substate.getSubstate("ACCOUNT_NUMBER_ENTERED"))};
        Condition[] badConditions = {
           new PropertyEqualsCondition("POS_DEVICE",
                                       "subState", 
                                       Substate.getSubstate("ACCOUNT_NUMBER_NOT_ENTERED"))
        };
        // The ConditionLock's index is returned, so both the good and the bad outcome count as a
        // non-negative result for handleError.
        retVal = lock.performActionAndWait("wait-after-send-account",
                                           keySequenceAction,
                                           goodConditions,
                                           badConditions,
                                           getTimeout());
        
        /** Wait for state change */
        waitForStateChange(getError().getState());
      }
      // No account number available, send a double clear instead
      else if (sendClear)
      {
        // The double clear's index is discarded, so this method still returns -1 on this path.
        sendDoubleClear();
      }
    }
    // No account number available, send a double clear instead
    else if (sendClear)
    {
      sendDoubleClear();
    }
    
    return retVal;
  }

  /**
   * Sends the double clear sequence and waits until the POS state
   * differs from the error state, or a state that blocks clearing is
   * reached.
   *
   * @return The index of the condition that was satisfied.
   * @exception AEFException
   */
  public int sendDoubleClear() throws AEFException
  {
    int retVal = -1; // The method's return value
    ConditionLock lock = new ConditionLock();
    
    String sequenceId = "doubleClear";
    HashMap args = new HashMap();
    args.clear();
    args.put("SEQUENCE_ID", sequenceId);
    GSAActionImpl helper = this.getActionImplementation();
    AEFAction keySequenceAction = (AEFAction) helper.actionFactory.makeAction(
          new ActionRequest("SimpleKeySequenceAction", 
                            args));
    
    // Success is any POS state that differs from the error's state.
    Condition[] goodConditions = {
      new PropertyNotEqualsCondition("POS_DEVICE",
                                     "POS_STATE", 
                                     getError().getState())};
    
    // This pairs the CLEAR state with line 1 of ANPROMPT_LINE1 whose start is not twenty blanks,
    // meaning prompt text is still showing.
    Condition clearConditions[] = {
      new PropertyEqualsCondition("POS_DEVICE",
                                  "POS_STATE", 
                                  State.getState("CLEAR")),
      new PropertyNotContainsAtIndexCondition("POS_DEVICE",
                                              "ANPROMPT_LINE1", 
                                              "                    ", 0)
    };
    
    // Any of these states ends the wait as not cleared; the AndCondition needs both
    // clearConditions to hold at once.
    Condition[] badConditions = {
       new AndCondition(clearConditions),
       new PropertyEqualsCondition("POS_DEVICE",
                                   "POS_STATE", 
                                   State.getState("CREDIT_AUTHORIZATION")),
       new PropertyEqualsCondition("POS_DEVICE",
                                   "POS_STATE", 
                                   State.getState("ENT-CLR")),
       new PropertyEqualsCondition("POS_DEVICE",
                                   "POS_STATE", 
                                   State.getState("CPVERSIG")),
       new PropertyEqualsCondition("POS_DEVICE",
                                   "POS_STATE", 
                                   State.getState("PRICE_REQUIRED"))
    };
    
    retVal = lock.performActionAndWait("wait-after-send-double-clear",
                                       keySequenceAction,
                                       goodConditions,
                                       badConditions,
                                       getTimeout());

    return retVal;
  }

  /** The standard commons-logging instance used use for logging */
  private static Log log = LogFactory.getLog(GSAErrorHelperAccountNumber.class);
}
