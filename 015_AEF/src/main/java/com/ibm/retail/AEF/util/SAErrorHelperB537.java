package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.action.AEFAction;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFErrorImpl;
import com.ibm.retail.si.util.AEFException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implementation of SAErrorHelper to handle error B537 in
 * Stand Alone Error Recovery.
 * <br>
 * Error B537 is a fatal error; handling it always reports a failure.
 * <br>
 * <ul>
 * <li>Clear : Send a "Do" function code.
 * <li>Operator Must Clear : Wait for an operator to clear the error.
 * <li>Ignore : Ignore the error.
 *</ul>
 */

public class SAErrorHelperB537 extends SAErrorHelper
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
      LogFactory.getLog(SAErrorHelperB537.class);


   /**
    * Construct an instance of this helper.
    */
   public SAErrorHelperB537() throws AEFException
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
    * @return Always -1 (failure).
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
      // This method has no retVal, because the result is fixed at -1 whatever happens in the
      // switch.
      int handlingMode = 0;

      // set the outer exception (if any exceptions are thrown inside this try
      // block, add them to this outer exception)
      setOuterException(
         new AEFException(
            "SAErrorHelperB537.handleError(): Fatal Error "
               + this.getError().getErrorKey()
               + " was detected.",
                            new AEFErrorImpl(this.getError())));

      // No branch clears the outer exception, so the detection exception always stays in place for
      // the caller.
      try
      {
         // Get the error handling mode from the metadata.
         handlingMode = getErrorHandlingMode();

         // Decide how to handle the error based on the mode.
         switch (handlingMode)
         {
            // The result of the operator wait is discarded; the method still returns -1.
            case AEF_WAIT_FOR_OPERATOR :

               // Wait for an operator to Clear the error.
               waitForOperatorToClear();
               break;

            // The "Do" code is still sent and the state change is still awaited, even though
            // success is never reported.
            case AEF_CONTINUE_ERROR :

               sleep(); // sleep to let the error go away.

               // For an auto clear, we clear the error by sending a "Do"
               // function code.
               clearError();

               // trying to send the DO code does not mean that we have
               // actually moved out of the error state so we rely on
               // the API to allow us to wait for some other state
              waitForStateChange(State.getState("CLEAR"));
               break;

            // Even Ignore ends with -1, unlike the other helpers.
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
         // An exception is recorded but not rethrown; the return value is the same -1 either way.
         setOuterException(e);
      }

      if (log.isDebugEnabled())
      {
         log.debug("Leaving handleError for error " + this.getError().getErrorKey() + ".");
         // The logged return code is the literal -1, matching the fixed return value.
         log.debug("The return code was " + -1 + ".");
         log.debug("The Error Handling mode used was " + handlingMode + ".");
      }

      // If we make it this far, return to the caller.
      return (-1);
    } // end handleError
} // end SAErrorHelperB537
