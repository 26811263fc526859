package com.ibm.retail.AEF.action;

import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.Customer;
import com.ibm.retail.AEF.automation.DetectorAccess;
import com.ibm.retail.AEF.automation.LoyaltyIdentifier;
import com.ibm.retail.AEF.automation.ObjectDetector;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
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

import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ACECustomerEntryActionImpl extends ACEActionImpl {
	static String copyright() {
		return "\n\n(C) Copyright Sample Vendor 2004. All Rights Reserved.\n\n";
	} 
	private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();
	public ACECustomerEntryActionImpl(ActionRequest request) throws AEFException {
		super(request);
		 //--------------------------------------------------------------------------
         // Initialize the theValidSubstates Vector to hold any valid substates that
         // the register can be in when this action is invoked.
         //--------------------------------------------------------------------------
		if ( theValidSubstates == null ) {
			theValidSubstates = new Vector();
			theValidSubstates.addElement(Substate.getSubstate("SELECT_PROCEDURE"));
			theValidSubstates.addElement(Substate.getSubstate("EXPECTING_ITEM"));
			theValidSubstates.addElement(Substate.getSubstate("EXPECTING_TENDER"));
			theValidSubstates.addElement(Substate.getSubstate("TRAINING_MODE"));
			theValidSubstates.addElement(Substate.getSubstate("ENTER_ITEM"));

		}
		// The request arguments must be a LoyaltyIdentifier; any other type fails the cast when
		// the action is constructed.
		LoyaltyIdentifier loyaltyId = (LoyaltyIdentifier) request.getArguments();
		theCustomerId = loyaltyId.getID(); 
		theIDType = loyaltyId.getType();		

	}
	
	public Object performAction() throws AEFException {
        super.performAction();
        Object retVal = null;
        if (log.isDebugEnabled())
		        log.debug("ACECustomerEntryActionImpl.performAction Started.");
        checkForSpecialSignon();
		
		//-----------------------------------------------------------------------
		// The seqResult is the result of sending the sequence, negative on failure
		//-----------------------------------------------------------------------
		int seqResult = -1;

		//----------------------------------------------------------------------
		// Check to make sure that the POS application is in the proper substate
		// for customer entry.
		//----------------------------------------------------------------------
		String currentSubstate = getCurrentSubstate();

		AEFSession session = SessionContext.getSession();
		// The detector must be set here, before sendCustomerEntrySequence reads its instance
		// number and waitForCustomer waits on it.
		theDetector = ((DetectorAccess) session).getCustomerEntryDetector();
				
		// Both outcomes end here: a valid substate returns a Customer or null, and any other
		// substate throws error -102 without sending keys.
		if ( theValidSubstates.contains(currentSubstate) ) { //application is in proper state
		
		//--------------------------------------------------------------------------
		// Send the customer entry sequence to the POS Application
		//--------------------------------------------------------------------------
			seqResult = sendCustomerEntrySequence();
			if (log.isDebugEnabled())
					log.debug("ACECustomerEntryActionImpl.performAction seqResult = " + seqResult);

			// A negative result means the sequence or the wait failed even after error handling,
			// so the method returns null instead of waiting for a customer.
			if ( seqResult >= 0 ) {
				
		//--------------------------------------------------------------------------
		// Wait for the POS Application to process the customer entry key sequence
		//--------------------------------------------------------------------------
				retVal = waitForCustomer();


			}
        if (log.isDebugEnabled())
		        log.debug("ACECustomerEntryActionImpl.performAction Ended.");

			return retVal ;
		}

	 else {
			throw new AEFException(AEFConst.APPLICATION_NOT_IN_PROPER_STATE,
				0,
				new StringBuffer()
					.append("ACECustomerEntryActionImpl.performAction(): POS ")
					.append("application not in proper state to perform "
							+ "customer entry.\n Application substate is ")
					.append(currentSubstate)
					.append(".")
					.toString());
		}
	}


	public int sendCustomerEntrySequence() throws AEFException {
		int retVal = -1;

		boolean nonZeroString = false;


		// Any character other than '0' marks the id as usable; an empty id never enters the loop
		// and so is rejected along with "000".
		for ( int i = 0; i < theCustomerId.length(); i++ ) {  // ensure not zero string
			if ( !(theCustomerId.charAt(i)  == '0') ) {
				nonZeroString =  true;
				break;
			}
		}

		// The id is rejected before any keys are sent, so an invalid id never reaches the POS
		// application.
		if ( !nonZeroString ) {  //Customer Id is empty or all zeros
			throw new AEFException(
				AEFConst.INVALID_ARGUMENT,
				-1265,
				new StringBuffer()
					.append("ACECustomerEntryActionImpl.")
					.append("sendCustomerEntrySequence(): Invalid ")
					.append("argument ")
					.append(theCustomerId)
					.append(".")
					.toString());
		}

		
		//--------------------------------------------------------------------------
		// Set up the arguments for the action. The identifier type selects
		// between the "alternateCustomer" and the "customer" sequence.
		//--------------------------------------------------------------------------
		args.clear();				
		args.put("%0", theCustomerId);		
		// Only the exact value "alternate" selects the alternate sequence; null or any other type
		// falls back to the "customer" sequence.
		if ( theIDType != null && theIDType.equals("alternate") )
			args.put("SEQUENCE_ID", "alternateCustomer");
		else
			args.put("SEQUENCE_ID", "customer");


		//--------------------------------------------------------------------------
		// Create the keySequenceAction
		//--------------------------------------------------------------------------
		theKeySequenceAction = (AEFAction) AEFActionImpl.actionFactory
			.makeAction(
						new ActionRequest(
				"SimpleKeySequenceAction",
				args));

				//--------------------------------------------------------------------------
				//Wait for the POS application to reach the expecting item, select
				//procedure or expecting tender substate.
				//--------------------------------------------------------------------------
		Condition goodConditions[] =
			{
				new PropertyEqualsCondition(
					"POS_DEVICE",
					"subState",
					Substate.getSubstate("EXPECTING_ITEM")),
				
				new PropertyEqualsCondition(
					"POS_DEVICE",
					"subState",
					Substate.getSubstate("SELECT_PROCEDURE")),
				new PropertyEqualsCondition("POS_DEVICE", "subState", Substate.getSubstate("EXPECTING_TENDER")),
					
			};

		theLock = new ConditionLock();

		// The detector's instance number is captured before the key sequence is sent, so
		// waitForCustomer can wait for an object newer than this point rather than one that
		// already existed.
		theInstanceNumber = theDetector.getInstanceNumber();	

		if ( perfTrace.isEnabled(1) ) {
			perfTrace.reportTimer( 1, sessionID, "addCustomer", ">>>Sending customer id key sequence to application.");
		}
	

		// The key sequence is sent and the call blocks until the POS reaches one of the good
		// substates, a bad condition occurs, or the timeout expires; a negative result is a
		// failure.
		retVal = theLock.performActionAndWait(
			"wait-for-expecting-item-substate",
			theKeySequenceAction,
			goodConditions,
			BadConditionsImpl.getInstance().getBadConditions(),
			getTimeout());

	//------------------------------------------------------------------
	// If retVal is < 0 there was either a timeout or the key sequence 
	// failed.  Check the status of the sequence and message and act
	// accordingly.
	//------------------------------------------------------------------
		if(retVal < 0) {
			AEFErrorHandler errorHandler = new AEFErrorHandler ("Send Customer Entry Sequence Error");
			// The error handler may recover and replace the negative result, so only its returned
			// value decides whether the caller goes on to wait for the customer.
			retVal = errorHandler.handleError (theLock,
											   theKeySequenceAction,
											   goodConditions,
											   BadConditionsImpl.getInstance().getBadConditions(),
											   getTimeout(),
											   retVal);
		}

		return retVal;

	} //end sendCustomerEntrySequence()

	/**
	 * This method returns whatever the object lock produces within the timeout and relies on
	 * theDetector and theInstanceNumber already being set by performAction and
	 * sendCustomerEntrySequence.
	 */
	public Customer waitForCustomer() throws AEFException {
		Customer retVal = null;

	//---------------------------------------------------------------------------
	// Wait for this action to contribute a new object.
	//---------------------------------------------------------------------------
		ObjectDetectorLock objLock = new ObjectDetectorLock();
		retVal = (Customer) objLock.waitForNewObject(
													 "wait-for-customer-entry",
													 theDetector,
													 theInstanceNumber,
													 getTimeout());
		if ( perfTrace.isEnabled(1) ) {
			perfTrace.reportTimer( 1, sessionID, "addCustomer", "<<<Customer id key sequence processed by application.");
		}
		return retVal;

	}

	//Instance variables

	protected AEFAction theKeySequenceAction;
	protected ConditionLock theLock = null;
	protected ObjectDetector theDetector = null;
	protected int theInstanceNumber;
	protected String theCustomerId;
	protected String theIDType;
	private static Log log = LogFactory.getLog(ACECustomerEntryActionImpl.class);
	protected static Vector theValidSubstates;
}
