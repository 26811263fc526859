package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.action.AEFAction;
import com.ibm.retail.AEF.automation.AbstractPropertyCondition;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.PropertyNotContainsAtIndexCondition;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFErrorImpl;
import com.ibm.retail.si.util.AEFException;

/**
 * Implementation of SAErrorHelper to handle error B013 in
 * Stand Alone Error Recovery.
 * <br>
 * Error B013 is shown while the drawer is open.  There are three
 * ways to handle this error:
 * <br>
 * <ul>
 * <li>Clear : Wait for the drawer to be closed.
 * <li>Operator Must Clear : Wait for the drawer to be closed.
 * <li>Ignore : Ignore the error.
 *</ul>
 */

public class SAErrorHelperB013 extends SAErrorHelper
{
   /**
    * Place holder for copyright statement.
    */
   static String copyright()
   {
     return ("\n\n(C) Copyright IBM Corp. 2004. All Rights Reserved.\n\n");
   }

   /**
    * Construct an instance of this helper.
    */
   public SAErrorHelperB013() throws AEFException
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
    * <li>Clear : Wait for the drawer to be closed.
    * <li>Operator Must Clear : Wait for the drawer to be closed.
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

      // retVal starts at 0, so the Ignore mode and any path that does not set it report success.
      int retVal = 0;
      int handlingMode = 0;

      // set the outer exception (if any exceptions are thrown inside this try
      // block, add them to this outer exception)
      setOuterException(new AEFException(
         "SAErrorHelperB013.handleError(): "
            + this.getError().getErrorKey()
            + " was detected.",
                            new AEFErrorImpl(this.getError())));

      // The outer exception set above stays in place unless a branch clears it, so an unhandled
      // error still carries its detection message to the caller.
      try
      {
         // Get the error handling mode from the metadata.
         handlingMode = getErrorHandlingMode();

         // Decide how to handle the error based on the mode.
         switch (handlingMode)
         {
            // Mode 1 (Clear) and mode 2 (Operator Must Clear) do the same thing for this error:
            // nothing is sent, the code only waits until the prompt no longer shows B013.
            case AEF_CONTINUE_ERROR :

               // Wait for the drawer to be closed.
               retVal = waitForDrawerToClose();
               // The outer exception is cleared even when the wait returned a negative code; the
               // return value alone then reports the failure.
               setOuterException(null);
               break;

            case AEF_WAIT_FOR_OPERATOR :

               // Wait for the drawer to be closed.
               retVal = waitForDrawerToClose();
               setOuterException(null);
               break;

            case AEF_FAIL_ERROR :

               // For an Ignore, we don't do anything.
               break;

            // Any mode other than 1, 2 or 3 is treated as bad metadata; the exception is caught
            // below and the result becomes -1.
            default :

               // If for some reason we didn't like the mode, throw an exception.
               throw new AEFException(
                            AEFConst.UNSUPPORTED_ERROR_HANDLING_MODE,
                            0,
                            "An Error Handling Mode of "
                               + handlingMode
                               + " was returned which is not valid.");
         }//end switch

         // This pause runs for every accepted mode, Ignore included, before the result is
         // normalised.
         sleep(); // sleep to let the error go away.
      }
      catch (AEFException e)
      {
         // If any of the above code caused an exception, add it to the highest
         // exception.  Don't expect to make it here however.  If the error is
         // not handled we are still going to cause the action to fail.
         e.appendExceptions(getOuterException());
         // The caught exception becomes the outer one, with the detection exception appended, so
         // both reach the caller.
         setOuterException(e);
         retVal = -1;  // return a failure
      }

      // Any negative code collapses to -1 and any other value to 0, so callers only ever see these
      // two results.
      if (retVal < 0)
      {
         retVal = -1;
      }
      else
      {
         retVal = 0;
      }

      // If we make it this far, return to the caller.
      return (retVal);
   } // end handleError

   /**
    * Blocks on a fresh lock until ANPROMPT_LINE1 of POS_DEVICE no longer contains "B013" at index
    * 0, then returns the lock's result code.
    */
   public int waitForDrawerToClose() throws AEFException
   {

      ConditionLock lock = new ConditionLock();
      // Wait for the error to clear from the screen.
      AbstractPropertyCondition[] conds =
         { (AbstractPropertyCondition) new PropertyNotContainsAtIndexCondition(
                  "POS_DEVICE",
                  "ANPROMPT_LINE1",
                  "B013",
                  0)};
      // The 0 and true arguments are passed straight to ConditionLock.wait; the lock supplied to
      // handleError is not used here.
      return(lock.wait("wait-for-drawer-to close",conds,0,true));

   }

} // end SAErrorHelperB013
