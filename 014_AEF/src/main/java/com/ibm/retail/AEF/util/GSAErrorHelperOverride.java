package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.action.AEFAction;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.FunctionCode;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFErrorImpl;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Error helper for errors that require a manager override.
 */
public class GSAErrorHelperOverride extends GSAErrorHelper
{
   /** the required copyright */
   static String copyright()
   {
      return "\n\n(C) Copyright IBM Corp. 2004. All Rights Reserved.\n\n";
   }

   /** Constructor of GSAErrorHelperOverride. */
   public GSAErrorHelperOverride() throws AEFException
   {
   }

   /**
    * Execute the error handler's conditional actions.<br>
    * <br>
    * This method is responsible for executing the default behavior of the error handler.
    * 
    * @param lock a lock to use for timing considerations
    * @param keySequenceAction a master car keySequence action to use if needed
    * @param goodConditions conditions for success/continuation
    * @param badConditions conditions for failure/continuation
    * @param timeout the timeout value for the lock
    * @param satisfiedCondition integer specifying which condition was satisfied
    * @return 0 if the error was handled, otherwise -1
    */
   public int handleError(
      ConditionLock lock,
      AEFAction keySequenceAction,
      Condition[] goodConditions,
      Condition[] badConditions,
      int timeout,
      int satisfiedCondition)
   {
      int retVal = 0;
      int handlingMode = 0;
      // Kept outside the switch so the key can be restored after the try block if an exception
      // skipped the in-line reset.
      int oldKeyPosition = 0;
      boolean keyTurned = false;
      boolean inputLocked = false;
      // Preset so any path without a successful resend reports this override error; success paths
      // clear it.
      setOuterException(
         new AEFException(
            "GSAErrorHelperOverride.handleError(): Override Error "
               + getError().getErrorKey()
               + " was detected.",
            new AEFErrorImpl(getError())));

      try
      {
         // Get the operating mode for the given error key.
         handlingMode = getErrorHandlingMode();

         // Modes: 1 clears the error and turns the key itself, 2 prompts the operator and resends
         // only if the key is already in manager position, 3 does nothing and reports success.
         switch (handlingMode)
         {
            case AEF_CONTINUE_ERROR :
            {
               sleep();
               int errClearRC = clearError();
               if (errClearRC >= 0)
               {
                  // Store the current key position
                  if (checkForAutomaticManagerOverride())
                  {
                     // The position is saved before turning the key so it can be put back whether
                     // the resend succeeds or not.
                     oldKeyPosition = workstation.getKeyLockPosition();
                     // Turn the key to manager position
                     workstation.setKeyLockPosition(3);
                     // Set right after the key is turned so a throw from the resend still triggers
                     // the restore below the try block.
                     keyTurned = true;
                     retVal =
                        lock.performActionAndWait(
                           "GSAErrorHelperOverride-ResendKeySequence",
                           keySequenceAction,
                           goodConditions,
                           badConditions,
                           timeout);
                     if (retVal >= 0)
                     {
                        retVal = 0;
                        setOuterException(null);
                     }
                     else
                     {
                        // Could not resend sequence.
                        retVal = -1;
                     }
                     // Reset the manager's key (back to original position)
                     workstation.setKeyLockPosition(oldKeyPosition);
                     // Cleared once the key is restored so the fallback restore after the try
                     // block does not run again.
                     keyTurned = false;
                  }
                  else
                  {
                     // Override required but not allowed
                     retVal = -1;
                  }
               }
               else
               {
                  // Error clear returned error condition
                  retVal = -1;
               }

               break;
            }

            case AEF_WAIT_FOR_OPERATOR :
               {
               // Unlock the input devices so the user can enter data.
               setInputDevicesLocked(false);
               // Wait for the operator to clear any prior operator messages
               waitForOperatorToClear();
               // Get the ANPROMPT data
               String displayLine1 = (String) dataProvider.getPropertyValue("POS_DEVICE", "ANPROMPT_LINE1");
               String displayLine2 = (String) dataProvider.getPropertyValue("POS_DEVICE", "ANPROMPT_LINE2");
               // Get the current operator display devices
               String opDisplay = (String) dataProvider.getPropertyValue("POS_DEVICE", "OPERATOR_DISPLAY");
               // Display the 'Manager Override Required' message on both operator displays
               displayMessage(
                  I18nText.getValue("managerOverrideLine1") + I18nText.getValue("managerOverrideLine2"),
                  opDisplay);
  
               // Store the current key position
               oldKeyPosition = workstation.getKeyLockPosition();
               // Position 3 is the one this class sets for a manager override.
               if (oldKeyPosition == 3)
               {  
                  // Key is already in the manager position, send the sequence again
                  retVal =
                     lock.performActionAndWait(
                        "GSAErrorHelperOverride-ResendKeySequence",
                        keySequenceAction,
                        goodConditions,
                        badConditions,
                        timeout);
                  if (retVal >= 0)
                  {
                     retVal = 0;
                     setOuterException(null);
                  }
                  else
                  {
                     // Could not resend sequence.
                     retVal = -1;
                  }
               }
               else
               {
                  // Key not in manager position, wait for key lock event
                  workstation.setLineDisplayText(opDisplay,displayLine1, 1, 1, true);
                  workstation.setLineDisplayText(opDisplay,displayLine2, 2, 1, false);
                  // Returns -1 after restoring the ANPROMPT lines; the resend is left for a later
                  // key lock event.
                  retVal = -1;
               }

               break;
            }

            case AEF_FAIL_ERROR :
               // Mode 3 takes no action and, with retVal still 0, reports the error as handled.
               break;

            default :
               throw new AEFException(
                  AEFConst.UNSUPPORTED_ERROR_HANDLING_MODE,
                  0,
                  "An Error Handling Mode of "
                     + handlingMode
                     + " was returned which is not valid.");
         }
      }
      catch (AEFException e)
      {
         // Save the AEFException that was thrown.
         e.appendExceptions(getOuterException());
         setOuterException(e);
         if (log.isWarnEnabled())
         {
            tempAEFMessage.setMessage(
               "There was an AEF exception thrown in handleError of GSAErrorHelperOverride for error "
                  + getError().getErrorKey()
                  + ".");
            log.warn(tempAEFMessage, e);
         }
         retVal = -1;
      }
     catch (RemoteException re)
      {
         AEFException tmpException = new AEFException(AEFConst.ERROR_HANDLER_EXCEPTION_DETECTED, -1004, "GSAErrorHelperOverride.handleError(): Remote Exception was detected.", re);
         tmpException.appendExceptions(getOuterException());
         setOuterException(tmpException);
         if (log.isWarnEnabled())
         {
            tempAEFMessage.setMessage(
               "There was a remote exception thrown in handleError of GSAErrorHelperOverride for error "
                  + getError().getErrorKey()
                  + ".");
            log.warn(tempAEFMessage, re);
         }
         retVal = -1;
      }
      finally
      {
         try
         {
            // Runs on every path so devices unlocked in mode 2 are restored; a failure forces -1.
            resetInputDevices();
         }
         catch (AEFException e)
         {
            // Save the AEFException that was thrown.
            e.appendExceptions(getOuterException());
            setOuterException(e);
            if (log.isWarnEnabled())
            {
               tempAEFMessage.setMessage(
                  "There was an AEF exception thrown in handleError of GSAErrorHelperOverride for error "
                     + getError().getErrorKey()
                     + ".");
               log.warn(tempAEFMessage, e);
            }
            retVal = -1;

         }
      }
      
      if(retVal < 0)
      {
         retVal = -1;
      }
      else
      {
         retVal = 0;
      }

      // Runs only when an exception interrupted mode 1 after the key was turned; a failed restore
      // also forces -1.
      if (keyTurned)
      {
         try
         {
            // Reset the manager's key (back to original position)
            workstation.setKeyLockPosition(oldKeyPosition);
            keyTurned = false;
         }  
         catch (AEFException e)
         {
            // Save the AEFException that was thrown.
            e.appendExceptions(getOuterException());
            setOuterException(e);
            retVal = -1;
            if (log.isWarnEnabled())
            {
               tempAEFMessage.setMessage(
                  "There was an AEF exception thrown while trying to reset the manager's key in handleError of GSAErrorHelperOverride for error "
                     + getError().getErrorKey()
                     + ".");
               log.warn(tempAEFMessage, e);
            }
            retVal = -1;
         }
        catch (RemoteException re)
         {
            AEFException tmpException = new AEFException(AEFConst.ERROR_HANDLER_EXCEPTION_DETECTED, -1004, "GSAErrorHelperOverride.handleError(): Remote Exception was detected.", re);
            tmpException.appendExceptions(getOuterException());
            setOuterException(tmpException);
            if (log.isWarnEnabled())
            {
               tempAEFMessage.setMessage(
                  "There was a remote exception thrown while trying to reset the manager's key in handleError of GSAErrorHelperOverride for error "
                     + getError().getErrorKey()
                     + ".");
               log.warn(tempAEFMessage, re);
            }
            retVal = -1;
         }



      }

      if (log.isDebugEnabled())
      {
         // Print the exit statement
         tempAEFMessage.setMessage("Leaving handleError for error " + getError().getErrorKey() + ".");
         log.debug(tempAEFMessage);
         tempAEFMessage.setMessage("The return code was " + retVal + ".");
         log.debug(tempAEFMessage);
         tempAEFMessage.setMessage("The Error Handling mode used was " + handlingMode + ".");
         log.debug(tempAEFMessage);
      }

      return retVal;
   }


   /**
    * Display a message on both operator displays
    * 
    * @param {String} displayString - The string to display
    * @param {String} opDisplay - The devices to display on
    * @exception {AEFException}
    */
   private void displayMessage(String displayString, String opDisplay) throws AEFException, RemoteException
   {
      try
      {
         // Get the ENTER and CLEAR function codes
         String enter = FunctionCode.getFunctionCode("ENTER");
         String clear = FunctionCode.getFunctionCode("CLEAR");
         // Now display the message
         workstation = terminalSession.getWorkstation();
         workstation.lineDisplayPrompt(opDisplay,displayString, 2, 20, 1, 1, enter, clear, clear, "");
      }
      catch (AEFException e)
      {
         // Error code -264 is ignored here.
         if (e.getErrorCode() != AEFConst.INPUT_CANCELLED)
         {
            // Rethrow the exception, do not ignore it
            throw e;
         }
      }
   }

   /** The instance variable for the logger for this class. */
   private static Log log = LogFactory.getLog(GSAErrorHelperOverride.class);


}
