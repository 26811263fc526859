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
 * Error Handler class to handle Document Insertion GSA errors in AEF.
 *
 */
public class GSAErrorHelperInsertDocument extends GSAErrorHelper {
    /**
     * Constructor for the class.
     * @throws AEFException
     */
    public GSAErrorHelperInsertDocument() throws AEFException {
        super();
    }
    
	/**
	 * Method to handle a Document Insertion Error.  Depending on the error
     * handling mode, wait for the document to be inserted, wait for the
     * Touch Screen state to change, or notify the registered AEF Callback
     * and then clear the error.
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
        
		// Declared outside the try so the debug log can report the mode even when handling fails
		// early.
		int handlingMode = 0;

    	// The error is assumed to be a failure until a mode proves otherwise. Modes 1 and 2 remove
    	// it again on success; mode 3 never does.
    	setOuterException(new AEFException("GSAErrorHelperInsertDocument.handleError(): " + getError().getErrorKey() + " was detected.",
				new AEFErrorImpl(getError())));

		try {
            
            // Get the Error Handling Mode.
            handlingMode = getErrorHandlingMode();
            
            switch(handlingMode){
            case AEF_CONTINUE_ERROR:                
                // Sleep for a brief period of time.
                sleep();
               
                // Waits for the document after a short sleep. A result of 0 or more counts as
                // success.
                returnCode = waitForDocumentInsert(0, true);
                
                // A successful insert removes the assumed failure, so the caller sees no outer
                // exception.
                if (returnCode >= 0) {
                    setOuterException(null);
                }
                break;
            case AEF_WAIT_FOR_OPERATOR:
                // Unlock the Input Devices to allow for operator input.
                setInputDevicesLocked(false);
                
                // Wait for the Touch Screen state to change.
                returnCode = waitForStateChange(getError().getState(), 0);
                
                if (returnCode >= 0) {
                    setOuterException(null);
                }
                break;
            case AEF_FAIL_ERROR:
                // Populate the AEFErrorRequest
                AEFErrorRequest callbackRequest = new AEFErrorRequest();
                
                // The prompt has the same form as for informational errors: trimmed line1, a
                // space, trimmed line2, ".  " and the untrimmed extra text.
                callbackRequest.setPrompt(getError().getDisplayLine1().trim()
                                          + " "
                                          + getError().getDisplayLine2().trim()
                                          + ".  "
                                          + getError().getAdditionalErrorText());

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
                                       "An Error Handling Mode of " + handlingMode + " was returned which is not valid.",
                                       getError().getErrorKey());
            }
        } catch(RemoteException re){
            // The earlier outer exception, the detected error, is appended so it stays in the
            // chain under the remote failure.
            AEFException tmpException = new AEFException( AEFConst.ERROR_HANDLER_EXCEPTION_DETECTED,
                                                          -1004,
														 "GSAErrorHelperInsertDocument.handleError(): Remote Exception was detected.",
														 re);
			tmpException.appendExceptions(getOuterException());
			setOuterException(tmpException);
            returnCode = -1;

			if (log.isWarnEnabled()) {
				tempAEFMessage.setMessage( "There was a remote exception thrown in handleError of " +
											"GSAErrorHelperInsertDocument for error " + getError().getErrorKey() +
											"." );
				log.warn( tempAEFMessage, re );
			}
        } catch(AEFException ae_exception){
            ae_exception.appendExceptions(getOuterException());
            setOuterException(ae_exception);
            returnCode = -1;
            
            if (log.isWarnEnabled()) {
    			tempAEFMessage.setMessage( "There was an AEF exception thrown in handleError of " +
    										"GSAErrorHelperInsertDocument for error " + getError().getErrorKey() +
    										"." );
                log.warn( tempAEFMessage, ae_exception );
            }
        } finally {
            // Runs on every path to lock the input devices again. A failure here overrides a
            // successful result with -1.
            try {
                // Turn the locks back on.            
                resetInputDevices();
            } catch(AEFException ae_exception){
                ae_exception.appendExceptions(getOuterException());
                setOuterException(ae_exception);
                returnCode = -1;

                if (log.isWarnEnabled()) {
        			tempAEFMessage.setMessage( "There was an AEF exception thrown in handleError of " +
        										"GSAErrorHelperInsertDocument for error " + getError().getErrorKey() +
        										"." );
                    log.warn( tempAEFMessage, ae_exception );
                }
            }
                        
        }
		
		// Turns the helper result into 0 or -1. Any value of 0 or more, such as 2, becomes 0.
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
	
    private static Log log = LogFactory.getLog( com.ibm.retail.AEF.util.GSAErrorHelperInsertDocument.class );
}
