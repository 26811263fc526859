package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.action.AEFAction;
import com.ibm.retail.AEF.action.SAActionImpl;
import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.PropertyNotEqualsCondition;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFErrorImpl;
import com.ibm.retail.si.util.AEFException;

import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A class derived from SAErrorHelper which provides support for handling the Signature Verification
 * error in the Self Assisted environment.
 */
public class SAErrorHelperSignature extends SAErrorHelper {

  static String copyright() {
    return ( "\n\n(C) Copyright IBM Corp. 2004. All Rights Reserved.\n\n" );
  }

  /**
   * Default (no parameter) constructor of a SAErrorHelperSignature object.
   */
  public SAErrorHelperSignature() throws AEFException {

    super();
  }

  /**
   * Handles the Signature error in the Self Assisted environment.
   * <p>
   * Depending on the ErrorHandlingMode, this method waits for a change in the POS_DEVICE subState.
   * This method makes use of the <code>waitForSignatureVerification</code> method for that wait.
   * <p>
   * @param lock The ConditionLock from which the perform action was initiated.
   * @param keySequenceAction When FirmwareCallsPerformAction, this is always null, else it is as described
   * in the <code>Action.performAction(String, ConditionLock)</code> method.
   * @param goodConditions The array of Condition objects, which are "good".  Not used in this method.
   * @param badConditions The array of Condition objects, which are "bad".  Not used in this method.
   * @param timeout The number of milliseconds to wait for the signature verification.
   * @param satisfiedCondition The index of the Condition object that was "true" as a result of the
   * perform action.  Not used in this method.
   * @return 0   A Normal condition occurred.  <br>
   *         -1  Either a timeout occurred or an AEF exception occurred.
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

         /* Wait for signature entry to close down. */

         retVal = waitForSignatureVerification(true, lock, timeout);

         break;

       case AEF_WAIT_FOR_OPERATOR:

         /* Wait for signature verification */

         retVal = waitForSignatureVerification(false, lock, 0);

         break;

       case AEF_FAIL_ERROR:

         // Mode 3 does nothing and returns 0.
         break;

       default:

         throw new AEFException(AEFConst.UNSUPPORTED_ERROR_HANDLING_MODE, 0, "An Error Handling Mode of " + handlingMode +
           " was returned which is not valid.");
      }
    }
    catch (AEFException e) {

      setOuterException(new AEFException("SAErrorHelperSignature.handleError(): " + "Signature Verification Error " +
              getError().getErrorKey() + " was detected." , e,new AEFErrorImpl(getError())));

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

  /**
   * Handles waiting for signature verification.
   * <p>
   * This method is used by the <code>handleError</code> method.
   * <p>
   * @param sendKey   Whether or not the "verifySignature" key is to be sent.
   * @param lock The ConditionLock from which the perform action was initiated.
   * @param timeout   The timeout in milliseconds to wait.
   * @return The result of waiting on the ConditionLock for the subState to change.
   * @throws AEFException See <code>ConditionLock.wait</code>.
   */
  public int waitForSignatureVerification(boolean sendKey, ConditionLock lock, int timeout) throws AEFException {

    int retVal = -1;

    // The subState is read before any key is sent, so the wait below ends on any change away from
    // this value.
    String substate = getActionImplementation().getCurrentSubstate();

    if (sendKey) {

      HashMap args = new HashMap();

      args.clear();

      args.put("SEQUENCE_ID", "verifySignature");

      AEFAction keySequenceAction = (AEFAction)SAActionImpl.actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", args));

      keySequenceAction.performAction();
    }

    Condition[] good = {new PropertyNotEqualsCondition("POS_DEVICE", "subState", substate)};

    if (log.isDebugEnabled()) {

      log.debug("About to wait on the perform action for 'waitForSignatureVerification'");
    }

    // The shared bad conditions can end the wait early with a result other than the good
    // condition.
    retVal = lock.wait("waitForSignatureVerification", good, BadConditionsImpl.getInstance().getBadConditions(),  timeout, true);

    if (log.isDebugEnabled()) {

      log.debug("waitForSignatureVerification return was " + retVal + ".");
    }

    return retVal;
  }


  private static Log log = LogFactory.getLog(SAErrorHelperSignature.class);
} /* End class SAErrorHelperSignature */
