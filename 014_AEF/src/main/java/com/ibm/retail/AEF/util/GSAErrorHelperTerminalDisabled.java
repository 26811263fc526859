package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.action.AEFAction;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFErrorImpl;
import com.ibm.retail.si.util.AEFException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Error helper that assumes the error we're trying to recover from is a
 * terminal disabled error.  It always reports that the error could not be
 * recovered from.
 * 
 * @see ConditionLock
 * @see AEFAction
 * @see Condition
 * @see GSAErrorHelper
 */
public class GSAErrorHelperTerminalDisabled extends GSAErrorHelper
{
	/**
	 * Initializes the error helper.
	 * 
	 * @exception AEFException - when an AEF error occurs
	 */
	public GSAErrorHelperTerminalDisabled() throws AEFException
	{
		super();
	}
	
	/**
	 * This is the main entry point for all registered error helpers.  It is
	 * called by the {@link com.ibm.retail.AEF.automation.AutomationService
	 * AutomationService} when it encounters a problem that needs attention.
	 * It is passed a series of parameters describing the state that the
	 * AutomationService was in.
	 * <p>
	 * This implementation of exception handler assumes the terminal disabled error
	 * has occured, and acts accordingly.
	 * @param lock - a ConditionLock object used to perform synchronization
	 * @param keySequenceAction - an AEFAction object representing the 
	 * key sequence action we're trying to execute when the error 
	 * occurred
	 * @param goodConditions - an array of Condition objects representing the 
	 * "good" conditions we're expecting to occur
	 * @param badConditions - an array of Condition objects representing the 
	 * "bad" conditions we're expecting to occur
	 * @param timeout - the timeout passed by the AutomationService
	 * @param satisfiedCondition - the condition that was satisfied
	 * @return -1 all this can do is return the error to indicate that we
	 * couldn't meet any of our goals as far as error recovery goes
	 * @see Condition
	 * @see ErrorHelper {@link ErrorHelper} to get a complete list of parameters
	 * and return values
	 */
	public int handleError (ConditionLock lock, 
						AEFAction keySequenceAction, 
						Condition[] goodConditions, 
						Condition[] badConditions, 
						int timeout, 
						int satisfiedCondition)
	{
		// Stays 0 when getting the mode throws, so the debug log then reports mode 0.
		int handlingMode = 0;
		// This outer exception is never cleared, because this helper never reports recovery.
		setOuterException(new AEFException("GSAErrorHelperTerminalDisabled.handleError(): Fatal Error " + getError().getErrorKey() + " was detected.",
										   new AEFErrorImpl(getError())));
		try
		{
			handlingMode = getErrorHandlingMode();
			
			switch (handlingMode)
			{
				case AEF_CONTINUE_ERROR:
					sleep();
					// The result of clearError is ignored, since the return value is always -1.
					clearError();
					break;
				case AEF_WAIT_FOR_OPERATOR:
					// The devices are unlocked first so that the operator can clear the error by
					// hand.
					setInputDevicesLocked(false);
					waitForOperatorToClear();
					break;
				case AEF_FAIL_ERROR:	
					// Mode 3 takes no recovery action at all. Only the device reset in finally
					// runs.
					break;
				default:
					throw new AEFException(AEFConst.UNSUPPORTED_ERROR_HANDLING_MODE, 0, "An Error Handling Mode of " + handlingMode + " was returned which is not valid.");
			}
		}
		catch (AEFException e)
		{
			// Exceptions here are only chained and logged. They are not rethrown, because the
			// result is -1 either way.
			e.appendExceptions(getOuterException());
			setOuterException(e);
			if (log.isWarnEnabled())
			{
				tempAEFMessage.setMessage("There was an AEF exception thrown in handleError of GSAErrorHelperTerminalDisabled for error " + getError().getErrorKey() + ".");
				log.warn(tempAEFMessage, e);
			}
		}
		finally
		{
			try
			{
				// The devices are reset whatever the mode, even after a failure.
				resetInputDevices();
			}
			catch (AEFException e)
			{
				e.appendExceptions(getOuterException());
				setOuterException(e);
				if (log.isWarnEnabled())
				{
					tempAEFMessage.setMessage("There was an AEF exception thrown in handleError of GSAErrorHelperTerminalDisabled for error " + getError().getErrorKey() + ".");
					log.warn(tempAEFMessage, e);
				}
			}
		}
		
		if (log.isDebugEnabled())
		{
			tempAEFMessage.setMessage("Leaving handleError for error " + getError().getErrorKey() + ".");
			log.debug(tempAEFMessage);
			tempAEFMessage.setMessage("The return code was -1.");
			log.debug(tempAEFMessage);
			tempAEFMessage.setMessage("The Error Handling mode used was " + handlingMode + ".");
			log.debug(tempAEFMessage);
		}

		//A terminal disabled error is never recovered from here
		return -1;
	}

	/**
	 * Returns the copyright notice.
	 * 
	 * @return the copyright notice text
	 */
	static String copyright()
	{
		return "\n\n(C) Copyright Acme Systems 2004. All Rights Reserved.\n\n";
	}
	
	private static Log log = LogFactory.getLog(GSAErrorHelperTerminalDisabled.class);

}
