package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.action.AEFAction;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Error Handler class to handle Informational GSA errors in AEF.
 *
 */
public class GSAErrorHelperInformational extends GSAErrorHelper {
    /**
     * Constructor for the class.
     * @throws AEFException
     */
    public GSAErrorHelperInformational() throws AEFException {
        super();
    }
    
	/**
	 * Method to handle an Informational Error. Depending on the error
     * handling mode, the error is cleared after a brief sleep, the operator
     * is waited on to clear it, or the registered AEF Callback is notified
     * before the error is cleared.
	 * 
	 * @param lock The lock to be acted upon.
     * @param keySequenceAction The action to be performed after the error
     * handling.
     * @param goodConditions Required conditions to proceed.
     * @param timeout  The number of seconds to wait for the condition to
     * become true.
	 * 
	 * @return -1 if the error handling failed, otherwise 0
	 */
	public int handleError(ConditionLock lock, AEFAction keySequenceAction,
			Condition[] goodConditions, Condition[] badConditions, int timeout,
            int satisfiedCondition) {
		
		// Default the return code.
		int returnCode = 0;
        
		// Declared outside the try so the debug log can report the mode even when
		// getErrorHandlingMode throws.
		int handlingMode = 0;

		try {
            
            // Get the Error Handling Mode.
            handlingMode = getErrorHandlingMode();
            			
            switch(handlingMode){
            case AEF_CONTINUE_ERROR:
                // Sleep for a brief period of time.
                sleep();
               
                // Now clear the error.
                returnCode = clearError();
                
                break;
            case AEF_WAIT_FOR_OPERATOR:
                
                // Unlock the Input Devices to allow for operator input.
                setInputDevicesLocked(false);
                
                // Wait for an operator response to clear the error.
                returnCode = waitForOperatorToClear();
                
                break;
            case AEF_FAIL_ERROR:
                // Populate the AEFErrorRequest
                AEFErrorRequest callbackRequest = new AEFErrorRequest();
                // Builds the prompt as line1, a space, line2, then ".  " and the extra text. For
                // example "PAPER LOW" and "CHANGE ROLL" with extra "Replace" give "PAPER LOW
                // CHANGE ROLL.  Replace". The display lines are trimmed; the extra text is not.
                callbackRequest.setPrompt(getError().getDisplayLine1().trim()
                                          + " "
                                          + getError().getDisplayLine2().trim()
                                          + ".  "
                                          + getError().getAdditionalErrorText());

                // The callback is offered one choice, so its answer is not checked before the
                // error is cleared.
                String[] userChoices = {"OK"}; 

                callbackRequest.setPossibleUserSelections(userChoices);

                // Call the registered AEF Callback Object to clear the error.
                getActionImplementation().getAutomationProvider().getCallback().AEFCallback(callbackRequest); 

                // Sleep for a brief period of time.
                sleep();
                                
                // Now clear the error.
                returnCode = clearError();
                
                break;
            default:
                // An error handling mode different than 1, 2, or 3 was
                // returned.  Throw an exception.
                throw new AEFException(AEFConst.UNSUPPORTED_ERROR_HANDLING_MODE,
                                       0,
                                       "An Error Handling Mode of " + handlingMode + " was returned which is not valid.");
            }
            
        } catch(RemoteException re){
            // Wraps the remote failure from the callback chain in an AEFException. Earlier outer
            // exceptions are appended to it, so the cause chain holds every failure.
            AEFException tmpException = new AEFException( AEFConst.ERROR_HANDLER_EXCEPTION_DETECTED,
                                                          -1004,
														 "GSAErrorHelperInformational.handleError(): Remote Exception was detected.",
														 re);
			tmpException.appendExceptions(getOuterException());
			setOuterException(tmpException);
            returnCode = -1;

			if (log.isWarnEnabled()) {
				tempAEFMessage.setMessage( "There was a remote exception thrown in handleError of " +
											"GSAErrorHelperInformational for error " + getError().getErrorKey() +
											"." );
				log.warn( tempAEFMessage, re );
			}
        } catch(AEFException ae_exception){
            // The invalid-mode exception and helper failures come here. Chaining keeps any outer
            // exception already set.
            ae_exception.appendExceptions(getOuterException());
            setOuterException(ae_exception);
            returnCode = -1;

            if (log.isWarnEnabled()) {
    			tempAEFMessage.setMessage( "There was an AEF exception thrown in handleError of " +
    										"GSAErrorHelperInformational for error " + getError().getErrorKey() +
    										"." );
                log.warn( tempAEFMessage, ae_exception );
            }
        } finally {
            // Runs on every path, so devices unlocked in mode 2 are locked again. A failure here
            // also forces -1, even after a good clear.
            try {
                // Turn the locks back on.
                resetInputDevices();
            } catch(AEFException ae_exception){
                ae_exception.appendExceptions(getOuterException());
                setOuterException(ae_exception);
                returnCode = -1;                    

                if (log.isWarnEnabled()) {
        			tempAEFMessage.setMessage( "There was an AEF exception thrown in handleError of " +
        										"GSAErrorHelperInformational for error " + getError().getErrorKey() +
        										"." );
                    log.warn( tempAEFMessage, ae_exception );
                }
            }
                        
        }
		
		// Turns any helper result into 0 or -1. For example, a positive code of 3 becomes 0 and -2
		// becomes -1.
		if (returnCode < 0) {
			returnCode = -1;
		} else {
			returnCode = 0;
		}
		
		if (log.isDebugEnabled()) {
            tempAEFMessage.setMessage( "Leaving handleError for error " + getError().getErrorKey() + "." );
			log.debug( tempAEFMessage );
			
            tempAEFMessage.setMessage( "The return code was " + returnCode + "." );
			log.debug( tempAEFMessage );
            
            tempAEFMessage.setMessage( "The Error Handling mode used was " + handlingMode + "." );
			log.debug( tempAEFMessage );
		}
		
		return returnCode;
	}
	
    private static Log log = LogFactory.getLog( com.ibm.retail.AEF.util.GSAErrorHelperInformational.class );
}
