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
 * Fallback helper for errors that have no dedicated helper. It runs the usual mode handling but
 * always returns -1 and keeps an outer exception set.
 */
public class SAErrorHelperDefault extends SAErrorHelper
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
// Static Member Fields
// ************************************

	private static Log log = LogFactory.getLog(SAErrorHelperDefault.class);

// ************************************
// Setup
// ************************************

	public SAErrorHelperDefault() throws AEFException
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
		int handlingMode = 0;
	
		// Form an outer exception.
		setOuterException(
			new AEFException(
				"SAErrorHelperDefault.handleError(): Default Error Helper called for error " + this.getError().getErrorKey() +
				".  An error helper class needs to be defined for this error.",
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
					this.sleep();
					// The results of clearError and waitForOperatorToClear are ignored, because
					// the return value is fixed at -1 whatever they report.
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
			// Form an outer exception.	 Append this one to the outer exception
			// that was created.
			e.appendExceptions(getOuterException());
			// An invalid mode or a failed step is folded into the outer exception instead of being
			// thrown.
			setOuterException(e);
		}
		
		if (log.isDebugEnabled())
		{
			log.debug("Leaving handleError for error " + this.getError().getErrorKey() + ".");
			log.debug("The return code was -1.");
			log.debug("The Error Handling mode used was " + handlingMode + ".");
		}
		
		// This helper always reports failure.
		return -1;
	}

}
