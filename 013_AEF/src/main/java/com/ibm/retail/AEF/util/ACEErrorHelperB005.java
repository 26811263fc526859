package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.action.AEFAction;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is written to handle B005 errors.
 *
 * When handling a B005 error, we do the following depending
 * upon the error handling mode:
 *
 * 1. Mode 1 - the error is cleared and, if the POS property
 *    "automatic.manager.override" is "true", the keylock position is set to 0.
 * 2. Mode 2 - the input devices are unlocked and the operator is waited on
 *    to clear the error.
 * 3. Mode 3 - no handling is done.
 *
 * In modes 1 and 2 the error is still reported by returning -1.
 * The input devices are always reset after the handling.
 */

public class ACEErrorHelperB005 extends ACEErrorHelper {

    /**
     * Returns the copyright notice.
     */
    static String copyright() {
        return("\n\n(C) Copyright Example Retail Systems 2004. All Rights Reserved.\n\n");
    }

    /**
     * The no-arg constructor for this class.
     *
     * @exception AEFException if there is a problem with the initial properties for the class.
     */

    public ACEErrorHelperB005() throws AEFException
    {
    }

    /**
     * Actually handle the error according to the error handling mode.
     *
     * @parm lock the predefined condition lock, will be null if not needed.
     * @parm keySequenceAction the ACEKeySequenceAction object that is used to send
     *      keys to the POS; this parameter will be null if not needed.
     * @parm goodConditions an array of conditions that abstractly
     *      describe a situation that allows progress to continue; will be null if not needed.
     * @parm badConditions an array of conditions that abstractly describe
     *      a situation from which one cannot advance. This list may be empty; will be null if not needed.
     * @param timeout the maximum amount of time allowed for condition evaluation
     *      (in milliseconds).
     * @param satisfiedCondition the index to an array of conditions that was satisfied
     *      during execution.
     * @return -1 if the error was handled in mode 1 or 2 or handling failed, otherwise 0.
     */

    public int handleError(ConditionLock lock,
                           AEFAction     keySequenceAction,
                           Condition[]   goodConditions,
                           Condition[]   badConditions,
                           int           timeout,
                           int           satisfiedCondition)
    {
        // Return value (defaulted to 0):
        //
        int retVal = 0;
        // Declared outside the try so the debug output can report the mode even when
        // getErrorHandlingMode fails.
        int handlingMode = 0;

        //
        setOuterException(new AEFException(
            getError().getErrorCode(),
            getError().getExtendedErrorCode(),
            "ACEErrorHelperOverride.handleError(): B005 Error " +
            getError().getErrorKey() + " was detected.  " +
            getError().toString(),
            getError().getErrorKey()));

        // Perform handling:
        try {

            //Will we wait for  the operator, or can we simply wait for
            //the agent
            //
            handlingMode = getErrorHandlingMode();
            switch (handlingMode) {
            // The result of clearError is ignored; mode 1 always ends with retVal -1.
            case AEF_CONTINUE_ERROR:
                //First we must clear the error conditions from the
                // screen. Lets call clearError.
                //
                clearError();

                /* In this case there is a Pos property indicating
                 * whether the automatic manager override is enabled.
                 * If it is set to true then lets set the keylock position
                 * to 0.
                 */
                AEFSession session = SessionContext.getSession();
                // A missing property comes back as null and is treated as not enabled.
                String autoMgrOverride = session.getPOSAutomationProvider().getProperty("com\\ibm\\retail\\AEF\\automation\\automatic.manager.override");
                if ( "true".equalsIgnoreCase(autoMgrOverride)){
                    // Unlike B004, the key is not restored afterwards; it is left at position 0.
                    SessionContext.getSession().getWorkstation().setKeyLockPosition(0);
                }
                // Even after automatic handling the outer exception stays set and -1 is returned,
                // so the caller still treats B005 as an error.
                retVal = -1;                                 
                break;
            //
            // The operator is the one who will do this work:
            //
            case AEF_WAIT_FOR_OPERATOR:
                //Before we wait for the operator, we need to make sure
                // that the input devices are unlocked:
                //
                setInputDevicesLocked(false);

                // The wait's result is ignored; -1 is returned however the operator wait ends.
                waitForOperatorToClear();
                retVal = -1;                 
                break;
            //
            // If we have this mode then do nothing:
            //
            case AEF_FAIL_ERROR:
                // If no manual handling is required, just break
                break;

            // Thrown inside the try so the catch below wraps it.
            default:
                throw new AEFException(
                    AEFConst.UNSUPPORTED_ERROR_HANDLING_MODE,
                    0,
                    "An Error Handling Mode of " +
                    handlingMode + " was returned which is not valid.",
                    getError().getErrorKey());
            }
        } catch (RemoteException re) {
            retVal = -1;
        } catch (AEFException e) {
            //Saving the outer exception is by appending a
            //new B005 exception to the caught one:
            //
            e.appendExceptions(
                new AEFException(
                    getError().getErrorCode(),
                    getError().getExtendedErrorCode(),
                    "ACEErrorHelperB005.handleError(): B005 Error " +
                    getError().getErrorKey() + " was detected.  " +
                getError().toString(),e,
                    getError().getErrorKey()));
            // Here a new B005 exception is appended to the caught one, instead of the earlier
            // outer exception as in the other handlers.
            setOuterException(e);
            retVal =  -1;
        } finally {
            // Always runs so the input devices are reset even after a failure.
            try {
                //
                //Always reset the input devices, we will catch any exceptions
                // that may occur so they don't get in the way of the original error:
                //
                resetInputDevices();
            } catch (AEFException e) {
                //Saving the outer exception is by appending the
                //catch exception to the outer one:
                //
                e.appendExceptions(getOuterException());
                // This replaces whatever outer exception was set, including one set by the catch
                // above.
                setOuterException(e);
                if (log.isWarnEnabled()) {
                    tempAEFMessage.setMessage("There was an AEF exception thrown in handleError of ACEErrorHelperB005 "+
                        "for error " + getError().getErrorKey() + ".");
                    log.warn(tempAEFMessage, e);
                }
            }
        }
        if (log.isDebugEnabled()) {
            log.debug("Leaving handleError for error " + getError().getErrorKey() + ".");
            log.debug("The return code was " + retVal + ".");
            log.debug("The Error Handling mode used was " + handlingMode + ".");
        }
        return( retVal );
    }

    /**
     * The logger for the AEF Engine
     */
    private static Log log = LogFactory.getLog(ACEErrorHelperB005.class);
}
