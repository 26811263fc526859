package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.action.AEFAction;
import com.ibm.retail.AEF.automation.AndCondition;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFErrorImpl;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A class derived from SAErrorHelper which provides support for handling the Printer Paper Out error
 * in the Self Assisted environment.
 */
public class SAErrorHelperPrinterPaperOut extends SAErrorHelper {

  static String copyright() {
    return ( "\n\n(C) Copyright IBM Corp. 2004. All Rights Reserved.\n\n" );
  }

  /**
   * Default (no parameter) constructor of a SAErrorHelperPrinterPaperOut object.
   */
   public SAErrorHelperPrinterPaperOut() throws AEFException {

    super();
  }

  /**
   * Handles the Printer Paper Out error in the Self Assisted environment.
   * <p>
   * Depending on the ErrorHandlingMode, this method will wait for the printer errors to be cleared,
   * wait for the operator to clear the error, or show a message.
   * <p>
   * @param lock The ConditionLock from which the perform action was initiated.
   * @param keySequenceAction When FirmwareCallsPerformAction, this is always null, else it is as described
   *  in the <code>Action.performAction(String, ConditionLock)</code> method.
   * @param goodConditions The array of Condition objects, which are "good".  Not used in this method.
   * @param badConditions The array of Condition objects, which are "bad".  Not used in this method.
   * @param timeout The number of milliseconds to wait for the error to be acknowledged.  Not
   *     used in this method.
   * @param satisfiedCondition The index of the Condition object that was "true" as a result of the
   *  perform action.  Not used in this method.
   * @return A value signifying the result of the error handling.  The acceptable values are:
   * <br>&nbsp;&nbsp;&nbsp;&nbsp; 0 = normal
   * <br>&nbsp;&nbsp;&nbsp;&nbsp;-1 = invalid error processing.
   */
  public int handleError(ConditionLock lock,
                         AEFAction keySequenceAction,
                         Condition[] goodConditions,
                         Condition[] badConditions,
                         int timeout,
                         int satisfiedCondition){

    int retVal = 0;

    int handlingMode = 0;

    // The outer exception is set before any handling so a failed or unknown mode still reports
    // which error was detected; only a successful wait in modes 1 or 2 clears it.
    setOuterException(new AEFException("SAErrorHelperPrinterPaperOut.handleError(): " + getError().getErrorKey() + " was detected."
    , new AEFErrorImpl(getError())));

    try {

      try {
         /* Get the way we are going to handle this error. */

        handlingMode = getErrorHandlingMode();

        switch (handlingMode) {

          case AEF_CONTINUE_ERROR:

            /* Sleep a little to give the "error" time to show */

            sleep();

            // Timeout 0 is passed through to the lock wait, and true sends the clear key once the
            // printer conditions hold.
            retVal = waitForPrinterErrorToClear(0, true);

            if (retVal >= 0) {

              setOuterException(null);
            }
            break;

          case AEF_WAIT_FOR_OPERATOR:

            // Input devices are unlocked so the operator can act at the terminal; the finally
            // block resets them on every path.
            setInputDevicesLocked(false);

            /* Hand handling over to the operator. */

            retVal = waitForStateChange(getError().getState(), 0);

            if (retVal >= 0) {

              setOuterException(null);
            }
            break;

          case AEF_FAIL_ERROR:

            AEFErrorRequest callbackRequest = new AEFErrorRequest();

            /* Set up the prompt. */

            callbackRequest.setPrompt(getError().getDisplayLine1().trim() + " " +
                getError().getDisplayLine2().trim() + ".  " +
                getError().getAdditionalErrorText());

            String[] userChoices = {"OK"};

            callbackRequest.setPossibleUserSelections(userChoices);

            getActionImplementation().getAutomationProvider().getCallback().AEFCallback(callbackRequest);

             /* Sleep a little to give the "message" time to show */

            sleep();

            /* Send the key to clear the message. */

            retVal = clearError();

            break;

          default:

            throw new AEFException(AEFConst.UNSUPPORTED_ERROR_HANDLING_MODE, 0, "An Error Handling Mode of " + handlingMode +
            " was returned which is not valid.", getError().getErrorKey());
        }
      }
      catch (RemoteException re) {

        AEFException tmpException = new AEFException(AEFConst.ERROR_HANDLER_EXCEPTION_DETECTED,
                        -1004,
                        "SAErrorHelperPrinterPaperOut.handleError(): Remote Exception was detected.", re);

        // The earlier "was detected" exception is chained onto the new one so both reach the
        // caller.
        tmpException.appendExceptions(getOuterException());

        setOuterException(tmpException);

        retVal = -1;

        if (log.isWarnEnabled()) {

          tempAEFMessage.setMessage("There was a remote exception thrown in handleError of " + "SAErrorHelperPrinterPaperOut for error " + getError().getErrorKey()+ ".");

          log.warn(tempAEFMessage, re);
        }

      }
      catch (AEFException e) {

        // The caught exception keeps the detection exception appended, so the original error key
        // is not lost.
        e.appendExceptions(getOuterException());

        setOuterException(e);

        retVal = -1;

        if (log.isWarnEnabled()) {

          tempAEFMessage.setMessage("There was an AEF exception thrown in handleError of " + "SAErrorHelperPrinterPaperOut for error " + getError().getErrorKey() + ".");

          log.warn(tempAEFMessage, e);
        }
      }
    }
    finally {

      // This runs even after a failure, and a reset failure also forces the result to -1 even if
      // handling had succeeded.
      try {

        /* Make sure we reset the input devices. */

        resetInputDevices();
      }
      catch (AEFException e) {

        e.appendExceptions(getOuterException());

        setOuterException(e);

        retVal = -1;

        if (log.isWarnEnabled()) {

          tempAEFMessage.setMessage("There was an AEF exception thrown in handleError of " + "SAErrorHelperPrinterPaperOut for error " + getError().getErrorKey() + ".");

          log.warn(tempAEFMessage, e);
        }
      }
    }

    /* Setup the return value. */

    if (retVal < 0) {

      retVal = -1;
    }
    else {

      retVal = 0;
    }

    if (log.isDebugEnabled()) {

      tempAEFMessage.setMessage("Leaving handleError for error " + getError().getErrorKey() + ".");

      log.debug(tempAEFMessage);

      tempAEFMessage.setMessage("The return code was " + retVal + ".");

      log.debug(tempAEFMessage);

      tempAEFMessage.setMessage("The Error Handling mode used was " + handlingMode + ".");

      log.debug(tempAEFMessage);
    }

    return retVal;
  }

  /**
   * Waits for PRINTER_COVER_OPEN and PRINTER_OUT_OF_RECEIPT_PAPER to be false by waiting for
   * a change to POS_DEVICE.
   * <p>
   * @param timeout The amount of time (in milliseconds) to wait for the error to clear.
   * @param sendClear Whether or not a key is sent to clear the error.
   * @return The result of waiting for the error state to change.
   */
  public int waitForPrinterErrorToClear(int timeout, boolean sendClear) throws AEFException {

    int retVal = 0;

    Condition[] printerErrorConditions = {new PropertyEqualsCondition("POS_DEVICE", "PRINTER_COVER_OPEN", "false"),
                                          new PropertyEqualsCondition("POS_DEVICE", "PRINTER_OUT_OF_RECEIPT_PAPER", "false")};

    Condition[] conditions = {new AndCondition(printerErrorConditions)};

    ConditionLock lock = new ConditionLock();

    // This result is overwritten below; only the later state-change wait decides what is returned.
    retVal = lock.wait("wait-for-printer-error", conditions, timeout, true);
    
    // The clear key is sent only after both printer properties read "false", so it is not sent
    // while the cover is open or paper is out.
    if( sendClear == true)
    {
    	clearError( true );
    }

    // After the printer conditions hold, the method still waits for the error state to change, so
    // the error screen must also go away before this returns.
    retVal = waitForStateChange(getError().getState());

    return retVal;
  }

  private static Log log = LogFactory.getLog(SAErrorHelperPrinterPaperOut.class);

} /* End class SAErrorHelperPrinterPaperOut */
