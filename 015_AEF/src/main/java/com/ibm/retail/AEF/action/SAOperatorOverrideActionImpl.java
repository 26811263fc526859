/*
 * Drives the POS application through an operator override by checking its state and then sending a
 * key sequence. performAction needs the main state to be OVERRIDE, waits for the substate to
 * settle on either the operator or the manager override prompt, and goes on only when it is the
 * operator one; any other state or substate is logged and thrown as
 * APPLICATION_NOT_IN_PROPER_STATE. sendOperatorOverrideSequence asks the shared action factory for
 * a SimpleKeySequenceAction with sequence id operatorOverride. It then runs that action under a
 * ConditionLock that waits until the substate leaves EXPECTING_OPERATOR_OVERRIDE, a shared bad
 * condition occurs, or the timeout expires. The inherited args map and tempAEFMessage are reused
 * across calls, so each step overwrites what the last one left there.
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

/**
 * The SA Override Tool for operator override
 *
 */
public class SAOperatorOverrideActionImpl extends SAActionImpl
{ static String copyright() {return "\n\n(C) Copyright Sample Vendor Co. 2004. All Rights Reserved.\n\n";}

	/**
	 * One perfTrace instance is shared by every object of this class; timer reports at level 1
	 * mark the start and end of the key sequence send.
	 */
	private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();

    /**
     * Both fields are replaced on each call to sendOperatorOverrideSequence, so after a call they
     * refer to the action and lock of the most recent send.
     */
    protected AEFAction	 theKeySequenceAction;
    protected ConditionLock theLock;
    /**
     * Resolved once in the constructor from symbolic names and then compared against the
     * application's current state and substate in performAction.
     */
    protected String overrideState, overrideSubState;

    public SAOperatorOverrideActionImpl(ActionRequest anActionRequest)
	throws AEFException 
    {
		super( anActionRequest );
		
		if (log.isTraceEnabled())
		  {
		    tempAEFMessage.setMessage("+Enter SAOperatorOverrideActionImpl.SAOperatorOverrideActionImpl().");
			log.trace(tempAEFMessage);
		  }

		overrideState    = State.getState("OVERRIDE");
		overrideSubState = Substate.getSubstate("EXPECTING_OPERATOR_OVERRIDE");

		if (log.isTraceEnabled())
		  {
		    tempAEFMessage.setMessage("-Exit SAOperatorOverrideActionImpl.SAOperatorOverrideActionImpl().");
			log.trace(tempAEFMessage);
		  }

    }
    
    /**
     * This method performs the operator override if the application is
     * waiting for one.
     * 
     * @return - always null.
     */
    public Object performAction()
    throws AEFException
    {
		if (log.isTraceEnabled())
		  {
		    tempAEFMessage.setMessage("+Enter SAOperatorOverrideActionImpl.performAction().");
			log.trace(tempAEFMessage);
		  }

		Object retVal = null;
		String tempString = null;
		String theState = null;
		String theSubState = null;
		AEFException tempException = null;

		// The comparison below uses case-sensitive equals against the resolved OVERRIDE state.
		theState = getCurrentState();	
		// Check status to ensure valid state
		if ( theState.equals(overrideState) )
		  {
			/* wait for either state - EXPECTING_OPERATOR_OVERRIDE or EXPECTING_MANAGER_OVERRIDE */
                String [] expectedSubStates = 
                    {Substate.getSubstate("EXPECTING_OPERATOR_OVERRIDE"),
                     Substate.getSubstate("EXPECTING_MANAGER_OVERRIDE")
                     };

            // Waiting for either prompt lets the wait end when the manager override is being asked
            // for, too; an exception from the wait is swallowed because the substate read right
            // after decides the outcome.
            try
                {
                    this.waitForSubStates(expectedSubStates);
                }catch(AEFException e)
                    {
                        // ignored - the current substate is checked below
                    }
            
            // If the wait ended on EXPECTING_MANAGER_OVERRIDE, or on neither, this test fails and
            // the else branch throws.
            theSubState = getCurrentSubstate();
            if (theSubState.equals(overrideSubState))
                {
                    retVal = null;
                    sendOperatorOverrideSequence();
                }
            else
                {
                    tempString = "SAManagerOverrideActionImpl.performAction(): POS application not in proper substate to perform override.\n  Expected substate "
                                + overrideSubState
                                + ", but application is in state "
                                + theSubState
                                + ".";
                    // Code -1009 marks a wrong substate, while the state mismatch further down
                    // uses 0, so callers can tell the two failures apart.
                    tempException = new AEFException(AEFConst.APPLICATION_NOT_IN_PROPER_STATE, -1009, tempString);

                    tempAEFMessage.setMessage(tempString);
                    log.error(tempAEFMessage,tempException);

                    throw tempException;
                }		    
		  }
		else
		  {
		    tempString = "SAManagerOverrideActionImpl.performAction(): POS application not in proper state to perform override.\n  Expected state "
				+ overrideState
				+ ", but application is in state "
				+ theState
				+ ".";
			tempException = new AEFException(AEFConst.APPLICATION_NOT_IN_PROPER_STATE, 0, tempString);

			tempAEFMessage.setMessage(tempString);
			log.error(tempAEFMessage,tempException);

	        throw tempException;
		  }

		if (log.isTraceEnabled())
		  {
		    tempAEFMessage.setMessage("-Exit SAOperatorOverrideActionImpl.performAction().");
			log.trace(tempAEFMessage);
		  }

		return retVal;
    }

    /**
     * This method is used to send the operatorOverride key sequence to the Application
     * 
     * @return - Integer return code describing if successful or not.
     */
    public int sendOperatorOverrideSequence()
    throws AEFException
    {
		if (log.isTraceEnabled())
		  {
		    tempAEFMessage.setMessage("+Enter SAOperatorOverrideActionImpl.sendOperatorOverrideSequence().");
			log.trace(tempAEFMessage);
		  }

		int retVal = -1;

	    // args is inherited and reused, so it is cleared first to keep keys from an earlier
	    // request out of this key sequence request.
	    args.clear();
	    args.put("SEQUENCE_ID", "operatorOverride");
	
	    theKeySequenceAction	 = (AEFAction) AEFActionImpl.actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", args));

	    /* The override is complete once the substate leaves EXPECTING_OPERATOR_OVERRIDE */
	    Condition[] goodConditions 	= {new PropertyNotEqualsCondition("POS_DEVICE", "subState", Substate.getSubstate("EXPECTING_OPERATOR_OVERRIDE"))};
	    theLock					    = new ConditionLock();

	    if(perfTrace.isEnabled(1))
	    { perfTrace.reportTimer(1, sessionID, "operatorOverride", ">>>Sending operator override key sequence to application.");}
		
	    // Runs the key sequence and blocks until a good condition, one of the shared bad
	    // conditions, or getTimeout(); a negative result means the wait did not end on the good
	    // condition.
	    retVal = theLock.performActionAndWait("wait-for-operator-override-complete", theKeySequenceAction, goodConditions, BadConditionsImpl.getInstance().getBadConditions(), getTimeout());
			
	    // On a negative result the error handler gets the same lock, action and conditions and its
	    // return value replaces retVal; that value is returned to the caller rather than thrown
	    // here.
	    if(retVal < 0)
	    {	AEFErrorHandler errorHandler = new AEFErrorHandler("Send Operator Override Sequence Error");
	        retVal = errorHandler.handleError(theLock, theKeySequenceAction, goodConditions, BadConditionsImpl.getInstance().getBadConditions(), getTimeout(), retVal);
        }
    
	    if(log.isDebugEnabled())
	    {	
			tempAEFMessage.setMessage("  Condition returned was " + retVal);
			log.debug(tempAEFMessage);
	    }
    
	    if(perfTrace.isEnabled(1))
	    { perfTrace.reportTimer(1, sessionID, "operatorOverride", "<<<Operator override key sequence processed by application.");}

		if (log.isTraceEnabled())
		  {
		    tempAEFMessage.setMessage("-Exit SAOperatorOverrideActionImpl.sendOperatorOverrideSequence().");
			log.trace(tempAEFMessage);
		  }

		return retVal;
    }
    private static Log log = LogFactory.getLog(com.ibm.retail.AEF.action.SAOperatorOverrideActionImpl.class);
}
