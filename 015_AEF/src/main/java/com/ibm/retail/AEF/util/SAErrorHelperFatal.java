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
 * This AEF class represents a Fatal Error Helper.
 * It always reports failure.
 */
public class SAErrorHelperFatal extends SAErrorHelper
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
// Member Fields
// ************************************

	// A logging facility.
	private static Log log = LogFactory.getLog(SAErrorHelperFatal.class);

// ************************************
// Setup
// ************************************

	public SAErrorHelperFatal() throws AEFException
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
		// Every mode, including a clear that succeeds, still reports -1, and the outer exception
		// set below is never removed.
		int handlingMode = 0;
		
		// Form an outer exception.
		setOuterException(
			new AEFException(
				"SAErrorHelperFatal.handleError(): Fatal Error " + this.getError().getErrorKey() +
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
				// Clear immediately mode.
				case AEF_CONTINUE_ERROR:
					this.sleep();
					// The clear result is discarded, since only exceptions affect the recorded
					// outer exception.
					this.clearError();
					break;
				
				// Cleared by Operator mode.
				case AEF_WAIT_FOR_OPERATOR:
					this.waitForOperatorToClear();
					break;
					
				// Ignored mode.
				case AEF_FAIL_ERROR:
					break;
				
				// Invalid Error Handling Mode.
				default:
					throw new AEFException(
						AEFConst.UNSUPPORTED_ERROR_HANDLING_MODE,
						0,
						"An Error Handling Mode of " + handlingMode + " was returned which is not valid.");
			}
		}
		
		// Error Helper should not throw exception.
		catch (AEFException e)
		{
			// Form an outer exception.  Append this one to the outer exception
			// that was created.
			e.appendExceptions(getOuterException());
			// The caught exception wraps the outer one built above, so both the fatal error and
			// the handling failure are recorded.
			setOuterException(e);
		}
		
		if (log.isDebugEnabled())
		{
			log.debug("Leaving handleError for error " + this.getError().getErrorKey() + ".");
			log.debug("The return code was -1.");
			log.debug("The Error Handling mode used was " + handlingMode + ".");
		}
		return -1;
	}

}
