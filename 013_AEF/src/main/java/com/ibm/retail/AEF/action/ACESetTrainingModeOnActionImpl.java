/*
 * Puts the POS application into training mode by sending the "trainingModeOn" key sequence. The
 * constructor resolves the MAIN state and three substates. performAction runs the superclass
 * performAction and checkForSpecialSignon, then reads the state and substate. It proceeds only
 * from MAIN with EXPECTING_PROCEDURE or SELECT_PROCEDURE. sendTrainingOnSequence waits through a
 * ConditionLock for the POS_DEVICE subState to become ITEM_TRAINING, and throws if the error
 * handler cannot recover a failure.
 */
package com.ibm.retail.AEF.action;

import com.ibm.retail.AEF.automation.AbstractPropertyCondition;
import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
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

public class ACESetTrainingModeOnActionImpl extends ACEActionImpl
{
  //---------------------------------------------------------------------
    // Method copyright()
    //
    // Used to define any copyright notices.
    //---------------------------------------------------------------------
        static String copyright() { return "\n\n(C) Copyright Example Corp. 2004. All Rights Reserved.\n\n"; }
  /**
   * Shared trace instance; level 1 timers bracket sending the training mode key sequence.
   */
  private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();

  /***********************************************************************
      * Constructor
      * 
      * @param anActionRequest an action request message
      */
  public ACESetTrainingModeOnActionImpl (ActionRequest anActionRequest)
    throws AEFException
  {
    super(anActionRequest);
    theMainState = State.getState("MAIN");
    theMainSubState = Substate.getSubstate("EXPECTING_PROCEDURE");
    theSelectProcedureSubState = Substate.getSubstate("SELECT_PROCEDURE");
    // ITEM_TRAINING is the substate that marks a completed switch; the other three define where
    // the switch may start.
    theTrainingSubState = Substate.getSubstate("ITEM_TRAINING");
  }

  /***********************************************************************
      * Performs the action of putting the POS into training mode
      * 
      * @return A null object
      */
  public Object performAction()
    throws AEFException
  { 
    super.performAction();
    String currentState = null;
    String currentSubState = null;
    
    if (log.isDebugEnabled())
      log.debug("ACESetTrainingModeOnActionImpl.performAction Started.");
      
    // Runs before the current state and substate are read, so the checks below see the application
    // as it is afterwards.
    checkForSpecialSignon();
    currentState = getCurrentState();
    currentSubState = getCurrentSubstate();
    // Case-insensitive. For example, MAIN with SELECT_PROCEDURE passes, while MAIN with
    // ITEM_TRAINING or any non-MAIN state is rejected with code 0.
    if (currentState.equalsIgnoreCase(theMainState) &&
        (currentSubState.equalsIgnoreCase(theMainSubState) ||
              currentSubState.equalsIgnoreCase(theSelectProcedureSubState)) )
    {
      sendTrainingOnSequence();
      if (log.isDebugEnabled())
        log.debug("ACESetTrainingModeOnActionImpl.performAction Ended.");
    }
    else
    {
      throw new AEFException(AEFConst.APPLICATION_NOT_IN_PROPER_STATE, 0,
          "ACESetTrainingModeOnActionImpl.performAction(): POS application not in proper state to go into training mode.\n  Application is in state "+currentState+" substate "+currentSubState+".  It should be in state "+theMainState+" substate "+theMainSubState+".");
    }
    return null;
  }
  
  /***********************************************************************
     * Performs the sequence of keystrokes to set training mode
     * 
     * @return the condition returned
     */
  public int sendTrainingOnSequence()
      throws AEFException
  {
    int retVal = -1; // holds the returned condition
    ConditionLock lock = null;
    AEFAction keySequenceAction = null;
    AEFErrorHandler errorHandler = null;

    // args is a reused inherited map, so it is cleared so only SEQUENCE_ID goes into this request.
    args.clear();
    
    args.put("SEQUENCE_ID","trainingModeOn");
    
    keySequenceAction = (AEFAction)AEFActionImpl.actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction",args));
  
    // Success is the subState becoming exactly ITEM_TRAINING.
    AbstractPropertyCondition goodConditions[] = {new PropertyEqualsCondition("POS_DEVICE", "subState", theTrainingSubState)};
    
    lock = new ConditionLock();
    
    if (perfTrace.isEnabled(1))
      perfTrace.reportTimer(1, sessionID, "setTrainingMode", ">>>Sending training mode key sequence to application.");
    // Blocks until the good condition, a shared bad condition, or getTimeout() expiry; a negative
    // return marks failure.
    retVal = lock.performActionAndWait("wait-for-training-mode", 
                                        keySequenceAction, 
                                        goodConditions, 
                                        BadConditionsImpl.getInstance().getBadConditions(),
                                        getTimeout());
    if (retVal < 0)
    {
      errorHandler = new AEFErrorHandler("Set Training Mode On Error");
      retVal = errorHandler.handleError(lock, keySequenceAction,goodConditions,BadConditionsImpl.getInstance().getBadConditions(), getTimeout(), retVal);
      // A code still negative after error handling causes the handler's collected exceptions to be
      // thrown rather than returned.
      if (retVal < 0)
        throw errorHandler.getAllExceptions();
    }
    if (perfTrace.isEnabled(1))
      perfTrace.reportTimer(1, sessionID, "setTrainingMode", "<<<Training mode key sequence processed by application.");
    return retVal;
  }
  
  private String theMainState = null;
  private String theMainSubState = null;
  private String theSelectProcedureSubState = null;
  private String theTrainingSubState = null;
  
  /**
   * cachedClass is declared after this field, so it is null here and classForName supplies the
   * logger's class once.
   */
  private static Log log = 
	  LogFactory.getLog(
	   (ACESetTrainingModeOnActionImpl.cachedClass != null) ?
	   ACESetTrainingModeOnActionImpl.cachedClass :
	   (ACESetTrainingModeOnActionImpl.cachedClass = classForName("com.ibm.retail.AEF.action.ACESetTrainingModeOnActionImpl")));
   static Class cachedClass;

  /**
   * Wraps ClassNotFoundException as NoClassDefFoundError so the lookup is usable from a static
   * initialiser.
   */
  static Class classForName(String className) {
	  try {
		  
		  return Class.forName(className);
		  
		  } catch (ClassNotFoundException e) {
		  
		  throw new NoClassDefFoundError(e.getMessage());
		  
		  }
  }
  

}
