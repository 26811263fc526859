package com.ibm.retail.AEF.action;

import com.ibm.retail.AEF.automation.AbstractPropertyCondition;
import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.ObjectDetector;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.automation.Substate;
import com.ibm.retail.AEF.automation.Transaction;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.AEF.util.AEFErrorHandler;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.AEF.util.BadConditionsImpl;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
* This class implements the POS-specific actions required to force a logoff. <br>
*/
public class ACEForcedLogoffActionImpl extends ACEActionImpl
{
static String copyright ()
{ return  "\n\n(C) Copyright IBM Corp. 2003. All Rights Reserved.\n\n";
    }

 //When the action class initializes, it retrieves the instance of the
 // AEFPerfTrace class, so we can use it later to report actions.
   private static AEFPerfTrace  perfTrace = AEFPerfTrace.getInstance();

	/**
	* Constructor
	* @param request
	*/

	public ACEForcedLogoffActionImpl(ActionRequest request) throws AEFException
	{
		super(request);
	}


  /**
 *  performAction issues the actions required to log the POS application /system off the system. <br>
 *
 */
  public Object performAction() throws AEFException
  {
    // Runs the base action first so state and provider fields used below are set before the
    // transaction check.
    super.performAction();
    boolean salesTranInProgress = false;
	boolean nonSalesTranInProgress = false;
	Transaction trans = null;
	ObjectDetector detector = null;
    if (log.isDebugEnabled())
    {
		 log.debug("ACEForcedLogoffActionImpl.performAction Started.");
	}

	// Handled before any voiding or logoff keys are sent, so the sequence below starts from a
	// regular signon state.
	checkForSpecialSignon();

	try
	{
	 //  First let's void any in progress transaction if one exists:
     trans = automationProvider.getTransaction();
	 salesTranInProgress = getBooleanProviderProperty("WORKSTATION_STATUS", "SALES_TRANSACTION_IN_PROGRESS");
	 nonSalesTranInProgress = getBooleanProviderProperty("WORKSTATION_STATUS",
			 "NONSALES_TRANSACTION_IN_PROGRESS");

     // Any one of the two workstation flags or a non-null transaction is enough to void; when all
     // are clear no void is sent.
     if (salesTranInProgress || nonSalesTranInProgress || trans != null)
	 {
       //we have a transaction, void it:
       automationProvider.voidCurrentTransaction();
	 }

	 // State names are resolved here, after the void, and must be set before any comparison in the
	 // loop below; until then the fields are null.
	 initializeStates();

    //Up to 2 times we can try to logoff within the loop
    //If one of these actions result in a timeout, try again
    //but no more than twice total or else we might get stuck in a big loop
     for (int i = 0; i < 2; i++)
     {
       //  If repeating signoff, then send the repeat signoff sequence to the app:
       if ((getCurrentSubstate()).equalsIgnoreCase(theRepeatSignoffSubstate))
	   {
  	       // Error code -106 is treated as a timeout: it is logged and the loop moves on, while
  	       // any other error code ends the action by rethrowing.
  	       try
		   {
 	         sendSignoffSequence();
		   }
		   catch (AEFException e)
		   {
		     if (e.getErrorCode() == -106)
			 {
			   if (log.isDebugEnabled())
			   {
			    log.debug("ACEForcedLogoffActionImpl.performAction timeout during sendSignoffSequence().");
			   }
			 }
			 else
			 {
		       throw e;
			 }
		   }
	   }

       //  If in main, then send the logoff sequence to the app		   2 tries
       if ((getCurrentState()).equalsIgnoreCase(theMainState))
	   {
  	       try
		   {
 	         automationProvider.logoff();
		   }
		   catch (AEFException e)
		   {
		     if (e.getErrorCode() == -106)
			 {
			   if (log.isDebugEnabled())
			   {
			    log.debug("ACEForcedLogoffActionImpl.performAction timeout during sendLogoffSequence().");
			   }
			 }
			 else
			 {
		       throw e;
			 }
		   }
	   }

       //If we are on the ENTER screen, wait for this too to change   2 tries
       if ((getCurrentState()).equalsIgnoreCase(theEnterState))
	   {
  	       try
		   {
 	         waitForStateChange(theEnterState);
		   }
		   catch (AEFException e)
		   {
		     if (e.getErrorCode() == -106)
			 {
			   if (log.isDebugEnabled())
			   {
			    log.debug("ACEForcedLogoffActionImpl.performAction timeout during waitForStateChange().");
			   }
			 }
			 else
			 {
		       throw e;
			 }
		   }
	   }

       // A CLEAR state reached during the pass is handled in the same pass before the ID check
       // decides whether to stop.
       if ((getCurrentState()).equalsIgnoreCase(theClearState))
	   {
  	       try
		   {
 	         //send a key sequence to handle the error
 	         handleError();
		   }
		   catch (AEFException e)
		   {
		     if (e.getErrorCode() == -106)
			 {
			   if (log.isDebugEnabled())
			   {
			    log.debug("ACEForcedLogoffActionImpl.performAction timeout during handleError().");
			   }
			 }
			 else
			 {
		       throw e;
			 }
		   }
	   }

       //If we are on the ID state, break out of the loop
       if ((getCurrentState()).equalsIgnoreCase(theIdState))
	   {
 	     break;
	   }
     }

     // One more clear attempt after the loop, since the second pass may end on CLEAR with no pass
     // left to handle it.
     if ((getCurrentState()).equalsIgnoreCase(theClearState))
	 {
       try {
  	         //send a key sequence to handle the error
  	         handleError();
  	       }
  	       catch (AEFException e)
  	       {
  	         if (e.getErrorCode() == -106) {
  	           if (log.isDebugEnabled()) {
  	        	 log.debug("ACEForcedLogoffActionImpl.performAction timeout during handleError().");
  	           }
  	         } else {
  	           throw e;
  	         }
  	       }
  	 }

     // Waits for ID whether or not the loop reached it, so an action that did not reach the
     // sign-on screen still blocks here until ID or timeout.
     String[] states = {theIdState};
     waitForStates (states);

   } catch (RemoteException re) {
     log.error("ACEForcedLogoffActionImpl.performAction remote call failed.", re);
     throw new AEFException(-102, 0, "ACEForcedLogoffActionImpl.performAction(): " + re.getMessage());
   }

    if (log.isDebugEnabled())
    {
 	     log.debug("ACEForcedLogoffActionImpl.performAction Ended.");
	}

    return null;
  }

  /**
   * Sends the clear-error key sequence. With wait false it runs the key action directly and
   * returns -1, since retVal is only set on the wait path.
   */
  public int sendClearSequence(boolean wait) throws AEFException
  {
    int retVal = -1;
    AEFErrorHandler errorHandler = null;

    args.clear();
    args.put("SEQUENCE_ID", "clear-error");
    theKeySequenceAction = (AEFAction) (actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", args)));

	if (wait)
	{
      // Any one of MAIN, ID or OVERRIDE counts as the error being cleared.
      AbstractPropertyCondition [] conditions =
	      {new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", theMainState),
       	   new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", theIdState),
           new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", theOverrideState)};

      theLock = new ConditionLock();

   	  //report the perfTrace action message just before we perform the action.
      if (perfTrace.isEnabled(AEFPerfTrace.COARSE)) { perfTrace.reportTimer (AEFPerfTrace.COARSE,sessionID,"forceLogoff",
	     ">>>Sending clear key to application."); }

      // A negative result means no good condition was met in time or a bad condition was seen.
      retVal = (theLock).performActionAndWait("wait-for-state-main",
         theKeySequenceAction,
	  		  conditions,
         (BadConditionsImpl.getInstance ()).getBadConditions(),
         getTimeout());


      //There was an error, so try to handle the error condition.
      if (retVal < 0)
      {
        errorHandler = new AEFErrorHandler("There was an error in SAForcedLogoffActionImpl.sendClearSequence()");
        retVal = errorHandler.handleError(theLock, theKeySequenceAction, conditions,
         (BadConditionsImpl.getInstance ()).getBadConditions(),
          getTimeout(), retVal);

        // Throws only when the error handler also fails to get a non-negative result.
        if(retVal < 0)
        {
	       throw errorHandler.getAllExceptions();
        }
      }
	}
	else
	{
	   theKeySequenceAction.performAction();
	}
    //report the perfTrace action message just after we perform the action.
    if (perfTrace.isEnabled(AEFPerfTrace.COARSE)) { perfTrace.reportTimer (AEFPerfTrace.COARSE,sessionID,"forceLogoff",
	   "<<<Clear key processed by application."); }

    return retVal;
  }

  /**
   * Sends the repeat signoff keys and waits for ID. Unlike the clear methods, a negative result
   * from the error handler is returned, not thrown.
   */
  public int sendSignoffSequence() throws AEFException
  {
    int retVal = -1;
    AEFErrorHandler errorHandler = null;

    args.clear();
    args.put("SEQUENCE_ID", "logoff2");
    theKeySequenceAction = (AEFAction) (actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", args)));

    Condition [] goodConditions =
      {new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", theIdState)};
    theLock = new ConditionLock();

    retVal = (theLock).performActionAndWait("wait-for-id-state",
         theKeySequenceAction,
         goodConditions,
         (BadConditionsImpl.getInstance ()).getBadConditions(),
         getTimeout());

    //There was an error, so try to handle the error condition.
    if ( retVal < 0 )
    {
      errorHandler = new AEFErrorHandler("Send Repeat Logoff Sequence Error");
      retVal = errorHandler.handleError(theLock, theKeySequenceAction, goodConditions,
          (BadConditionsImpl.getInstance ()).getBadConditions(),
          getTimeout(), retVal);
    }

    return retVal;
  }

  private void initializeStates() {
    theClearState = State.getState("CLEAR");
    theIdState = State.getState("ID");
    thePasswordState = State.getState("PASSWORD");
    theSoPasswordState = State.getState("SO_PASSWORD");
    theSecuredState = State.getState("SECURED");
    theOverrideState = State.getState("OVERRIDE");
    theMainState = State.getState("MAIN");
    theStandaloneState = State.getState("STANDALONE");
    theAutoSignState = State.getState("AUTOSIGN");
    theEnterState = State.getState("ENTER");
    theRepeatSignoffSubstate = Substate.getSubstate("REPEAT_SIGNOFF");


  }
  /**
   * Sends clear-error through the error handler directly, starting with retVal -1 so the handler
   * runs as if a first attempt had already failed; a negative result is thrown.
   */
  public int handleError() throws AEFException
  {
    int retVal = -1;
    AEFErrorHandler errorHandler = null;

    args.clear();
    args.put("SEQUENCE_ID", "clear-error");
    theKeySequenceAction = (AEFAction) (actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", args)));

	AbstractPropertyCondition [] conditions =
      {new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", theMainState),
       new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", theIdState),
       new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", theOverrideState)};
      theLock = new ConditionLock();
      //There was an error, so try to handle the error condition.
        errorHandler = new AEFErrorHandler("There was an error in ACEForcedLogoffActionImpl.handleError()");
        retVal = errorHandler.handleError(theLock, theKeySequenceAction, conditions,
         (BadConditionsImpl.getInstance ()).getBadConditions(),
          getTimeout(), retVal);

        if(retVal < 0)
        {
	       throw errorHandler.getAllExceptions();
        }
	return retVal;
  }
	protected AEFAction theKeySequenceAction = null;
  protected ConditionLock theLock = null;
  protected String theIdState = null;
  protected String theClearState = null;
  protected String thePasswordState = null;
  protected String theSoPasswordState = null;
  protected String theSecuredState = null;
  protected String theOverrideState = null;
  protected String theMainState = null;
  protected String theStandaloneState = null;
  protected String theAutoSignState = null;
  protected String theEnterState = null;
  protected String theRepeatSignoffSubstate = null;

  /**
   * The class object is cached in actionClass on first use; a missing class is turned into
   * NoClassDefFoundError during class initialization.
   */
  private static Log log =
      LogFactory.getLog( (ACEForcedLogoffActionImpl.actionClass == null ?
                          ACEForcedLogoffActionImpl.actionClass =
                          classForName("com.ibm.retail.AEF.action.ACEForcedLogoffActionImpl") :
                          ACEForcedLogoffActionImpl.actionClass));
      static Class actionClass;

        static Class classForName(String className)
              {
                      try
                              {
                                      return Class.forName( className );
                              }
                              catch( ClassNotFoundException e )
                              {
                                      throw new NoClassDefFoundError( e.getMessage() );
                              }
                      }
}
