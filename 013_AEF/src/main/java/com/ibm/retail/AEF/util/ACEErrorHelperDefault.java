package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.action.AEFAction;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Default error handler class, used when no class is defined for the
 * error key in the errors table.
 *
 */
public class ACEErrorHelperDefault extends ACEErrorHelper
{
    static String copyright()
    {
        return "\n\n(C) Copyright Example Corp. 2004. All Rights Reserved.\n\n";
    }
    
    //Get the logger for this class.
    private static Log log = LogFactory.getLog(com.ibm.retail.AEF.util.ACEErrorHelperDefault.class);
    
    /**
     * Constructor
     * @throws AEFException Not used.
     */
    public ACEErrorHelperDefault()
        throws AEFException
    {
    }
    
    /**
     * Default handler which is used when there is no error handler
     * class defined for the current error key.  If the handling mode
     * is AEF_CONTINUE_ERROR, the error is cleared.  If the handling mode 
     * is AEF_WAIT_FOR_OPERATOR, the input devices are unlocked and the
     * operator will need to manually clear the error.
     * Note that an error will still be reported using the outer exception, 
     * even if AEF_CONTINUE_ERROR is used.
     * @param lock The ConditionLock instance that has all of the current conditions and 
     *             actions.
     * @param keySequenceAction The keySequenceAction to perform.
     * @param goodConditions The good conditions to wait on (passed into the ActionImplementation
     * class when it was created).
     * @param badConditions The bad conditions to wait on (passed into the ActionImplementation
     * class when it was created).
     * @param timeout The timeout to wait on the conditions.
     * @param satisfiedCondition The number of the current condition.
     * @return Always returns -1.
     */
    public int handleError(ConditionLock lock,
                           AEFAction keySequenceAction,
                           Condition[] goodConditions, 
                           Condition[] badConditions, 
                           int timeout, 
                           int satisfiedCondition)
    {
        int handlingMode = 0;

        // The error is reported through the outer exception in every mode, even after clearError
        // succeeds, and the method always returns -1.
        setOuterException(new AEFException(
            getError().getErrorCode(),
            getError().getExtendedErrorCode(),
            "ACEErrorHelperDefault.handleError(): Default Error Helper called for error " 
            + getError().getErrorKey() + ".  An error helper class needs to be defined for this " +
                    "error." + getError().toString(),
            getError().getErrorKey()));
            
        //general try finally block to make sure that everything
        //gets cleaned up before this method returns.
        try
        {
            try
            {
                handlingMode = getErrorHandlingMode();
                switch(handlingMode)
                {
                    case AEF_CONTINUE_ERROR: 
                        clearError();
                        break;
                    case AEF_WAIT_FOR_OPERATOR:
                        // The input devices are unlocked first so the operator can clear the error
                        // while this thread waits.
                        setInputDevicesLocked(false);
                        waitForOperatorToClear();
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
                // An invalid mode or a failure while clearing or waiting replaces the outer
                // exception, with the first one appended.
                e.appendExceptions(getOuterException());
                setOuterException(e);
            }
        }
        finally
        {
            //reset the input devices.
            try
            {
                // This runs on every path, including after an exception, so the input devices are
                // always reset before returning.
                resetInputDevices();
            }
            catch(AEFException e)
            {
                // A reset failure is chained onto whatever outer exception exists at this point
                // and logged as a warning; it is not rethrown.
                e.appendExceptions(getOuterException());
                setOuterException(e);
                
                if(log.isWarnEnabled())
                {
                    tempAEFMessage.setMessage("There was an AEF exception thrown in handleError of ACEErrorHelperDefault for error " + getError().getErrorKey() + ".");
                    log.warn(tempAEFMessage, e);
                }
            }
        }
        
        if(log.isDebugEnabled())
        {
            log.debug("Leaving handleError for error " + getError().getErrorKey() + ".");
            log.debug("The return code was -1.");
            log.debug("The Error Handling mode used was " + handlingMode + ".");
        }
        
        return -1;
    }
}
