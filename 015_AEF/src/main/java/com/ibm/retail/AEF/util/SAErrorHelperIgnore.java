package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.action.AEFAction;
import com.ibm.retail.AEF.automation.AbstractPropertyCondition;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.PropertyNotContainsAtIndexCondition;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFErrorImpl;
import com.ibm.retail.si.util.AEFException;

/**
 * This AEF class represents Ignore Error Helper.
 * When this Error Handler is called, it will attempt to wait until the error
 * message has cleared the screen, up to the given timeout.
 */
public class SAErrorHelperIgnore extends SAErrorHelper
{
// ************************************
// COPYRIGHT
// ************************************
	static String copyright()
	{
		return "\n\n" +
			"(C) Copyright Example Corp. 2004. All Rights Reserved.\n\n";
	}


// ************************************
// Setup
// ************************************

	public SAErrorHelperIgnore() throws AEFException
	{
		super();
	}

// ************************************
// handleError()
// ************************************

	public int handleError(
		ConditionLock lock,
		AEFAction keySequenceAction,
		Condition[] goodConditions,
		Condition[] badConditions,
		int timeout,
		int satisfiedCondition)
	{
		int retVal = 0;
		int handlingMode = 0;

		// Form an outer exception.
		setOuterException(
			new AEFException(
				"SAErrorHelperIgnore.handleError(): " + this.getError().getErrorKey() +
				" was detected.",
				new AEFErrorImpl(this.getError())));
		
		try
		{
			// Get the Error Handling Mode.
			handlingMode = this.getErrorHandlingMode();

			// Depending upon the Error Handling Mode, the correct method
			// needs to be called.  If the mode is invalid, an exception
			// should be thrown.
			switch(handlingMode)
			{
				// Clear immediately(always) mode.
				case AEF_CONTINUE_ERROR:
					// Modes 1 and 2 behave the same: they wait up to the given timeout and then
					// drop the outer exception regardless of the wait result. A negative wait
					// result still makes the call return -1.
					retVal = this.waitForErrorToClear(timeout);
					this.setOuterException(null);
					break;
				
				// Cleared by Operator mode.
				case AEF_WAIT_FOR_OPERATOR:
					retVal = this.waitForErrorToClear(timeout);
					this.setOuterException(null);
					break;
					
				// Ignored mode.
				case AEF_FAIL_ERROR:
					// Ignored mode keeps the outer exception but still returns 0.
					break;
				
				// Invalid Error Handling Mode.
				default:
					throw new AEFException(
						AEFConst.UNSUPPORTED_ERROR_HANDLING_MODE,
						0,
						"An Error Handling Mode of " + handlingMode + " was returned which is not valid.");
			}

            // Block, allow the error time to possibly attempt to clear itself.
            this.sleep();
		}
		
		// Error Helper should not throw exception.
		catch (AEFException e)
		{
			// Form an outer exception.	 Append this one to the outer exception
			// that was created.
			e.appendExceptions(getOuterException());
			setOuterException(e);
			// The sleep after the switch is skipped when an exception occurs.
			retVal = -1;
		}
		
		// If something fatal happened...
		if (retVal < 0)
		{
			retVal = -1;
		}
		
		// Anything else counts as success.
		else
		{
			retVal = 0;
		}

		return retVal;
	}

	/**
	 * Success means ANPROMPT_LINE1 no longer contains the error key at index 0. The one-second
	 * sleep beforehand gives the screen time to change before the condition is tested.
	 */
	public int waitForErrorToClear(int timeout) throws AEFException
	{
		// Initialize local variables.
		int retVal = 0;
		ConditionLock lock = new ConditionLock();

		// Wait for the error message to no longer be displayed.
		AbstractPropertyCondition[] conditions =
		{
		new PropertyNotContainsAtIndexCondition(
				"POS_DEVICE",
				"ANPROMPT_LINE1",
				this.getError().getErrorKey(),
				0)
		};

		// Block for a second.	Wait for the screen to change.
		this.sleep(1000);

		// Wait for the error to clear.
		retVal = lock.wait(
			"wait-for-error-to-clear",
			conditions,
			timeout,
			true);

		return retVal;
	}

}
