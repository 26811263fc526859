package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.action.AEFAction;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.automation.Substate;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFErrorImpl;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Error Helper for Business Exception 004 (override situation)
 * 
 */
public class SAErrorHelperB004 extends SAErrorHelper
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
   * This is the constructor for the SAErrorHelperB004 class.
   * @exception AEFException is thrown if an error occurs
   */
  public SAErrorHelperB004() throws AEFException
  {
     //Implicit Super call to SAErrorHelper
  }


  /**
   * Handles the B004 error situation.
   * @param waitLock The lock on which the error helper will wait for until the keystroke is processed
   * @param theActionIntance The action instance.
   * @param theSuccessConditions The list of success conditions.
   * @param theFailConditions The list of failure conditions.
   * @param timeout The amount of time to wait for the the error situation to occur.
   * @param theTimeoutReturn int that is one of the reserved return codes, not used in this method.
   * @return int due to the following return codes:
   * Return Code           Meaning
   *   0                   The error was detected and the handler was able to 
   *                       clear the error and reach the desired state
   *   -1                  Failed to reach either a clean state or the desired state.
   */

  public int handleError( ConditionLock waitLock, AEFAction theActionIntance, Condition[] theSuccessConditions, Condition[] theFailConditions, int timeout, int theTimeoutReturn )
  {
     int retVal = 0;
     int handlingMode = 0;
     int oldKeyPosition = 0;
     boolean managersKeyTurned = false;

     // Cleared only when an automatic override succeeds; otherwise it is returned with the error.
     setOuterException (new AEFException("SAErrorHelperB004.handleError(): " + "Error " + getError().getErrorKey() + " was detected.", new AEFErrorImpl (getError())));


     try
     {
        handlingMode = getErrorHandlingMode();
        switch (handlingMode)
        {
            case AEF_CONTINUE_ERROR:
               // Error Handling Mode 1
               // sleep() for the defined amount of time.
               sleep();
               retVal = clearError();

               AEFSession session = SessionContext.getSession();
               // A missing property leaves autoMgrOverride null, which is treated as not enabled.
               String autoMgrOverride = session.getPOSAutomationProvider().getProperty("com\\ibm\\retail\\AEF\\automation\\automatic.manager.override");
               if ("true".equalsIgnoreCase(autoMgrOverride))
               {
                   // Turn the key if we need to.
                   oldKeyPosition = SessionContext.getSession().getWorkstation().getKeyLockPosition();
                   // The old position is saved above so it can be restored later. If an exception
                   // is thrown before the restore below, it is restored after the exception is handled.
                   SessionContext.getSession().getWorkstation().setKeyLockPosition(3);
                   managersKeyTurned = true;
               }
               // Wait for the state change out of CLEAR to occur
               waitForStateChange(State.getState("CLEAR"));

               // If we are now in the OVERRIDE state, check whether an operator override
               // or a manager override is expected and send the appropriate information.
               if (getActionImplementation().getCurrentState().equals(State.getState("OVERRIDE")))
               {
                  // Both substates are waited on together; the current substate is read afterwards
                  // to decide which override to send.
                  String [] overrideSubStates = {Substate.getSubstate("EXPECTING_OPERATOR_OVERRIDE"), Substate.getSubstate("EXPECTING_MANAGER_OVERRIDE")};
                  try
                  {
                    // Wait for either the operator override or the manager override substate
                    waitForSubStates(overrideSubStates);
                  }
                  catch (AEFException aefe)
                  {
                      // swallow it.
                  }
                    
                  // Now we will access the actionimplementation to get the substate.
                  if (getActionImplementation().getCurrentSubstate().equals(Substate.getSubstate("EXPECTING_MANAGER_OVERRIDE")))
                  {
                      // In expecting manager override, check for automatic manager override
                      if (sendAutomaticManagerOverride())
                      {
                        // Then we must have passed the automatic Manager override.  Don't let this become an outer
                        // exception (set outer exception to null)
                        setOuterException(null);
                      }
                      else
                      {
                        retVal = -1;
                      }
                  }
                  else if (getActionImplementation().getCurrentSubstate().equals(Substate.getSubstate("EXPECTING_OPERATOR_OVERRIDE")))
                  {
                      // Expecting operator override.  Send automatic operator override
                      if (sendAutomaticOperatorOverride())
                      {
                         // Then we must have entered the automatic Operator override.  Don't let this become an outer
                         // exception (set outer exception to null)
                         setOuterException(null);
                      }
                      else
                      {
                         retVal = -1;
                      }
                  }
                  else
                  {
                     // We didn't get either a substate of operator override or manager override.
                     retVal = -1;
                  }
               }
               else
               {
                  // We didn't detect the OVERRIDE state, we can't determine exactly where we are.
                  retVal = -1;
               }

               // At this point, if we turned the key above we have to turn it back.
               if (managersKeyTurned) 
               {
                 // Runs only on the non-exception path of mode 1.
                 SessionContext.getSession().getWorkstation().setKeyLockPosition(oldKeyPosition);
                 managersKeyTurned = false;
               }
            
            // Only reached through mode 1; the indentation differs but the switch structure is
            // unchanged.
            break;
           case AEF_WAIT_FOR_OPERATOR:
            // Error Handling Mode 2
            // Wait for operator to clear.
               retVal = waitForOperatorToClear();
               // Any negative wait result is normalised to -1 further down.
               break;
            case AEF_FAIL_ERROR:
               // Error Handling Mode 3 - Error Detection Only
               break;
            
           default:
              throw new AEFException(AEFConst.UNSUPPORTED_ERROR_HANDLING_MODE, 0, "An Error Handling Mode of " + handlingMode + " was returned which is not valid.");
        }
     }
     catch (RemoteException re)
     {
        // Codes -168 and -1004 mark a remote failure. The earlier outer exception is chained
        // inside it.
        AEFException tmpException = 
           new AEFException(AEFConst.ERROR_HANDLER_EXCEPTION_DETECTED, 
                                   -1004,
                                   "SAErrorHelperB004.handleError(): " +
                                   "Remote Exception was detected.",re);
        tmpException.appendExceptions(getOuterException());
        setOuterException(tmpException);
        retVal = -1;

        if ( log.isWarnEnabled() )
        {
           tempAEFMessage.setMessage("There was a remote exception thrown in handleError of SAErrorHelperB004 for error " + getError().getErrorKey() + ".");
           log.warn(tempAEFMessage, re);
        }

     }
     catch (AEFException e)
     {
        e.appendExceptions(getOuterException());
        setOuterException(e);
        retVal = -1;
     }

     if (managersKeyTurned)
     {
        try
        {
           SessionContext.getSession().getWorkstation().setKeyLockPosition(oldKeyPosition);
        }
        catch (Exception ke)
        {
           retVal = -1;
        }
        managersKeyTurned = false;
     }

     // Make sure return code is only a good (zero) or something else (-1), but only a single negative
     // value.
     if ( retVal < 0 )
     {
        // Callers see only 0 or -1. Mode 3 keeps 0 while the outer exception still holds the
        // detected error.
        retVal = -1;
     }
     else
     {
        retVal = 0;
     }

     if ( log.isDebugEnabled() )
     {
        log.debug("Leaving handleError for error " + getError().getErrorKey() + ".");
        log.debug("The return code was " + retVal + ".");  
        log.debug("The Error Handling mode used was " + handlingMode + ".");
     }
     return retVal;
  }

  /* Private class data and built-ins */

    private static Log log = LogFactory.getLog( (SAErrorHelperB004.class$com$ibm$retail$AEF$util$SAErrorHelperB004 == null) ? (SAErrorHelperB004.class$com$ibm$retail$AEF$util$SAErrorHelperB004 = class$("com.ibm.retail.AEF.util.SAErrorHelperB004")) : SAErrorHelperB004.class$com$ibm$retail$AEF$util$SAErrorHelperB004 );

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

    static Class class$com$ibm$retail$AEF$util$SAErrorHelperB004;

}
