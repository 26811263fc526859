package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.action.GSAActionImpl;
import com.ibm.retail.AEF.automation.AbstractPropertyCondition;
import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
import com.ibm.retail.AEF.automation.PropertyNotEqualsCondition;
import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** 
 * GSAErrorHelper is the base of a set of utility methods used to handle
 * a specific StoreWorks error.
 * <p>
 */
public abstract class GSAErrorHelper extends ErrorHelperImpl
{
    
//------------------------------------------------------------------------------
//------- Begin Class Methods ------------------------------------------------
//------------------------------------------------------------------------------

//------------------------------------------------------------------------------
//copyright - Returns the Copyright
//------------------------------------------------------------------------------
static String copyright()
{
    return "\n\n(C) Copyright Example Corp. 2004. All Rights Reserved.\n\n";
}

//------------------------------------------------------------------------------
//------- End Class Methods ---------------------------------------------------
//------------------------------------------------------------------------------

//------------------------------------------------------------------------------
//GSAErrorHelper
//------------------------------------------------------------------------------

/**
 * Default Constructor.  Initializes the ActionImpl instance variable.
 */
public GSAErrorHelper() throws AEFException
{
    super();
    
    // setup actionImplementation for GSA
    ActionRequest actionRequest = null;
    // Every helper gets its own GSAActionImpl, built with a null request.
    actionImplementation = new GSAActionImpl(actionRequest);   
}

//------------------------------------------------------------------------------
//clearError
//------------------------------------------------------------------------------

/**
 * clearError sends the clear sequence and waits for the clear state.
 * <p>
 */
public int clearError() throws AEFException
{
    return clearError(true);
}

//------------------------------------------------------------------------------
//clearError
//------------------------------------------------------------------------------

/**
 * clearError sends the clear sequence through the action implementation.
 * <p>
 */
public int clearError(boolean bWaitForClearState) throws AEFException
{
    return actionImplementation.sendClearSequence(bWaitForClearState, false);
}

//------------------------------------------------------------------------------
//waitForClearState
//------------------------------------------------------------------------------

/**
 * waitForClearState waits for the clear state through the action
 * implementation.
 */
public int waitForClearState() throws AEFException
{
    return actionImplementation.waitForClearState();
}

//------------------------------------------------------------------------------
//checkForAutomaticManagerOverride
//------------------------------------------------------------------------------
/**
 * Returns true if AEF should perform manager override.
 */
public boolean checkForAutomaticManagerOverride() throws AEFException
{
    return actionImplementation.checkForAutomaticManagerOverride();
}

//------------------------------------------------------------------------------
//isTSSSession
//------------------------------------------------------------------------------

/**
 * Returns true if this session is running on a TSS controller.
 */
public boolean isTSSSession()
{
    // Defaults to true, so a RemoteException makes the session be treated as a TSS session.
    boolean retVal = true;  
    
    try
    {
        retVal = actionImplementation.getAutomationProvider().getSession().isTSSSession();
    }
    catch(RemoteException e)
    {
        if (log.isWarnEnabled())
        {
            
            tempAEFMessage.setMessage("There was a remote exception thrown in isTSSSession() of GSAErrorHelper for error " +
                                      getError().getErrorKey() +
                                      ".");
            log.warn(tempAEFMessage, e);
        }    
    }
    
    return retVal;
}

//------------------------------------------------------------------------------
//waitForOperatorToClear
//------------------------------------------------------------------------------

/**
 * If the operator is clearing the message then it waits for that state to occur
 * before returning.
 * <p>
 */
public int waitForOperatorToClear() throws AEFException
{
    AbstractPropertyCondition cond[] = 
    { 
           new PropertyNotEqualsCondition("POS_DEVICE",  
                                   "POS_STATE",
                                   State.getState("CLEAR")),
    };

    ConditionLock lock = new ConditionLock();
    
    // The wait has no timeout and returns as soon as the state leaves CLEAR, without any bad
    // conditions.
    return lock.wait("wait-for-operator-to-clear", cond, 0, true);
}

//------------------------------------------------------------------------------
// waitForErrorConditions
//------------------------------------------------------------------------------

/**
   * This method will take in conditions, and wait on those conditions
   * returns when those conditions are no longer true (or a timeout occurs)
   *
   * @param lock - The lock that will be waiting for the condition.
   * @param timeoutInSeconds - the number of seconds to wait for a timeout or zero for 
   * no timeout.
   */
  public int waitForErrorConditions(ConditionLock lock, Condition[] conditions, int timeoutInSeconds)
      throws AEFException
  {
    // Unlike the other waits here, this one does not pass a bad-condition list.
    return lock.wait("wait-for-operator-to-clear", conditions, timeoutInSeconds);
  }

//------------------------------------------------------------------------------
//getActionImplementation
//------------------------------------------------------------------------------

/**
 * getActionImplementation returns the instance of ActionImpl for use by
 * AEF error helper classes.
 * <p>
 */
public GSAActionImpl getActionImplementation()
{
    return actionImplementation;
}

//------------------------------------------------------------------------------
// getErrorHandlingMode
//------------------------------------------------------------------------------

/**
 * This method gets the error handling mode by asking the automation provider.
 * <p>
 * 
 */
public int getErrorHandlingMode() throws AEFException
{
    // If the provider call fails remotely, 0 is returned and callers treat it as an invalid mode.
    int retVal = 0;
    
    try
    {
        retVal = actionImplementation.getAutomationProvider().getErrorHandlingMode();
    }
    catch(RemoteException e)
    {
        if (log.isWarnEnabled())
        {
            
            tempAEFMessage.setMessage("There was a remote exception thrown in getErrorHandlingMode() of GSAErrorHelper for error " +
                                      getError().getErrorKey() +
                                      ".");
            log.warn(tempAEFMessage, e);
        }        
    }
    
    return retVal;
}

//------------------------------------------------------------------------------
//waitForStateChange
//------------------------------------------------------------------------------
/**
* Waits for a state other than the given state.
* <p>
*
* @param sState - The returning state must be different from this state
*/
public int waitForStateChange(String sState) throws AEFException
{
   return actionImplementation.waitForStateChange(sState);
}

//------------------------------------------------------------------------------
//waitForStateChange
//------------------------------------------------------------------------------
/**
* Waits for a state other than the current state.
*/
public int waitForStateChange() throws AEFException
{
   return actionImplementation.waitForStateChange();
}

//------------------------------------------------------------------------------
//waitForStateChange
//------------------------------------------------------------------------------
/**
* Waits for a state other than the current state or for the given timeout.
* <p>
*
* @param iWaitTimeout - the time to wait for the state to complete.
*/
public int waitForStateChange(int iWaitTimeout) throws AEFException
{
   return actionImplementation.waitForStateChange(iWaitTimeout);
}

//------------------------------------------------------------------------------
//waitForDocumentInsert
//------------------------------------------------------------------------------
/**
 * This method waits for Printer Document Insert to be detected
 * <p>
 * 
 * @param timeout - Amount of time to wait for document insertion.
 *
 * @return        Return value from ConditionLock; < 0 if doc is not inserted
 */
public int waitForDocumentInsert(int timeout, boolean sendClear) throws AEFException
{
    int retVal = 0;

    AbstractPropertyCondition[] cond = 
    { 
           new PropertyEqualsCondition("POS_DEVICE",  
                                   "PRINTER_DOC_INSERT",
                                   "true")
    };

    ConditionLock lock = new ConditionLock();
    // The clear is sent whether or not the document was inserted, and its result does not change
    // the returned value.
    retVal = lock.wait("wait-for-document-insert", cond, timeout, true);
    
    if(sendClear)
    {
        clearError(true);
    }
    
    return retVal;   
}

//------------------------------------------------------------------------------
//Member Variables (Instance)
//------------------------------------------------------------------------------

/**
 * actionImplementation provides a reference to the ActionImpl
 * we will use to implement this work unit.
 */       
private GSAActionImpl actionImplementation = null;
   
   // Get a Log object
   private static Log log = LogFactory.getLog(GSAErrorHelper.class);
}
