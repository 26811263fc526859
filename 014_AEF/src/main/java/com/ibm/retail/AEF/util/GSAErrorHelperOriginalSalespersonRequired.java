package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.action.AEFAction;
import com.ibm.retail.AEF.action.GSAActionImpl;
import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
import com.ibm.retail.AEF.automation.Substate;
import com.ibm.retail.AEF.event.TerminalOptions;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFErrorImpl;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implements an error helper for ERROR_ORIGINAL_SALESPERSON_REQUIRED
 * 
 * @see com.ibm.retail.AEF.util.GSAErrorHelper
 */
public class GSAErrorHelperOriginalSalespersonRequired extends GSAErrorHelper
{
   /** The required copyright statement */
   static String copyright()
   {
      return "\n\n(C) Copyright IBM Corp. 2004. All Rights Reserved.\n\n";
   }

   /** The instance variable for the logger for this class. */
   private static Log log = LogFactory.getLog(GSAErrorHelperOriginalSalespersonRequired.class);

   /** Constructor of GSAErrorHelperOriginalSalespersonRequired. */
   public GSAErrorHelperOriginalSalespersonRequired() throws AEFException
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
    public int handleError(ConditionLock lock, AEFAction keySequenceAction, Condition[] goodConditions, 
                           Condition[] badConditions, int timeout, int satisfiedCondition) 
   {
      // retVal starts at 0, so a mode that sets nothing is reported as handled; it is normalized
      // to 0 or -1 just before return.
      int retVal = 0;
      int handlingMode = 0;
      // Preset the outer exception so every path that does not reach a success branch leaves it
      // describing this error; success branches clear it to null.
      setOuterException(new AEFException("GSAErrorHelperOriginalSalespersonRequired.handleError(): " + getError().getErrorKey() + " was detected.", 
                                     new AEFErrorImpl(getError())));
      try
      {
         // Get the operating mode for the given error key.
         handlingMode = getErrorHandlingMode();
         // Modes: 1 resends automatically, 2 resends and falls back to waiting for the operator, 3
         // prompts through the automation callback and clears the error; any other value throws
         // -183.
         switch (handlingMode)
         {
            case AEF_CONTINUE_ERROR:
            {
               // clear error required for this handler
            	sleep();
               // A negative result leaves the preset outer exception in place, so the caller sees
               // the error as unhandled.
               retVal = sendOriginalSalespersonSequence();
               if(retVal >= 0)
	            {
                  setOuterException(null);
	            }
               break;
            }

            case AEF_WAIT_FOR_OPERATOR:
            {
               // Try to send the original salesperson sequence first.
               int ccRc = sendOriginalSalespersonSequence();
               // A negative result here covers both a failed wait and a missing salesperson when
               // the terminal option requires one.
               if(ccRc >= 0)
               {
                  retVal = 0;
                      setOuterException(null);
               }
               else
               {
                  // Unlock the input devices so the user can enter data.
                  setInputDevicesLocked(false);
                  
                  // Wait forever.  We will wait for one of the conditions to become true.
                  // Either the ORIGINAL_SALESPERSON_ENTERED substate, meaning that the Original Salesperson has been entered and we can resend the sequence to cont the item
                  // Or the the ORIGINAL_SALESPERSON_NOT_ENTERED. Meaning that they hit clear which terminates the sequence.
                  String[] substates = {Substate.getSubstate("ORIGINAL_SALESPERSON_ENTERED"),
                                        Substate.getSubstate("ORIGINAL_SALESPERSON_NOT_ENTERED"),
                                        Substate.getSubstate("VOID_TOTAL")};
                  // Timeout 0 is passed so the wait does not expire; result 0 is taken as success,
                  // anything else as failure.
                  int waitForCCRC = waitForSubStates(substates, 0);

                  // Only a zero result counts as success; any other value, even a positive one,
                  // yields -1.
                  if(waitForCCRC == 0)
                  {
                     retVal = 0;
                         setOuterException(null);
                  }
                  else
                  {
                     retVal = -1;
                  }
               }

               // Wait for all the error conditions to clear before leaving the error handler.
               waitForStateChange(getError().getState());
               
               break;
            }

            case AEF_FAIL_ERROR:
            {
            
            	// The prompt joins both display lines, trimmed, with the additional error text; a
            	// null display line would throw here.
            	AEFErrorRequest eReq = new AEFErrorRequest(); 
                eReq.setPrompt(getError().getDisplayLine1().trim() + " " + getError().getDisplayLine2().trim() + ".  " + getError().getAdditionalErrorText());
                // A single OK choice: the callback only acknowledges the error, and the result
                // comes from clearError alone.
                String[] choices = new String[1];
                choices[0] = "OK";
                eReq.setPossibleUserSelections(choices);
                
                getActionImplementation().getAutomationProvider().getCallback().AEFCallback(eReq);
                sleep();
                retVal = clearError();
                break;
            }

            default:
               // Reached with mode 0 too, which is also the initial value logged if
               // getErrorHandlingMode throws.
               throw new AEFException(AEFConst.UNSUPPORTED_ERROR_HANDLING_MODE, 0, "An Error Handling Mode of " + handlingMode + " was returned which is not valid.", getError().getErrorKey());
         }            
      }
      catch (RemoteException re)
      {
         AEFException tmpException = new AEFException(AEFConst.ERROR_HANDLER_EXCEPTION_DETECTED, -1004, "GSAErrorHelperOriginalSalespersonRequired.handleError(): Remote Exception was detected.", re);
         // Chain the preset outer exception so the original error key stays with the remote
         // failure.
         tmpException.appendExceptions(getOuterException());
         setOuterException(tmpException);
         retVal = -1;
         if (log.isWarnEnabled())
         {
            tempAEFMessage.setMessage("There was a remote exception thrown in handleError of GSAErrorHelperOriginalSalespersonRequired for error " + getError().getErrorKey() + ".");
            log.warn(tempAEFMessage, re);
         }
      }
      catch (AEFException e)
      {
         // Save the AEFException that was thrown.
         e.appendExceptions(getOuterException());
         setOuterException(e);
         retVal = -1;
         if (log.isWarnEnabled())
         {
            tempAEFMessage.setMessage("There was an AEF exception thrown in handleError of GSAErrorHelperOriginalSalespersonRequired for error " + getError().getErrorKey() + ".");
            log.warn(tempAEFMessage, e);
         }
      }
      finally
      {
         try
         {
            // Runs on every path so input devices are restored even after mode 2 unlocked them; a
            // failure here overrides a successful result with -1.
            resetInputDevices(); 
         }
         catch (AEFException e)
         {
            // Save the AEFException that was thrown.
            e.appendExceptions(getOuterException());
            setOuterException(e);
            retVal = -1;
            if (log.isWarnEnabled())
            {
               tempAEFMessage.setMessage("There was an AEF exception thrown in handleError of GSAErrorHelperOriginalSalespersonRequired for error " + getError().getErrorKey() + ".");
               log.warn(tempAEFMessage, e);
            }
         }
      } 
      
      // Collapse any negative code to -1 and any non-negative one to 0, so callers only ever see
      // those two values.
      if(retVal < 0)
      {
         retVal = -1;
      }
      else
      {
         retVal = 0;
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
   
   /** Send the KeySequence to clear the error condition
    * @throws AEFException
    */
   public int sendOriginalSalespersonSequence() throws AEFException
   {
      // Instantiate an ConditionLock object
      int retVal = -1;
      ConditionLock lock = new ConditionLock();

      // Instantiate the HashMap to contain the name-value pairs that will be supplied to the
      // action.
      HashMap args = new HashMap();
      // The return value is discarded; only the call itself happens before the salesperson is
      // read.
      getErrorHandler().getAdditionalData();
      String originalSalesperson = getOriginalSalesperson();
      // No action is sent when no salesperson is stored and the terminal option requires one;
      // retVal stays -1 and the outer exception gains code -111.
      if (originalSalesperson == null && !isDefaultOriginalSalespersonValid())
      {
         AEFException tmpException = new AEFException(AEFConst.INVALID_ARGUMENT, -1287, "GSAErrorHelperOriginalSalespersonRequired.handleError(): The original salesperson is required for a return.");
         tmpException.appendExceptions(getOuterException());
         setOuterException(tmpException);
      }
      else
      {
         // Now create an input action.
         args.clear();
         // With a stored salesperson its value goes in as %0 for the originalSalesperson sequence;
         // otherwise the enter sequence is sent so the return continues without one.
         if (originalSalesperson != null)
         {
            args.put("%0", originalSalesperson);
            args.put("SEQUENCE_ID", "originalSalesperson");
         }
         else
         {
            args.put("SEQUENCE_ID", "enter");
         }
         
         // The new action is built here instead of reusing the caller's action, because its
         // arguments depend on the stored salesperson.
         AEFAction keySequenceAction = (AEFAction)getActionImplementation().actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", args));
         
         // Condition for success is ORIGINAL_SALESPERSON_ENTERED.
         Condition[] goodConditions = 
         {
            new PropertyEqualsCondition("POS_DEVICE", "subState", Substate.getSubstate("ORIGINAL_SALESPERSON_ENTERED"))
         };
         // Condition for failure is original salesperson not entered or void total
         Condition[] badConditions =
         {
            new PropertyEqualsCondition("POS_DEVICE", "subState", Substate.getSubstate("ORIGINAL_SALESPERSON_NOT_ENTERED")),
            new PropertyEqualsCondition("POS_DEVICE", "subState", Substate.getSubstate("VOID_TOTAL")),
         };

         // send the action and wait for the sub-state change.
         retVal = lock.performActionAndWait("wait-after-send-original-salesperson", keySequenceAction, goodConditions, badConditions, getTimeout());
         // Make sure we set the original salesperson to null in the local thread data store.  
         // We don't want to leave it around for this item.
         setOriginalSalespersonToNull();
         // Wait for all the error conditions to clear before leaving the error handler.
         waitForStateChange(getError().getState());
      }
      
      // Returns -1 when required data is missing, otherwise the ConditionLock result for the good
      // and bad conditions.
      return retVal;
   }

   /** Get the original salesperson from the local thread data store
    *  @return null if there is no original salesperson, otherwise the original salesperson.
    */
   public String getOriginalSalesperson()
   {
      String retVal = null;

      try
      {
         // A remote failure is only logged and null is returned, which the caller treats the same
         // as no salesperson.
         retVal = (java.lang.String)dataProvider.getPropertyValue("itemSales", "originalSalesperson");
      }
      catch (RemoteException re)
      {
         if (log.isWarnEnabled())
         {
            tempAEFMessage.setMessage("There was a remote exception thrown in getOriginalSalesperson() of GSAErrorHelperOriginalSalespersonRequired.");
            log.warn(tempAEFMessage, re);
         }
      }
   
      return retVal;
   }

   /** Determine if a return may go on without an original salesperson.
    *  @return true if the original salesperson required option is not enabled.  Otherwise false.
    */
   public boolean isDefaultOriginalSalespersonValid() throws AEFException
   {
      boolean retVal = false;

      try
      {
         // Get the current terminal options object to see if the "Original Salesperson Required" option is enabled.  
         // The original salesperson is required if the option is turned on.
         TerminalOptions termOpts = (com.ibm.retail.AEF.event.TerminalOptions)dataProvider.getPropertyValue("OPTIONS", "terminalOptions");
         // A remote failure leaves retVal false, so the salesperson is then treated as required.
         retVal = !termOpts.isEnabled("originalSalesPersonRequired");
      }
      catch (RemoteException re)
      {
         if (log.isWarnEnabled())
         {
            tempAEFMessage.setMessage("There was a remote exception thrown in isDefaultOriginalSalespersonValid() of GSAErrorHelperOriginalSalespersonRequired.");
            log.warn(tempAEFMessage, re);
         }
      }
   
      return retVal;
   }

   /** Set the original salesperson to null in the local thread data store.
    */
   public void setOriginalSalespersonToNull() throws AEFException
   {
      try
      {
         // A remote failure is only logged, so a stale value may remain for the next item.
         dataProvider.setPropertyValue("itemSales", "originalSalesperson", null);
      }
      catch (RemoteException re)
      {
         if (log.isWarnEnabled())
         {
            tempAEFMessage.setMessage("There was a remote exception thrown in setOriginalSalespersonToNull() of GSAErrorHelperOriginalSalespersonRequired.");
            log.warn(tempAEFMessage, re);
         }
      }
   }
}
