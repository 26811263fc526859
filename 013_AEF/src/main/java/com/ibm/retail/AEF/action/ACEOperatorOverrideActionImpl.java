/*
 * Drives the POS application through an operator override. performAction requires the OVERRIDE
 * state, waits for an operator or manager override substate, and sends the "operatorOverride" key
 * sequence only when the substate is the operator one. sendOperatorOverrideSequence builds a
 * SimpleKeySequenceAction through the shared action factory. A ConditionLock then runs it and
 * waits until the POS_DEVICE subState leaves EXPECTING_OPERATOR_OVERRIDE, a shared bad condition
 * fires, or the timeout passes. A negative result goes to AEFErrorHandler, and performAction
 * raises an AEFException if the result is still negative.
 */
package com.ibm.retail.AEF.action;

import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.PropertyNotEqualsCondition;
import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.automation.Substate;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.AEF.util.AEFErrorHandler;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.AEF.util.BadConditionsImpl;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ACEOperatorOverrideActionImpl extends ACEActionImpl {
  
//---------------------------------------------------------------------
// Method copyright()
//
// Used to define any copyright notices.
//---------------------------------------------------------------------
    static String copyright() { return "\n\n(C) Copyright Example Corp. 2004. All Rights Reserved.\n\n"; }

    /**
     * Shared trace instance; level 1 timers mark the start and end of sending the key sequence.
     */
    private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();
    
    /**
     * Replaced on every sendOperatorOverrideSequence call with a freshly built key sequence
     * action, which is also handed to the error handler on failure.
     */
    protected AEFAction theKeySequenceAction;
    /**
     * New lock per send, kept so the error handler can retry or inspect it with the same action
     * and conditions.
     */
    protected ConditionLock theLock;
    /**
     * Resolved once in the constructor; performAction compares the current state and substate
     * against these with case-sensitive equals.
     */
    protected String theOverrideState = null;
    protected String theOverrideSubState = null;
    
    public ACEOperatorOverrideActionImpl (ActionRequest aSwingRequest)
        throws AEFException
    {
      super(aSwingRequest);
      
      if (log.isTraceEnabled())
      {
        tempAEFMessage.setMessage("+Enter ACEOperatorOverrideActionImpl.ACEOperatorOverrideActionImpl().");
        log.trace(tempAEFMessage);
      }
        
      theOverrideState = State.getState("OVERRIDE");
      theOverrideSubState = Substate.getSubstate("EXPECTING_OPERATOR_OVERRIDE");
      
      if (log.isTraceEnabled())
      {
        tempAEFMessage.setMessage("-Exit ACEOperatorOverrideActionImpl.ACEOperatorOverrideActionImpl().");
        log.trace(tempAEFMessage);
      }
    }
    
    public Object performAction()
        throws AEFException
    {
        if (log.isTraceEnabled())
        {
            tempAEFMessage.setMessage("+Enter ACEOperatorOverrideActionImpl.performAction().");
            log.trace(tempAEFMessage);
        }
        String currentState = getCurrentState();
        String currentSubState = null;
        
        if (log.isDebugEnabled())
            log.debug("ACEOperatorOverrideActionImpl.performAction Started.");
        
        if (currentState.equals(theOverrideState))
        {
          // Either substate ends the wait, but only EXPECTING_OPERATOR_OVERRIDE proceeds.
          // EXPECTING_MANAGER_OVERRIDE falls to the else branch and is rejected with code -1009.
          String [] states = {Substate.getSubstate("EXPECTING_OPERATOR_OVERRIDE"), Substate.getSubstate("EXPECTING_MANAGER_OVERRIDE")};
            try
            {
                waitForSubStates(states);
            }
          catch (AEFException aefe)
          { 
            // Ignored; the substate is checked below.
          }  
          
          currentSubState = getCurrentSubstate();
          // Re-read after the wait because the wait's own failure is swallowed. For example, a
          // wait that timed out while the substate stayed at something else is reported through
          // the substate mismatch.
          if (currentSubState.equals(theOverrideSubState)) // EXPECTING_OPERATOR_OVERRIDE
          {
            int overrideResult = sendOperatorOverrideSequence();
            // A negative condition from the lock or error handler becomes the error code of the
            // thrown exception. For example, -5 produces an AEFException carrying -5.
            if (overrideResult < 0)
            {
              String tempString="ACEOperatorOverrideActionImpl.performAction(): Operator override key sequence did not complete. Condition returned was "+overrideResult+".";
              AEFException tempException = new AEFException(AEFConst.APPLICATION_NOT_IN_PROPER_STATE, overrideResult, tempString);
              tempAEFMessage.setMessage(tempString);
              log.error(tempAEFMessage, tempException);
              throw tempException;
            }
          }
          else
          {
            String tempString="ACEManagerOverrideActionImpl.performAction(): POS application not in proper substate to perform override.\n  Expected substate "+theOverrideSubState+", but application is in state "+currentSubState+".";
            AEFException tempException = new AEFException(AEFConst.APPLICATION_NOT_IN_PROPER_STATE, -1009, tempString);
            tempAEFMessage.setMessage(tempString);
            log.error(tempAEFMessage, tempException);
            throw tempException;
          }
        }
        else
        {
            String tempString="ACEManagerOverrideActionImpl.performAction(): POS application not in proper state to perform override.\n  Expected state "+theOverrideState+", but application is in state "+currentState+".";
            // A state mismatch is reported with code 0, unlike the substate mismatch, which uses
            // -1009.
            AEFException tempException = new AEFException(AEFConst.APPLICATION_NOT_IN_PROPER_STATE, 0, tempString);
            tempAEFMessage.setMessage(tempString);
            log.error(tempAEFMessage, tempException);
            throw tempException;
        }
        
        if (log.isTraceEnabled())
        {
            tempAEFMessage.setMessage("-Exit ACEOperatorOverrideActionImpl.performAction().");
            log.trace(tempAEFMessage);
        }
        // Success has no result value; the caller only learns of failure through the exceptions
        // above.
        return null;
    }
    
    public int sendOperatorOverrideSequence()
        throws AEFException
    {
        if (log.isTraceEnabled())
        {
            tempAEFMessage.setMessage("+Enter ACEOperatorOverrideActionImpl.sendOperatorOverrideSequence().");
            log.trace(tempAEFMessage);
        }
        int retVal = -1;
        // args is an inherited map that is reused between calls, so it is cleared to keep earlier
        // keys out of this key sequence request.
        args.clear();
        args.put("SEQUENCE_ID","operatorOverride");
        
        theKeySequenceAction = (AEFAction)(AEFActionImpl.actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction",args)));
      
        // Success means the subState has moved off EXPECTING_OPERATOR_OVERRIDE; any other substate
        // value satisfies it.
        Condition goodConditions[] = {new PropertyNotEqualsCondition("POS_DEVICE","subState",Substate.getSubstate("EXPECTING_OPERATOR_OVERRIDE"))};
      
        theLock = new ConditionLock();
      
        if (perfTrace.isEnabled(1))
            perfTrace.reportTimer(1, sessionID, "operatorOverride", ">>>Sending operator override key sequence to application.");
        // Runs the key sequence action and blocks until a good or bad condition matches or
        // getTimeout() expires; negative return values are treated as failure.
        retVal = theLock.performActionAndWait("wait-for-operator-override-complete", theKeySequenceAction,  goodConditions, BadConditionsImpl.getInstance().getBadConditions(), getTimeout());
        if (retVal < 0)
        {
            AEFErrorHandler errorHandler = new AEFErrorHandler("Send Operator Override Sequence Error");
          // The error handler gets the same lock, action, conditions and timeout plus the failing
          // code, and its result replaces retVal. Nothing is thrown here; performAction decides on
          // the final value.
          retVal = errorHandler.handleError(theLock, theKeySequenceAction,goodConditions,BadConditionsImpl.getInstance().getBadConditions(), getTimeout(), retVal);
        }
        if (log.isDebugEnabled())
            log.debug("  Condition returned was "+retVal);
        if (perfTrace.isEnabled(1))
            perfTrace.reportTimer(1, sessionID, "operatorOverride", "<<<Operator override key sequence processed by application.");
        if (log.isTraceEnabled())
        {
            tempAEFMessage.setMessage("-Exit ACEOperatorOverrideActionImpl.sendOperatorOverrideSequence().");
            log.trace(tempAEFMessage);
        }
        return retVal;
    }
    
  /**
   * cachedClass is declared after this field, so it is still null during static initialisation and
   * classForName runs once to supply the logger's class.
   */
  private static Log log = 
	  LogFactory.getLog(
	   (ACEOperatorOverrideActionImpl.cachedClass != null) ?
	   ACEOperatorOverrideActionImpl.cachedClass :
	   (ACEOperatorOverrideActionImpl.cachedClass = classForName("com.ibm.retail.AEF.action.ACEOperatorOverrideActionImpl")));
   static Class cachedClass;

  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError so it can be used inside a
   * static field initialiser.
   */
  static Class classForName(String className) {
	  try {
		  
		  return Class.forName(className);
		  
		  } catch (ClassNotFoundException e) {
		  
		  throw new NoClassDefFoundError(e.getMessage());
		  
		  }
  }
  
}
