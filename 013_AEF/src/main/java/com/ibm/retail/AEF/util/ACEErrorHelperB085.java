package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.action.ACEActionImpl;
import com.ibm.retail.AEF.action.AEFAction;
import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.automation.Substate;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.AEF.workstation.Workstation;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFErrorImpl;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Handles error B085, a prompt error, either by an automatic till exchange followed by a resend of
 * the last key sequence, or by waiting for the operator to do the till exchange.
 */
public class ACEErrorHelperB085 extends ACEErrorHelper
{	
    static String copyright()
    {
        return "\n\n(C) Copyright Sample Vendor 2004. All Rights Reserved.\n\n";
    } // static String copyright()

	//-------------------------------------------------------------
	// Constructors
	//-------------------------------------------------------------


	/**
	* ACEErrorHelperB085
	* <br>The constructor for a class of type ACEErrorHelperB085.
	* @throws AEFException
	*/
	public ACEErrorHelperB085()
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
		
		this.setOuterException(
			new AEFException(
				"ACEErrorHelperB085." + METHOD_NAME + ": Prompt Error " + getError().getErrorKey() + " was detected.",
				new AEFErrorImpl(getError())));


		try {

			handlingMode = this.getErrorHandlingMode();
			
			switch(handlingMode) {
				case AEF_CONTINUE_ERROR:
					
					// The sleep runs before the last key sequence is read and the error is
					// cleared.
					this.sleep();
					//Remember the last key sequence
					AEFSession session = SessionContext.getSession();
					String keySequence = null;
					Workstation workstation = null;
					try {
						workstation = session.getWorkstation();
						// The key sequence is captured before clearError so it can be replayed
						// after the till exchange; a remote failure leaves it null and nothing is
						// replayed.
						keySequence = workstation.getLastKeySequence();
					} catch (java.rmi.RemoteException re) {
					    
					}
					
					this.clearError();
					
					//Wait for the active workstation to change to CLEAR.
					this.waitForStateChange(State.getState("CLEAR"));
					
					String automaticTillExchange = null;
					try {
						automaticTillExchange = session.getPOSAutomationProvider().getProperty("com\\ibm\\retail\\AEF\\automation\\automatic.till.exchange");
					} catch (java.rmi.RemoteException re) {
					    
					}
					
					// The automatic path runs only when the property is exactly "true", ignoring
					// case; a missing property or a remote failure gives -1.
					if ("true".equalsIgnoreCase(automaticTillExchange)) {
						//Send the till exchange key sequence
						if (this.sendTillExchangeSequence() == true) {
							//Resend the last key sequence
							if (keySequence != null) {
								try {
									// A failed resend is ignored; the till exchange alone is
									// enough to count as success.
									workstation.sendKeySequence(keySequence);									
								} catch (java.rmi.RemoteException re) {
								    
								}

							}

							
							this.setOuterException(null);
						} else {
							retVal = -1;
						}
					} else {
						retVal = -1;
					}
					break;
								
			
				case AEF_WAIT_FOR_OPERATOR:
					
					workstation = null;
					try {
						workstation = SessionContext.getSession().getWorkstation();
					} catch (java.rmi.RemoteException re) {
					    
					}
				    boolean inputDevicesWereLocked = false;
				    try {
				        // The lock state is recorded only when the workstation could be fetched,
				        // so that it is restored afterwards only in that case.
				        if (workstation != null) inputDevicesWereLocked = workstation.getInputDevicesLocked();
				        if (inputDevicesWereLocked) {
							SessionContext.getSession().getWorkstation().setInputDevicesLocked(false);
				        }
					} catch (RemoteException re) {
					    
					} // try {} catch () {} end
					
					// This waits with a timeout of 0 for the TILL_EXCHANGE substate.
					retVal = this.waitForOperatorToHandle();
					
					if (retVal >= 0) {
						retVal = 0;
						this.setOuterException(null);
					} else {
						retVal = -1;
					}
					
					//Restore the lock on the input devices
					if (inputDevicesWereLocked && (workstation != null) ) {
					    try {
					        workstation.setInputDevicesLocked(true);
					    } catch (RemoteException re) {
					            
					    } // try {} catch () {} end
					} // if ( inputDevicesWereLocked && (workstation != null) ) end					
					break;				
			
				case AEF_FAIL_ERROR:
					break;
			
				default:
					throw new AEFException(
						AEFConst.UNSUPPORTED_ERROR_HANDLING_MODE,
						0,
						"An Error Handling Mode of " + handlingMode + " was returned which is not valid.");										
			}
	
		} catch (AEFException aefe) {
			aefe.appendExceptions(this.getOuterException());
			this.setOuterException(aefe);
			retVal = -1;
		}
			
			
		//Negative return codes are failures, everything else is success
		if (retVal < 0) {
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
	 * sendTillExchangeSequence
	 * <br>
	 * This method will send the till exchange key sequence and wait for the
	 * TILL_EXCHANGE substate.
	 *
	 * @return boolean true=success false=failure
	 * @throws AEFException
	 * @see Workstation
	 */	
	public boolean sendTillExchangeSequence()
	throws AEFException {
		boolean retVal = false;
		HashMap params = new HashMap();
		ConditionLock lock = null;
		AEFAction action = null;
		Condition[] goodConditions = null;
		
		params.clear();
		params.put("SEQUENCE_ID", "tillExchange");
		
		// The return value is not used; the call comes before the static actionFactory is read.
		this.getActionImplementation();
		action = (AEFAction)ACEActionImpl.actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", params));
		goodConditions = new Condition[] {new PropertyEqualsCondition("POS_DEVICE", "subState", Substate.getSubstate("TILL_EXCHANGE"))};
		lock = new ConditionLock();
		
		// Success requires a return value of exactly 0 from the wait; the shared bad conditions
		// and the action's timeout both end the wait as a failure.
		if (lock.performActionAndWait("wait-for-till-exchange-substate", action, goodConditions, BadConditionsImpl.getInstance().getBadConditions(), this.getActionImplementation().getTimeout()) == 0) {
			retVal = true;

		}
		
	
		return retVal;
	}	
	
	/**
	 * waitForOperatorToHandle
	 * <br>
	 * This method will wait until the POS workstation transitions to the
	 * TILL_EXCHANGE substate.
	 *
	 * @return int Zero if the TILL_EXCHANGE substate was reached.
	 * @throws AEFException
	 * @see Workstation
	 */	
	public int waitForOperatorToHandle()
	throws AEFException {
		ConditionLock lock = new ConditionLock();
		Condition[] goodConditions1 = {new PropertyEqualsCondition("POS_DEVICE", "subState", Substate.getSubstate("TILL_EXCHANGE"))};
	
		return lock.wait("wait-for-operator-to-perform-till-exchange", goodConditions1, 0, true);

	}	

    // Class variables
    static Class cachedClass;

    private static Log log = LogFactory.getLog(
        (cachedClass == null ? (cachedClass = lookupClass("com.ibm.retail.AEF.util.ACEErrorHelperB085")) : cachedClass) );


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
