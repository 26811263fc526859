package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.action.AEFAction;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * ACEErrorHelperFatal is the error helper class for fatal errors.
 * The same handler is used for every fatal error.
 *
 */
public class ACEErrorHelperFatal extends ACEErrorHelper
{
    static String copyright()
    {
        return "\n\n(C) Copyright Example Corp. 2004. All Rights Reserved.\n\n";
    }

    //Get the logger for this class.
    private static Log log = LogFactory.getLog(com.ibm.retail.AEF.util.ACEErrorHelperFatal.class);
    
    /**
     * Constructor.
     * @throws AEFException Not used.
     */
    public ACEErrorHelperFatal()
        throws AEFException
    {
    }
    
    /**
     * Clears fatal errors when they are encountered.  
     * If the handling mode is AEF_CONTINUE_ERROR, the error is cleared automatically.
     * If the handling mode is AEF_WAIT_FOR_OPERATOR, the current thread will
     * block until the operator clears the error.
     * The error will still be reported using the outer exception, even if
     * the AEF_CONTINUE_ERROR mode is used.    
     * @param lock The ConditionLock instance that has all of the current conditions and 
     *             actions.
     * @param keySequenceAction The keySequenceAction to perform.
     * @param goodConditions The good conditions to wait on (passed into the ActionImplementation
     * class when it was created).
     * @param badConditions The bad conditions to wait on (passed into the ActionImplementation
     * class when it was created).
     * @param timeout The timeout to wait on the conditions.
     * @param satisfiedCondition The number of the current condition.
     * @return -1.
     */
    public int handleError(ConditionLock lock,
                           AEFAction keySequenceAction,
                           Condition[] goodConditions, 
                           Condition[] badConditions, 
                           int timeout, 
                           int satisfiedCondition)
    {
        int handlingMode = 0;
        
        // The fatal error is reported through the outer exception in every mode, even after
        // clearError succeeds, and the method always returns -1.
        setOuterException(new AEFException(
            getError().getErrorCode(),
            getError().getExtendedErrorCode(),
            "ACEErrorHelperFatal.handleError(): Fatal Error " + getError().getErrorKey() 
            + " was detected.  " + getError().toString(),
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
                        // while this thread blocks.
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
                    tempAEFMessage.setMessage("There was an AEF exception thrown in handleError of ACEErrorHelperFatal for error " + getError().getErrorKey() + ".");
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
