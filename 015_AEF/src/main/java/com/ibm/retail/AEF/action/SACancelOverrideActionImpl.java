/*
 * Cancels a manager override. performAction runs the inherited override handling, fetches the
 * session's POS data provider and reads POS_STATE. If the state is CLEAR it sends a clear
 * sequence, and it throws APPLICATION_NOT_IN_PROPER_STATE unless the state is then OVERRIDE. It
 * then calls sendCancelOverrideSequence, which sends the cancelOverride key sequence and waits
 * until POS_STATE is neither OVERRIDE nor CLEAR. overrideState and clearState are fields filled by
 * performAction, so sendCancelOverrideSequence depends on performAction having run first.
 */
package com.ibm.retail.AEF.action;

import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.AndCondition;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.PropertyNotEqualsCondition;
import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.AEF.util.AEFErrorHandler;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.AEF.util.BadConditionsImpl;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SACancelOverrideActionImpl extends SAActionImpl
{
    static String copyright() {
        return "\n\n(C) Copyright Example Corp. 2004. All Rights Reserved.\n\n";
    }

    private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();

    /**
     * Constructor.
     * @param actionRequest ActionRequest object with name of action class and
     * arguments hashtable
     */
    public SACancelOverrideActionImpl(ActionRequest actionRequest)
    throws AEFException
    {
        super(actionRequest);

    	if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("+Enter and -Exit SACancelOverrideActionImpl.SACancelOverrideActionImpl().");
            log.trace(tempAEFMessage);
        }
    }

    public Object performAction()
    throws AEFException
    {
    	if (log.isTraceEnabled()) {
    		tempAEFMessage.setMessage("+Enter SACancelOverrideActionImpl.performAction().");
            log.trace(tempAEFMessage);
		}
		// Runs the inherited override handling from SAActionImpl before this class reads the state
		// itself.
		super.performAction();

		int seqResult = -1;

        // Resetting the field makes the null check below fetch the provider from the current
        // session on every call.
        dataProvider = null;
		try {
			if (dataProvider == null) {
				dataProvider = SessionContext.getSession().getPOSDataProvider();
			}
		} catch (RemoteException re) {
			tempAEFMessage.setMessage("There was a remote exception thrown in performAction of SACancelOverrideActionImpl.");
            log.error(tempAEFMessage, re);
		}

		// Stored in fields because sendCancelOverrideSequence builds its success conditions from
		// these two values.
		overrideState = State.getState("OVERRIDE");
		clearState = State.getState("CLEAR");

		try {
			// POS_STATE is compared as a string with the numbers from State.getState. If this read
			// fails, currentState keeps its earlier value, or stays null on the first call.
			currentState = dataProvider.getPropertyValue("POS_DEVICE", "POS_STATE").toString();
		} catch (RemoteException re) {
			tempAEFMessage.setMessage("There was a remote exception thrown in performAction of SACancelOverrideActionImpl.");
            log.error(tempAEFMessage, re);
		}
		// For example, if POS_STATE reads as the CLEAR value, the clear sequence is sent and the
		// state is re-read through getCurrentState before the OVERRIDE check.
		if (currentState.equals(State.getState("CLEAR"))) {
			this.sendClearSequence(true);
			currentState = this.getCurrentState();
		}
        // If the current state is not Manager Override, user is trying to do
		// something he/she is not supposed to be doing yet. Throw an exception.
		if (!currentState.equals(overrideState))
		{
			String tempString = "SALogonActionImpl.performAction(): POS" +
				" application not in proper state to cancel manager's override.\n" +
				"  Expected state " + overrideState + ", but application is in state " + currentState + ".";
			// Thrown before any keys are sent, so the cancel sequence is only ever sent from the
			// OVERRIDE state.
			AEFException tempException = new AEFException(AEFConst.APPLICATION_NOT_IN_PROPER_STATE, 0, tempString);
			tempAEFMessage.setMessage(tempString);
			log.error(tempAEFMessage, tempException);
			throw tempException;
		}

		// now send the cancel override sequence
		seqResult = sendCancelOverrideSequence();

		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("-Exit SACancelOverrideActionImpl.performAction().");
            log.trace(tempAEFMessage);
		}

		return null;
	}

	public int sendCancelOverrideSequence() throws AEFException {

		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("+Enter SACancelOverrideActionImpl.sendCancelOverrideSequence().");
            log.trace(tempAEFMessage);
		}
		int retVal = -1;

		// The inherited args map is reused, so it is cleared first. Only SEQUENCE_ID is passed to
		// the key sequence action.
		args.clear();
		args.put("SEQUENCE_ID", "cancelOverride");
		keySequenceAction = (AEFAction) actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", args));

		Condition[] andConditions = new Condition[2];
		// Success is any POS_STATE other than OVERRIDE and CLEAR, so landing in CLEAR is not
		// counted as the cancel having taken effect.
		andConditions[0] = new PropertyNotEqualsCondition("POS_DEVICE", "POS_STATE", overrideState);
		andConditions[1] = new PropertyNotEqualsCondition("POS_DEVICE", "POS_STATE", clearState);
		Condition[] goodConditions = {new AndCondition(andConditions)};
		lock = new ConditionLock();
        if (perfTrace.isEnabled(1)) {
            perfTrace.reportTimer(1, sessionID,
                "cancelOverride", ">>>Sending cancel override key sequence to application.");
        }
		// Sends the keys and waits on the good conditions against the shared bad-condition set,
		// bounded by getTimeout().
		retVal = lock.performActionAndWait("wait-for-mgr-override-cancel",
				  					       keySequenceAction, goodConditions,
				  					       BadConditionsImpl.getInstance().getBadConditions(), getTimeout());

		//  if retVal negitive then an error occured
		if (retVal < 0) {
            AEFErrorHandler errorHandler =
                new AEFErrorHandler("Send Cancel Override Sequence Error");
            // The handler's return value replaces the negative code, and that value is what the
            // debug log below and the caller see.
            retVal = errorHandler.handleError(lock, keySequenceAction, goodConditions,
                BadConditionsImpl.getInstance().getBadConditions(), getTimeout(), retVal);
		}
		
		if (log.isDebugEnabled()) {
			tempAEFMessage.setMessage("SACancelOverrideActionImpl.sendCancelOverrideSequence() - returning " + retVal);
            log.debug(tempAEFMessage);
		}
        // Reported after error handling has finished, so this mark comes after any recovery as
        // well.
        if (perfTrace.isEnabled(1)) {
            perfTrace.reportTimer(1, sessionID,
                "cancelOverride", "<<<Cancel override key sequence processed by application.");
        }

		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("-Exit SACancelOverrideActionImpl.sendCancelOverrideSequence().");
            log.trace(tempAEFMessage);
		}
		return retVal;
	}

	/**
	 * These fields are shared between the two methods; lock and keySequenceAction are replaced on
	 * each send.
	 */
	protected AEFAction keySequenceAction = null;
	protected ConditionLock lock = null;
	protected String currentState;
	protected String overrideState;
	protected String clearState;
    /**
     * Hides the inherited dataProvider field of the same name. SAActionImpl.getCurrentSubstate
     * reads the inherited one, not this one.
     */
    protected POSDataProvider dataProvider = null;

    //Logger for this class
    private static Log log = LogFactory.getLog(SACancelOverrideActionImpl.class);
}
