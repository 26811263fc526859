package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.action.AEFAction;
import com.ibm.retail.AEF.automation.AbstractPropertyCondition;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.PropertyNotContainsAtIndexCondition;
import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFErrorImpl;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
Printer error helper.
*/
public class GSAErrorHelperPrinter extends GSAErrorHelper {
   
   static String copyright() {
      return "\n\n(C) Copyright Acme Retail Systems 2004. All Rights Reserved.\n\n";
   }//method copyright()

    

   //==============================================================
   // constructor
   //==============================================================
   public GSAErrorHelperPrinter() throws AEFException {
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
      // The result is always normalized to 0 on success or -1 on any failure before returning.
      int retVal = 0;
      int handlingMode = 0;
      // set an outer exception, so that we can override it if needed on exit
      setOuterException(new AEFException("GSAErrorHelperPrinter.handleError(): " + getError().getErrorKey() + " was detected.", new AEFErrorImpl(getError())));
      try {
         handlingMode = getErrorHandlingMode();
         switch (handlingMode) {
            // Mode 1 keeps input devices locked and sends the clear itself on each retry.
            case AEF_CONTINUE_ERROR     :
               // Wait for the error to be cleared, then continue
               retVal = waitForErrorToClear(true);
               setOuterException(null);
               break;
            case AEF_WAIT_FOR_OPERATOR :
               // Mode 2 lets the operator use the input devices to clear the error, so the helper
               // never sends a clear.
               setInputDevicesLocked(false);   // unlock the input devices
               retVal = waitForErrorToClear(false);
               setOuterException(null);
               break;
            // Mode 3 does nothing here, and because the outer exception stays set, the error still
            // reaches the caller.
            case AEF_FAIL_ERROR    :
               break;
            default:
               throw new AEFException(
                  AEFConst.UNSUPPORTED_ERROR_HANDLING_MODE,
                  0,
                  "An Error Handling Mode of " + handlingMode + " was returned which is not valid.",
                  getError().getErrorKey());
         }
         //sleep a little to let the error get through the data pipeline
         sleep();
      }
      catch (AEFException aefExc) {
         // if there is an exception thrown up from the caller, then append it
         aefExc.appendExceptions(getOuterException());
         // Any exception from a handling mode is chained with the pending outer exception, so
         // neither one is lost.
         setOuterException(aefExc);
         if (log.isWarnEnabled()) {
            tempAEFMessage.setMessage("There was an AEF exception thrown in handleError of GSAErrorHelperPrinter for error " + getError().getErrorKey() + ".");
            log.warn(tempAEFMessage, aefExc);
         }
         // set the return value for this block
         retVal = -1;
      }
      finally {        
         // This runs on every path, including success, so input devices are always restored even
         // after mode 2 unlocked them.
         try {
            // make sure input devices are still locked after the error is cleared
            resetInputDevices();
         }
         catch (AEFException aefExc) {
            // append the exception
            aefExc.appendExceptions(getOuterException());
            setOuterException(aefExc);
            if (log.isWarnEnabled()) {
               tempAEFMessage.setMessage("There was an AEF exception thrown in handleError of GSAErrorHelperPrinter for error " + getError().getErrorKey() + ".");
               log.warn(tempAEFMessage, aefExc);
            }
            // set the return value for this block
            retVal = -1;
         }
      } //finally
      // Any negative code, from the wait or from a caught exception, is reported as -1, and
      // everything else as 0.
      if (retVal < 0)
         retVal = -1;
      else
         retVal = 0; 

      return retVal;
   }//method handleError



   /**
   Wait for the error to be cleared.
   
   @return retVal Return value
   
   */
   public int waitForErrorToClear(boolean sendClear) throws AEFException {
      int retVal = 0;
      // Each wait lasts 20 seconds, then a clear is sent again or the operator is waited on again.
      final int sleepInterval = 20000;
      boolean keepGoing = true;
      ConditionLock lock = new ConditionLock();
      // An emulated printer gets no retry on timeout, because the -106 timeout is rethrown at
      // once.
      boolean isEmulatedPrinter = isEmulatedDevice("POSPrinter1");
      POSDataProvider dataProvider = null;
      String lineDisplayText = null;

      try {
         // get line display text to wait for this to clear
         dataProvider = SessionContext.getSession().getPOSDataProvider();
         // If reading the prompt fails, the text stays null and the condition below is built with
         // a null value.
         lineDisplayText = (String) dataProvider.getPropertyValue("POS_DEVICE", "ANPROMPT_LINE1");
      }
      catch (RemoteException re) {
         if (log.isWarnEnabled()) {
            tempAEFMessage.setMessage("There was a remote exception thrown in waitForErrorToClear() of GSAErrorHelperPrinter for error " + getError().getErrorKey() + ".");
            log.warn(tempAEFMessage, re);
         }
      }

      // get text from the line display and wait until that text clears
      AbstractPropertyCondition[] conditions = {new PropertyNotContainsAtIndexCondition("POS_DEVICE","ANPROMPT_LINE1", lineDisplayText, 0)};

      // No retry limit is set, so the loop runs until the prompt text leaves line 1 or an
      // exception escapes.
      while (keepGoing) {
         if (sendClear)
            clearError(false);
         else
            waitForOperatorToClear();
            
         // Pauses one second after the clear or operator wait before polling starts.
         sleep(1000);
         try {
            retVal = lock.wait("wait-for-error-to-clear", conditions, sleepInterval, true);
         }
         // if there was a timeout exception waiting for the printer alert extended to go away,
         // then clear the error again.  This is usually caused due to the printer taking longer than
         // expected to clear the error
         catch (AEFException exc){
            // Only the -106 timeout is retried, and any other wait failure is passed to the
            // caller.
            if (exc.getErrorCode() != AEFConst.OPERATION_TIMEOUT)
               throw exc;
               
           // On a real printer, a timeout sets -1 so the loop sends the clear again.
           if (isEmulatedPrinter)
              throw exc;  // rethrow the exception
           else
              retVal = -1;
         }
         // if there was an error waiting for state to change, try to clear the error again
         if (retVal == 0)
            keepGoing = false;
      }
      
      return retVal;
   }

   //================================================================
   // log for logging
   //================================================================
   private static Log log=LogFactory.getLog(GSAErrorHelperPrinter.class);


}//class GSAErrorHelperPrinter
