/*
 * Handles an informational error by picking an action from the error handling mode: clear it after
 * a pause, wait for the operator to clear it, or show the error text to the user through the
 * automation provider's callback with a single "OK" choice and then clear it. Codes from the
 * clearing calls are folded into 0 for success or -1 for failure. A RemoteException from the
 * callback or any AEFException, including the one raised for an unsupported mode, is caught,
 * recorded in the helper's outer exception and turned into -1, so the method itself does not
 * throw.
 */
package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.action.AEFAction;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFErrorImpl;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SAErrorHelperInformational extends SAErrorHelper
{
// ************************************
// COPYRIGHT
// ************************************

    static String copyright()
    {
        return "\n\n" +
            "(C) Copyright Example Corp. 2004. All Rights Reserved.\n\n";
    }

// ************************************
// Static Member Fields
// ************************************

    private static Log log = LogFactory.getLog(
        SAErrorHelperInformational.class);

    // ************************************
    // Setup
    // ************************************

    /**
     * This AEF class represents the error handler for informational errors.
     */
    public SAErrorHelperInformational() throws AEFException
    {
        super();
    }

    // ************************************
    // handleError()
    // ************************************

    public int handleError(
        ConditionLock lock,
        AEFAction keySequenceAction,
        Condition[] goodConditions,
        Condition[] badConditions,
        int timeout,
        int satisfiedCondition)
    {
        // Stays 0 unless a branch or a catch assigns it; at the end any negative value becomes -1
        // and anything else 0.
        int retVal = 0;
        // Declared outside the try so the debug log can still report the mode when reading it
        // throws; in that case it stays 0.
        int handlingMode = 0;

        try
        {

            // Get the Error Handling Mode.
            handlingMode = this.getErrorHandlingMode();

            // Depending upon the Error Handling Mode, the correct method
            // needs to be called.  If the mode is invalid, an exception
            // should be thrown.
            switch (handlingMode)
            {
                // Clear immediately mode.
                case AEF_CONTINUE_ERROR :
                    this.sleep();
                    // The code from clearError is kept so that a negative result turns into -1 at
                    // the end.
                    retVal = this.clearError();
                    break;

                // Cleared by Operator mode.
                case AEF_WAIT_FOR_OPERATOR :
                    retVal = this.waitForOperatorToClear();
                    break;

                case AEF_FAIL_ERROR :
                    AEFErrorRequest callbackRequest = new AEFErrorRequest();
                    // The prompt joins both trimmed display lines and then the additional text, so
                    // display lines "A " and "B" with text "C" give "A B.  C".
                    callbackRequest.setPrompt(getError().getDisplayLine1().trim()
                        + " " + getError().getDisplayLine2().trim() + ".  " +
                        getError().getAdditionalErrorText());
                    String userChoices[] = new String[1];
                    userChoices[0] = "OK";
                    callbackRequest.setPossibleUserSelections(userChoices);
                    // A RemoteException from this call goes straight to the first catch, skipping
                    // the sleep and the clear below.
                    getActionImplementation().getAutomationProvider().getCallback().AEFCallback(callbackRequest);
                    this.sleep();
                    // The error is cleared once the user has acknowledged it, and this code
                    // decides the result as in the continue mode.
                    retVal = this.clearError();
                    break;

                // Invalid Error Handling Mode.
                default :
                    // Thrown inside the try, so the AEFException catch turns an unknown mode into
                    // a -1 result instead of letting it escape.
                    throw new AEFException(
                        AEFConst.UNSUPPORTED_ERROR_HANDLING_MODE,
                        0,
                        "An Error Handling Mode of "
                        + handlingMode
                        + " was returned which is not valid.");

            }
        }

        // A remote exception during the callback is recorded as the outer exception.
        catch (RemoteException re)
        {
            AEFException tmpException = new AEFException(
                AEFConst.ERROR_HANDLER_EXCEPTION_DETECTED,
                -1004,
                "SAErrorHelperInformational.handleError(): Remote Exception was detected.",
                re);
            // Chains whatever outer exception the helper currently holds behind the new wrapper
            // for the remote exception.
            tmpException.appendExceptions(getOuterException());
            setOuterException(tmpException);
            retVal = -1;
            if (log.isWarnEnabled())
            {
                tempAEFMessage.setMessage(
                    "There was a remote exception thrown in handleError of SAErrorHelperInformational for error "
                        + getError().getErrorKey()
                        + ".");
                log.warn(tempAEFMessage, re);
            }
        }

        // Error Helper should not throw exception.
        catch (AEFException e)
        {
            // Replaces the outer exception with one that carries the caught exception as its
            // cause, together with the error's details.
            setOuterException(
                new AEFException(
                    "SAErrorHelperInformational.handleError(): Informational Error "
                        + getError().getErrorKey()
                        + " was detected.",
                    e,
                    new AEFErrorImpl(getError())));
            retVal = -1;
        }

        // If something fatal happened...
        if (retVal < 0)
        {
            // A clearing call that returns -3, for example, is reported as -1, while zero or any
            // positive code becomes 0.
            retVal = -1;
        }

        // Anything else counts as success.
        else
        {
            retVal = 0;
        }

        if (log.isDebugEnabled())
        {
            log.debug(
                "Leaving handleError for error "
                    + getError().getErrorKey()
                    + ".");
            log.debug("The return code was " + retVal + ".");
            log.debug("The Error Handling mode used was " + handlingMode + ".");

        }

        return retVal;
    }

}
