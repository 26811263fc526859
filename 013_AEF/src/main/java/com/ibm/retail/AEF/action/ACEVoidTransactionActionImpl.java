/*
 * Voids the POS application's current transaction by reading workstation status, dropping any
 * partial transaction that has no transaction ID, and then sending clear key sequences until the
 * application reaches an entry substate. From there it sends the void key sequence and checks the
 * resulting state. performAction drives the flow and calls sendVoidSequence, which builds a
 * SimpleKeySequenceAction and waits on a ConditionLock for the success conditions. Instance fields
 * carry data between the methods: performAction sets thePartialTransactionFlag, which
 * sendVoidSequence reads. handleError reads the state fields, so initializeStates has to run
 * before it.
 */
package com.ibm.retail.AEF.action;

import com.ibm.retail.AEF.automation.AbstractPropertyCondition;
import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.AndCondition;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.DetectorAccess;
import com.ibm.retail.AEF.automation.ObjectDetector;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.automation.Substate;
import com.ibm.retail.AEF.automation.Transaction;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.AEF.util.AEFErrorHandler;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.AEF.util.BadConditionsImpl;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public	class	ACEVoidTransactionActionImpl	extends	ACEActionImpl
{
	static String copyright() { return("\n\n(C) Copyright IBM Corp. 2004. All Rights Reserved.\n\n"); }
	
	/**
	 * Logging Object.
	 */
  private static Log log=LogFactory.getLog(ACEVoidTransactionActionImpl.class);
  private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();

	/**
	 * ACEVoidTransactionActionImpl: Class constructor.
	 *
	 * @param pActionRequest ActionRequest object to associate with this action.
	 * @exception AEFException.
	 */
	public	ACEVoidTransactionActionImpl( ActionRequest pActionRequest ) throws AEFException
	{
	 	super( pActionRequest );
	}

	/**
	 * PerformAction.
	 *
	 * @exception AEFException.
	 */

	public Object performAction () throws AEFException
	{
		super.performAction();

    if ( log.isDebugEnabled() )
      log.debug( "ACEVoidTransactionActionImpl.performAction()" );

		//Let's check to see if we need to do special signon behavior.
		checkForSpecialSignon();
    
		boolean salesTranInProgress = false;
		boolean nonSalesTranInProgress = false;
		Transaction trans = null;
		ObjectDetector detector = null;

    try
    {
       if ( log.isDebugEnabled() )
          log.debug( "ACEVoidTransactionActionImpl.performAction Started." );

       // Both status flags come from the provider's WORKSTATION_STATUS; a RemoteException while
       // reading them is caught at the end of the outer try.
       salesTranInProgress =  getBooleanProviderProperty( "WORKSTATION_STATUS", "SALES_TRANSACTION_IN_PROGRESS" );
       nonSalesTranInProgress =  getBooleanProviderProperty( "WORKSTATION_STATUS", "NONSALES_TRANSACTION_IN_PROGRESS" );
       trans = automationProvider.getTransaction();

       // The action is refused only when all three signals agree that nothing is open; either flag
       // alone, or a non-null transaction, is enough to go on.
       if ( ( !salesTranInProgress ) && ( !nonSalesTranInProgress ) && ( trans == null ) )
       {
          throw ( new AEFException( AEFConst.PROCEDURE_NOT_ALLOWED, -2237, "ACEVoidTransactionActionImpl.performAction(): Cannot void a transaction because no transaction is in progress." ) );
       }

       //if there is a transaction, but there is no TransactionID - it must be a partial transaction.
       if ( (trans != null) && (trans.getTransactionInfo().getTransactionID() == null ) )
       {
          if ( log.isDebugEnabled() )
             log.debug("ACEVoidTransactionActionImpl clear partial transaction.");

          // sendVoidSequence reads this flag to also accept the INVALID_KEY_SEQUENCE substate as
          // completion.
          thePartialTransactionFlag = true;
          //remove the partial transaction.
          trans.setIsActive( false );

          // The transaction detector is reset and the provider's transaction is cleared, so the
          // partial transaction is no longer tracked once it has been marked inactive.
          detector = ( (DetectorAccess) SessionContext.getSession()).getTransactionDetector();
          detector.reset();
          automationProvider.setTransaction ( null );
       }

      //To void a transaction we look at the state and send the appropriate
      //sequence of actions.
		  initializeStates();

		  // The state and substate fields set here are read by the check after the void and by
		  // handleError.
		  initializeSubStates();

		  // The field is static, so this list is built by the first call and then shared by every
		  // instance.
		  if ( theValidSubstates == null )
		  {
		  	theValidSubstates = new Vector();
			theValidSubstates.addElement( Substate.getSubstate( "EXPECTING_ITEM" ));
			theValidSubstates.addElement( Substate.getSubstate( "EXPECTING_TENDER" ));
			theValidSubstates.addElement( Substate.getSubstate( "EXPECTING_COUPON" ));
			theValidSubstates.addElement( Substate.getSubstate( "ENTER_ITEM" ));
		  }
		  
		  String currentSubstate = getCurrentSubstate();
		  // At most four clear sequences are sent, and the loop stops once the substate is in the
		  // list. For example, if the first clear reaches EXPECTING_ITEM, only one clear is sent.
		  // If the substate is still outside the list after four clears, no void is sent and the
		  // state check below decides the outcome.
		  for ( int i = 0; ( i < 4) && ( !theValidSubstates.contains( currentSubstate ) ); i++)
		  {
			sendClearSequence( true, false );
		  	currentSubstate = getCurrentSubstate();
		  }

		  //only void when we have reached one of the valid substates
		  //EXPECTING_ITEM, ENTER_ITEM, EXPECTING_TENDER, EXPECTING_COUPON
		  if (theValidSubstates.contains( currentSubstate ))
		  {			
				try
				{
			  		sendVoidSequence();
				} catch ( AEFException e )
				{
					// A timeout is only logged, because the following state check decides success;
					// any other error is rethrown.
					if ( e.getErrorCode () == AEFConst.OPERATION_TIMEOUT )
					{
						if ( log.isDebugEnabled() )
							log.debug( "ACEVoidTransactionActionImp.performAction timeout after sendVoidSequence()." );
					}
					else
					{
						throw e;
					}
				}
		  }

		  // The check passes in state ITEMENTRY with substate SELECT_PROCEDURE, or in state ID
		  // with any substate; every other combination throws.
		  if ( ( ( !getCurrentState().equalsIgnoreCase ( theMainState ) ) || ( !getCurrentSubstate().equalsIgnoreCase ( theMainSubState ) ) ) && ( !getCurrentState().equalsIgnoreCase( theIdState ) ) )
		  {
			throw new AEFException( AEFConst.APPLICATION_NOT_IN_PROPER_STATE, 0,
								"ACEVoidTransactionActionImpl.performAction(): The application is in state "+getCurrentState()+" substate "+getCurrentSubstate()+" but should be in state "+theMainState+" substate "+theMainSubState+" or in state "+theIdState+"." );
          }
	}
	catch ( RemoteException  re )
	{
		// Remote failures are reported to the caller as the application being in the wrong state.
		throw new AEFException( AEFConst.APPLICATION_NOT_IN_PROPER_STATE, 0, "ACEVoidTransactionActionImpl.performAction(): " + re.getMessage() );
	}

    if ( log.isDebugEnabled() )
      log.debug( "ACEVoidTransactionActionImp.performAction Ended." );

	return null;
	}


/**
 * With wait true, this returns the lock's result after error handling. With wait false, it only
 * fires the key sequence and returns -1.
 */
public int sendVoidSequence( boolean wait) throws AEFException
{
	int retVal = -1;
	AEFErrorHandler errorHandler = null;

   // args is a shared map, so it is cleared first to keep earlier keys out of this request.
   args.clear();
   args.put("SEQUENCE_ID", "voidTransaction");

	theKeySequenceAction = ( AEFAction ) AEFActionImpl.actionFactory.makeAction( new ActionRequest( "SimpleKeySequenceAction", args ) );

	  if ( wait )
	  {
		// Success requires POS_STATE MAIN and substate SELECT_PROCEDURE at the same time, so both
		// are wrapped in one AndCondition.
		Condition[] andConds1 = { new PropertyEqualsCondition( "POS_DEVICE",
							"POS_STATE",
							State.getState ( "MAIN" ) ),
						  new PropertyEqualsCondition( "POS_DEVICE",
							"subState",
							Substate.getSubstate( "SELECT_PROCEDURE" ) )
						};

			Condition[] conditions = { new AndCondition ( andConds1 )};

			Condition[] conditionsP = null;
			Condition[] goodConditions = null;
			// After a partial transaction has been cleared, the INVALID_KEY_SEQUENCE substate is
			// added as a second success condition.
			if ( thePartialTransactionFlag )
			{
				conditionsP = new Condition[1];
				Condition newCond = new PropertyEqualsCondition( "POS_DEVICE", "subState", Substate.getSubstate( "INVALID_KEY_SEQUENCE") );
				conditionsP[0] = newCond;
			}

			if ( conditionsP != null )
			{
				// With one AND condition and one partial condition the array has two slots; the
				// loop leaves i at 1, so conditionsP[0] goes into the last slot.
				goodConditions = new Condition[ conditions.length + conditionsP.length ];
				int i = 0;
				for ( i = 0; i < conditions.length; i++ )
				{
					goodConditions[i] = conditions[i];
				}
				goodConditions[i] = conditionsP[0];
			}
			else
			{
				goodConditions = new Condition[ conditions.length ];

				for ( int i = 0; i < conditions.length; i++ )
				{
					goodConditions[i] = conditions[i];
				}
			}

			theLock = new ConditionLock();

			if(perfTrace.isEnabled(1))
              {
	            perfTrace.reportTimer(1, sessionID, "voidTransaction", ">>>Sending void transaction key sequence to application.");
              }

			// A negative result is treated as failure and passed on to AEFErrorHandler.
			retVal = theLock.performActionAndWait ( "wait-for-state-main", theKeySequenceAction, goodConditions, BadConditionsImpl.getInstance().getBadConditions(), getTimeout() );

			if ( log.isDebugEnabled() )
				log.debug ( "ACEVoidTransactionActionImp.sendVoidSequence: Return Value = "+retVal+" State = "+getCurrentState()+" Substate = "+getCurrentSubstate()+"." );

		if ( retVal < 0 )
		{
			errorHandler = new AEFErrorHandler ( "Send Void Sequence Error" );

			// The handler is given only the MAIN/SELECT_PROCEDURE conditions. If it also returns a
			// negative value, the exceptions it has collected are thrown.
			retVal = errorHandler.handleError ( theLock, theKeySequenceAction, conditions, BadConditionsImpl.getInstance().getBadConditions(), getTimeout(), retVal );

			if ( retVal < 0 )
			{
					throw errorHandler.getAllExceptions();
			}
		}
		else
		{
			String currentSubstate = getCurrentSubstate();
			// When the wait ended on INVALID_KEY_SEQUENCE, a clear sequence is sent to dismiss it.
			if ( currentSubstate == Substate.getSubstate( "INVALID_KEY_SEQUENCE" ) )
			{
				sendClearSequence( true, false );
	
			}
		}
	  }
	  else
	  {
			if(perfTrace.isEnabled(1))
              {
	             perfTrace.reportTimer(1, sessionID, "voidTransaction", ">>>Sending void transaction key sequence to application.");
              }
		// In this branch nothing waits for the application, so the closing perf trace entry is
		// written right after the send.
		theKeySequenceAction.performAction();
	  }

			if(perfTrace.isEnabled(1))
              {
 				perfTrace.reportTimer(1, sessionID, "voidTransaction", "<<<Void transaction key sequence processed by application.");
              }
	  
	  return retVal;
}

public int sendVoidSequence() throws AEFException
{
	// The no-argument form always waits for the success conditions.
	return sendVoidSequence( true );

}

	private void initializeSubStates ()
	{
		//Now, let's set some substates that we might be looking at.
		theMainSubState = Substate.getSubstate ( "SELECT_PROCEDURE" );
	}

	private void initializeStates ()
	{
		//Set some states that we will be looking at.
		theIdState = State.getState ( "ID" );
		theOverrideState = State.getState ( "OVERRIDE" );
		theMainState = State.getState ( "ITEMENTRY" );
		theTenderCashingExchangeState = State.getState ( "TENDER_CASHING_EXCHANGE" );
		theCashierLoanPickupTenderCountState = State.getState ( "CASHIER_LOAN_PICKUP_TENDER_COUNT" );
		theTenderListState = State.getState ( "TENDER_LIST" );
		theTerminalTransferMonitorState = State.getState ( "TERMINAL_TRANSFER_MONITOR" );
		thePriceVerifyState = State.getState ( "PRICE_VERIFY_CHANGE" );
	}

    /**
     * Sends the clear-error key sequence through AEFErrorHandler and accepts the ITEMENTRY, ID or
     * OVERRIDE state. The conditions read theMainState, theIdState and theOverrideState, so
     * initializeStates must have run first.
     */
    public int handleError() throws AEFException
    {
        int retVal      =  -1;

        AEFErrorHandler errorHandler = null;
        args.clear();
        args.put( "SEQUENCE_ID", "clear-error" );

        theKeySequenceAction = ( AEFAction ) AEFActionImpl.actionFactory.makeAction( new ActionRequest( "SimpleKeySequenceAction", args ) );

        AbstractPropertyCondition[] conditions = { new PropertyEqualsCondition( "POS_DEVICE", "POS_STATE", theMainState ),
                                                   new PropertyEqualsCondition( "POS_DEVICE", "POS_STATE", theIdState ),
                                                   new PropertyEqualsCondition( "POS_DEVICE", "POS_STATE", theOverrideState )
                                                 };

        theLock = new ConditionLock();

        errorHandler = new AEFErrorHandler( "There was an error in SAForcedLogoffActionImpl.sendClearSequence()" );

        // The initial -1 is passed in as the failing result that the handler starts from.
        retVal = errorHandler.handleError( theLock, theKeySequenceAction, conditions, BadConditionsImpl.getInstance().getBadConditions(), getTimeout(), retVal );

      // If the handler cannot reach any of the three states, the exceptions it has collected are
      // thrown.
      if( retVal < 0 )
          throw errorHandler.getAllExceptions();

      return retVal;
    }


	/**
	 * A new key-sequence action replaces this one on every send or clear-error call.
	 */
	protected AEFAction theKeySequenceAction = null;
	/**
	 * A new lock is created for each wait, so no waiting state carries over between sends.
	 */
	protected ConditionLock theLock = null;
	/**
	 * This flag is set in performAction and is not reset in this class.
	 */
	protected boolean thePartialTransactionFlag = false;
	protected String theMainSubState = null;
	protected String theIdState = null;
	protected String theOverrideState = null;
	protected String theAcctOvrState = null;
	protected String theMainState = null;
	protected String theTenderCashingExchangeState = null;
	protected String theCashierLoanPickupTenderCountState = null;
	protected String theTenderListState = null;
	protected String theTerminalTransferMonitorState = null;
	protected String thePriceVerifyState = null;
	protected static Vector theValidSubstates;

}
