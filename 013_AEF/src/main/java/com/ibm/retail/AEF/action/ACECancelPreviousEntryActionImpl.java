package com.ibm.retail.AEF.action;

import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.DetectorAccess;
import com.ibm.retail.AEF.automation.ObjectDetector;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
import com.ibm.retail.AEF.automation.Substate;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.AEF.thread.ObjectDetectorLock;
import com.ibm.retail.AEF.util.AEFErrorHandler;
import com.ibm.retail.AEF.util.BadConditionsImpl;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFException;

import java.util.ArrayList;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ACECancelPreviousEntryActionImpl extends ACEActionImpl {

    static String copyright() {
        return "\n\n(C) Copyright Example Vendor Ltd. 2004. All Rights Reserved.\n\n";
    }

    private static Log log = LogFactory.getLog(ACECancelPreviousEntryActionImpl.class);

    protected AEFAction theKeySequenceAction;
    protected ConditionLock theLock;
    protected ObjectDetector theDetector;
    protected int theInstanceNumber;

    /**
     * Shared by all instances and filled by the first constructor; the check and fill are not
     * synchronized.
     */
    protected static Vector theValidSubstates;

    /**
     * Constructor
     */
    public ACECancelPreviousEntryActionImpl(ActionRequest request) throws AEFException {
        super(request);

        // Only the first instance adds the substate, so the list never holds duplicates.
        if (theValidSubstates == null) {
            theValidSubstates = new Vector();
            // only valid in expecting item substate
            theValidSubstates.addElement(Substate.getSubstate("EXPECTING_ITEM"));
        }
    }

    /**
     * Performs this action
     *
     * @throws AEFException.
     */
    public Object performAction() throws AEFException {
        super.performAction();

        Object retVal = null;
        int    seqResult = -1;

        if (log.isDebugEnabled()) {
            log.debug("ACECancelPreviousEntryActionImpl.performAction Started.");
        }

        String currentSubstate = getCurrentSubstate();

        // A null substate is not in the list and so leads to the -102 exception.
        if (theValidSubstates.contains(currentSubstate)) {
            seqResult = sendCancelPreviousEntrySequence();
            // if successful, then wait for the item
            if (seqResult == 0) {
                // The item is awaited only after a result of 0; otherwise null is returned.
                retVal = waitForItem();
            }
        } else {
            throw new AEFException(AEFConst.APPLICATION_NOT_IN_PROPER_STATE, 0,
                "ACECancelPreviousEntryActionImpl.performAction(): POS application not in proper substate to perform cancel previous entry."
                + "\n  Application substate is "
                + currentSubstate + ".");
        }

        if (log.isDebugEnabled()) {
            log.debug("ACECancelPrevoiusEntryActionImpl.performAction Ended.");
        }
        return retVal;
    }

     /** sendCancelPreviousEntrySequence
     * This method is used to send and process the key sequence
     * used to cancel the previous entry.
     * @return an int representing the condition detected
     *
     * @throws AEFException
     */
    public int sendCancelPreviousEntrySequence() throws AEFException {

        int    retVal = -1;

        // Create a simple key sequence action used to send the cancel previous key sequence
        args.clear();
        // args is shared state and is cleared so the sequence action gets only this key.
        args.put("SEQUENCE_ID", "cancelPrevious");
        theKeySequenceAction = (AEFAction)actionFactory.makeAction(
           new ActionRequest("SimpleKeySequenceAction", args));

            // Create the set of 'good conditions' to wait-for.
        Condition[] goodConditions = {
          new PropertyEqualsCondition( "POS_DEVICE", 
                                      "subState", Substate.getSubstate("EXPECTING_ITEM"))
     };

        // Create a ConditionLock to process the action and wait for the results.
        theLock = new com.ibm.retail.AEF.thread.ConditionLock();

        // Save off instance number for later use
        theDetector = ((DetectorAccess)SessionContext.getSession()).getLineItemDetector();
        // Stored before the sequence is sent so waitForItem detects only objects produced by this
        // cancel.
        theInstanceNumber = theDetector.getInstanceNumber();

        // Perform the action and wait for the results
        retVal = theLock.performActionAndWait (
            "wait-for-expecting-item-substate",
            theKeySequenceAction,
            goodConditions,
            BadConditionsImpl.getInstance().getBadConditions(),
            getTimeout()
        );

        // if there was an error, call the error handler.
        if (retVal < 0) {
            AEFErrorHandler errorHandler = new AEFErrorHandler("Send Cancel Previous Entry Sequence Error");
            // The handler's result replaces the negative code and decides whether waitForItem
            // runs.
            retVal = errorHandler.handleError(theLock, theKeySequenceAction,
                goodConditions, BadConditionsImpl.getInstance().getBadConditions(), getTimeout(), retVal);
        }
        return retVal;
    }

    /**
     * Waits for a new line item object after the stored instance number using the full timeout;
     * unlike the coupon wait, a timeout is not caught and is passed on to the caller.
     */
    public ArrayList waitForItem() throws AEFException {
        ArrayList retVal = null;
        ObjectDetectorLock objLock = new ObjectDetectorLock();
        retVal = (ArrayList)objLock.waitForNewObject(
            "wait-for-item-array",
            theDetector,
            theInstanceNumber,
            getTimeout());

        return retVal;
    }

}
