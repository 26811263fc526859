/*
 * Adds a loyalty customer to the current POS sales transaction by keying the customer id into the
 * POS application and waiting for the customer detector to report a new Customer. The constructor
 * fills a static list of allowed substates once and copies the id and id type from the request's
 * LoyaltyIdentifier. performAction rejects the alternate type and checks the substate. If a
 * transaction in EXPECTING_ITEM already has a customer and items, it sends the total sequence
 * first. It then sends the customer sequence through a ConditionLock, and on a non-negative result
 * it waits on the customer entry detector. performAction sets theDetector and
 * sendCustomerEntrySequence sets theInstanceNumber before waitForCustomer reads both.
 */
package com.ibm.retail.AEF.action;

import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.Customer;
import com.ibm.retail.AEF.automation.DetectorAccess;
import com.ibm.retail.AEF.automation.LoyaltyIdentifier;
import com.ibm.retail.AEF.automation.ObjectDetector;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
import com.ibm.retail.AEF.automation.SalesTransaction;
import com.ibm.retail.AEF.automation.Substate;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.AEF.thread.ObjectDetectorLock;
import com.ibm.retail.AEF.util.AEFErrorHandler;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.AEF.util.BadConditionsImpl;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SACustomerEntryActionImpl extends SAActionImpl {

    static String copyright () {
        return "\n\n(C) Copyright Sample Retail Systems 2004. All Rights Reserved.\n\n";
    }

    /**
     * Shared tracer. Level-1 timers mark when the id sequence is sent and when the customer has
     * been seen.
     */
    static private AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();
    /**
     * Constructor for type SACustomerEntryActionImpl
     */
    public SACustomerEntryActionImpl( ActionRequest request ) throws AEFException {
        super( request );
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("+Enter SACustomerEntryActionImpl.SACustomerEntryActionImpl().");
            log.trace(tempAEFMessage);
        }
        // Built only by the first instance constructed. It accepts five substates, and every later
        // instance shares the same list.
        if (theValidSubstates == null) {
            theValidSubstates = new Vector();
            theValidSubstates.addElement(Substate.getSubstate("SELECT_PROCEDURE"));
            theValidSubstates.addElement(Substate.getSubstate("EXPECTING_ITEM"));
            theValidSubstates.addElement(Substate.getSubstate("TRANS_TOTALLED"));
            theValidSubstates.addElement(Substate.getSubstate("CHANGE_OR_BAL_DUE"));
            theValidSubstates.addElement(Substate.getSubstate("TRAINING_MODE"));
        }
        // Get the customer id and id type from the arguments.
        LoyaltyIdentifier loyaltyId = (LoyaltyIdentifier)request.getArguments();
        // The request arguments must be a LoyaltyIdentifier; any other type fails the cast here,
        // at construction time.
        theCustomerId = loyaltyId.getID();
        theIDType = loyaltyId.getType();
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("-Exit SACustomerEntryActionImpl.SACustomerEntryActionImpl().");
            log.trace(tempAEFMessage);
        }
    }

    public Object performAction()
        throws AEFException   {
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("+Enter SACustomerEntryActionImpl.performAction().");
            log.trace(tempAEFMessage);
        }
        // The check ignores case, so "ALTERNATE" is refused as well. It runs before the base class
        // work and before the substate check, and it needs theIDType to be non-null.
        if (theIDType.equalsIgnoreCase("alternate")) {
            String tempString = "SACustomerEntryActionImpl.performAction(): Base EM does not support alternate loyalty ids.";
            AEFException tempException = new AEFException(AEFConst.UNSUPPORTED_OPERATION,
                                             0, tempString);
            tempAEFMessage.setMessage(tempString);
            log.error(tempAEFMessage, tempException);
            throw tempException; 
        }
        super.performAction();
        Object retVal = null;
        // The substate is read only after checkForSpecialSignon returns.
        checkForSpecialSignon();
        int seqResult = -1;
        String currentSubstate = getCurrentSubstate();
        AEFSession session = SessionContext.getSession();
        // Get the customer id detector.
        theDetector = ((DetectorAccess) session).getCustomerEntryDetector();
        if (theValidSubstates.contains(currentSubstate)) {
            try {
                // A RemoteException from this lookup is logged and swallowed below. The customer
                // sequence is then still sent, without the total step.
                SalesTransaction trans = (SalesTransaction) ((session.getPOSAutomationProvider()).getTransaction());
                if (log.isDebugEnabled()) {
                    tempAEFMessage.setMessage("Current state = EXPECTING_ITEM" + (currentSubstate.equals(Substate.getSubstate("EXPECTING_ITEM"))));
                    log.debug(tempAEFMessage);
                    tempAEFMessage.setMessage("Customer = " +trans.getCustomer());
                    log.debug(tempAEFMessage);
                    tempAEFMessage.setMessage("Trans has items = " +trans.hasItems());
                    log.debug(tempAEFMessage);
                }
                // A customer is already on a transaction with items: total it first.
                if (currentSubstate.equals(Substate.getSubstate("EXPECTING_ITEM")) && null != trans.getCustomer() && trans.hasItems()==true) {
                // This result is overwritten by the customer sequence result below, so a failed
                // total stops the entry only if it throws.
                seqResult = sendTotalSequence();
            }
            }catch ( RemoteException re ) {
                    tempAEFMessage.setMessage("There was a remote exception thrown in performAction of SACustomerEntryActionImpl.");
                    log.error(tempAEFMessage, re);
            }
            seqResult = sendCustomerEntrySequence();
            if (log.isDebugEnabled()) {
                tempAEFMessage.setMessage("SACustomerEntryActionImpl.performAction seqResult = " +seqResult);
                log.debug(tempAEFMessage);
            }
            // Any non-negative result, not only 0, leads to waiting for the customer; a negative
            // result returns null.
            if (seqResult >= 0) {
                retVal = waitForCustomer();
            }
            if (log.isTraceEnabled()) {
                tempAEFMessage.setMessage("-Exit SACustomerEntryActionImpl.performAction().");
                log.trace(tempAEFMessage);
            }
            return retVal;
        }
        String tempString = "SACustomerEntryActionImpl.performAction(): " +
                            "POS application not in proper state to perform customer entry.\n" +
                            " Application substate is " + currentSubstate + ".";
        AEFException tempException = new AEFException(AEFConst.APPLICATION_NOT_IN_PROPER_STATE,
                                                      0, tempString);
        tempAEFMessage.setMessage(tempString);
        log.error(tempAEFMessage, tempException);
        throw tempException;
    }

    public int sendCustomerEntrySequence() throws AEFException {
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("+Enter SACustomerEntryActionImpl.sendCustomerEntrySequence().");
            log.trace(tempAEFMessage);
        }
        int retVal = -1;
        boolean nonZeroString = false;
        // Check to see if the id number is valid.
        for (int i = 0; i < theCustomerId.length(); ++i) {
            if (theCustomerId.charAt(i) != '0') {
                nonZeroString = true;
            }
        }
        // If the id is a string of zeros send an error message.
        if (!nonZeroString) {
            String tempString = "SACustomerEntryActionImpl.sendCustomerEntrySequence(): " +
                                "Invalid argument " + theCustomerId + ".";
            AEFException tempException = new AEFException(AEFConst.INVALID_ARGUMENT,
                                         -1265, tempString);
            tempAEFMessage.setMessage(tempString);
            log.error(tempAEFMessage,tempException);
            throw tempException;
        }
        args.clear();
        // The id travels under key "%0" alongside SEQUENCE_ID in the same request map, which was
        // cleared first.
        args.put("%0", theCustomerId);
        // If the ID type is an alternate loyalty ID, then use alternateCustomer
        //  sequence instead of customer sequence.
        if (theIDType != null && theIDType.equals("alternate")) {
              args.put("SEQUENCE_ID", "alternateCustomer");
        } else {
              args.put("SEQUENCE_ID", "customer");
        }
        theKeySequenceAction = (AEFAction) AEFActionImpl.actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", args));
        // Any one of three substates counts as success: EXPECTING_ITEM, SELECT_PROCEDURE or
        // CHANGE_OR_BAL_DUE.
        Condition[] goodConditions = {new PropertyEqualsCondition("POS_DEVICE", "subState", Substate.getSubstate("EXPECTING_ITEM")),
                                      new PropertyEqualsCondition("POS_DEVICE", "subState", Substate.getSubstate("SELECT_PROCEDURE")),
                                      new PropertyEqualsCondition("POS_DEVICE", "subState", Substate.getSubstate("CHANGE_OR_BAL_DUE"))};
        theLock = new ConditionLock();
        // Read before the sequence is sent, so waitForCustomer waits for a customer object newer
        // than this point; theDetector must already be set by performAction.
        theInstanceNumber = theDetector.getInstanceNumber();
        // Send key sequence.
        if ( perfTrace.isEnabled(1) ){
                 perfTrace.reportTimer(1,
                                       sessionID,
                                       "addCustomer", ">>>Sending customer id key sequence to application.");
        }
        // Runs the key sequence and waits up to getTimeout() for one good condition or any of the
        // shared bad conditions. A negative value is an error or exception code.
        retVal = theLock.performActionAndWait("wait-for-expecting-item-substate",
                                              theKeySequenceAction, goodConditions,
                                              BadConditionsImpl.getInstance().getBadConditions(),
                                              getTimeout());
        if (retVal < 0) {
            // theLock returned an error or exception code. Send to error handler.
            AEFErrorHandler errorHandler = new AEFErrorHandler("Send Customer Entry Sequence Error");
            // The handler's return value replaces the lock's code, and the caller tests that value
            // for the wait step.
            retVal = errorHandler.handleError(theLock, theKeySequenceAction, goodConditions,
                                              BadConditionsImpl.getInstance().getBadConditions(),
                                              getTimeout(), retVal);
        }
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("-Exit SACustomerEntryActionImpl.sendCustomerEntrySequence().");
            log.trace(tempAEFMessage);
        }
        return retVal;
    }
    /**
     * This method provides the total key sequence
     * @exception AEFException.
     * @return int.
     *
     */
    public int sendTotalSequence() throws AEFException {
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("+Enter SACustomerEntryActionImpl.sendTotalSequence().");
            log.trace(tempAEFMessage);
        }
        int retVal = -1;
        // Clearing args first keeps the customer id and its "%0" key out of the total request.
        args.clear();
        args.put("SEQUENCE_ID", "total");
        theKeySequenceAction = (AEFAction) AEFActionImpl.actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", args));
        // Succeeds only when the application reaches TRANS_TOTALLED.
        Condition[] goodConditions = {new PropertyEqualsCondition("POS_DEVICE", "subState", Substate.getSubstate("TRANS_TOTALLED")) };
        theLock = new ConditionLock();
        // Send key sequence.
        if ( perfTrace.isEnabled(1) ){
                 perfTrace.reportTimer(1,
                                       sessionID,
                                       "addCustomer", ">>>Sending customer id key sequence to application.");
        }
        // Uses the same timeout and shared bad conditions as the customer sequence; a negative
        // result goes to the error handler below.
        retVal = theLock.performActionAndWait("wait-for-trans-totalled-substate",
                                              theKeySequenceAction, goodConditions,
                                              BadConditionsImpl.getInstance().getBadConditions(),
                                              getTimeout());
            if (retVal < 0) {
            // theLock returned an error or exception code. Send to error handler.
            AEFErrorHandler errorHandler = new AEFErrorHandler("Send Customer Entry TOTAL Sequence Error");
            // The handler's value becomes the method's result, which performAction then
            // overwrites.
            retVal = errorHandler.handleError(theLock, theKeySequenceAction, goodConditions,
                                              BadConditionsImpl.getInstance().getBadConditions(),
                                              getTimeout(), retVal);
        }
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("-Exit SACustomerEntryActionImpl.sendTotalSequence().");
            log.trace(tempAEFMessage);
           }
    return retVal;
    }
    public Customer waitForCustomer() throws AEFException {
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("+Enter SACustomerEntryActionImpl.waitForCustomer().");
            log.trace(tempAEFMessage);
        }

        Customer retVal = null;
        ObjectDetectorLock objLock = new ObjectDetectorLock();
        // Waits up to getTimeout() for an object newer than the instance number taken before the
        // customer sequence was sent, and casts it to Customer.
        retVal = (Customer) objLock.waitForNewObject("wait-for-customer-entry",
                                                 theDetector, theInstanceNumber, getTimeout());
        // Reported after the wait returns, it pairs with the timer sent before the sequence and
        // marks the time the application took.
        if ( perfTrace.isEnabled(1) ){
                 perfTrace.reportTimer(1,
                                       sessionID,
                                       "addCustomer", "<<<Customer id key sequence processed by application.");
        }

        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("-Exit SACustomerEntryActionImpl.waitForCustomer().");
            log.trace(tempAEFMessage);
        }
        return retVal;
    }

    // ConditionLock to use for waiting on sendCustomerEntrySequence().
    protected ConditionLock theLock = null;
    // Customer id detector to use for waiting on waitForCustomer().
    protected ObjectDetector theDetector = null;
    // The instance number from the detector.
    protected int theInstanceNumber;
    // The key sequence action to use for sending the customer entry.
    protected AEFAction theKeySequenceAction;
    // The Customer ID to use for performing the customer entry.
    protected String theCustomerId;
    // The ID type: loyalty or alternate
    protected String theIDType;
    /**
     * Holds the substates in which customer entry may run. It is shared by all instances and
     * filled by the first constructor call.
     */
    protected static Vector theValidSubstates;

    
    private static Log log = LogFactory.getLog(
        com.ibm.retail.AEF.action.SACustomerEntryActionImpl.class);

}
