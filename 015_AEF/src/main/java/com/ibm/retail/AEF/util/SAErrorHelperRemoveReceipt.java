package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.action.AEFAction;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFErrorImpl;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A class derived from SAErrorHelper which provides support for handling the Remove
 * Receipt error in the Self Assisted environment.
 */
public class SAErrorHelperRemoveReceipt extends SAErrorHelper {

  static String copyright() {
    return ( "\n\n(C) Copyright IBM Corp. 2004. All Rights Reserved.\n\n" );
  }

  /**
   * Default (no parameter) constructor of a SAErrorHelperRemoveReceipt object.
   */
  public SAErrorHelperRemoveReceipt() throws AEFException {

    super();
  }

  /**
   * Handles the Remove Receipt error in the Self Assisted environment.
   * <p>
   * Depending on the ErrorHandlingMode, this method will clear the error and wait for the Clear state,
   * wait for the operator to clear the error, or show a message.
   * <p>
   * @param lock The ConditionLock from which the perform action was initiated.
   * @param keySequenceAction When FirmwareCallsPerformAction, this is always null, else it is as described
   * in the <code>Action.performAction(String, ConditionLock)</code> method.
   * @param goodConditions The array of Condition objects, which are "good".  Not used in this method.
   * @param badConditions The array of Condition objects, which are "bad".  Not used in this method.
   * @param timeout The number of milliseconds to wait for the error to be acknowledged.  Not
   * used in this method.
   * @param satisfiedCondition The index of the Condition object that was "true" as a result of the
   * perform action.  Not used in this method.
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

    try {

      /* Get the way we are going to handle this error. */

      handlingMode = getErrorHandlingMode();

      switch (handlingMode) {

       case AEF_CONTINUE_ERROR:

         /* Sleep a little to give the "error" time to show */

         sleep();

         /* Send the clear key since the error won't go away on it's own. */

         clearError();

         // Mode 1 succeeds only once the state reaches CLEAR, not just any change from the error
         // state.
         retVal = waitForStateChange(State.getState("CLEAR"));

         break;

       case AEF_WAIT_FOR_OPERATOR:

         /* Wait for the operator to clear the error. */

         retVal = waitForOperatorToClear();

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
         " was returned which is not valid.");
      }
    }
    catch (RemoteException re) {

      // Unlike the other catch, the remote exception becomes the cause of a new exception that
      // also carries the error key.
      setOuterException(new AEFException(AEFConst.ERROR_HANDLER_EXCEPTION_DETECTED,
              -1004,
              "SAErrorHelperRemoveReceipt.handleError(): Error " + getError().getErrorKey() + " was detected.", re,
              getError().getErrorKey()));

      retVal = -1;

    }
    catch (AEFException e) {

      // The caught exception is wrapped, not appended to, so callers see one exception whose cause
      // is the original.
      setOuterException(new AEFException("SAErrorHelperRemoveReceipt.handleError(): " + "Error " +
              getError().getErrorKey() + " was detected.", e,new AEFErrorImpl(getError())));

      retVal = -1;
    }

    /* Setup the return value. */

    if (retVal < 0) {

      retVal = -1;
    }
    else {

      retVal = 0;
    }

    if (log.isDebugEnabled()) {

      log.debug("Leaving handleError for error " + getError().getErrorKey() + ".");

      log.debug("The return code was " + retVal + ".");

      log.debug("The Error Handling mode used was " + handlingMode + ".");
    }

    return retVal;
  }

  private static Log log = LogFactory.getLog(SAErrorHelperRemoveReceipt.class);

} /* End class SAErrorHelperRemoveReceipt */
