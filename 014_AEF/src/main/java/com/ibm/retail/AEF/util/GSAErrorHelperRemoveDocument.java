package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.action.AEFAction;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFErrorImpl;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Error helper for the remove-document error. Whether it recovers depends on the error handling
 * mode, and it always resets the input devices before it returns.
 */
public class GSAErrorHelperRemoveDocument extends GSAErrorHelper
{

	
	/**
	 * Initializes the error helper.
	 * 
	 * @exception AEFException when an AEF error occurs
	 */
	public GSAErrorHelperRemoveDocument() throws AEFException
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
	 * Depending on the error handling mode, this implementation either waits
	 * for the terminal state to change, or asks the user to acknowledge the
	 * error through the automation callback and then clears it.  The input
	 * devices are always reset afterwards.
	 * @param lock a ConditionLock object used to perform synchronization
	 * @param keySequenceAction an AEFAction object representing the 
	 * key sequence action we're trying to execute when the error 
	 * occurred
	 * @param goodConditions an array of Condition objects representing the 
	 * "good" conditions we're expecting to occur
	 * @param badConditions an array of Condition objects representing the 
	 * "bad" conditions we're expecting to occur
	 * @param timeout the timeout passed by the AutomationService
	 * @param satisfiedCondition the condition that was satisfied
	 * @return 0 if the error was recovered from, -1 otherwise
	 * @see Condition
	 * @see ErrorHelper {@link ErrorHelper} to get a complete list of parameters
	 * and return values
	 */
	public int handleError(ConditionLock lock,
							AEFAction keySequenceAction,
							Condition[] goodConditions,
							Condition[] badConditions,
							int timeout,
							int satisfiedCondition) 
	{
		int retVal = 0;
		int emulatorMode = 0;
		// The outer exception is set before any work is done, so every path that does not recover
		// reports the detected error. The success branches clear it again.
		setOuterException(new AEFException("GSAErrorHelperRemoveDocument.handleError(): " + getError().getErrorKey() + " was detected.  ",
										   new AEFErrorImpl(getError())));
		try
		{			
			emulatorMode = getErrorHandlingMode();
			
			switch (emulatorMode)
			{
				case AEF_CONTINUE_ERROR: 
					sleep();
					// A non-negative result means an expected state was reached. Only then is the
					// pending outer exception dropped.
					retVal = waitForStateChange(0);
					if (retVal >= 0)
					{
						// Since we found the state we wanted, clear our collection
						// of exceptions!
						setOuterException(null);												
					}
					break;
				case AEF_WAIT_FOR_OPERATOR:
					// Mode 2 unlocks the input devices before waiting, so that the operator can
					// act on the terminal while this waits.
					setInputDevicesLocked(false);
					retVal = waitForStateChange(0);
					if (retVal >= 0)
					{
						// Since we found the state we wanted, clear our collection
						// of exceptions!
						setOuterException(null);
					}
					break;
				case AEF_FAIL_ERROR:	
					
					//Emulator does not clear automatically... 
					AEFErrorRequest request = new AEFErrorRequest();
					// Builds one prompt line from both display lines and the additional text. A
					// null display line would throw here, outside the caught exceptions.
					request.setPrompt(getError().getDisplayLine1().trim() + " " + getError().getDisplayLine2().trim() + ".  " + getError().getAdditionalErrorText());
					String[] okOnly = {"OK"};
					request.setPossibleUserSelections(okOnly);
					// This blocks until the user answers. Its result is ignored, because "OK" is
					// the only choice offered.
					getActionImplementation().getAutomationProvider().getCallback().AEFCallback(request);
					sleep();
					// In mode 3 the result of clearing the error becomes the return value. The
					// outer exception is never cleared on this path.
					retVal = clearError();

					break;
				default:
					// Any mode other than 1, 2 or 3 is treated as a failure and ends up in the
					// AEFException handler below.
					throw new AEFException(AEFConst.UNSUPPORTED_ERROR_HANDLING_MODE, 0, "An Error Handling Mode of " + emulatorMode + " was returned which is not valid.");
			}
		}
		catch (RemoteException re)
		{
			// Collect the exceptions and return.
			AEFException tmpException = new AEFException(AEFConst.ERROR_HANDLER_EXCEPTION_DETECTED, 
														 -1004, 
														 "GSAErrorHelperRemoveDocument.handleError(): Remote Exception was detected.", 
														 re);
			// The new exception is chained in front of the earlier ones, so the original detected
			// error stays reachable.
			tmpException.appendExceptions(getOuterException());
			setOuterException(tmpException);

			retVal = -1;
			if (log.isWarnEnabled())
			{
				tempAEFMessage.setMessage("There was a remote exception thrown in handleError of GSAErrorHelperRemoveDocument for error " + getError().getErrorKey() + ".");
				log.warn(tempAEFMessage, re);
			}
		}
		catch (AEFException e)
		{
			e.appendExceptions(getOuterException());
			setOuterException(e);
			retVal = -1;
			if (log.isWarnEnabled())
			{
				tempAEFMessage.setMessage("There was an AEF exception thrown in handleError of GSAErrorHelperRemoveDocument for error " + getError().getErrorKey() + ".");
				log.warn(tempAEFMessage, e);
			}
		}
		finally
		{
			try
			{
				// Runs on every path, including failures. A failure here turns an otherwise
				// recovered result into -1.
				resetInputDevices();
			}
			catch (AEFException e)
			{
				e.appendExceptions(getOuterException());
				setOuterException(e);
				retVal = -1;
				if (log.isWarnEnabled())
				{
					tempAEFMessage.setMessage("There was an AEF exception thrown in handleError of GSAErrorHelperRemoveDocument for error " + getError().getErrorKey() + ".");
					log.warn(tempAEFMessage, e);
				}
			}
		}
			
		//Must return either 0 or -1. Can not be any other value
		if (retVal < 0)	
		{
			// Callers expect exactly 0 or -1. For example, a wait result of 2 becomes 0, and -5
			// becomes -1.
			retVal = -1;
		}
		else
		{
			retVal = 0;
		}

		if (log.isDebugEnabled())
		{
			tempAEFMessage.setMessage("Leaving handleError for error " + getError().getErrorKey() + ".");
			log.debug(tempAEFMessage);
			tempAEFMessage.setMessage("The return code was " + retVal + ".");
			log.debug(tempAEFMessage);
			tempAEFMessage.setMessage("The Error Handling mode used was " + emulatorMode + ".");
			log.debug(tempAEFMessage);
		}

		return retVal;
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
	
	private static Log log = LogFactory.getLog(GSAErrorHelperRemoveDocument.class);
}
