package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.action.AEFAction;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.automation.Substate;
import com.ibm.retail.AEF.factory.FactoryImpl;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFError;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * ACEErrorHelperOverride.java
 *
 * This class will handle an error of type OVERRIDE.
 *
 */
public class ACEErrorHelperOverride extends ACEErrorHelper 
{

    /**
     * class constructor
     * 
     */
    public ACEErrorHelperOverride ()
        throws AEFException
    {

    }

    /**
     * This method will invoke the error handling mode associated with this
     * error.  If the mode is <code>1</code> (automatic), the error is cleared and,
     * if the system is in the OVERRIDE state, it will determine whether an operator
     * override or manager override is needed and will send it.  Otherwise the
     * display contents are compared with those seen before the handling started.
     *
     * If the mode is <code>2</code> (operator), the input device(s) will be unlocked,
     * and the operator must perform or cancel the override.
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
     * @return int <code>0</code> indicating success, <code>-1</code> indicating failure.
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

        // Preset so every failure path reports the override error; only a successful override or a
        // changed display clears it.
        setOuterException(new AEFException(getError().getErrorCode(),
                                           getError().getExtendedErrorCode(),
                                           "ACEErrorHelperOverride.handleError(): Override Error " +
                                           getError().getErrorKey() +
                                           " was detected.  " +
                                           getError().toString(),
                                           getError().getErrorKey()));

        String beforeDisplay1 = null;

        try
        {
            // Captured before any clearing so the display can later be compared with its state at
            // the start.
            beforeDisplay1 = getError().getDisplayLine1();

            errorHandlingMode = getErrorHandlingMode();

            // get the handling mode for this error
            switch (errorHandlingMode)
            {

                // automatically clear the error
                case AEF_CONTINUE_ERROR:
                    retVal = clearError();

                    // determine if an override is expected
                    if (getActionImplementation().getCurrentState().equals(State.getState("OVERRIDE")))
                    {
                        // send the correct type of override
                        String[] neededSubStates = new String[2];

                        neededSubStates[0] = Substate.getSubstate("EXPECTING_OPERATOR_OVERRIDE");
                        neededSubStates[1] = Substate.getSubstate("EXPECTING_MANAGER_OVERRIDE");

                        try
                        {
                            // A failed wait is ignored; the current substate checked next decides
                            // the outcome, and if it matches neither override, the result is -1.
                            waitForSubStates(neededSubStates);
                        }
                        catch (AEFException aefe)
                        {

                        }

                        if (getActionImplementation().getCurrentSubstate().equals(Substate.getSubstate("EXPECTING_MANAGER_OVERRIDE")))
                        {
                            if (sendAutomaticManagerOverride())
                            {
                                // A sent override means the action can continue, so the preset
                                // error is dropped.
                                setOuterException(null);
                            }
                            else
                            {
                                retVal = -1;
                            }
                        }
                        else if (getActionImplementation().getCurrentSubstate().equals(Substate.getSubstate("EXPECTING_OPERATOR_OVERRIDE")))
                        {
                            if (sendAutomaticOperatorOverride())
                            {
                                setOuterException(null);
                            }
                            else
                            {
                                retVal = -1;
                            }
                        }
                        else
                        {
                            retVal = -1;
                        }
                    }
                    else
                    {
                        // no override expected; compare the display with its earlier contents
                        retVal = checkDisplayContents(beforeDisplay1);
                    }

                    break;


                // unlock the input devices and let an operator handle it
                case AEF_WAIT_FOR_OPERATOR:

                    setInputDevicesLocked(false);
                    // The clear result may be replaced below when the terminal is in the OVERRIDE
                    // state.
                    retVal = waitForOperatorToClear();

                    waitForStateChange(State.getState("CLEAR"));

                    if (getActionImplementation().getCurrentState().equals(State.getState("OVERRIDE")))
                    {
                        int overrideOutcome = -1;

                        String[] neededSubStates = new String[4];

                        neededSubStates[0] = Substate.getSubstate("MGR_OVERRIDE_SUCCESS");
                        neededSubStates[1] = Substate.getSubstate("MRG_OVERRIDE_CANCEL");
                        neededSubStates[2] = Substate.getSubstate("OPR_OVERRIDE_SUCCESS");
                        neededSubStates[3] = Substate.getSubstate("OPR_OVERRIDE_CANCEL");

                        try
                        {
                            // The index follows the array order: 0 and 2 are successes, 1 and 3
                            // cancels.
                            overrideOutcome = waitForSubStates(neededSubStates,
                                                               0);
                        }
                        catch (AEFException aefe)
                        {

                        }

                        // only a cancel counts as failure
                        switch (overrideOutcome)
                        {
                            // Only a cancel fails; an ignored wait failure leaves -1, which falls
                            // to the default and counts as success.
                            case 1:
                            case 3:
                                retVal = -1;
                                break;
                            default:
                                setOuterException(null);
                                retVal = 0;
                        }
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

            // Any exception forces failure even if a step before it succeeded.
            retVal = -1;
        }

        finally
        {
            try
            {
                // Runs on every path so input devices unlocked in mode 2 are restored.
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
                        "ACEErrorHelperOverride for error " +
                        getError().getErrorKey() + ".");
                    log.warn(tempAEFMessage, e);
                }
            }
        }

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

    /**
     * This method will attempt to clear the error that provoked this error handler.
     *
     * While clearing fails and a different error has become current, that error
     * is chained onto the outer exception and clearing is retried.  If clearing
     * fails and the same error is still current, the method gives up.
     * 
     * @return int <code>0</code> indicating success, <code>-1</code> indicating failure.
     * @exception AEFException a wrapper for any lower level exceptions.
     *
     * @see ACEErrorHelper#clearError()
     */
    public int clearError()
        throws AEFException
    {
        int retVal = 0;

        // keep track of replaced errors
        boolean moreErrors = true;

        // initialize the current error
        AEFError errorNow = (AEFError) FactoryImpl.createObject("AEFErrorImpl");
        // Holds the error seen before the last failed clear so repeats of the same error end the
        // loop.
        AEFError errorLast = null;

        AEFException tempException = null;

        while (moreErrors)
        {
            if (log.isDebugEnabled()) 
            {
                log.debug("Trying to clear error: " + errorNow.getErrorKey());
            }
            // Each pass asks the base class to clear whatever error is current; a non-negative
            // result ends the loop as success.
            if (super.clearError() >= 0)
            {
                moreErrors = false;
                retVal = 0;
            }
            else
            {
                // advance current error
                errorLast = errorNow;
                // A new error object is created to see which error is current after the failed
                // clear.
                errorNow = (AEFError) FactoryImpl.createObject("AEFErrorImpl");

                // Stopping when the key repeats keeps the loop from spinning on an error that
                // clearing cannot remove; each different error gets one more try.
                if (errorNow.getErrorKey().equals(errorLast.getErrorKey()))
                {
                    // the same error is still present; give up
                    moreErrors = false;
                    retVal = -1;
                }
                else
                {
                    // a different error appeared; record it and try again
                    tempException = new AEFException(errorNow.getErrorCode(),
                                                     errorNow.getExtendedErrorCode(),
                                                     "ACEErrorHelperOverride.clearError(): Override Error " +
                                                     errorNow.getErrorKey() +
                                                     " was detected.  " +
                                                     errorNow.toString(),
                                                     errorNow.getErrorKey());
                    // Each new error is chained in front of the earlier ones, so the outer
                    // exception lists them newest first.
                    tempException.appendExceptions(getOuterException());
                    setOuterException(tempException);
                }
            }
        }

        return retVal;
    }

    /**
     * This method compares the current first display line of the POS device
     * with the contents seen before the error was handled.
     *
     * @param prior the display contents seen before the error was handled.
     * @return int <code>0</code> if the display changed, in which case the
     * outer exception is cleared; <code>-1</code> if it is unchanged.
     * @exception AEFException a wrapper for any lower level exceptions.
     * 
     * @see AEFError
     */
    protected int checkDisplayContents(String prior)
        throws AEFException
    {
        int retVal = 0;

        String current = null;

        try
        {
            // A RemoteException is ignored, leaving current null, which then compares as unequal
            // to a non-null prior and counts as a change.
            current = (String) dataProvider.getPropertyValue("POS_DEVICE",
                                                             "ANPROMPT_LINE1");

        }
        catch (RemoteException re)
        {

        }

        if (log.isDebugEnabled()) log.debug("prior contents: " + prior +
                                            " current contents: " + current);
        // prior must not be null here; it comes from the first display line saved before handling.
        if (prior.equals(current))
        {
            retVal = -1;
        }
        else
        {
            retVal = 0;
            // A changed display counts as the override having been resolved, so the preset error
            // is dropped.
            setOuterException(null);
        }

        return retVal;
    }

    // initialize logging variable
    private static Log log = LogFactory.getLog(ACEErrorHelperOverride.class);

    static String copyright() {
        return "\n\n(C) Copyright Example Vendor 2004. All Rights Reserved.\n\n";
    }
}
