/*
 * Retrieves a suspended transaction, named by terminal and transaction number, into the POS
 * application. The constructor rejects a request where either argument is null or empty and
 * resolves the MAIN state and the CHANGE_OR_BAL_DUE substate. performAction runs the inherited
 * action, refuses when a sales transaction is already in progress, requires the MAIN state, and
 * then calls sendRetriveSequence. That method sends the retrieveTransaction key sequence with the
 * terminal and transaction as arguments and waits under a ConditionLock until the substate equals
 * CHANGE_OR_BAL_DUE. A RemoteException raised in performAction is wrapped in an AEFException that
 * keeps it as the cause, and a failure the error handler cannot recover is thrown.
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

/**
 * Action implementation of SARetrieveTransaction functions.
 *
 */
public class SARetrieveTransactionActionImpl extends SAActionImpl
{ static String copyright() {return "\n\n(C) Copyright Sample Vendor Co. 2004. All Rights Reserved.\n\n";}

	/**
	 * One perfTrace instance is shared by every object of this class; level 1 timers bracket the
	 * retrieve key sequence.
	 */
	private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();

    public SARetrieveTransactionActionImpl(ActionRequest anActionRequest)
	throws AEFException 
    {

		super( anActionRequest );

		if (log.isTraceEnabled())
		  {
		    tempAEFMessage.setMessage("+Enter SARetrieveTransactionActionImpl.SARetrieveTransactionActionImpl().");
			log.trace(tempAEFMessage);
		  }

		String temp = null;
		
		terminal 	 = (String)anActionRequest.getArguments().get("terminal");
		transaction  = (String)anActionRequest.getArguments().get("transaction");
		
		// Both values must be non-null and non-empty; for example terminal "12" with transaction
		// "" is rejected with code -2239, and a null value shows as "null" in the message.
		if( (terminal == null || terminal.length() == 0) ||  (transaction == null || transaction.length() == 0))
		{
			temp = new StringBuffer("SARetrieveTransactionActionImpl.constructor(): Transaction ")
							.append(transaction)
							.append(" for terminal ")
							.append(terminal)
							.append(" is not valid.")
							.toString();
			
			AEFException tempException = new AEFException(AEFConst.PROCEDURE_NOT_ALLOWED,-2239,temp);
			
			tempAEFMessage.setMessage(temp);							
			log.error(tempAEFMessage,tempException);
			
			throw tempException;

		}
						
		// Both lookups must run here so that mainState and changeBalanceSubState are set before
		// performAction or sendRetriveSequence compares against them.
		initializeStates();
		initializeSubStates();

		if (log.isTraceEnabled())
		  {
		    tempAEFMessage.setMessage("-Exit SARetrieveTransactionActionImpl.SARetrieveTransactionActionImpl().");
			log.trace(tempAEFMessage);
		  }

    }
    
    /**
	 * <br>Description:<br>
     * This method is used to retrieve the transaction specified by terminal and transaction
     * into the application.
     * 
	 * @see com.ibm.retail.AEF.action.SAActionImpl#performAction()
	 */
    public Object performAction()
    throws AEFException
    {
		if (log.isTraceEnabled())
		  {
		    tempAEFMessage.setMessage("+Enter SARetrieveTransactionActionImpl.performAction().");
			log.trace(tempAEFMessage);
		  }

		super.performAction();

        String theState 	= null;
        String theSubState 	= null;
        String tempString 	= null;
        String msgLine1 	= null;
        String msgLine2 	= null;
        String highLevelOverride = null;
        AEFException tempException = null;
        
        try
        {
            if(log.isDebugEnabled())
            {
            	log.debug("SARetrieveTransactionActionImp.performAction Started.");
            }

			/* Can only retrieve a transaction if there is no transaction in progress */
			if (getBooleanProviderProperty("WORKSTATION_STATUS", "SALES_TRANSACTION_IN_PROGRESS"))
			  {
				tempString = "SARetrieveTransactionActionImpl.performAction(): Cannot retrieve the transaction because another transaction is in progress.";
			    tempException = new AEFException(AEFConst.PROCEDURE_NOT_ALLOWED, -2241, tempString);

				tempAEFMessage.setMessage(tempString);
				log.error(tempAEFMessage,tempException);					

				throw tempException;
			  }

			theState = getCurrentState();				
			/* Check status to ensure valid state */
			if(!theState.equalsIgnoreCase(mainState))
			{
				tempString = new StringBuffer("SARetrieveTransactionActionImpl.performAction(): POS application not in proper state to retrieve a transaction.\n  Application is in state ")
							.append(theState)
							.append(".")
							.toString();

				tempException = new AEFException(AEFConst.APPLICATION_NOT_IN_PROPER_STATE, 0, tempString);
		
				tempAEFMessage.setMessage(tempString);
				log.error(tempAEFMessage,tempException);
					
				throw tempException;
			}		    

			// The return code is not used here; sendRetriveSequence throws when the error handler
			// cannot recover, which ends performAction.
			sendRetriveSequence();
        }
        catch(RemoteException e)
        {
			tempAEFMessage.setMessage("There was a remote exception thrown in SARetrieveTransactionActionImpl.performAction().");
            log.error(tempAEFMessage,e);
			tempException = new AEFException(AEFConst.PROCEDURE_NOT_ALLOWED, 0, "There was a remote exception thrown in SARetrieveTransactionActionImpl.performAction().");
			// initCause keeps the RemoteException attached so its stack trace stays with the
			// AEFException that is thrown.
			tempException.initCause(e);
			throw tempException;
        }

		if (log.isTraceEnabled())
		  {
		    tempAEFMessage.setMessage("-Exit SARetrieveTransactionActionImpl.performAction().");
			log.trace(tempAEFMessage);
		  }

		return null;
    }

    /**
     * This method is used to retrieve a suspended transaction for a particular terminal.
     */
    public int sendRetriveSequence()
    throws AEFException
    {
		if (log.isTraceEnabled())
		  {
		    tempAEFMessage.setMessage("+Enter SARetrieveTransactionActionImpl.sendRetriveSequence().");
			log.trace(tempAEFMessage);
		  }

        int retVal = -1;
		ConditionLock lock = null;
		AEFAction keySequenceAction = null;
		AEFErrorHandler errorHandler = null;

		// args is inherited and reused, so it is cleared before the terminal and transaction are
		// put in as the %0 and %1 arguments of the key sequence request.
		args.clear();
		args.put("%0", terminal);
		args.put("%1", transaction);
		args.put("SEQUENCE_ID", "retrieveTransaction");

		keySequenceAction	 = (AEFAction) AEFActionImpl.actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", args));
		// The retrieve counts as done only when the POS_DEVICE subState equals the
		// CHANGE_OR_BAL_DUE substate resolved in the constructor.
		AbstractPropertyCondition[] goodConditions 	= {new PropertyEqualsCondition( "POS_DEVICE", "subState", changeBalanceSubState)
													   };
		lock					    = new ConditionLock();
		
		if(perfTrace.isEnabled(1))
		{ perfTrace.reportTimer(1, sessionID, "retrieveTransaction", ">>>Sending retrieve key sequence to application.");}
		
		// Blocks until the good condition, one of the shared bad conditions, or getTimeout(); a
		// negative return means the good condition was not reached.
		retVal = lock.performActionAndWait("wait-for-retrieve-transaction-complete",
												keySequenceAction,
												goodConditions,
												BadConditionsImpl.getInstance().getBadConditions(),
												getTimeout()
											);
		
		if(retVal < 0)
		{
		    errorHandler = new AEFErrorHandler("Send Retrieve Sequence Error");
						
			// The handler retries or checks again with the same lock, action and conditions; its
			// result replaces retVal.
			retVal = errorHandler.handleError(lock,
											  keySequenceAction,
											  goodConditions,
											  BadConditionsImpl.getInstance().getBadConditions(),
											  getTimeout(),
											  retVal
											);

         	// Still negative after handling, so the exception gathered by the handler is logged
         	// and thrown instead of returning an error code.
         	if(retVal < 0)
			{
				tempAEFMessage.setMessage("Send Retrieve Sequence Error");
            	log.error(tempAEFMessage, errorHandler.getAllExceptions());

	            throw errorHandler.getAllExceptions();	
            }
		}

		if(perfTrace.isEnabled(1))
		{ perfTrace.reportTimer(1, sessionID, "retrieveTransaction", "<<<Retrieve key sequence processed by application.");}

		if (log.isTraceEnabled())
		  {
		    tempAEFMessage.setMessage("-Exit SARetrieveTransactionActionImpl.sendRetriveSequence().");
			log.trace(tempAEFMessage);
		  }

		return retVal;
    }
    
	/**
		Looks up the substate expected after the transaction is retrieved.
	*/
	private void initializeSubStates()
	{
		if (log.isTraceEnabled())
		  {
		    tempAEFMessage.setMessage("+Enter SARetrieveTransactionActionImpl.initializeSubStates().");
			log.trace(tempAEFMessage);
		  }
		
		// CHANGE_OR_BAL_DUE is the substate that sendRetriveSequence waits for.
		changeBalanceSubState   = Substate.getSubstate("CHANGE_OR_BAL_DUE");

		if (log.isTraceEnabled())
		  {
		    tempAEFMessage.setMessage("-Exit SARetrieveTransactionActionImpl.initializeSubStates().");
			log.trace(tempAEFMessage);
		  }

	}

	/**
		Looks up the main state the application must be in to retrieve a transaction.
	*/	
	private void initializeStates()
	{
		if (log.isTraceEnabled())
		  {
		    tempAEFMessage.setMessage("+Enter SARetrieveTransactionActionImpl.initializeStates().");
			log.trace(tempAEFMessage);
		  }
		
		// MAIN is the only state in which performAction lets a retrieve go ahead.
		mainState			= State.getState("MAIN");

		if (log.isTraceEnabled())
		  {
		    tempAEFMessage.setMessage("-Exit SARetrieveTransactionActionImpl.initializeStates().");
			log.trace(tempAEFMessage);
		  }

	}

	/**
	 * mainState and changeBalanceSubState are filled by the initialize methods; terminal and
	 * transaction come from the request arguments and are checked as non-empty in the constructor.
	 */
	protected String mainState = null;
	protected String changeBalanceSubState = null;
	protected String terminal = null;
	protected String transaction = null;    
	private static Log log = LogFactory.getLog(com.ibm.retail.AEF.action.SARetrieveTransactionActionImpl.class);
}
