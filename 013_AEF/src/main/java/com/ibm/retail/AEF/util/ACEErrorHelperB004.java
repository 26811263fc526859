package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.action.AEFAction;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.automation.Substate;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is written to handle B004 errors, which require an override
 * before processing can continue from the POS.
 * <p/>
 * Depending on the error handling mode, the error is handled automatically by
 * clearing the error and sending an operator or manager override, or the
 * operator is waited on to clear the error.
 * <p/>
 * In the automatic mode, if the POS property
 * "automatic.manager.override" is "true", the keylock is turned to
 * position 3 while the override is performed and turned back afterwards.
 * <p/>
 * The input devices are always reset after the handling.
 */

public class ACEErrorHelperB004 extends ACEErrorHelper {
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

    public ACEErrorHelperB004() throws AEFException {
    }


    /**
     * Actually handle the error.
     * <p/>
     * This method performs handling for B004 errors using two mechanisms.
     * 1) Automatically clear the error and send an operator or manager override;
     * 2) Wait for the operator to clear the error.
     *
     * @parm lock the predefined condition lock, will be null if not needed.
     * @parm keySequenceAction the AEFAction object that is used to send
     *      keys to the POS; will be null if not needed.
     * @parm goodConditions an array of conditions that abstractly
     *      describe a situation that allows progress to continue; will be null if not needed.
     * @parm badConditions an array of conditions that abstractly describe
     *      a situation from which one cannot advance. This list may be empty; will be null if not needed.
     * @param timeout the maximum amount of time allowed for condition evaluation
     *      (in milliseconds).
     * @param satisfiedCondition the index to an array of conditions that was satisfied
     *      during execution.
     * @return The status of error handling, where:
     *             0 = Error handling completed with no errors being detected,
     *            -1 = Error handling timed out or could not complete, use of outerException
     *                 is recommended when returning this value
     */

    public int handleError(ConditionLock lock,
                           AEFAction keySequenceAction,
                           Condition[] goodConditions,
                           Condition[] badConditions,
                           int timeout,
                           int satisfiedCondition) {
        // Return value (defaulted to 0):
        //
        int retVal = 0;
        // Declared outside the try so the finally block and the debug output can both see them.
        int handlingMode = 0;
        int oldKeyPosition = 0;
        // Tracks whether the keylock has to be restored; it is set only after
        // setKeyLockPosition(3) has run.
        boolean managersKeyTurned = false;
        //
        setOuterException(new AEFException(
            getError().getErrorCode(),
            getError().getExtendedErrorCode(),
            "ACEErrorHelperOverride.handleError(): B004 Error "+
            getError().getErrorKey() + " was detected.  " +
            getError().toString(),
            getError().getErrorKey()));

        //
        // Perform handling:
        try {
            // Lets get the handling mode and call the
            //proper routine.
            handlingMode = getErrorHandlingMode();
            // Valid modes are 1 to 3; anything else throws -183 into the AEFException handler
            // below.
            switch (handlingMode) {
                //
                // Handle the error automatically with an override:
                //
                case AEF_CONTINUE_ERROR:
                    //First we must clear the error conditions from the
                    // screen so that we can continue. Lets call clearError.
                    //
                    retVal = clearError();

                    /* In this case there is a Pos property indicating
                     * whether the automatic manager override is enabled.
                     * If it is set to true then lets track the old position and then
                     * set the keylock position to 3.
                     */
                    AEFSession session = SessionContext.getSession();
                    // A missing property comes back as null and is treated as not enabled.
                    String autoMgrOverride = session.getPOSAutomationProvider().getProperty("com\\ibm\\retail\\AEF\\automation\\automatic.manager.override");
                    if ( "true".equalsIgnoreCase(autoMgrOverride)){
                        // The old position is saved before the key is turned so it can be put back
                        // after the override.
                        oldKeyPosition = SessionContext.getSession().getWorkstation().getKeyLockPosition();
                        SessionContext.getSession().getWorkstation().setKeyLockPosition(3);
                        managersKeyTurned = true;
                    }

                    //Next Wait for the state to change.
                    //
                    waitForStateChange(State.getState("CLEAR"));

                    // Check the current substate and see if we should do an operator or manager override.
                    //
                    if (getActionImplementation().getCurrentState().equals(State.getState("OVERRIDE"))) {
                        // Either override substate counts as the start of the override; the
                        // substate is checked again after the wait.
                        String[] states = new String[2];
                        states[0] = Substate.getSubstate("EXPECTING_OPERATOR_OVERRIDE");
                        states[1] = Substate.getSubstate("EXPECTING_MANAGER_OVERRIDE");
                        //
                        // If we get either, then we are starting to do our override.
                        //
                        try {
                            // A failed wait is ignored on purpose; the substate checks below
                            // decide the outcome.
                            waitForSubStates(states);
                        }catch(AEFException aefe) {
                            //Ignore this error and keep on going.
                        }//try-catch
                        //
                        // Now check what needs to be done:
                        //
                        if (getActionImplementation().getCurrentSubstate().equals(Substate.getSubstate("EXPECTING_MANAGER_OVERRIDE"))) {
                            // The manager case is checked first; when it is not active, the
                            // operator override is tried.
                            if( sendAutomaticManagerOverride()) {
                                //
                                // Clear the outer exception:
                                //
                                setOuterException(null);
                            }else{
                                //This means that we couldn't do the
                                // manager override. We will return that it wasn't handled.
                                retVal = -1;
                            }
                        } else if (getActionImplementation().getCurrentSubstate().equals(Substate.getSubstate("EXPECTING_OPERATOR_OVERRIDE"))) {
                            if(sendAutomaticOperatorOverride()){
                                //
                                // Clear the outer exception:
                                //
                                setOuterException(null);                                
                            }else{
                                //This means that we couldn't do the
                                // operator override. We will return that it wasn't handled.
                                retVal = -1;                            
                            }
                        } else {
                            //We couldn't find any of those states
                            //Just return that we couldn't handle it.
                            retVal = -1;
                        }
                    } else {
                        //The clear button must not have gone to override, so
                        //return that we couldn't handle it:
                        retVal = -1;
                    }//else
                     //If we had manager keys I need to
                    // turn them back.
                    if( managersKeyTurned )
                    {
                        // The keylock is restored here on the normal path; if an exception is thrown
                        // between turning the key and this line, the finally block restores it.
                        SessionContext.getSession().getWorkstation().setKeyLockPosition(oldKeyPosition);
                        managersKeyTurned = false;
                    }
                    break;
                //
                // Let the operator do his magic, and wait for the clear error state:
                //
                case AEF_WAIT_FOR_OPERATOR:
                    //Before we wait for the operator, we need to make sure
                    // that the input devices are unlocked:
                    //
                    setInputDevicesLocked(false);

                    // The wait's result is passed through as is and normalised to 0 or -1 after
                    // the finally block.
                    retVal = waitForOperatorToClear();
                    break;
                //
                // If we have this mode then do nothing:
                //
                case AEF_FAIL_ERROR:
                    //If no manual handling is required, then simply return:
                    //
                    break;

                default:
                    throw new AEFException(
                        AEFConst.UNSUPPORTED_ERROR_HANDLING_MODE,
                        0,
                        "An Error Handling Mode of " +
                        handlingMode + " was returned which is not valid.",
                        getError().getErrorKey());
            }
        } catch (RemoteException re) {
            // A RemoteException from the session or workstation calls leaves the outer exception
            // as the original B004 error.
            retVal = -1;
        } catch (AEFException e) {
            //Saving the outer exception is by appending the
            //catch exception to the outer one:
            //
            e.appendExceptions(getOuterException());
            setOuterException(e);
            retVal = -1;
        } finally {
            if (managersKeyTurned) {
                try {
                    SessionContext.getSession().getWorkstation().setKeyLockPosition(oldKeyPosition);
                    managersKeyTurned = false;
                } catch (Exception ke) {
                    retVal = -1;
                    if (log.isWarnEnabled()) {
                        log.warn("The keylock could not be turned back in handleError of ACEErrorHelperB004.", ke);
                    }
                }
            }
            // Runs on every path, including after an exception, so the input devices are never
            // left locked by this handler.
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
                // A reset failure becomes the outer exception even when handling had succeeded,
                // yet retVal is not changed.
                setOuterException(e);
                if (log.isWarnEnabled()) {
                    tempAEFMessage.setMessage("There was an AEF exception thrown in handleError of ACEErrorHelperB004 "+
                        "for error " + getError().getErrorKey() + ".");
                    log.warn(tempAEFMessage, e);
                }
            }
        }
        // Clean up the return value: any negative value becomes -1,
        // anything else becomes 0:
        //
        retVal = (retVal < 0) ? -1 : 0;
        //
        if (log.isDebugEnabled()) {
            log.debug("Leaving handleError for error " + getError().getErrorKey() + ".");
            log.debug("The return code was " + retVal + ".");
            log.debug("The Error Handling mode used was " + handlingMode + ".");
        }
        return (retVal);
    }

    /**
     * The logger for the AEF Engine
     */
    private static Log log = LogFactory.getLog(ACEErrorHelperB004.class);
}
