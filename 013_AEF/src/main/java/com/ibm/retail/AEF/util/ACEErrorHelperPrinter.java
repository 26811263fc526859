package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.action.AEFAction;
import com.ibm.retail.AEF.automation.AbstractPropertyCondition;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.PropertyNotContainsAtIndexCondition;
import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.automation.Substate;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFException;

/**
 * Error helper that handles POS printer errors.
 */
public class ACEErrorHelperPrinter extends ACEErrorHelper
{

    /**
    * Returns the copyright notice.
    */
   static String copyright() {
      return "\n\n(C) Copyright Example Retail Systems 2004. All Rights Reserved.\n\n";
   }

    /**
     * Creates an instance of the ACEErrorHelperPrinter.
     * @throws AEFException  If there is a problem creating the instance.
     */
    public ACEErrorHelperPrinter() throws AEFException
    {
       super();
    }

    /**
     * Handles printer errors.  The error handling mode decides whether the error is recovered
     * automatically, left for the operator to clear, or not handled at all.  The input devices
     * are always reset before returning.
     *
     *@param aLock - The lock that triggered this action.
     *@param keySequenceAction - The action that was being performed.
     *@param goodConditions - The initial good conditions.
     *@param badConditions - The initial bad conditions.
     *@param timeout - The timeout that was used on the action that caused this error.
     *@param satisfiedCondition - The initial condition that was satisfied.
     *@return - Return -1 if the error was not corrected.  Return 0 if the error was corrected.
     */
    public int handleError(ConditionLock aLock, AEFAction keySequenceAction, Condition[] goodConditions, Condition[] badConditions, int timeout, int satisfiedCondition)
    {
       int retVal = 0;
       int handlingMode = 0;

       //Record the detected error; it is cleared once the error has been handled.
       setOuterException(new AEFException(getError().getErrorCode(), getError().getExtendedErrorCode(),
          "ACEErrorHelperPrinter.handleError(): " + getError().getErrorKey() + " was detected.  ", getError().getErrorKey()));

       try
       {

          //Take action based on the error handling mode.
          handlingMode = getErrorHandlingMode();

          switch (handlingMode)
          {

             case AEF_CONTINUE_ERROR :
             
                //Special case for the insert document error
                if ( getError().getErrorKey().equals("B049") )
                {
                  retVal = handleInsertDocument();
                }
                else
                {
                   retVal = waitForErrorToClear(true);
                }
                // Any non-negative result counts as recovered, so the recorded outer exception is
                // dropped.
                if (retVal >= 0)
                   {
                      setOuterException(null);
                   }
                break;

             case AEF_WAIT_FOR_OPERATOR :
                //Unlock the input devices and wait for the operator to clear the error.
                setInputDevicesLocked(false);
                // The result is ignored for the outer exception: in mode 2 the operator is left to
                // clear the error, so the exception is cleared whatever the wait returned.
                retVal = waitForErrorToClear(false);
                setOuterException(null);
                break;

             case AEF_FAIL_ERROR :
                //Take no action.
                break;

             default :
                // Only modes 1, 2 and 3 are valid; any other value becomes error -183, which the
                // catch below turns into a -1 return.
                throw new AEFException(AEFConst.UNSUPPORTED_ERROR_HANDLING_MODE, 0,
                   "An Error Handling Mode of " + handlingMode + " was returned which is not valid.", getError().getErrorKey());
          }
       }
       catch (AEFException aefe)
       {
          //Append the current exception
          aefe.appendExceptions(getOuterException());
          // The new exception carries the earlier one, so the caller sees both the detected
          // printer error and the failure while handling it.
          setOuterException(aefe);
          retVal = -1;
       }
       finally
       {
          // This runs even after a failure, because mode 2 unlocks the input devices and they must
          // not be left in that state.
          try
          {
             //Always make sure the operator can use the screen and key lock.
             resetInputDevices();
          }
          catch (AEFException aefe)
          {
             //Append the current exception
             aefe.appendExceptions(getOuterException());
             // A failure here replaces the outer exception but leaves retVal untouched, so a
             // recovered error can still return 0.
             setOuterException(aefe);
             if (ErrorHelperImpl.log.isWarnEnabled())
             {
                tempAEFMessage.setMessage("There was an AEF exception thrown in handleError of ACEErrorHelperPrinter for error "
                   + getError().getErrorKey() + ".");
                ErrorHelperImpl.log.warn(tempAEFMessage, aefe);
             }
          }
       }

       //Normalize the return code.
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
    

    /**
     * Handles the insert document error.  If the current state is <code>OVERRIDE</code>, this
     * method waits for the <code>INSERT_DOCUMENT_TO_BE_FRANKED</code> substate and then sends
     * an automatic manager override.
     *
     *@return  0 if the error was handled; -1 if it was not.
     *@throws AEFException  If there is a problem sending the override.
     */
    public int handleInsertDocument() throws AEFException
    {
      int retVal = 0;

      // Outside the OVERRIDE state nothing is done and 0 is returned, so the caller treats the
      // error as handled.
      if (getActionImplementation().getCurrentState().equals(State.getState("OVERRIDE")))
      {
        String[] states =
          {
            Substate.getSubstate("INSERT_DOCUMENT_TO_BE_FRANKED")
          };
        //Check the substate.  If it's already at the right state, then we won't wait for it.
        try
        {
          //Wait for the substate update.
          waitForSubStates(states);
        }
        catch (AEFException aefe)
        {
          //Do nothing
        }

        if (getActionImplementation().getCurrentSubstate().equals(Substate.getSubstate("INSERT_DOCUMENT_TO_BE_FRANKED")) )
        {
          if ( sendAutomaticManagerOverride() )
          {
            //Indicate that the recovery was successful.
            setOuterException(null);
          }
          else
          {
            retVal = -1;
          }
        }
        else
        {
          //The expected substate was not reached.
          retVal = -1;
        }
      }

      return retVal;
    }
    

    /**
     * Waits until the error prompt is no longer shown on the POS device.
     * It does this by:
     *<br>- Sending a clear error, or waiting for the operator to clear the error.
     *<br>- Pausing for a second.
     *<br>- Waiting for the error key to leave the first prompt line.
     *<br>- Repeating these steps until the error has cleared.
     *@param sendClear - If true, this method will send an automatic clear error
     *message to the POS device.
     *@return - Return 0 once the error was corrected.
     *@throws AEFException  If there is a problem clearing the error or waiting for it to clear.
     */
    public int waitForErrorToClear(boolean sendClear) throws AEFException
    {
       int retVal = 0;
       // Milliseconds to wait for the prompt to change on each pass; B049 uses 5000 instead.
       int sleepInterval = 20000;
       boolean keepGoing = true;
       ConditionLock lock = new ConditionLock();
       boolean isEmulatedPrinter = isEmulatedDevice("POSPrinter1");
       // The wait succeeds once the error key is no longer found at index 0 of the first prompt
       // line.
       AbstractPropertyCondition[] conditions = {new PropertyNotContainsAtIndexCondition("POS_DEVICE", "ANPROMPT_LINE1", getError().getErrorKey(), 0)};

       if (getError().getErrorKey().equals("B049"))
       {
          sleepInterval = 5000;
       }

       // There is no retry limit; the loop only ends when the prompt clears or an exception is
       // thrown.
       while (keepGoing)
       {
          if (sendClear)
          {
             clearError(false);
          }
          else
          {
             waitForOperatorToClear();
          }

          //Give the POS time to update its status before checking the prompt.
          sleep(1000);

          //See if there is still a problem.
          try
          {
              retVal = lock.wait("wait-for-error-to-clear", conditions, sleepInterval, true);
          }
          catch (AEFException aefe)
          {
              // -106 is the only error code retried, and only on a non-emulated printer; every
              // other code leaves the loop.
              if (aefe.getErrorCode() == AEFConst.OPERATION_TIMEOUT)
              {
                  // On an emulated printer stop here; otherwise treat the
                  // error as not yet cleared and try again.
                  if (isEmulatedPrinter)
                  {
                      throw aefe;
                  }
                  else
                  {
                      retVal = -1;
                  }
              }
              else
              {
                  throw aefe;
              }
          }

          //If there was no problem, then we are done.
          if (retVal == 0)
          {
             keepGoing = false;
          }
       }

       return retVal;
    }
}
