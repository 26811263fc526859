package com.ibm.retail.AEF.action;

import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.AndCondition;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.DetectorAccess;
import com.ibm.retail.AEF.automation.ObjectDetector;
import com.ibm.retail.AEF.automation.Operator;
import com.ibm.retail.AEF.automation.OperatorIdentifier;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.automation.Substate;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.AEF.thread.ObjectDetectorLock;
import com.ibm.retail.AEF.util.AEFErrorHandler;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.AEF.util.AppLogons;
import com.ibm.retail.AEF.util.BadConditionsImpl;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Logs an operator on to an ACE POS application.
 */
public class ACELogonActionImpl extends ACEActionImpl 
{
	static String copyright() {
		return ("\n\n(C) Copyright Example Corp. 2004. All Rights Reserved.\n\n");
	}

    private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();
	
	/*-- Class Variables --*/
	protected AEFAction theKeySequenceAction;
	protected String theId;
	protected String thePassword;
	protected String theNewPassword;
	protected ConditionLock theLock;
	protected ObjectDetector theDetector;
	protected int theInstanceNumber;
	
	// Application state values used by the logon flow.
	protected String theIdState;
	protected String thePasswordState;
	protected String theItemEntryState;
	protected String theSecuredSignoffState;
	
	
	/*-- Constructors --*/
	
	/**
	 * Constructor.
	 * Instances of this action should be created through the ACTION_FACTORY_CLASS
	 * @see com.ibm.retail.AEF.automation.AEFActionFactory
	 * @exception AEFException  If there is a problem creating an instance of this AEFAction.
	 */
	public ACELogonActionImpl(ActionRequest request)
		throws AEFException 
	{
		// Let the super class do its thing.
		super(request);

        // Default session ID when none was set by the super class.
        if (sessionID == null) {
            // This fallback session ID is also the key used to look up the default ID and password
            // below.
            sessionID = "999";
        }

		// The request arguments must be an OperatorIdentifier, or this cast throws
		// ClassCastException.
		OperatorIdentifier opId = (OperatorIdentifier)request.getArguments();
		theId 			= opId.getID();
		thePassword		= opId.getPassword();
		theNewPassword	= opId.getNewPassword();
		
		// An operator ID was passed in, so a password must be passed too.
		if (theId != null && theId.length() != 0)
		{
			// An ID and password must be given together or both omitted. An ID with an empty
			// password is rejected here.
			if (thePassword == null || thePassword.length() == 0)
				throw new AEFException(AEFConst.INVALID_ARGUMENT,
									   -1291,
									   "ACELogonActionImpl.performAction(): " +
									   "Password required, only ID was provided.\n");
		}
		// No operator ID was provided, so use the default one configured for the session.
		else
		{
			// Without an ID, a supplied password is rejected rather than paired with the
			// configured default ID.
			if (thePassword != null && thePassword.length() != 0)
				throw new AEFException(AEFConst.INVALID_ARGUMENT,
									   -1287,
									   "ACELogonActionImpl.performAction(): " +
									   "ID required, only password was provided.\n");

			// Get the default operator Id based on the terminal provided and validate.
			theId 	   = AppLogons.getID(sessionID);
			// Both defaults are looked up by session ID and validated only after loading, so a
			// missing configuration fails at construction, not during logon.
			thePassword  = AppLogons.getPassword(sessionID);

			String errMsg = "ACELogonActionImpl: Default ID not configured for terminal " + sessionID + 
								", unable to perform logon.\nSee applogon.properties for id/password configuration.";
			if (theId == null || theId.length() == 0)
				throw new AEFException(AEFConst.CONFIG_ERROR,
									   -1888,
									   errMsg);
								
			errMsg = "ACELogonActionImpl: Default password not configured for terminal " + sessionID + 
							", unable to perform logon.\nSee applogon.properties for id/password configuration.";							   
			if (thePassword == null || thePassword.length() == 0)
				throw new AEFException(AEFConst.CONFIG_ERROR,
									   -1888,
									   errMsg);
		}
	}
	

	/*-- Public Methods --*/
	
	/**
	 * Overview of the algorithm for this method.<br>
	 * 1) Validate that current state is one of possible entry points<br>
	 * 2) Perform action to send ID (if needed)<br>
	 * 3) Wait for proper state and perform Password Sequence.<br>
	 * 
	 * @return the Operator object for the operator who signed on.
	 * @exception AEFException  If logon was not successful.
	 */
	public Object performAction()
		throws AEFException
	{
		// Signal to the super class that this AEFAction wants to start.
		super.performAction();
		
		// Change Password is not currently supported.
		if (theNewPassword != null && theNewPassword.length() > 0)
		{
			// Reject a change-password request before any state is read or keys are sent.
			throw new AEFException(AEFConst.INVALID_ARGUMENT,
								   -1319,
								   "ACELogonActionImpl.performAction(): Change password function not implemented.");
		}
       		
		Object retVal 	   = null,
			   tempObject  = null;
		int seqResult = -1;
		String currentState = getCurrentState();
		// The detector must be set here, before sendIDSequence reads its instance number and
		// waitForOperator waits on it.
		theDetector = ((DetectorAccess)SessionContext.getSession()).getOperatorDetector();
		theIdState = State.getState("ID");
		thePasswordState = State.getState("PASSWORD");
		theItemEntryState = State.getState("ITEMENTRY");
		theSecuredSignoffState = State.getState("SECURED");
		
		// Determine how to logon based on the current state.
		// In Clear state, send clear sequence then process as idState.
		if (currentState.equals(State.getState("CLEAR")))
		{
            // Re-read the state after clearing so the checks below test the state the clear
            // sequence left, not the stale CLEAR value.
            this.sendClearSequence(true);
            currentState = getCurrentState();
		}
		
		// Secured signoff state: sign the operator back on.
		if (currentState.equals(theSecuredSignoffState))
		{
			// In the secured state the ID sequence is skipped; only the password is sent for the
			// operator still signed on.
			retVal = this.doSecuredSignon();
		}
		// In anything other then the idState, it's an error.
		else if (!currentState.equals(theIdState))
		{
			throw new AEFException(AEFConst.APPLICATION_NOT_IN_PROPER_STATE,
								   0,
								   "ACELogonActionImpl.performAction(): " +
								   "POS application not in proper state to perform logon.\n" +
								   "  Expected state " + theIdState + ", but application is in state " + currentState + "."); 
		}
		// idState -> do normal logon
		else
		{
			// Process the ID portion of the logon.
			seqResult = this.sendIDSequence();
			// Only a result of 0, meaning the password state was reached, lets the password be
			// sent. Otherwise nothing further is keyed and null is returned.
			if (seqResult == 0)
			{
				// Process the password portion of the logon.
				seqResult = this.sendPasswordSequence();
				// Only results 0 and 1 go on to operator detection. Any other value, including a
				// negative result left by the error handler, skips it and performAction returns
				// null.
				if (seqResult == 0 ||
					seqResult == 1)
				{
					// Wait for operator to detect logon.
					tempObject = this.waitForOperator();
							
					// Cast it to an operator object.
					Operator operator = (Operator)tempObject;
					retVal = tempObject;
		
					// Update the operator with the password just in case
					// recovery needs that information.
                    try
                    {
                        // Keep the password on the operator for recovery. A RemoteException here
                        // is ignored so a completed logon still returns its operator.
                        operator.getInfo().setPassword(thePassword);
                    }
                    catch (RemoteException re)
                    {
                         // ignore it.
                    }
				} // end if logon worked with password sequence.
			} // end if logon worked with id sequence
		} // end state processing
		
		// Null when the ID or password sequence did not report success.
		return retVal;
	} // end performAction()
	

	/**
	 * Send the ID keysequence.
	 * 
	 * @exception AEFException  If the id key sequence failed.
	 */
	public int sendIDSequence()
		throws AEFException
	{
		int retVal = -1;
				
		// Send out normal logon sequence.
		args.clear();
		// The shared args map is cleared first so entries from an earlier sequence are not sent
		// with this one.
		args.put("%0", theId); 
        args.put("SEQUENCE_ID", "id");
		theKeySequenceAction = (AEFAction)AEFActionImpl.actionFactory.makeAction(
						new ActionRequest("SimpleKeySequenceAction", args));
		Condition[]	goodConditions = {
						new PropertyEqualsCondition(
											"POS_DEVICE", 
											"POS_STATE", thePasswordState)};

		theLock = new ConditionLock();
		// Snapshot the detector's instance count before any key is sent, so waitForOperator waits
		// for an operator detected after this point rather than one already known.
		theInstanceNumber = theDetector.getInstanceNumber();
		retVal = theLock.performActionAndWait(
						"wait-for-password-state",
						theKeySequenceAction, goodConditions, 
						BadConditionsImpl.getInstance().getBadConditions(), getTimeout());
		// A negative result means the wait failed. The error handler may return a recovered
		// non-negative result, which is passed back unchanged.
		if (retVal < 0)
		{
			AEFErrorHandler errorHandler = new AEFErrorHandler("Send Signon ID Sequence Error");
			retVal = errorHandler.handleError(theLock, theKeySequenceAction, 
			                                    goodConditions, 
			                                    BadConditionsImpl.getInstance().getBadConditions(), 
			                                    getTimeout(), 
			                                    retVal);			
		}

		if (log.isDebugEnabled())
			log.debug("ACELogonActionImpl.sendIDSequence() returning : " + retVal);
		return retVal;
	}
	
	/**
	 * Send the password keysequence.
	 *
	 * @exception AEFException  If the password key sequence failed.
	 */
	public int sendPasswordSequence()
		throws AEFException
	{
		int retVal = -1;
		
		args.clear();
		// The args map is cleared and refilled, so the ID entries from sendIDSequence are not
		// resent with the password.
		args.put("%0", thePassword); 
        args.put("SEQUENCE_ID", "password");
		theKeySequenceAction = (AEFAction)AEFActionImpl.actionFactory.makeAction(
						new ActionRequest("SimpleKeySequenceAction", args));
						
		// Any of these states counts as a completed signon.
		Condition[] andConds1 = {
						new PropertyEqualsCondition("POS_DEVICE", 
							 						"POS_STATE", 
													State.getState("MAIN")),
						new PropertyEqualsCondition("POS_DEVICE", 
													 "subState", 
													 Substate.getSubstate("SELECT_PROCEDURE")) };
		
		Condition[] andConds2 = {
						new PropertyEqualsCondition("POS_DEVICE", 
							 						"POS_STATE", 
													State.getState("MAIN")),
						new PropertyEqualsCondition("POS_DEVICE", 
													 "subState", 
													 Substate.getSubstate("EXPECTING_TENDER")) };
		
		Condition[] andConds3 = {
						new PropertyEqualsCondition("POS_DEVICE", 
							 						"POS_STATE", 
													State.getState("MAIN")),
						new PropertyEqualsCondition("POS_DEVICE", 
													 "subState", 
													 Substate.getSubstate("ITEM_TRAINING")) };	
		
		Condition[] andConds4 = {
						new PropertyEqualsCondition("POS_DEVICE", 
							 						"POS_STATE", 
													State.getState("MAIN")),
						new PropertyEqualsCondition("POS_DEVICE", 
													 "subState", 
													 Substate.getSubstate("EXPECTING_ITEM")) };						
													 
						
		// Signon counts as complete in MAIN with any of four substates, or in REPEAT_SIGNOFF
		// regardless of POS_STATE.
		Condition[]	goodConditions = {
									 new AndCondition(andConds1),
									 new AndCondition(andConds2),
									 new AndCondition(andConds3),
									 new AndCondition(andConds4),
									 new PropertyEqualsCondition("POS_DEVICE", 
													 "subState", 
													 Substate.getSubstate("REPEAT_SIGNOFF"))
									};					
		// Reuse the lock from the ID sequence if there is one.
		if (theLock == null)
			theLock = new ConditionLock();

		if (log.isDebugEnabled())
			log.debug("About to wait on the perform action for 'password'");
				
		if ( perfTrace.isEnabled(1) ) {
		    perfTrace.reportTimer(1, sessionID, "logon", 
		            ">>>Sending logon password key sequence to application.");
		}
		
		// Reuses the lock created by sendIDSequence on the normal path; the secured signon path
		// may create a new one.
		retVal = theLock.performActionAndWait(
						"wait-for-successful-signon",
						theKeySequenceAction, goodConditions, 
						BadConditionsImpl.getInstance().getBadConditions(), getTimeout());
						
		// Unlike the override action, a result still negative after handling is returned, not
		// thrown; callers treat it as a failed logon.
		if (retVal < 0) 
		{
			AEFErrorHandler errorHandler = new AEFErrorHandler("Send Signon Password Sequence Error");
			retVal = errorHandler.handleError(theLock, theKeySequenceAction, 
			                                    goodConditions, 
								BadConditionsImpl.getInstance().getBadConditions(), 					                                    getTimeout(), 
			                                    retVal);			
		}
						
		if (log.isDebugEnabled())
			log.debug("  Condition returned was " + retVal);
		
		return retVal;
	}
	
	/**
	 * Waits for the operator detector to report a newly signed-on operator.
	 * 
	 * @return the detected Operator.
	 * @exception AEFException  If the wait for operator detection fails.
	 */
	public Operator waitForOperator()
		throws AEFException 
	{
		Operator retVal = null;
		// Returns the first operator detected past theInstanceNumber, or fails when getTimeout()
		// expires.
		ObjectDetectorLock objLock = new ObjectDetectorLock();
		
		// Wait for the operator object to be detected.
		retVal = (Operator)objLock.waitForNewObject(
									"wait-for-operator", 
									theDetector, 
									theInstanceNumber, 
									getTimeout());
									
        if ( perfTrace.isEnabled(1) ) {
            perfTrace.reportTimer(1, sessionID, "logon", 
            "<<<Detected operator logon from application.");
        }
		return retVal;
	}
	
	/**
	 * performAction cover method to handle application in secured signoff state.
	 * 
	 * @exception AEFException If error occures with the signon.
	 */
	public Operator doSecuredSignon()
		throws AEFException
	{
		if (log.isDebugEnabled())
			log.debug("App in secured signoff state.");
		int seqResult = -1;
		Operator operator = null;
		String errMsg = null;
		
		// Validate that no other operator is signed on.
		try
		{
			operator = automationProvider.getOperator();	
			// A different operator already signed on is an error. The ID comparison is
			// case-sensitive.
			if ((operator != null) && !(operator.getInfo().getID().equals(theId)))
			{
				errMsg = "ACELogonActionImpl.performAction(): " +
								   "Can't perform logon for operator " + theId + 
								   " because operator " + operator.getInfo().getID() + " is already signed on.";
				throw new AEFException(AEFConst.PROCEDURE_NOT_ALLOWED,
									   -129,
									   errMsg);
			}
			
			// The same operator is still signed on.
			if (operator != null)
			{
				// Process the password portion of the logon.
				seqResult = this.sendPasswordSequence();
				// Same acceptance rule as the normal logon: only results 0 and 1 lead to operator
				// detection.
				if (seqResult == 0 ||
					seqResult == 1)
				{
					// Wait for operator to detect logon.
					operator = this.waitForOperator();
							
					// Update the operator with the password just in case
					// recovery needs that information.
					try
					{
                        operator.getInfo().setPassword(thePassword);
					}
					catch (RemoteException re)
					{
						// ignore it.
					}
							
				} // end if logon worked with password sequence.
				else if (seqResult < 0)
				{
					operator = null;
				}
			} // end operator not null
		}
		catch (RemoteException re)
		{
			// Automation service not reachable; return what was found so far.
		}
		// Null when no operator was signed on, the password sequence did not succeed, or the
		// automation provider threw RemoteException.
		return operator;
	}

	private static Log log = LogFactory.getLog(ACELogonActionImpl.class);
}
