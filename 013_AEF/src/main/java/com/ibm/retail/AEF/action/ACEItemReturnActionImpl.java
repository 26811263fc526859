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
public class ACEItemReturnActionImpl extends ACEActionImpl {

    static String copyright() {
        return "\n\n(C) Copyright Sample Company 2004. All Rights Reserved.\n\n";
    }

    private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();

    /**
     The embedded {@link AEFAction} instance which is set up in the sendItemReturnSequence()
     method and is used by performAction of the class.
     **/
    protected AEFAction theKeySequenceAction;

    /**
     The identifier of the item being returned.  It contains
     either the item ID, the UPC, or the SKU, along with the type of the code
     and the price or return price.
     **/
    protected ItemIdentifier theItemID;

    /**
     A {@link ConditionLock} object used for synchronizing when the action tries to
     bring the AEF into "expecting item" substate.
     **/
    protected ConditionLock theLock;

    /**
     The line item detector used to wait for the returned item.
     **/
    protected ObjectDetector theDetector;

    /**
     The current instance number that we'll wait past.
     **/
    protected int theInstanceNumber;

    /**
     A Vector containing the valid substates in which it is possible to
     perform an item return. This is lazily initialized when needed.
     **/
    protected static Vector theValidSubstates;

    /**
     Constructor for the ACEItemReturnActionImpl. It instantiates its parent's
     {@link ACEActionImpl} class. Then it additionally loads the item Return Action data into
     the instance.

     @param actionRequest An object of type {@link ActionRequest} that describes
     the simple AEF client action request to be performed.

     @exception com.ibm.retail.si.util.AEFException if the parent action cannot be created.
     **/

    public ACEItemReturnActionImpl(ActionRequest actionRequest) throws AEFException {
        // The superclass constructor runs first so that args, actionFactory and sessionID are
        // ready before any of this class's methods use them.
        super(actionRequest);

        // Initialize the valid substates the first time this request is created,
        //  for efficiency.
        if (theValidSubstates == null) {
            // The list is static and shared by every instance. The null check has no
            // synchronization, so two constructors running at once may each build and assign a
            // list; both lists hold the same five entries.
            theValidSubstates = new Vector();
            // These entries are the values returned by Substate.getSubstate, and performAction
            // compares the application's current substate string against them with contains(),
            // which uses equals().
            theValidSubstates.addElement(Substate.getSubstate("SELECT_PROCEDURE"));
            theValidSubstates.addElement(Substate.getSubstate("EXPECTING_ITEM"));
            theValidSubstates.addElement(Substate.getSubstate("EXPECTING_TENDER"));
            theValidSubstates.addElement(Substate.getSubstate("CHANGE_OR_BAL_DUE"));
            theValidSubstates.addElement(Substate.getSubstate("TRAINING_MODE"));
        }

        // Set the item to be returned.
        theItemID = (ItemIdentifier) actionRequest.getArguments().get("id");

    }

    /**
     Performs the item return by sending the item return key sequence and
     waiting for the item from the POS application. The action
     either succeeds or throws an AEFException.

     @return the item object received from the POS application, or null.

     @exception AEFException if the action cannot be performed.
     **/
    public Object performAction() throws AEFException {

        Object retVal = null;

        if (log.isDebugEnabled()) {
            log.debug("ACEItemReturnActionImpl.performAction Started.");
        }

        checkForSpecialSignon();


        // Generate and send the key sequence needed to perform the Item Return.
        //  If the key sequence is successfully sent, then wait for an entry
        //  object to be returned, which will be returned to the caller as
        //  the return object.

        int seqResult = -1;

        // Get my object detector.
        theDetector = ((DetectorAccess) SessionContext.getSession()).getLineItemDetector();

        // First make sure we're in the proper substate to perform Item Return.

        String currentSubstate = getCurrentSubstate();
        // Any substate outside these five is rejected before any key is sent, so the POS
        // application never receives a partial return sequence.
        if (theValidSubstates.contains(currentSubstate)) {
            // Validate that both a quantity and a weight have not been entered.
            String aQty = theItemID.getQuantity();
            String aWeight = theItemID.getWeight();
            // A value counts as keyed only if it is non-null and non-empty. A quantity of "2"
            // together with a weight of "1.5" is rejected here with -111/-1250, and nothing is
            // sent.
            if (((aWeight != null) && (aWeight.length() != 0)) && ((aQty != null) && (aQty.length() != 0))) {
                throw new AEFException(AEFConst.INVALID_ARGUMENT, -1250, "ACEItemReturnActionImpl.performAction(): Cannot have both a keyed weight and a keyed quantity.\n");

            }
            // This step also records theInstanceNumber. waitForItem relies on that number, so the
            // sequence must run before the wait.
            seqResult = sendItemReturnSequence();

            // And now wait for the item to be sent from the application.
            if (seqResult >= 0) {
                // A negative result means the error handler could not recover. The method then
                // returns null rather than throwing, so callers must handle a null result.
                retVal = waitForItem();
            }

            if (log.isDebugEnabled()) {
                log.debug("ACEItemReturnActionImpl.performAction Ended.");
            }

            return retVal;

        } else {
            throw new AEFException(AEFConst.APPLICATION_NOT_IN_PROPER_STATE, 0, "ACEItemReturnActionImpl.performAction(): POS application not in proper substate to perform item return.\n  Application substate is " + currentSubstate + ".");
        }
    }

    /**
     Generates and sends a key sequence, one which is identified by the
     price, quantity and weight given with the item, to perform an item return
     action.

     @return int containing error code (if any) from API processing.

     @exception AEFException if the key sequence cannot be sent.
     **/
    public int sendItemReturnSequence() throws AEFException {
        // The returned code type is discarded; only the item code itself is sent.
        theItemID.getItemCodeType();
        int retVal = -1;
        // args is inherited and reused across calls, so it is cleared first. Otherwise a %2 left
        // over from an earlier priced return would leak into this request.
        args.clear();

        // Arguments for quantity, weight and price.
        String aPrice = theItemID.getPrice();
        String aQty = theItemID.getQuantity();
        String aWeight = theItemID.getWeight();

        // Add item code to parameter list
        args.put("%0", theItemID.getItemCode());

        // If there is a price entered, send a key sequence that enters the
        // price, together with a weight or quantity if one was keyed.
        if ((aPrice != null) && (aPrice.length() != 0)) {
            // When a price is present it is always %1, and a weight or quantity moves to %2.
            // Without a price, the weight or quantity is %1.
            args.put("%1", aPrice);
            // If we have, in addition to a price, a keyed weight, then
            //  pass that onto the sequence ID we're about to build.
            if ((aWeight != null) && (aWeight.length() != 0)) {
                // Weight is tested before quantity here. performAction has already rejected
                // requests that carry both.
                args.put("%2", aWeight);
                args.put("SEQUENCE_ID", "itemReturnPriceWeight");
            }
            // If we have, in addition to a price, a keyed quantity, then
            // pass that onto the sequence ID we're about to build.
            else if ((aQty != null) && (aQty.length() != 0)) {
                args.put("%2", aQty);
                args.put("SEQUENCE_ID", "itemReturnPriceQty");
            }
            // Otherwise, just use the item code and price without a
            //  weight or quantity.
            else {
                args.put("SEQUENCE_ID", "itemReturnPrice");

            }
        }
        // If we have no price but a keyed quantity, then
        // pass that onto the sequence ID we're about to build.
        else if ((aQty != null) && (aQty.length() != 0)) {
            args.put("%1", aQty);
            args.put("SEQUENCE_ID", "itemReturnQty");
        }
        // Otherwise, if we have a keyed weight, pass that onto the sequence ID
        //  we're about to build.
        else if ((aWeight != null) && (aWeight.length() != 0)) {
            args.put("%1", aWeight);
            args.put("SEQUENCE_ID", "itemReturnWeight");
        }
        // Otherwise, just use the item code without a weight or quantity.
        else {
            args.put("SEQUENCE_ID", "itemReturn");

        }

        // Create the simple key sequence action to send the item return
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
            perfTrace.reportTimer(1, sessionID, "returnItem", ">>>Sending item return key sequence to application.");
        }

        // And finally, do the whole shebang!!
        retVal = theLock.performActionAndWait("wait-for-expecting-item-substate", theKeySequenceAction, goodConditions, BadConditionsImpl.getInstance().getBadConditions(), getTimeout());

        if (retVal < 0) {
            AEFErrorHandler errorHandler = new AEFErrorHandler("Send Item Return Sequence Error");
            // The handler receives the same lock, action and conditions so it can retry or
            // recover. Its result replaces the original negative code.
            retVal = errorHandler.handleError(theLock, theKeySequenceAction, goodConditions, BadConditionsImpl.getInstance().getBadConditions(), getTimeout(), retVal);
        }

        if (perfTrace.isEnabled(1)) {
            perfTrace.reportTimer(1, sessionID, "returnItem", "<<<Item return key sequence processed by application.");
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

        // This returns null only if the lock returns null. Timeouts and failures surface as
        // AEFException from waitForNewObject.
        return retVal;
    }

    private static Log log = LogFactory.getLog(ACEItemReturnActionImpl.class);

}
