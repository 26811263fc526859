/*
 * Cancels the previous POS entry by keying a sequence into the POS application and then waiting
 * for the resulting line item. The constructor fills a static list of substates in which the
 * action may run. performAction checks the current substate against that list and sends the
 * "cancelPrevious" sequence through a ConditionLock that waits for the EXPECTING_ITEM substate.
 * When that returns 0, it waits on the line item detector for a new object.
 * sendCancelPreviousEntrySequence stores the detector and its instance number in fields that
 * waitForItem reads afterwards, so the two must run in that order.
 */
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

public class SACancelPreviousEntryActionImpl extends SAActionImpl {

    static String copyright () {
        return "\n\n(C) Copyright Sample Retail Systems 2004. All Rights Reserved.\n\n";
    }

    /** Constructor for type SACancelPreviousEntryActionImpl */
    public SACancelPreviousEntryActionImpl( ActionRequest request ) throws AEFException {
        super( request );
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("+Enter SACancelPreviousEntryActionImpl.SACancelPreviousEntryActionImpl().");
            log.trace(tempAEFMessage);
        }
        // The list is static, so only the first instance built fills it; every later instance
        // reuses the same two substates.
        if (theValidSubstates == null) {
            theValidSubstates = new Vector();
            theValidSubstates.addElement(Substate.getSubstate("EXPECTING_ITEM"));
            theValidSubstates.addElement(Substate.getSubstate("CHANGE_OR_BAL_DUE"));
        }
        if (log.isTraceEnabled()) {
              tempAEFMessage.setMessage("-Exit SACancelPreviousEntryActionImpl.SACancelPreviousEntryActionImpl().");
              log.trace(tempAEFMessage);
        }

    }

    public Object performAction() throws AEFException {
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("+Enter SACancelPreviousEntryActionImpl.performAction().");
            log.trace(tempAEFMessage);
        }
        // The base class work runs before the substate check, so it happens even when the substate
        // is then rejected.
        super.performAction();
        Object retVal = null;
        int seqResult = -1;
        String currentSubstate = getCurrentSubstate();
        // Only EXPECTING_ITEM and CHANGE_OR_BAL_DUE pass; any other substate falls through to the
        // exception below.
        if (theValidSubstates.contains(currentSubstate)) {
            seqResult = sendCancelPreviousEntrySequence();
            // Only an exact 0 leads to the wait. Any other result, negative or positive, skips it
            // and the method returns null.
            if (seqResult == 0) {
                retVal = waitForItem();
            }
            if (log.isTraceEnabled()) {
                tempAEFMessage.setMessage("-Exit SACancelPreviousEntryActionImpl.performAction().");
                log.trace(tempAEFMessage);
            }
            return retVal;
        }
        String tempString = "SACancelPreviousEntryActionImpl.performAction(): " +
                            "POS application not in proper substate to perform cancel previous entry.\n" +
                            "  Application substate is " + currentSubstate + ".";
        // The exception carries APPLICATION_NOT_IN_PROPER_STATE and the substate that was read,
        // and it is logged before it is thrown.
        AEFException tempAEFException = new AEFException(AEFConst.APPLICATION_NOT_IN_PROPER_STATE,
                                                         0, 
                                                         tempString);

        tempAEFMessage.setMessage(tempString);
        log.error(tempString, tempAEFException);
        throw tempAEFException;
    }

    public int sendCancelPreviousEntrySequence() throws AEFException {
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("+Enter and -Exit " +
                "SACancelPreviousEntryActionImpl.sendCancelPreviousEntrySequence().");
            log.trace(tempAEFMessage);
        }
        int retVal = -1;
        // args is instance state reused across requests, so it is cleared first so that only
        // SEQUENCE_ID goes into this request.
        args.clear();
        args.put("SEQUENCE_ID", "cancelPrevious");
        // The cancel is sent by a separate SimpleKeySequenceAction made by the shared action
        // factory and selected by SEQUENCE_ID.
        theKeySequenceAction = (AEFAction) AEFActionImpl.actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", args));
        // We are returning to the item wait substate.
        Condition[] goodConditions = {new PropertyEqualsCondition("POS_DEVICE", "subState", Substate.getSubstate("EXPECTING_ITEM"))};
        theLock = new ConditionLock();
            // Get the line item detector and its instance number.
            theDetector = ((DetectorAccess) SessionContext.getSession()).getLineItemDetector();
            // The instance number is taken before the sequence is sent, so waitForItem can wait
            // for an object that appears after this point.
            theInstanceNumber = theDetector.getInstanceNumber();
        // Runs the key sequence and waits up to getTimeout() for the good condition or any of the
        // shared bad conditions.
        retVal = theLock.performActionAndWait("wait-for-expecting-item-substate",
                                              theKeySequenceAction, goodConditions,
                                              BadConditionsImpl.getInstance().getBadConditions(),
                                              getTimeout());
        if (retVal < 0) {
            // theLock returned an error or exception code. Send to error handler.
            AEFErrorHandler errorHandler = new AEFErrorHandler("Send Cancel Previous Entry Sequence Error");
            // The handler gets the same lock, action, conditions and the failing code. Its return
            // value replaces retVal, so the caller sees the handler's result and not the original
            // code.
            retVal = errorHandler.handleError(theLock, theKeySequenceAction, goodConditions,
                                              BadConditionsImpl.getInstance().getBadConditions(),
                                              getTimeout(), retVal);
        }
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("-Exit SACancelPreviousEntryActionImpl.sendCancelPreviousEntrySequence().");
            log.trace(tempAEFMessage);
        }
        return retVal;
    }

    public ArrayList waitForItem() throws AEFException {
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("+Enter SACancelPreviousEntryActionImpl.waitForItem().");
            log.trace(tempAEFMessage);
        }
        ArrayList retVal = null;
        ObjectDetectorLock objLock = new ObjectDetectorLock();

        // Depends on theDetector and theInstanceNumber set by sendCancelPreviousEntrySequence. The
        // detector's new object is cast to ArrayList.
        retVal = (ArrayList) objLock.waitForNewObject("wait-for-item-array", theDetector, theInstanceNumber, getTimeout());

        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("-Exit SACancelPreviousEntryActionImpl.waitForItem().");
            log.trace(tempAEFMessage);
        }
        return retVal;
    }
    // ConditionLock to use for waiting on sendCancelPreviousEntrySequence().
    protected ConditionLock theLock;
    // Line item detector to use for waiting on waitForItem().
    protected ObjectDetector theDetector;
    // The instance number from the detector.
    protected int theInstanceNumber;
    // The key sequence action to use for sending the cancel previous
    // entry.
    protected AEFAction theKeySequenceAction;
    /**
     * Holds the substate strings in which performAction may run. It is shared by all instances and
     * filled by the first constructor call.
     */
    protected static Vector theValidSubstates;

    private static Log log = LogFactory.getLog(
        com.ibm.retail.AEF.action.SACancelPreviousEntryActionImpl.class);

}
