/*
 * Voids a line item in the sale application. It turns the request's item identifier into a
 * keystroke sequence, sends it, and returns what the line item detector reports next. The
 * constructor copies quantity, price, weight and deal fields out of the ItemIdentifier and keeps
 * only the digits in the price-type fields and weight. performAction checks the current substate
 * against a shared static list, fetches the session's line item detector, then calls
 * sendItemVoidSequence followed by waitForItem. Those two share the detector and the instance
 * number recorded before the keys go out, so they must run in that order after the detector is
 * set.
 */
package com.ibm.retail.AEF.action;

import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.DetectorAccess;
import com.ibm.retail.AEF.automation.ItemIdentifier;
import com.ibm.retail.AEF.automation.ObjectDetector;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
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
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** 
 * Implements the interface defined by <code>AEFAction</code> to perform actions
 * related to voiding an item in the sale application.
 */

public class SAItemVoidActionImpl extends SAActionImpl {

    /**
     *
     * Constructs a <code>SAItemVoidActionImpl</code> object using the given
     * <code>ActionRequest</code> object.
     *
     * @param request the <code>ActionRequest</code> object used to construct
     *        this <code>SAItemVoidActionImpl</code> object
     */

    public SAItemVoidActionImpl(ActionRequest request) throws AEFException {
        super(request);

        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("+Enter SAItemVoidActionImpl.SAItemVoidActionImpl().");
            log.trace(tempAEFMessage);
        }

        // The substate list is static, so only the first instance builds it and every later
        // instance of this class reuses the same Vector; performAction later tests the current
        // substate against it with contains.
        if (validSubstates == null) {
            validSubstates = new Vector();
            validSubstates.addElement(Substate.getSubstate("SELECT_PROCEDURE"));
            validSubstates.addElement(Substate.getSubstate("EXPECTING_ITEM"));
            validSubstates.addElement(Substate.getSubstate("TRANS_TOTALLED"));
            validSubstates.addElement(Substate.getSubstate("CHANGE_OR_BAL_DUE"));
            validSubstates.addElement(Substate.getSubstate("TRAINING_MODE"));
        }

        // The request arguments must be an ItemIdentifier; another type fails this cast, and null
        // arguments fail on the next line, before any item field is set.
        itemID = (ItemIdentifier)request.getArguments();

        qty = itemID.getQuantity();
        price = itemID.getPrice();
        weight = itemID.getWeight();
        dealPrice = itemID.getDealPrice();
        dealQuantity = itemID.getDealQuantity();

        // strip out non-numeric characters from price & weight
        if (price != null) {
            // Keeps digits only, so a price of "$1.99" becomes "199" and "1,234.50" becomes
            // "123450"; a value with no digits becomes the empty string, which is still non-null
            // and is still sent.
            price = price.replaceAll("\\D", "");    // \D = non digit
        }
        if (weight != null) {
            // Weight follows the same rule, so "2.5 lb" becomes "25"; quantity and dealQuantity
            // are left exactly as given.
            weight = weight.replaceAll("\\D", "");
        }
        if (dealPrice != null) {
            dealPrice = dealPrice.replaceAll("\\D", "");
        }

        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("-Exit SAItemVoidActionImpl.SAItemVoidActionImpl().");
            log.trace(tempAEFMessage);
        }
    }


    /**
     *
     * Performs this action.
     *
     * @return an <code>Object</code> for which the <code>toString()</code>
     *      method should provide all of the data returned by this action
     *
     */

    public Object performAction() throws AEFException {
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("+Enter SAItemVoidActionImpl.performAction().");
            log.trace(tempAEFMessage);
        }
        super.performAction();

        Object retVal = null;

        if (log.isDebugEnabled()) {
            tempAEFMessage.setMessage("SAItemVoidActionImpl.performAction() qty = " + qty + " price =" + price +
                    " weight =" + weight + " dealPrice = " + dealPrice + " dealQuantity = " + dealQuantity);
            log.debug(tempAEFMessage);
        }

        checkForSpecialSignon();

        // initialize the variable which stores the status returned from each POS interaction
        int seqResult = -1;

        // The detector must be set before sendItemVoidSequence, which reads its instance number,
        // and before waitForItem, which waits on it.
        detector = ((DetectorAccess)SessionContext.getSession()).getLineItemDetector();

        String currentSubstate = getCurrentSubstate();
        // Only the substates listed in the constructor allow the void; any other substate goes to
        // the else branch and throws APPLICATION_NOT_IN_PROPER_STATE.
        if (validSubstates.contains(currentSubstate)) {
            seqResult = sendItemVoidSequence();

            // A negative status from the key sequence, even after the error handler has run, skips
            // the wait, so the method returns null instead of the detector's list.
            if (seqResult >= 0) {
                retVal = waitForItem();
            }

            if (log.isTraceEnabled()) {
                tempAEFMessage.setMessage("-Exit SAItemVoidActionImpl.performAction().");
                log.trace(tempAEFMessage);
            }

            return retVal;
        } else {
            String tempString = "SAItemVoidActionImpl.performAction(): POS application not in proper substate to perform item void." +
                    "\n  Application substate is " + currentSubstate + ".";
            AEFException tempException = new AEFException(
                    AEFConst.APPLICATION_NOT_IN_PROPER_STATE, 0, tempString);
            tempAEFMessage.setMessage(tempString);
            log.error(tempAEFMessage, tempException);
            throw tempException;
        }
    }

    /** Sends the low-level keystrokes used to perform the item void.*/

    public int sendItemVoidSequence() throws AEFException {

        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("+Enter SAItemVoidActionImpl.sendItemVoidSequence().");
            log.trace(tempAEFMessage);
        }

        String itemCodeType = itemID.getItemCodeType();
        int retVal = -1;
        // args is cleared first so that keys left from an earlier sequence built by this action do
        // not carry into this one.
        args.clear();


        StringBuffer sequenceIdBuf = new StringBuffer();
        sequenceIdBuf.append("void+");

        // Price wins over deal price: when both are set, only %itemPrice.0 is added. The deal
        // branch puts dealQuantity in slot 0 and dealPrice in slot 1.
        if (price != null) {
            sequenceIdBuf.append("itemPrice+");
            args.put("%itemPrice.0", price);
        } else if (dealPrice != null) {
            sequenceIdBuf.append("itemDealPrice+");
            args.put("%itemDealPrice.0", dealQuantity);
            args.put("%itemDealPrice.1", dealPrice);
        }

        // A non-empty quantity wins over weight, and an empty quantity string falls through to
        // weight when weight is set. Example: price "199", qty "2" and a scanned code give
        // SEQUENCE_ID "void+itemPrice+itemQty+itemScanned".
        if ((qty != null) && (qty.length() != 0)) {
            sequenceIdBuf.append("itemQty+");
            args.put("%itemQty.0", qty);
        } else if (weight != null) {
            sequenceIdBuf.append("itemWeight+");
            args.put("%itemWeight.0", weight);
        }

        if (log.isDebugEnabled()) {
            tempAEFMessage.setMessage("SAItemEntryActionImpl.sendItemEntrySequence itemCode = ." + itemID.getItemCode() + ".");
            log.debug(tempAEFMessage);
        }

        // Check if item was keyed or scanned
        if (itemCodeType != null && (itemCodeType.equals("scanned") || itemCodeType.equals("keyedLabel"))) {
            sequenceIdBuf.append("itemScanned");
            args.put("%itemScanned.0", itemID.getItemCode());
            args.put("SEQUENCE_ID", new String(sequenceIdBuf));
            if (log.isDebugEnabled()) {
                tempAEFMessage.setMessage("SAItemEntryActionImpl.sendItemEntrySequence - keyed or scanned barcode ");
                log.debug(tempAEFMessage);
            }
        } else {
            sequenceIdBuf.append("item");
            args.put("%item.0", itemID.getItemCode());
            args.put("SEQUENCE_ID", new String(sequenceIdBuf));
        }

        // The key sequence action is only built here; performActionAndWait below runs it and then
        // waits for the result.
        theKeySequenceAction = (AEFAction)actionFactory.makeAction(
                new ActionRequest("SimpleKeySequenceAction", args));

        // then check for the status and retry if necessary
        Condition[] goodConditions = {
            new PropertyEqualsCondition("POS_DEVICE", "subState", Substate.getSubstate("EXPECTING_ITEM"))
        };

        // wait for the update
        lock = new ConditionLock();
        // The instance number is read before the keys are sent, so the value later handed to
        // waitForItem reflects the detector as it stood before the void.
        instanceNumber = detector.getInstanceNumber();
        if (perfTrace.isEnabled(1))
            perfTrace.reportTimer(1, sessionID, "voidItem", ">>>Sending item void key sequence to application.");
        // Waits for the POS device to report the EXPECTING_ITEM substate, watching the shared bad
        // conditions, with getTimeout() as the limit; the returned status decides the rest.
        retVal = lock.performActionAndWait("wait-for-expecting-item-substate",
                theKeySequenceAction, goodConditions,
                BadConditionsImpl.getInstance().getBadConditions(), getTimeout());

        // On a negative status the error handler is given the same lock, action and conditions,
        // and its return value replaces the status, so the caller sees only the handler's outcome.
        if (retVal < 0) {
            AEFErrorHandler errorHandler = new AEFErrorHandler("Send Item Void Sequence Error");
            retVal = errorHandler.handleError(lock,
                    theKeySequenceAction,
                    goodConditions,
                    BadConditionsImpl.getInstance().getBadConditions(),
                    getTimeout(), retVal);
        }
        if (perfTrace.isEnabled(1))
            perfTrace.reportTimer(1, sessionID, "voidItem", "<<<Item void key sequence processed by application.");

        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("-Exit SAItemVoidActionImpl.sendItemVoidSequence().");
            log.trace(tempAEFMessage);
        }

        return(retVal);
    }

    /**
     * Waits for the line item detector to report a new object and returns it.
     */

    public ArrayList waitForItem() throws AEFException {
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("+Enter SAItemVoidActionImpl.waitForItem().");
            log.trace(tempAEFMessage);
        }

        ArrayList retVal = null;

        // wait for a new area object
        ObjectDetectorLock objLock = new ObjectDetectorLock();
        // Uses the detector and instanceNumber left by performAction and sendItemVoidSequence; the
        // result is cast to ArrayList, so the detector's new object must be a list.
        retVal = (ArrayList)objLock.waitForNewObject("wait-for-item-array",
                detector, instanceNumber, getTimeout());

        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("-Exit SAItemVoidActionImpl.waitForItem().");
            log.trace(tempAEFMessage);
        }
        return(retVal);
    }

    protected String qty = null;
    protected String price = null;
    protected String weight = null;
    protected String dealPrice = null;
    protected String dealQuantity = null;
    protected AEFAction theKeySequenceAction;
    protected ConditionLock lock;
    protected ObjectDetector detector;
    /**
     * Detector instance number captured in sendItemVoidSequence and read by waitForItem.
     */
    protected int instanceNumber;
    protected String expectingItemSubstate;
    protected ItemIdentifier itemID;

    /**
     * Shared by all instances and filled only by the first constructor call.
     */
    protected static Vector validSubstates;
    private static Log log = LogFactory.getLog(SAItemVoidActionImpl.class);
    private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();
}
