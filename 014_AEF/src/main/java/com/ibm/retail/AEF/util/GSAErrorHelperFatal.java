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
 * Error Handler class to handle Fatal GSA errors in AEF.
 *
 */
public class GSAErrorHelperFatal extends GSAErrorHelper {
    /**
     * Constructor for the class.
     * @throws AEFException
     */
    public GSAErrorHelperFatal() throws AEFException {
        super();
    }
    
	/**
	 * Method to handle a Fatal Error. Depending on the error handling mode,
     * the error is cleared after a brief sleep, the operator is waited on to
     * clear it, or nothing is done.  The error is always reported as a
     * failure.
	 * 
	 * @param lock The lock to be acted upon.
     * @param keySequenceAction The action to be performed after the error
     * handling.
     * @param goodConditions Required conditions to proceed.
     * @param timeout  The number of seconds to wait for the condition to
     * become true.
	 * 
	 * @return -1
	 */
	public int handleError(ConditionLock lock, AEFAction keySequenceAction,
			Condition[] goodConditions, Condition[] badConditions, int timeout,
            int satisfiedCondition) {
		
		// Default the return code.
		int returnCode = -1;
        
        // Declared outside the try so the debug log below can report the mode even when
        // getErrorHandlingMode throws.
        int handlingMode = 0;
        
		
		// Recorded before any handling so a fatal error is always reported, even when mode 1
		// clears it. Later failures chain this exception onto theirs.
		setOuterException(new AEFException("GSAErrorHelperFatal.handleError(): Fatal Error " + getError().getErrorKey() + " was detected.",
				new AEFErrorImpl(getError())));

        try {
            
            // Get the Error Handling Mode.
            handlingMode = getErrorHandlingMode();
            
            // Only modes 1, 2 and 3 are valid; any other value goes to the default case and
            // throws.
            switch(handlingMode){
            case AEF_CONTINUE_ERROR:
                // Sleep for a brief period of time.
                sleep();
               
                // Now clear the error.
                clearError();
                
                break;
            case AEF_WAIT_FOR_OPERATOR:
                
                // Unlock the Input Devices to allow for operator input.
                setInputDevicesLocked(false);
                
                // Wait for an operator response to clear the error.
                waitForOperatorToClear();
                
                break;
            // Mode 3 does nothing; the finally block still resets the input devices.
            case AEF_FAIL_ERROR:
                
                break;
            default:
                // An error handling mode different than 1, 2, or 3 was
                // returned.  Throw an exception.
                throw new AEFException(AEFConst.UNSUPPORTED_ERROR_HANDLING_MODE,
                                       0,
                                       "An Error Handling Mode of " + handlingMode + " was returned which is not valid.");
            }
            
        } catch(AEFException ae_exception){
            // The new exception takes the earlier ones as appended causes and replaces the outer
            // exception, so the fatal error is kept in the chain.
            ae_exception.appendExceptions(getOuterException());
            setOuterException(ae_exception);
            
            if (log.isWarnEnabled()) {
    			tempAEFMessage.setMessage( "There was an AEF exception thrown in handleError of " +
    										"GSAErrorHelperFatal for error " + getError().getErrorKey() +
    										"." );
                log.warn( tempAEFMessage, ae_exception );
            }
        } finally {
            // Runs on every path, including the invalid mode, so devices unlocked in mode 2 are
            // locked again. Its own failure is chained the same way.
            try {
                // Turn the locks back on.            
                resetInputDevices();
            } catch(AEFException ae_exception){
                ae_exception.appendExceptions(getOuterException());
                setOuterException(ae_exception);
                
                if (log.isWarnEnabled()) {
        			tempAEFMessage.setMessage( "There was an AEF exception thrown in handleError of " +
        										"GSAErrorHelperFatal for error " + getError().getErrorKey() +
        										"." );
                    log.warn( tempAEFMessage, ae_exception );
                }
            }
                        
        }
		
		if (log.isDebugEnabled()) {
            tempAEFMessage.setMessage( "Leaving handleError for error " + getError().getErrorKey() + "." );
			log.debug( tempAEFMessage );
			
            tempAEFMessage.setMessage( "The return code was " + returnCode + "." );
			log.debug( tempAEFMessage );
            
            tempAEFMessage.setMessage( "The Error Handling mode used was " + handlingMode + "." );
			log.debug( tempAEFMessage );
		}
        
		// Always -1: no branch or catch assigns returnCode, so a fatal error counts as a failure
		// even after it is cleared.
		return returnCode;
	}
	
    private static Log log = LogFactory.getLog( com.ibm.retail.AEF.util.GSAErrorHelperFatal.class );
}
