package com.ibm.retail.AEF.action;

import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.DetectorAccess;
import com.ibm.retail.AEF.automation.ObjectDetector;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
import com.ibm.retail.AEF.automation.SalesTransaction;
import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.automation.Substate;
import com.ibm.retail.AEF.automation.TransactionIdentifier;
import com.ibm.retail.AEF.factory.FactoryImpl;
import com.ibm.retail.AEF.session.AEFSession;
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

public class ACEStartTransactionActionImpl extends ACEActionImpl {

    private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();

    /**
     * ACEStartTransactionActionImpl constructor
     * 
     * @param request the action request
     * 
     * @throws AEFException
     */
    public ACEStartTransactionActionImpl(ActionRequest request) throws AEFException {
        super(request);
        if (log.isDebugEnabled())
            log.debug("ACEStartTransactionActionImpl()");
        
        // The request arguments must be a TransactionIdentifier; any other type fails here with a
        // ClassCastException before the type check runs.
        theTransactionID = (TransactionIdentifier)request.getArguments();
        String transType = theTransactionID.getTransactionType();
        // A missing transaction type is treated as a regular sale, so only a null or "regularSale"
        // type gets past this constructor.
        if (transType == null)
            transType = "regularSale";
        
        // Every other type is refused at construction time, so performAction never runs for it.
        // The message reports the type as supplied, which may be null.
        if (!transType.equals("regularSale"))
            throw new AEFException(AEFConst.INVALID_ARGUMENT,
                   -1288,
                   "ACELogonActionImpl(): Unsupported transaction type = " +
                   theTransactionID.getTransactionType() +
                   ".  Unable to start transaction.");
    }

    /**
     * Start a transaction.
     * 
     * locate TransactionDetector
     * if an object is not in it
     *   create a SalesTransaction
     *   set reference
     *   put it in TransactionDetector
     * 
     * @return SalesTransaction  newly started transaction
     * @throws AEFException
     */
    public Object performAction() throws AEFException {
        super.performAction();
        Object retVal = null;
        int seqResult = -1;
        

        theMainState = State.getState("MAIN");
        theItemEntryState = State.getState("ITEMENTRY");
        
        checkForSpecialSignon();
        
        // Starting a transaction is only allowed from the MAIN state; in any other state an
        // exception is thrown and nothing is sent to the application.
        if (getCurrentState().equals(theMainState)) {
         // Already in training item entry: no key sequence is needed.
            if (getCurrentSubstate().equals(Substate.getSubstate("ITEM_TRAINING"))) {
                // On the training path no key sequence is sent, so the detector is fetched here.
                // Otherwise sendStartTransactionSequence sets it, and the lookup below depends on
                // one of the two having run.
                theDetector = 
                    ((DetectorAccess)SessionContext.getSession())
                        .getTransactionDetector();
                seqResult = 0;
            }
            else
                seqResult = sendStartTransactionSequence();
            
            // Results 0 and 1 both count as success. Any other result skips the transaction lookup
            // and returns null without throwing.
            if (seqResult == 0 ||
                    seqResult == 1) {
                SalesTransaction trans = null;
                
                /* find SalesTransaction */
                Object obj = theDetector.getObject();
                
                // The detector may already hold a transaction; only when it holds nothing, or
                // something that is not a SalesTransaction, is a new one created and registered.
                if (obj == null || !(obj instanceof SalesTransaction)) { 
                    try {
                        /* if can't find SalesTransaction, then create a SalesTransaction object */
                        trans = (SalesTransaction) FactoryImpl.createObject(
                                "SalesTransaction");
                        // The new transaction is bound to the session, marked active, and given to
                        // the provider and the detector, so later actions find the same object.
                        AEFSession session = 
                            SessionContext.getSession();
                        trans.setSession(session);
                        trans.setIsActive(true);
                        session.getPOSAutomationProvider().setTransaction(trans);
                        theDetector.setObject(trans);
                    } catch(RemoteException re) {
                        throw new AEFException(AEFConst.INVALID_ARGUMENT,
                               0,
                               "ACEStartTransactionActionImpl.performAction(): " +
                               "Unable to create SalesTransaction: " + re.getMessage());
                    }
                }
                else
                    trans = (SalesTransaction) obj;
                
                /* if data was supplied, enter it as well */
                if (theTransactionID.getData() != null &&
                        theTransactionID.getData().length() > 0) {
                    // The data entry result is stored, but the transaction is returned whatever
                    // that result is.
                    seqResult = sendDataEntrySequence();
                }
                
                
                // A RemoteException during creation is thrown as an AEFException, so this is not
                // null here.
                retVal = trans;
           }
        }
        else
          throw new AEFException(AEFConst.APPLICATION_NOT_IN_PROPER_STATE,
                                 0,
                                 "ACEStartTransactionActionImpl.performAction(): " +
                                 "POS application not in proper state to perform" +
                                 " start transaction.\n  Expected state " +
                                 theMainState + ", but application is in state "
                                 + getCurrentState() + ".");

        return retVal;
    }

    /**
     * Send the application automation provider a formal keysequence that will
     * start the transaction.  Wait for key sequence thread to start the transaction 
     * 
     * @throws AEFException
     * @return integer result -- success or failure
     */
    public int sendStartTransactionSequence() throws AEFException {

        int retVal = -1;
        // args is shared by the key sequence builders, so it is cleared before use; otherwise keys
        // from an earlier call, such as "%0", would carry over.
        args.clear();
        
        args.put("SEQUENCE_ID", "startTransaction");
        theKeySequenceAction =  (AEFAction)
                  AEFActionImpl.actionFactory.makeAction(
                     new ActionRequest("SimpleKeySequenceAction", args));
       
        /* define good conditions */
        Condition goodConditions[] =
            new Condition[] {
                                // good conditions: either TRAINING_MODE or in ENTER_ITEM 
                                new PropertyEqualsCondition("POS_DEVICE", "subState", 
                                        Substate.getSubstate("TRAINING_MODE")),
                                new PropertyEqualsCondition("POS_DEVICE", "subState", 
                                        Substate.getSubstate("ENTER_ITEM"))
                            };
        /* define the lock */
        theLock = new ConditionLock();
       
        // The detector and its instance number are captured before the key sequence is sent, so
        // they reflect the state before the transaction starts.
        theDetector = 
            ((DetectorAccess)SessionContext.getSession())
                .getTransactionDetector();
        theInstanceNumber = theDetector.getInstanceNumber();
        
        if (perfTrace.isEnabled(1))
            perfTrace.reportTimer(1, sessionID, "startTransaction",
                        ">>>Sending start transaction key sequence to application.");
         
        /* Tell POS automation to perform the action, and tell it where his lock is, 
         * and when entry into ENTER_ITEM substate has occurred. */
        retVal = theLock.performActionAndWait("wait-for-enter-item-entry-substate", 
                                theKeySequenceAction, goodConditions,
                                BadConditionsImpl.getInstance().getBadConditions(),
                                getTimeout());
        // A negative result is passed to the error handler. Its return value becomes the result,
        // so a recovered failure can still count as success. Nothing is thrown here; the caller
        // decides by the value.
        if (retVal < 0) {
            AEFErrorHandler errorHandler = new AEFErrorHandler("Send Start Transaction Sequence Error");
            retVal = errorHandler.handleError(theLock, theKeySequenceAction, 
                                goodConditions,
                                BadConditionsImpl.getInstance().getBadConditions(),
                                getTimeout(), retVal);
        }
        
        if (perfTrace.isEnabled(1))
            perfTrace.reportTimer(1, sessionID, "startTransaction",
                        "<<<Start transaction key sequence processed by application.");
         
        return retVal;    
    }
    
    /**
     * Send the application automation provider a formal keysequence that will
     * enter the transaction data
     * 
     * @throws AEFException
     * @return integer result -- success or failure
     */
    public int sendDataEntrySequence() throws AEFException {

        int retVal = -1;
        args.clear();
        
        // "%0" supplies the transaction data as a parameter of the "transDataEntry" key sequence.
        args.put("%0", theTransactionID.getData());
        
        args.put("SEQUENCE_ID", "transDataEntry");
        theKeySequenceAction =  (AEFAction)
                  AEFActionImpl.actionFactory.makeAction(
                     new ActionRequest("SimpleKeySequenceAction", args));
       
        /* define good conditions */
        Condition goodConditions[] =
            new Condition[] {
                                // good conditions: either EXPECTING_ITEM or TRAINING_MODE
                                new PropertyEqualsCondition("POS_DEVICE", "subState", 
                                        Substate.getSubstate("EXPECTING_ITEM")),
                                new PropertyEqualsCondition("POS_DEVICE", "subState", 
                                        Substate.getSubstate("TRAINING_MODE"))
                            };
        /* define the lock */
        theLock = new ConditionLock();
       
        if (perfTrace.isEnabled(1))
            perfTrace.reportTimer(1, sessionID, "startTransaction",
                        ">>>Sending data entry key sequence to application.");
         
        /* Tell POS automation to perform the action, and tell it where his lock is, 
         * and when entry into EXPECTING_ITEM substate has occurred. */
        retVal = theLock.performActionAndWait("wait-for-expecting-item-entry-substate", 
                                theKeySequenceAction, goodConditions,
                                BadConditionsImpl.getInstance().getBadConditions(),
                                getTimeout());
        // Unlike the suspend action, a failure that remains after error handling is returned as a
        // negative value, not thrown.
        if (retVal < 0) {
            AEFErrorHandler errorHandler = new AEFErrorHandler("Send Data Entry Sequence Error");
            retVal = errorHandler.handleError(theLock, theKeySequenceAction, 
                                goodConditions,
                                BadConditionsImpl.getInstance().getBadConditions(),
                                getTimeout(), retVal);
        }
        
        if (perfTrace.isEnabled(1))
            perfTrace.reportTimer(1, sessionID, "startTransaction",
                        "<<<Data entry key sequence processed by application.");
         
        return retVal;    
    }
    
    /**
     * TransactionID
     */
    protected TransactionIdentifier theTransactionID = null;
    
    /** KeySequenceAction instance that applicationAutomationProvider is asked to perform. */
    protected AEFAction theKeySequenceAction;
    
    /** Instance of the lock we put on condition development.*/
    protected ConditionLock theLock;
    
    /** MAIN state */
    protected String theMainState;
    
    /** ITEMENTRY state */
    protected String theItemEntryState;
    
    /** TransactionDetector being used for SalesTransaction object that is
     * set when transaction is started */
    protected ObjectDetector theDetector;
    
    /** instance number of the transaction detector */
    protected int theInstanceNumber;
    
    //Commons logger
    private static Log log = LogFactory.getLog(
        ACEStartTransactionActionImpl.class);

}
