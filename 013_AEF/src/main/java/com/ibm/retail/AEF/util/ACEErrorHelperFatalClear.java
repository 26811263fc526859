package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.action.AEFAction;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * ACEErrorHelperFatalClear.java
 *
 * This class will handle an error of type FATAL_CLEAR.
 *
 */
public class ACEErrorHelperFatalClear extends ACEErrorHelper 
{

    /**
     * class constructor
     * 
     */
    public ACEErrorHelperFatalClear ()
        throws AEFException
    {

    }

    /**
     * This method will invoke the error handling mode associated with this
     * error.  If the mode is <code>1</code> (automatic), it will clear the error,
     * clear it again without a cancel, and wait for the system to go back to the
     * ENTER_DATA state.
     *
     * If the mode is <code>2</code> (operator), the input device(s) will be unlocked,
     * and the method waits for the operator to clear the error and for the system
     * to go back to the ENTER_DATA state.
     *
     * If the mode is <code>3</code>, nothing is done.
     * 
     * This method always returns <code>-1</code> since a fatal error 
     * cannot be recovered from, and therefore, the action will fail.
     *
     * Also note that if while these operations are being performed an error occurs,
     * any information associated with that error will be stored as the outer
     * exception of this helper.
     * 
     * @param lock not used by this handler.
     * @param keySequenceAction not used by this handler.
     * @param goodConditions not used by this handler.
     * @param badConditions not used by this handler.
     * @param timeout not used by this handler.
     * @param satisfiedCondition not used by this handler.
     * @return int <code>-1</code> value indicating failure.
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

        // The outer exception is set before any handling so that, whatever the mode, the caller
        // can report the fatal error; later failures are chained onto it rather than replacing it.
        setOuterException(new AEFException(getError().getErrorCode(),
                                           getError().getExtendedErrorCode(),
                                           "ACEErrorHelperFatalClear.handleError(): Fatal Error " +
                                           getError().getErrorKey() +
                                           " was detected.  " +
                                           getError().toString(),
                                           getError().getErrorKey()));
        try
        {

            errorHandlingMode = getErrorHandlingMode();

            String enterDataState = State.getState("ENTER_DATA");

            // get the handling mode for this error
            switch (errorHandlingMode)
            {

                // automatically clear the error
                case AEF_CONTINUE_ERROR:
                    clearError();
                    // The second clear is made without a cancel, after the first plain clear has
                    // run.
                    clearError(false);

                    // Waiting for ENTER_DATA keeps the next action from starting before the
                    // terminal is back at its input state.
                    waitForStateChange(enterDataState);
                    break;

                // unlock the input devices and let an operator handle it
                case AEF_WAIT_FOR_OPERATOR:

                    setInputDevicesLocked(false);
                    waitForOperatorToClear();
                    waitForStateChange(enterDataState);
                    break;

                // nothing to do for this mode
                case AEF_FAIL_ERROR:
                    break;

                default:
                    // Any mode other than 1, 2 or 3 is reported with code -183, and the catch
                    // below chains the fatal error behind it.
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
            // The earlier outer exception is appended to the new one so neither is lost.
            e.appendExceptions(getOuterException());
            setOuterException(e);
        }

        finally
        {
            try
            {
                // Runs on every path, including after an exception, so the devices unlocked in
                // mode 2 are always restored.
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
                        "ACEErrorHelperFatalClear for error " +
                        getError().getErrorKey() + ".");
                    log.warn(tempAEFMessage, e);
                }
            }
        }

        // A fatal error never lets the action succeed, so the result is -1 in every mode, even
        // when clearing worked.
        retVal = -1;  

        if (log.isDebugEnabled()) 
        {
            log.debug ("Leaving handleError for error " + getError().getErrorKey() +
                            ".");
            log.debug ("The return code was " +
                                retVal + ".");
            log.debug ("The Error Handling mode used was " +
                                errorHandlingMode + ".");
        }

        return retVal;
    }

    // initialize logging variable
    private static Log log = LogFactory.getLog(ACEErrorHelperFatalClear.class);

    static String copyright() {
        return "\n\n(C) Copyright Example Vendor 2004. All Rights Reserved.\n\n";
    }
}
