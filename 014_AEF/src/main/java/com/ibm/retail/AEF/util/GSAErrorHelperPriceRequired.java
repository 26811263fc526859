package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.action.AEFAction;
import com.ibm.retail.AEF.action.GSAActionImpl;
import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.AndCondition;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.Identifier;
import com.ibm.retail.AEF.automation.ItemIdentifier;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
import com.ibm.retail.AEF.automation.PropertyNotContainsAtIndexCondition;
import com.ibm.retail.AEF.automation.PropertyNotEqualsCondition;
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
 * This class is used by the AEF to handle the Price Required error.
 */
public class GSAErrorHelperPriceRequired extends GSAErrorHelper {
	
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
	public GSAErrorHelperPriceRequired() throws AEFException{
		super();
	}

	/**
	 * This method will handle the Price Required error. Sequentially, conditionLock, 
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
		
		// The outer exception is set before any handling so that every failure path appends to it;
		// each success path clears it to null, leaving it set only when the error is still
		// unresolved.
		setOuterException(new AEFException("GSAErrorHelperPriceRequired.handleError(): " +getError().getErrorKey()+" was detected.", 
                                           new AEFErrorImpl(getError())));
		
		try {
			// set the error handling mode
			handlingMode = getErrorHandlingMode();
			
			// handle the error based on the error handling mode.
			switch(handlingMode){
				case AEF_CONTINUE_ERROR:
					// automatic mode
					sleep();
					// send the price, or a double clear if no price is available
					retVal = sendPriceSequence(true);

					// clean up ourselves if we solved the problem.
					if (retVal >= 0){
						// In automatic mode any non-negative wait result counts as solved,
						// including results other than PRICE_ENTERED.
						setOuterException(null);
					}
					break;
				case AEF_WAIT_FOR_OPERATOR:
					// helper mode
					retVal = sendPriceSequence(false);
					
					// A result of -1 means no price sequence was sent, either because no price was
					// found or because a price and a deal price were both given; in that case the
					// operator is asked to enter the price.
					if (retVal >= 0){
						setOuterException(null);
						// return good retval
						retVal = 0;
					} else {
						// if the price could not be sent, unlock the input devices
						// and wait for the price to be entered

						setInputDevicesLocked(false);
						
						// The index order matters: waitForSubStates returns the position of the
						// matched substate, so PRICE_ENTERED must stay first for the check against
						// 0 below.
						String subStates[] = { Substate.getSubstate("PRICE_ENTERED"), Substate.getSubstate("PRICE_NOT_ENTERED") };
						// retVal = -1 if we timed out
						// retVal = 0 if PRICE_ENTERED
						// retVal = 1 if PRICE_NOT_ENTERED
						retVal = waitForSubStates(subStates, 0);
						// PRICE_NOT_ENTERED (1) and a timeout (-1) are both treated as failure.
						if(retVal == 0){
							setOuterException(null);
							retVal = 0;
						} else {
							retVal = -1;
						}
					}
					// wait for the state to change
					waitForStateChange(getError().getState());
					break;
				case AEF_FAIL_ERROR:
					// prompt the user to clear the error in manual mode.
					
					// Set up the error request that will be sent on the callback
					AEFErrorRequest errorRequest = new AEFErrorRequest();
					// The additional error text follows a period and two spaces with no trimming,
					// so its own spacing is kept.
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
													   "An Error Handling Mode of "+handlingMode+" was returned which is not valid.",
													   getError().getErrorKey());
			}
		} catch(RemoteException re){
			AEFException tempAEFException = new AEFException(AEFConst.ERROR_HANDLER_EXCEPTION_DETECTED, 
															 -1004, 
			                                                 "GSAErrorHelperPriceRequired.handleError(): Remote Exception was detected.", re);
			tempAEFException.appendExceptions(getOuterException());
			setOuterException(tempAEFException); 
			retVal = -1;
			if(log.isWarnEnabled()){
				tempAEFMessage.setMessage("There was a remote exception thrown in handleError of GSAErrorHelperPriceRequired for error "+getError().getErrorKey()+".");
				log.warn(tempAEFMessage, re);
			}
		} catch(AEFException ae){
			ae.appendExceptions(getOuterException());
			setOuterException(ae);
			retVal = -1;
			if(log.isWarnEnabled()){
				tempAEFMessage.setMessage("There was an AEF exception thrown in handleError of GSAErrorHelperPriceRequired for error "+getError().getErrorKey()+".");
				log.warn(tempAEFMessage, ae);
			}
		} finally {
			try {
				// This runs on every path, including the exceptions above, so input devices
				// unlocked in helper mode are always reset; a failure here overrides an earlier
				// success.
				resetInputDevices();
			} catch(AEFException ae){
				ae.appendExceptions(getOuterException());
				setOuterException(ae);
				retVal = -1;
				if(log.isWarnEnabled()){
					tempAEFMessage.setMessage("There was an AEF exception thrown in handleError of GSAErrorHelperPriceRequired for error "+getError().getErrorKey()+".");
					log.warn(tempAEFMessage, ae);
				}
			}
		}
		
		// Normalize the return code: -1 on failure, 0 on success.
		if (retVal < 0){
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
	 * This method will attempt to clear the error by sending a price
	 * or deal price taken from the additional data of the error handler.
	 * 
	 * If neither a price nor a deal price could be found, it will send a
	 * double clear when sendClear is true.
	 * 
	 * @param sendClear If no price or deal price is available, the register
	 * is reset with a double clear if sendClear is true.
	 * 
	 * @return The result of waiting after the price sequence, or -1 if no
	 * price sequence was sent.
	 * 
	 * @exception AEFException If any errors occur during the processing of this method.
	 */
	public int sendPriceSequence(boolean sendClear) throws AEFException{
		int retVal = -1;
		ConditionLock conditionLock = new ConditionLock();
		HashMap tempVars = new HashMap();

		Object additionalData = getErrorHandler().getAdditionalData();
		
		// Only an Identifier carries price data; any other object, including null, falls through
		// to the double clear when sendClear is true.
		if (additionalData instanceof Identifier){
			Identifier tempIdentifier = (Identifier) additionalData;
			String price = (String) tempIdentifier.get("price");
			String dealPrice = null;
			String dealQuantity = null;
			
			if (additionalData instanceof ItemIdentifier){
                ItemIdentifier tempItemIdentifier = (ItemIdentifier) additionalData;
				dealPrice = tempItemIdentifier.getDealPrice();
				dealQuantity = tempItemIdentifier.getDealQuantity();			
			} 
			
			// Giving both a plain price and a full deal price is rejected without sending keys,
			// and retVal stays -1. A plain price together with an incomplete deal (for example, no
			// quantity) still sends the plain price.
			if(price != null && dealPrice != null && dealQuantity != null){
				AEFException tempAEFException = new AEFException(AEFConst.INVALID_ARGUMENT,
																 -1251,
																 "GSAErrorHelperPriceRequired.handleError(): " +
																 "Specifying a price and a deal price is not allowed.");
				tempAEFException.appendExceptions(getOuterException());
				// No exception is thrown here; the caller learns of the conflict only through the
				// -1 result and the outer exception.
				setOuterException(tempAEFException);
			} else	if(price != null){
				// set up the variable map
				tempVars.clear();
				// The key sequence template fills %0 from this map, so the price string is sent
				// exactly as stored.
				tempVars.put("%0", price);
				tempVars.put("SEQUENCE_ID", "price");
											  
				// make the key sequence
				getActionImplementation();
				AEFAction keySequenceAction = (AEFAction)GSAActionImpl.actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", tempVars));

				Condition[] waitAfterSendKeySequenceConditions = 
					{
					 new PropertyEqualsCondition("POS_DEVICE", "subState", Substate.getSubstate("PRICE_ENTERED"))
					};

				Condition[] waitAfterSendKeySequenceBadConditions = 
					{
					 new PropertyEqualsCondition("POS_DEVICE", "subState", Substate.getSubstate("PRICE_NOT_ENTERED"))
					};
				
				// The result is the index of the satisfied good condition, which here can only be
				// 0, or a negative value if PRICE_NOT_ENTERED appears or the wait times out.
				retVal = 
				       conditionLock.performActionAndWait
				                               ("wait-after-send-price",
				                               	keySequenceAction, 
				                               	waitAfterSendKeySequenceConditions,
				                                waitAfterSendKeySequenceBadConditions,
				                                 getTimeout());
				waitForStateChange(getError().getState());
			} else if(dealPrice != null && dealQuantity != null){
				// set up the variable map
				tempVars.clear();
				// For the split price, quantity goes in %0 and price in %1; swapping them changes
				// the keys entered.
				tempVars.put("%0", dealQuantity);
				tempVars.put("%1", dealPrice);
				tempVars.put("SEQUENCE_ID", "splitPrice");
											  
				// make the key sequence
				getActionImplementation();
				AEFAction keySequenceAction = (AEFAction)GSAActionImpl.actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", tempVars));

				Condition[] waitAfterSendKeySequenceConditions = 
					{
					 new PropertyEqualsCondition("POS_DEVICE", "subState", Substate.getSubstate("PRICE_ENTERED"))
					};

				Condition[] waitAfterSendKeySequenceBadConditions = 
					{
					 new PropertyEqualsCondition("POS_DEVICE", "subState", Substate.getSubstate("PRICE_NOT_ENTERED"))
					};
				
				retVal = 
				       conditionLock.performActionAndWait
				                               ("wait-after-send-split-price",
				                               	keySequenceAction, 
				                               	waitAfterSendKeySequenceConditions,
				                                waitAfterSendKeySequenceBadConditions,
				                                 getTimeout());				
				
				waitForStateChange(getError().getState());
			} else if (sendClear){
				// A double clear does not change retVal, so the caller still gets -1 and in helper
				// mode will wait for manual entry.
				sendDoubleClear();
			}
		} else if (sendClear){
			sendDoubleClear();
		}
		
		return retVal;
	}
	
	/**
	 * This method will attempt to clear the error by performing a double clear.
	 * 
	 * @return The result of waiting after the double clear sequence.
	 * 
	 * @exception AEFException If any errors occur during the processing of this method.
	 */	
	public int sendDoubleClear() throws AEFException{
		int retVal = -1;
		ConditionLock conditionLock = new ConditionLock();
		HashMap tempVars = new HashMap();
		
 		// set up the variable map
		tempVars.clear();
		tempVars.put("SEQUENCE_ID", "doubleClear");
									  
		// make the key sequence
		getActionImplementation();
		AEFAction keySequenceAction = 
		        (AEFAction)GSAActionImpl.actionFactory.
		        makeAction
		                (new ActionRequest
		                                ("SimpleKeySequenceAction", tempVars));

		String keySequenceGoodState = State.getState("PRICE_REQUIRED");
		
		Condition[] keySequenceGoodConditions = 
			{
			 new PropertyNotEqualsCondition("POS_DEVICE", "POS_STATE", keySequenceGoodState)
			};
			
		String waitAfterSendKeySequenceState = State.getState("CLEAR");
		// A CLEAR state alone is not enough: the first prompt line must also not contain this
		// blank text at index 0, meaning a real prompt is shown.
		String waitAfterSendKeySequenceProcurePrompt = "                    ";
									   
		Condition[] waitAfterSendKeySequenceConditions = 
			{
			 new AndCondition
			                 (new Condition[]{
						 	new PropertyEqualsCondition
						 	                          ("POS_DEVICE", 
						 	                           "POS_STATE", 
						 	                           waitAfterSendKeySequenceState),
						 	                           
						 	new PropertyNotContainsAtIndexCondition
						 	                                       ("POS_DEVICE", 
						 	                                         "ANPROMPT_LINE1",
						 	                                         waitAfterSendKeySequenceProcurePrompt,
						 	                                         0)
						 }),
			  new PropertyEqualsCondition("POS_DEVICE", 
			  		                      "POS_STATE", 
			  		                      State.getState("CREDIT_AUTHORIZATION")),
			 new PropertyEqualsCondition("POS_DEVICE", 
			 	                         "POS_STATE", 
			 	                         State.getState("ENT-CLR")),
			 new PropertyEqualsCondition("POS_DEVICE", 
			 	                         "POS_STATE", 
			 	                         State.getState("CPVERSIG")),
			 new PropertyEqualsCondition("POS_DEVICE", 
			 	                         "POS_STATE", 
			 	                         State.getState("ACCT_REQUIRED"))
			};
			
		// The key sequence's good conditions are passed here as the bad-condition slot, so leaving
		// PRICE_REQUIRED is matched as a bad condition.
		retVal = 
		        conditionLock.performActionAndWait
		                         ("wait-after-send-double-clear",
		                         keySequenceAction, 
		                         keySequenceGoodConditions, 
		                         waitAfterSendKeySequenceConditions,
		                         getTimeout());
		return retVal;
	}	
	
	private static Log log = LogFactory.getLog(GSAErrorHelperPriceRequired.class);
	
}
