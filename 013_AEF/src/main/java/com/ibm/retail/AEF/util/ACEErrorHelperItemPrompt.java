package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.action.AEFAction;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.automation.Substate;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * ACEErrorHelperItemPrompt.java
 *
 * This class will handle an item prompt error.
 *
 */
public class ACEErrorHelperItemPrompt extends ACEErrorHelper 
{

    /**
     * class constructor
     * 
     */
    public ACEErrorHelperItemPrompt ()
        throws AEFException
    {

    }

    /**
     * This method will invoke the error handling mode associated with this
     * error.  If the mode is <code>1</code> (automatic), the error is cleared,
     * the method waits for the CLEAR state and for one of the expecting
     * price, weight, quantity or fuel substates, and then clears the error again.
     * The action always fails in this mode.
     *
     * If the mode is <code>2</code> (operator), the input device(s) will be unlocked
     * and the operator must either satisfy the prompt (success) or cancel it (failure).
     *
     * If the mode is <code>3</code>, nothing is done.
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

        // Preset so a failure in any mode reports the prompt error; a satisfied prompt in mode 2
        // clears it again.
        setOuterException(new AEFException(getError().getErrorCode(),
                                           getError().getExtendedErrorCode(),
                                           "ACEErrorHelperItemPrompt.handleError(): Prompt Error " +
                                           getError().getErrorKey() +
                                           " was detected.  " +
                                           getError().toString(),
                                           getError().getErrorKey()));
        try
        {

            errorHandlingMode = getErrorHandlingMode();

            // get the handling mode for this error
            switch (errorHandlingMode)
            {

                // automatically clear the error
                case AEF_CONTINUE_ERROR:
                    clearError();

                    // The substates are only waited for after the CLEAR state is reached.
                    waitForStateChange(State.getState("CLEAR"));

                    String[] neededSubstates = new String[4];

                    neededSubstates[0] = Substate.getSubstate("EXPECTING_PRICE");
                    neededSubstates[1] = Substate.getSubstate("EXPECTING_WEIGHT");
                    neededSubstates[2] = Substate.getSubstate("EXPECTING_QUANTITY");
                    neededSubstates[3] = Substate.getSubstate("EXPECTING_FUEL");

                    try
                    {
                        // Waits for any one of the four expecting substates before clearing again;
                        // a failed wait or clear is ignored because mode 1 fails regardless.
                        waitForSubStates(neededSubstates);

                        clearError(true);
                    }
                    catch (AEFException aefe)
                    {

                    }

                    // Automatic handling cannot answer the prompt, so this mode always reports
                    // failure.
                    retVal = -1;
                    break;


                // unlock the input devices and let an operator respond to it
                case AEF_WAIT_FOR_OPERATOR:

                    setInputDevicesLocked(false);
                    // This result is overwritten below by the prompt outcome and only matters if
                    // the waits throw.
                    retVal = waitForOperatorToClear();

                    waitForStateChange(State.getState("CLEAR"));

                    int promptOutcome = -1;

                    String[] neededSubStates = new String[2];
                    neededSubStates[0] = Substate.getSubstate("ITEM_PROMPT_SATISFIED");
                    neededSubStates[1] = Substate.getSubstate("ITEM_PROMPT_CANCELED");

                    try
                    {
                        // The returned index follows the array order: 0 means satisfied, 1
                        // canceled; if the wait throws, the -1 preset falls through to failure.
                        promptOutcome = waitForSubStates(neededSubStates,
                                                         0);
                    }
                    catch (AEFException aefe)
                    {

                    }

                    switch (promptOutcome)
                    {
                        case 0:
                            // A satisfied prompt means the action succeeded, so no error is left
                            // to report.
                            setOuterException(null);

                            retVal = 0;
                            break;
                        case 1:
                        default:
                            retVal = -1;
                    }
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
            e.appendExceptions(getOuterException());
            setOuterException(e);

            retVal = -1;
        }

        finally
        {
            try
            {
                // Runs on every path so unlocked input devices are put back.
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
                        "ACEErrorHelperItemPrompt for error " +
                        getError().getErrorKey() + ".");
                    log.warn(tempAEFMessage, e);
                }
            }
        }
        
        // normalize the result to 0 (success) or -1 (failure)
        if (retVal < 0)
        {
            // Callers see only 0 or -1.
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
    private static Log log = LogFactory.getLog(ACEErrorHelperItemPrompt.class);

    static String copyright() {
        return "\n\n(C) Copyright Example Vendor 2004. All Rights Reserved.\n\n";
    }
}
