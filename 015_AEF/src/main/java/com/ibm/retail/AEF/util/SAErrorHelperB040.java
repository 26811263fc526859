package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.action.AEFAction;
import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.automation.Substate;
import com.ibm.retail.AEF.factory.ActionFactory;
import com.ibm.retail.AEF.factory.FactoryImpl;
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
 * Implementation of SAErrorHelper to handle error B040 in
 * Stand Alone Error Recovery.
 * <br>
 * There are three ways to handle this error:
 * <br>
 * <ul>
 * <li>Clear : Send a "Do" function code.
 * <li>Operator Must Clear : Wait for an operator to clear the error.
 * <li>Ignore : Ignore the error.
 *</ul>
 */

public class SAErrorHelperB040 extends SAErrorHelper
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
      LogFactory.getLog(SAErrorHelperB040.class);


   /**
    * Construct an instance of this helper.
    */
   public SAErrorHelperB040() throws AEFException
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
    * <li>Clear : Send a "Do" function code.
    * <li>Operator Must Clear : Wait for an operator to clear the error.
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
      // retVal starts at 0, so Ignore reports success unless an exception is raised.
      int retVal = 0;
      int handlingMode = 0;

      // set the outer exception (if any exceptions are thrown inside this try
      // block, add them to this outer exception)
      setOuterException(
         new AEFException(
            "SAErrorHelperB040.handleError(): B040 Error "
               + this.getError().getErrorKey()
               + " was detected.",
                            new AEFErrorImpl(this.getError())));

      // Each branch that resolves the error sets the outer exception to null; a branch that fails
      // leaves the detection exception in place for the caller.
      try
      {
         // Get the error handling mode from the metadata.
         handlingMode = getErrorHandlingMode();

         // Decide how to handle the error based on the mode.
         switch (handlingMode)
         {
            // Operator Must Clear: input is unlocked while the operator acts, then relocked
            // afterwards whatever the outcome.
            case AEF_WAIT_FOR_OPERATOR :

               // Get the workstation
               Workstation workstation = null;
               // A RemoteException leaves workstation null, which skips both the unlock and the
               // relock.
               try
               {
                  workstation =
                     SessionContext.getSession().getWorkstation();
               }
               catch(RemoteException re)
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
                  if ( inputLocked )
                  {
                     // The unlock goes through a new session lookup, while the relock below uses
                     // the workstation held here.
                     SessionContext.getSession().
                        getWorkstation().setInputDevicesLocked(false);
                  }
               }
               catch (RemoteException re)
               {
                  // can't do anything.  Assume this is a StandAlone.
               }

               // Wait for an operator to Clear the error.
               retVal = waitForOperatorToClear();

               // Wait for some other state (either override or
               // standalone).
               waitForStateChange(State.getState("CLEAR"));

               // If the state is override, wait for a
               // substate to settle.
               if (getActionImplementation().getCurrentState().equals(State.getState("OVERRIDE")))
               {
                  // Wait for the outcome of the manager override.
                  int overrideOutcome = -1;
                  // Position matters: waitForSubStates returns the index of the matched substate,
                  // and index 1 (the cancel entry) means failure.
                  String[] overrideSubstates =
                     { Substate.getSubstate("MGR_OVERRIDE_SUCCESS"),
                       Substate.getSubstate("MRG_OVERRIDE_CANCEL")};
                  try
                  {
                     // If the wait throws, overrideOutcome stays -1 and the override counts as a
                     // success.
                     overrideOutcome = waitForSubStates(overrideSubstates, 0);
                  }
                  catch(AEFException aefe)
                  {
                     // can't do anything.
                  }

                  // Only a cancelled override fails; a success or an unknown outcome clears the
                  // outer exception and returns 0.
                  if (overrideOutcome == 1)
                  {
                     retVal = -1;
                  }
                  else
                  {
                     setOuterException(null);
                     retVal = 0;
                  }
               }
               else
               if (getActionImplementation().getCurrentState().equals(State.getState("STANDALONE")))
               {
                  // If the state is standalone, wait for a substate to settle.
                  String[] enterStandAloneStates = { Substate.getSubstate("ENTER_STANDALONE") };
                  try
                  {
                     waitForSubStates(enterStandAloneStates, 0);
                  }
                  catch(AEFException aefe)
                  {
                     // can't do anything.
                  }

                  // Wait for the substate to move away from ENTER_STANDALONE.
                  waitForSubStateChange(Substate.getSubstate("ENTER_STANDALONE"), 0);
               }

               // If we changed the locked state,
               // make sure to turn it back on.
               if ( inputLocked && (workstation != null) )
               {
                  // The relock failure is swallowed, so retVal is not affected by it.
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

            // Auto clear sends a "Do" function code, then responds to whichever state follows.
            case AEF_CONTINUE_ERROR :

               sleep(); // sleep to let the error go away.

               // For an auto clear, we clear the error by sending a "Do"
               // function code.
                retVal = clearError();

               // trying to send the DO code does not mean that we have
               // actually moved out of the error state so we rely on
               // the API to allow us to wait for some other state
               waitForStateChange(State.getState("CLEAR"));
   
                // If the state is override, wait for a
                // substate to settle.
                if (getActionImplementation().getCurrentState().equals(State.getState("OVERRIDE")))
                {
                    // This waits for either override substate, and the override is sent only
                    // when the current substate equals EXPECTING_MANAGER_OVERRIDE; any other
                    // substate leaves retVal as set by clearError.
                    String[] overrideSubstates = { Substate.getSubstate("EXPECTING_OPERATOR_OVERRIDE"), Substate.getSubstate("EXPECTING_MANAGER_OVERRIDE") };
                   
                    try
                    {
                        waitForSubStates(overrideSubstates);
                        // If we're expecting the manager override, send it.
                        if (getActionImplementation().getCurrentSubstate().
                           equals(Substate.getSubstate("EXPECTING_MANAGER_OVERRIDE")))
                        {
                           if ( sendAutomaticManagerOverride() )
                           {
                              setOuterException(null);
                           }
                           else
                           {
                               retVal = -1;
                           }
                        }
                    }
                    catch(AEFException aefe)
                    {
                        retVal = -1;
                    }
                 }
                 else
                 if (getActionImplementation().getCurrentState().equals(State.getState("STANDALONE")))
                 {
                    //if the error is auto handled, enter stand alone
                    retVal = -1;
                    String[] enterStandAloneStates = { Substate.getSubstate("ENTER_STANDALONE") };
                    try
                    {
                        waitForSubStates(enterStandAloneStates);
                        
                        if (getActionImplementation().getCurrentSubstate().equals(Substate.getSubstate("ENTER_STANDALONE")))
                        {
                            enterStandAlone();
                            setOuterException(null);
                        }
                    }
                    catch(AEFException aefe)
                    {
                        retVal = -1;
                    }
                 }
                 else
                 {
                    // we're not expecting any other states so ...
                    retVal = -1;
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

      // Collapses the result to exactly -1 or 0 before logging and returning.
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
    * This method performs the EnterStandAlone action.
    */
   public void enterStandAlone() throws AEFException
   {
      // Looks up an ActionFactory, first by its short key and then by its full class name, and
      // runs the EnterStandAlone action with no arguments.
      if (log.isDebugEnabled())
      {
         log.debug("SAErrorHelperB040.enterStandAlone()");
      }
      
      // Get the Action Factory.
      //
      ActionFactory actionFactory = null;

      try
      {
         // attempt to get an action factory implementation
         actionFactory = (ActionFactory)
                           FactoryImpl.getFactory("ActionFactory");

         // The fully qualified name is tried only when the short key gives no factory.
         if (actionFactory == null)
         {
            actionFactory = (ActionFactory)FactoryImpl.getFactory(
               "com.ibm.retail.AEF.factory.ActionFactory");
         }

         if (actionFactory == null)
         {
            // log a message indicating the error
            log.error(
               "Could not create ActionFactory.");

            // throw an exception detailing the cause of the problem
            throw new AEFException(
               AEFConst.FACTORY_ERROR,
               0,
               "SAErrorHelperB040.enterStandAlone() : Could not create ActionFactory."
                  + "  Check classes.properties for correct classname.");
         }
      }
      catch (ClassCastException cce)
      {
         // log a message indicating the error
         log.error(
            "Class cast error trying to create ActionFactory.");

         // throw an exception detailing the cause of the problem
         throw new AEFException(
            AEFConst.FACTORY_ERROR,
            0,
            "SAErrorHelperB040.enterStandAlone() : ClassCastException : "
               + cce.getMessage(),
            cce);
      }

      // Get the action object.
      HashMap args = new HashMap();

      // Request the EnterStandAlone Action.
      ActionRequest request = new
         ActionRequest("EnterStandAlone", args);


      // Perform the EnterStandAlone operation.
      //
      AEFAction action = (AEFAction) actionFactory.makeAction(request);
      // Exceptions thrown by the action propagate to the caller; in handleError they are caught in
      // the STANDALONE branch and turned into -1.
      action.performAction();

      if (log.isDebugEnabled())
      {
         log.debug("   EnterStandAlone action performed successfully.");
      }

   }
} // end SAErrorHelperB040
