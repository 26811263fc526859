/*
 * Logs the operator off the sale application by sending one or two keystroke sequences and waiting
 * for the POS to reach the ID state. performAction resolves the ID and MAIN state names and the
 * REPEAT_SIGNOFF substate into fields. It refuses when a transaction is open or the state is not
 * MAIN, and then calls sendLogoffSequence, which reads those fields and so must run after them.
 * The first sequence can end in the ID state or in the repeat-signoff substate, and only the
 * latter leads to a second sequence. Every successful path returns null, and a negative status
 * becomes an AEFException.
 */
package com.ibm.retail.AEF.action;

import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.automation.Substate;
import com.ibm.retail.AEF.automation.Transaction;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.AEF.util.AEFErrorHandler;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.AEF.util.BadConditionsImpl;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** Implements the interface defined by <code>AEFAction</code> to perform actions
 * related to logging off the Sale Application.
 */


public class SALogoffActionImpl extends SAActionImpl {

    /**
     * Constructs a <code>SALogoffActionImpl</code> object using the given
     * <code>ActionRequest</code> object.
     *
     * @param request the <code>ActionRequest</code> object used to construct
     *        this <code>SALogoffActionImpl</code> object
     */

    public SALogoffActionImpl(ActionRequest request) throws AEFException {
        super(request);
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("+Enter and -Exit SALogoffActionImpl.SALogoffActionImpl().");
            log.trace(tempAEFMessage);
        }

    }

    /**
     * Performs this action.
     *
     * @return an <code>Object</code> for which the <code>toString()</code>
     *      method should provide all of the data returned by this action
     *
     */

    public Object performAction() throws AEFException {
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("+Enter SALogoffActionImpl.performAction().");
            log.trace(tempAEFMessage);
        }
        super.performAction();

        Object retVal = null;

        checkForSpecialSignon();

        // initialize the variable which stores the status returned from each POS interaction
        int seqResult = -1;
        String currentState = "0";
        currentState = getCurrentState();
        // These three fields are read by sendLogoffSequence, so they must be set before it is
        // called.
        idState = State.getState("ID");
        itemEntryState = State.getState("MAIN");
        repeatSignoffSubstate = Substate.getSubstate("REPEAT_SIGNOFF");

        try {
            // An open transaction blocks logoff with PROCEDURE_NOT_ALLOWED and code -2240. That
            // AEFException is not a RemoteException, so it passes through the catch below to the
            // caller.
            Transaction trans = automationProvider.getTransaction();
            if (trans != null) {
                String tempString =
                        "SALogoffActionImpl.performAction(): Unable to logoff because a transaction is in progress.";
                AEFException tempException = new AEFException(AEFConst.PROCEDURE_NOT_ALLOWED, -2240, tempString);
                tempAEFMessage.setMessage(tempString);
                log.error(tempAEFMessage, tempException);
                throw tempException;
            }
        } catch (RemoteException re) {
            tempAEFMessage.setMessage("There was a remote exception thrown in SALogoffActionImpl.performAction().");
            log.error(tempAEFMessage, re);
        }
        // The state must equal the MAIN state exactly here, case included, while the checks in
        // sendLogoffSequence ignore case.
        if (!currentState.equals(itemEntryState)) {
            String tempString = "SALogoffActionImpl.performAction(): POS application not in proper state to perform logoff." +
                    "\n  Expected state " + itemEntryState +
                    ", but application is in state " + currentState + ".";
            AEFException tempException = new AEFException(
                    AEFConst.APPLICATION_NOT_IN_PROPER_STATE, 0, tempString);
            tempAEFMessage.setMessage(tempString);
            log.error(tempAEFMessage, tempException);
            throw tempException;

        }

        seqResult = sendLogoffSequence();

        // A status of 0 adds the perf-trace report and skips the exit trace; a negative status is
        // thrown as an error.
        if (seqResult == 0) {

            if (perfTrace.isEnabled(1))
                perfTrace.reportTimer(1, sessionID, "logoff", "<<<Detected logoff from application.");

            return(retVal);
        }

        // The negative status itself becomes the exception's code, so -5 gives AEFException(-5, 0,
        // ...); a positive status falls through to the exit trace and still returns null.
        if (seqResult < 0) {
            String tempString = "SALogoffActionImpl.performAction(): Logoff key sequence failed with status " + seqResult + ".";
            AEFException tempException = new AEFException(seqResult, 0, tempString);
            tempAEFMessage.setMessage(tempString);
            log.error(tempAEFMessage, tempException);
            throw tempException;
        }

        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("-Exit SALogoffActionImpl.performAction().");
            log.trace(tempAEFMessage);
        }
        return(retVal);
    }

    /** Sends the low-level keystrokes used to perform the logoff.
     *
     */

    public int sendLogoffSequence() throws AEFException {
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("+Enter SALogoffActionImpl.sendLogoffSequence().");
            log.trace(tempAEFMessage);
        }

        // initialize the variable which stores the status returned from each POS interaction
        int retVal = -1;
        // One lock serves both parts of the sequence.
        lock = new ConditionLock();

        // Part 1 of Signoff key sequence
        args.clear();
        // Part 1 sends the sequence named "logoff1", with two good conditions: the repeat-signoff
        // substate and the ID state; the code after the wait handles either outcome.
        args.put("SEQUENCE_ID", "logoff1");
        keySequenceAction = (AEFAction)actionFactory.makeAction(
                new ActionRequest("SimpleKeySequenceAction", args));

        // then check for the status and retry if necessary
        Condition[] goodConditions1 = {
            new PropertyEqualsCondition("POS_DEVICE",
            "subState", repeatSignoffSubstate),
            new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", idState)
        };

        // wait for the update
        // NOTE: use performActionAndWait() instead, since
        // we have two conditions
        if (log.isDebugEnabled()) {
            tempAEFMessage.setMessage(
                    "SALogoffActionImpl.sendLogoffSequence() about to call performActionAndWait for part one of Signoff.");
            log.debug(tempAEFMessage);
        }
        retVal = lock.performActionAndWait("wait-for-id-state",
                keySequenceAction, goodConditions1,
                BadConditionsImpl.getInstance().getBadConditions(), getTimeout());

        // A negative status goes to the error handler, and its return value replaces retVal.
        if (retVal < 0) {
            AEFErrorHandler errorHandler =
                    new AEFErrorHandler("Send Logoff Sequence Error Part 1");
            retVal = errorHandler.handleError(lock,
                    keySequenceAction,
                    goodConditions1,
                    BadConditionsImpl.getInstance().getBadConditions(),
                    getTimeout(), retVal);
        }

        // Part 2 runs only when part 1 succeeded and the state is not yet ID, compared ignoring
        // case. A negative retVal skips it and is returned as is, and reaching ID already returns
        // part 1's status.
        if (retVal >= 0 && !getCurrentState().equalsIgnoreCase(idState)) {
            String substateNow = getCurrentSubstate();
            // Did we end up in an expected substate prompting to perform
            // the key sequence again?
            if (!substateNow.equalsIgnoreCase(repeatSignoffSubstate)) {
                String tempString =
                        "SALogoffActionImpl.sendLogoffSequence(): POS application not in proper substate to perform logoff." +
                        "\n  Expected substate " + repeatSignoffSubstate +
                        ", but application is in substate " + substateNow + ".";
                AEFException tempException =
                        new AEFException(AEFConst.APPLICATION_NOT_IN_PROPER_SUBSTATE,
                        0, tempString);
                tempAEFMessage.setMessage(tempString);
                log.error(tempAEFMessage, tempException);
                throw tempException;
            }

            // Part 2 of Signoff key sequence
            args.clear();
            args.put("SEQUENCE_ID", "logoff2");
            keySequenceAction = (AEFAction)actionFactory.makeAction(
                    new ActionRequest("SimpleKeySequenceAction", args));

            // then check for the status and retry if necessary
            Condition[] goodConditions2 = {
                new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", idState)
            };

            // wait for the update
            if (log.isDebugEnabled()) {
                tempAEFMessage.setMessage(
                        "SALogoffActionImpl.sendLogoffSequence() about to call performActionAndWait for part two of Signoff.");
                log.debug(tempAEFMessage);
            }

            // The start timer is reported only on the two-part path, while performAction reports
            // the end timer whenever the final status is 0.
            if (perfTrace.isEnabled(1))
                perfTrace.reportTimer(1, sessionID, "logoff", ">>>Sending logoff key sequence to application.");

            retVal = lock.performActionAndWait("wait-for-id-state",
                    keySequenceAction, goodConditions2,
                    BadConditionsImpl.getInstance().getBadConditions(), getTimeout());

            if (retVal < 0) {
                AEFErrorHandler errorHandler =
                        new AEFErrorHandler("Send Logoff Sequence Error Part 2");
                retVal = errorHandler.handleError(lock,
                        keySequenceAction,
                        goodConditions2,
                        BadConditionsImpl.getInstance().getBadConditions(),
                        getTimeout(), retVal);
            }
        }

        if (log.isDebugEnabled()) {
            tempAEFMessage.setMessage("SALogoffActionImpl.sendLogoffSequence() retVal=" + retVal);
            log.debug(tempAEFMessage);
        }

        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("-Exit SALogoffActionImpl.sendLogoffSequence().");
            log.trace(tempAEFMessage);
        }

        return(retVal);
    }

    protected AEFAction keySequenceAction = null;
    protected ConditionLock lock = null;
    /**
     * State and substate names resolved in performAction and compared in sendLogoffSequence; they
     * stay null until performAction sets them.
     */
    protected String idState = null;
    protected String itemEntryState = null;
    protected String repeatSignoffSubstate = null;

    private static Log log = LogFactory.getLog(SALogoffActionImpl.class);
    private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();
}
