package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.action.AEFAction;
import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.automation.Substate;
import com.ibm.retail.AEF.factory.ActionFactory;
import com.ibm.retail.AEF.factory.FactoryImpl;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFException;

import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Handles error B040 by clearing it and, when the workstation then lands in OVERRIDE, sending a
 * manager override automatically.
 */
public class ACEErrorHelperB040 extends ACEErrorHelper
{	
    static String copyright()
    {
        return "\n\n(C) Copyright Sample Vendor 2004. All Rights Reserved.\n\n";
    } // static String copyright()

	//-------------------------------------------------------------
	// Constructors
	//-------------------------------------------------------------


	/**
	* ACEErrorHelperB040
	* <br>The constructor for a class of type ACEErrorHelperB040.
	* @throws AEFException
	*/
	public ACEErrorHelperB040()
		throws AEFException
	{
		super();
	}

	/**
	* handleError 
	* <br>This method will use the resolution specified for this error ahd handle the error 
	* either by waiting for an operator to handle the error, by automatically handling the error
	* by having token do it, or by ignoring the error. 
	* @return Zero if the error was handled successfully, -1 otherwise.
	* @param lock The conditon lock that was using when this method was called.
	* @param keySequenceAction The action that was being performed when the error was detected.
	* @param goodConditions The good conditions of the action that was performed when the error was detected
	* @param badConditions The bad conditions of the action that was performed when the error was detected
	* @param timeout The timeout of the action that was performed when the error was detected.
	* @param satisfiedCondition The condition that was satisfied.
	* @see ConditionLock
	*/
	public int handleError(
		ConditionLock lock,
		AEFAction keySequenceAction,
		Condition[] goodConditions,
		Condition[] badConditions,
		int timeout,
		int satisfiedCondition)
	{

		final String METHOD_NAME = "handleError()";

		int retVal = 0;
		int handlingMode = 0;
		
		// The outer exception is set before any handling so that every failure path can append to
		// it; only a completed automatic override clears it.
		this.setOuterException(
			new AEFException(
				getError().getErrorCode(),
				getError().getExtendedErrorCode(),
				"ACEErrorHelperB040." + METHOD_NAME + ": B040 Error " + getError().getErrorKey() + " was detected.  " + getError().toString(),
				getError().getErrorKey()));

		try {

			handlingMode = this.getErrorHandlingMode();
			
			switch(handlingMode) {
				case AEF_CONTINUE_ERROR:
					// The result of clearError is kept, but a later failure below still forces the
					// result to -1.
					retVal = this.clearError();
					
					//Wait for the active workstation to change to CLEAR.
					this.waitForStateChange(State.getState("CLEAR"));
					
					//Clearing the error should take the workstation to the OVERRIDE state.
					//We have to check if it is in that state.  
					if (this.getActionImplementation().getCurrentState().equals(State.getState("OVERRIDE")))  {
						
						//Wait for the substate EXPECTING_MANAGER_OVERRIDE.  If it occurs, then
						//perform the manager override automatically.
						String[] substates = {
								Substate.getSubstate("EXPECTING_MANAGER_OVERRIDE")
						};
						
						try {
							// A timeout or bad condition while waiting for the substate arrives as
							// an AEFException and becomes -1 here, without reaching the outer
							// catch.
							this.waitForSubStates(substates);
							
							// If the wait returns without the expected substate, retVal keeps the
							// value from clearError and the outer exception stays set.
							if (this.getActionImplementation().getCurrentSubstate().equals(Substate.getSubstate("EXPECTING_MANAGER_OVERRIDE"))) {
								//Then we were able to do the manager override
								if (this.sendAutomaticManagerOverride() == true) {
									this.setOuterException(null);	
								} else {
									retVal = -1;
								}
							}
						} catch (AEFException aefe) {
							retVal = -1;
						}
					} else {
						retVal = -1;
					}
					break;
				
				case AEF_WAIT_FOR_OPERATOR:
					//Unlock the workstation and let the operator clear the error.
					this.setInputDevicesLocked(false);
							
					retVal = this.waitForOperatorToClear();
					break;
					
				case AEF_FAIL_ERROR:
					//Ignore the error.
					break;				
			
				
				// Only modes 1, 2 and 3 are valid; any other value is reported as error -183
				// through the catch below.
				default:
					throw new AEFException(
					AEFConst.UNSUPPORTED_ERROR_HANDLING_MODE,
					0,					
					"An Error Handling Mode of " + handlingMode + " was returned which is not valid.",
					getError().getErrorKey());										
			}
	
		} catch (AEFException aefe) {
		
			// The new exception carries the earlier outer exception, so the original error
			// description is kept in the chain.
			aefe.appendExceptions(this.getOuterException());
			this.setOuterException(aefe);
			retVal = -1;
		} finally {
			
			try {			
				// Runs on every path, including mode 3 and failures, so the input devices never
				// stay unlocked after handling.
				this.resetInputDevices();					
			} catch (AEFException aefe) {
				aefe.appendExceptions(this.getOuterException());
				this.setOuterException(aefe);
				if (this.log.isWarnEnabled()) {
					tempAEFMessage.setMessage("There was an AEF exception thrown in handleError of ACEErrorHelperB040 for error " + this.getError().getErrorKey() + ".");
					log.warn(tempAEFMessage, aefe);
				}
			} // try catch
		}
			
		//Negative return codes are failures, everything else is success
		if (retVal < 0) {
			// Callers only see 0 or -1; for example, a result of -5 from waitForOperatorToClear is
			// reported as -1, and 3 is reported as 0.
			retVal = -1;
		} else {
			retVal = 0;
		}	
		
		if (log.isDebugEnabled()) {
			log.debug("Leaving handleError for error " + this.getError().getErrorKey() + ".");
			log.debug("The return code was " + retVal + ".");
			log.debug("The Error Handling mode used was " + handlingMode + ".");
		}
		return retVal;
	}
	
	
	/**
	 * enterStandAlone
	 * <br>
	 * This method enters the workstation into stand alone mode.
	 *
	 * @throws AEFException
	 */	
	public void enterStandAlone()
	throws AEFException {
		final String METHOD_NAME = "SAErrorHelperB040.enterStandAlone()";
		
		if (log.isDebugEnabled()) log.debug(METHOD_NAME);
		
		Hashtable params = null;
		ActionFactory actionFactory = null;
			
		
		try {
			
			// The short factory key is tried first, then the fully qualified class name.
			actionFactory = (ActionFactory)FactoryImpl.getFactory("ActionFactory");
			if (actionFactory == null) {
				actionFactory = (ActionFactory)FactoryImpl.getFactory("com.ibm.retail.AEF.factory.ActionFactory");
			}		
			if (actionFactory == null) {
			    log.error("Could not create ActionFactory.");
			    // Both a missing factory and a factory of the wrong type are reported as error
			    // -1889.
			    throw new AEFException(AEFConst.FACTORY_ERROR,
						0,
						METHOD_NAME + " : Could not create ActionFactory.  Check classes.properties for correct classname.");
			}
				
		} catch (ClassCastException cce) {
		    log.error("Class cast error trying to create ActionFactory.");
		    throw new AEFException(AEFConst.FACTORY_ERROR,
					0,
					METHOD_NAME + " : ClassCastException : " + cce.getMessage(),
					cce);
		}
		
		params = new java.util.Hashtable();
		
		ActionRequest req = new ActionRequest("EnterStandAlone", params);
		AEFAction action = (AEFAction)actionFactory.makeAction(req);
			
		// Exceptions from the action are passed to the caller unchanged.
		action.performAction();
		if (log.isDebugEnabled()) {
			log.debug("   EnterStandAlone action performed successfully.");
		}
	}

    // Class variables
    static Class cachedClass;

    private static Log log = LogFactory.getLog(
        (cachedClass == null ? (cachedClass = lookupClass("com.ibm.retail.AEF.util.ACEErrorHelperB040")) : cachedClass) );


    // Class methods
    static Class lookupClass(String className)
    {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        } // try {} catch () {} end
    } // static Class lookupClass(String) end
}
