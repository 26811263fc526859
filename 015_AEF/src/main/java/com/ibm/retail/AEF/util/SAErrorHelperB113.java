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
 * Implementation of SAErrorHelper to handle error B113 in
 * Stand Alone Error Recovery.
 * <br>
 * Error B113 is shown until a document is ejected.  There are three
 * ways to handle this error:
 * <br>
 * <ul>
 * <li>Clear : Wait for the document to be ejected.
 * <li>Operator Must Clear : Wait for the document to be ejected.
 * <li>Ignore : Ignore the error.
 *</ul>
 */

public class SAErrorHelperB113 extends SAErrorHelper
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
   public SAErrorHelperB113() throws AEFException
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
    * <li>Clear : Wait for the document to be ejected.
    * <li>Operator Must Clear : Wait for the document to be ejected.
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
      setOuterException(new AEFException(
         "SAErrorHelperB113.handleError(): "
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
            // Mode 1 and mode 2 are identical: the code only waits until the prompt no longer
            // shows B113.
            case AEF_CONTINUE_ERROR :

               // Wait for the document to be ejected.
               retVal = waitForDocumentToBeEjected();
               // The outer exception is cleared even when the wait failed; only the return value
               // reports the failure.
               setOuterException(null);
               break;

            case AEF_WAIT_FOR_OPERATOR :

               // Wait for the document to be ejected.
               retVal = waitForDocumentToBeEjected();
               setOuterException(null);
               break;

            case AEF_FAIL_ERROR :

               // For an Ignore, we don't do anything.
               break;

            // An unknown mode throws, is caught below, and yields -1.
            default :

               // If for some reason we didn't like the mode, throw an exception.
               throw new AEFException(
                            AEFConst.UNSUPPORTED_ERROR_HANDLING_MODE,
                            0,
                            "An Error Handling Mode of "
                               + handlingMode
                               + " was returned which is not valid.");
         }//end switch

         // The pause runs for every accepted mode, including Ignore.
         sleep(); // sleep to let the error go away.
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

      // Any negative code becomes -1 and anything else becomes 0.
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
    * Waits on a fresh lock until ANPROMPT_LINE1 of POS_DEVICE no longer has "B113" at index 0.
    */
   public int waitForDocumentToBeEjected() throws AEFException
   {

      ConditionLock lock = new ConditionLock();
      // Wait for the error to clear from the screen.
      AbstractPropertyCondition[] conds =
         { (AbstractPropertyCondition) new PropertyNotContainsAtIndexCondition(
                  "POS_DEVICE",
                  "ANPROMPT_LINE1",
                  "B113",
                  0)};
      // The wait label is the same as the one used for the drawer wait in B013; only the condition
      // differs.
      return(lock.wait("wait-for-drawer-to close",conds,0,true));

   }

} // end SAErrorHelperB113
