package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.action.SAActionImpl;
import com.ibm.retail.AEF.automation.AbstractPropertyCondition;
import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.PropertyNotEqualsCondition;
import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

/**
 * The SA Error Helper abstract class
 * 
 */
public abstract class SAErrorHelper extends ErrorHelperImpl
{

  /** 
   * Returns the copyright statement.
   * @return copyright statement
   */

  static String copyright()
  {
    return "\n\n(C) Copyright IBM Corp. 2004. All Rights Reserved.\n\n";
  }

  /**
   * This is the constructor for the SAErrorHelper class.  This constructor 
   * creates a Store Automation Actions Implementation classes to use in handleError
   * @exception AEFException is thrown if an error occurs
   */
  public SAErrorHelper() throws AEFException
  {
    ActionRequest action = null;
    // Built with a null request, and created before any subclass code runs, so every helper method
    // can rely on it existing.
    actionImplementation = new SAActionImpl(action);
  }

  /**
   * Sends the key sequence associated with the specific error helper.  This routine
   * waits for a clear state before returning (the default behavior)
   * @return the return code for the send. 
   * 0 - the key stroke was sent successfully
   * -1 - the key stroke could not be sent
   * @exception AEFException is thrown if an error occurs
   */ 
  public int clearError() throws AEFException
  {
     return(clearError(true));
  }
  
  /**
   * Sends the key sequence associated with the specific error helper.
   * @param waitForClearState boolean value that tells whether this method should wait
   * for a clearstate before returning
   * @return the return code for the send. 
   * 0 - the key stroke was sent successfully
   * -1 - the key stroke could not be sent
   * @exception AEFException is thrown if an error occurs
   */
  public int clearError(boolean waitForClearState) throws AEFException
  {
     // The second argument is always false from this class.
     return (actionImplementation.sendClearSequence(waitForClearState, false));
  }

  /**
   * This method will perform the call to the ActionImplemenationClass.  This 
   * method will call waitForClearState and return the results.
   * @return int due to the following return codes:
   * Return Code           Meaning
   *   0                   A clear state was detected
   *   -1                  A non-clear state was detected
   * @exception AEFException is thrown if an error occurs
   */

  public int waitForClearState() throws AEFException
  {
     return (actionImplementation.waitForClearState());
  }

  /**
   * Looks at the state, substate and sends the required
   * keystrokes to provide the manager override.
   * @return boolean true if successful in exiting manager override mode or false if unsuccessful
   * @exception AEFException is thrown if an error occurs
   */
  public boolean sendAutomaticManagerOverride() throws AEFException
  {
      return(actionImplementation.checkForAutomaticManagerOverride());
  }

  /**
   * Looks at the state, substate and sends the required
   * keystrokes to provide the operator override.
   * @return boolean true if successful in providing an automatic response to the 
   * operator override or false if not successful
   * @exception AEFException is thrown if an error occurs
   */
  public boolean sendAutomaticOperatorOverride() throws AEFException
  {
    return(actionImplementation.checkForAutomaticOperatorOverride());
  }

  /**
   * This method returns the current substate that the POS is in             
   * @return current substate
   */
  public String getCurrentSubstate() 
  {
    return(actionImplementation.getCurrentSubstate());
  }
                         
  /**
   * Receives a string array of substates to wait on.
   * @param substates String array substates to wait for a valid substate transition
   * @return If return code >= zero, It's position in the substate array that was transitioned to.
   * @exception AEFException is thrown if something else goes wrong.
   */
  public int waitForSubStates( String[] substates ) throws AEFException
  {
     return(actionImplementation.waitForSubStates(substates));
  }                                                                               
                                                                                  
  /**                                                                             
   * Receives a string array of substates to wait on.                             
   * @param substates String array substates to wait for a valid substate transition   
   * @param timeout maximum time in milliseconds to wait
   * @return If return code >= zero, It's position in the substate array that was transitioned to.                                                                             
   * @exception AEFException is thrown if the timeout is exceeded or another error happens   
   */
  public int waitForSubStates( String[] substates, int timeout ) throws AEFException
  {
    return(actionImplementation.waitForSubStates(substates, timeout));
  }                                                                              


  /**
   * Returns true if this is a TSS session, false otherwise.  If the remote call
   * fails, true is returned.
   * @return boolean true if in a TSS session, false otherwise.
   */
  public boolean isTSSSession()
  {
      boolean retVal = true;
      try
      {
          // Any RemoteException is treated as a TSS session, so callers fall back to the TSS
          // behaviour when the provider is unreachable.
          retVal = actionImplementation.getAutomationProvider().getSession().isTSSSession();
      }
      catch (RemoteException re)
      {
          retVal = true;
      }
      return retVal;
  }

  /** This method will cause the Automation API to wait until the POS is no
   * longer in the CLEAR state.
   * @return Integer due to the following return codes:
   * Return Code           Meaning
   * Zero                  The POS left the CLEAR state.
   * Negative condition    The POS did not leave the CLEAR state.
   * @exception AEFException is thrown if an error occurs
   */
  public int waitForOperatorToClear() throws AEFException
  {
    // Satisfied as soon as POS_STATE differs from CLEAR.
    AbstractPropertyCondition [] clearConditionSets = {
      new PropertyNotEqualsCondition("POS_DEVICE","POS_STATE", State.getState("CLEAR"))
    };  
    ConditionLock waitStatus = new ConditionLock();                             
    // Timeout 0 and the extra true flag are passed through to ConditionLock. Their meaning is
    // defined there.
    return(waitStatus.wait("wait-for-operator-to-clear", clearConditionSets, 0, true));
  }

  /**
   * This method will cause the Automation API to wait until the POS is no
   * longer in the OVERRIDE state.
   * @return  int due to the following return codes:
   * Return Code          Meaning
   * Zero                 The POS left the OVERRIDE state.
   * Negative condition   The POS did not leave the OVERRIDE state.
   * @exception AEFException is thrown if an error occurs
   */
  public int waitForOperatorToOverride() throws AEFException
  {
    AbstractPropertyCondition [] overrideConditionSets = {new PropertyNotEqualsCondition("POS_DEVICE","POS_STATE", State.getState("OVERRIDE"))};  
    ConditionLock waitStatus = new ConditionLock();
    // Unlike waitForOperatorToClear, this uses the overload without the trailing boolean.
    return(waitStatus.wait("wait-for-operator-to-override", overrideConditionSets, 0));
  }

  /**
   * This method waits on the given lock for the given conditions.
   * @param theWaitlocks the lock to wait on
   * @param theBadconditions the conditions to wait for
   * @param timeout is the maximum time in milliseconds to wait before exiting the method
   * @return  int the return code of the wait
   * @exception AEFException is thrown if an error occurs 
   */
  public int waitForErrorConditions (ConditionLock theWaitlocks, Condition[] theBadconditions, int timeout) throws AEFException
  {
    // Always uses the "wait-for-operator-to-clear" name, whatever conditions are passed.
    return(theWaitlocks.wait("wait-for-operator-to-clear", theBadconditions, timeout));
  }

  /**
   * Method returns the Action Implementation for the error helper object.
   * @return SAActionImpl that is referenced by the SAErrorHelper class.
   */
  public SAActionImpl getActionImplementation()
  {
     return actionImplementation;
  }

  /**
   * Passthrough method so we can can access the Errorhandling method in the
   * remote Automation Provider object.
   * @return int which is the error handling mode, zero if the remote call fails
   * @exception AEFException is thrown if an error occurs
   */
  public int getErrorHandlingMode() throws AEFException
  {
    // The initial value -1 is always overwritten: by the provider result, or by 0 when the remote
    // call fails.
    int retVal = -1;
    try
    {
       retVal = 
          actionImplementation.getAutomationProvider().
              getErrorHandlingMode();
    }
    catch (RemoteException e)
    {
       // A failed remote call gives mode 0, which the subclasses' switch statements reject as
       // invalid with error -183.
       retVal = 0;
    }
    return retVal;
  }
  
  /**
   * This method is called from the error helper so it doesn't have to know about 
   * the actionImplementation class.
   * @param theNewState is the state string of the state we needed to get out of
   * @return int the return code for the method
   * Zero                  We changed states within the time-out.
   * Negative condition    We could not change states.
   * @exception AEFException is thrown if an error occurs (not the 0 or a negative condition)
   */
  public int waitForStateChange(String theNewState) throws AEFException
  {
     return(actionImplementation.waitForStateChange(theNewState));
  }
  
  /**
   * Waits for a state change without supplying a state.
   * @return int
   * Zero:          The method detected a state change.
   *  Negative condition:   The Automation Provider returned a negative condition
   * @exception AEFException is thrown if an error occurs (not the 0 or a negative condition)
   */
  public int waitForStateChange() throws AEFException
  {
     return(actionImplementation.waitForStateChange());
  }

  /**
   * This calls the actionimplementation waitForSubStateChange.  It exists
   * just so we can access the method in the appropriate classes.  It returns
   * the int it receives from the actionimplementation class.
   * @param subState string of the substate we don't want.
   * @param timeout that we should wait before returning a error.
   * @return int error returned from actionimplementation.
   * @exception AEFException is thrown if an error occurs (not the 0 or a negative condition)
   */
  public int waitForSubStateChange(String subState, int timeout) throws AEFException
  {
      return actionImplementation.waitForSubStateChange(subState, timeout);
  }

  // Private class data.  The actionImplementation we will use on this error
  private SAActionImpl actionImplementation = null;      

}
