package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.action.AEFAction;
import com.ibm.retail.AEF.action.AEFActionImpl;
import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.CreditIdentifier;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
import com.ibm.retail.AEF.automation.Substate;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFException;

import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Error helper that handles POS credit voucher number errors.
 */
public class ACEErrorHelperVoucherNumber extends ACEErrorHelper
{

	/**
	 * Returns the copyright notice.
	 */
	static String copyright() {
	  return "\n\n(C) Copyright Example Retail Systems 2004. All Rights Reserved.\n\n";
	}

	/**
	 * Instantiate a new instance of ACEErrorHelperVoucherNumber.
	 *@throws AEFException If there is a problem creating the instance.
	 */
	public ACEErrorHelperVoucherNumber() throws AEFException
	{
		super();
	}

	/**
	 * Handle POS Credit Voucher Number errors.  
	 *
	 * The voucher number is taken from the <code>CreditIdentifier</code> passed as additional data
	 * to the error handler.  Depending on the error handling mode, the voucher number is entered
	 * with a key sequence, or the operator is left to handle the error.
	 * If the error could not be corrected and the substate is <code>INVALID_KEY_SEQUENCE</code>,
	 * the outer exception is set to report an invalid voucher number.
	 * 
	 * @param aLock - The lock that encountered the error.
	 * @param keySequenceAction - The original action that caused the error.
	 * @param goodConditions - The initial good conditions.
	 * @param badConditions - The initial bad conditions.
	 * @param timeout - The timeout that was used on the action that caused this error.
	 * @param satisfiedCondition - The initial condition that was satisfied.
	 * @return - Return -1 if the error was not corrected.  Return 0 if the error was corrected.
	 */
	public int handleError(ConditionLock aLock, AEFAction keySequenceAction, Condition[] goodConditions, Condition[] badConditions, int timeout, 
						   int satisfiedCondition)
	{
		// The result starts as failure, so mode 3 and every exception path return -1.
		int retVal = -1;
		int handlingMode = 0;
		String voucherNum = null;

		//Record the detected error; it is cleared once the error has been handled.
		setOuterException(new AEFException(getError().getErrorCode(), getError().getExtendedErrorCode(),
		  "ACEErrorHelperVoucherNumber.handleError(): Error " + getError().getErrorKey() + " was detected.  " + getError().toString(),
		  getError().getErrorKey()));

		try
		{

			// Get the credit identifier and the voucher number.
			Object additionalData = getErrorHandler().getAdditionalData();
			// Any other kind of additional data, or none, leaves the voucher number null.
			if (additionalData instanceof CreditIdentifier)
			{
				CreditIdentifier creditID = (CreditIdentifier)additionalData;
				voucherNum = (String)creditID.get("voucherNumber");
			}

			if (log.isDebugEnabled())
			{
				log.debug("ACEErrorHelperVoucherNumber.handleError(): voucher number is " + voucherNum);
			}

			//Take action based on the error handling mode.
			handlingMode = getErrorHandlingMode();

			switch (handlingMode)
			{

				case AEF_CONTINUE_ERROR :
					
					// Correct the error by sending the keystrokes derived from the voucher number.
					if (sendVoucherNumber(voucherNum, getGoodConditions()))
					{
						retVal = 0;
						setOuterException(null);
					}
					else
					{
						//Check to see if the voucher number is bad.  If it is, let the flow know.
						checkForBadVoucherNumber();
					}
					break;

				case AEF_WAIT_FOR_OPERATOR :
					boolean result = false;

					// Send the voucher number if there is one; otherwise wait for the operator.
					if (voucherNum != null)
					{
						// Mode 2 checks against the caller's good conditions when sending, but the
						// fixed condition when waiting for the operator.
						result = sendVoucherNumber(voucherNum, goodConditions);
					}
					else
					{
						result = waitForOperatorToHandle(getGoodConditions());
					}

					if (result)
					{
						retVal = 0;
						setOuterException(null);
					}
					else
					{
						//Check to see if the voucher number is bad.  If it is, let the flow know.
						checkForBadVoucherNumber();
					}
					break;

				case AEF_FAIL_ERROR :
					//Take no action.
					break;

				default :
					throw new AEFException(AEFConst.UNSUPPORTED_ERROR_HANDLING_MODE, 0,
						"An Error Handling Mode of " + handlingMode + " was returned which is not valid.", getError().getErrorKey());
			}
		}
		catch (AEFException aefe)
		{
			//Append the current exception
			aefe.appendExceptions(getOuterException());
			// The catch leaves retVal at -1 and keeps the earlier exception inside the new one.
			setOuterException(aefe);
		}

		if (log.isDebugEnabled())
		{
			tempAEFMessage.setMessage("Leaving handleError for error " + getError().getErrorKey() + ".");
			log.debug(tempAEFMessage);
			tempAEFMessage.setMessage("The return code was " + retVal + ".");
			log.debug(tempAEFMessage);
			tempAEFMessage.setMessage("The Error Handling mode used was " + handlingMode + ".");
			log.debug(tempAEFMessage);
		}

		return retVal;
	}

	/**
	 * Send the keystrokes associated with the voucher number and wait for the result.
	 * @param voucherNum - The voucher number to be entered.
	 * @param goodConditions - The conditions to check upon success.
	 * @exception AEFException   If the voucher number is null, or if there is a problem
	 *                               creating or performing the key sequence action.
	 * @return true if a good condition was met, false otherwise.
	 */
	protected boolean sendVoucherNumber(String voucherNum, Condition[] goodConditions)
		throws AEFException
	{
		int retVal = 0;
		Hashtable args = new Hashtable();
		ConditionLock lock = null;
		AEFAction keySequenceAction = null;

		if (voucherNum == null)
		{
			throw new AEFException(AEFConst.INVALID_ARGUMENT, -1305, 
				"ACEErrorHelperVoucherNumber.sendVoucherNumber(): Voucher number is null.");
		}

		//Enter the voucher number with a simple key sequence.
		args.clear();
		// The voucher number fills the %0 placeholder of the voucherNum key sequence.
		args.put("%0", voucherNum);
		args.put("SEQUENCE_ID", "voucherNum");

		keySequenceAction = (AEFAction)AEFActionImpl.actionFactory.makeAction (new ActionRequest("SimpleKeySequenceAction", args));

		// Now we need to wait for a good or bad condition. Use a new lock, don't reuse.
		lock = new ConditionLock();

		retVal =
			lock.performActionAndWait("wait-for-tender-approved-substate",
				keySequenceAction, goodConditions, BadConditionsImpl.getInstance().getExtendedBadConditions(), getActionImplementation().getTimeout());

		return (retVal >= 0 ? true : false);
	}

	/**
	 * Check to see if the voucher number is invalid.  If it is, set the exception to notify the flow;
	 * otherwise clear the exception.
	 */
	protected void checkForBadVoucherNumber()
	{
		if (isBadVoucherNumber())
		{
			setOuterException(new AEFException(AEFConst.INVALID_ARGUMENT, -1304,
				"ACEErrorHelperVoucherNumber.handleError(): Invalid voucher number"));
		}
		else
		{
			setOuterException(null);
		}
	}

	/**
	 * Check to see if the current error condition is that the voucher number text
	 * failed.
	 * 
	 * @return true if the current substate indicates that the voucher number text was 
	 *  rejected; otherwise return false.
	 */
	protected boolean isBadVoucherNumber()
	{
		boolean retVal = false;
		String subState = getCurrentSubstate();

		//Test for invalid voucher number
		if (subState.equals(Substate.getSubstate("INVALID_KEY_SEQUENCE")))
		{
			retVal = true;
		}

		return retVal;
	}
    /**
     * Wait for the operator to input the voucher number and clear the error.
     *
     *@param goodConditions - The conditions to check against before returning.
     *@return  true if a good condition was met, false otherwise.
     *@exception AEFException If there is a problem with the conditions used in this method.
     */
    protected boolean waitForOperatorToHandle(Condition[] goodConditions)
       throws AEFException
    {
       ConditionLock lock = new ConditionLock();
       // A timeout of 0 is passed to this wait, and the operator is given no other time limit
       // here.
       int retval = lock.wait("wait-for-operator-to-input-voucher-number",
                goodConditions,
                BadConditionsImpl.getInstance().getBadConditions(),
                0,
                true);

       return (retval >= 0 ? true : false);
    }
	
	/**
	 * Get an array representing the good conditions to wait for once the error is corrected. 
	 * 
	 * @return an array of conditions to be used in lock.wait(), representing a list of
	 * good conditions to be seen.
	 */
	protected Condition[] getGoodConditions()
	{
		Condition[] goodConditions = {new PropertyEqualsCondition("transactionStatus", "lastCreditApproved", "true")};
		return goodConditions;
	}

    /***************************************************************************
     * Instance Variables - Private, static                                    *
     ***************************************************************************/
    //Log used to print informational and debug messages.
    private static Log log = LogFactory.getLog(ACEErrorHelperVoucherNumber.class);
}
