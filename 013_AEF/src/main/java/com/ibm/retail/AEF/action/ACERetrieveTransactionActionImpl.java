/*
 * Retrieves a transaction, identified by terminal and transaction number, into the POS application
 * by sending the "retrieveTransaction" key sequence. The constructor rejects missing or empty
 * arguments and resolves the MAIN state and EXPECTING_TENDER substate. performAction refuses when
 * a sales transaction is already in progress or the state is not MAIN, and otherwise calls
 * sendRetriveSequence. That method waits through a ConditionLock for the POS_DEVICE subState to
 * become EXPECTING_TENDER. Failures the error handler cannot recover are thrown.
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

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ACERetrieveTransactionActionImpl extends ACEActionImpl
{
  
//---------------------------------------------------------------------
// Method copyright()
//
// Used to define any copyright notices.
//---------------------------------------------------------------------
    static String copyright() { return "\n\n(C) Copyright Example Corp. 2004. All Rights Reserved.\n\n"; }

    /**
     * Shared trace instance; level 1 timers bracket sending the retrieve key sequence.
     */
    private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();
    
    /***********************************************************************
     * Constructor for the action
     * 
     * Takes anActionRequest object and calls the constructor for the 
     * super class ACEActionImpl. Takes the arguments and stores them in 
     * the the instance variables theTerminalNum and theTransactionNum.
     */
    public ACERetrieveTransactionActionImpl(ActionRequest anActionRequest)
    throws AEFException
    {
        super(anActionRequest);
        String temp = null;
        
        theTerminalNum = (String)anActionRequest.getArguments().get("terminal");
        theTransactionNum = (String)anActionRequest.getArguments().get("transaction");
        // Both arguments must be non-null and non-empty. For example, terminal "12" with
        // transaction "" is rejected with -2239 before any state names are resolved.
        if ((theTerminalNum == null) || (theTerminalNum.length() == 0)
            || (theTransactionNum== null) || (theTransactionNum.length() == 0))
        {
            throw new AEFException(AEFConst.PROCEDURE_NOT_ALLOWED, -2239, 
            			"ACERetrieveTransactionActionImpl.constructor(): Transaction "+theTransactionNum+" for terminal "+theTerminalNum+" is not valid.");
        }
        
        // State and substate names are resolved only once the arguments have passed validation.
        initializeStates();
        initializeSubStates();
    }
    
    /***********************************************************************
     * This is the main method of this action.
     * 
     * It first calls the superclass's performAction() method.  Then it
     * gets the current state.  If the current state is theMainState, the 
     * transaction is retrieved, otherwise raise an exception.
     * 
     * @return Object
     * @throws AEFException
     */
    public Object performAction()
    throws AEFException
    {
      String currentState = null;
      String currentSubState = null;    
        super.performAction();
        try
        {
          if (log.isDebugEnabled())
            log.debug("ACERetrieveTransactionActionImp.performAction Started.");
          // A true WORKSTATION_STATUS/SALES_TRANSACTION_IN_PROGRESS flag blocks the retrieve with
          // code -2241 before the state is even read.
          if (getBooleanProviderProperty("WORKSTATION_STATUS", "SALES_TRANSACTION_IN_PROGRESS"))
          {
            throw new AEFException(AEFConst.PROCEDURE_NOT_ALLOWED, -2241, 
                "ACERetrieveTransactionActionImpl.performAction(): Cannot retrieve the transaction because another transaction is in progress.");
          }
          currentState = getCurrentState();
          // Case-insensitive match against MAIN; any other state is rejected with code 0.
          if (currentState.equalsIgnoreCase(theMainState))
            sendRetriveSequence();
          else
          {
            throw new AEFException(AEFConst.APPLICATION_NOT_IN_PROPER_STATE, 0,
                "ACERetrieveTransactionActionImpl.performAction(): POS application not in proper state to retrieve a transaction.\n  Application is in state "+currentState+".");
          }
         }
        catch (RemoteException e)
        {
          // Only RemoteException is caught and turned into PROCEDURE_NOT_ALLOWED with code 0.
          // AEFExceptions thrown inside the try, including the ones above, pass through unchanged.
          throw new AEFException(AEFConst.PROCEDURE_NOT_ALLOWED, 0,
              "ACERetrieveTransactionActionImpl.performAction(): Unable to read the POS state: "+e.getMessage());
        }

        if (log.isDebugEnabled())
        {
          log.debug("ACERetrieveTransactionActionImp.performAction Ended.");
        }
        // Success returns no value; failures surface only as AEFException.
        return null;
        
    }
    
    /***********************************************************************
     * Performs the actual key sequences to retrieve the specified transaction.
     * @return the condition returned
     * @throws AEFException
     */
    public int sendRetriveSequence()
    throws AEFException
    {
        int retVal = -1; // holds the returned condition
        ConditionLock lock = null;
        AEFAction keySequenceAction = null;
        AEFErrorHandler errorHandler = null;

        // args is a reused inherited map, so it is cleared before the new key sequence parameters
        // go in.
        args.clear();
        
        // move parameters into args Hash Table
        args.put("%0", theTerminalNum);
        // Terminal and transaction numbers travel under keys %0 and %1 in the same request as
        // SEQUENCE_ID.
        args.put("%1", theTransactionNum);
        args.put("SEQUENCE_ID","retrieveTransaction");
        
        keySequenceAction = (AEFAction)AEFActionImpl.actionFactory.makeAction(
            new ActionRequest("SimpleKeySequenceAction", args));
        
        // Success is the subState becoming exactly EXPECTING_TENDER after the key sequence runs.
        AbstractPropertyCondition goodConditions[] = {new PropertyEqualsCondition("POS_DEVICE", "subState", theExpectingTenderSubState)};
        
        lock = new ConditionLock();
        
        if (perfTrace.isEnabled(1))
          perfTrace.reportTimer(1, sessionID, "retrieveTransaction", ">>>Sending retrieve key sequence to application.");
        // Blocks until the good condition, a shared bad condition, or getTimeout() expiry; a
        // negative return marks failure.
        retVal = lock.performActionAndWait("wait-for-retrieve-transaction-complete", 
                                            keySequenceAction, 
                                            goodConditions, 
                                            BadConditionsImpl.getInstance().getBadConditions(),
                                            getTimeout());
        if (retVal < 0)
        {
            errorHandler = new AEFErrorHandler("Send Retrieve Sequence Error");
          retVal = errorHandler.handleError(lock, keySequenceAction,goodConditions,BadConditionsImpl.getInstance().getBadConditions(), getTimeout(), retVal);
          // If the error handler's retry or recovery still yields a negative code, the exceptions
          // it collected are thrown instead of returning.
          if (retVal < 0)
            throw errorHandler.getAllExceptions();
        }
        if (perfTrace.isEnabled(1))
          perfTrace.reportTimer(1, sessionID, "retrieveTransaction", "<<<Retrieve key sequence processed by application.");
        return retVal;
    }
    
    // private and protected methods
    
    private void initializeSubStates()
    {
      theExpectingTenderSubState = Substate.getSubstate("EXPECTING_TENDER");
    }
    
    private void initializeStates()
    {
      theMainState = State.getState("MAIN");
    }
    
    // instance variables
    protected String theMainState = null;
    /**
     * Set by initializeSubStates and used only as the target substate of the good condition.
     */
    protected String theExpectingTenderSubState = null;
    
    /**
     * Constructor-validated identifiers; never null or empty once construction succeeds.
     */
    protected String theTerminalNum = null;
    protected String theTransactionNum = null;
    
  /**
   * cachedClass is declared after this field, so it is null during static initialisation and
   * classForName supplies the class once.
   */
  private static Log log = 
	  LogFactory.getLog(
	   (ACERetrieveTransactionActionImpl.cachedClass != null) ?
	   ACERetrieveTransactionActionImpl.cachedClass :
	   (ACERetrieveTransactionActionImpl.cachedClass = classForName("com.ibm.retail.AEF.action.ACERetrieveTransactionActionImpl")));
   static Class cachedClass;

  /**
   * Converts ClassNotFoundException into NoClassDefFoundError so the lookup can run inside a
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
