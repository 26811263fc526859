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
 * Error Helper for error B608.
 * After the error has been cleared, the error is only considered handled
 * when the current substate is "1010".
 */
public class SAErrorHelperB608 extends SAErrorHelper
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

	private static Log log = LogFactory.getLog(SAErrorHelperB608.class);

// ************************************
// Setup
// ************************************

	public SAErrorHelperB608() throws AEFException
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
		// Any non-negative result from the mode handling is collapsed to 0 before return, and any
		// negative one to -1, so callers only ever see 0 or -1.
		int retVal = 0;
		int handlingMode = 0;
		
		// The outer exception is set before any handling so that it still describes the error if a
		// step fails. Only checkOutcome clears it, so a clear that succeeds but leaves the wrong
		// substate keeps it.
		setOuterException(
			new AEFException(
				"SAErrorHelperB608.handleError(): " + getError().getErrorKey() + " was detected.",
				new AEFErrorImpl(getError())));

		try
		{
			
			// Get the Error Handling Mode.
			handlingMode = getErrorHandlingMode();

			// Depending upon the Error Handling Mode, the correct method
			// needs to be called.  If the mode is invalid, an exception
			// should be thrown.
			switch (handlingMode)
			{
				// Clear immediately mode.
				case AEF_CONTINUE_ERROR :
					this.sleep();
					retVal = clearError();
					// The substate is only checked when the clear itself returned 0. A failed
					// clear keeps its own negative code and the outer exception stays set.
					if (retVal == 0)
						retVal = checkOutcome();
					break;

				// Cleared by Operator mode.
				case AEF_WAIT_FOR_OPERATOR :
					retVal = waitForOperatorToClear();
					if (retVal == 0)
						retVal = checkOutcome();
					break;

				// Ignored mode.
				case AEF_FAIL_ERROR :
					// This mode still shows the error to the operator through the callback,
					// offering only "OK", and then clears it. It never checks the substate, so the
					// outer exception is left in place even on success.
					AEFErrorRequest callbackRequest = new AEFErrorRequest();
					callbackRequest.setPrompt(getError().getDisplayLine1().trim() + " " + getError().getDisplayLine2().trim() + ".  " + getError().getAdditionalErrorText());
					String userChoices[] = new String[1];
					userChoices[0] = "OK";
					callbackRequest.setPossibleUserSelections(userChoices);
					getActionImplementation().getAutomationProvider().getCallback().AEFCallback(callbackRequest);
					this.sleep();
					retVal = clearError();
					break;
				// Invalid Error Handling Mode.
				default :
					throw new AEFException(
						AEFConst.UNSUPPORTED_ERROR_HANDLING_MODE,
						0,
						"An Error Handling Mode of " + handlingMode + " was returned which is not valid.");

			}
		}
		// A remote exception during the callback is recorded as the outer exception.
		catch (RemoteException re)
		{
			// The RemoteException from the callback is wrapped with codes -168/-1004, and the
			// earlier outer exception is appended so the original error detail is kept.
			AEFException tmpException = new AEFException(
				AEFConst.ERROR_HANDLER_EXCEPTION_DETECTED,
				-1004,
				"SAErrorHelperB608.handleError(): Remote Exception was detected.",
				re);
			tmpException.appendExceptions(getOuterException());
			setOuterException(tmpException);
			retVal = -1;
			if (log.isWarnEnabled())
			{
				tempAEFMessage.setMessage("There was a remote exception thrown in handleError of SAErrorHelperB608 for error "
					+ getError().getErrorKey() + ".");
				log.warn(tempAEFMessage, re);
			}
		}
		// Error Helper should not throw exception.
		catch (AEFException e)
		{
			// Any AEFException, including the one for an invalid mode, replaces the outer
			// exception rather than being thrown, and the call reports -1.
			setOuterException(
				new AEFException(
					"SAErrorHelperB608.handleError(): Informational Error " + getError().getErrorKey() + " was detected.",
					e,
					new AEFErrorImpl(getError())));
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

		if (log.isDebugEnabled())
		{
			log.debug("Leaving handleError for error " + getError().getErrorKey() + ".");
			log.debug("The return code was " + retVal +  ".");
			log.debug("The Error Handling mode used was " + handlingMode + ".");
			
		}

		return retVal;
	}

        /**
         * Returns 0 and drops the outer exception only when the current substate is exactly
         * "1010". Any other substate returns -1 and leaves the outer exception set.
         */
        int checkOutcome()
        {
                int retVal = -1;
                // After clearing, the substate should be "1010".
                // If this is not true, return failure, otherwise return success.
                String substateAfterClear = this.getCurrentSubstate();
                if (substateAfterClear.equals("1010"))
                {
                        // The error is handled, so drop the outer exception.
                        setOuterException(null);
                        retVal = 0;
                }
                return retVal;
        }
}
