package com.ibm.retail.AEF.action;

import com.ibm.retail.AEF.automation.AbstractPropertyCondition;
import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.POSAutomationProvider;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
import com.ibm.retail.AEF.automation.PropertyNotEqualsCondition;
import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.factory.ActionFactory;
import com.ibm.retail.AEF.factory.FactoryImpl;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.AEF.thread.ConditionVariable;
import com.ibm.retail.AEF.util.AEFErrorHandler;
import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.retail.AEF.util.BadConditionsImpl;
import com.ibm.retail.AEF.util.ConfigProps;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The <code>AEFActionImpl</code> class specifies a base
 * implementation to perform an AEFAction.
 *
 */
public class AEFActionImpl implements AEFAction
{

	static String copyright()
	{
		return "\n\n(C) Copyright Example Corp. 2003. All Rights Reserved.\n\n";
	}

	public static ActionFactory actionFactory = null;

	// Storage for Condition Variable in use when runing a thread.
	protected Object resultObj;
	protected ConditionVariable cv;

	/**
	 * Constructor.
	 * 
	 * @param request
	 *            the action request
	 * @exception AEFException
	 */
	public AEFActionImpl(ActionRequest request) throws AEFException
	{
		if (log.isTraceEnabled())
		{
			tempAEFMessage.setMessage("+Enter constructor of AEFActionImpl.");
			log.trace(tempAEFMessage);
		}

        try
		{
			session = SessionContext.getSession();

			if (session != null)
			{
				sessionID = session.getTerminalNumber();

				dataProvider = session.getPOSDataProvider();
				
				automationProvider = session.getPOSAutomationProvider();
			}
			else
			{
				if (log.isWarnEnabled())
				{
					tempAEFMessage.setMessage(
						"Could not get the session object in the constructor for AEFActionImpl."); 
					log.warn(tempAEFMessage);
				}
			}

		} catch (RemoteException re)
		{
			tempAEFMessage.setMessage(
				"There was a remote exception thrown in the constructor of AEFActionImp.");
			log.error(tempAEFMessage, re);
		}

		// Applied after the session lookup so that messages carry the terminal number. If there is
		// no session, "Unknown" is kept.
		tempAEFMessage.setSessionID(sessionID);

		// The factory is static and created once, on the first construction. It tries the short
		// name first and then the fully qualified name, and throws if neither resolves to an
		// ActionFactory.
		if (actionFactory == null)
		{
			try
			{
				actionFactory =  (ActionFactory)FactoryImpl.getFactory("ActionFactory");
				
				if (actionFactory == null)
				{
					actionFactory = (ActionFactory)FactoryImpl.
						getFactory("com.ibm.retail.AEF.factory.ActionFactory");
				}

				if (actionFactory == null)
				{
					AEFException tempException =  new AEFException(-1889,
						0, 
						"AEFActionImpl(): Could not create ActionFactory.");
					tempAEFMessage.setMessage(
						"Could not create ActionFactory in the constructor of AEFActionImp.");
					log.error(tempAEFMessage,tempException);
					throw tempException; 
				}
			}
			catch (ClassCastException cce)
			{
				AEFException tempException =  new AEFException(-1889,
					0, 
					"AEFActionImpl(): Could not cast object to ActionFactory.", cce);
				tempAEFMessage.setMessage(
					"Class cast error trying to create ActionFactory in the constructor of AEFActionImp.");
				log.error(tempAEFMessage,tempException);
				throw tempException; 
			}
		}
		try
		{
			// automationProvider stays null when no session was found, and the call is then skipped,
			// leaving maxErrorLevels at 0. Only an AEFException falls back to 10 levels. A
			// RemoteException leaves maxErrorLevels at 0.
			if (automationProvider != null)
			{
				maxErrorLevels = automationProvider.getMaxErrorToHandle();
			}
		}
		catch (RemoteException e)
		{
			tempAEFMessage.setMessage(
				"There was a remote exception thrown in the constructor of AEFActionImp.");
			log.error(tempAEFMessage, e);
		}
		catch (AEFException e1)
		{
			maxErrorLevels = 10;
			tempAEFMessage.setMessage(
				"There was an AEF exception thrown in the constructor of AEFActionImpl.");
			log.error(tempAEFMessage, e1);
		}
            
		if (log.isTraceEnabled())
		{
			tempAEFMessage.setMessage("-Exit constructor of AEFActionImpl.");
			log.trace(tempAEFMessage);
		}
	}
	
	
	
	
	
	
	
	/**
	 * Performs the action.
	 * 
	 * @return result the result of the action, may be null
	 * @exception AEFException
	 */
	public Object performAction() throws AEFException
	{
		if (log.isTraceEnabled())
		{
			tempAEFMessage.setMessage("+Enter AEFActionImpl.performAction().");
			log.trace(tempAEFMessage);		}

		//---------------------------------------------------------------------
		//
		// Beginning Application Error Check - Should be no POS error when
		// performing an AEF action
		//
		// Create a condition lock object and call wait which will wake up 
		// immediately if an app error exists.
		int retVal = 0;
		int tmpTimeout = 0;
		ConditionLock lock = null;
		AEFErrorHandler errorHandler = null;
		Condition[] conditions = BadConditionsImpl.getInstance().getLogicalOpposite();
		Condition[] badConditions = BadConditionsImpl.getInstance().getBadConditions();

		// An AEFException from the mode lookup, the wait or the error handler is swallowed by the
		// outer catch, so this check never stops the action for those. Only a non-AEF exception
		// from the handler reaches the rethrow below.
		try
		{
	  		// In mode 2 the error check waits with a zero timeout, so it only samples the current
	  		// state instead of waiting up to the key sequence timeout.
	  		if(getErrorHandlingMode() == POSAutomationProvider.HANDLE_DEFAULT)
	  		{
	           	tmpTimeout = 0;
	  		}
	  		else
	 		{
	   			tmpTimeout = getTimeout();
			}

			lock = new ConditionLock();

			// Waits for the opposite of the bad conditions. A negative result means a bad
			// condition holds, and that is what hands control to the error handler.
			retVal = lock.wait(
				"check-for-non-error-condition-before-action", 
				conditions, 
				badConditions,
				tmpTimeout,
				true);

			if (retVal < 0)
			{
				try
				{
					errorHandler = new AEFErrorHandler(
						"The POS application was in an error state before the current action was started.  The Error Handler was called to try to clear the error before continuing.");

					retVal = errorHandler.handleError(
						lock,
						null,
						conditions, 	
						badConditions, 	
						tmpTimeout,
						retVal);

				}
				catch (Exception e)
				{
					// retVal still holds the negative wait result here, because handleError threw
					// before it could assign a new value. So this branch is always taken when the
					// handler throws.
					if (retVal < 0)
					{
						tempAEFMessage.setMessage(
							"The POS application was in an error state before the current action was started.  The Error Handler was not able to clear the error.");
						log.error(tempAEFMessage, errorHandler.getAllExceptions());
						throw errorHandler.getAllExceptions();
					}
				}

			}
		}
		catch (AEFException e) {}
        
        
		// The rest of this method needs to be overridden in a subclass.
		// End Application Error Check
		//---------------------------------------------------------------------
		
		if (log.isTraceEnabled())
		{
			tempAEFMessage.setMessage("-Exit AEFActionImpl.performAction().");
			log.trace(tempAEFMessage);
		}

		return null;
	}


	/**
	 * get the result of the action.
	 * 
	 * @return result the result of the action, may be null
	 */
	public Object getResult()
	{
		if (log.isTraceEnabled())
		{
			tempAEFMessage.setMessage("+Enter and -Exit AEFActionImpl.getResult().");
			log.trace(tempAEFMessage);		}

		return resultObj;
	}

	/**
	 * Sets the result of the action.
	 * 
	 * @param obj the result of the action
	 */
	public void setResult(Object obj)
	{
		if (log.isTraceEnabled())
		{
			tempAEFMessage.setMessage("+Enter AEFActionImpl.setResult().");
			log.trace(tempAEFMessage);		}

		// Without a condition variable the result is dropped, and getResult keeps returning the
		// earlier value. With one, the result is stored under the mutex before the signal, so the
		// woken waiter sees it.
		if (cv != null)
		{
			// Set the results and wake up the waiting Action.
			cv.getLock().getMutexLock();
			resultObj = obj;
			cv.cvSignal();

			// Release the mutex.
			cv.getLock().freeMutexLock();
		}

		if (log.isTraceEnabled())
		{
			tempAEFMessage.setMessage("-Exit AEFActionImpl.setResult().");
			log.trace(tempAEFMessage);		}
	}

    /**
	 * Sets the condition variable.
	 * 
	 * @param cv condition variable to assign
	 */
	public void setConditionVariable(ConditionVariable cv)
	{
		if (log.isTraceEnabled())
		{
			tempAEFMessage.setMessage("+Enter AEFActionImpl.setConditionVariable().");
			log.trace(tempAEFMessage);		}

		this.cv = cv;

		if (log.isTraceEnabled())
		{
			tempAEFMessage.setMessage("-Exit AEFActionImpl.setConditionVariable().");
			log.trace(tempAEFMessage);		}
	}

	/**
	 * Gets the timeout to be used when waiting for conditions.
	 * 
	 * @return timeout value
	 */
	public int getTimeout()
	{
		if (log.isTraceEnabled())
		{
			tempAEFMessage.setMessage("+Enter AEFActionImpl.getTimeout().");
			log.trace(tempAEFMessage);		
		}
		
		// Zero marks "not yet loaded". opTimeout is static, so the first call fixes the value for
		// all actions in this JVM. A configured value of 0 makes the lookup repeat on every call.
		if (opTimeout == 0)
		{
			try
			{
				// The default is set before parsing so that a value that fails to parse still
				// leaves 60000 ms, not 0. A missing key also leaves 60000.
				opTimeout = 60000;

				String timeout = 
					ConfigProps.get("KEY_SEQUENCE_TIMEOUT");
					
				if  (timeout != null)
				{
					opTimeout = Integer.parseInt(timeout);
				}

			}
			catch (NumberFormatException nfe)
			{
				if (log.isWarnEnabled())
				{
					tempAEFMessage.setMessage(
						"The timeout value to wait for a condition could not be determined.  The default value from AEFActionImpl will be used."); 
					log.warn(tempAEFMessage);
				}
		   	}
		}
		
		if (log.isTraceEnabled())
		{
			tempAEFMessage.setMessage("-Exit AEFActionImpl.getTimeout().");
			log.trace(tempAEFMessage);		
		}

		return opTimeout;
	}

	/**
	 * Gets the timeout to be used when waiting for host related conditions.
	 * 
	 * @return timeout value
	 */
	public int getPaymentHostTimeout()
	{
		if (log.isTraceEnabled())
		{
			tempAEFMessage.setMessage("+Enter AEFActionImpl.getPaymentHostTimeout().");
			log.trace(tempAEFMessage);		
		}
		
		// Same lazy, JVM-wide caching as getTimeout, read from its own key. A configured 0 is
		// re-read on every call.
		if (paymentHostTimeout == 0)
		{
			try
			{
				// The default is set before parsing so that a malformed value leaves 60000 ms.
				paymentHostTimeout = 60000;
				String timeout = 
					ConfigProps.get("PAYMENT_HOST_SEQUENCE_TIMEOUT");
					
				if (timeout != null)
				{
					paymentHostTimeout = Integer.parseInt(timeout);
                		}
			}
			catch (NumberFormatException nfe)
			{
				if (log.isWarnEnabled())
				{
					tempAEFMessage.setMessage(
						"The timeout value to wait for a host related condition " +
						"could not be determined.  The default value from " +
					"AEFActionImpl will be used."); 
					log.warn(tempAEFMessage);
				}
			}
		}
		
		if (log.isTraceEnabled())
		{
			tempAEFMessage.setMessage("-Exit AEFActionImpl.getPaymentHostTimeout().");
			log.trace(tempAEFMessage);		
		}

		return paymentHostTimeout;
	}
	
	/**
	 * Retrieves the current POS state from the POS data provider.
	 * 
	 * @return pos state from the POS data provider
	 */
	public String getCurrentState()
	{
		if (log.isTraceEnabled())
		{
			tempAEFMessage.setMessage("+Enter AEFActionImpl.getCurrentState().");
			log.trace(tempAEFMessage);		
		}
		
		String retVal = null;
 
 		try
		{
			// Throws NullPointerException if the provider returns null for POS_STATE. A
			// RemoteException is logged and null is returned.
			retVal = dataProvider.getPropertyValue("POS_DEVICE", "POS_STATE").toString();

		} catch (RemoteException re)
		{
			tempAEFMessage.setMessage( 
				"There was a remote exception thrown in the getCurrentState of AEFActionImp.");
			log.error(tempAEFMessage, re);
		}

		if (log.isDebugEnabled())
		{
			tempAEFMessage.setMessage(
				"getCurrentState returned " + retVal + ".");
			log.debug(tempAEFMessage);
		}

		if (log.isTraceEnabled())
		{
			tempAEFMessage.setMessage("-Exit AEFActionImpl.getCurrentState().");
			log.trace(tempAEFMessage);		
		}

		return retVal;
	}
	
	/**
	 * Waits for the POS to enter one of a given set of states.
	 * 
	 * @param states the POS states for which to wait
	 * 
	 * @return (int) The index to <code>states</code> of the state with which 
	 *         the POS entered.
	 * 
	 * @exception AEFException
	 */
	public int waitForStates(String[] states) throws AEFException
	{
		if (log.isTraceEnabled())
		{
			tempAEFMessage.setMessage("+Enter and -Exit AEFActionImpl.waitForStates().");
			log.trace(tempAEFMessage);		
		}

		return waitForStates(states, getTimeout()); 
	}
	
	
	/**
	 * Waits for the POS to enter one of a given set of states.
	 * 
	 * @param states the POS states for which to wait
	 * @param timeout the timeout value to use
	 * 
	 * @return (int) The index to <code>states</code> of the state with which 
	 *         the POS entered.
	 * 
	 * @exception AEFException
	 */
	public int waitForStates(String[] states, int timeout) throws AEFException
	{
		if (log.isTraceEnabled())
		{
			tempAEFMessage.setMessage("+Enter AEFActionImpl.waitForStates().");
			log.trace(tempAEFMessage);		
		}

		int retVal = -1; 
		
		// Create a condition lock object and call wait which will wake up anytime
		// the POS ENTERS one of the states
		ConditionLock lock = null; 
		// One equality condition per requested state. The wait result indexes into states, so
		// order matters. An empty array gives an empty condition list.
		AbstractPropertyCondition[] conditions = 
			new AbstractPropertyCondition[states.length];  

		for (int i = 0; i < states.length; i++)
		{
			conditions[i] = new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", states[i]);
		}

		lock = new ConditionLock(); 

		retVal = lock.wait(
			"wait-for-states", 
			conditions, 
			timeout, 
			true);

		if (log.isTraceEnabled())
		{
			tempAEFMessage.setMessage("-Exit AEFActionImpl.waitForStates().");
			log.trace(tempAEFMessage);		
		}

		return retVal;
	}

	/**
	 * Obtains a boolean property from the data provider.
	 * 
	 * @param category the property category
	 * @param property the property name
	 * @return the boolean value of the property
	 */
	public boolean getBooleanProviderProperty(String category, String property)
		throws RemoteException
	{
		if (log.isTraceEnabled())
		{
			tempAEFMessage.setMessage("+Enter AEFActionImpl.getBooleanProviderProperty().");
			log.trace(tempAEFMessage);		
		}
		
		boolean retVal = false;
		// A null value or a type other than Boolean or String yields false. A String counts as
		// true only for "true", ignoring case.
		Object value = dataProvider.getPropertyValue(category, property);

		if (value != null)
		{
			if (value instanceof Boolean)
			{
				retVal = ((Boolean)value).booleanValue();
			}
			else if (value instanceof String)
			{
				if (((String)value).equalsIgnoreCase("true"))
				{
					retVal = true;
				}
				else
				{
					retVal = false;
				}
			}
		}

		if (log.isTraceEnabled())
		{
			tempAEFMessage.setMessage("-Exit AEFActionImpl.getBooleanProviderProperty().");
			log.trace(tempAEFMessage);		
		}

		return retVal;
	}


	/**
	 * Waits up to the default timeout value for the POS state to change.
	 * 
	 * @param state the POS state for which to wait
	 * 
	 * @return the result of the wait
	 * 
	 * @exception AEFException
	 */
	public int waitForStateChange(String state) throws AEFException
	{
		if (log.isTraceEnabled())
		{
			tempAEFMessage.setMessage("+Enter AEFActionImpl.waitForStateChange().");
			log.trace(tempAEFMessage);		
		}

		int retVal = -1; 
		
		// Create a condition lock object and call wait which will wake up anytime
		// the POS POS_STATE changes.
		ConditionLock lock = null; 
		// Wakes when POS_STATE differs from the given state, so if the POS is already in a
		// different state the wait can end at once.
		AbstractPropertyCondition[] conditions = {
			new PropertyNotEqualsCondition("POS_DEVICE", "POS_STATE", state)}; 

		lock = new ConditionLock(); 

		if (log.isDebugEnabled())
		{
			tempAEFMessage.setMessage(
				"About to wait on the perform action for 'WaitForStateChange'");
			log.debug(tempAEFMessage);
		}

	  retVal = lock.wait(
		"wait-for-state-change", 
		conditions, 
		getTimeout(), 
		true);
		  
		if (log.isDebugEnabled())
		{
			StringBuffer tmpBuffer = new StringBuffer(100);
			tmpBuffer.append("WaitForStateChange return was ");
			tmpBuffer.append(retVal);
			tmpBuffer.append(".");

			tempAEFMessage.setMessage(tmpBuffer.toString());
			log.debug(tempAEFMessage);
		}
		  
		if (log.isTraceEnabled())
		{
			tempAEFMessage.setMessage("-Exit AEFActionImpl.waitForStateChange().");
			log.trace(tempAEFMessage);		
		}


		   return  retVal;
	}


	/**
	 * Waits up to the provided timeout value for the POS state to change.
	 * 
	 * @param timeout the timout to wait
	 * 
	 * @return the result of the wait
	 * @exception AEFException
	 */
	public int waitForStateChange(int timeout) throws AEFException
	{
		if (log.isTraceEnabled())
		{
			tempAEFMessage.setMessage("+Enter AEFActionImpl.waitForStateChange().");
			log.trace(tempAEFMessage);		
		}

		int retVal = -1; 
		
		// Create a condition lock object and call wait which will wake up anytime
		// the POS POS_STATE changes.
		ConditionLock lock = null; 
		AbstractPropertyCondition[] conditions = {
			new PropertyNotEqualsCondition("POS_DEVICE", "POS_STATE", "ANY")}; 

		lock = new ConditionLock(); 

		if (log.isDebugEnabled())
		{
			tempAEFMessage.setMessage(
				"About to wait on the perform action for 'WaitForStateChange'.");
			log.debug(tempAEFMessage);
		}

	  // Unlike the other waits, this passes false as the last wait argument. The literal "ANY" is
	  // compared as a state value.
	  retVal = lock.wait(
		"wait-for-state-change", 
		conditions, 
		timeout, 
		false);
		  
		if (log.isDebugEnabled())
		{
			StringBuffer tmpBuffer = new StringBuffer(100);
			tmpBuffer.append("WaitForStateChange return was ");
			tmpBuffer.append(retVal);
			tmpBuffer.append(".");

			tempAEFMessage.setMessage(tmpBuffer.toString());
			log.debug(tempAEFMessage);
		}
		  
		if (log.isTraceEnabled())
		{
			tempAEFMessage.setMessage("-Exit AEFActionImpl.waitForStateChange().");
			log.trace(tempAEFMessage);		
		}


		   return  retVal;
	}




	/**
	 * Waits up to the default action timeout value for the POS state to change.
	 * 
	 * @return the result of the wait
	 * @exception AEFException
	 */
	public int waitForStateChange() throws AEFException
	{
		if (log.isTraceEnabled())
		{
			tempAEFMessage.setMessage("+Enter and -Exit AEFActionImpl.waitForStateChange().");
			log.trace(tempAEFMessage);		
		}

		   return  waitForStateChange(this.getTimeout());
	}

	/**
	 * Waits up to the provided timeout value for the POS sub-state to change.
	 * 
	 * @param substate the sub-state for which to wait
	 * @param timeout the timout to wait
	 * 
	 * @return the result of the wait
	 * 
	 * @exception AEFException
	 */
	public int waitForSubStateChange(String substate, int timeout) throws AEFException
	{
		if (log.isTraceEnabled())
		{
			tempAEFMessage.setMessage("+Enter AEFActionImpl.waitForSubStateChange().");
			log.trace(tempAEFMessage);		
		}

		int retVal = -1; 
		
		// Create a condition lock object and call wait which will wake up anytime
		// the POS sub-state changes.
		ConditionLock lock = null; 
		AbstractPropertyCondition[] conditions = {
			new PropertyNotEqualsCondition("POS_DEVICE", "subState", substate)}; 

		lock = new ConditionLock(); 

		if (log.isDebugEnabled())
		{
			tempAEFMessage.setMessage(
				"About to wait on the perform action for 'WaitForSubStateChange'.");
			log.debug(tempAEFMessage);
		}

	  retVal = lock.wait(
			"wait-for-substate-change", 
			conditions, 
			timeout, 
			true);
		  
		if (log.isDebugEnabled())
		{
			StringBuffer tmpBuffer = new StringBuffer(100);
			tmpBuffer.append("WaitForSubStateChange return was ");
			tmpBuffer.append(retVal);
			tmpBuffer.append(".");

			tempAEFMessage.setMessage(tmpBuffer.toString());
			log.debug(tempAEFMessage);
		}
		  
		if (log.isTraceEnabled())
		{
			tempAEFMessage.setMessage("-Exit AEFActionImpl.waitForSubStateChange().");
			log.trace(tempAEFMessage);		
		}


		   return  retVal;
	}

	/**
	 * returns an instance reference to the session's Automation Provider.
	 *
	 * @return POSAutomationProvider
	 */
	public POSAutomationProvider getAutomationProvider()
	{
		if (log.isTraceEnabled())
		{
			tempAEFMessage.setMessage("+Enter and -Exit AEFActionImpl.getAutomationProvider().");
			log.trace(tempAEFMessage);		
		}

		return automationProvider;
	}

	/**
	 * Sends the key sequence to clear the POS out of an error state.
	 *
 	* @param wait true if this method will only return when the state
	 *        has changed from an error state.
	 * @param callErrorHandler call the Error Handler if unable to clear
	 *        the error.
	 * @return for conditions only, the index to <code>waitCondition</code> if
	 *         an alternate condition was reached.
	 * @exception AEFException
	 */
	public int sendClearSequence(boolean wait, boolean callErrorHandler) throws AEFException
	{
		if (log.isTraceEnabled())
		{
			tempAEFMessage.setMessage("+Enter AEFActionImpl.sendClearSequence().");
			log.trace(tempAEFMessage);		
		}

		
		int retVal = -1; 

		// Create the Action and send the AEF clear sequence. 
		args.clear();
		args.put("SEQUENCE_ID", "clear-error");
		AEFAction keySequenceAction = (AEFAction)actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", args));

		if (wait)
		{
			// If the user wants to wait until the clear key sequence is
			// finished - I need to create a condition to check for when
			// the clear key sequence is finished.
			AbstractPropertyCondition[] conditions = {
				new PropertyNotEqualsCondition(
					"POS_DEVICE", 
					"POS_STATE", 
					State.getState("CLEAR"))};
					
			// Create a condition lock object, send the clear key sequence
			// and wait until the POS leaves the CLEAR state. 
			ConditionLock lock = new ConditionLock(); 

			retVal = lock.performActionAndWait(
				"wait-for-error-clear", 
				keySequenceAction, 
				conditions,
				BadConditionsImpl.getInstance().getBadConditions(),
				getTimeout());
			
			// A negative result means a bad condition or a timeout. The error handler runs only
			// when callErrorHandler is set. Otherwise the negative value is returned to the
			// caller.
			if (retVal < 0)
			{
				//call error handler.
				if(callErrorHandler)
				{
					AEFErrorHandler errorHandler = new AEFErrorHandler("Send Clear Sequence Error");

					retVal = errorHandler.handleError(
						lock,
						keySequenceAction,
						conditions, 	
						BadConditionsImpl.getInstance().getBadConditions(), 	
						getTimeout(),
						retVal);
					
					if (retVal < 0)
					{
						tempAEFMessage.setMessage(
							"The sendClearSequence method encountered an error that the Error Handler was not able to clear.");
						log.error(tempAEFMessage, errorHandler.getAllExceptions());
						throw errorHandler.getAllExceptions();
					}
				}
			}
		}
		else
		{
			// Without waiting, retVal stays -1, so callers cannot tell success from failure by the
			// result.
			keySequenceAction.performAction();
		}

		if (log.isTraceEnabled())
		{
			tempAEFMessage.setMessage("-Exit AEFActionImpl.sendClearSequence().");
			log.trace(tempAEFMessage);		
		}

		return retVal;
	}

	/**
	 * Sends the key sequence to clear the POS out of an error state.
	 *
 	* @param wait true if this method will only return when the state
	 *        has changed from an error state.
	 * @return for conditions only, the index to <code>waitCondition</code> if
	 *         an alternate condition was reached.
	 * @exception AEFException
 	 */
	public int sendClearSequence(boolean wait) throws AEFException
	{
		if (log.isTraceEnabled())
		{
			tempAEFMessage.setMessage("+Enter and -Exit AEFActionImpl.sendClearSequence().");
			log.trace(tempAEFMessage);		
		}

		
		return  sendClearSequence(wait, true);
	}

	/**
	 * Clears all transaction errors on the POS.
	 *
 	*
 	* @return for conditions only, the index to <code>waitCondition</code> if
 	*         an alternate condition was reached.
	 * @exception AEFException
 	 */
	public int clearErrors() throws AEFException
	{
		if (log.isTraceEnabled())
		{
			tempAEFMessage.setMessage("+Enter AEFActionImpl.clearErrors().");
			log.trace(tempAEFMessage);		
		}

		
		int retVal = -1;

		// Create the Action and send the AEF clear action.
		args.clear();
		args.put("SEQUENCE_ID", "clear-error");
		AEFAction keySequenceAction = (AEFAction)actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", args));

		String state = null;
		int errorCount = 0;
		boolean goOn = true;

		// Each pass re-sends the clear sequence and counts one error level. The loop stops once
		// POS_STATE reads anything other than CLEAR, or throws when the count reaches
		// maxErrorLevels. With maxErrorLevels at 10, the tenth pass throws even if that pass would
		// have left CLEAR.
		while ( goOn )
		{
			// Wait for the next state transition.
			AbstractPropertyCondition[] conditions = {
				new PropertyNotEqualsCondition("POS_DEVICE", "POS_STATE", "ANY")};

			// Create a condition lock object, perform the action
			// and wait for the next state transition.
			ConditionLock lock = new ConditionLock();

			retVal = lock.performActionAndWait(
				"wait-for-next-state-transition", 
				keySequenceAction, 
				conditions,
				getTimeout());
				
			try
			{
				state = (String) dataProvider.getPropertyValue("POS_DEVICE", "POS_STATE");
			}
			catch (RemoteException re)
			{
				tempAEFMessage.setMessage(
					"There was a remote exception thrown in  clearErrors of AEFActionImp.");
				log.error(tempAEFMessage, re);
			}
			
			errorCount++;
			// Checked before the state test, so reaching the limit throws even when the last send
			// did clear the error. A maxErrorLevels of zero or less never matches, and the loop
			// then runs until the state leaves CLEAR.
			if (errorCount == maxErrorLevels)
			{
				AEFException tempException =  new AEFException(-167,
					0, 
					"AEFActionImpl.clearErrors(): The maximum number of errors to handle was exceeded.");
				tempAEFMessage.setMessage(
					"The maximum number of errors to handle was exceeded in clearErrors of AEFActionImpl.");
				log.error(tempAEFMessage,tempException);
				throw tempException; 
			}

			// state keeps its value from the previous pass if the read fails with a
			// RemoteException. On a failure in the first pass it is still null here.
			if ( !state.equalsIgnoreCase(State.getState("CLEAR")) )
			{
				goOn = false;
			}
		}

		if (log.isTraceEnabled())
		{
			tempAEFMessage.setMessage("-Exit AEFActionImpl.clearErrors().");
			log.trace(tempAEFMessage);		
		}

		return retVal;
	}

	/**
	 * Waits for the POS to enter the the CLEAR state.
	 * 
	 * @return the result of the wait
	 * 
	 * @exception AEFException
	 */
	public int waitForClearState() throws AEFException
	{
		if (log.isTraceEnabled())
		{
			tempAEFMessage.setMessage("+Enter AEFActionImpl.waitForClearState().");
			log.trace(tempAEFMessage);		
		}

		int retVal = 0;
		// Matches only while POS_STATE equals the CLEAR name from State, so a POS already in CLEAR
		// lets the wait return at once instead of running out the timeout.
		AbstractPropertyCondition[] conditions = {
			new PropertyEqualsCondition(
				"POS_DEVICE", 
				"POS_STATE",
				State.getState("CLEAR"))};
		
		ConditionLock lock = new ConditionLock(); 

		retVal = lock.wait(
			"wait-for-clear-state", 
			conditions, 
			getTimeout(), 
			true);

		if (log.isTraceEnabled())
		{
			tempAEFMessage.setMessage("-Exit AEFActionImpl.waitForClearState().");
			log.trace(tempAEFMessage);		
		}

		return retVal;
	}

	/**
	 * Sends the sequence to clear the POS out of an error state.
	 * 
	 * @exception AEFException
	 */	
	public void sendClearSequence() throws AEFException
	{
		if (log.isTraceEnabled())
		{
			tempAEFMessage.setMessage("+Enter AEFActionImpl.sendClearSequence().");
			log.trace(tempAEFMessage);		
		}

		
		// Sends without waiting, so the error handler never runs on this path.
		sendClearSequence(false);

		if (log.isTraceEnabled())
		{
			tempAEFMessage.setMessage("-Exit AEFActionImpl.sendClearSequence().");
			log.trace(tempAEFMessage);		
		}

		return;
	}
	
	/**
	 * Returns the error handling mode of the session's Automation Provider.
	 * 
	 * @return the error handling mode, 0 if it could not be obtained
	 * @exception AEFException
	 */
public int getErrorHandlingMode() throws AEFException
{
	if (log.isTraceEnabled())
	{
		tempAEFMessage.setMessage("+Enter AEFActionImpl.getErrorHandlingMode().");
		log.trace(tempAEFMessage);		
	}

	int retVal = 0;

	try {
		// Looks up the session again instead of using the cached provider. A RemoteException
		// yields mode 0.
		retVal = SessionContext.getSession().getPOSAutomationProvider().getErrorHandlingMode();
	} catch (RemoteException e) {
		tempAEFMessage.setMessage("There was a remote exception thrown in getErrorHandlingMode() of AEFActionImpl.");
		log.error(tempAEFMessage, e);
	}

	if (log.isTraceEnabled())
	{
		tempAEFMessage.setMessage("-Exit AEFActionImpl.getErrorHandlingMode().");
		log.trace(tempAEFMessage);		
	}
    
	return retVal;
}
	

	// Static members.
   public static int opTimeout = 0;
   public static int paymentHostTimeout = 0;

	// Protected members.
	protected POSDataProvider dataProvider = null;
	protected POSAutomationProvider automationProvider = null;
	protected AEFSession session;
	protected String sessionID = "Unknown";
		
	// Log from the tracer factory
	private static Log log = LogFactory.getLog(AEFActionImpl.class); 

	// Arguments to send on the makeAction() call.	
	protected HashMap args = new HashMap();

	// Maximum number of error levels to be handled!
	protected int maxErrorLevels;

	// AEF Message to be used with logging.
	protected AEFMessage tempAEFMessage = new AEFMessage(sessionID, "");
}
