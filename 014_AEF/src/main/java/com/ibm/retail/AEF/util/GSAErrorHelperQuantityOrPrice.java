package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.action.AEFAction;
import com.ibm.retail.AEF.action.GSAActionImpl;
import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.Identifier;
import com.ibm.retail.AEF.automation.ItemIdentifier;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFErrorImpl;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Special Error helper for the Quantity or Price Required Errors.
 **/
public class GSAErrorHelperQuantityOrPrice extends GSAErrorHelper
 {
    static String copyright()
    {
        return "\n\n(C) Copyright Example Vendor Ltd. 2004. All Rights Reserved.\n\n";
    }

  /**
   * Constructor
   * @throws AEFException
   */
  public GSAErrorHelperQuantityOrPrice() throws AEFException
  {
  }

  /**
   * This method implements the way to handle this error for a particular implementation.
   * It can handle the following error modes:
   * <br>Automatic (1) -
   * Send the quantity or price key sequence for the error, or an Enter if none is given.
   * <br>Keystroke (2) -
   * Send the quantity or price key sequence for the error.  If that does not
   * succeed, the input devices are unlocked and the item entry state is waited for.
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
    AEFException tmpException;

    // The outer exception is set before any handling so that every failure path can chain onto it;
    // each successful branch clears it to null.
    this.setOuterException( new AEFException(
            "GSAErrorHelperQuantityOrPrice.handleError(): " + getError().getErrorKey() + " was detected.",
            new AEFErrorImpl(getError())));

    try
    {
      handlingMode = getErrorHandlingMode();

      switch (handlingMode)
      {
      // automatic error handling mode
      case AEF_CONTINUE_ERROR:
      {
        sleep();
        // In automatic mode, with no quantity, price or deal data, an Enter is sent instead of
        // leaving the error on screen.
        retVal = sendSequence(true);
        if (retVal >= 0)
        {
          this.setOuterException(null);
        }
        break;
      }
      // keystroke error handling mode
      case AEF_WAIT_FOR_OPERATOR:
      {
        // Passing false means that with no data nothing is sent and retVal stays -1, so the
        // fallback below always runs.
        retVal = sendSequence(false);
        if (retVal >= 0)
        {
          this.setOuterException(null);
          // Any non-negative result, including the index of a satisfied condition, is collapsed to
          // 0.
          retVal = 0;
        }
        else // timeout or a bad condition was detected
        {
          // Unlocking the input devices lets an operator key the value by hand while item entry is
          // awaited.
          this.setInputDevicesLocked(false);

          String[] goodStates = new String[1];
          goodStates[0] = State.getState("ITEMENTRY");

          // The 0 appears to be the timeout passed to waitForStates; its meaning is defined in the
          // parent helper.
          retVal = waitForStates( goodStates, 0);

          // if retVal == 0 that means that the returned code matched the
          // string found in goodStates
          if (retVal == 0)
          {
            this.setOuterException(null);
            retVal = 0;
          }
          else
          {
            retVal = -1;
          }

        }
        break;
      }
      // user error handling mode
      case AEF_FAIL_ERROR:
      {
        AEFErrorRequest callbackRequest = new AEFErrorRequest();
        // The prompt is built from both display lines plus the additional text, e.g. "QTY REQUIRED
        // ENTER QTY.  extra".
        callbackRequest.setPrompt( this.getError().getDisplayLine1().trim() +
            " " + this.getError().getDisplayLine2().trim() + ".  " + this.getError().getAdditionalErrorText());

        String[] userChoices = {"OK"};
        callbackRequest.setPossibleUserSelections(userChoices);

        this.getActionImplementation().getAutomationProvider().getCallback().AEFCallback( callbackRequest);
        // Pause before doing anything else
        sleep();
        // In user mode, the result of clearError alone decides success; the outer exception is not
        // cleared here.
        retVal = clearError();
        break;
      }
      default:
        // Only modes 1 to 3 are supported; any other value is reported as an AEFException and
        // handled by the catch below.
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
      tmpException =
        new AEFException(
          AEFConst.ERROR_HANDLER_EXCEPTION_DETECTED,
          -1004,
          "GSAErrorHelperQuantityOrPrice.handleError(): Remote Exception was detected.",
          re);
      // The earlier "was detected" exception is chained onto the new one, so the cause history is
      // kept.
      tmpException.appendExceptions(this.getOuterException());
      this.setOuterException( tmpException);
      retVal = -1; // Indicate that the error was not cleared.
      if (log.isWarnEnabled())
      {
        tempAEFMessage.setMessage(
              "There was a remote exception thrown in handleError of "
              + "GSAErrorHelperQuantityOrPrice for error "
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
              + "GSAErrorHelperQuantityOrPrice for error "
              + this.getError().getErrorKey()
              + "." );
            log.warn(tempAEFMessage, e);
        }
    }
    finally
    {
      try
      {
        // Resetting the input devices in finally runs in every mode, even after an exception,
        // which undoes the unlock done in keystroke mode.
        resetInputDevices();
      }
      catch (AEFException e2)
      {
        e2.appendExceptions(this.getOuterException());
        this.setOuterException( e2);
        // A failed reset forces failure even if the handling itself succeeded.
        retVal = -1; // Indicate that the error was not cleared.
        if (log.isWarnEnabled())
        {
          tempAEFMessage.setMessage(
                "There was an AEF exception thrown in handleError of "
                + "GSAErrorHelperQuantityOrPrice for error "
                + this.getError().getErrorKey()
                + "." );
              log.warn(tempAEFMessage, e2);
          }
      }
    }

    // Results are normalised so callers only ever see 0 or -1.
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
   * sending the quantity, the price or the deal quantity and deal price
   * found in the additional data of the error handler, then waiting for item entry.
   * <br>Specifying both a price and a deal price is reported as an error.
   * If no data is given, an Enter is sent when sendEnter is true.
   */
  public int sendSequence(boolean sendEnter) throws AEFException
  {
    int retVal = -1;
    ConditionLock lock = new ConditionLock();
    AEFAction keySequenceAction;
    Condition[] goodConditions;

    HashMap args = new HashMap();
    Object additionalData;
    String price;
    String quantity;
    String dealPrice;
    String dealQuantity;

    additionalData = this.getErrorHandler().getAdditionalData();
    // Only an Identifier carries a price; quantity and deal values exist only on the
    // ItemIdentifier subtype, so they stay null otherwise.
    if (additionalData instanceof Identifier)
    {
      Identifier idData = (Identifier)additionalData;
      price = (String)idData.get("price");
      dealPrice = null;
      dealQuantity = null;
      quantity = null;
      if (additionalData instanceof ItemIdentifier)
      {
        ItemIdentifier itemID = (ItemIdentifier)additionalData;
        dealPrice = itemID.getDealPrice();
        dealQuantity = itemID.getDealQuantity();
        quantity = itemID.getQuantity();
      }
      // A price with a full deal pair is rejected. retVal stays -1, so the caller treats it as not
      // handled.
      if (price != null && dealPrice != null && dealQuantity != null)
      {
        AEFException tmpException =
          new AEFException(
            AEFConst.INVALID_ARGUMENT,
            -1251,
            "GSAErrorHelperQuantityOrPrice.handleError(): Specifying a price and a deal price is not allowed.");
        tmpException.appendExceptions(this.getOuterException());
        this.setOuterException(tmpException);
      }
      else if (quantity != null)
      {
        args.clear();
        args.put("%0", quantity);
        args.put("SEQUENCE_ID", "quantity");
        // The returned value is discarded; the call has no visible effect here.
        this.getActionImplementation();
        keySequenceAction =
          (AEFAction) GSAActionImpl.actionFactory.makeAction(
            new ActionRequest("SimpleKeySequenceAction", args));
        goodConditions = new Condition[1];
        goodConditions[0] =
          new PropertyEqualsCondition(
            "POS_DEVICE",
            "POS_STATE",
            State.getState("ITEMENTRY"));
        // Success is the POS returning to ITEMENTRY within the timeout. Bad conditions come from
        // the shared BadConditionsImpl set.
        retVal =
          lock.performActionAndWait(
            "wait-after-send-quantity",
            keySequenceAction,
            goodConditions,
            BadConditionsImpl.getInstance().getBadConditions(),
            this.getTimeout());
      }
      else if (price != null)
      {
        args.clear();
        args.put("%0", price);
        args.put("SEQUENCE_ID", "price");
        this.getActionImplementation();
        keySequenceAction =
          (AEFAction) GSAActionImpl.actionFactory.makeAction(
            new ActionRequest("SimpleKeySequenceAction", args));
        goodConditions = new Condition[1];
        goodConditions[0] =
          new PropertyEqualsCondition(
            "POS_DEVICE",
            "POS_STATE",
            State.getState("ITEMENTRY"));
        retVal =
          lock.performActionAndWait(
            "wait-after-send-price",
            keySequenceAction,
            goodConditions,
            BadConditionsImpl.getInstance().getBadConditions(),
            this.getTimeout());
      }
      else if (dealPrice != null && dealQuantity != null)
      {
        args.clear();
        // The deal quantity goes in slot %0 and the deal price in %1 of the split-price sequence.
        args.put("%0", dealQuantity);
        args.put("%1", dealPrice);
        args.put("SEQUENCE_ID", "splitPrice");
        this.getActionImplementation();
        keySequenceAction =
          (AEFAction) GSAActionImpl.actionFactory.makeAction(
            new ActionRequest("SimpleKeySequenceAction", args));
        goodConditions = new Condition[1];
        goodConditions[0] =
          new PropertyEqualsCondition(
            "POS_DEVICE",
            "POS_STATE",
            State.getState("ITEMENTRY"));
        retVal =
          lock.performActionAndWait(
            "wait-after-send-split-price",
            keySequenceAction,
            goodConditions,
            BadConditionsImpl.getInstance().getBadConditions(),
            this.getTimeout());
      }
      else if (sendEnter)
      {
        // Without sendEnter, retVal stays -1, so keystroke mode falls through to waiting for
        // manual entry.
        retVal = sendEnter();
      } // otherwise we're just waiting for ITEMENTRY
    }
    else if (sendEnter)
    {
      retVal = sendEnter();
    } // otherwise we're just waiting for ITEMENTRY

    return retVal;
  }

  /**
   * Perform a sequence of keystrokes to handle the current error,
   * sending an Enter and waiting for item entry.
   */
  public int sendEnter() throws AEFException
  {
    int retVal = -1;
    ConditionLock lock = new ConditionLock();
    AEFAction keySequenceAction;
    Condition[] goodConditions;

    HashMap args = new HashMap();

    args.clear();
    args.put("SEQUENCE_ID", "enter");
    this.getActionImplementation();
    keySequenceAction =
      (AEFAction) GSAActionImpl.actionFactory.makeAction(
        new ActionRequest(
          "SimpleKeySequenceAction",
          args));
    goodConditions = new Condition[1];
    goodConditions[0] =
      new PropertyEqualsCondition(
        "POS_DEVICE",
        "POS_STATE",
        State.getState("ITEMENTRY"));

    retVal =
      lock.performActionAndWait(
        "wait-after-send-enter",
        keySequenceAction,
        goodConditions,
        BadConditionsImpl.getInstance().getBadConditions(),
        this.getTimeout());

    return retVal;
  }

  private static Log log =
    LogFactory.getLog(GSAErrorHelperQuantityOrPrice.class);
}
