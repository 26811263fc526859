package com.ibm.retail.AEF.action;

import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.AndCondition;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
import com.ibm.retail.AEF.automation.PropertyNotEqualsCondition;
import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.automation.Substate;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.AEF.util.AEFErrorHandler;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.AEF.util.BadConditionsImpl;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class provides the way to perform Manager Override events.
 * The method performAction() must wait to be called until the POS
 * is in the override state, if not, then an exception is thrown.
 */
public class ACEManagerOverrideActionImpl extends ACEActionImpl
{
	static String copyright() {
		return ("\n\n(C) Copyright Example Corp. 2004. All Rights Reserved.\n\n");
	}
	private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();
	/*-- Constructor --*/
	/**
	 * Constructor for the ManagerOverride action impl class.
	 * This impl class expects a password in the ActionRequest, if
	 * no password is specified ot empty string is specified, the
	 * automation provider properties are searched for a password to use.
	 * Instances of this action should be created through the ACTION_FACTORY_CLASS
	 * @see com.ibm.retail.AEF.automation.AEFActionFactory
	 * @exception AEFException  If there is a problem creating an instance of this AEFAction.
	 */
	public ACEManagerOverrideActionImpl(ActionRequest request) throws AEFException
	{
		// Let the super class do it's work and then get application specific stuff.
		super(request);
		if (log.isTraceEnabled())
	    {
			tempAEFMessage.setMessage("+Enter ACEManagerOverrideActionImpl.ACEManagerOverrideActionImpl().");
			log.trace(tempAEFMessage);
	    }
		// The password argument must be a String, or this cast throws ClassCastException. Null or
		// empty falls back to the provider property.
		thePassword = (String)request.getArguments().get("password");
		
		// If the password is not passed, then check the properties file.
		if ((thePassword == null) || (thePassword.length() == 0))
		{
			// Check the properties if they provide an override value.
			try
			{
				// The property key uses backslash separators exactly as written; the lookup
				// depends on it matching this string.
				thePassword = automationProvider.getProperty("com\\ibm\\retail\\AEF\\automation\\automatic.manager.override.number");
			}
			catch (RemoteException re)
			{
					// Ingore it here.  The next if statement will handle it.
			}
			// A RemoteException above leaves the password empty, so it ends in this same
			// configuration error.
			if ((thePassword == null) || (thePassword.length() == 0))
			{
				String tempString = "ACEManagerOverrideActionImpl: Default manager override password not configured." +
									"\n  Unable to perform the Manager Override function.";

				AEFException tempException = new AEFException(AEFConst.CONFIG_ERROR,
									   -1890,
									   tempString);
				tempAEFMessage.setMessage(tempString);
				log.error(tempAEFMessage, tempException);
				throw tempException;
			}
		}
		
		// State and substate names are resolved once at construction and reused by performAction
		// and sendOverrideSequence.
		theOverrideState = State.getState("OVERRIDE");
		theClearState = State.getState("CLEAR");
		theEnterState = State.getState("ENTER");
		theOverrideSubState = Substate.getSubstate("EXPECTING_MANAGER_OVERRIDE");

		if (log.isTraceEnabled())
	    {
			tempAEFMessage.setMessage("-Exit ACEManagerOverrideActionImpl.ACEManagerOverrideActionImpl().");
			log.trace(tempAEFMessage);
	    }
	}
	
	/*-- Public Methods --*/
	
	/**
	 * performAction() must only be called after detecting the override state on the POS.
	 * This method gets the POS out of the override state.
	 * @return Object always null
	 */
	public Object performAction()
		throws AEFException
	{
		if (log.isTraceEnabled())
	    {
			tempAEFMessage.setMessage("+Enter ACEManagerOverrideActionImpl.performAction().");
			log.trace(tempAEFMessage);
	    }

		String currentState = getCurrentState();
		String currentSubState = null;

		if (currentState.equals(theOverrideState))
		{
			//Set up the array for substates to wait for
			String[] states = new String[] { Substate.getSubstate("EXPECTING_OPERATOR_OVERRIDE"),
			                         Substate.getSubstate("EXPECTING_MANAGER_OVERRIDE")
			};
			// Wait for either substate.
			try
			{
				// A timeout here is deliberately swallowed; the substate read next decides whether
				// to proceed or fail.
				waitForSubStates(states);
			}
			catch (AEFException aefe)
			{
				// It is ok if this times out, we will evaluate the state and take required actions
				// based on which state it's in.
			}
			currentSubState = getCurrentSubstate();
			// Only the manager override substate proceeds. EXPECTING_OPERATOR_OVERRIDE, though
			// waited for above, ends in the substate error below.
			if (currentSubState.equals(theOverrideSubState))
			{
					sendOverrideSequence();
					
					if (log.isTraceEnabled())
				    {
						tempAEFMessage.setMessage("-Exit ACEManagerOverrideActionImpl.performAction().");
						log.trace(tempAEFMessage);
				    }
					// Returns null on success; failures are reported only by exceptions.
					return(null);
			}
			else
			{

				String tempString = "ACEManagerOverrideActionImpl.performAction(): " +
									   "POS application not in proper substate to perform override.\n" +
									   "  Expected substate " + theOverrideSubState +
									   ", but application is in state " + currentSubState + ".";
				AEFException tempException = new AEFException(AEFConst.APPLICATION_NOT_IN_PROPER_STATE,
									   -1009,
									   tempString);
				tempAEFMessage.setMessage(tempString);
				log.error(tempAEFMessage, tempException);
				throw tempException;
			}
		}
		else
		{
			String tempString = "ACEManagerOverrideActionImpl.performAction(): " +
								   "POS application not in proper state to perform override.\n" +
								   "  Expected state " + theOverrideState +
								   ", but application is in state " + currentState + ".";
			// A state other than OVERRIDE is rejected without waiting for a substate or sending
			// any keys.
			AEFException tempException = new AEFException(AEFConst.APPLICATION_NOT_IN_PROPER_STATE,
								   0,
								   tempString);
			tempAEFMessage.setMessage(tempString);
			log.error(tempAEFMessage, tempException);
			throw tempException;
		}
	}
	
	/**
	 * Build and send the override sequence to the register.
	 * @return int return code indicating the success of this action
	 * @exception AEFException  for errors in sending overrides
	 */
	public int sendOverrideSequence()
		throws AEFException
	{
		if (log.isTraceEnabled())
		{
			tempAEFMessage.setMessage("+Enter ACEManagerOverrideActionImpl.sendOverrideSequence().");
			log.trace(tempAEFMessage);
		}
		int retVal = -1;
		AEFAction keySequenceAction = null;
		AEFErrorHandler errorHandler = null;
		
		// create the key sequence action to send the key sequence.
		args.clear();
		args.put("%0", thePassword);
		args.put("SEQUENCE_ID", "managerOverride");

		keySequenceAction = (AEFAction)AEFActionImpl.actionFactory.makeAction(
						new ActionRequest("SimpleKeySequenceAction", args));
		// set up the conditions which must be met upon sending of the manager override
		// key sequence.
		Condition[] conditions1 = { 
			new PropertyEqualsCondition("POS_DEVICE", 
										"POS_STATE", 
										theClearState), 
			new PropertyNotEqualsCondition("POS_DEVICE", 
											"subState", 
											Substate.getSubstate("INVALID_KEY_SEQUENCE")), 
			new PropertyNotEqualsCondition("POS_DEVICE", 
											"subState", 
											Substate.getSubstate("KEYED_DATA_OUT_OF_RANGE")), 
			new PropertyNotEqualsCondition("POS_DEVICE", 
											"subState",
											Substate.getSubstate("CHECK_OVERRIDE_NUMBER")) };
		
		// Success case two is any state other than CLEAR, OVERRIDE or ENTER. Staying in the
		// override or entry states is not success.
		Condition[] conditions2 = { 
			new PropertyNotEqualsCondition("POS_DEVICE", 
										"POS_STATE", 
										theClearState), 
			new PropertyNotEqualsCondition("POS_DEVICE", 
											"POS_STATE", 
											theOverrideState), 
			new PropertyNotEqualsCondition("POS_DEVICE", 
											"POS_STATE", 
											theEnterState) };
		
		Condition[] goodConditions = {new AndCondition(conditions1), 
									  new AndCondition(conditions2)
									 };					
		// create the condition lock to issue the action through.
		ConditionLock lock = new ConditionLock();
		
        if ( perfTrace.isEnabled(1) ) {
            perfTrace.reportTimer(1, 
                    sessionID, 
                    "managerOverride", 
            ">>>Sending manager override key sequence to application.");
        }
		retVal = lock.performActionAndWait(
						"wait-for-manager_override-complete",
						keySequenceAction, goodConditions, 
						BadConditionsImpl.getInstance().getExtendedBadConditions(), 
						getTimeout());
		
		if (retVal < 0)
		{
			errorHandler = new AEFErrorHandler("There was an error in ACEManagerOverrideActionImpl.sendOverrideSequence()");
			retVal = errorHandler.handleError(lock, keySequenceAction, 
						   goodConditions, 
						   BadConditionsImpl.getInstance().getExtendedBadConditions(),
						   getTimeout(),
						   retVal);
			// A result still negative after the error handler is thrown as the collected
			// exceptions, so a returned value is never negative.
			if (retVal < 0)
				throw errorHandler.getAllExceptions();
		}
		
        if ( perfTrace.isEnabled(1) ) {
            perfTrace.reportTimer(1, 
                    sessionID, 
                    "managerOverride", 
            "<<<Manager override key sequence processed by application.");
        }
		if (log.isTraceEnabled())
		{
			tempAEFMessage.setMessage("-Exit ACEManagerOverrideActionImpl.sendOverrideSequence().");
			log.trace(tempAEFMessage);
		}
		return(retVal);
	}

	/*-- protected class variables --*/
	protected String thePassword = null;
	protected String theOverrideState = null;
	protected String theClearState = null;
	protected String theEnterState = null;
	protected String theOverrideSubState = null;

	/*-- Logging Class Variables --*/
	private static Log log = LogFactory.getLog(ACEManagerOverrideActionImpl.class);

}
