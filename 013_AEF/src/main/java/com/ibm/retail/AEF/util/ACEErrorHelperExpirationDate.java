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
 * ACEErrorHelperExpirationDate is the error helper class for
 * invalid or expired card expiration dates.
 * When an error is detected, it will try to send the SimpleKeySequenceAction with
 * the expiration date.  If the expiration date is not present or invalid, the
 * outer AEFException is set.
 */
public class ACEErrorHelperExpirationDate extends ACEErrorHelper
{
    static String copyright()
    {
        return "\n\n(C) Copyright Example Corp. 2004. All Rights Reserved.\n\n";
    }

    //Get the logger for this class.
    private static Log log = LogFactory.getLog(com.ibm.retail.AEF.util.ACEErrorHelperExpirationDate.class);
    
    /**
     * Constructor.
     * @throws AEFException Not used.
     */
    public ACEErrorHelperExpirationDate()
        throws AEFException
    {
    }
    
    /**
     * Handles an invalid or expired card expiration date.  Depending on the error
     * handling mode, the expiration date from the additional data is sent with a
     * SimpleKeySequenceAction, or the operator is waited on to enter it.
     * If the expiration date is not present or invalid, the outer AEFException is set.
     * 
     * @param lock The ConditionLock instance that has all of the current conditions and 
     *             actions.
     * @param keySequenceAction The keySequenceAction to perform.
     * @param goodConditions The good conditions to wait on (passed into the ActionImplementation
     *                       class when it was created).
     * @param badConditions The bad conditions to wait on (passed into the ActionImplementation
     *                      class when it was created).
     * @param timeout The timeout to wait on the conditions.
     * @param satisfiedCondition The number of the current condition.
     * @return 0 if the error was handled, -1 otherwise.
     */
    public int handleError(ConditionLock lock,
                           AEFAction keySequenceAction,
                           Condition[] goodConditions, 
                           Condition[] badConditions, 
                           int timeout, 
                           int satisfiedCondition)
    {
        int retVal = -1;
        int handlingMode = 0;
        String expDate = null;
        
        // The outer exception is set before anything is tried, so every path that does not clear
        // it reports this error; only an accepted date or a good condition clears it.
        setOuterException(new AEFException(
            getError().getErrorCode(),
            getError().getExtendedErrorCode(),
            "ACEErrorHelperExpirationDate.handleError(): Error " + getError().getErrorKey() 
            + " was detected.  " + getError().toString(),
            getError().getErrorKey()));
        try
        {
            //get the additional data, which in this case is the credit ID.
            Object additionalData = getErrorHandler().getAdditionalData();
                
            // Any other type of additional data leaves expDate null, which makes the continue mode
            // throw and the operator mode wait.
            if(additionalData instanceof CreditIdentifier)
            {
                CreditIdentifier creditID = (CreditIdentifier)additionalData;
                expDate = creditID.getExpirationDate();
            }
                
            if(log.isDebugEnabled())
            {
                log.debug("ACEErrorHelperExpirationDate.handleError(): expiration date is " + expDate);
            }
                
            handlingMode = getErrorHandlingMode();
            switch(handlingMode)
            {
                case AEF_CONTINUE_ERROR:
                    // In this mode a null date makes sendExpirationDate throw, so the catch below
                    // reports it instead of waiting for the operator.
                    if( sendExpirationDate(expDate, getGoodConditions()) )
                    {
                        retVal = 0;
                        setOuterException(null);
                    }
                    else
                    {
                        // A failed send only keeps an error when the substate shows an invalid or
                        // expired date; any other outcome clears the outer exception even though
                        // the return stays -1.
                        checkForBadExpDate();
                    }
                    break;
                case AEF_WAIT_FOR_OPERATOR:
                    boolean result = false;
                    //send the expiration date if it is known.
                    if(expDate != null)
                    {
                        // This branch waits on the caller's good conditions, while the continue
                        // mode and the operator wait use the tender-approved condition from
                        // getGoodConditions.
                        result = sendExpirationDate(expDate, goodConditions);
                    }
                    else
                    {
                        //wait for the operator to manually enter the expiration date.
                        result = waitForOperatorToHandle( getGoodConditions());
                    }
                    
                    if( result )
                    {
                        retVal = 0;
                        setOuterException(null);
                    }
                    else
                    {
                        checkForBadExpDate();
                    }
                    break;
                case AEF_FAIL_ERROR:
                    break;
                default:
                    throw new AEFException(
                        AEFConst.UNSUPPORTED_ERROR_HANDLING_MODE,
                        0,
                        "An Error Handling Mode of " + handlingMode + " was returned which is not valid.",
                        getError().getErrorKey());
            }
        }
        catch(AEFException e)
        {
            // The new exception carries the earlier outer exception appended to it, so the
            // original error details stay in the chain.
            e.appendExceptions(getOuterException());
            setOuterException(e);
        }
        
        if(log.isDebugEnabled())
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
     * Tries to handle an invalid expiration date by sending the
     * expiration date. 
     * @param expDate The expiration date to send.
     * @param goodConditions The good conditions to wait on.
     * @return True if the expiration date is accepted, false otherwise.
     * @throws AEFException Thrown if the expiration date is null, or by the
     *                      action or the condition lock.
     */
    protected boolean sendExpirationDate(String expDate, Condition[] goodConditions)
        throws AEFException
    {
        int retVal = 0;
        Hashtable args = new Hashtable();
        ConditionLock lock = null;

        if(expDate == null)
        {
            // A null date is an error here rather than a false return, so handleError goes to its
            // catch block.
            throw new AEFException(AEFConst.INVALID_ARGUMENT, -1263,
            "ACEErrorHelperExpirationDate.sendExpirationDate(): Expiration date is null.");
        }
        
        // SEQUENCE_ID picks the key sequence and "%0" is its single substituted value.
        args.clear();
        args.put("%0", expDate);
        args.put("SEQUENCE_ID", "expiryDate");
        
        AEFAction keySequenceAction =  (AEFAction) AEFActionImpl.actionFactory.makeAction( new ActionRequest("SimpleKeySequenceAction", args));
        
        //wait for the desired condition to get set, or for one of the bad
        //conditions to get set.
        lock = new ConditionLock();
        // The wait uses the extended bad conditions and the action implementation's timeout, not
        // the timeout passed to handleError.
        retVal = lock.performActionAndWait("wait-for-tender-approved-substate", keySequenceAction, goodConditions, 
            BadConditionsImpl.getInstance().getExtendedBadConditions(), 
            getActionImplementation().getTimeout());
        
        return (retVal >= 0);
    }
    
    /**
     * Checks to see if the error handling attempt failed because of an invalid
     * or expired date.  If so, the outer exception is set to an
     * AEFException.  Otherwise, the outer exception is cleared.
     */
    protected void checkForBadExpDate()
    {
        if(isBadExpDate())
        {
            setOuterException(new AEFException(
                AEFConst.INVALID_ARGUMENT,
                -1258,
                "ACEErrorHelperExpirationDate.handleError(): Invalid or expired date entered"));
        }
        else
        {
            setOuterException(null);
        }
    }
    
    /**
     * Determines if the current substate is INVALID_DATE or CARD_HAS_EXPIRED.
     * @return True if the substate shows an invalid or expired date, false if it does not.
     */
    protected boolean isBadExpDate()
    {
        String subState = getCurrentSubstate();
        
        // Either of these substates counts as a bad date; getCurrentSubstate must not return null
        // here, or equals throws.
        return (subState.equals(Substate.getSubstate("INVALID_DATE")) || 
                subState.equals(Substate.getSubstate("CARD_HAS_EXPIRED"))
               );
            
    }
    
    /**
     * Causes the current thread to wait for the operator to enter the expiration date.
     * @param goodConditions The good conditions to wait for.
     * @return True if a good condition was signalled, false otherwise.
     * @throws AEFException Thrown by the condition lock while waiting.
     */
    protected boolean waitForOperatorToHandle( Condition[] goodConditions)
        throws AEFException
    {
        int retval = 0;
        ConditionLock lock = new ConditionLock();
        
        // A timeout of 0 is passed with the plain bad conditions, so how long this blocks depends
        // on how ConditionLock reads 0.
        retval = lock.wait("wait-for-operator-to-input-expiration-date", goodConditions, 
            BadConditionsImpl.getInstance().getBadConditions(), 0, true);
        
        return (retval >= 0);
    }
    
    /**
     * Gets the PropertyEqualsCondition that corresponds to the tender being approved.
     * @return A Condition array.
     */
    protected Condition[] getGoodConditions()
    {
        // A new array is built on every call, so callers can change it without affecting later
        // calls.
        Condition[] goodConditions = 
        {
            new PropertyEqualsCondition("transactionStatus", 
                                        "lastCreditApproved", 
                                        "true")
        };
        
        return goodConditions;
    }
}
