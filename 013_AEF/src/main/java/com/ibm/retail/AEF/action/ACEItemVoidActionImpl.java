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
 This class is part of the API implementation of the {@link AEFAction} abstract
      class. It globally uses a session context ID (the sessionID) to identify the
  action in performance traces. Within the class, it further uses an
  internal, simple action request to instantiate the simple action class 
  necessary to perform a part of the requested action. The simple action request
     is an instance of {@link ActionRequest}.
 **/

public class ACEItemVoidActionImpl extends ACEActionImpl {

    static String copyright() {
        return "\n\n(C) Copyright Sample Company 2004. All Rights Reserved.\n\n";
    }

    private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();

    /**
     The embedded {@link AEFAction} instance which is set up in the
     sendItemVoidSequence() method.
     **/
    protected AEFAction theKeySequenceAction;

    protected ItemIdentifier theItemID;
    protected String theQty = null;
    protected String thePrice = null;
    protected String theWeight = null;
    protected String theDealPrice = null;
    protected String theDealQuantity = null;

    /**
     A {@link ConditionLock} object used for synchronizing when the action tries to
     bring the AEF into "expecting item" substate.
     **/
    protected ConditionLock theLock;

    /**
     The line item detector used to wait for the voided item.
     **/
    protected ObjectDetector theDetector;

    /**
     The current instance number that we'll wait past.
     **/
    protected int theInstanceNumber;

    protected String theExpectingItemSubstate;

    protected static Vector theValidSubstates;

    /**
     Constructor for the ACEItemVoidActionImpl. It instantiates its parent's
      {@link ACEActionImpl} class. Then it additionally loads the item Void Action data into
       the instance.

       @param  actionRequest An object of type {@link ActionRequest} that describes
                     the simple AEF client action request to be performed.

       @exception com.ibm.retail.si.util.AEFException if the parent action cannot be created.
     **/
    public ACEItemVoidActionImpl(ActionRequest actionRequest) throws AEFException {
        // The superclass constructor must run first so that args, actionFactory and sessionID
        // exist.
        super(actionRequest);
        // Initialize the valid substates the first time this request is created,
        //  for efficiency.
        if (theValidSubstates == null) {
            // This is the same unsynchronized lazy initialization as the return action. Unlike
            // item return, CHANGE_OR_BAL_DUE is not a valid substate for a void.
            theValidSubstates = new Vector();
            theValidSubstates.addElement(Substate.getSubstate("SELECT_PROCEDURE"));
            theValidSubstates.addElement(Substate.getSubstate("EXPECTING_ITEM"));
            theValidSubstates.addElement(Substate.getSubstate("EXPECTING_TENDER"));
            theValidSubstates.addElement(Substate.getSubstate("TRAINING_MODE"));
        }


        //Get the Item that should be voided

        theItemID = (ItemIdentifier) actionRequest.getArguments();
        // Unlike the return action, the whole argument object is cast to ItemIdentifier, not a map
        // entry keyed "id".
        theQty = theItemID.getQuantity();
        thePrice = theItemID.getPrice();
        theWeight = theItemID.getWeight();
        theDealPrice = theItemID.getDealPrice();
        theDealQuantity = theItemID.getDealQuantity();

        /**
         * Remove non-numeric characters from the price, weight and deal price.
         * Note \D in the regular expression means non-digit.
         */
        if (thePrice != null) thePrice = thePrice.replaceAll("\\D", "");
        // Every non-digit is stripped, so "1.25" becomes "125" and "2.50" becomes "250". An
        // all-symbol value becomes "", which is non-null and still selects its sequence part.
        if (theWeight != null) theWeight = theWeight.replaceAll("\\D", "");
        if (theDealPrice != null) theDealPrice = theDealPrice.replaceAll("\\D", "");

    }

    /**
     Performs the item void by sending the item void key sequence and
     waiting for the item from the POS application. The action
     either succeeds or throws an AEFException.

     @return the item object received from the POS application, or null.

       @exception AEFException if the action cannot be performed.
    **/
    public Object performAction() throws AEFException {
        // The superclass check runs before the substate and the weight/quantity checks below.
        super.performAction();

        Object retVal = null;

        if (log.isDebugEnabled()) {
            log.debug("ACEItemVoidActionImpl.performAction() qty = " + theQty +
                    " price =" + thePrice +
                    " weight =" + theWeight +
                    " dealPrice = " + theDealPrice +
                    " dealQuantity = " + theDealQuantity);
        }

        checkForSpecialSignon();


        // Generate and send the key sequence needed to perform the Item Void.
        //  If the key sequence is successfully sent, then wait for the item
        //  object to be returned to the caller.

        int seqResult = -1;

        // Get my object detector.
        theDetector = ((DetectorAccess) SessionContext.getSession()).getLineItemDetector();

        // First make sure we're in the proper substate to perform Item Void.

        String currentSubstate = getCurrentSubstate();
        // Any substate outside the four listed in the constructor throws -102 before any key is
        // sent.
        if (theValidSubstates.contains(currentSubstate)) {


            // Validate that both a quantity and a weight have not been entered.
            if (((theWeight != null) && (theWeight.length() != 0)) && ((theQty != null) && (theQty.length() != 0)))
                throw new AEFException(AEFConst.INVALID_ARGUMENT, -1250, "ACEItemVoidActionImpl.performAction(): Cannot have both a keyed weight and a keyed quantity.\n");

            // This also captures theInstanceNumber, which waitForItem needs, so the order here
            // matters.
            seqResult = sendItemVoidSequence();

            // And now wait for the item to be sent from the application.
            if (seqResult >= 0)
                retVal = waitForItem();

            if (log.isDebugEnabled()) {
                log.debug("ACEItemVoidActionImpl.performAction Ended.");
            }

            return retVal;

        } else {
            throw new AEFException(AEFConst.APPLICATION_NOT_IN_PROPER_STATE, 0, "ACEItemVoidActionImpl.performAction(): POS application not in proper substate to perform item void.\n  Application substate is " + currentSubstate + ".");

        }
    }

    /**
     Generates and sends a key sequence, one which is built from the
       price or deal price and the quantity or weight of the item, to
       perform an item void action.

       @return int containing error code (if any) from API processing.

     @exception AEFException if the key sequence cannot be sent.
   **/
    public int sendItemVoidSequence() throws AEFException {

        int retVal = -1;
        args.clear();


        // Builds the sequence ID from the parts needed for this item.
        StringBuffer sequenceIdBuf = new StringBuffer();

        // Always Start with void
        sequenceIdBuf.append("void+");

        // First Add the price or dealPrice, then the quantity or weight
        if (thePrice != null) {
            // These tests check only for null, not for empty. An empty price therefore still adds
            // "itemPrice+", unlike the return action. A price always takes precedence over a deal
            // price.
            sequenceIdBuf.append("itemPrice+");
            args.put("%itemPrice.0", thePrice);

        } else if (theDealPrice != null) {
            sequenceIdBuf.append("itemDealPrice+");
            // The deal quantity goes into slot 0 and the deal price into slot 1, in that order.
            args.put("%itemDealPrice.0", theDealQuantity);
            args.put("%itemDealPrice.1", theDealPrice);
        }

        if ((theQty != null) && (theQty.length() != 0)) {
            // A quantity takes precedence over a weight. performAction rejects a request where
            // both are non-empty.
            sequenceIdBuf.append("itemQty+");
            args.put("%itemQty.0", theQty);

        } else if (theWeight != null) {
            sequenceIdBuf.append("itemWeight+");
            args.put("%itemWeight.0", theWeight);
        }


        // The item code is printed between dots so that leading or trailing blanks show up in the
        // log.
        if (log.isDebugEnabled()) {
            log.debug("ACEItemVoidActionImpl.sendItemVoidSequence itemCode = ." +
                    theItemID.getItemCode() + ".");
        }
        // Add item last to the KeySequence, after the price or quantity or dealPrice or weight
        sequenceIdBuf.append("item");

        // Add item code to parameter list
        args.put("%item.0", theItemID.getItemCode());

        // Set the SequenceId
        args.put("SEQUENCE_ID", new String(sequenceIdBuf));


        // Create the simple key sequence action to send the item void
        //  key sequence. The action request contains the sequence ID and
        //  the argument values.

        theKeySequenceAction = (AEFAction) actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", args));

        // Define the condition that we'll wait on: the expecting item substate.

        Condition[] goodConditions = {
            new PropertyEqualsCondition("POS_DEVICE", "subState", Substate.getSubstate("EXPECTING_ITEM"))
        };

        // The lock manages waking up the thread when the POS state is found.
        theLock = new ConditionLock();

        // Since there's an object detector, we need to find out what our current
        //  instance number is.  This makes sure we don't think we're waking up
        //  from the condition when there's actually an old instance that we're
        //  detecting.
        theInstanceNumber = theDetector.getInstanceNumber();

        if (perfTrace.isEnabled(1)) {
            perfTrace.reportTimer(1, sessionID, "voidItem", ">>>Sending item void key sequence to application.");
        }

        // And finally, do the whole shebang!!

        retVal = theLock.performActionAndWait("wait-for-expecting-item-substate", theKeySequenceAction, goodConditions, BadConditionsImpl.getInstance().getBadConditions(), getTimeout());

        // A negative code is passed to the error handler, whose result becomes the return value. A
        // value that is still negative makes performAction skip the wait and return null.
        if (retVal < 0) {
            AEFErrorHandler errorHandler = new AEFErrorHandler("Send Item Void Sequence Error");
            retVal = errorHandler.handleError(theLock, theKeySequenceAction, goodConditions, BadConditionsImpl.getInstance().getBadConditions(), getTimeout(), retVal);
        }

        if (perfTrace.isEnabled(1)) {
            perfTrace.reportTimer(1, sessionID, "voidItem", "<<<Item void key sequence processed by application.");
        }

        return retVal;
    }

    /**
     Waits for the line item detector to report a new item object
     from the POS application.

       @exception AEFException if waiting for the item fails.

     @return the {@link java.util.ArrayList} reported by the line item detector.
     **/
    public ArrayList waitForItem() throws AEFException {

        // Define the variable to hold what gets returned to the caller.

        ArrayList retVal = null;

        // Lock used to wait on the object detector.

        ObjectDetectorLock objLock = new ObjectDetectorLock();

        // *********************************************
        // *** Wait for an item object to be returned.
        // *********************************************
        // Wait until the ACE sends us an Item.

        retVal = (ArrayList) objLock.waitForNewObject("wait-for-item-array", theDetector, theInstanceNumber, getTimeout());

        // Timeouts and failures arrive as AEFException from waitForNewObject.
        return retVal;

    }

    private static Log log = LogFactory.getLog(ACEItemVoidActionImpl.class);

}
