package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.action.AEFAction;
import com.ibm.retail.AEF.action.SAActionImpl;
import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.AEF.workstation.Workstation;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFErrorImpl;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implementation of SAErrorHelper to handle error B085 in
 * Stand Alone Error Recovery.
 * <br>
 * Error B085 is reported as a prompt error.
 */

public class SAErrorHelperB085 extends SAErrorHelper
{
   /**
    * Place holder for copyright statement.
    */
   static String copyright()
   {
     return ("\n\n(C) Copyright IBM Corp. 2004. All Rights Reserved.\n\n");
   }


   /**
    * Logger
    */
   private static Log log =
      LogFactory.getLog(SAErrorHelperB085.class);


   /**
    * Construct an instance of this helper.
    */
   public SAErrorHelperB085() throws AEFException
   {
      super();
   }

   /**
    * Method handleError
    * <br>
    * This method is responsible for handling the error named in the errorKey.
    * The error automation metadata for this error will be read.
    * The metadata will be parsed to determine how to clear the error.
    * The available methods for clearing the error are:
    *
    * <ul>
    * <li>Clear : Send a "Do" function code, then optionally a till exchange.
    * <li>Operator Must Clear : Wait for an operator to handle the error.
    * <li>Ignore : Ignore the error.
    *</ul>
    *
    * @param lock The condition lock.
    *
    * @param keySequenceAction The keySequenceAction.
    *
    * @param goodConditions The clear condition.
    *
    * @param badConditions The error condition
    *
    * @param timeout The amount of time to wait for an action to
    * complete.
    *
    * @return A flag indicating the success or failure of the attempt
    * to handle the error. 0=success; -1 = failure.
    *
    */

    public int handleError(
      ConditionLock lock,
      AEFAction keySequenceAction,
      Condition[] goodConditions,
      Condition[] badConditions,
      int timeout,
      int satisfiedCondition)
   {
      // retVal starts at 0, so Ignore reports success.
      int retVal = 0;
      int handlingMode = 0;

      // set the outer exception (if any exceptions are thrown inside this try
      // block, add them to this outer exception)
      setOuterException(
         new AEFException(
            "SAErrorHelperB085.handleError(): Prompt Error "
               + this.getError().getErrorKey()
               + " was detected.",
                            new AEFErrorImpl(this.getError())));

      try
      {
         // Get the error handling mode from the metadata.
         handlingMode = getErrorHandlingMode();

         // Decide how to handle the error based on the mode.
         switch (handlingMode)
         {
            case AEF_CONTINUE_ERROR :

               // Clear: pause, send "Do", then optionally perform a till exchange and replay the
               // last key sequence.
               sleep(); // sleep to let the error go away.

               // Remember the last key sequence so it can be resent
               // after a till exchange.
               AEFSession session = SessionContext.getSession();
               String lastKeySequence = null;
               Workstation ws = null;
               try
               {
                  ws = session.getWorkstation();
                  lastKeySequence = ws.getLastKeySequence();
               }
               catch (RemoteException re)
               {
                  // Do nothing.
               }
               // The return value of clearError is ignored here; success depends only on the till
               // exchange below.
               clearError();
               
                waitForStateChange(State.getState("CLEAR"));
               
               String automaticTillExchange = null;
                try
                {
                   // The property key uses backslash separators and is passed to the automation
                   // provider exactly as written.
                   automaticTillExchange = session.getPOSAutomationProvider().getProperty("com\\ibm\\retail\\AEF\\automation\\automatic.till.exchange");
                }
                catch (RemoteException re)
                {
                   // Leave the setting unknown.
                }
               // The check is case-insensitive, and a null or unreadable setting counts as false,
               // which makes the Clear attempt fail.
               if ( "true".equalsIgnoreCase(automaticTillExchange))
               {
                   if ( sendTillExchangeSequence())
                   {
                       if ( lastKeySequence != null )
                       {
                           try
                           {
                               // ws cannot be null here: lastKeySequence is non-null only when it
                               // was read from ws.
                               ws.sendKeySequence(lastKeySequence);
                           }
                           catch (RemoteException re)
                           {
                               // Do nothing.
                           }
                       }
                       setOuterException(null);
                   }
                   else
                   {
                       // failed to send till exchange
                       retVal = -1;
                   }
               }
               else
               {
                   // do not send tillExchange.
                   retVal = -1;
               }
               break;

            // Operator Must Clear unlocks input around waitForOperatorToHandle, which in this
            // class always returns -1, so this mode always fails.
            case AEF_WAIT_FOR_OPERATOR :

                // Get the workstation
                Workstation workstation = null;
                try
                {
                    workstation = SessionContext.getSession().getWorkstation();
                }
                catch (RemoteException re)
                {
                    // Can't do anything.  Assume this is a StandAlone
                }

                // Determine if the locked state was turned on.
                // If so, temporarily turn it off.
                boolean inputLocked = false;
                try
                {
                    if (workstation != null)
                    {
                        inputLocked = workstation.getInputDevicesLocked();
                    }
                    if (inputLocked)
                    {
                        // The unlock goes through a new session lookup, while the relock below
                        // uses the workstation held here.
                        SessionContext.getSession().getWorkstation().setInputDevicesLocked(false);
                    }
                }
                catch (RemoteException re)
                {
                    // can't do anything.  Assume this is a StandAlone.
                }

                // Wait for an operator to handle the error.
                retVal = waitForOperatorToHandle();
                // The outer exception is cleared only when the operator's handling succeeded.
                if (retVal >= 0)
                {
                    setOuterException(null);
                    retVal = 0;
                }
                else
                {
                    retVal = -1;
                }

                // If we changed the locked state,
                // make sure to turn it back on.
                if ((inputLocked) && (workstation != null))
                {
                    try
                    {
                        workstation.setInputDevicesLocked(true);
                    }
                    catch (RemoteException re)
                    {
                        // can't do anything.
                    }
                }
                break;

            case AEF_FAIL_ERROR :

               // For an Ignore, we don't do anything.
               break;

            default :

               // If for some reason we didn't like the mode, throw an exception.
                  throw new AEFException(
                            AEFConst.UNSUPPORTED_ERROR_HANDLING_MODE,
                            0,
                            "An Error Handling Mode of "
                               + handlingMode
                               + " was returned which is not valid.");
         }//end switch
      }
      catch (AEFException e)
      {
         // If any of the above code caused an exception, add it to the highest
         // exception.  Don't expect to make it here however.  If the error is
         // not handled we are still going to cause the action to fail.
         e.appendExceptions(getOuterException());
         setOuterException(e);
         retVal = -1;  // return a failure
      }

      if (retVal < 0)
      {
         retVal = -1;
      }
      else
      {
         retVal = 0;
      }

      if (log.isDebugEnabled())
      {
         log.debug("Leaving handleError for error " + this.getError().getErrorKey() + ".");
         log.debug("The return code was " + retVal + ".");
         log.debug("The Error Handling mode used was " + handlingMode + ".");
      }

      // If we make it this far, return to the caller.
      return (retVal);
    } // end handleError

    /**
     * Runs the "tillExchange" key sequence and waits until WORKSTATION_STATUS unitOfWork equals
     * "true"; it returns true only when the wait returns 0.
     */
    public boolean sendTillExchangeSequence() throws AEFException
    {
        boolean retVal = false;
        HashMap args = new HashMap();
        ConditionLock lock = null;
        args.clear();
        args.put("SEQUENCE_ID", "tillExchange");
        // The result of this call is discarded; only its side effect is kept.
        getActionImplementation();
        AEFAction keySequenceAction =
            (AEFAction) SAActionImpl.actionFactory.makeAction(
                new ActionRequest(
                    "SimpleKeySequenceAction",
                    args));
        Condition[] goodConditions = new Condition[1];
        goodConditions[0] =
            new PropertyEqualsCondition(
                "WORKSTATION_STATUS",
                "unitOfWork",
                "true");
        lock = new ConditionLock();
        // The shared bad conditions end the wait early, and the timeout comes from the current
        // action implementation.
        if (lock.performActionAndWait("wait-for-till-exchange-unit-of-work",keySequenceAction,goodConditions,BadConditionsImpl.getInstance().getBadConditions(),getActionImplementation().getTimeout())==0)
        {
        	retVal = true;
        }
        return(retVal);
    }

   /**
    * Operator handling is not available; this always reports a failure.
    */
   public int waitForOperatorToHandle() throws AEFException
   {
      // Always -1, so mode 2 in handleError always returns failure.
      return -1;
   }

} // end SAErrorHelperB085
