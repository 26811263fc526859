package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.action.AEFAction;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.automation.Substate;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFErrorImpl;
import com.ibm.retail.si.util.AEFException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This is the error helper class for the situation where the POS has prompted the user
 * for an Account Number
 * 
 */
public class SAErrorHelperAccountNumber extends SAErrorHelper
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
   * This is the constructor for the SA Error Heler Account Number class
   * @exception AEFException is thrown if an error occurs
   */
  public SAErrorHelperAccountNumber() throws AEFException
  {

  }

  /**
   * Handles the account number error situation.
   * @param waitLock The lock on which the error helper will wait for until the keystroke is processed
   * @param theActionIntance The action instance.
   * @param theSuccessConditions The list of success conditions.
   * @param theFailConditions The list of failure conditions.
   * @param timeout The amount of time to wait for the the error situation to occur.
   * @param theTimeoutReturn int that is one of the reserved return codes
   * @return int due to the following return codes:
   * Return Code           Meaning
   *   0                   An account number was entered
   *   -1                  Failed to get an account number.
   */

  public int handleError( ConditionLock waitLock, AEFAction theActionIntance, Condition[] theSuccessConditions, Condition[] theFailConditions, int timeout, int theTimeoutReturn )
  {
     int handlingMode = 0;
     int retVal = -1;
     String state = null;

     // Set up front so that every path except a successful mode 2 reports the error to the caller.
     setOuterException (new AEFException("SAErrorHelperAccountNumber.handleError(): " + "Fatal Error " + getError().getErrorKey() + " was detected.", new AEFErrorImpl (getError())));

     try
     {
        handlingMode = getErrorHandlingMode();
        switch (handlingMode)
        {      
           case AEF_CONTINUE_ERROR:
              // Error Handling Mode 1
              // sleep() for the defined amount of time.
              sleep();
              clearError();
              // Send a second clear and wait to leave the current state.
              state = getActionImplementation().getCurrentState();
              // In mode 1 the second clear does not wait, so that waitForStateChange can observe
              // leaving the state captured just before it.
              clearError(false);
              waitForStateChange(state);
              // Mode 1 always fails the action after clearing, so the outer exception stays set.
              retVal = -1;
              break;  
            case AEF_WAIT_FOR_OPERATOR:
              // Error Handling Mode 2
              // Wait for the operator to clear, then wait for an account number.
              // We don't know what the account number is, so
              // just let the caller deal with it.
              waitForOperatorToClear();
              // Any non-negative wait result counts as success and is normalised to 0.
              retVal = waitForAccount();
              if (retVal >= 0)
              {
                // We got an account number, we will clear the outerexception since this
                // is a trappable exception.
                setOuterException(null);
                // Mark the return code as good, return zero from method
                retVal = 0;
              }
              else
              {
                // We didn't get an account number, we have an error
                retVal = -1;
              }
              break;
            case AEF_FAIL_ERROR:
              // Error Handling Mode 3 - Error Detection Only
              retVal = -1;
              break;
            default:
              // Mode 0, caused by a failed remote call, also ends up here.
              throw new AEFException(AEFConst.UNSUPPORTED_ERROR_HANDLING_MODE, 0, "An Error Handling Mode of " + handlingMode + " was returned which is not valid.");
        }
     }
     catch (AEFException e)
     {
        e.appendExceptions(getOuterException());
        // The new exception wraps the earlier outer exception, so both reach the caller. retVal
        // keeps its current value, -1 unless mode 2 already succeeded.
        setOuterException(e);
     }

     if (log.isDebugEnabled())
     {
        log.debug("Leaving handleError for error " + getError().getErrorKey() + ".");
        log.debug("The return code was " + retVal + ".");  
        log.debug("The Error Handling mode used was " + handlingMode + ".");
     }
     return retVal;
  }

  /**
   * This method waits until a valid account number has been entered, failing
   * if the POS returns to the MAIN state.
   * @return int due to the following return codes:
   * Return Code           Meaning
   * Zero or more          The Optional Account Number was entered.
   * Negative condition    The Optional Account Number could not be entered.
   * @exception AEFException is thrown if an error occurs 
   */
  public int waitForAccount() throws AEFException
  {
     int retVal = -1;
     ConditionLock lock = null;

     // Success is the VALID_ACCOUNT_ENTERED substate; a return to MAIN counts as failure.
     Condition [] good = { new PropertyEqualsCondition("POS_DEVICE", "subState", Substate.getSubstate("VALID_ACCOUNT_ENTERED"))};
     Condition [] bad = { new PropertyEqualsCondition("POS_DEVICE", "POS_STATE",  State.getState("MAIN"))};

     lock = new ConditionLock();

     if ( log.isDebugEnabled() )
     {
        log.debug("About to wait on the perform action for 'WaitForAccount'");
     }

     // Timeout 0 and the true flag are passed through to ConditionLock unchanged.
     retVal = lock.wait("wait-for-account", good, bad, 0, true);

     if ( log.isDebugEnabled() )
     {
        log.debug("WaitForAccount return was " + retVal + ".");
     }

     return retVal;
  }


  /* Private class data and built-ins */

    private static Log log = LogFactory.getLog( (SAErrorHelperAccountNumber.class$com$ibm$retail$AEF$util$SAErrorHelperAccountNumber == null) ? (SAErrorHelperAccountNumber.class$com$ibm$retail$AEF$util$SAErrorHelperAccountNumber = class$("com.ibm.retail.AEF.util.SAErrorHelperAccountNumber")) : SAErrorHelperAccountNumber.class$com$ibm$retail$AEF$util$SAErrorHelperAccountNumber );

    static Class class$(String arg0)
    {
        try
        {
            return Class.forName(arg0);
        }
        catch (ClassNotFoundException cnfe)
        {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

    static Class class$com$ibm$retail$AEF$util$SAErrorHelperAccountNumber;

}
