package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.action.AEFAction;
import com.ibm.retail.AEF.automation.AndCondition;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.factory.FactoryImpl;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.si.util.AEFError;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;
import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Handles errors detected during automation.  Each error is passed to the
 * ErrorHelper registered for its handling class key, and the handler then waits
 * until the terminal has left the error state.
 */
public class AEFErrorHandler {
    
    static String copyright() {
        return "\n\nLicensed Materials - Property of Example Company\n" +
                "xxxx-xxx \n" +
                "(C) Copyright Example Company 2003. All Rights Reserved.\n" +
                "US Government Users Restricted Rights - Use, duplication or\n" +
                "disclosure restricted by GSA ADP Schedule Contract with Example Company.\n\n";
    }
    
/**
 * An errorLevels value of 0 turns off the maximum-error check, so the retry loop in handleError is
 * bounded only by the repeat check and by the waits.
 */
public AEFErrorHandler(int errorLevels, String errorText) {
    super();
    
    maxErrorLevels = errorLevels;
    applicationErrorText = errorText;
    
    if(maxErrorLevels == 0)
        ignoreMaxErrorLevels = true;
    msg.setSessionID(SessionContext.getTerminalNumber());
    
} // end of ErrorHandler constructor

/**
 * This behaves the same as the two-argument constructor, but also keeps data so that helpers can
 * read it through getAdditionalData.
 */
public AEFErrorHandler(int errorLevels, String errorText, Object data) {
    super();
    
    maxErrorLevels = errorLevels;
    applicationErrorText = errorText;
    
    if(maxErrorLevels == 0)
        ignoreMaxErrorLevels = true;
    additionalData = data;
    msg.setSessionID(SessionContext.getTerminalNumber());
    
} // end of ErrorHandler constructor

/**
 *  Constructor.
 */
public AEFErrorHandler(String errorText, Object data) {
    // The limit comes from the provider through the single-argument constructor, and data is
    // attached only after that constructor finishes.
    this(errorText);
    additionalData = data;
    
}

/**
 *  Constructor.
 */
public AEFErrorHandler(String errorText) {
    super();
    
    int errorLevels = 0;
    msg.setSessionID(SessionContext.getTerminalNumber());
    
    // Get the maximum number of errors to handle from the appropriate POSAutomationProvider.
    try {
        // If the provider reports 0, the limit is turned off by the check below.
        errorLevels = SessionContext.getSession().getPOSAutomationProvider().getMaxErrorToHandle();
        maxErrorLevels = errorLevels;
    } catch(RemoteException e) {
        // When the provider cannot be reached, a limit of 10 is used and nothing is recorded in
        // allExceptions.
        maxErrorLevels = 10;
        msg.setMessage("There was a remote exception thrown in the constructor of AEFErrorHandler.");
        log.warn(msg, e);
    } catch(AEFException e1) {
        // The exception is kept here, so a later handleError call ends with a -168 exception even
        // if the waits succeed.
        allExceptions = e1;
        maxErrorLevels = 10;
        msg.setMessage("There was an AEF exception thrown in the constructor of AEFErrorHandler.");
        log.warn(msg, e1);
    }
    
    // Set the local variables for this class.
    applicationErrorText = errorText;
    if(maxErrorLevels == 0)
        ignoreMaxErrorLevels = true;
    
} // end of ErrorHandler constructor
/**
 *  Returns an array of type AEFError objects which contains all of the errors handled
 *  by this AEFErrorHandler object
 *  @return the array of AEF errors
 */
public AEFError[] getErrors() {
    // This returns a new array, so a caller cannot change the history by editing it.
    return (AEFError[]) errorHistory.toArray(new AEFError[errorHistory.size()]);
    
} // end of getErrors().
/**
 * Return a formatted string containing all of the application error text AND
 * all of the detailed error information for each error caught by this class.
 *
 * @param         boolean included application error.  If this parm is false, then only the
 *                detailed error information will be included in the returned string.
 * @return        formatted application error text AND detailed error information.
 */
public String getAllFormattedErrorText(boolean includeApplicationText) {
    String formattedText = "";
    
    if(includeApplicationText)
        formattedText = "Application Error: " + applicationErrorText + "\n";
    
    // The entries are joined with no separator, so each entry's toString decides the line breaks.
    for(int i=0; i<errorHistory.size(); i++) {
        formattedText = formattedText + errorHistory.get(i).toString();
    } // end of for(errors).
    
    return formattedText;
    
} // end of getAllFormattedErrorText(boolean).
/**
 * Return a formatted string containing all of the application error text AND
 * the detailed error information for the error detected at 'index'.
 *
 * @param         zero-based Error Number.
 * @param         boolean included application error.  If this parm is false, then only the
 *                detailed error information will be included in the returned string.
 * @return        formatted application error text AND detailed error information for error 'index'.
 */
public String getFormattedErrorText(int index, boolean includeApplicationText) {
    String formattedText = "";
    
    if(includeApplicationText)
        formattedText = "Application Error: " + applicationErrorText + "\n";
    
    // An index outside 0..errorHistory.size()-1 throws IndexOutOfBoundsException from the list.
    formattedText = formattedText + errorHistory.get(index).toString();
    
    return formattedText;
    
} // end of getFormattedErrorText.
/**
 * This method calls the handleError method of the appropriate subclass of the AEFErrorHandler class.
 * The handleError method is responsible for knowing how to handle this specific error.
 */
public int handleError(ConditionLock lock, AEFAction keySequenceAction,
Condition[] goodConditions, Condition[] badConditions, int timeout, int satisfiedCondition) throws AEFException {
    // The loop repeats until lock.wait returns 0 or more, and each pass is one error level. The
    // loop itself has no exit limit. It stops only on a non-negative wait result, or when
    // handleSpecificError throws the -167 limit or the -166 repeat exception.
    int retVal = -1;
    int tmpRetVal = -1;
    int levelNow = 0;
    int tmpTimeout = 0;
    SessionContext.getTerminalNumber();
    
    // Each bad condition is inverted and all of them are ANDed together. The "error cleared" wait
    // then succeeds only when no bad condition holds.
    Condition oppositeConditions[] = new Condition [badConditions.length];
    
    if (log.isTraceEnabled()) {
        // Trace entry to AEFErrorHandler.handleError()".
        msg.setMessage("Entering AEFErrorHandler.handleError().");
        log.trace(msg);
    }
    
    try {
        
        // Make opposites of all bad conditions
        for(int i=0; i<badConditions.length; i++)
            oppositeConditions[i] = badConditions[i].makeOpposite();
        
        // wrap the opposites in an AND condition
        Condition[] conditions = {
            new AndCondition(oppositeConditions)
        };
        
        // Loop while errors are encountered.
        numSameError = 0;
        // numSameError is reset just before this loop, so the repeat count starts fresh on every
        // handleError call. errorHistory and allExceptions are not reset.
        while(retVal<0) {
            
            // Handle the specific error now.
            tmpRetVal = handleSpecificError(lock, keySequenceAction, conditions, badConditions, timeout, satisfiedCondition, levelNow);
            
            // Pause and wait for possible change to take effect.
            sleep();
            
            // Sometimes we don't just need to make sure that the the panic conditions have
            //  cleared.  Rather, we need to make sure that the terminal recognizes that
            //  a change has occured.  But, we don't know exactly what that change is.
            //  So, we simply check if ANY of the bad conditions will become true because
            //  they only become unbad when something changes.  Then, we will know when
            //  the screen is back to where it should be.
            
            if(tmpRetVal == 0) {
                // The terminal did not handle the error at all.  So, we need to use the
                //  good conditions along with the bad conditions as our exit conditions
                //  here.
                retVal = lock.wait("wait-for-non-error-condition1", goodConditions, badConditions, timeout, true);
                
                if(log.isDebugEnabled()) {
                    msg.setMessage("Just finished waiting for good conditions, and bad conditions.  The result was: " +
                    retVal);
                    log.debug(msg);
                }
            } else {
                // The terminal DID handle this error.  So, we should only wait until the
                //  'bad' conditions are unbad.  In error handling mode 2 no timeout is used.
                if(getErrorHandlingMode() == 2)
                    tmpTimeout = 0;
                else
                    tmpTimeout = timeout;
                
                // Wait to make sure there is no error remaining.
                retVal = lock.wait("wait-for-non-error-condition2", conditions, badConditions, tmpTimeout, true);
                
                if(log.isDebugEnabled()) {
                    msg.setMessage("Just finished waiting to make sure that none of the bad condition are true.  The result was: " +
                    retVal);
                    log.debug(msg);
                }
                
            } // end of else(error handled).
            
            if(log.isDebugEnabled()) {
                // Trace handleError() looping for error level.
                msg.setMessage("HandleError at the bottom of the loop for Error Level: " +
                levelNow + ".  The return value is " + retVal + ".");
                log.debug(msg);
            }
            
            // The level is counted after the wait, so the next pass is compared against the
            // maximum with a level one higher.
            levelNow++;
            
        } // end of while(retVal<0).
        
    } catch(AEFException e) {
        // A new exception is put at the front of the chain that was already collected, so earlier
        // exceptions are kept.
        e.appendExceptions(allExceptions);
        allExceptions = e;
    } // end of (catch).
    
    // Any exception recorded so far causes a -168 throw here, even when the loop ended with a good
    // wait result. This includes exceptions from the constructor and exceptions reported by
    // helpers.
    if(allExceptions != null) {
        // Print error msg.
        msg.setMessage("There was an AEF exception thrown in AEFErrorHandler.handleError().");
        log.error(msg, allExceptions);
        
        // Create a new AEF exception with a -168 error code.
        AEFException newException =
        new AEFException(-168,0,applicationErrorText,allExceptions);
        newException = newException.getOriginalException();
        
        // Throw the new AEF exception object up.
        throw newException;
        
    } // end of if(allExceptions)
    
    if (log.isTraceEnabled()) {
        // Trace handleError() method exit.
        msg.setMessage("Leaving AEFErrorHandler.handleError().  The return value was " + retVal);
        log.trace(msg);
    }
    
    return retVal;
    
} // end of handleError() method.


/**
 * Handles a single error by passing it to the ErrorHelper registered for its
 * handling class key.
 */
public int handleSpecificError(ConditionLock lock, AEFAction keySequenceAction,
Condition[] goodConditions, Condition[] badConditions, int timeout, int satisfiedCondition, int errorLevel)
throws AEFException {
    int retVal = 0;
    String terminalNumber = SessionContext.getTerminalNumber();
    String lastErrorKey = null;
    ErrorHelper errorSpecificHelper = null;
    AEFException outerException = null;
    AEFException innerException = null;
    
    if (log.isTraceEnabled()) {
        // Trace handleSpecificError() method entry.
        msg.setMessage("Entering AEFErrorHandler.handleSpecificError() at Error Level: "+
        errorLevel);
        log.trace(msg);
    }
    
    // Have we exceeded the maximum errors to handle?
    if (errorLevel >= maxErrorLevels && !ignoreMaxErrorLevels) {
        AEFException rtnExc = new AEFException(-167,0,
                                    "ErrorHandler.handleSpecificError(): The maximum number of " +
                                    "errors to handle was exceeded.");
        throw rtnExc;
    }
    
    // Create a new AEFError object.
    AEFError theError = (AEFError)FactoryImpl.createObject("AEFErrorImpl");
    if (log.isInfoEnabled()) {
        msg.setMessage("A new AEFError object was created with an error key of: " +
        theError.getErrorKey());
        log.info(msg);
    }
    
    // Save this error to the history.
    errorHistory.add(theError);
    
    // Did we receive the same error as the last time?
    if (errorLevel > 0) {
        // The new error is compared with the entry for the previous level. This assumes that each
        // level adds exactly one entry to the history.
        lastErrorKey = ((AEFError)errorHistory.get(errorLevel-1)).getErrorKey();
    } else {
        // A one-space key is used for the first level, so level 0 never counts as a repeat unless
        // a real key is " ".
        lastErrorKey = " ";
    }
    // The count is checked before it is increased. With maxSameError 11, the key must already have
    // repeated 11 times, so the 13th identical error in a row throws -166 even though the message
    // says "twice".
    if (theError.getErrorKey().equals(lastErrorKey) && numSameError >= maxSameError) {
        AEFException rtnExc = new AEFException(-166,0,
            "ErrorHandler.handleSpecificError(): " +
            "The same error was received twice in a row (" + theError.getErrorKey() + ").");
        throw rtnExc;
    }
    
    if (theError.getErrorKey().equals(lastErrorKey)) {
        numSameError++;
    } else {
        numSameError = 0;
    }
    
    // Call the appropriate ErrorHelper object to handle this type of error.
    errorSpecificHelper = (ErrorHelper) FactoryImpl.createObject(theError.getHandlingClassKey());
    errorSpecificHelper.setError(theError);
    errorSpecificHelper.setErrorHandler(this);
    retVal = errorSpecificHelper.handleError(lock, keySequenceAction,
    goodConditions, badConditions, timeout, satisfiedCondition);
    
    // Check for an exception from the ErrorSpecificHelper.
    outerException = errorSpecificHelper.getOuterException();
    // A helper's exception does not stop the loop. It is only added to the chain, and handleError
    // reports it after the loop ends.
    if(outerException != null) {
        // There was an AEF exception thrown in this method.
        // Print error msg.
        log.error(new AEFMessage(terminalNumber,"An Exception was detected by ErrorHandler.handleSpecificError().  The source of this exception was: "+
        theError.getHandlingClassKey()), outerException);
        
        // Append to the previous list of AEF exceptions.
        outerException.appendExceptions(allExceptions);
        allExceptions = outerException;
        
    } // end of if(outerException != null)
    
    if (log.isDebugEnabled()) {
        // Trace handleSpecificError() method exit.
        msg.setMessage("Leaving AEFErrorHandler.handleSpecificError() at errorLevel: "+
        errorLevel +  ".  The return value was " + retVal);
        log.debug(msg);
    }
    
    return retVal;
    
} // end of handleSpecificError().

/**
 * Return the list of AEF exception objects detected during error handling.
 *
 * @return         the list of AEF exception objects detected during error handling.
 */
public AEFException getAllExceptions() {
    return allExceptions;
    
} // end of getAllExceptions().
/**
 * Return the sleep interval (in millis) used during error handling.
 *
 * @return         the sleep interval (in millis) used during error handling.
 */
public int getSleepInterval() {
    try {
        // The value is read from configuration on the first call and then cached. A configured
        // value of 0 is never cached, so the configuration is read again on every call.
        if (sleepInterval == 0) {
            String timeout = ConfigProps.get("ERROR_HANDLER_SLEEP_INTERVAL_2");
            if (timeout != null) {
                sleepInterval = Integer.parseInt(timeout);
            } else {
                sleepInterval = 2000;
            }
        }
    } catch(NumberFormatException e) {
        // A value that is not a number falls back to the same 2000 ms default used when the
        // property is not set.
        sleepInterval = 2000;
        // Catch this exception and print this warning message.
        msg.setMessage("There was an exception thrown in AEFErrorHandler.getSleepInterval.");
        log.warn(msg, e);
    }
    return sleepInterval;
    
} // end of getSleepInterval.
/**
 * Sleep for (sleepInterval) millis.
 */
public void sleep() {
    // Sleep for (sleepInterval) millis.
    sleep(getSleepInterval());
    
} // end of sleep.
/**
 * Sleep for (userInterval) millis.
 */
public void sleep(int userInterval) {
    // A negative interval skips the pause entirely. An interrupt is only logged, and the thread's
    // interrupt flag stays cleared.
    try {
        // Sleep for (userInterval) millis.
        if(userInterval >= 0)
            Thread.sleep(userInterval);
    } catch(InterruptedException e) {
        // Catch this exception and print this debug msg.
        if(log.isDebugEnabled()) {
            msg.setMessage("There was an exception thrown in AEFErrorHandlerImpl.sleep.");
            log.debug(msg, e);
        }
    }
    
} // end of sleep().
/**
 * Return the error handling mode from the POSAutomationProvider.
 *
 * @return int error handling mode.
 */
public int getErrorHandlingMode() throws AEFException {
    int retVal = 0;
    // Get the error handling mode from the appropriate POSAutomationProvider.
    try {
        // If the provider cannot be reached, mode 0 is returned, and handleError then waits with
        // the caller's timeout.
        retVal = SessionContext.getSession().getPOSAutomationProvider().getErrorHandlingMode();
    } catch(RemoteException e) {
        // Catch this exception and print this warning message.
        msg.setMessage("There was a remote exception thrown in getErrorHandlingMode() of AEFErrorHandler.");
        log.warn(msg, e);
    }
    return retVal;
    
} // end of getErrorHandlingMode.

/**
 *  Returns the object that was passed into the Error Handler via the constructor.
 */
public Object getAdditionalData() {
    return additionalData;
}


// ========== INSTANCE VARIABLES ==========

// the upper limit of the number of consecutive times we have recieved the same error
protected int maxSameError = 11;
// the number of times the current error has been recieved in a row
protected int numSameError = 0;
// the maximum number of errors to handle; 0 means there is no limit.
protected int maxErrorLevels = 0;
/**
 * This is true exactly when maxErrorLevels was 0 at construction time.
 */
protected boolean ignoreMaxErrorLevels = false;     // if true, then keep trying
// the application error text placed in front of the formatted error text
protected String applicationErrorText = null;
// the list of AEF exception objects detected during error handling.
protected AEFException allExceptions = null;
// this is an arraylist of AEFError objects corresponding to errors handled.
// length: 0 means there were no errors.
protected ArrayList errorHistory = new ArrayList();
/**
 * A value of 0 means the interval has not been loaded yet, as getSleepInterval shows.
 */
protected int sleepInterval = 0;    // the time in millis to sleep while waiting for a change to take effect
protected Object additionalData = null; 

protected static Log log = LogFactory.getLog(AEFErrorHandler.class);
protected AEFMessage msg = new AEFMessage();


}
