/*
 * Logs an operator on to the POS application by keying the ID and password as key sequences and
 * waiting for the application to reach the expected state after each. The constructor gathers the
 * ID, password and new password from the request, and falls back to values configured for the
 * session. performAction reads the current state and chooses a path: it clears first from CLEAR,
 * runs the password-only secured signon from SECURED, keys ID then password from the ID state, and
 * throws in any other state. The fields detector, lock and instanceNumber carry data between the
 * steps, so their order matters.
 */
package com.ibm.retail.AEF.action;

import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.AndCondition;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.DetectorAccess;
import com.ibm.retail.AEF.automation.ObjectDetector;
import com.ibm.retail.AEF.automation.Operator;
import com.ibm.retail.AEF.automation.OperatorIdentifier;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.automation.Substate;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.AEF.thread.ObjectDetectorLock;
import com.ibm.retail.AEF.util.AEFErrorHandler;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.AEF.util.AppLogons;
import com.ibm.retail.AEF.util.BadConditionsImpl;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This action will perform a logon
 * 
 */
public class SALogonActionImpl
    extends SAActionImpl
{
    static
    String copyright()    {
    return 
    "\n\n" +
    "(C) Copyright IBM Corp. 2004. All Rights Reserved." +
    "\n\n";
    }

    /**
     * Shared singleton. Its level-1 timer reports mark when the password is sent and when the
     * operator is detected, so the time between them covers the logon.
     */
    private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();

    /**
     * Constructs an implementation for the SALogonAction.
     * 
     * @param actionRequest
     *            Contains the request information for the action.
     * @exception AEFException
     *                  Thrown if the action can't be made.
     */
    public SALogonActionImpl(ActionRequest actionRequest) throws AEFException	
    {
        // The superclass constructor has to run first as Java requires. sessionID, args and
        // tempAEFMessage used in this class are inherited, and sessionID can still be null after
        // it returns.
        super(actionRequest);
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("+Enter SALogonActionImpl.SALogonActionImpl().");
            log.trace(tempAEFMessage);
        }

        // A missing session id becomes "999", which is then used as the key for the AppLogons
        // lookups below and appears in the configuration error messages.
        if (sessionID == null) {
            sessionID = "999";
        }

        // The request arguments must be an OperatorIdentifier; any other type fails here with a
        // ClassCastException, before any keys are sent.
        OperatorIdentifier opId = (OperatorIdentifier) actionRequest.getArguments();
        id = opId.getID();
        password = opId.getPassword();
        // newPassword is only kept so performAction can reject it; it is never keyed.
        newPassword = opId.getNewPassword();

        // fall back to the configured logon for this terminal
        if ((id == null) || (id.length() == 0)) {
            id = AppLogons.getID(sessionID);
        }
        // ID and password fall back independently: a request with ID "12" and an empty password
        // logs on as "12" with the password configured for this session.
        if ((password == null) || (password.length() == 0)) {
            password = AppLogons.getPassword(sessionID);
        }

        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("-Exit SALogonActionImpl.SALogonActionImpl().");
            log.trace(tempAEFMessage);
        }
    }

    /**
     * Perform the action.
     * @return an instance of Operator created by the operator detector
     * @exception AEFException
     *                  Thrown if the POS application is not in a state
     *                  to perform the logon
     */
    public Object performAction() throws AEFException
    {
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("+Enter SALogonActionImpl.performAction().");
            log.trace(tempAEFMessage);
        }

        super.performAction();

        // A non-empty new password is rejected with INVALID_ARGUMENT -1319 before the state is
        // read, so nothing reaches the application.
        if ((newPassword != null) && (newPassword.length() > 0)) {
            String tempString = "SALogonActionImpl.performAction(): Change password function not implemented.";
            AEFException tempException = new AEFException(AEFConst.INVALID_ARGUMENT, -1319, tempString);
            tempAEFMessage.setMessage(tempString);
            log.error(tempAEFMessage, tempException);
            throw tempException;
        }

        Object retVal = null;
        int seqResult = -1;
        // The state is read once here and read again only after a clear, so each call follows one
        // branch.
        String currentState = getCurrentState();

        // The operator detector is fetched before any branch. sendIDSequence reads its instance
        // number and waitForOperator waits on it.
        detector = ((DetectorAccess) SessionContext.getSession()).getOperatorDetector();
        idState = State.getState("ID");
        passwordState = State.getState("PASSWORD");
        itemEntryState = State.getState("ITEMENTRY");
        securedSignoffState = State.getState("SECURED");

        // From CLEAR a clear sequence is sent and the state is read again. If it now reads ID, the
        // normal ID-then-password path below continues in the same call.
        if (currentState.equals(State.getState("CLEAR"))) {
            sendClearSequence(true);
            currentState = getCurrentState();
        }
        // In the secured signoff state the ID is not keyed; only the password is sent, for the
        // operator already known to the application.
        if (currentState.equals(securedSignoffState)) {
            retVal = doSecuredSignon();
        } else if (currentState.equals(idState)) {
            seqResult = sendIDSequence();
            // The password is keyed only when the ID step returned 0. Any other result, including
            // a negative one left after error handling, ends the logon with a null result and no
            // exception.
            if (seqResult == 0) {
                seqResult = sendPasswordSequence();
                // 0 and 1 are both accepted, matching the two good conditions built in
                // sendPasswordSequence.
                if ((seqResult == 0) || (seqResult == 1)) {
                    Operator operator = null;
                    operator = waitForOperator();
                    retVal = operator;
                    try {
                        // The password is stored on the operator's info, where doSecuredSignon
                        // later reads it back. A RemoteException here is only logged and the
                        // operator is still returned.
                        operator.getInfo().setPassword(password);
                    } catch (java.rmi.RemoteException re) {
                        tempAEFMessage.setMessage("There was a remote exception thrown in SALogonActionImpl.performAction().");
                        log.error(tempAEFMessage, re);
                    }
                }
            }
        } else
        {
            // The message names the ID state as expected even when the call began in CLEAR and the
            // clear led to some other state.
            String tempString = new StringBuffer()
                .append("SALogonActionImpl.performAction(): POS application not in proper state to perform logon.\n  Expected state ").append(idState)
                .append(", but application is in state ").append(currentState).append(".").toString();
            AEFException tempException = new AEFException(AEFConst.APPLICATION_NOT_IN_PROPER_STATE, 0, tempString);
            tempAEFMessage.setMessage(tempString);
            log.error(tempAEFMessage, tempException);
            throw tempException;
        }
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("-Exit SALogonActionImpl.performAction().");
            log.trace(tempAEFMessage);
        }
        return retVal;
    }

    /**
     * Performs the ID sequence of the logon process.
     * @return the key sequence result
     */
    public int sendIDSequence() throws AEFException
    {
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("+Enter SALogonActionImpl.sendIDSequence().");
            log.trace(tempAEFMessage);
        }
        int retVal = -1;

        // The check runs after the constructor's fallback, so it fails only when neither the
        // request nor the configuration supplied an ID. It throws CONFIG_ERROR -1888 without
        // keying anything.
        if ((id == null) || (id.length() == 0)) {
            String tempString = new StringBuffer()
                .append("SALogonActionImpl: Default ID and/or password not configured for terminal ").append(sessionID)
                .append(", unable to perform logon.\nSee applogon.properties for id/password configuration.")
                .toString();
            AEFException tempException = new AEFException(
                AEFConst.CONFIG_ERROR,
                -1888,
                tempString);
            tempAEFMessage.setMessage(tempString);
            log.error(tempAEFMessage, tempException);
            throw tempException;
        }

        // args is an inherited map reused by every sequence, so it is cleared first to keep
        // earlier entries out of this request.
        args.clear();
        args.put("%0", id);
        args.put("SEQUENCE_ID", "id");

        keySequenceAction =
            (AEFAction) AEFActionImpl.actionFactory.makeAction(
                new ActionRequest("SimpleKeySequenceAction", args));

        // Success means the application's POS_STATE becomes the password state, which is the state
        // sendPasswordSequence keys into.
        Condition idCondition = new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", passwordState);

        Condition[] goodConditions = { idCondition };

        // A fresh lock is made for each ID step. sendPasswordSequence reuses this same lock rather
        // than making its own.
        lock = new ConditionLock();

        // The detector's instance number is taken before the ID is keyed. waitForOperator later
        // passes it to waitForNewObject as the baseline. On the secured path this line never runs,
        // so the field keeps its default of zero.
        instanceNumber = detector.getInstanceNumber();

        // A negative result means no good condition was met. The error handler then gets a chance,
        // and its result replaces retVal; it is not rethrown here.
        retVal = lock.performActionAndWait("wait-for-password-state", keySequenceAction, goodConditions,
            BadConditionsImpl.getInstance().getBadConditions(), getTimeout()); 
        if (retVal < 0) {
            AEFErrorHandler errorHandler = new AEFErrorHandler("Send Signon ID Sequence Error");
            retVal = errorHandler.handleError(lock, keySequenceAction, goodConditions,
                BadConditionsImpl.getInstance().getBadConditions(), getTimeout(), retVal);
        }
        if (log.isDebugEnabled()) {
            tempAEFMessage.setMessage(new StringBuffer().append("SALogonActionImpl.sendIDSequence() returning : ").append(retVal).toString());
            log.debug(tempAEFMessage);
        }
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("-Exit SALogonActionImpl.sendIDSequence().");
            log.trace(tempAEFMessage);
        }
        return retVal;
    }

    /**
     * Performs the password part of the logon process.
     * @return the key sequence result
     */
    public int sendPasswordSequence() throws AEFException
    {
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("+Enter SALogonActionImpl.sendPasswordSequence().");
            log.trace(tempAEFMessage);
        }

        AEFErrorHandler errorHandler;

        int retVal = -1;

        // When no password is available, a clear sequence is sent before throwing. Any
        // AEFException from the clear is swallowed, so the configuration error is the one the
        // caller sees.
        if ((password == null) || (password.length() == 0)) {
            AEFException ex = new AEFException(
                AEFConst.CONFIG_ERROR,
                -1888,
                new StringBuffer()
                .append("SALogonActionImpl: Default ID and/or password not configured for terminal ").append(sessionID)
                .append(", unable to perform logon.\nSee applogon.properties for id/password configuration.").toString());

            try {
                sendClearSequence();
            }
            catch (AEFException e) {} // ignore any exceptions

            tempAEFMessage.setMessage(new StringBuffer()
                .append("SALogonActionImpl: Default ID and/or password not configured for terminal ").append(sessionID)
                .append(", unable to perform logon.\nSee applogon.properties for id/password configuration.")
                .toString());
            log.error(tempAEFMessage, ex);
            throw ex;
        }
        args.clear();
        args.put("%0", password);
        args.put("SEQUENCE_ID", "password");

        keySequenceAction =
            (AEFAction) AEFActionImpl.actionFactory.makeAction(
                new ActionRequest("SimpleKeySequenceAction", args));

        // The first good condition is MAIN with substate SELECT_PROCEDURE; the second is MAIN with
        // CHANGE_OR_BAL_DUE. A result of 0 or 1 from the lock corresponds to these two.
        Condition idCondition =
            new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", State.getState("MAIN"));
        Condition subStateCondition =
            new PropertyEqualsCondition("POS_DEVICE", "subState", Substate.getSubstate("SELECT_PROCEDURE"));

        Condition[] andConds1 = { idCondition, subStateCondition };

        idCondition = new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", State.getState("MAIN"));
        subStateCondition =
            new PropertyEqualsCondition("POS_DEVICE", "subState", Substate.getSubstate("CHANGE_OR_BAL_DUE"));
        Condition[] andConds2 = { idCondition, subStateCondition };

        Condition[] goodConditions = { new AndCondition(andConds1), new AndCondition(andConds2) };

        // On the normal path this reuses the lock from sendIDSequence. On the secured path lock is
        // still null on the first call, so a lock is created here.
        if (lock == null) {
            lock = new ConditionLock();
        }

        if (log.isDebugEnabled()) {
            tempAEFMessage.setMessage("About to wait on the perform action for 'password'");
            log.debug(tempAEFMessage);
        }

        // Starts the logon timer; the matching report is in waitForOperator.
        if (perfTrace.isEnabled(1)) {
            perfTrace.reportTimer(1, sessionID, "logon", ">>>Sending logon password key sequence to application.");
        }

        retVal = lock.performActionAndWait("wait-for-item-entry-state", keySequenceAction, goodConditions,
            BadConditionsImpl.getInstance().getBadConditions(), getTimeout());
        // A negative result goes through the error handler just as in sendIDSequence. Its outcome
        // is returned rather than thrown, so callers have to check for 0 or 1.
        if (retVal < 0) {
            errorHandler = new AEFErrorHandler("Send Signon Password Sequence Error");
            retVal = errorHandler.handleError(lock, keySequenceAction, goodConditions,
                BadConditionsImpl.getInstance().getBadConditions(), getTimeout(), retVal);
        }
        if (log.isDebugEnabled()) {
            tempAEFMessage.setMessage(new StringBuffer().append("  Condition returned was ").append(retVal).toString());
            log.debug(tempAEFMessage);
        }
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("-Exit SALogonActionImpl.sendPasswordSequence().");
            log.trace(tempAEFMessage);
        }
        return retVal;
    }

    /**
     * Waits for an operator to be logged on by the POS application.
     * @return an instance of Operator created by the operator detector
     */
    public Operator waitForOperator() throws AEFException
    {
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("+Enter SALogonActionImpl.waitForOperator().");
            log.trace(tempAEFMessage);
        }

        Operator retVal = null;
        // A new detector lock is made per wait. It blocks up to getTimeout() for an object newer
        // than instanceNumber on the detector stored in performAction.
        ObjectDetectorLock objLock = new ObjectDetectorLock();
        retVal = (Operator) objLock.waitForNewObject("wait-for-operator", detector, instanceNumber, getTimeout());
        if (perfTrace.isEnabled(1)) {
            perfTrace.reportTimer(1, sessionID, "logon", "<<<Detected operator logon from application.");
        }
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("-Exit SALogonActionImpl.waitForOperator().");
            log.trace(tempAEFMessage);
        }
        return retVal;
    }

    /**
     * Performs a secured signon.
     * @return an instance of Operator created by the operator detector
     */
    public Operator doSecuredSignon() throws AEFException
    {
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("+Enter SALogonActionImpl.doSecuredSignon().");
            log.trace(tempAEFMessage);
        }
        if (log.isDebugEnabled()) {
            tempAEFMessage.setMessage("App in secured signoff state.");
            log.debug("App in secured signoff state.");
        }

        int seqResult = -1;
        Operator operator = null;

        try {
            // The operator still known to the application is compared with the requested ID. For
            // example, signed-off operator "12" against requested "34" is rejected with
            // PROCEDURE_NOT_ALLOWED -129. That exception is not caught below, since only
            // RemoteException is.
            operator = automationProvider.getOperator();
            if ((operator != null) && (!operator.getInfo().getID().equals(id))) {
                String tempString = new StringBuffer()
                    .append("SALogonActionImpl.performAction(): Can't perform logon for operator ").append(id)
                    .append(" because operator ").append(operator.getInfo().getID()).append(" is already signed on.").toString();

                AEFException tempException = new AEFException(AEFConst.PROCEDURE_NOT_ALLOWED, -129, tempString);
                tempAEFMessage.setMessage(tempString);
                log.error(tempAEFMessage, tempException);
                throw tempException;
            }
            // With no current operator nothing is keyed and null is returned.
            if (operator != null) {
                // prefer the password of the signed off operator
                String pwd = operator.getInfo().getPassword();
                // For example, a stored password "4321" replaces the requested one. An empty or
                // null stored password keeps the password from the request or configuration.
                if ((pwd != null) && (pwd.length() > 0)) {
                    password = pwd;
                }
                // sendPasswordSequence may create the lock here, because no ID step ran on this
                // path.
                seqResult = sendPasswordSequence();
                if ((seqResult == 0) || (seqResult == 1)) {
                    operator = waitForOperator();
                    try {
                        operator.getInfo().setPassword(password);
                    } catch (java.rmi.RemoteException re) {
                        tempAEFMessage.setMessage("There was a remote exception thrown in SALogonActionImpl.doSecuredSignon().");
                        log.error(tempAEFMessage, re);
                    }
                }
            }
        } catch (java.rmi.RemoteException re) {
            tempAEFMessage.setMessage("There was a remote exception thrown in SALogonActionImpl.doSecuredSignon().");
            log.error(tempAEFMessage, re);
        }
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("-Exit SALogonActionImpl.doSecuredSignon().");
            log.trace(tempAEFMessage);
        }
        return operator;
    }

    /**
     * Rebuilt for each key sequence; holds whichever sequence ran last.
     */
    protected AEFAction keySequenceAction;
    protected String id;
    protected String password;
    protected String newPassword;
    /**
     * Shared by the ID and password steps, so sendIDSequence normally sets it before
     * sendPasswordSequence uses it.
     */
    protected ConditionLock lock;
    protected ObjectDetector detector;
    /**
     * Detector baseline captured in sendIDSequence and read by waitForOperator.
     */
    protected int instanceNumber;
    protected String idState;
    protected String passwordState;
    protected String itemEntryState;
    protected String securedSignoffState;
    private static Log log = LogFactory.getLog(
        com.ibm.retail.AEF.action.SALogonActionImpl.class);
}
