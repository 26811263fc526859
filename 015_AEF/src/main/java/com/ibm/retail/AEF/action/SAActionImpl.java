package com.ibm.retail.AEF.action;

import com.ibm.retail.AEF.automation.AbstractPropertyCondition;
import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.Operator;
import com.ibm.retail.AEF.automation.OperatorInfo;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base for POS automation actions. Before any action runs it leaves the override state, and it
 * adds helpers for automatic signon, manager or operator override, and substate waits.
 */
public class SAActionImpl extends AEFActionImpl {
    static String copyright() {
        return "\n\n(C) Copyright Example Corp. 2004. All Rights Reserved.\n\n";
    }

    //Logger for this class
    private static Log log                          = LogFactory.getLog(SAActionImpl.class);
    private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();

    /**
     * This field is never assigned here. checkForSpecialSignon reads the secured state into a
     * local variable of the same name, which hides this field.
     */
    protected String securedState;

    /**
     * Constructor.
     * @param actionRequest ActionRequest object with name of action class and
     * arguments hashtable
     */
    public SAActionImpl(ActionRequest actionRequest)
    throws AEFException
    {
        super(actionRequest);

        tempAEFMessage.setMessage("+Enter and -Exit SAActionImpl.SAActionImpl().");
        log.trace(tempAEFMessage);
    }

    /**
     * performAction() Leaves the override state first if the application is
     * currently in it, then performs the action.
     * @return null
     * @throws AEFException
     */
    public Object performAction() throws AEFException {

        // The override state name is looked up on each call, so performAction always compares
        // against the current mapping.
        String overrideState = State.getState("OVERRIDE");

        // if in the override state, clear it and wait until the state changes
        if (overrideState.equals(getCurrentState())) {
        	// The application must be out of the override state before the action's own key
        	// sequence is sent. Otherwise the action's keys would go to the override prompt.
        	sendClearSequence(false, false);
            // This blocks until the state moves away from override, so the action below starts
            // from the next state and not from one still in transition.
            waitForStateChange(overrideState);
        }
        
        // The base action runs in every case, whether or not an override had to be cleared first.
        super.performAction();

        return null;
    }

    /**
     * checkForSpecialSignon.
     * Logs on automatically when the application is in the secured state and
     * automatic special signon is enabled.  The operator's ID and password are
     * used when both are available, otherwise a plain logon is done.
     * @throws AEFException
     */
    public void checkForSpecialSignon() throws AEFException {
        if (log.isTraceEnabled()) {
        	tempAEFMessage.setMessage("+Enter SAActionImpl.checkForSpecialSignon().");
        	log.trace(tempAEFMessage);
        }

        String securedState = State.getState("SECURED");

        // This stays null if the property read fails. The check below then treats it as disabled,
        // so a remote failure never triggers a logon.
        String autoSpecialSignon = null;
        try {
            autoSpecialSignon = automationProvider.getProperty("com\\ibm\\retail\\AEF\\automation\\automatic.special.signon");
        } catch (RemoteException re) {
            tempAEFMessage.setMessage("There was a remote exception thrown in the constructor of SAActionImpl.");
            log.error(tempAEFMessage, re);
        }

        // All three tests must pass: the secured state, a property that is present, and a value of
        // "true" in any case. Any other value, such as "yes", leaves the application secured.
        if (securedState.equals(getCurrentState())
            && (autoSpecialSignon != null)
            && (autoSpecialSignon.equalsIgnoreCase("true"))
            ) {

            String id = null;
            String password = null;
            Operator operator = null;
            try {
                operator = this.automationProvider.getOperator();
                if (operator != null) {
                    OperatorInfo info = operator.getInfo();
                    id = info.getID();
                    password = info.getPassword();
                }
                // An empty ID or empty password counts the same as a missing one. Both must be
                // non-empty to use the credential logon, otherwise the no-argument logon is used.
                if ((id != null) && (id.length() > 0)
                    && (password != null) && (password.length() > 0)) {
                    this.automationProvider.logon(id, password);
                } else {
                    this.automationProvider.logon();
                }
                if (log.isTraceEnabled()) {
                	tempAEFMessage.setMessage("Automatically performing special signon using ID: " + id + ".");
                	log.trace(tempAEFMessage);
                }
            } catch (RemoteException re) {
                tempAEFMessage.setMessage("There was a remote exception thrown in the constructor of SAActionImpl.");
                log.error(tempAEFMessage, re);
            }
        }
        if (log.isTraceEnabled()) {
        	tempAEFMessage.setMessage("-Exit SAActionImpl.checkForSpecialSignon().");
        	log.trace(tempAEFMessage);
        }
    }
    
    /**
     * Performs a manager override only when the automatic.manager.override property is "true" in
     * any case. Returns true only if the override call was made and returned without a
     * RemoteException. A missing property, any other value, or a remote failure returns false.
     */
    public boolean checkForAutomaticManagerOverride() throws AEFException {

        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("+Enter SAActionImpl.checkForAutomaticManagerOverride().");
            log.trace(tempAEFMessage);
        }
        
        boolean retVal = false;
        try {
            //the property may not be set
            String autoMgrOverride = automationProvider.getProperty("com\\ibm\\retail\\AEF\\automation\\automatic.manager.override");

            if (log.isDebugEnabled()) {
                tempAEFMessage.setMessage("SAActionImpl.checkForAutomaticManagerOverride(), flag = " + autoMgrOverride);
                log.debug(tempAEFMessage);
            }

            if (autoMgrOverride != null && autoMgrOverride.equalsIgnoreCase("true")) {
                if (log.isDebugEnabled()) {
                    tempAEFMessage.setMessage("Performing automatic manager override in SAActionImpl.checkForAutomaticManagerOverride().");
                    log.debug(tempAEFMessage);
                }
                automationProvider.managerOverride();
                retVal = true;
            }
        } catch (RemoteException re) {
            tempAEFMessage.setMessage("There was a remote exception thrown in SAActionImpl.checkForAutomaticManagerOverride().");
            log.error(tempAEFMessage, re);
        }
        
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("-Exit SAActionImpl.checkForAutomaticManagerOverride().");
            log.trace(tempAEFMessage);
        }
        
        return retVal;
    }
    
    /**
     * Same rule as checkForAutomaticManagerOverride, but driven by the automatic.operator.override
     * property. It calls operatorOverride with an empty string.
     */
    public boolean checkForAutomaticOperatorOverride() throws AEFException {
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("+Enter SAActionImpl.checkForAutomaticOperatorOverride().");
            log.trace(tempAEFMessage);
        }

        boolean retVal = false;
        try {
            //the property may not be set
            String autoOprOverride = automationProvider.getProperty("com\\ibm\\retail\\AEF\\automation\\automatic.operator.override");

            if (log.isDebugEnabled()) {
                tempAEFMessage.setMessage("SAActionImpl.checkForAutomaticOperatorOverride(), flag = " + autoOprOverride);
                log.debug(tempAEFMessage);
            }

            if (autoOprOverride != null && autoOprOverride.equalsIgnoreCase("true")) {
                if (log.isDebugEnabled()) {
                    tempAEFMessage.setMessage("Performing automatic operator override.");
                    log.debug(tempAEFMessage);
                }
                automationProvider.operatorOverride("");
                retVal = true;
            }
        } catch (RemoteException re) {
            tempAEFMessage.setMessage("There was a remote exception thrown in SAActionImpl.checkForAutomaticOperatorOverride().");
            log.error(tempAEFMessage, re);
        }

        if (log.isTraceEnabled()) {
        	tempAEFMessage.setMessage("-Exit SAActionImpl.checkForAutomaticOperatorOverride().");
        	log.trace(tempAEFMessage);
        }

        return retVal;
    }

    /**
     * Return the current substate from the posDataProvider
     * @return String substate currently active in the application
     */
    public String getCurrentSubstate() {
    	
        if (log.isTraceEnabled()) {
        	tempAEFMessage.setMessage("+Enter SAActionImpl.getCurrentSubstate().");
        	log.trace(tempAEFMessage);
        }

        // Returns null when the remote read fails, so callers that dereference the result must be
        // ready for null.
        String retVal = null;

        try {
            retVal = (String)dataProvider.getPropertyValue("POS_DEVICE", "subState");
        } catch (RemoteException re ) {
            tempAEFMessage.setMessage("There was a remote exception thrown in SAActionImpl.getCurrentSubstate().");
            log.error(tempAEFMessage, re);
        }
        if (log.isDebugEnabled()) {
        	tempAEFMessage.setMessage("GetCurrentSubstate" + " returned " + retVal + ".");
        	log.debug(tempAEFMessage);
        }

        if (log.isTraceEnabled()) {
        	tempAEFMessage.setMessage("-Exit SAActionImpl.getCurrentSubstate().");
        	log.trace(tempAEFMessage);
        }

        return retVal;
    }

    /**
     * Wait until the application enters one of the specfied sub-states or
     * an error occurs.  Default timeout period to be used.
     * @return int Return code.
     * @param subStates A array of strings that represent substates of interest to the automation agent.
     * @throws AEFException
     */
    public int waitForSubStates(String[] subStates)
    throws AEFException
    {
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("+Enter and -Exit SAActionImpl.waitForSubStates().");
            log.trace(tempAEFMessage);
        }

        return this.waitForSubStates(subStates, getTimeout());
    }

    /**
     * Wait until the application enters one of the specfied sub-states or
     * or an error occurs.
     * @param subStates A array of strings that represent substates of interest to the automation agent.
     * @param timeout Time to wait for the application substate to
     * be one of those specified in the substates array.
     * @return int Return code.
     * @throws AEFException
     */
    public int waitForSubStates(String[] subStates, int timeout)
    throws AEFException
    {
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("+Enter SAActionImpl.waitForSubStates().");
            log.trace(tempAEFMessage);
        }

        // This -1 is overwritten by lock.wait. The method returns whatever code the lock gives
        // back.
        int retVal = -1;
        ConditionLock               lock = null;

        //  Determine what we're looking for.
        AbstractPropertyCondition[] conditions =
            new AbstractPropertyCondition[subStates.length];
        // There is one equality condition per requested substate, and the lock wakes when any of
        // them matches. An empty array produces no conditions.
        for (int i = 0; i < subStates.length; i++) {
            conditions[i] = new PropertyEqualsCondition("POS_DEVICE", "subState", subStates[i]);
        }

        //  Create a lock to use.
        lock = new ConditionLock();

        if (log.isDebugEnabled()) {
            tempAEFMessage.setMessage("About to wait on the perform action for 'WaitForSubStates'");
        	log.debug(tempAEFMessage);
        }
        // The timeout is passed straight through. The no-argument overload supplies getTimeout().
        retVal = lock.wait("wait-for-states",
            conditions, timeout, true);

        if (log.isDebugEnabled()) {
        	tempAEFMessage.setMessage("WaitForSubStates" + " return was " + retVal + ".");
        	log.debug(tempAEFMessage);
        }

        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("-Exit SAActionImpl.waitForSubStates().");
        	log.trace(tempAEFMessage);
        }

        return retVal;
    }
}
