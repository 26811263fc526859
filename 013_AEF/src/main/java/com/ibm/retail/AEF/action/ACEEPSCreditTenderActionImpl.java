/*
 * Runs a credit tender on the POS application. If items are still expected, it first sends a total
 * key sequence. It then keys in the tender variety and amount, and next either keys the account
 * number or replays card track data on the MSR. Finally it waits for the POS to move past the
 * tender and returns the tender object detected afterwards. Each step builds an action through the
 * inherited action factory, runs it under a new ConditionLock that waits for good or bad property
 * conditions, and hands negative results to AEFErrorHandler. The detector and instanceNumber
 * fields are set by sendTenderSequence and read by waitForTender, so that order must be kept.
 * During the approval wait the class listens for subState changes and turns an approved-tender
 * substate into lastCreditApproved=true, one of the conditions that ends the wait.
 */
package com.ibm.retail.AEF.action;

import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.AndCondition;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.CreditIdentifier;
import com.ibm.retail.AEF.automation.DetectorAccess;
import com.ibm.retail.AEF.automation.ItemIdentifier;
import com.ibm.retail.AEF.automation.MSRCreditIdentifier;
import com.ibm.retail.AEF.automation.ObjectDetector;
import com.ibm.retail.AEF.automation.OrCondition;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.automation.Substate;
import com.ibm.retail.AEF.automation.TenderIdentifier;
import com.ibm.retail.AEF.automation.TenderMapperImpl;
import com.ibm.retail.AEF.event.AEFPropertyChangeEvent;
import com.ibm.retail.AEF.event.AEFPropertyChangeListener;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.AEF.thread.ObjectDetectorLock;
import com.ibm.retail.AEF.util.AEFErrorHandler;
import com.ibm.retail.AEF.util.AEFUtilities;
import com.ibm.retail.AEF.util.BadConditionsImpl;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *  Composite action for tendering with credit on POS. 
 */
public class ACEEPSCreditTenderActionImpl extends ACEActionImpl implements AEFPropertyChangeListener
{
	/** Logger */
	private static Log log = LogFactory.getLog(ACEEPSCreditTenderActionImpl.class);
	/** credit transaction ID. */
	protected CreditIdentifier creditID;
	/**
	 * The request arguments, either a CreditIdentifier for a keyed account number or an
	 * MSRCreditIdentifier for track data; the amount is taken from it in both cases.
	 */
	protected TenderIdentifier tenderID;
    /**action to send the keysequence*/
    protected AEFAction keySequenceAction;
    protected ItemIdentifier itemID;
    /** condition lock for flow control **/
	protected ConditionLock lock;
	/** tender detector instance **/
	protected ObjectDetector detector;
	/** instance number of last object received **/
	protected int instanceNumber;
	/**
	 * Substates from which performAction may start a credit tender; static, so it is shared by all
	 * instances and filled only by the first constructor call that finds it null.
	 */
	protected static Vector validSubstates;
	/**
	 * Tender amount after AEFUtilities.formatNumericOnly, keyed as the creditAmount placeholder.
	 */
	protected String amount;
	protected String accountNumber;
	protected String expDate;
	/**
	 * Tender variety looked up from the card type; stays null when the card type is null, empty or
	 * "unknown", and the tender sequence then omits the variety.
	 */
	protected String tenderVariety;
    /**
     * Track data is filled only for an MSRCreditIdentifier and is passed as-is to the swipe
     * action.
     */
    protected byte []track1Data;
    protected byte []track2Data;
    protected byte []track3Data;
    /**
     * Selects swipeMSR (true) or sendAccountNumberSequence (false) after the tender sequence; set
     * true only in the MSR branch of the constructor.
     */
    protected boolean useTrackData;

    static String copyright()
    {
        return "\n\n(C) Copyright Example Corp. 2004. All Rights Reserved.\n\n";
    }

    /**
     *  Constructor
     *  @param actionReq  The action request for this action.
     */
    public ACEEPSCreditTenderActionImpl(ActionRequest actionReq) throws AEFException
    {
        super(actionReq);
        // SetUp tracing
        if (log.isTraceEnabled())
        {
            tempAEFMessage.setMessage(
                    "+Enter constructor of ACEEPSCreditTenderActionImpl.");
            log.trace(tempAEFMessage);
        }
        useTrackData = false;
        // The static list is built once; later constructions reuse it unchanged.
        if (validSubstates == null)
        {
            validSubstates = new Vector();
            validSubstates.addElement(Substate.getSubstate("EXPECTING_ITEM"));
            validSubstates.addElement(Substate.getSubstate("EXPECTING_TENDER"));
        }
        // Read the tender arguments.
        this.tenderID = (TenderIdentifier)actionReq.getArguments();
        this.amount = tenderID.getAmount();
        this.amount = AEFUtilities.formatNumericOnly(amount);
        String cardType = null;
        // For an identifier of neither subtype, cardType stays null, so no variety lookup or
        // card-type error occurs and useTrackData stays false.
        if(tenderID instanceof CreditIdentifier)
        {
        	this.creditID = (CreditIdentifier)tenderID;
	        this.accountNumber = creditID.getAccountNumber();
	        this.expDate = creditID.getExpirationDate();
	        cardType = creditID.getCardType();
        }
        else if(tenderID instanceof MSRCreditIdentifier)
        {
        	MSRCreditIdentifier msrCreditID = (MSRCreditIdentifier)tenderID;
        	this.track1Data = msrCreditID.getTrack1Data();
            this.track2Data = msrCreditID.getTrack2Data();
            this.track3Data = msrCreditID.getTrack3Data();
            cardType = msrCreditID.getCardType();
            this.useTrackData = true;
        }
        
        // A missing, empty or "unknown" card type skips the lookup, leaving tenderVariety null
        // rather than failing.
        if( (cardType != null) && (!cardType.equals("unknown")) && (!cardType.equals("")))
        {
            // Looks up credit type in tendermap.properties to get the tender variety.
            String tenderKey = TenderMapperImpl.getInstance().getKey(cardType);
            // A card type that maps to no tender key is fatal: INVALID_ARGUMENT with code -1297 is
            // logged and thrown from the constructor.
            if( tenderKey == null )
            {
                String tempString = "ACEEPSCreditTenderActionImpl("
                    + tenderID + "): Credit card type \"" + cardType
                        + "\" doesn't match any tender description in tendermap.properties.";
                AEFException tempException = new AEFException(
                        AEFConst.INVALID_ARGUMENT, -1297, tempString);
                tempAEFMessage.setMessage(tempString);
                log.error(tempAEFMessage, tempException);
                throw tempException;
               
            }
            this.tenderVariety = TenderMapperImpl.getInstance().getVariety(tenderKey);
        }
        
        if (log.isTraceEnabled())
        {
            tempAEFMessage.setMessage(
                    "-Exit constructor of ACEEPSCreditTenderActionImpl.");
            log.trace(tempAEFMessage);
        }
    }
    
    /**
     *  performAction ACEEPSCreditTenderActionImpl
     *  performAction executes this composite action.
     */
    public Object performAction() throws AEFException
    {
        if (log.isTraceEnabled())
        {
        	tempAEFMessage.setMessage(
        			"+Enter ACEEPSCreditTenderActionImpl.performAction()");
            log.trace(tempAEFMessage);
        }
        super.performAction();
        Object retVal = null;
        checkForSpecialSignon();
        int seqResult = -1;
        String currentSubstate = getCurrentSubstate();
        // Only EXPECTING_ITEM and EXPECTING_TENDER allow a tender; any other substate falls
        // through to the APPLICATION_NOT_IN_PROPER_STATE exception below.
        if (validSubstates.contains(currentSubstate))
        {
        	// Total the transaction first if still expecting items
			if(currentSubstate.equals(Substate.getSubstate("EXPECTING_ITEM")))
			{
				// From EXPECTING_ITEM the transaction is totalled first so that the POS reaches
				// EXPECTING_TENDER; this result is replaced by the tender sequence result on the
				// next step.
				seqResult = sendTotalSequence();
			}		
            // send the tender variety and amount
            seqResult = sendTenderSequence();
            // Only a zero result from reaching the account number prompt continues; any other
            // value skips the account step and returns null without an exception.
            if(seqResult == 0 )
            {
            	if(useTrackData)
            	{
            		seqResult = swipeMSR(track1Data,track2Data,track3Data);
            	}
            	else
                {
            		seqResult = sendAccountNumberSequence();
                }	
            	if(seqResult == 0 )
            	{
            		// seqResult now holds the post-tender wait result, and the tender object is
            		// awaited whatever that result is.
            		seqResult = waitForNextStateAfterTender();	
            		// Wait for tender to come back to device extension.
            		retVal = waitForTender();
            	}
            	// -999 is produced only by sendAccountNumberSequence or swipeMSR when the POS asks
            	// for the account number again, and here becomes INVALID_ARGUMENT with code -1289.
            	if(seqResult == -999)
            	{
            		String tempString = "ACEEPSCreditTenderActionImpl.performAction():"
            			+ " Invalid account number. Account Number"
            			+ maskAccountNumber(accountNumber) + "Track 2 Data" + track2Data;
            		AEFException tempException = new AEFException(
            				AEFConst.INVALID_ARGUMENT, -1289, tempString);
            		tempAEFMessage.setMessage(tempString);
            		log.error(tempAEFMessage, tempException);
            		throw tempException;
            	}
            	
            	
            }
            if (log.isTraceEnabled())
            {
            	tempAEFMessage.setMessage(
            			"-Exit ACEEPSCreditTenderActionImpl.performAction()");
                log.trace(tempAEFMessage);
            }
            // retVal is the detected tender object, or null when an earlier step did not return
            // zero.
            return retVal;
        }
        String tempString =
            "ACEEPSCreditTenderActionImpl.performAction():"
            +" POS application not in proper substate to tender credit.\n"
            +"  Application substate is "
            +currentSubstate+".";
        AEFException tempException = new AEFException(
                  AEFConst.APPLICATION_NOT_IN_PROPER_STATE, 0, tempString);
        tempAEFMessage.setMessage(tempString);
        log.error(tempAEFMessage, tempException);
        throw tempException;
    }

    /**
     * Masks all but the last four characters of an account number for messages and logs.
     */
    private static String maskAccountNumber(String number)
    {
        // Values of four characters or fewer, and null, come back unchanged; for example
        // "1234567890" becomes "******7890".
        if (number == null || number.length() <= 4)
        {
            return number;
        }
        StringBuffer masked = new StringBuffer();
        for (int i = 0; i < number.length() - 4; i++)
        {
            masked.append('*');
        }
        masked.append(number.substring(number.length() - 4));
        return masked.toString();
    }

    /**
     * Keys the "total" sequence and waits until subState becomes EXPECTING_TENDER, returning the
     * lock result or, when negative, the error handler's result.
     */
    protected int sendTotalSequence() throws AEFException
    {
        if(log.isTraceEnabled())
        {
        	tempAEFMessage.setMessage("+Enter ACEEPSCreditTenderActionImpl.sendTotalSequence()");
            log.trace(tempAEFMessage);
        }
        int retVal = -1;
        
        // Clear any previous arguments.
        args.clear();
        // Add the arguments.
        args.put("SEQUENCE_ID", "total");
        
        // Create the action.
        keySequenceAction =
            (AEFAction)actionFactory.makeAction(new ActionRequest(
                    "SimpleKeySequenceAction", args));
		// Create the good conditions objects
		// A tender on-device extension substate change event
		Condition[] goodConditions = 
		    {
		        // Waiting for tender
		        new PropertyEqualsCondition(
		                "POS_DEVICE",
		                "subState",
		                Substate.getSubstate("EXPECTING_TENDER"))
		    };
		// A new lock is created for each step and stored in the shared field, replacing the
		// previous step's lock.
		lock = new ConditionLock();
		// Runs the action and blocks until the good condition, one of the standard bad conditions,
		// or the timeout ends the wait.
		retVal = lock.performActionAndWait("wait-for-expecting-tender-substate", 
			keySequenceAction, goodConditions, BadConditionsImpl.getInstance().getBadConditions(), getTimeout());
		
        //Error Handler Method
        if (retVal < 0)
		{
			// Negative results go to the error handler with the same lock, action and conditions,
			// and its return value becomes this method's result.
			AEFErrorHandler errorHandler = new AEFErrorHandler("Send Total Sequence Error");	
			retVal = errorHandler.handleError(lock, keySequenceAction, goodConditions, 
				BadConditionsImpl.getInstance().getBadConditions(), getTimeout(), retVal);
		}        
		if(log.isTraceEnabled())
		{
			tempAEFMessage.setMessage("-Exit ACEEPSCreditTenderActionImpl.sendTotalSequence()");
			log.trace(tempAEFMessage);
		}
        return retVal;
    }
    /**
     *  Method for sending the tender keyboard sequence, 
     *  by performing the keySequenceAction.
     *
     *  @return int, result code indicating what the result of the task should be.
     */
    protected int sendTenderSequence() throws AEFException
    {
        if(log.isTraceEnabled())
        {
        	tempAEFMessage.setMessage("+Enter ACEEPSCreditTenderActionImpl.sendTenderSequence()");
            log.trace(tempAEFMessage);
        }
        int retVal = -1;
        
        // Clear any previous arguments.
        args.clear();
        // The sequence id is "tenderVariety+creditAmount" when a variety is known and just
        // "creditAmount" otherwise, with each placeholder supplied under a "%name.0" key.
        StringBuffer sequenceIdBuf = new StringBuffer();
        if(tenderVariety != null)
        {
            sequenceIdBuf.append("tenderVariety+");
            args.put("%"+"tenderVariety"+".0", tenderVariety);
        }
        sequenceIdBuf.append("creditAmount");
        args.put("%"+"creditAmount"+".0", this.amount);
     // Add the arguments.
        args.put("SEQUENCE_ID", new String(sequenceIdBuf));
        
        // Create the action.
        keySequenceAction =
            (AEFAction)actionFactory.makeAction(new ActionRequest(
                    "SimpleKeySequenceAction", args));
 
        // Create the good conditions objects
        Condition[] goodConditions = 
        {
            // Waiting for account number
            new PropertyEqualsCondition(
                    "POS_DEVICE",
                    "POS_STATE",
                    State.getState("ACCT_NUMBER"))
        };
        lock = new ConditionLock();
        // Get the tender detector and remember its current instance number
        detector = ((DetectorAccess)SessionContext.getSession()).getTenderDetector();
        this.instanceNumber = detector.getInstanceNumber();
		// Success means POS_STATE reached ACCT_NUMBER, where the POS prompts for the account
		// number.
		retVal = lock.performActionAndWait("wait-for-account-number-guidance-prompt", keySequenceAction, goodConditions, BadConditionsImpl.getInstance().getBadConditions(), getTimeout());
		
        //Error Handler Method
        if (retVal < 0)
		{
			AEFErrorHandler errorHandler = new AEFErrorHandler("Wait for account number state Error");
			retVal = errorHandler.handleError(lock, keySequenceAction, goodConditions, BadConditionsImpl.getInstance().getBadConditions(), getTimeout(), retVal);
		}
    
        
        if(log.isTraceEnabled())
        {
        	tempAEFMessage.setMessage("-Exit ACEEPSCreditTenderActionImpl.sendTenderSequence()");
            log.trace(tempAEFMessage);
        }
        return retVal;
    }
	
			
    /**
     * Sends the account number sequence and waits for the credit approval.
     *
     * @return int, result code; -999 if the account number is still needed.
     */
    protected int sendAccountNumberSequence() throws AEFException
    {
        if(log.isTraceEnabled())
        {
        	tempAEFMessage.setMessage("+Enter ACEEPSCreditTenderActionImpl.sendAccountNumberSequence()");
            log.trace(tempAEFMessage);
        }
        int retVal = -1;
        
		// Clear any previous arguments.
		args.clear();
		// The account number fills placeholder "%0" of the "accountNumber" sequence.
		args.put("%"+"0", this.accountNumber);
		args.put("SEQUENCE_ID", "accountNumber");        

		// Create the action.
		this.keySequenceAction = (AEFAction)actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", args));
		
		// lastCreditApproved is reset to false so that a value left over from an earlier
		// transaction cannot satisfy the wait at once; the listener is added so propertyChanged
		// can set it true on approval, and a RemoteException from either call is ignored.
		try
		{
		   // in case of previous transactions tied to this POSDevice, we should reset property of LAST-CREDIT-APPROVED to false
		    dataProvider.setPropertyValue("transactionStatus", "lastCreditApproved", "false"); 
		    dataProvider.addAEFPropertyChangeListener(this, "POS_DEVICE", "subState"); 
		}
		catch(RemoteException re)
		{
		}		
			
		//Create the good and bad conditions
		Condition[] goodConditions = 
		    {
		    	//A property change event for last credit request status
		    	 new PropertyEqualsCondition("transactionStatus",
			                                 "lastCreditApproved",
			                                 "true"),
		         //A substate change event
		         new PropertyEqualsCondition("POS_DEVICE",
			                                 "subState",
											 Substate.getSubstate("ACCOUNT_NUMBER_NEEDED")),
		    };		
		// Extended bad conditions are used for the approval wait, in place of the standard set
		// used by the other steps.
		Condition[] badConditions = BadConditionsImpl.getInstance().getExtendedBadConditions();
		
		// Create the lock object
		lock = new ConditionLock();
		try 
		{
			// Waits with the payment host timeout, since approval depends on the payment host,
			// until approval or an ACCOUNT_NUMBER_NEEDED substate.
			retVal = lock.performActionAndWait("wait-for-LAST-CREDIT-APPROVED", 
				keySequenceAction, goodConditions, badConditions, getPaymentHostTimeout());

			// Either good condition can end the wait, so the current substate tells a request for
			// the account number apart from an approval.
			String currentSubstate = getCurrentSubstate();
			boolean acctNumNeeded = false;
			// Checking if the condition is good or bad
			acctNumNeeded=
			    currentSubstate.equals(Substate.getSubstate("ACCOUNT_NUMBER_NEEDED"));
			// When the POS still wants the account number, the clear sequence is sent and -999 is
			// returned, which performAction turns into an invalid-argument exception.
			if(acctNumNeeded)
			{
				// Clears once.
				sendClearSequence(true);
				retVal = -999;
			}
			else if (retVal < 0 )
			{
				// The error handler here also receives the credit identifier and uses the normal
				// timeout rather than the payment host timeout.
				AEFErrorHandler errorHandler = new AEFErrorHandler("Send Account Number Sequence Error", creditID);
				retVal = errorHandler.handleError(lock, keySequenceAction, goodConditions, badConditions, getTimeout(), retVal);
			}
	    }
		catch (AEFException e)
		{
			tempAEFMessage.setMessage("There was an AEF exception thrown in sendAccountNumberSequence " +
			"of ACEEPSCreditTenderActionImpl.");
			log.error(tempAEFMessage, e);
			// AEF exceptions are logged and rethrown unchanged; the finally block still removes
			// the listener.
			throw e;
		}	

		finally 
		{
		    // Removing the listener in finally keeps it from outliving this wait, whether the
		    // method returns or throws.
		    try
		    {
			    dataProvider.removeAEFPropertyChangeListener(this, "POS_DEVICE", "subState"); 
		    }
		    catch(RemoteException re)
		    {
		    }
		}
       
        if(log.isTraceEnabled())
        {
        	tempAEFMessage.setMessage("-Exit ACEEPSCreditTenderActionImpl.sendAccountNumberSequence()");
            log.trace(tempAEFMessage);
        }
        return retVal;
    }

    /**
     * Swipes the card track data on the MSR and waits for the credit approval.
     *
     * @return int, result code; -999 if the account number is still needed.
     */
    protected int swipeMSR(byte[] track1Data, byte[] track2Data, byte[] track3Data) throws AEFException
    {
        if(log.isTraceEnabled())
        {
        	tempAEFMessage.setMessage("+Enter ACEEPSCreditTenderActionImpl.swipeMSR()");
            log.trace(tempAEFMessage);
        }
        int retVal = -1;
        
		// Clear any previous arguments.
		args.clear();
		// The raw track bytes are handed to SwipeMSRAction under fixed keys; null tracks are
		// passed as null.
		args.put("TRACK1DATA", track1Data);
        args.put("TRACK2DATA", track2Data);
        args.put("TRACK3DATA", track3Data);
		// Create the action.
		this.keySequenceAction = (AEFAction)actionFactory.makeAction(new ActionRequest("SwipeMSRAction", args));
		
		// Same reset and listener registration as the keyed path, so approval detection works
		// identically for a swipe.
		try
		{
		   // in case of previous transactions tied to this POSDevice, we should reset property of LAST-CREDIT-APPROVED to false
		    dataProvider.setPropertyValue("transactionStatus", "lastCreditApproved", "false"); 
		    dataProvider.addAEFPropertyChangeListener(this, "POS_DEVICE", "subState"); 
		}
		catch(RemoteException re)
		{
		}		
			
		//Create the good and bad conditions
		Condition[] goodConditions = 
		    {
		    	//A property change event for last credit request status
		    	 new PropertyEqualsCondition("transactionStatus",
			                                 "lastCreditApproved",
			                                 "true"),
		         //A substate change event
		         new PropertyEqualsCondition("POS_DEVICE",
			                                 "subState",
											 Substate.getSubstate("ACCOUNT_NUMBER_NEEDED")),
		    };		
		Condition[] badConditions  = BadConditionsImpl.getInstance().getExtendedBadConditions();
		// Create the lock object
		lock = new ConditionLock();
		try 
		{
			// Swipe approval is awaited with the same conditions and payment host timeout as the
			// keyed account number.
			retVal = lock.performActionAndWait("wait-for-LAST-CREDIT-APPROVED", 
				keySequenceAction, goodConditions, badConditions, getPaymentHostTimeout());

			String currentSubstate = getCurrentSubstate();
			boolean acctNumNeeded = false;
			// Checking if the condition is good or bad
			acctNumNeeded=
			    currentSubstate.equals(Substate.getSubstate("ACCOUNT_NUMBER_NEEDED"));
			// An ACCOUNT_NUMBER_NEEDED substate after a swipe is also reported as -999.
			if(acctNumNeeded)
			{
				// Clears once.
				sendClearSequence(true);
				retVal = -999;
			}
			else if (retVal < 0 )
			{
				// The error handler receives the whole tender identifier here, not a credit
				// identifier.
				AEFErrorHandler errorHandler = new AEFErrorHandler("Swipe MSR Error", tenderID);
				retVal = errorHandler.handleError(lock, keySequenceAction, goodConditions, badConditions, getTimeout(), retVal);
			}
	    }
		catch (AEFException e)
		{
			tempAEFMessage.setMessage("There was an AEF exception thrown in swipeMSR() " +
			"of ACEEPSCreditTenderActionImpl.");
			log.error(tempAEFMessage, e);
			throw e;
		}	

		finally 
		{
		    try
		    {
			    // The listener is removed in finally, as in the keyed path.
			    dataProvider.removeAEFPropertyChangeListener(this, "POS_DEVICE", "subState"); 
		    }
		    catch(RemoteException re)
		    {
		    }
		}
       
        if(log.isTraceEnabled())
        {
        	tempAEFMessage.setMessage("-Exit ACEEPSCreditTenderActionImpl.swipeMSR()");
            log.trace(tempAEFMessage);
        }
        return retVal;
    }
    
    /**
     * Waits for the POS to move on after the tender was accepted.
     *
     */
    protected int waitForNextStateAfterTender() throws AEFException
    {
        if(log.isTraceEnabled())
        {
        	tempAEFMessage.setMessage("+Enter ACEEPSCreditTenderActionImpl.waitForNextStateAfterTender()");
            log.trace(tempAEFMessage);
        }
        int retVal = -1;
  
        // Either procedure substate counts as reaching procedure selection.
        Condition[] goodSubstates = 
        {
                // Procedure selection substates
                new PropertyEqualsCondition(
                        "POS_DEVICE",
                        "subState",
                        Substate.getSubstate("SELECT_PROCEDURE")),
                new PropertyEqualsCondition(
                  "POS_DEVICE",
                  "subState",
                  Substate.getSubstate("EXPECTING_PROCEDURE"))       
        };
		
        // The transaction counts as over only when all three hold: a procedure substate, POS_STATE
        // MAIN, and no sales transaction in progress.
        Condition[] txnOverConditions = {
                new OrCondition(goodSubstates), new
                PropertyEqualsCondition(
                  "POS_DEVICE",
                  "POS_STATE",
                  State.getState("MAIN")),
                new PropertyEqualsCondition(
                      "WORKSTATION_STATUS",
                      "SALES_TRANSACTION_IN_PROGRESS",
                      "false")};
        
        // Create the good and bad conditions
		Condition[] goodConditions = 
		{ 
			// More tender expected, or the transaction is over
			new PropertyEqualsCondition(
			        "POS_DEVICE",
				    "subState",
				    Substate.getSubstate("EXPECTING_TENDER")),
				    
				    new AndCondition(txnOverConditions)
		};
		// Reaching REMOVE_CUSTOMER_RECEIPT is added to the standard bad conditions for this wait.
		Condition[] removeReceiptCondition =
        {
            	// remove customer receipt
                new PropertyEqualsCondition(
                        "POS_DEVICE",
                        "subState",
                        Substate.getSubstate("REMOVE_CUSTOMER_RECEIPT"))
        };
        Condition[] badConditions = 
        BadConditionsImpl.getInstance().getBadConditions(removeReceiptCondition);		
		lock = new ConditionLock();
		
	
     	// No action is performed here; the lock only waits for the conditions to change after the
     	// tender.
     	retVal = lock.wait("wait-for-next-state-after-tender-accepted", goodConditions, badConditions, getTimeout(), true);
     
        
        //Error Handler Method
        if (retVal < 0)
			{
				// The error handler is given whatever action was last stored in keySequenceAction,
				// that is, the account number or swipe action.
				AEFErrorHandler errorHandler = new AEFErrorHandler("After Tender Sequence Error");	
				retVal =			errorHandler.handleError(lock, keySequenceAction, goodConditions, badConditions, getTimeout(), retVal);
			}        
        
        if(log.isTraceEnabled())
        {
        	tempAEFMessage.setMessage("-Exit ACEEPSCreditTenderActionImpl.waitForNextStateAfterTender()");
            log.trace(tempAEFMessage);
        }
        return retVal;
    }

    /**
     *  Method to wait for a new tender object from the tender detector.
     *  
     *  @return Object the tender object that was detected.
     */
    protected Object waitForTender() throws AEFException
    {
    	if(log.isTraceEnabled())
		{
    		tempAEFMessage.setMessage("+Enter ACEEPSCreditTenderActionImpl.waitForTender()");
			log.trace(tempAEFMessage);
		}
		Object retVal = null;
    	// Waits for the tender detector to report an object newer than the instance number
    	// captured in sendTenderSequence, so both fields must already have been set there.
    	ObjectDetectorLock objLock = new ObjectDetectorLock();
		retVal = objLock.waitForNewObject("wait-for-tender", detector, instanceNumber, getTimeout());
		if(log.isTraceEnabled())
		{
			tempAEFMessage.setMessage("-Exit ACEEPSCreditTenderActionImpl.waitForTender()");
			log.trace(tempAEFMessage);
		}
    	return retVal;
    }

    
	/* (non-Javadoc)
	 * @see com.ibm.retail.AEF.event.AEFPropertyChangeListener#propertyChanged(com.ibm.retail.AEF.event.AEFPropertyChangeEvent)
	 */
	public void propertyChanged(AEFPropertyChangeEvent evt)
	{
		// Registered only for POS_DEVICE subState during the approval waits, so the new value is
		// taken to be a substate string.
		String substate = (String) evt.getNewValue();
		// Only TENDER_APPROVED has an effect: setting lastCreditApproved to true satisfies the
		// first good condition of the pending approval wait, and other substates are ignored.
		if (substate.equals(Substate.getSubstate("TENDER_APPROVED")))
		{
			try
			{
				dataProvider.setPropertyValue("transactionStatus", "lastCreditApproved", "true"); 
			}
			catch(RemoteException re)
			{
			}		
		}
	}	
}
