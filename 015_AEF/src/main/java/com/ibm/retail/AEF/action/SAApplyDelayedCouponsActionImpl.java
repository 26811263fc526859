/*
 * Applies delayed coupons. performAction first runs the inherited override handling. It then
 * checks that the application is in the EXPECTING_ITEM substate, sending a clear sequence first if
 * the state is CLEAR. Next it sends the applyDelayedCoupons key sequence and, if that succeeds,
 * waits for the line item detector to deliver a coupon list. The methods share state through
 * fields: performAction sets detector, sendApplyDelayedCouponsSequence records instanceNumber just
 * before sending keys, and waitForCoupons uses both, so the three must run in that order. A
 * timeout while waiting for coupons yields null rather than an error.
 */
package com.ibm.retail.AEF.action;

import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.AndCondition;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.DetectorAccess;
import com.ibm.retail.AEF.automation.ObjectDetector;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.automation.Substate;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.AEF.thread.ObjectDetectorLock;
import com.ibm.retail.AEF.util.AEFErrorHandler;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.AEF.util.BadConditionsImpl;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFException;

import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Action that sends a Apply Delayed Coupons key sequence, waits for the
 * application to reach the TRANS_TOTALLED substate and then waits for the
 * list of coupons.
 */
public class SAApplyDelayedCouponsActionImpl
    extends SAActionImpl
{
    static String copyright() {
        return "\n\n(C) Copyright Example Corp. 2004. All Rights Reserved.\n\n";
    }

    //Logger for this class
    private static Log log         = LogFactory.getLog(SAApplyDelayedCouponsActionImpl.class);
    private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();

    /**
     * Constructor.
     * @param actionRequest ActionRequest object with name of action class and
     * arguments hashtable
     */
    public SAApplyDelayedCouponsActionImpl(ActionRequest actionRequest)
    throws AEFException
    {
        super(actionRequest);

        if (log.isTraceEnabled()) {
        	tempAEFMessage.setMessage("+Enter and -Exit SAApplyDelayedCouponsActionImpl.SAApplyDelayedCouponsActionImpl().");
        	log.trace(tempAEFMessage);
        }
    }

    /**
     * Tests precondition, sends the key sequence to the application and waits for
     * postcondition.
     * @return ArrayList containing coupons.  null if none found.
     * @throws AEFException
     */
    public Object performAction()
    throws AEFException
    {
    	if (log.isTraceEnabled()) {
    		tempAEFMessage.setMessage("+Enter SAApplyDelayedCouponsActionImpl.performAction().");
        	log.trace(tempAEFMessage);
		}
		// Runs SAActionImpl.performAction, which leaves the override state when the application is
		// in it, before this class reads the state itself.
		super.performAction();

		Object retVal = null;

		int seqResult = -1;

		// Check the current state.
		String currentState = this.getCurrentState();

		//  Get a line item detector.  We're going to need it.
		detector = ((DetectorAccess)SessionContext.getSession()).getLineItemDetector();

		// If the application is cleared, send the clear sequence and read the state again.
		if (currentState.equals(State.getState("CLEAR"))) {
			// After clearing, the state is read again so the error message below reports the state
			// the application is in after the clear.
			this.sendClearSequence(true);
			currentState = this.getCurrentState();
		}
		currentSubstate = getCurrentSubstate();
		// Only EXPECTING_ITEM is accepted. Any other substate, including one reached after the
		// clear above, throws APPLICATION_NOT_IN_PROPER_STATE before any keys are sent.
		if (!currentSubstate.equals(Substate.getSubstate("EXPECTING_ITEM"))) {
			String tempString = "SAApplyDelayedCouponsActionImpl.performAction(): POS" +
			" application not in proper substate to apply delayed coupons.\n" +
			"  Expected substate " + Substate.getSubstate("EXPECTING_ITEM") + ", but application is in state " + currentState + ".";
			AEFException tempAEFException = new AEFException(AEFConst.APPLICATION_NOT_IN_PROPER_STATE, 0, tempString);
			tempAEFMessage.setMessage(tempString);
        	log.error(tempAEFMessage, tempAEFException);
			throw tempAEFException;
		}


		seqResult = this.sendApplyDelayedCouponsSequence();

		// Zero is treated as success. Any other result skips the coupon wait, and the method
		// returns null, the same value it returns when no coupons arrive.
		if (seqResult == 0 ) {
			retVal = this.waitForCoupons();
		}

		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("-Exit SAApplyDelayedCouponsActionImpl.performAction().");
        	log.trace(tempAEFMessage);
		}
		return retVal;
	}

	public int sendApplyDelayedCouponsSequence() throws AEFException {
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("+Enter SAApplyDelayedCouponsActionImpl.sendApplyDelayedCouponsSequence().");
        	log.trace(tempAEFMessage);
		}
		int retVal = -1;

		// The inherited args map is reused, so it is cleared first. Only SEQUENCE_ID is passed to
		// the SimpleKeySequenceAction.
		args.clear();
		args.put("SEQUENCE_ID", "applyDelayedCoupons");
		keySequenceAction = (AEFAction) actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", args));

		Condition[] andConditions;
		andConditions = new Condition[2];
		// Success needs both conditions at once: the TRANS_TOTALLED substate and a unitOfWork
		// property of "true". Either one alone does not end the wait.
		andConditions[0] = new PropertyEqualsCondition("POS_DEVICE", "subState", Substate.getSubstate("TRANS_TOTALLED"));
		andConditions[1] = new PropertyEqualsCondition("WORKSTATION_STATUS", "unitOfWork", "true");

		Condition[] goodConditions = {new AndCondition(andConditions)};

		lock = new ConditionLock();
		// Taken before the key sequence is sent and later passed to waitForNewObject as the
		// starting instance for the coupon wait.
		instanceNumber = detector.getInstanceNumber();
        if (perfTrace.isEnabled(1)) {
            perfTrace.reportTimer(1, sessionID,
                "applyDelayedCoupons", ">>>Sending apply delayed coupon key sequence to application.");
        }
		// Sends the keys through the lock and waits on the good conditions against the shared
		// bad-condition set, bounded by getTimeout().
		retVal = lock.performActionAndWait("wait-for-trans-totalled-substate",
				  					       keySequenceAction, goodConditions, BadConditionsImpl.getInstance().getBadConditions(),
				  					       getTimeout());

		//  if retVal negitive then an error occured
		if (retVal < 0) {
            AEFErrorHandler errorHandler =
                new AEFErrorHandler("Send Apply Delayed Coupons Sequence Error");
            // The handler gets the same lock, action, conditions and timeout, and its return value
            // replaces the error code as this method's result.
            retVal = errorHandler.handleError(lock, keySequenceAction,
                goodConditions, BadConditionsImpl.getInstance().getBadConditions(), getTimeout(), retVal);
		}
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("-Exit SAApplyDelayedCouponsActionImpl.sendApplyDelayedCouponsSequence().");
        	log.trace(tempAEFMessage);
		}
		return retVal;
	}

	public ArrayList waitForCoupons() throws AEFException {
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("+Enter SAApplyDelayedCouponsActionImpl.waitForCoupons().");
        	log.trace(tempAEFMessage);
		}
		ArrayList retVal = null;
		ObjectDetectorLock objLock = new ObjectDetectorLock();
		try {
			// Waits on the detector set by performAction, starting from instanceNumber. The result
			// is cast to ArrayList, so the detector must deliver the coupon list in that form.
			retVal = (ArrayList)objLock.waitForNewObject("wait-for-coupon-array", detector, instanceNumber, 1);
		} catch (AEFException e) {
			// a wait timeout means no coupons
			if (e.getErrorCode() == AEFConst.OPERATION_TIMEOUT) {
				retVal = null;
			} else {
				// Only OPERATION_TIMEOUT is swallowed; any other AEFException propagates to the
				// caller of performAction.
				throw e;
			}
		}
        if (perfTrace.isEnabled(1)) {
            perfTrace.reportTimer(1, sessionID,
                "applyDelayedCoupons", ">>>Apply delayed coupon key sequence processed by application.");
        }
		if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("-Exit SAApplyDelayedCouponsActionImpl.waitForCoupons().");
        	log.trace(tempAEFMessage);
		}
		return retVal;
	}

	/**
	 * These fields carry state between performAction, sendApplyDelayedCouponsSequence and
	 * waitForCoupons. lock and keySequenceAction are replaced on each send.
	 */
	protected AEFAction keySequenceAction;
	protected ConditionLock lock;
	protected ObjectDetector detector;
	protected int instanceNumber;
	protected String currentSubstate;
}
