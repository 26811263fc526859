package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.action.AEFAction;
import com.ibm.retail.AEF.action.GSAActionImpl;
import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.AndCondition;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.ItemIdentifier;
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

/**
 * Special Error helper for the Quantity Required Errors.
 **/
public class GSAErrorHelperQuantityRequired extends GSAErrorHelper
{
    static String copyright()
    {
        return "\n\n(C) Copyright Example Vendor Ltd. 2004. All Rights Reserved.\n\n";
    }

  /**
   * Constructor
   * @throws AEFException
   */
  public GSAErrorHelperQuantityRequired() throws AEFException
  {
  }

  /**
   * This method implements the way to handle this error for a particular implementation.
   * It can handle the following error modes:
   * <br>Automatic (1) -
   * Send the quantity for the error, or a double clear if no quantity is given.
   * <br>Keystroke (2) -
   * Send the quantity for the error.  If that does not succeed, the input
   * devices are unlocked and a quantity substate is waited for.  Afterwards
   * the state is waited on to change from the error state.
   * <br>User (3) -
   * Handle the error by invoking the AEFCallback passing the error text,
   * then clear the error.
   * <br>
   * The input devices are reset afterwards in every mode.
   *
   * @param lock not used by this helper.
   * @param keySequenceAction not used by this helper.
   * @param goodConditions not used by this helper.
   * @param badConditions not used by this helper.
   * @param timeout not used by this helper.
   * @param satisfiedCondition not used by this helper.
   * @return
   * <br>0    if the error was handled.
   * <br>-1   if the error was not handled.  An AEFError is set indicating the error.
   */
  public int handleError( ConditionLock lock,
               AEFAction keySequenceAction,
               Condition[] goodConditions,
               Condition[] badConditions,
               int timeout,
               int satisfiedCondition)
  {
    int retVal = 0;
    int handlingMode = 0;

    // The outer exception is set up front so that every failure can chain onto it; success paths
    // reset it to null.
    this.setOuterException( new AEFException( "GSAErrorHelperQuantityRequired.handleError(): " + getError().getErrorKey() + " was detected.",
            new AEFErrorImpl( getError())));
    try
    {
      handlingMode = this.getErrorHandlingMode();

      switch (handlingMode)
      {
      // automatic error handling mode
      case AEF_CONTINUE_ERROR:
      {
        sleep();
        // Automatic mode sends a double clear when no quantity is available.
        retVal = sendQuantitySequence(true);
        if (retVal >= 0)
        {
          this.setOuterException( null);
        }
        break;
      }
      // keystroke error handling mode
      case AEF_WAIT_FOR_OPERATOR:
      {
        // With false, a missing quantity sends nothing and retVal stays -1, which triggers the
        // manual fallback.
        retVal = sendQuantitySequence(false);
        if (retVal >= 0)
        {
          this.setOuterException( null);
          retVal = 0;
        }
        else // timeout or a bad condition was detected
        {
          // The devices are unlocked so that an operator can enter the quantity; the finally block
          // resets them afterwards.
          this.setInputDevicesLocked(false);

          String[] substates = new String[2];
          substates[0] = Substate.getSubstate("QUANTITY_ENTERED");
          substates[1] = Substate.getSubstate("QUANTITY_NOT_ENTERED");

          // Either substate counts as a result here: a wait ending on QUANTITY_NOT_ENTERED still
          // returns 0 and is treated as handled.
          retVal = waitForSubStates( substates, 0);
          // if retVal == 0 that means that the returned code matched the
          // string found in substates
          if (retVal == 0)
          {
            this.setOuterException( null);
            retVal = 0;
          }
          else
          {
            retVal = -1;
          }
        }
        // wait for the state to change from the error state
        waitForStateChange(getError().getState());
        // Both keystroke outcomes then wait for the POS to leave the error's state before
        // returning.
        break;
      }
      // user error handling mode
      case AEF_FAIL_ERROR:
      {
        AEFErrorRequest callbackRequest = new AEFErrorRequest();
        callbackRequest.setPrompt( this.getError().getDisplayLine1().trim() +
            " " + this.getError().getDisplayLine2().trim() + ".  " + this.getError().getAdditionalErrorText());

        String[] userChoices = {"OK"};
        callbackRequest.setPossibleUserSelections(userChoices);

        this.getActionImplementation().getAutomationProvider().getCallback().AEFCallback( callbackRequest);
        // Pause before doing anything else
        sleep();
        retVal = clearError();
        break;
      }
      default:
        // Only modes 1 to 3 are valid; any other value becomes an AEFException, caught below, and
        // the method returns -1.
        throw new AEFException(AEFConst.UNSUPPORTED_ERROR_HANDLING_MODE,
                    0,
                  "An Error Handling Mode of " +
                    handlingMode +
                    " was returned which is not valid.",
                    this.getError().getErrorKey());
      }

    }
    catch (RemoteException re)
    {
      AEFException tmpException = new AEFException(
          AEFConst.ERROR_HANDLER_EXCEPTION_DETECTED,
          -1004,
          "GSAErrorHelperQuantityRequired.handleError(): Remote Exception was detected.", re);
      tmpException.appendExceptions(this.getOuterException());
      this.setOuterException( tmpException);
      retVal = -1; // Indicate that the error was not cleared.
      if (log.isWarnEnabled())
      {
        tempAEFMessage.setMessage(
              "There was a remote exception thrown in handleError of "
              + "GSAErrorHelperQuantityRequired for error "
              + this.getError().getErrorKey()
              + "." );
            log.warn(tempAEFMessage, re);
        }
    }
    catch (AEFException e)
    {
      e.appendExceptions(this.getOuterException());
      this.setOuterException( e);
      retVal = -1; // Indicate that the error was not cleared.
      if (log.isWarnEnabled())
      {
        tempAEFMessage.setMessage(
              "There was an AEF exception thrown in handleError of "
              + "GSAErrorHelperQuantityRequired for error "
              + this.getError().getErrorKey()
              + "." );
            log.warn(tempAEFMessage, e);
        }
    }
    finally
    {
      try
      {
        // The reset runs on every path, including after exceptions, so locked or unlocked devices
        // are always restored.
        resetInputDevices();
      }
      catch (AEFException e2)
      {
        e2.appendExceptions(this.getOuterException());
        this.setOuterException( e2);
        retVal = -1; // Indicate that the error was not cleared.
        if (log.isWarnEnabled())
        {
          tempAEFMessage.setMessage(
                "There was an AEF exception thrown in handleError of "
                + "GSAErrorHelperQuantityRequired for error "
                + this.getError().getErrorKey()
                + "." );
              log.warn(tempAEFMessage, e2);
          }
      }
    }

    // Any negative code becomes -1 and any other result becomes 0.
    if (retVal < 0)
    {
      retVal = -1;
    }
    else
    {
      retVal = 0;
    }

    if (log.isDebugEnabled())
    {
      tempAEFMessage.setMessage(
        "Leaving handleError for error "
        + this.getError().getErrorKey()
        + "." );
      log.debug(tempAEFMessage);
      tempAEFMessage.setMessage( "The return code was " + retVal + "." );
      log.debug(tempAEFMessage);
      tempAEFMessage.setMessage( "The Error Handling mode used was " + handlingMode + "." );
      log.debug(tempAEFMessage);      
    }
    return retVal;
  }

  /**
   * Perform a sequence of keystrokes to handle the current error,
   * sending the quantity of the item identifier found in the additional data
   * and waiting for the quantity entered substate.
   * <br>If no quantity is given, a double clear is sent when sendClear is true.
   */
  public int sendQuantitySequence(boolean sendClear) throws AEFException
  {
    int retVal = -1;

    ConditionLock lock = new ConditionLock();
    AEFAction keySequenceAction;
    Condition[] goodConditions;
    Condition[] badConditions;
    HashMap args = new HashMap();

    Object additionalData = this.getErrorHandler().getAdditionalData();
    if ( additionalData instanceof ItemIdentifier)
    {
      ItemIdentifier itemID = (ItemIdentifier)additionalData;
      String quantity = itemID.getQuantity();
      // A missing quantity is recorded as an error, and retVal stays -1 even if the double clear
      // succeeds.
      if ( quantity == null)
      {
        AEFException tmpException = new AEFException(AEFConst.INVALID_ARGUMENT,
                                                     -1275,
          "GSAErrorHelperQuantityRequired.handleError(): A quantity is required for this item.");
        tmpException.appendExceptions(this.getOuterException());
        this.setOuterException( tmpException);
        // Without a quantity in the additional data the error can't be cleared,
        // so try clearing it
        if ( sendClear)
          sendDoubleClear();
      }
      else
      {
        args.clear();
        args.put("%0", quantity);
        args.put("SEQUENCE_ID", "quantity");
        this.getActionImplementation();
        keySequenceAction = (AEFAction)GSAActionImpl.actionFactory.makeAction( new ActionRequest("SimpleKeySequenceAction", args));

        goodConditions = new Condition[1];
        goodConditions[0] =
          new PropertyEqualsCondition(
            "POS_DEVICE",
            "subState",
            Substate.getSubstate("QUANTITY_ENTERED"));

        // QUANTITY_NOT_ENTERED is the only bad condition here, rather than the shared bad
        // condition set.
        badConditions = new Condition[1];
        badConditions[0] =
          new PropertyEqualsCondition(
            "POS_DEVICE",
            "subState",
            Substate.getSubstate("QUANTITY_NOT_ENTERED"));

        // A waitForStateChange also runs after this wait, so keystroke mode may wait on the state
        // change twice.
        retVal = lock.performActionAndWait("wait-after-send-quantity",
                                           keySequenceAction,
                                           goodConditions,
                                           badConditions,
                                           this.getTimeout());
        // wait for the state to change from the error state
        waitForStateChange( getError().getState());
      }
    }
    else
    {
      // Without a quantity in the additional data the error can't be cleared,
      // so try clearing it
      if ( sendClear)
        sendDoubleClear();
    }

    return retVal;
  }

  /**
   * Perform a sequence of keystrokes to handle the current error,
   * sending a double clear and waiting for the state to leave quantity required.
   */
  public int sendDoubleClear() throws AEFException
  {
    int retVal = -1;

    ConditionLock lock = new ConditionLock();
    AEFAction keySequenceAction;
    Condition[] goodConditions;
    Condition[] badConditions;

    HashMap args = new HashMap();

    args.clear();
    args.put("SEQUENCE_ID", "doubleClear");
    this.getActionImplementation();
    keySequenceAction =
      (AEFAction) GSAActionImpl.actionFactory.makeAction(
        new ActionRequest("SimpleKeySequenceAction", args));

    // Success is any state other than QUANTITY_REQUIRED, not a specific target state.
    goodConditions = new Condition[1];
    goodConditions[0] =
      new PropertyNotEqualsCondition(
        "POS_DEVICE",
        "POS_STATE",
        State.getState("QUANTITY_REQUIRED"));

    // CLEAR counts as a failure only together with a non-blank line 1, checked from index 0
    // against 20 spaces.
    Condition[] clearConditions = new Condition[2];
    clearConditions[0] =
      new PropertyEqualsCondition(
        "POS_DEVICE",
        "POS_STATE",
        State.getState("CLEAR"));

    // Only treat the CLEAR state as bad when line 1 of the prompt is not blank.
    clearConditions[1] =
      new PropertyNotContainsAtIndexCondition (
          "POS_DEVICE",
          "ANPROMPT_LINE1",
          "                    ",
          0);

    AndCondition fullClearCondition = new AndCondition(clearConditions);
    // These states mean the clear moved the POS into a different flow that needs its own handling,
    // so the wait stops as failed.
    badConditions = new Condition[5];
    badConditions[0] = fullClearCondition;
    badConditions[1] =
      new PropertyEqualsCondition(
        "POS_DEVICE",
        "POS_STATE",
        State.getState("CREDIT_AUTHORIZATION"));
    badConditions[2] =
      new PropertyEqualsCondition(
        "POS_DEVICE",
        "POS_STATE",
        State.getState("ENT-CLR"));
    badConditions[3] =
      new PropertyEqualsCondition(
        "POS_DEVICE",
        "POS_STATE",
        State.getState("CPVERSIG"));
    badConditions[4] =
        new PropertyEqualsCondition(
            "POS_DEVICE",
            "POS_STATE",
            State.getState("ACCT_REQUIRED"));

    retVal = lock.performActionAndWait("wait-after-send-double-clear",
                                       keySequenceAction,
                                       goodConditions,
                                       badConditions,
                                       this.getTimeout());

    return retVal;
  }

  private static Log log = LogFactory.getLog(GSAErrorHelperQuantityRequired.class);
}
