/*
 * Switches the POS application into training mode. The constructor resolves the MAIN state, the
 * SELECT_PROCEDURE substate and the TRAINING_MODE substate. performAction runs the inherited
 * action and checkForSpecialSignon, then requires MAIN with SELECT_PROCEDURE (case ignored) before
 * it calls sendTrainingOnSequence; otherwise it logs and throws APPLICATION_NOT_IN_PROPER_STATE.
 * sendTrainingOnSequence sends the trainingModeOn key sequence and waits under a ConditionLock
 * until the substate equals TRAINING_MODE, and throws the error handler's exceptions when recovery
 * fails.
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

/**
 * The SA Override Tool for Setting Training Mode On
 */
public class SASetTrainingModeOnActionImpl extends SAActionImpl
{ static String copyright() {return "\n\n(C) Copyright Sample Vendor Co. 2004. All Rights Reserved.\n\n";}

	/**
	 * One perfTrace instance is shared by every object of this class; level 1 timers bracket the
	 * training mode key sequence.
	 */
	private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();

    public SASetTrainingModeOnActionImpl(ActionRequest anActionRequest)
	throws AEFException 
    {

		super( anActionRequest );

		if (log.isTraceEnabled())
		  {
		    tempAEFMessage.setMessage("+Enter SASetTrainingModeOnActionImpl.SASetTrainingModeOnActionImpl().");
			log.trace(tempAEFMessage);
		  }

		// mainState and mainSubState are the required starting point, and trainingSubState is the
		// substate that marks success.
		mainState  		  = State.getState("MAIN");
		mainSubState	  = Substate.getSubstate("SELECT_PROCEDURE");
		trainingSubState  = Substate.getSubstate("TRAINING_MODE");

		if (log.isTraceEnabled())
		  {
		    tempAEFMessage.setMessage("-Exit SASetTrainingModeOnActionImpl.SASetTrainingModeOnActionImpl().");
			log.trace(tempAEFMessage);
		  }

    }
    
    /**
     * This method is used to go into training mode on the application
     * 
     * @return - always null.
     */
    public Object performAction()
    throws AEFException
    {
		if (log.isTraceEnabled())
		  {
		    tempAEFMessage.setMessage("+Enter SASetTrainingModeOnActionImpl.performAction().");
			log.trace(tempAEFMessage);
		  }

		super.performAction();

		// Called before the state is read, so the check below sees the state as it is after this
		// call.
		checkForSpecialSignon();

		Object retVal = null;
		String tempString = null;
		String theState = null;
		String theSubState = null;
		AEFException tempException = null;

		theState 	= getCurrentState();
		theSubState = getCurrentSubstate();
		
		/* Check status to ensure valid state */
		if( theState.equalsIgnoreCase(mainState) && theSubState.equalsIgnoreCase(mainSubState))
		  {
			retVal = null;
			// The return code is not used; an unrecovered failure comes back as an exception from
			// sendTrainingOnSequence.
			sendTrainingOnSequence();
		  }
		else
		  {		
			tempString = new StringBuffer("SASetTrainingModeOnActionImpl.performAction(): POS application not in proper state to go into training mode.\n  Application is in state ")
				.append(theState)
				.append(" substate ")
				.append(theSubState)
				.append(".  It should be in state ")
				.append(mainState)
				.append(" substate ")
				.append(mainSubState)
				.append(".")
				.toString();
			tempException = new AEFException(AEFConst.APPLICATION_NOT_IN_PROPER_STATE, 0, tempString);
					
			tempAEFMessage.setMessage(tempString);							
			log.error(tempAEFMessage,tempException);
					
			throw tempException;
		  }

		if (log.isTraceEnabled())
		  {
		    tempAEFMessage.setMessage("-Exit SASetTrainingModeOnActionImpl.performAction().");
			log.trace(tempAEFMessage);
		  }

		return retVal;
    }

    /**
     * This method is used to send the training mode on key sequence to the Application
     * 
     * @return - Integer return code describing if successful or not.
     */
    public int sendTrainingOnSequence()
    throws AEFException
    {
		if (log.isTraceEnabled())
		  {
		    tempAEFMessage.setMessage("+Enter SASetTrainingModeOnActionImpl.sendTrainingOnSequence().");
			log.trace(tempAEFMessage);
		  }

        int retVal = -1;
		ConditionLock lock = null;
		AEFAction keySequenceAction = null;
		AEFErrorHandler errorHandler = null;

		// args is inherited and reused, so it is cleared to keep earlier keys out of this key
		// sequence request.
		args.clear();
		args.put("SEQUENCE_ID", "trainingModeOn");
		
		keySequenceAction	 = (AEFAction) AEFActionImpl.actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", args));
		AbstractPropertyCondition[] goodConditions 	= {new PropertyEqualsCondition( "POS_DEVICE", "subState", trainingSubState)
													   };
		lock					    = new ConditionLock();
		
		if(perfTrace.isEnabled(1))
		{ perfTrace.reportTimer(1, sessionID, "setTrainingMode", ">>>Sending training mode key sequence to application.");}
		
		// Blocks until the substate equals TRAINING_MODE, a shared bad condition occurs, or
		// getTimeout() expires; a negative result means failure.
		retVal = lock.performActionAndWait("wait-for-training-mode",
												keySequenceAction,
												goodConditions,
												BadConditionsImpl.getInstance().getBadConditions(),
												getTimeout()
											);

		if(retVal < 0)
		{
		    errorHandler = new AEFErrorHandler("Set Training Mode On Error");
						
			// The handler gets the same lock, action and conditions, and its result replaces
			// retVal.
			retVal = errorHandler.handleError(lock,
											  keySequenceAction,
											  goodConditions,
											  BadConditionsImpl.getInstance().getBadConditions(),
											  getTimeout(),
											  retVal
											);

         	// Still negative after handling, so the collected exceptions are logged and thrown.
         	if(retVal < 0)
			{
				tempAEFMessage.setMessage("Set Training Mode On Error");
            	log.error(tempAEFMessage, errorHandler.getAllExceptions());

	            throw errorHandler.getAllExceptions();	
            }
		}

		if(perfTrace.isEnabled(1))
		{ perfTrace.reportTimer(1, sessionID, "setTrainingMode", "<<<Training mode key sequence processed by application.");}
		
		if (log.isTraceEnabled())
		  {
		    tempAEFMessage.setMessage("-Exit SASetTrainingModeOnActionImpl.sendTrainingOnSequence().");
			log.trace(tempAEFMessage);
		  }

		return retVal;
    }

	/**
	 * Set once in the constructor and only read afterwards.
	 */
	private String mainState = null;
	private String mainSubState = null;
	private String trainingSubState = null;
    private static Log log = LogFactory.getLog(com.ibm.retail.AEF.action.SASetTrainingModeOnActionImpl.class);
}
