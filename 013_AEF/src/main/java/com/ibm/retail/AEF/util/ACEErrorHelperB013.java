package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.action.AEFAction;
import com.ibm.retail.AEF.automation.AbstractPropertyCondition;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.PropertyNotEqualsCondition;
import com.ibm.retail.AEF.automation.Substate;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFException;

/**
 * This class is written to handle B013 errors, where the drawer must be closed
 * before processing can continue from the POS.
 * In error handling modes 1 and 2 this error handler waits for the drawer
 * to be closed; in mode 3 nothing is done.
 */

public class ACEErrorHelperB013 extends ACEErrorHelper {

    /**
     * Returns the copyright notice.
     */
    static String copyright() {
        return ("\n\n(C) Copyright Example Retail Systems 2004. All Rights Reserved.\n\n");
    }

    /**
     * The no-arg constructor for this class.
     *
     * @exception AEFException if there is a problem with the initial properties for the class.
     */

    public ACEErrorHelperB013() throws AEFException {
    }


    /**
     * Actually handle the error.
     *
     * @parm lock the predefined condition lock, will be null if it isn't needed.
     * @parm keySequenceAction the Action object that is used to send
     *      keys to the POS; may be null if not needed.
     * @parm goodConditions an array of conditions that abstractly
     *      describe a situation that allows progress to continue.  This parameter
     *      is NOT used in this error handler.
     * @parm badConditions an array of conditions that abstractly describe
     *      a situation from which one cannot advance.  This parameter
     *      is NOT used in this error handler.
     * @param timeout the maximum amount of time allowed for condition evaluation
     *      (in milliseconds).
     * @param satisfiedCondition the index to an array of conditions that was satisfied
     *      during execution.
     * @return The status of error handling, where:
     *             0 = Error handling completed with no errors being detected,
     *            -1 = Error handling failed
     */

    public int handleError(ConditionLock    lock,
                           AEFAction        keySequenceAction,
                           Condition[]        goodConditions,
                           Condition[]        badConditions,
                           int                timeout,
                           int                satisfiedCondition) {
        // Return value (defaulted to 0):
        //
        int retVal = 0;
        // Declared outside the try so the mode is known after the switch.
        int handlingMode = 0;

        // Kept only when mode 3 is used or an exception is thrown; modes 1 and 2 clear it.
        setOuterException(new AEFException(
            getError().getErrorCode(),
            getError().getExtendedErrorCode(),
            "SAErrorHelperB013.handleError(): " +
            getError().getErrorKey() + " was detected.  " +
            getError().toString(),
            getError().getErrorKey()));

        // Perform handling:
        try {
            handlingMode = getErrorHandlingMode();
            switch (handlingMode) {
                // Modes 1 and 2 act the same: this error is handled only by waiting for the
                // drawer, never by sending keys.
                case AEF_CONTINUE_ERROR:
                    retVal = waitForDrawerToClose();
                    // Cleared even when the wait returned a negative value, so a failed wait gives
                    // -1 with no outer exception.
                    setOuterException(null);
                    break;

                case AEF_WAIT_FOR_OPERATOR:
                    retVal = waitForDrawerToClose();
                    setOuterException(null);
                    break;

                case AEF_FAIL_ERROR:
                    // If no manual handling is required, just break
                    break;

                default:
                    throw new AEFException(
                        AEFConst.UNSUPPORTED_ERROR_HANDLING_MODE,
                        0,
                        "An Error Handling Mode of " +
                        handlingMode + " was returned which is not valid.",
                        getError().getErrorKey());
            }
        } catch (AEFException e) {
            //Saving the outer exception is by appending the
            //catch exception to the outer one:
            //
            e.appendExceptions(getOuterException());
            // Chaining keeps the original error inside the exception that was thrown.
            setOuterException(e);
            retVal = -1;
        }

        // Clean up the return value: any negative value becomes -1,
        // anything else becomes 0:
        //
        retVal = (retVal < 0) ? -1 : 0;
        //
        return (retVal);
    }

    /**
     * waitForDrawerToClose will simply wait for the drawer
     * to close. When it does, then we can continue processing.
     * We will wait for the POS substate to no longer be CLOSE_CASH_DRAWER.
     *
     * @return The result of the condition lock wait.
     */

    public int waitForDrawerToClose() throws AEFException {

        ConditionLock lock = new ConditionLock();
        // One condition is enough: any substate other than CLOSE_CASH_DRAWER ends the wait.
        AbstractPropertyCondition[] conditions = new AbstractPropertyCondition[1];

        // wait for the substate to not be CLOSE_CASH_DRAWER:
        conditions[0] = new PropertyNotEqualsCondition("POS_DEVICE", "subState", Substate.getSubstate("CLOSE_CASH_DRAWER"));

        // Wait with a timeout of 0:
        return lock.wait("wait-for-drawer-to close",
                         conditions,
                         0,
                         true);
    }
}
