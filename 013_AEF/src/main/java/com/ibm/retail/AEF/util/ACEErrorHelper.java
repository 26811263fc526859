package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.action.ACEActionImpl;
import com.ibm.retail.AEF.automation.AbstractPropertyCondition;
import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.PropertyNotEqualsCondition;
import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

/**
 * This class is the ACE version of the error helper class.
 */
public abstract class ACEErrorHelper 
    extends com.ibm.retail.AEF.util.ErrorHelperImpl
{
    /**
     * Get the copyright.
     */
    static String copyright()
    {
        return "\n\n(C) Copyright Example Corp. 2004. All Rights Reserved.\n\n";
    }
    
	/**
	* Constructor.
	*/
	public ACEErrorHelper()
	    throws AEFException
	{
	    ActionRequest request = null;
	    
	    // A null request is passed through, and ACEActionImpl must accept it. The object is shared
	    // by all delegating methods below.
	    actionImplementation = new ACEActionImpl(request);
	}


    /**
     * This method will send the clear key to the workstation.
     * 
     * @exception AEFException  Thrown by the AEFException propogating 
     *            up from it's actions.
     */
    public int clearError() throws AEFException
    {
        int retVal = 0;

        // The no-argument form always waits for the clear to complete.
        retVal = clearError(true);

        return retVal;
    }

    public int clearError(boolean wait)
    throws AEFException
    {
        int retVal = 0;

        // The second argument is always false here.
        retVal = actionImplementation.sendClearSequence(wait, false);

        return retVal;
    }
	
    public int waitForClearState()
    throws AEFException
    {
        return actionImplementation.waitForClearState();
    }
	
	public boolean sendAutomaticManagerOverride ()
    throws AEFException
    {
        return actionImplementation.checkForAutomaticManagerOverride ();
    }

	public boolean sendAutomaticOperatorOverride ()
	    throws AEFException
	{
        return actionImplementation.checkForAutomaticOperatorOverride ();
	}

    /**
     * This method returns the current substate.
     */
    public String getCurrentSubstate()
    {
        return actionImplementation.getCurrentSubstate();
    }


	public int waitForSubStates(String[] subStates) throws AEFException
	{
	    return actionImplementation.waitForSubStates(subStates);
	}


	public int waitForSubStates(String[] subStates, int timeout) throws AEFException
	{
	    return actionImplementation.waitForSubStates(subStates,timeout);
	}


    /**
     * This method returns true if the session we are running in is a tss
     * session.
     */
    public boolean isTSSSession()
    {
        // Defaults to true, so a RemoteException makes the session count as a TSS session.
        boolean retVal = true;

        try
        {
            retVal = actionImplementation.getAutomationProvider().getSession().isTSSSession();
        }
        catch (RemoteException e)
        {
        }

        return retVal;
    }


	/*
     * This method will wait for the operator to clear the error.
     * 
     * @return int The index of the condition that is satisfied.
     * 
     * @exception AEFException  Thrown by the AEFException propogating 
     *            up from it's actions.
     */
	public int waitForOperatorToClear()
	    throws AEFException
	{
	    // Set up a conditionlock to wait for the problem to be resolved.
       	AbstractPropertyCondition[] conditions =
       	{
		    new PropertyNotEqualsCondition(
        				"POS_DEVICE",
                    								 "POS_STATE",
                    								 State.getState("CLEAR"))
       	};

       	ConditionLock lock = new ConditionLock();

      	int retVal = lock.wait("wait-for-operator-to-clear", 
      	                       conditions,
       	                       0,
      	                       true);

                
	    return retVal;
	}


	/*
     * This method will wait for the operator to leave the override state.
     * 
     * @return int The index of the condition that is satisfied.
     * 
     * @exception AEFException  Thrown by the AEFException propogating 
     *            up from it's actions.
     */
	public int waitForOperatorToOverride()
	    throws AEFException
	{
	    // Set up a conditionlock to wait for the problem to be resolved.
       	AbstractPropertyCondition[] conditions =
       	{
		    new PropertyNotEqualsCondition(
        				"POS_DEVICE",
                        "POS_STATE",
                        State.getState("OVERRIDE"))
       	};

       	ConditionLock lock = new ConditionLock();

      	// The wait ends when the POS state leaves OVERRIDE.
      	int retVal = lock.wait("wait-for-operator-to-override", 
      	                       conditions,
       	                       0);

                
	    return retVal;
	}


	/**
     * This method will wait for one of the given error conditions.
     * 
     * @return int The index of the condition that is satisfied.
     * 
     * @exception AEFException  Thrown by the AEFException propogating 
     *            up from it's actions.
     */
	public int waitForErrorConditions(ConditionLock lock, Condition[] badConditions, int waitTime)
	    throws AEFException
	{
        int retVal = 0;

	    // Use the given conditionlock to wait for the conditions.
        retVal = lock.wait("wait-for-operator-to-clear", 
      	    					 badConditions,
       	             			 waitTime);
                
	    return retVal;
	}


    /**
     * Returns the partially created action implementation object.
     * 
     * @return ACEActionImpl
     */
    public ACEActionImpl getActionImplementation()
    {
        return actionImplementation;
    }


    /**
     * This method is used to get the error handling mode.
     *
     * @return int The error handling mode.
     * @exception AEFException 
     */
    public int getErrorHandlingMode()
    throws AEFException
    {
        // A RemoteException yields 0, which ACEAgeRestrictedHelper.handleError treats as an
        // invalid mode and reports as error -183.
        int retVal = 0;

        try
        {
            retVal = actionImplementation.getAutomationProvider().getErrorHandlingMode();
        }
        catch (RemoteException e)
        {
        }

        return retVal;
    }


    public int waitForStateChange(String state)
        throws AEFException
    {
        return actionImplementation.waitForStateChange(state);
    }


    /**
     * This method will wait for a state change.
     * 
     * @return int The index of the condition that is satisfied.
     * 
     * @exception AEFException  Thrown by the AEFException propogating 
     *            up from it's actions.
     */
    public int waitForStateChange()
    throws AEFException
    {
        return actionImplementation.waitForStateChange();
    }


	public int waitForSubStateChange(String subState,int timeout)
	throws AEFException
	{
		return actionImplementation.waitForSubStateChange(subState,timeout);
	}

    /**
     * The implementation object for the ACEActions.
     */
    private ACEActionImpl actionImplementation = null;
}
