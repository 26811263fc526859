package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.action.AEFAction;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFErrorImpl;
import com.ibm.retail.si.util.AEFException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This AEF class represents clear Error Helper.
 */
public class SAErrorHelperFatalClear extends SAErrorHelper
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
	private static Log log = LogFactory.getLog(SAErrorHelperFatalClear.class);

// ************************************
// Setup
// ************************************

	public SAErrorHelperFatalClear() throws AEFException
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
	    int satisfiedCondition) {

		int handlingMode = 0;
		// Form an outer exception.
		setOuterException(
			new AEFException(
				"SAErrorHelperFatalClear.handleError(): Fatal Error " + this.getError().getErrorKey() +
				" was detected.",
				new AEFErrorImpl(this.getError())));
		
		try
		{
		    
			// Get the Error Handling Mode.
			handlingMode = this.getErrorHandlingMode();
			// The state name is looked up before the switch, so a failing lookup raises an
			// AEFException even in ignored mode.
			String expectedState = State.getState("ENTER_DATA");
		  //Depending upon the Error Handling Mode, the correct method
		  //needs to be called.  If the mode is invalid, an exception
		  //should be thrown.
			switch(handlingMode)
			{
				// Clear immediately mode.
				case AEF_CONTINUE_ERROR:
					// clearError is called twice, once with no argument and once with false, and
					// the helper then blocks until the POS reaches ENTER_DATA.
					this.sleep();
					this.clearError();
					this.clearError(false);
					this.waitForStateChange(expectedState);
					break;
				
				// Cleared by Operator mode.
				case AEF_WAIT_FOR_OPERATOR:
					// Operator clearing must also be followed by the ENTER_DATA state before this
					// returns, yet the result is still -1.
					this.waitForOperatorToClear();
					this.waitForStateChange(expectedState);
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
			// Failures from the clear steps or the state wait are recorded only through the outer
			// exception; the return value does not change.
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
