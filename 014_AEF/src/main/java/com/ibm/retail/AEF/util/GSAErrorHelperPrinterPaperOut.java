package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.action.AEFAction;
import com.ibm.retail.AEF.automation.AndCondition;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFErrorImpl;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
Error handler for paper out error on printer.
*/
public class GSAErrorHelperPrinterPaperOut extends GSAErrorHelper {
   
   static String copyright() {
      return "\n\n(C) Copyright Acme Retail Systems 2004. All Rights Reserved.\n\n";
   }//method copyright()

    

   //==============================================================
   // constructor
   //==============================================================
   public GSAErrorHelperPrinterPaperOut() throws AEFException {
      /* constructor */
   }



   //=================================================================
   // Implementing the error helper
   //=================================================================
    
   /**
   Handles the error being thrown.
   <br><br>
   <b>Required params:</b> <br>
      lock&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;- ConditionLock calling the error helper <br>
      keySequenceAction - KeyedInput used to trigger the error <br>
      goodConditions&nbsp;- Array of conditions that need to be met to continue <br>
      badConditions&nbsp; - Array of conditions that are associated with this error <br>
      timeout&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;- Timeout value (ms) for waitFor() (already exceeded) <br>
      satisfiedCondition - Number of satisfied Condition that ended the wait() initially 
                           see ConditionLock.wait()<br><br>
   
   @param lock ConditionLock calling the error helper
   @param keySequenceAction KeyedInput used to trigger the error
   @param goodConditions Array of conditions that need to be met to continue
   @param badConditions Array of conditions that are associated with this error 
   @param timeout Timeout value (ms) for waitFor() (already exceeded)
   @param satisfiedCondition Number of satisfied Condition that ended the wait() initially  (see ConditionLock.wait())
   
   @see com.ibm.retail.AEF.thread.ConditionLock#wait(String, Condition[], int, boolean)
   */
   public int handleError(ConditionLock lock, AEFAction keySequenceAction, Condition[] goodConditions, Condition[] badConditions, int timeout, int satisfiedCondition) {
      // As in the other handlers, the result is reduced to 0 or -1 at exit.
      int retVal = 0;
      int handlingMode = 0;
      // set an outer exception, so that we can override it if needed on exit
      setOuterException(new AEFException("GSAErrorHelperPrinterPaperOut.handleError(): " + getError().getErrorKey() + " was detected.", new AEFErrorImpl(getError())));
      try {
         handlingMode = getErrorHandlingMode();
         switch (handlingMode) {
            // Mode 1 waits for the cover to close and paper to be present, then sends the clear,
            // with input devices still locked.
            case AEF_CONTINUE_ERROR     :
               //sleep a little to let the error get through the data pipeline
               sleep();
               // Wait for the error to be cleared, then continue
               retVal = waitForPrinterErrorToClear(0, true);
               // The outer exception is dropped only when the wait did not fail, and otherwise it
               // goes to the caller.
               if (retVal >= 0)
                  setOuterException(null);
               break;
            case AEF_WAIT_FOR_OPERATOR :
               // Mode 2 unlocks input so the operator can resolve the error, then waits for the
               // error's state to change.
               setInputDevicesLocked(false);  //unlock the input devices
               retVal = waitForStateChange(getError().getState(), 0);
               if (retVal >= 0)
                  setOuterException(null);
               break;
            // Mode 3 tells the user through the automation callback with a single OK choice, then
            // tries to clear the error automatically, and the outer exception stays set.
            case AEF_FAIL_ERROR    :
               {
                  // Build a callback with appropriate messages.
                  AEFErrorRequest callbackRequest = new AEFErrorRequest();
                  // The prompt is built from both display lines, each trimmed, plus the additional
                  // error text.
                  callbackRequest.setPrompt(
                     getError().getDisplayLine1().trim()
                     + " "
                     + getError().getDisplayLine2().trim()
                     + ".  "
                     + getError().getAdditionalErrorText());
                  String[] userChoices = {"OK"};
                  callbackRequest.setPossibleUserSelections(userChoices);
                  getActionImplementation().getAutomationProvider().getCallback().AEFCallback(callbackRequest);
                  // Try to auto-clear error.
                  sleep();
                  retVal = clearError();
               }
               break;
            default:
               throw new AEFException(
                  AEFConst.UNSUPPORTED_ERROR_HANDLING_MODE,
                  0,
                  "An Error Handling Mode of " + handlingMode + " was returned which is not valid.",
                  getError().getErrorKey());
         }
      }
      catch (RemoteException re) {
         // A remote failure, such as in the callback, is wrapped as AEF error -168 with detail
         // -1004, so callers see one exception type.
         AEFException tmpException = 
                  new AEFException(AEFConst.ERROR_HANDLER_EXCEPTION_DETECTED,
                   -1004,
                  "GSAErrorHelperPrinterPaperOut.handleError(): Remote Exception was detected.",
                  re);  
         // append the outer exception
         tmpException.appendExceptions(getOuterException());
         setOuterException(tmpException);
         retVal = -1;
         if (log.isWarnEnabled()) {
            tempAEFMessage.setMessage("There was a remote exception thrown in handleError of GSAErrorHelperPrinterPaperOut for error " + getError().getErrorKey() + ".");
            log.warn(tempAEFMessage, re);
         }
      }
      catch (AEFException aefExc) {
         // if there is an exception thrown up from the caller, then append it
         aefExc.appendExceptions(getOuterException());
         setOuterException(aefExc);
          retVal = -1;
         if (log.isWarnEnabled()) {
            tempAEFMessage.setMessage("There was an AEF exception thrown in handleError of GSAErrorHelperPrinterPaperOut for error " + getError().getErrorKey() + ".");
            log.warn(tempAEFMessage, aefExc);
         }
      }
      finally {
         // Input devices are reset on every exit path, undoing the unlock done in mode 2.
         try {
            // make sure input devices are still locked after the error is cleared
            resetInputDevices();
         }
         catch (AEFException aefExc) {
            // append the exception
            aefExc.appendExceptions(getOuterException());
            setOuterException(aefExc);
             retVal = -1;
            if (log.isWarnEnabled()) {
               tempAEFMessage.setMessage("There was an AEF exception thrown in handleError of GSAErrorHelperPrinterPaperOut for error " + getError().getErrorKey() + ".");
               log.warn(tempAEFMessage, aefExc);
            }
         }
      } //finally
      if (retVal < 0)
         retVal = -1;
      else
         retVal = 0;
         
      // The debug log records the already normalized return code.
      if (log.isDebugEnabled()) {
         tempAEFMessage.setMessage("Leaving handleError for error " + getError().getErrorKey() + ".");
         log.debug(tempAEFMessage);
         tempAEFMessage.setMessage("The return code was " + retVal + ".");
         log.debug(tempAEFMessage);
         tempAEFMessage.setMessage("The Error Handling mode used was " + handlingMode + ".");
         log.debug(tempAEFMessage);
      }

      return retVal;
   }//method handleError



   /**
   Wait for Printer error to be cleared.
   
   @return retVal Return value
   
   */
   public int waitForPrinterErrorToClear(int timeout, boolean sendClear) throws AEFException {
      int retVal = 0;
      // Both the cover-closed and paper-present checks must hold at the same time, so they are
      // joined in one AndCondition.
      Condition[]  printerErrorConditions = { new PropertyEqualsCondition("POS_DEVICE", "PRINTER_COVER_OPEN", "false"),
                                              new PropertyEqualsCondition("POS_DEVICE", "PRINTER_OUT_OF_RECEIPT_PAPER", "false")  
                                            };
      // all conditions have to be met                                      
      Condition[] conditions = { new AndCondition(printerErrorConditions)};
      // wait for condition to change
      ConditionLock lock = new ConditionLock();
      // This result is overwritten below and only the state-change result is returned, but a wait
      // failure still throws from here.
      retVal = lock.wait("wait-for-printer-error", conditions, timeout, true);
      // The clear is sent only after the hardware conditions hold, so it is not sent while paper
      // is still out.
      if (sendClear)
         clearError(true);
      // Waits until the error's state has changed after the clear, so the caller resumes only once
      // the error has left that state.
      retVal = waitForStateChange(getError().getState());
      return retVal;
   }

   //================================================================
   // log for logging
   //================================================================
   private static Log log=LogFactory.getLog(GSAErrorHelperPrinterPaperOut.class);


}//class GSAErrorHelperPrinterPaperOut
