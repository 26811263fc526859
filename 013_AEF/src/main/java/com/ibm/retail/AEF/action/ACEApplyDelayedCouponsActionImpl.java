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

/**
 * The 'ApplyDelayedCoupons' operation action.
 */
public class ACEApplyDelayedCouponsActionImpl extends ACEActionImpl {

    static String copyright() {
        return "\n\n(C) Copyright Example Vendor Ltd. 2004. All Rights Reserved.\n\n";
    }

    // Performance Trace
    private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();

    protected AEFAction theKeySequenceAction;
    protected ConditionLock theLock;
    protected ObjectDetector theDetector;
    protected int theInstanceNumber;
    protected String theCurrentSubstate;

    /**
     * Constructor
     */
    public ACEApplyDelayedCouponsActionImpl(ActionRequest request) throws AEFException {
        // Adds nothing to the ACEActionImpl constructor.
        super(request);
    }

    /**
     * Performs the action
     */
    public Object performAction() throws AEFException {

        // Runs first so that any override state is cleared before the state checks below.
        super.performAction();

        Object retVal = null;
        int    seqResult = -1;
        String currentState = getCurrentState();

        // Get the line item detector used to wait for the coupons.
        theDetector = ((DetectorAccess)SessionContext.getSession()).
                      getLineItemDetector();

        // Check for a clear state before entering the delayed coupons.
        if (currentState.equals(State.getState("CLEAR"))) {
            // A clear state is cleared first and the state read again, so the message below names
            // the state after clearing.
            sendClearSequence(true);
            currentState = getCurrentState();
        }

        // If application is not in the expecting item state throw
        // exception.
        theCurrentSubstate = getCurrentSubstate();

        // Fails with code -102 unless the substate is expecting item; a null substate makes this
        // line throw instead.
        if ( !theCurrentSubstate.equals(Substate.getSubstate("EXPECTING_ITEM")) ) {
              throw new AEFException(AEFConst.APPLICATION_NOT_IN_PROPER_STATE, 0,
                  "ACEApplyDelayedCouponsActionImpl.performAction(): POS application not in proper substate to apply delayed coupons."
                  + "\n  Expected substate " + Substate.getSubstate("EXPECTING_ITEM")
                  + ", but application is in state " + currentState + ".");
        }

        // send the apply delayed coupon key sequence and wait for the coupons
        seqResult = sendApplyDelayedCouponsSequence();
        // Only a result of 0 counts as success; any other result returns null without waiting.
        if (seqResult == 0) {
            retVal = waitForCoupons();
        }
        return retVal;
    }

    /**
     * Sends the delayed coupon key sequence to the application.
     */
    public int sendApplyDelayedCouponsSequence() throws AEFException {

        int    retVal = -1;

        // Create a simple key sequence action used to send the
        // delayed coupon key sequence
        args.clear();
        // args is shared with the base action and is cleared so no earlier keys reach the sequence
        // action.
        args.put("SEQUENCE_ID", "applyDelayedCoupons");
        theKeySequenceAction = (AEFAction)actionFactory.makeAction(
                new ActionRequest("SimpleKeySequenceAction", args));

        // Create the set of 'good conditions' to wait-for: Main state
        // with a unit of work in progress.
        Condition[] andConditions = { new PropertyEqualsCondition(
                "POS_DEVICE",
                        "POS_STATE", State.getState("MAIN")),
                (new PropertyEqualsCondition(
                    "WORKSTATION_STATUS", 
                    "unitOfWork", "true"))
        };
        // Success needs main state and an open unit of work at the same time.
        Condition[] goodConditions  = { new AndCondition(andConditions) };

        // Conditions given to the error handler: Main state, expecting tender substate.
        Condition andConds2[]          = {
            new PropertyEqualsCondition("POS_DEVICE",
                                        "POS_STATE", State.getState("MAIN")),
            new PropertyEqualsCondition("POS_DEVICE",
                                        "subState", Substate.getSubstate("EXPECTING_TENDER"))
        };
        // The error handler instead accepts main state with the expecting tender substate.
        Condition[] goodConditions2 = { new AndCondition(andConds2) };

        // Create a ConditionLock to process the action and wait for the results.
        theLock = new ConditionLock();

        // Read before sending the sequence, so the detector wait later sees only objects produced
        // afterwards.
        theInstanceNumber = theDetector.getInstanceNumber();

        if (perfTrace.isEnabled(1)) {
            perfTrace.reportTimer(1, sessionID, "applyDelayedCoupons", ">>>Sending apply delayed coupon key sequence to application.");
        }

        // Perform the action and wait for the results
        retVal = theLock.performActionAndWait (
                "wait-for-trans-totalled-substate",
                theKeySequenceAction,
                goodConditions,
                BadConditionsImpl.getInstance().getBadConditions(),
                getTimeout()
        );

        // if there was an error, call the error handler.
        if (retVal < 0) {
            AEFErrorHandler errorHandler = new AEFErrorHandler("Send Apply Delayed Coupons Sequence Error");
            // The handler's result replaces the negative code and is what performAction checks
            // against 0.
            retVal = errorHandler.handleError(theLock, theKeySequenceAction,
                goodConditions2, BadConditionsImpl.getInstance().getBadConditions(), getTimeout(), retVal);
        }

        return retVal;
    }

    /**
     * Waits for the coupon(s) to be received from the delayed coupon
     * action.  Looks at the line item detector to determine
     * when the coupons have been received.
     *
     * @throws AEFException if an error occurs that cannot
     * be handled by the error handler or the error handler throws the original exception
     * this will propagate from this method.
     */
    public ArrayList waitForCoupons() throws AEFException {
        ArrayList retVal = null;

        ObjectDetectorLock objLock = new ObjectDetectorLock();
        try  {
            // Waits with a timeout of 1, far shorter than getTimeout(), so when no coupon arrives
            // it returns soon.
            retVal = (ArrayList)objLock.waitForNewObject(
                "wait-for-coupon-array",
                theDetector,
                theInstanceNumber,
                1);
        } catch (AEFException e) {
            // Are we receiving a TIMEOUT - if so eat the timeout
            if (e.getErrorCode() == AEFConst.OPERATION_TIMEOUT) {
                // Eat the timeout! Not our problem.
                retVal = null;
            } else {
                // just re-throw the exception to indicate irrecoverable error
                throw e;
            }
        }

        if (perfTrace.isEnabled(1)) {
            perfTrace.reportTimer(1, sessionID, "applyDelayedCoupons", ">>>Apply delayed coupon key sequence processed by application.");
        }
        return retVal;
    }
}
