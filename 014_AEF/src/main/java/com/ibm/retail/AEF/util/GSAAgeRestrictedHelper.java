/*
 * Recovers automation after the POS raises the age restricted item error, choosing the recovery
 * from the error handling mode reported by the automation provider. handleError is the entry
 * point. In continue mode it clears the error, then, only if the provider property
 * item.age.restriction is "true", waits for the age restricted state and sends the bypass key
 * sequence, and succeeds once item entry returns. In wait-for-operator mode it unlocks input and
 * waits for item entry. The inherited outer exception holds the error to report: it is set on
 * entry, cleared only when recovery succeeds, and input devices are reset on every path.
 */
package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.action.AEFAction;
import com.ibm.retail.AEF.action.GSAActionImpl;
import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;
import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** 
 * GSAAgeRestrictedHelper handles the age restricted item error.
 */
public class GSAAgeRestrictedHelper extends GSAErrorHelper
{

//------------------------------------------------------------------------------
//------- Begin Class Methods ------------------------------------------------
//------------------------------------------------------------------------------
    
//------------------------------------------------------------------------------
// copyright - Returns the Copyright
//------------------------------------------------------------------------------
static String copyright()
{
    return "\n\n(C) Copyright Example Corp. 2004. All Rights Reserved.\n\n";
}

//------------------------------------------------------------------------------
//------- End Class Methods ------------------------------------------------
//------------------------------------------------------------------------------

//------------------------------------------------------------------------------
// GSAAgeRestrictedHelper
//------------------------------------------------------------------------------

/**
 * Default Constructor.
 */
public GSAAgeRestrictedHelper() throws AEFException
{
    // The superclass constructor creates the GSAActionImpl that clearError and
    // getActionImplementation use, so it must run before any handling.
    super();
}

//------------------------------------------------------------------------------
// handleError
//------------------------------------------------------------------------------

/**
 * Handles the age restricted error according to the error handling mode.
 * Returns 0 to resume automation, or -1 if the error could not be handled.
 * <p>
 */
public int handleError(ConditionLock lock, 
                       AEFAction aefAction, 
                       Condition[] goodConditions, 
                       Condition[] badConditions, 
                       int timeout, 
                       int goodConditionTripped)
{
    int     retVal      = 0;
    int     handlingMode = 0;
    
    // The outer exception is set before any work so that every path that does not succeed still
    // reports the original error with its codes and key.
    setOuterException(new AEFException(getError().getErrorCode(),
                                       getError().getExtendedErrorCode(),
                                       "GSAAgeRestrictedHelper.handleError(): Error " +
                                       getError().getErrorKey() +
                                       " was detected.  " +
                                       getError().toString(),
                                       getError().getErrorKey()));
                             
    try
    {
        // getErrorHandlingMode logs and swallows a remote failure and returns 0 in that case,
        // which the switch then matches like any other mode value.
        handlingMode = getErrorHandlingMode();
        switch(handlingMode)
        {
            case AEF_CONTINUE_ERROR:
			    
                // perform the restore sequence and see where we end up
                sleep();
                AEFSession session = SessionContext.getSession();
                
                // A missing property is treated the same as a value other than "true", giving a -1
                // result.
                String ageRestrict = session.getPOSAutomationProvider().getProperty("com\\ibm\\retail\\AEF\\automation\\item.age.restriction");
                // The clear sequence is sent and the clear state awaited before the property is
                // tested, so the error is cleared even when the bypass is not allowed and -1 is
                // returned.
                clearError(); // go to clear command
                
                // Putting the literal first means a null property compares as false instead of
                // throwing, and the case-insensitive match accepts "TRUE" as well.
                if("true".equalsIgnoreCase(ageRestrict))
                {
                    if(sendBypassBirthdateSequence())
                    { // success
                        retVal = 0;
                        // Only a confirmed return to item entry removes the outer exception,
                        // marking the error as handled.
                        setOuterException(null);          
                    }
                    else
                    { // fail
                        retVal = -1;
                    }
                }
                else
                {
                    retVal = -1;
                }
                break;
				
            case AEF_WAIT_FOR_OPERATOR:
                // Input is unlocked so the operator can work the terminal. resetInputDevices in
                // the finally block runs afterwards on every path.
                setInputDevicesLocked(false);
                retVal = waitForOperatorToHandle();
                // Any non-negative wait result counts as handled; the final mapping below turns it
                // into 0.
                if (retVal >= 0)
                {
                    setOuterException(null);
                }
                break;

            // No recovery is tried. retVal stays 0, and the outer exception set on entry is left
            // in place.
            case AEF_FAIL_ERROR:
                break;
                
            default:
                // This exception is thrown inside the try, so the AEFException handler below wraps
                // it into the outer exception and returns -1.
                throw new AEFException(AEFConst.UNSUPPORTED_ERROR_HANDLING_MODE,
                                       0,
                                       "An Error Handling Mode of " +
                                       handlingMode +
                                       " was returned which is not valid.",
                                       getError().getErrorKey());
        }
    }
    catch(RemoteException re)
    {
	    // add outer exception
	    setOuterException(new AEFException(getError().getErrorCode(),
                                               getError().getExtendedErrorCode(),
                                               "GSAAgeRestrictedHelper.handleError(): Age Resticted Error " +
                                               getError().getErrorKey() +
                                               " was detected.  " +
                                               getError().toString(),
                                        re,getError().getErrorKey()));
                             
        // A remote failure in any mode ends handling as failed, with the failure kept as the cause
        // of the wrapped error.
        retVal = -1;
        if (log.isWarnEnabled())
        {
            tempAEFMessage.setMessage("There was a remote exception thrown in handleError of GSAAgeRestrictedHelper for error " +
                                      getError().getErrorKey() +
                                      ".");
            log.warn(tempAEFMessage,re);
            
        }
    } 
    catch(AEFException e)
    {
	    // add outer exception
	    setOuterException(new AEFException(getError().getErrorCode(),
                                               getError().getExtendedErrorCode(),
                                               "GSAAgeRestrictedHelper.handleError(): Age Restricted Error " +
                                               getError().getErrorKey() +
                                               " was detected.  " +
                                               getError().toString(),
                                        e,getError().getErrorKey()));
        // This handler also receives the unsupported-mode exception thrown by the default case, as
        // well as failures from clearing, waiting or sending the bypass sequence.
        retVal = -1;

        if (log.isWarnEnabled())
        {

            tempAEFMessage.setMessage("There was an AEF exception thrown in handleError of GSAAgeRestrictedHelper for error " +
                                      getError().getErrorKey() +
                                      ".");
            log.warn(tempAEFMessage,e);
        }
    }
    finally
    {
        try
        {
            // Runs whether the switch succeeded, failed or threw, undoing the unlock made in
            // wait-for-operator mode.
            resetInputDevices();
        }
        catch(AEFException e)
        {
            // append to outer exception if available
            e.appendExceptions(getOuterException());
            // A reset failure becomes the outer exception, with the earlier one appended, but it
            // does not change the return value.
            setOuterException(e);
            if (log.isWarnEnabled())
            {
                tempAEFMessage.setMessage("There was an AEF exception thrown in handleError of GSAAgeRestrictedHelper for error " +
                                          getError().getErrorKey() +
                                          ".");
                log.warn(tempAEFMessage,e);
            }
        }
    }
    
    // The result is reduced to exactly two values. For example, a wait result of 2 becomes 0, and
    // any negative value becomes -1.
    if (retVal < 0)
    {
        retVal = -1;
    }
    else
    {
        retVal = 0;
    }
    return retVal;
}

//------------------------------------------------------------------------------
//sendBypassBirthdateSequence
//------------------------------------------------------------------------------
/**
* sendBypassBirthdateSequence sends the key sequence that bypasses the
* birthdate prompt and waits for item entry.
* <p>
*/
public boolean sendBypassBirthdateSequence() throws AEFException
{
	// The result starts as success and is set to false only when either wait returns a negative
	// value.
	boolean       retVal               = true;
	int           returnVal            = -1;
	AEFAction     keySequenceAction    = null;
	ConditionLock lock;

    lock = new ConditionLock();
    Hashtable args = new Hashtable();

    // Wait for age restricted state
    returnVal = waitForAgeRestrictedState();

    // The bypass keys are sent only after the age restricted state is reached. Otherwise the
    // method reports failure without sending anything.
    if (returnVal >= 0)
    {
        args.clear();
        // The SEQUENCE_ID entry selects which key sequence the SimpleKeySequenceAction built by
        // the action factory will send.
        args.put("SEQUENCE_ID", 
                 "ageRestrictBypass");
        
        getActionImplementation();
        keySequenceAction = (AEFAction)GSAActionImpl.actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", args));
        
        // Set the good condition...create a custom condition
        Condition[] goodConditions = { new PropertyEqualsCondition("POS_DEVICE", 
                                                                   "POS_STATE", 
                                                                   State.getState("ITEMENTRY")) };
        
        // If we hit item entry, then we succeeded in getting past age restricted
        returnVal = lock.performActionAndWait("wait-after-bypass-date",
                                               keySequenceAction, 
                                               goodConditions,
                                               BadConditionsImpl.getInstance().getBadConditions(),
                                               getActionImplementation().getTimeout());
        // A negative result means item entry was not reached: a bad condition fired or the action
        // implementation's timeout ran out.
        if (returnVal < 0)
        {
            retVal = false;
        } 
    }
    else
    {
        retVal = false;
    } 

	return retVal;
}

//------------------------------------------------------------------------------
// waitForAgeRestrictedState
//------------------------------------------------------------------------------
/**
 * Waits for the POS to reach the age restricted state.
 */
public int waitForAgeRestrictedState() throws AEFException
{
	  // Each call uses a new lock, so this wait shares no state with other waits.
	  ConditionLock lock = new ConditionLock();
      Condition[] conditions = { new PropertyEqualsCondition("POS_DEVICE",
                                                             "POS_STATE",
                                                             State.getState("AGERESTRICTED")) };
      
	  // It passes 0 as the timeout and true as the last flag. The bad conditions come from the
	  // BadConditionsImpl instance, so any of them ends the wait early with a result that callers
	  // treat as failure when negative.
	  int retval = lock.wait("wait-for-age-restrited-state", 
	                         conditions, 
	                         BadConditionsImpl.getInstance().getBadConditions(),
	                         0, 
	                         true);

	  return(retval);
}

//------------------------------------------------------------------------------
// waitForOperatorToHandle
//------------------------------------------------------------------------------
/**
 * Watch for item entry to be up again (implies that the operator has handled the
 * age restricted condition).
 */
public int waitForOperatorToHandle() throws AEFException
{
	  // This succeeds when POS_STATE returns to item entry, which is the sign that the operator
	  // dealt with the age prompt.
	  ConditionLock lock = new ConditionLock();
      Condition[] conditions = { new PropertyEqualsCondition("POS_DEVICE",
                                                             "POS_STATE",
                                                             State.getState("ITEMENTRY")) };

	  // It uses the same bad condition set and arguments as waitForAgeRestrictedState, so a bad
	  // state reached while the operator is working also ends the wait.
	  int retval = lock.wait("wait-for-operator-to-clear", 
	                         conditions, 
	                         BadConditionsImpl.getInstance().getBadConditions(),
	                         0, 
	                         true);

	  return(retval);
}

//------------------------------------------------------------------------------
//Member Variables (Instance)
//------------------------------------------------------------------------------

   // Get a Log object
   private static Log log = LogFactory.getLog(GSAAgeRestrictedHelper.class);  
}
