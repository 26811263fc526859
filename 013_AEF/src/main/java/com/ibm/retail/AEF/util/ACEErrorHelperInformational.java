package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.action.AEFAction;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Handles an informational error; unlike the fatal and prompt helpers it sets no outer exception
 * unless handling itself fails.
 */
public class ACEErrorHelperInformational extends ACEErrorHelper
{
    public ACEErrorHelperInformational ()
        throws AEFException
    {

    }

    /**
     * This method will invoke the error handling mode associated with this
     * error.  If the mode is <code>1</code> (automatic), the error is cleared.
     *
     * If the mode is <code>2</code> (operator), the input device(s) will be unlocked,
     * and the method waits for the operator to clear the error.
     *
     * If the mode is <code>3</code>, nothing is done.
     * 
     * If during these operations an error occurs, the outer exception
     * will be set with the information from that error.  Also, the return code will
     * be set to <code>-1</code>.
     *
     * @return int <code>0</code> value indicating success, <code>-1</code> value 
     * indicating failure.
     * 
     * @see AEFAction
     * @see Condition
     */
    public int handleError
    (
        ConditionLock                           lock,
        AEFAction                               keySequenceAction,
        Condition                               goodConditions[],
        Condition                               badConditions[],
        int                                     timeout,
        int                                     satisfiedCondition
    )
    {
        int retVal = 0;
        int errorHandlingMode = 0;

        try
        {
            errorHandlingMode = getErrorHandlingMode();

            switch (errorHandlingMode)
            {
                // automatically clear the error
                case AEF_CONTINUE_ERROR:
                    if (log.isDebugEnabled())
                    {
                        log.debug("In handle_automatic case.");
                    }
                    // The result of clearing becomes the return code; any negative value is later
                    // mapped to -1.
                    retVal = clearError();
                    break;

                // unlock the input devices and let an operator handle it
                case AEF_WAIT_FOR_OPERATOR:
                    setInputDevicesLocked(false);
                    retVal = waitForOperatorToClear();
                    break;

                // nothing to do for this mode
                case AEF_FAIL_ERROR:
                    break;

                default:
                    throw new AEFException(AEFConst.UNSUPPORTED_ERROR_HANDLING_MODE,
                                       0,
                                       "An Error Handling Mode of " +
                                       errorHandlingMode +
                                       " was returned which is not valid.",
                                       getError().getErrorKey());
            }

        }

        catch (AEFException e)
        {
            // The outer exception is only set here, on failure, and wraps the cause so it stays
            // reachable.
            setOuterException(new AEFException(getError().getErrorCode(),
                                               getError().getExtendedErrorCode(),
                                               "ACEErrorHelperInformational.handleError(): Informational Error " +
                                               getError().getErrorKey() +
                                               " was detected.  " +
                                               getError().toString(),
                                               e,
                                               getError().getErrorKey()));
            retVal = -1;
        }

        finally
        {
            try
            {
                // Always runs, so devices unlocked for the operator are restored even if waiting
                // failed.
                resetInputDevices();
            }

            catch (AEFException e)
            {
                e.appendExceptions(getOuterException());
                setOuterException(e);

                if (log.isWarnEnabled())
                {
                    tempAEFMessage.setMessage ( 
                        "There was an AEF exception thrown in handleError of " +
                        "ACEErrorHelperInformational for error " +
                        getError().getErrorKey() + ".");
                    log.warn(tempAEFMessage, e);
                }
            }
        }

        // normalize the result to 0 (success) or -1 (failure)
        if (retVal < 0)
        {
            // Callers see only 0 or -1, e.g. a clear returning -5 yields -1 and a clear returning
            // 3 yields 0.
            retVal = -1;
            
        }
        else
        {
            retVal = 0;
        }

        if (log.isDebugEnabled()) 
        {
            log.debug ("Leaving handleError for error " + getError().getErrorKey() + ".");

            log.debug ("The return code was " +
                                retVal + ".");
            
            log.debug ("The Error Handling mode used was " +
                                errorHandlingMode + ".");
        }

        return retVal;

    }

    // initialize logging variable
    private static Log log = LogFactory.getLog(ACEErrorHelperInformational.class);

    static String copyright() {
        return "\n\n(C) Copyright Example Vendor 2004. All Rights Reserved.\n\n";
    }
}
