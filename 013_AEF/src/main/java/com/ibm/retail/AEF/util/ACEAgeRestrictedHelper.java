package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.action.AEFAction;
import com.ibm.retail.AEF.action.AEFActionImpl;
import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.AndCondition;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.automation.Substate;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;
import java.util.Hashtable;

/**
 * This is the Age restricted class helper.
 *
 */
public class ACEAgeRestrictedHelper 
    extends ACEErrorHelper
{
    /**
     * Get the copyright.
     */
    static String copyright()
    {
        return "\n\n(C) Copyright Example Corp. 2004. All Rights Reserved.\n\n";
    }

    /**
     * Creates a new <code>ACEAgeRestrictedHelper</code> instance.
     */
    public ACEAgeRestrictedHelper()
        throws AEFException
    {
        super();
    }

    /**
     * This method will handle the error.  
     * 
     * @param lock     <code>ConditionLock</code> object.
     * @param openSequenceAction The <code>AEFAction</code> object for the 
     *                 clear action for this error.
     * @param goodConditions The good <code>Condition</code> list.
     * @param badConditions The bad <code>Condition</code> list.
     * @param waitTime The time to wait for the condition.
     * @param satisfiedCondition The index of the "good" condition to use as return value.
     * @return int 0 on success, -1 on failure.
     */
    public int handleError(ConditionLock lock, 
                           AEFAction openSequenceAction,
                           Condition[] goodConditions,
                           Condition[] badConditions,
                           int waitTime,
                           int satisfiedCondition)
   {
        // The result is normalised at the end, so callers only ever see 0 or -1.
        int retVal = 0;
        int handlingMode = 0;

        // Create the base exception
        setOuterException(new AEFException(getError().getErrorCode(), 
                                           getError().getExtendedErrorCode(), 
                                           "ACEAgeRestrictedHelper.handleError(): Error " +
                                           getError().getErrorKey() + 
                                           " was detected.  " + 
                                           getError().toString(),
                                           getError().getErrorKey()));

        try
        {
            // Determine what the error handling mode should be for this class.
            handlingMode = getErrorHandlingMode();
            switch (handlingMode)
            {
                case AEF_CONTINUE_ERROR:
                {
                    AEFSession session = SessionContext.getSession();
                    // A missing property gives null here, which is treated as not "true".
                    String ageRestrict = session.getPOSAutomationProvider().getProperty("com\\ibm\\retail\\AEF\\automation\\item.age.restriction");

                    // Automatic birthdate entry happens only when the age restriction property is
                    // "true", ignoring case; any other value counts as failure.
                    if ("true".equalsIgnoreCase(ageRestrict))
                    {
                        // See if we can automatically handle this error.
                        if (sendDefaultBirthdateSequence())
                        {
                            // Clean up any exceptions.
                            setOuterException(null);
                        }
                        else
                        {
                            // Indicate that an error occurred.
                            retVal = -1;
                        }
                    }
                    else
                    {
                        retVal = -1;
                    }
                }
                break;

                case AEF_WAIT_FOR_OPERATOR:
                    {
                        // Let the operator handle the error.
                        retVal = waitForOperatorToHandle();

                        if (retVal >= 0)
                        {
                            // Clean up any previous errors.
                            setOuterException(null);
                        }
                    }
                    break;
                    
                // Mode 3 returns 0 with the outer exception still set, so the caller keeps the
                // error description.
                case AEF_FAIL_ERROR:
                {
                    // This handler will not handle the error.
                }
                break;
                
                default:
                {
                    // Unknown modes, including 0 from a failed mode lookup, raise -183; the catch
                    // below chains it onto the outer exception.
                    throw new AEFException(AEFConst.UNSUPPORTED_ERROR_HANDLING_MODE, 0, "An Error Handling Mode of " + handlingMode + " was returned which is not valid.", getError().getErrorKey());
                }
            }
        }
        catch (RemoteException re)
        {
            retVal = -1;
        }
        catch (AEFException e)
        {
            // Append any previous exceptions.
            e.appendExceptions(getOuterException());
            setOuterException(e);
            retVal = -1;
        }

        // This just ensures that any non-critical errors we encounter will make us exit and try again.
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
     * This method will send the default birthdate.
     * It will wait for the expecting item substate.
     * 
     */
    public boolean sendDefaultBirthdateSequence()
    throws AEFException
    {
        boolean retVal = false;
		Hashtable args = new Hashtable();
        ConditionLock lock = null;
	    // The birthdate is sent as the %0 parameter of the "birthdateEntry" key sequence.
	    String defaultDate = "01011960";

        // Build a parameterized KeySequence action to send the birthdate.
	    args.clear();
        args.put("%0", defaultDate);    
        args.put("SEQUENCE_ID", "birthdateEntry");    
        AEFAction keySequenceAction = 
            (AEFAction)AEFActionImpl.actionFactory.makeAction(
                new ActionRequest("SimpleKeySequenceAction", 
                                  args));

        // Main state with the expecting item or expecting coupon substate.
        Condition[] andConds1 = new Condition[] 
        {
			new PropertyEqualsCondition("POS_DEVICE", 
                								 "POS_STATE", 
                								 State.getState("MAIN")),
            new PropertyEqualsCondition("POS_DEVICE", 
                								 "subState", 
                								 Substate.getSubstate("EXPECTING_ITEM"))
        };

        Condition[] andConds2 = new Condition[] 
        {
		    new PropertyEqualsCondition("POS_DEVICE", 
                									 "POS_STATE", 
                									 State.getState("MAIN")),
            new PropertyEqualsCondition("POS_DEVICE", 
                									 "subState", 
                									 Substate.getSubstate("EXPECTING_COUPON"))
        };

        // Either substate counts as success, as long as the POS state is MAIN.
        Condition[] conditions = new Condition[] 
        {
            new AndCondition(andConds1),
            new AndCondition(andConds2)
        };

        // Create a ConditionLock
        lock = new ConditionLock();

        // Send the action and wait for the expecting item or expecting coupon substate.
        if (lock.performActionAndWait("wait-for-expecting-item-substate", 
                                      keySequenceAction, 
                                      conditions, 
                                      com.ibm.retail.AEF.util.BadConditionsImpl.getInstance().getBadConditions(),
                                      getActionImplementation().getTimeout()) == 0)
        {
            retVal = true;
        }

        return retVal;
    }

    /**
     * This method will wait for the operator to handle the error.
     * 
     * @exception AEFException Thrown by the AEFException propogating 
     *            up from it's actions.
     */
    public int waitForOperatorToHandle()
    throws AEFException
    {
        // Set up a conditionlock to wait for the problem to be resolved.
		ConditionLock lock = new ConditionLock();

		// Define the condition requiring the item to be in the expecting items substate.
		Condition[] goodConditions = new Condition[] 
		{
			new PropertyEqualsCondition ("POS_DEVICE", 
										          "subState", 
										          Substate.getSubstate("EXPECTING_ITEM"))
		};

        // Create the bad condition list.  This condition fires if we are in the main state
        // and select procedure.
        Condition andConditions[] = new Condition[]
                                                     {
            new PropertyEqualsCondition("POS_DEVICE",
                                                 "POS_STATE", 
                                                 State.getState("MAIN")),

            new PropertyEqualsCondition("POS_DEVICE",
                                                 "subState", 
                                                 Substate.getSubstate("SELECT_PROCEDURE"))
        };

        // MAIN with SELECT_PROCEDURE counts as a failed outcome, so the wait ends without
        // EXPECTING_ITEM being reached.
        Condition[] badConditions = new Condition[]
                                                   {
        		                                                        new AndCondition(andConditions)
        };

		// The wait time is 0 and the flag is true; their meaning is set by ConditionLock.
		int retval = lock.wait("wait-for-operator-to-clear", 
	                            goodConditions,
                                badConditions,
                                0,
	                            true);
				
		return retval;
    }
}
