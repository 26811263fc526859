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
 * ACEErrorHelperCardValidationNumber is the error helper class for the
 * INVALID_CARD_VALIDATION_NUMBER error.
 * When an error is detected, it will try to send the SimpleKeySequenceAction with
 * the card ID.  If the card ID is not present or invalid, the
 * outer AEFException is set.
 */
public class ACEErrorHelperCardValidationNumber extends ACEErrorHelper
{
    static String copyright()
    {
        return "\n\n(C) Copyright Example Corp. 2004. All Rights Reserved.\n\n";
    }

    //Get the logger for this class.
    private static Log log = LogFactory.getLog(com.ibm.retail.AEF.util.ACEErrorHelperCardValidationNumber.class);
    
    /**
     * Constructor.
     * @throws AEFException Not used.
     */
    public ACEErrorHelperCardValidationNumber()
        throws AEFException
    {
    }
    
    /**
     * Handles the INVALID_CARD_VALIDATION_NUMBER error.  Depending on the error
     * handling mode, the card ID from the additional data is sent with a
     * SimpleKeySequenceAction, or the operator is waited on to enter it.
     * If the card ID is not present or invalid, the outer AEFException is set.
     * 
     * @param lock The ConditionLock instance that has all of the current conditions and 
     *             actions.
     * @param keySequenceAction The keySequenceAction to perform.
     * @param goodConditions The good conditions of the original ActionImplementation.
     * @param badConditions The bad conditions of the original ActionImplementation.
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
        String cardID = null;
        
        // The outer exception is set before anything is tried, so every path that does not clear
        // it reports this error; only an accepted card ID or a good condition clears it.
        setOuterException(new AEFException(
            getError().getErrorCode(),
            getError().getExtendedErrorCode(),
            "ACEErrorHelperCardValidationNumber.handleError(): Error " + getError().getErrorKey() 
            + " was detected.  " + getError().toString(),
            getError().getErrorKey()));
        try
        {
            //get the additional data, which in this case is the credit ID.
            Object additionalData = getErrorHandler().getAdditionalData();
            
            if(additionalData instanceof CreditIdentifier)
            {
                CreditIdentifier creditID = (CreditIdentifier)additionalData;
                cardID = (String)creditID.get("cardID");
            }
            
            if(log.isDebugEnabled())
            {
                log.debug("ACEErrorHelperCardValidationNumber.handleError(): card ID is " + cardID);
            }
            
            handlingMode = getErrorHandlingMode();
            switch(handlingMode)
            {
                case AEF_CONTINUE_ERROR:
                    // In this mode a null card ID makes sendCardValidationNumber throw, so the
                    // catch below reports it instead of waiting for the operator.
                    if( sendCardValidationNumber(cardID, getGoodConditions()))
                    {
                        retVal = 0;
                        setOuterException(null);
                    }
                    else
                    {
                        // A failed send only keeps an error when the substate still shows an
                        // invalid card validation number; any other outcome clears the outer
                        // exception even though the return stays -1.
                        checkForBadCardValidationNumber();
                    }
                    break;
                case AEF_WAIT_FOR_OPERATOR:
                    boolean result = false;
                    //send the card ID if it is known.
                    if(cardID != null)
                    {
                        // This branch, like the continue mode and the operator wait, uses the
                        // tender-approved condition from getGoodConditions.
                        result = sendCardValidationNumber(cardID, getGoodConditions());
                    }
                    else
                    {
                        //wait for the operator to manually enter the card validation number.
                        result = waitForOperatorToHandle( getGoodConditions());
                    }
                    
                    if( result )
                    {
                        retVal = 0;
                        setOuterException(null);
                    }
                    else
                    {
                        checkForBadCardValidationNumber();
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
            // tempAEFMessage is reused for each debug line, so each message is set just before it
            // is logged.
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
     * Tries to handle the INVALID_CARD_VALIDATION_NUMBER error by sending the
     * card ID. 
     * @param cardID The card ID to send.
     * @param goodConditions The good conditions to wait on.
     * @return True if the card ID is accepted, false otherwise.
     * @throws AEFException Thrown if the card ID is null, or by the action or
     *                      the condition lock.
     */
    protected boolean sendCardValidationNumber(String cardID, Condition[] goodConditions)
        throws AEFException
    {
        int retVal = 0;
        Hashtable args = new Hashtable();
        ConditionLock lock = null;
        
        if(cardID == null)
        {
            // A null card ID is an error here rather than a false return, so handleError goes to
            // its catch block.
            throw new AEFException(AEFConst.INVALID_ARGUMENT, -1322,
            "ACEErrorHelperCardValidationNumber.sendCardValidationNumber(): Card ID is null.");
        }
        
        // SEQUENCE_ID picks the key sequence and "%0" is its single substituted value.
        args.clear();
        args.put("%0", cardID);
        args.put("SEQUENCE_ID", "cardID");
        
        AEFAction keySequenceAction =  (AEFAction) AEFActionImpl.actionFactory.makeAction( new ActionRequest("SimpleKeySequenceAction", args));
        
        //wait for the desired condition to get set, or for one of the bad
        //conditions to get set.
        lock = new ConditionLock();
        // The wait uses the extended bad conditions and the action implementation's timeout, not
        // the timeout passed to handleError.
        retVal = lock.performActionAndWait("wait-for-tender-approved-substate", keySequenceAction, goodConditions, 
            BadConditionsImpl.getInstance().getExtendedBadConditions(), 
            getActionImplementation().getTimeout());
        
        // A negative result from the lock means a bad condition or timeout, which is treated as
        // not accepted.
        return (retVal >= 0);
    }
    
    /**
     * Checks to see if the error handling attempt failed because of an invalid
     * card validation number.  If so, the outer exception is set to an
     * AEFException.  Otherwise, the outer exception is cleared.
     */
    protected void checkForBadCardValidationNumber()
    {
        if(isBadCardValidationNumber())
        {
            setOuterException(new AEFException(
                AEFConst.INVALID_ARGUMENT,
                -1321,
                "ACEErrorHelperCardValidationNumber.handleError(): Invalid card ID"));
        }
        else
        {
            setOuterException(null);
        }
    }
    
    /**
     * Determines if the current substate is still INVALID_CARD_VALIDATION_NUMBER.
     * @return True if the substate is INVALID_CARD_VALIDATION_NUMBER, false if it is not.
     */
    protected boolean isBadCardValidationNumber()
    {
        String subState = getCurrentSubstate();
        
        // getCurrentSubstate must not return null here, or equals throws a NullPointerException.
        return (subState.equals(Substate.getSubstate("INVALID_CARD_VALIDATION_NUMBER"))
            );
            
    }
    
    /**
     * Causes the current thread to wait for the operator to enter the card validation number.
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
        retval = lock.wait("wait-for-operator-to-input-card-validation-number", goodConditions, 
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
