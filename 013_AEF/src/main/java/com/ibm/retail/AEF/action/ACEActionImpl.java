package com.ibm.retail.AEF.action;

import com.ibm.retail.AEF.automation.AbstractPropertyCondition;
import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.Operator;
import com.ibm.retail.AEF.automation.OperatorInfo;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base for ACE point-of-sale actions: clears an override state before running, and offers helpers
 * for automatic signon, overrides and substate waits.
 */
public class ACEActionImpl extends AEFActionImpl {

    static String copyright() {
        return "\n\n(C) Copyright Example Vendor Ltd. 2004. All Rights Reserved.\n\n";
    }

    private static Log log = LogFactory.getLog(ACEActionImpl.class);
    private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();

    /**
    * Constructor, declaring exception.
    */
    public ACEActionImpl(ActionRequest request) throws AEFException {

        super(request);

        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("+Enter/-Exit constructor of AEFActionImpl.");
            log.trace(tempAEFMessage);
        }

    }

    /**
    * Performs this action.
    */
    public Object performAction() throws AEFException {

        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("+Enter ACEActionImpl.performAction().");
            log.trace(tempAEFMessage);
        }

        // If the application sits in the override state, send a clear sequence and wait for the
        // state to change before the base action runs, so the action starts from a state it can
        // drive.
        String OverrideState = State.getState("OVERRIDE");
        if (OverrideState.equals(getCurrentState())) {
            sendClearSequence(false, false);
            waitForStateChange(OverrideState);
        }

        // Runs only after any override has been cleared; this method itself always returns null.
        super.performAction();

        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("-Exit ACEActionImpl.performAction().");
            log.trace(tempAEFMessage);
        }
        return null;
    }

    /**
     * This method checks if the special signon option has been set in the
     * automation provider.  If so it does the necessary for signing on with an
     * operator ID and password.
     *
     * @throws AEFException if an error occurs.
     */
    public void checkForSpecialSignon() throws AEFException {

        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("+Enter ACEActionImpl.checkForSpecialSignon()");
            log.trace(tempAEFMessage);
        }

        String SecuredState = State.getState("SECURED");
        String autoSpecialSignon = null;
        // A RemoteException while reading the property is ignored, leaving the flag null and so
        // disabling the automatic signon.
        try {
            autoSpecialSignon = automationProvider.getProperty("com\\ibm\\retail\\AEF\\automation\\automatic.special.signon");
        }
        catch (RemoteException re) {
        }
        // Signon happens only in the secured state and only when the property reads "true" in any
        // letter case; a null property or a failed read skips it.
        if (SecuredState.equals(getCurrentState()) && (autoSpecialSignon != null) && (autoSpecialSignon.equalsIgnoreCase("true"))) {
            if (log.isTraceEnabled()) {
                log.trace(new AEFMessage(sessionID, "Automatically performing special signon."));
            }

            String id = null;
            String password = null;

            Operator operator = null;
            try {
                // With no operator, id and password stay null and the no-argument logon is used.
                operator = automationProvider.getOperator();
                if (operator != null) {
                    // Both id and password are taken from one OperatorInfo, so they always come
                    // from the same operator.
                    OperatorInfo info = operator.getInfo();
                    id = info.getID();
                    password = info.getPassword();
                }
                // Only uses the operator ID and password if both are set.
                if ((id != null && id.length() > 0) && (password != null && password.length() > 0)) {
                    automationProvider.logon(id,password);
                }
                else {
                    automationProvider.logon();
                }
            }
            catch (RemoteException re) {
            }

        }
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("-Exit ACEActionImpl.checkForSpecialSignon()");
            log.trace(tempAEFMessage);
        }
    }

    /**
     * This method checks if the Automatic Manager Override is set in the
     * automation provider.  If so it does the necessary to perform a manager
     * override.
     *
     * @throws AEFException if an error occurs.
     * @return boolean true indicating an automatic manager override was
     * performed.
     */
    public boolean checkForAutomaticManagerOverride() throws AEFException {

        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("+Enter ACEActionImpl.checkForAutomaticManagerOverride()");
            log.trace(tempAEFMessage);
        }

        boolean retVal = false;

        String autoMgrOverride = null;
        try {
            autoMgrOverride = automationProvider.getProperty("com\\ibm\\retail\\AEF\\automation\\automatic.manager.override");
            if (log.isDebugEnabled()) {
                log.debug(new AEFMessage(sessionID, "ACEActionImpl.checkForAutomaticManagerOverride(), flag = " + autoMgrOverride));
            }
            // The override is performed only when the flag is "true" in any letter case; a null
            // flag or a remote failure leaves the result false.
            if (autoMgrOverride != null && autoMgrOverride.equalsIgnoreCase("true")) {
                if (log.isTraceEnabled()) {
                    log.trace(new AEFMessage(sessionID, "Performing automatic mgr override."));
                }
                // retVal is set after the call, so a RemoteException thrown by managerOverride
                // returns false.
                automationProvider.managerOverride();
                retVal = true;
            }
        }
        catch (RemoteException re) {
        }
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("-Exit ACEActionImpl.checkForAutomaticManagerOverride()");
            log.trace(tempAEFMessage);
        }
        return retVal;
    }

    /**
     * This method checks if the Automatic Operator Override is set in the
     * automation provider.  If so it does the necessary to perform an operator
     * override.
     *
     * @throws AEFException if an error occurs.
     * @return boolean true indicating an automatic operator override was
     * performed.
     */
    public boolean checkForAutomaticOperatorOverride() throws AEFException {

        boolean retVal = false;

        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("+Enter ACEActionImpl.checkForAutomaticOperatorOverride()");
            log.trace(tempAEFMessage);
        }

        String autoOprOverride = null;
        try {
            autoOprOverride = automationProvider.getProperty("com\\ibm\\retail\\AEF\\automation\\automatic.operator.override");
            if (log.isDebugEnabled()) {
                log.debug(new AEFMessage(sessionID, "ACEActionImpl.checkForAutomaticOperatorOverride(), flag = " + autoOprOverride));
            }
            if (autoOprOverride != null && autoOprOverride.equalsIgnoreCase("true")) {
                if (log.isTraceEnabled()) {
                    log.trace(new AEFMessage(sessionID, "Performing automatic operator override."));
                }
                // Called with an empty string; a RemoteException here leaves the result false.
                automationProvider.operatorOverride("");
                retVal = true;
            }
        }
        catch (RemoteException re) {
        }
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("-Exit ACEActionImpl.checkForAutomaticOperatorOverride()");
            log.trace(tempAEFMessage);
        }
        return retVal;
    }

    /**
     * Returns the current substate of the POS application.
     *
     * @return current substate of the POS application.
     */
    public String getCurrentSubstate() {

        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("+Enter ACEActionImpl.getCurrentSubstate().");
            log.trace(tempAEFMessage);
        }
        String retVal = null;

        try {
            // Returns null when the remote read fails, so callers that compare the result must
            // allow for null.
            retVal = (String) dataProvider.getPropertyValue("POS_DEVICE", "subState");
        }
        catch (RemoteException re) {
        }

        if (log.isDebugEnabled()) {
            tempAEFMessage.setMessage("getCurrentSubstate returned " + retVal + ".");
            log.debug(tempAEFMessage);
        }
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("-Exit ACEActionImpl.getCurrentSubstate().");
            log.trace(tempAEFMessage);
        }
        return retVal;
    }

    /**
     * Waits for one of the given sub-states.
     *
     * @param subStates String[] of valid sub-states.
     * @throws AEFException if an error occurs.
     * @return int the index corresponding to the sub-state set.
     */
    public int waitForSubStates(String[] subStates) throws AEFException {
        // Uses the action's default timeout.
        return waitForSubStates(subStates, getTimeout());
    }

    /**
     * Waits for one of the given sub-states.
     *
     * @param subStates String[] of valid sub-states.
     * @param timeout the time to wait for.
     * @throws AEFException if an error occurs.
     * @return int the index corresponding to the sub-state set.
     */
    public int waitForSubStates(String[] subStates, int timeout) throws AEFException {

        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("+Enter ACEActionImpl.waitForSubstates().");
            log.trace(tempAEFMessage);
        }

        int retVal = -1;
        ConditionLock lock = null;

        // One equality condition per requested substate, in the same order, so the returned index
        // maps back to subStates.
        AbstractPropertyCondition[] conditions = new AbstractPropertyCondition[subStates.length];
        for (int i = 0; i < subStates.length; i++) {
            conditions[i] = new PropertyEqualsCondition("POS_DEVICE", "subState", subStates[i]);
        }

        lock = new ConditionLock();

        if (log.isTraceEnabled()) {
            log.trace("About to wait on the perform action for 'WaitForSubStates'");
        }

        // Returns the index of the first matched condition, or a negative code on failure; an
        // empty array gives no conditions to match.
        retVal = lock.wait("wait-for-states", conditions, timeout, true);

        if (log.isDebugEnabled()) {
            log.debug("WaitForSubStates return was " + retVal + ".");
        }
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("-Exit ACEActionImpl.waitForSubstates().");
            log.trace(tempAEFMessage);
        }
        return retVal;
    }
}
