package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.action.AEFAction;
import com.ibm.retail.AEF.action.AEFActionImpl;
import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.CreditIdentifier;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
import com.ibm.retail.AEF.automation.Substate;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFException;

import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is the Authorization Code specific error handler for ACE errors.
 * <p>The authorization code is taken from the additional data of the error handler
 * when that data is a CreditIdentifier (key "authorizationCode").</p>
 * The following Error Handling Modes are handled:
 * <ul>
 * <li>AmountEnteredMode (1): the authorization code is sent to the POS and the
 * "transactionStatus=lastCreditApproved=true" condition is used to determine whether
 * the authorization code worked.</li>
 * <li>WaitForOperator (2): if an authorization code is available it is sent to the POS
 * and the given good conditions are used, otherwise the operator is waited on to input
 * the authorization code.</li>
 * <li>NoManualHandling (3): nothing is done, the outer exception is kept.</li>
 * </ul>
 * <p>The authorization code is sent by calling the "SimpleKeySequenceAction" action with
 * the authorization code as "%0" and "authorizationCode" as the SEQUENCE_ID.</p>
 * <p>If the authorization code was not accepted and the POS is in the
 * INVALID_KEY_SEQUENCE substate, an invalid authorization code exception is set as the
 * outer exception; otherwise the outer exception is cleared.</p>
 */

public class ACEErrorHelperAuthorizationCode extends ACEErrorHelper {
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

    public ACEErrorHelperAuthorizationCode() throws AEFException {
    }


    /**
     * Actually handle the error.
     *
     * Depending on the error handling mode, the authorization code is sent to the POS
     * or the operator is waited on to input it.  If the authorization was not accepted,
     * the substate is checked to determine whether the authorization code was invalid.
     *
     * @parm lock the predefined condition lock.
     * @parm keySequenceAction the ACEKeySequenceAction object that is used to send
     *      keys to the POS.
     * @parm goodConditions an array of conditions that abstractly
     *      describe a situation that allows progress to continue.
     * @parm badConditions an array of conditions that abstractly describe
     *      a situation from which one cannot advance. This list may be empty.
     * @param timeout the maximum amount of time allowed for condition evaluation
     *      (in milliseconds).
     * @param satisfiedCondition the index to an array of conditions that was satisfied
     *      during execution.
     * @return 0 if the authorization was accepted, otherwise -1.
     */

    public int handleError(ConditionLock lock,
                           AEFAction keySequenceAction,
                           Condition[] goodConditions,
                           Condition[] badConditions,
                           int timeout,
                           int satisfiedCondition) {
        // Return value (defaulted to -1):
        //
        int retVal = -1;

        // Kept outside the try so the debug output after the switch can report the mode even when
        // getErrorHandlingMode throws; it stays 0 in that case.
        int handlingMode = 0;

        // Stays null unless the additional data is a CreditIdentifier that holds an
        // "authorizationCode" entry.
        String authCode = null;

        //If we get here, then we have an exception that must be saved.
        setOuterException(new AEFException(
            getError().getErrorCode(),
            getError().getExtendedErrorCode(),
            "ACEErrorHelperAuthorizationCode.handleError(): Error " +
            getError().getErrorKey() + " was detected.  " +
            getError().toString(),
            getError().getErrorKey()));
        //
        // Perform handling:
        try {
            //Retrieve the additional data, and if it is a Credit Identifier, then
            // get the authorization code from it:
            //
            Object additionalData = getErrorHandler().getAdditionalData();
            // Any other kind of additional data, including null, leaves authCode null, so mode 1
            // then fails inside sendAuthorizationCode and mode 2 falls back to waiting for the
            // operator.
            if (additionalData instanceof CreditIdentifier) {
                CreditIdentifier creditID = (CreditIdentifier) additionalData;
                // The cast assumes the stored value is a String; any other type throws
                // ClassCastException, which the AEFException handler below does not catch.
                authCode = (String) creditID.get("authorizationCode");
            }

            if (log.isDebugEnabled()) {
                log.debug("ACEErrorHelperAuthorizationCode.handleError(): authorization code is " +
                          authCode);
            }

            // Valid modes are 1 to 3; any other value reaches the default branch and is reported
            // as error -183.
            handlingMode = getErrorHandlingMode();
            switch (handlingMode) {
                // Mode 1 ignores the caller's goodConditions and always waits for
                // lastCreditApproved=true.
                case AEF_CONTINUE_ERROR:
                    //Call a method to send the authorization code to the POS.
                    //This method will return true (authorization accepted),
                    //false (authorization rejected),
                    // or throw an exception if something went wrong.
                    if (sendAuthorizationCode(authCode, getGoodConditions())) {
                        //If the send authorization gives us true, then we will
                        //return 0, and erase the outer exception:
                        retVal = 0;
                        // Clearing the outer exception marks the error as handled; the caller sees
                        // 0 and no exception.
                        setOuterException(null);
                    } else {
                        //If sendAuthorization returned false, then lets check
                        //whether the authorization code was invalid:
                        //
                        checkForBadAuthorizationCode();
                    }
                    break;

                // Unlike mode 1, a known code is checked against the caller's goodConditions,
                // while the operator path still waits on lastCreditApproved=true.
                case AEF_WAIT_FOR_OPERATOR:
                    boolean result = false;

                    // If the authorization code is not null
                    // then we will use the authorization code that was gotten.
                    // Otherwise we have to wait for the operator.
                    if(authCode != null){
                        // goodConditions comes from the caller and may be null here; what
                        // ConditionLock does with null is not decided in this method.
                        result = sendAuthorizationCode(authCode,goodConditions);
                    }else{
                        //If we must wait for the operator, the we will call the wait for the operator
                        // method.  If that returns true then we succeeded, otherwise we failed.
                        result = waitForOperatorToHandle(getGoodConditions());
                    }

                    if (result) {
                        //Return 0 if it succeeded. We will also erase the outer exception.
                        retVal = 0;
                        setOuterException(null);
                    } else {
                        //If we get here, then we either got the authorization code wrong,
                        //or we didn't get the authorization code.  Lets check whether we
                        // can find the badAuthorizationCode substate:
                        checkForBadAuthorizationCode();
                    }
                    break;

                // Mode 3 keeps the outer exception set above and returns -1, so the caller still
                // sees the error.
                case AEF_FAIL_ERROR:
                    // If no manual handling is required, just break
                    break;

                default:
                    // Thrown inside the try on purpose, so the catch below chains it to the outer
                    // exception instead of letting it escape.
                    throw new AEFException(AEFConst.UNSUPPORTED_ERROR_HANDLING_MODE, 0,
                                           "An Error Handling Mode of " +
                                           handlingMode + " was returned which is not valid.",
                                           getError().getErrorKey());
            }
        } catch (AEFException e) {
            //Saving the outer exception is by appending the
            //catch exception to the outer one:
            //
            e.appendExceptions(getOuterException());
            // The caught exception replaces the outer one with the original error appended, so
            // both stay visible and retVal stays -1.
            setOuterException(e);
        }
        if (log.isDebugEnabled()) {
            // tempAEFMessage is a shared field that is reused for each message, so each setMessage
            // has to come right before its log call.
            tempAEFMessage.setMessage("Leaving handleError for error " +
                                      getError().getErrorKey() + ".");
            log.debug(tempAEFMessage);
            tempAEFMessage.setMessage("The return code was " + retVal + ".");
            log.debug(tempAEFMessage);
            tempAEFMessage.setMessage("The Error Handling mode used was " + handlingMode + ".");
            log.debug(tempAEFMessage);
        }
        return (retVal);
    }

    /**
     * sendAuthorizationCode sends the authorization code to the POS
     * by using the SimpleKeySequenceAction.  It then waits for
     * the good conditions or the extended bad conditions.
     *
     * @param authCode The authorization code to send.
     * @param goodConditions The conditions that indicate that the
     *                       authorization was approved.
     * @return Whether the wait ended successfully.
     * @exception AEFException if the authorization code is null or the action fails.
     */

    protected boolean sendAuthorizationCode(String authCode, Condition[] goodConditions)
        throws AEFException {
        // Return value of the wait:
        //
        int retVal = 0;
        Hashtable args = new Hashtable();
        ConditionLock lock = null;

        //Check to make sure that the authCode is not null
        // and if it is then throw an exception.
        //
        if (authCode == null) {
            // Raised only when mode 1 has no code; mode 2 never gets here with null because it
            // checks first.
            throw new AEFException(AEFConst.INVALID_ARGUMENT,
                                   -1303,
                                   "ACEErrorHelperAuthorizationCode.sendAuthorizationCode():" +
                                   " Authorization code is null.");
        }

        //The Authorization code is sent by using the action SimpleKeySequenceAction
        // with the sequence ID of  authorizationCode.
        //
        args.clear();
        args.put("%0", authCode);
        // The action is built by name through the factory; "%0" is filled with the code and
        // SEQUENCE_ID selects which key sequence to run.
        args.put("SEQUENCE_ID", "authorizationCode");

        AEFAction keySequenceAction = (AEFAction) AEFActionImpl.actionFactory.
            makeAction(new ActionRequest("SimpleKeySequenceAction", args));

        // A fresh lock per call, so the lock passed into handleError is never reused here.
        lock = new ConditionLock();

        // Waits on the extended bad conditions rather than the plain ones used in
        // waitForOperatorToHandle, with the action's own timeout instead of the handleError
        // timeout argument.
        retVal = lock.performActionAndWait("wait-for-tender-approved-substate",
                                           keySequenceAction,
                                           goodConditions,
                                           BadConditionsImpl.getInstance().getExtendedBadConditions(),
                                           getActionImplementation().getTimeout());

        // If the return value from waiting was successful (>= 0), return true, otherwise return false:
        //
        return ((retVal >= 0) ? true : false);
    }

    /**
     * Checks to see if the badAuthorizationCode substate is active.  If it is
     * then the outer exception will be filled with the bad authorization code error.
     * Otherwise it will clear the outer exception.
     */
    protected void checkForBadAuthorizationCode() {

        //Lets check for the bad authorization code:
        //
        if (isBadAuthorizationCode()) {
            // Reported as -111/-1293 only when the POS sits in INVALID_KEY_SEQUENCE; any other
            // rejection clears the outer exception while handleError still returns -1.
            setOuterException(new AEFException(AEFConst.INVALID_ARGUMENT,
                                               -1293,
                                               "ACEErrorHelperAuthorizationCode.handleError():" +
                                               " Invalid authorization code"));
        } else {

            //In this case we didn't get the bad authorization code substate, so clear
            // the outer exception.
            setOuterException(null);
        }

    }

    /**
     * isBadAuthorizationCode determines whether we are in
     * the badAuthorizationCode substate.
     *
     * @return Whether in the badAuthorizationCode substate.
     */
    protected boolean isBadAuthorizationCode() {

        // A null substate would throw NullPointerException here; comparing the other way round
        // would avoid that.
        String subState = getCurrentSubstate();

        return subState.equals(Substate.getSubstate("INVALID_KEY_SEQUENCE"));
    }

    /**
     * waitForOperatorToHandle is called when we need to wait for the operator
     * to handle the authorization code.
     *
     * @return Whether it was approved by the operator or not.
     */

    protected boolean waitForOperatorToHandle(Condition[] goodConditions) throws AEFException {

        int retval;

        // A timeout of 0 is passed to the wait, and whether that means no limit or an immediate
        // check is decided inside ConditionLock.
        ConditionLock lock = new ConditionLock();

        /* Wait for the good conditions or the bad conditions,
         * with a timeout of 0.
         */
        retval = lock.wait("wait-for-operator-to-input-authorization-code",
                           goodConditions,
                           BadConditionsImpl.getInstance().getBadConditions(),
                           0,
                           true);

        // If the return value from waiting was successful (>= 0), return true, otherwise return false:
        return ((retval >= 0) ? true : false);
    }

    /**
     * Get the good conditions indicating that the last credit was approved.
     *
     * @return The array of good conditions.
     *
     */
    protected Condition[] getGoodConditions() {
        // A new array is built on each call, so callers cannot change a shared instance.
        Condition[] goodConditions = new Condition[1];

        goodConditions[0] = new PropertyEqualsCondition("transactionStatus",
                "lastCreditApproved", "true");

        return goodConditions;
    }

    /**
     * The logger for the AEF Engine
     */
    private static Log log = LogFactory.getLog(ACEErrorHelperAuthorizationCode.class);
}
