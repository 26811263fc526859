package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.action.AEFAction;
import com.ibm.retail.AEF.action.GSAActionImpl;
import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.automation.Substate;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFErrorImpl;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is used by the AEF to handle the print bypass error.
 */
public class GSAErrorHelperPrintBypass extends GSAErrorHelper {
	
    /**
     * Returns the copyright notice string.
     */
    static String copyright()
    {
        return "\n\n(C) Copyright Example Vendor 2004. All Rights Reserved.\n\n";
    }	

	/**
	 * Constructor
	 */
	public GSAErrorHelperPrintBypass() throws AEFException{
		super();
	}
	
	/**
	 * This method will handle the print bypass error. Sequentially, conditionLock, 
	 * keySequenceAction, goodConditions and badConditions behave similarly to 
	 * the equivalent parameters in the ConditionLock.performActionAndWait
	 * method. 
	 * 
	 * If any errors occur during the run, the return code will be set to -1.  
	 * Otherwise the return code will be set to 0.
	 * 
	 * @param conditionLock The ConditionLock object.
	 * 
	 * @param keySequenceAction The AEFAction used to execute the key sequence that led 
	 * to the error.
	 * 
	 * @param goodConditions The good Conditions associated with the original keySequenceAction
	 * that led to the error. 
	 * 
	 * @param badConditions The bad Conditions associated with the original keySequenceAction
	 * that led to the error. 
	 * 
	 * @param timeout The timeout in milliseconds used in the original performActionAndWait 
	 * method call.
	 * 
	 * @param satisfiedCondition Set to the conditions param of the Condition that was satisfied in 
	 * performActionAndWait or -1 if the timeout period was reached without any Condition being satisfied.
	 * 
	 * @return The return code is set to -1 if any errors occurred and 0 otherwise.
	 */
	public int handleError(ConditionLock conditionLock, 
						   AEFAction keySequenceAction, 
						   Condition[] goodConditions, 
						   Condition[] badConditions, 
						   int timeout, 
						   int satisfiedCondition){

		int retVal = 0;
		int handlingMode = 0;
		
		// The outer exception stays set until a mode reports success, so a failed print bypass
		// leaves the detection message in the chain.
		setOuterException ( new AEFException ("GSAErrorHelperPrintBypass.handleError(): " + getError ().getErrorKey () + " was detected.", new AEFErrorImpl(getError())) );
		
		try {
			// set the error handling mode
			handlingMode = getErrorHandlingMode();
			
			// handle the error based on the error handling mode.
			switch(handlingMode){
			case AEF_CONTINUE_ERROR:
				// automatic mode
				sleep();
				// With a timeout of 0, the print sequence is sent only after document insertion is
				// waited for.
				waitForDocumentInsert (0, false);
				retVal = sendPrintSequence(0);

				if (retVal >= 0){
					setOuterException(null);
				}
				break;
			case AEF_WAIT_FOR_OPERATOR:
				// helper mode: unlock the input devices and wait for the verification state
				setInputDevicesLocked(false);
								
				String[] cpVersigStates = {
											  State.getState("CPVERSIG")
										  };
				// Helper mode succeeds only when the operator brings the register to CPVERSIG; a
				// timeout leaves the outer exception set and gives -1.
				retVal = waitForStates(cpVersigStates, 0);
				if (retVal >= 0){
					setOuterException(null);
				}
				
				break;
			case AEF_FAIL_ERROR:
				// prompt the user to clear the error in manual mode.
				
				// Set up the error request that will be sent on the callback
				AEFErrorRequest errorRequest = new AEFErrorRequest();
				errorRequest.setPrompt(getError().getDisplayLine1().trim()+" "+getError().getDisplayLine2().trim()+".  "+getError().getAdditionalErrorText());
				
				// Set up the possible user selections.  For error retries, we only
				// want an acknowledgment from the person sitting at the keyboard.
				String possibleUserSelections[] = {"OK"};
				errorRequest.setPossibleUserSelections(possibleUserSelections);
				
				// send the callback
				getActionImplementation().getAutomationProvider().getCallback().AEFCallback(errorRequest);
				
				// sleep to give the user time to read the displays
				sleep();
				
				// clear the error
				retVal = clearError();
				break;
			default:
					// throw an exception if anything other than one of the 
					// above error handling modes occurs.
					throw new AEFException(AEFConst.UNSUPPORTED_ERROR_HANDLING_MODE,
												   0,
												   "An Error Handling Mode of "+handlingMode+" was returned which is not valid.");
			}
		} catch(RemoteException re){
			AEFException tempAEFException = new AEFException(AEFConst.ERROR_HANDLER_EXCEPTION_DETECTED, -1004, "GSAErrorHelperPrintBypass.handleError(): Remote Exception was detected.", re);
			tempAEFException.appendExceptions(getOuterException());
			setOuterException(tempAEFException); 
			retVal = -1;
			if(log.isWarnEnabled()){
				tempAEFMessage.setMessage("There was a remote exception thrown in handleError of GSAErrorHelperPrintBypass for error "+getError().getErrorKey()+".");
				log.warn(tempAEFMessage, re);
			}
		} catch(AEFException ae){
			ae.appendExceptions(getOuterException());
			setOuterException(ae);
			retVal = -1;
			if(log.isWarnEnabled()){
				tempAEFMessage.setMessage("There was an AEF exception thrown in handleError of GSAErrorHelperPrintBypass for error "+getError().getErrorKey()+".");
				log.warn(tempAEFMessage, ae);
			}
		} finally {
			try {
				resetInputDevices();
			} catch(AEFException ae){
				ae.appendExceptions(getOuterException());
				setOuterException(ae);
				retVal = -1;
				if(log.isWarnEnabled()){
					tempAEFMessage.setMessage("There was an AEF exception thrown in handleError of GSAErrorHelperPrintBypass for error "+getError().getErrorKey()+".");
					log.warn(tempAEFMessage, ae);
				}
			}
		}
		
		// Any non-negative result becomes 0, so a matched state index is not passed on to the
		// caller.
		if(retVal < 0){
			retVal = -1;
		} else {
			retVal = 0;
		}

		if (log.isDebugEnabled()){
			tempAEFMessage.setMessage("Leaving handleError for error "+getError().getErrorKey()+".");
			log.debug(tempAEFMessage);
			tempAEFMessage.setMessage("The return code was "+retVal+".");
			log.debug(tempAEFMessage);
			tempAEFMessage.setMessage("The Error Handling mode used was "+handlingMode+".");
			log.debug(tempAEFMessage);
		}
		
		return retVal;
	}

	/**
		 * This method will attempt to clear the error by sending the enter key sequence.
		 * 
		 * @param timeout The timeout in milliseconds to use when performing waits inside this method.
		 * 
		 * @return The result of the last wait performed in the retry loop.
		 * 
		 * @exception AEFException If any errors occur during the processing of this method.
		 */	
	public int sendPrintSequence(int timeout) throws AEFException{
		int retVal = -1;
		ConditionLock conditionLock = new ConditionLock();
		HashMap tempVars = new HashMap();
		
 		// set up the variable map
		tempVars.clear();

		String sequenceId = "enter";

		tempVars.put("SEQUENCE_ID", sequenceId);
									  
		// make the key sequence
		getActionImplementation();
		AEFAction keySequenceAction = (AEFAction) GSAActionImpl.actionFactory.
		                                   makeAction(new ActionRequest("SimpleKeySequenceAction", tempVars));
		
		Condition[] good =
			{
				new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", 
        		        			 			State.getState("CPVERSIG"))
			};
	
    	Condition[] bad = 
			{
           new PropertyEqualsCondition	("POS_DEVICE", 
	         		                     "subState", 
	         		                     Substate.getSubstate("INSERT_CHECK"))
			}; 			
		
		// The order is significant: waitForStates returns the index, and the loop below treats 0,
		// 1 and everything else differently.
		String[] goodStates = {
			State.getState("CPVERSIG"),
			State.getState("ENT-CLR"),
			State.getState("CLEAR")
		};
		
		boolean promptNotSatisfied = true;
		while (promptNotSatisfied) {
			
			retVal = conditionLock.performActionAndWait("wait-after-print-bypass", keySequenceAction, good, bad, timeout);
			if (retVal >= 0){
				promptNotSatisfied = false;
				continue;
			} 

			clearError(false);
			sleep(timeout);
			
			// stop once the first state is reached, retry after a pause on the second
			retVal = waitForStates(goodStates, timeout);
			if (retVal == 0){
				promptNotSatisfied = false;
			} else if (retVal == 1) {
				sleep(timeout);
			} else {
				// This covers CLEAR (2) and a timeout; the loop ends with that result, which may
				// be non-negative even though CPVERSIG was never reached.
				promptNotSatisfied = false;
			}
		} // while (promptNotSatisfied)
		
		// wait for the register to reach the verification state
		String[] cpVersigStates = {
			State.getState("CPVERSIG")
		};
		// The result of this final wait is ignored; the returned value is still the one from the
		// loop.
		waitForStates(cpVersigStates, 0);
				
		return retVal;
	}	
	
	private static Log log = LogFactory.getLog(GSAErrorHelperPrintBypass.class);
	
}
