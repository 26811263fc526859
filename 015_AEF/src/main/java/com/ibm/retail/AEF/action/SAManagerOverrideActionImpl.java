/*
 * Performs a manager override on the POS application by keying an override password once the
 * application is in the override state with the manager-override substate. The constructor takes
 * the password from the request's "password" argument, or from a configured property if that is
 * empty, and throws when neither gives one. performAction checks the state, waits briefly for one
 * of the two override substates, and keys the sequence only for the manager one.
 * sendOverrideSequence treats the override as done when the application leaves it cleanly, and
 * throws if errors remain after error handling.
 */
package com.ibm.retail.AEF.action;

import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.AndCondition;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
import com.ibm.retail.AEF.automation.PropertyNotEqualsCondition;
import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.automation.Substate;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.AEF.util.AEFErrorHandler;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.AEF.util.BadConditionsImpl;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This action will perform a manager override.
 *
 */
public class SAManagerOverrideActionImpl extends SAActionImpl
{
	static
		String copyright()
	{
		return
			  "\n\n"
			+ "(C) Copyright IBM Corp. 2004. All Rights Reserved."
			+ "\n\n";
	}
	
	private static Log log = LogFactory.getLog(SAManagerOverrideActionImpl.class);
    private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();
    
    /**
     * Constructs an implementation that does a manager override.
     *
     * @param actionRequest Contains the request information for the action.
     * @exception AEFException Thrown if no override password is given or configured
     */
    public SAManagerOverrideActionImpl(ActionRequest actionRequest) throws AEFException
    {
        super(actionRequest);
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("+Enter SAManagerOverrideActionImpl.SAManagerOverrideActionImpl().");
            log.trace(tempAEFMessage);
        }

        // The arguments are read by the key "password". A missing or empty value moves on to the
        // configured override number.
        password = (String)actionRequest.getArguments().get("password");

        if ((password == null) || (password.length() == 0)) {
            try {
                // A RemoteException is only logged, which leaves the password empty, so the check
                // below then throws CONFIG_ERROR -1890 and no action object is built.
                password = automationProvider.getProperty("com\\ibm\\retail\\AEF\\automation\\automatic.manager.override.number");
            } catch (RemoteException re) {
                tempAEFMessage.setMessage("There was a remote exception thrown in SAManagerOverrideActionImpl.SAManagerOverrideActionImpl().");
                log.error(tempAEFMessage, re);
            }

            if ((password == null) || (password.length() == 0)) {
                String tempString = new StringBuffer()
                    .append("SAManagerOverrideActionImpl: Default manager override password not configured.\n  Unable to perform the Manager Override function.").toString();
                AEFException tempException = new AEFException(AEFConst.CONFIG_ERROR, -1890, tempString);
                tempAEFMessage.setMessage(tempString);
                log.error(tempAEFMessage, tempException);
                throw tempException;
            }
        }

        // State and substate names are resolved once at construction and compared in performAction
        // and sendOverrideSequence.
        overrideState = State.getState("OVERRIDE");
        clearState = State.getState("CLEAR");
        enterState = State.getState("ENTER");

        overrideSubState = Substate.getSubstate("EXPECTING_MANAGER_OVERRIDE");

        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("-Exit SAManagerOverrideActionImpl.SAManagerOverrideActionImpl().");
            log.trace(tempAEFMessage);
        }
    }

    /**
     * Perform the action.
     * @return null
     * @exception AEFException
     *                  Thrown if the POS application is not in the
     *                  manager override state and substate.
     */
    public Object performAction() throws AEFException
    {
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("+Enter SAManagerOverrideActionImpl.performAction().");
            log.trace(tempAEFMessage);
        }

        String currentState = getCurrentState();
        String currentSubState = null;

        if (currentState.equals(overrideState)) {
            String[] states = {Substate.getSubstate("EXPECTING_OPERATOR_OVERRIDE"), Substate.getSubstate("EXPECTING_MANAGER_OVERRIDE")};
            try {
                // A wait failure is ignored so the real substate is read next. The check that
                // follows then reports a wrong substate instead of a timeout.
                waitForSubStates(states);
            } catch (AEFException aefe) { }

            currentSubState = getCurrentSubstate();

            // Only the manager substate proceeds. EXPECTING_OPERATOR_OVERRIDE also ends the wait
            // but then fails with -1009.
            if (currentSubState.equals(overrideSubState)) {
                // The key sequence result is ignored; failures reach the caller as exceptions
                // thrown by sendOverrideSequence.
                sendOverrideSequence();
                if (log.isTraceEnabled()) {
                    tempAEFMessage.setMessage("-Exit SAManagerOverrideActionImpl.performAction().");
                    log.trace(tempAEFMessage);
                }
                return(null);
            }

            String tempString = new StringBuffer()
                .append("SAManagerOverrideActionImpl.performAction(): POS application not in proper substate to perform override.\n  Expected substate ").append(overrideSubState)
                .append(", but application is in state ").append(currentSubState).append(".").toString();
            AEFException tempException = new AEFException(AEFConst.APPLICATION_NOT_IN_PROPER_STATE, -1009, tempString);
            tempAEFMessage.setMessage(tempString);
            log.error(tempAEFMessage, tempException);
            throw tempException;
        }

        // Reached only when the state is not OVERRIDE, and reported with code 0 rather than -1009.
        String tempString = new StringBuffer()
            .append("SAManagerOverrideActionImpl.performAction(): POS application not in proper state to perform override.\n  Expected state ").append(overrideState)
            .append(", but application is in state ").append(currentState).append(".").toString();
        AEFException tempException = new AEFException(AEFConst.APPLICATION_NOT_IN_PROPER_STATE, 0, tempString);
        tempAEFMessage.setMessage(tempString);
        log.error(tempAEFMessage, tempException);
        throw tempException;
    }

    /**
     * Performs the override sequence of the manager override process.
     * @return the key sequence result
     */
    public int sendOverrideSequence() throws AEFException
    {
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("+Enter SAManagerOverrideActionImpl.sendOverrideSequence().");
            log.trace(tempAEFMessage);
        }
        int retVal = -1;

        AEFAction keySequenceAction = null;
        AEFErrorHandler errorHandler = null;

        // The shared args map is cleared, then filled with the password as "%0" and the sequence
        // id "managerOverride".
        args.clear();
        args.put("%0", password);
        args.put("SEQUENCE_ID", "managerOverride");

        keySequenceAction = (AEFAction)AEFActionImpl.actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", args));

        // The first good condition is a return to CLEAR with a substate other than
        // INVALID_KEY_SEQUENCE, KEYED_DATA_OUT_OF_RANGE and CHECK_OVERRIDE_NUMBER. Landing in
        // CLEAR with a rejected number therefore does not count as success.
        Condition condition1 = new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", clearState);
        Condition condition2 = new PropertyNotEqualsCondition("POS_DEVICE", "subState", Substate.getSubstate("INVALID_KEY_SEQUENCE"));
        Condition condition3 = new PropertyNotEqualsCondition("POS_DEVICE", "subState", Substate.getSubstate("KEYED_DATA_OUT_OF_RANGE"));
        Condition condition4 = new PropertyNotEqualsCondition("POS_DEVICE", "subState", Substate.getSubstate("CHECK_OVERRIDE_NUMBER"));

        Condition[] conditions1 = {condition1, condition2, condition3, condition4};

        // The second good condition is that the application moved to any state other than CLEAR,
        // OVERRIDE and ENTER.
        condition1 = new PropertyNotEqualsCondition("POS_DEVICE", "POS_STATE", clearState);
        condition2 = new PropertyNotEqualsCondition("POS_DEVICE", "POS_STATE", overrideState);
        condition3 = new PropertyNotEqualsCondition("POS_DEVICE", "POS_STATE", enterState);

        Condition[] conditions2 = {condition1, condition2, condition3};

        Condition[] goodConditions = {new AndCondition(conditions1), new AndCondition(conditions2)};

        // Unlike the logon action, the lock is local and made fresh on every call.
        ConditionLock lock = new ConditionLock();

        if (perfTrace.isEnabled(1)) {
            perfTrace.reportTimer(1, sessionID, "managerOverride", ">>>Sending manager override key sequence to application.");
        }
        // The extended bad-condition set is used here, where the logon sequences use the plain
        // set.
        retVal = lock.performActionAndWait("wait-for-manager_override-complete", keySequenceAction, goodConditions,
            BadConditionsImpl.getInstance().getExtendedBadConditions(), getTimeout());
        if (retVal < 0) {
            errorHandler = new AEFErrorHandler("There was an error in SAManagerOverrideActionImpl.sendOverrideSequence()");
            retVal = errorHandler.handleError(lock, keySequenceAction, goodConditions,
                BadConditionsImpl.getInstance().getExtendedBadConditions(), getTimeout(), retVal);
            // If the result is still negative after the error handler, the exceptions it collected
            // are logged and thrown, so a normal return always carries a non-negative result.
            if (retVal < 0) {
                tempAEFMessage.setMessage("There was an error in SAManagerOverrideActionImpl.sendOverrideSequence()");
                log.error(tempAEFMessage, errorHandler.getAllExceptions());
                throw errorHandler.getAllExceptions();
            }
        }
        if (perfTrace.isEnabled(1)) {
            perfTrace.reportTimer(1, sessionID, "managerOverride", "<<<Manager override key sequence processed by application.");
        }

        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("-Exit SAManagerOverrideActionImpl.sendOverrideSequence().");
            log.trace(tempAEFMessage);
        }
        return(retVal);
    }

    /**
     * Set once in the constructor; it is never null or empty after construction succeeds.
     */
    protected String password = null;
    protected String overrideState = null;
    protected String clearState = null;
    protected String enterState = null;
    protected String overrideSubState = null;

}
