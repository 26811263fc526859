/*
 * Voids the point-of-sale transaction in progress by sending key sequences that drive the POS
 * application from its current state to item entry with the SELECT_PROCEDURE substate, or to the
 * ID state. performAction first checks its preconditions and resolves the state and substate
 * names. It then makes up to two passes over a fixed chain of state checks, and each state it
 * finds triggers one helper. Each helper sends a named key sequence and, in most cases, waits on a
 * ConditionLock for an expected state. The helpers share the inherited args map and overwrite the
 * keySequenceAction and lock fields on every call. initializeStates and initializeSubStates must
 * run before any helper, because the wait conditions read those fields.
 */
package com.ibm.retail.AEF.action;

import com.ibm.retail.AEF.automation.AbstractPropertyCondition;
import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.AndCondition;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.DetectorAccess;
import com.ibm.retail.AEF.automation.ObjectDetector;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
import com.ibm.retail.AEF.automation.PropertyNotEqualsCondition;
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

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Relies on members it does not declare, taken from SAActionImpl: args, automationProvider,
 * tempAEFMessage, sessionID, getTimeout, getCurrentState, getCurrentSubstate and
 * waitForStateChange. The state names used in every comparison are resolved at the start of each
 * performAction.
 */
public class SAVoidTransactionActionImpl extends SAActionImpl {

    /**
     * Rebuilt by every helper that sends keys, through a SimpleKeySequenceAction request whose
     * SEQUENCE_ID sits in args. After a call it holds the action that helper last built, and the
     * next helper replaces it.
     */
    protected AEFAction keySequenceAction=null;
    /**
     * Replaced with a fresh ConditionLock by each waiting helper and by handleError. When a wait
     * returns a negative value, this same lock is handed to AEFErrorHandler.handleError together
     * with the same action and conditions.
     */
    protected ConditionLock lock                    = null;
    /**
     * Application state names, null until initializeStates fills them during each performAction.
     * Every check compares them with getCurrentState() using equalsIgnoreCase, which returns false
     * for a null argument, so a name that does not resolve never matches.
     */
    protected String idState                        = null;
    protected String clearState                     = null;
    protected String passwordState                  = null;
    protected String soPasswordState                = null;
    protected String securedState                   = null;
    protected String overrideState                  = null;
    protected String acctNoState                    = null;
    protected String acctOvrState                   = null;
    protected String enterClearState                = null;
    protected String mainState                      = null;
    protected String enterDataState                 = null;
    protected String standaloneState                = null;
    protected String enterState                     = null;
    protected String eftAccountState                = null;
    protected String eftBlinqState                  = null;
    protected String tenderCashingExchangeState     = null;
    protected String cashierLoanPickupTenderCountState = null;
    protected String tenderListState                = null;
    protected String terminalTransferMonitorState   = null;
    protected String priceVerifyState               = null;
    protected String eftVoid1State                  = null;
    protected String eftVoid2State                  = null;
    protected String micrTransactionState           = null;
    protected String micrAccountState               = null;
    protected String micrSequenceState              = null;
    protected String autoSignState                  = null;
    

    /**
     * Substate that marks the void as complete; initializeSubStates fills it from
     * SELECT_PROCEDURE. Both sendVoidSequence variants and the end-state check in performAction
     * compare against it.
     */
    protected String mainSubState                   = null;

    static String copyright()
    {
        return "\n\n(C) Copyright IBM Corp. 2004. All Rights Reserved.\n\n";
    }

    /**
     * Shared timer reporter. Each helper reports a level 1 timer before sending its keys and
     * another afterwards, all under the voidTransaction label, and only when level 1 is enabled.
     */
    private	static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance ();

    /**
     * Class-wide logger. Trace messages are built only when trace is enabled, so the entry and
     * exit messages cost nothing otherwise.
     */
    private static Log log = LogFactory.getLog(SAVoidTransactionActionImpl.class);

/**
 * Passes the request straight to SAActionImpl. No state names are resolved here; that happens at
 * the start of each performAction.
 */
public SAVoidTransactionActionImpl(ActionRequest request) throws AEFException {
		super(request);
		if(log.isTraceEnabled())
		{
			tempAEFMessage.setMessage("+Enter and -Exit SAVoidTransactionActionImpl.SAVoidTransactionActionImpl().");
			log.trace(tempAEFMessage);
		}
	}

	/**
	* Description: This method does the following:
	* 1) Checks to see if it is OK to do a void Transaction. If not, an exception is thrown.
	*    A transaction whose info has no transaction ID yet is simply discarded.
	* 2) Drives the POS to state MAIN substate SELECT_PROCEDURE, by checking the state,substate and sending appropriate key sequences.
	* 3) Sends the void transaction key sequences.
	*/
	public Object performAction() throws AEFException {
	
	if (log.isTraceEnabled())
			{
				tempAEFMessage.setMessage("+Enter SAVoidTransactionActionImpl.performAction().");
				log.trace(tempAEFMessage);				
			}
		    // The base class's performAction runs before the discard check and every state check,
		    // so anything it throws ends this action before any key is sent.
		    super.performAction();
			// Everything up to the final state check runs inside this try. Its only catch turns a
			// RemoteException into an AEFException; every AEFException passes through unchanged.
			try {
				
		boolean salesTranInProgress = false;				
		boolean nonSalesTranInProgress = false;	
		Transaction trans = null;
		ObjectDetector detector = null;
				
        // Transaction info not initialized: drop the transaction
        trans = automationProvider.getTransaction();		
		// A transaction whose info holds no ID is dropped without touching the POS. It is marked
		// inactive, the session's transaction detector is reset, the provider's transaction is set
		// to null, and null is returned. This runs before the in-progress check, so such a
		// transaction never reaches that error. A null transaction skips this block and goes on to
		// the checks.
		if (trans != null && trans.getTransactionInfo().getTransactionID() == null) {
        	trans.setIsActive(false);
        	// The session must implement DetectorAccess for this cast to succeed.
        	detector = ((DetectorAccess)SessionContext.getSession()).getTransactionDetector();
			detector.reset();
			automationProvider.setTransaction(null);
			return null;
		}

				// Check for transaction in progress
				salesTranInProgress =
					getBooleanProviderProperty("WORKSTATION_STATUS", "SALES_TRANSACTION_IN_PROGRESS");

		// Read separately from the sales flag, so that a non-sales transaction in progress also
		// lets the void go ahead.
		nonSalesTranInProgress =
			getBooleanProviderProperty("WORKSTATION_STATUS", "NONSALES_TRANSACTION_IN_PROGRESS");

		// The action is refused with PROCEDURE_NOT_ALLOWED only when neither kind of transaction
		// is in progress. Nothing has been sent to the POS at this point.
		if (!salesTranInProgress && !nonSalesTranInProgress) {
					String tempString = "SAVoidTransactionActionImpl.performAction(): Cannot void a transaction because no transaction is in progress.";	

					AEFException tempException = new AEFException(AEFConst.PROCEDURE_NOT_ALLOWED, -2237, tempString); 
					
					tempAEFMessage.setMessage(tempString);
					log.error(tempAEFMessage, tempException);
					throw tempException; 				    
				}
				// Initialize the states
				initializeStates();
				initializeSubStates();

				// At most two passes. The checks inside run in a fixed order and each one re-reads
				// the current state, so one pass can chain steps. For example, in TENDER_LIST the
				// start transaction sequence waits for ITEMENTRY, and the ITEMENTRY check further
				// down the same pass then sends the void sequence. A pass ends early on
				// ITEMENTRY/SELECT_PROCEDURE or on ID.
				for (int i = 0; i < 2; i++) {
					if (log.isTraceEnabled())
					{
						tempAEFMessage.setMessage("Start of Loop " + i + ".  State = " + getCurrentState() + " Substate = " + getCurrentSubstate() + ".");
						log.trace(tempAEFMessage);
					}
					// Sign-on, password, standalone and auto sign-on states are refused at the top
					// of every pass. A step in pass 0 that lands in one of them therefore fails at
					// the start of pass 1 instead of being worked through.
					if ((getCurrentState().equalsIgnoreCase(idState))
						|| (getCurrentState().equalsIgnoreCase(passwordState))
						|| (
							getCurrentState().equalsIgnoreCase(
								soPasswordState))
									|| (
							getCurrentState().equalsIgnoreCase(standaloneState))
						|| (
                            getCurrentState().equalsIgnoreCase(autoSignState))) {

						String tempString = "SAVoidTransactionActionImpl.performAction(): POS application not in proper state to void a transaction.\n  Application is in state " + getCurrentState() + ".";
						AEFException tempException = new AEFException(AEFConst.APPLICATION_NOT_IN_PROPER_STATE, 0, tempString);
						
						tempAEFMessage.setMessage (tempString) ;

						log.error (tempAEFMessage,tempException) ;
						throw tempException;
					}
					// Halt processing on unexpected state.
					if (
						(getCurrentState().equalsIgnoreCase(acctNoState))
							|| (
							getCurrentState().equalsIgnoreCase(eftAccountState))
							||
								   (getCurrentState().equalsIgnoreCase(eftBlinqState))
							|| (getCurrentState().equalsIgnoreCase(eftVoid1State))
							|| (getCurrentState().equalsIgnoreCase(eftVoid2State))
							|| (getCurrentState().equalsIgnoreCase(micrTransactionState))
							|| (getCurrentState().equalsIgnoreCase(micrAccountState))
							|| (getCurrentState().equalsIgnoreCase(micrSequenceState))) {

							// The account, EFT and MICR states stop the action at once; no key
							// sequence is tried for them.
							String tempString = "SAVoidTransactionActionImpl.performAction(): POS application is in an unexpected state.\n  Application is in state " + getCurrentState() + ".";
							AEFException tempException = new AEFException(AEFConst.APPLICATION_NOT_IN_PROPER_STATE, 0, tempString);

							tempAEFMessage.setMessage (tempString) ;
							log.error (tempAEFMessage,tempException) ;
							throw tempException;
					}
					// From the secured state, a clear is sent without waiting, then the special
					// sign-on-to-override keys are sent with a wait on the POS state.
					if (
						getCurrentState().equalsIgnoreCase(securedState)) {
											    if (log.isTraceEnabled())
												{
													tempAEFMessage.setMessage("Loop " + i + ".  State = " + getCurrentState() + " Substate = " + getCurrentSubstate() + ".");
													log.trace(tempAEFMessage);
												}
						try {
							// With wait false the clear keys are only sent; no state is awaited,
							// and the override sequence follows immediately.
							sendClearSequence(false);
							sendSpecsoToOverrideSequence(true);
							// If the POS is still secured after both sequences, the void cannot
							// proceed. This exception's code is not a timeout, so the catch below
							// rethrows it.
							if ((getCurrentState().equalsIgnoreCase(securedState))) {
								String tempString = "SAVoidTransactionActionImpl.performAction(): POS application not in proper state to void a transaction.\n  Application is in state " + getCurrentState() + ".";
								AEFException tempException = new AEFException(AEFConst.APPLICATION_NOT_IN_PROPER_STATE, 0, tempString);
								
								tempAEFMessage.setMessage (tempString) ;
								log.error (tempAEFMessage,tempException) ;
								throw tempException;
					}
						} catch (AEFException e) {
							// A timeout (-106) is tolerated; anything else is rethrown
							if (e.getErrorCode() != AEFConst.OPERATION_TIMEOUT) {
								// Every step in the loop uses this pattern: a timeout is logged at
								// debug level and swallowed, so the pass goes on to the next
								// check, while any other AEFException is logged and rethrown.
								tempAEFMessage.setMessage ("AEF Exception thrown in SAVoidTransactionActionImpl.performAction().");
								log.error (tempAEFMessage, e) ;
								
								throw e;
							}
							else {
								if (log.isDebugEnabled())
								{
									tempAEFMessage.setMessage("SAVoidTransactionActionImp.performAction timeout after sendSpecsoToOverrideSequence().");
									log.debug(tempAEFMessage);
								}
							}
						}
					} // end state == securedState
					// From the override state, the provider performs a manager override, but only
					// when the automatic.manager.override property allows it.
					if (
											getCurrentState().equalsIgnoreCase(overrideState)) {
											if (log.isTraceEnabled())
																			{
																				tempAEFMessage.setMessage("Loop " + i + ".  State = " + getCurrentState() + " Substate = " + getCurrentSubstate() + ".");
																				log.trace(tempAEFMessage);
																			}
						try {
							String autoMgrOverride =
								automationProvider.getProperty(
										"com\\ibm\\retail\\AEF\\automation\\automatic.manager.override");

							// Only the string true, in any letter case, allows the automatic
							// override; any other value raises MANAGER_OVERRIDE_REQUIRED.
							if (autoMgrOverride.equalsIgnoreCase("true")) {
								automationProvider.managerOverride();
							} else {
								AEFException ex = new AEFException(
									AEFConst.MANAGER_OVERRIDE_REQUIRED,
									0,
									"SAVoidTransactionActionImpl.performAction(): A manager override is required for this operation but automatic override is not allowed.");
								// Thrown inside the try so that the catch below handles it. Its
								// code is not a timeout, so it is logged and rethrown, and the
								// action ends.
								throw ex;
							}
						} catch (AEFException e) {
							if (e.getErrorCode() != AEFConst.OPERATION_TIMEOUT) {
								tempAEFMessage.setMessage ("AEF Exception thrown in SAVoidTransactionActionImpl.performAction().");
								log.error (tempAEFMessage, e) ;

								throw e;
							}
							else {
								if (log.isDebugEnabled())
								{
									tempAEFMessage.setMessage("SAVoidTransactionActionImp.performAction timeout after managerOverride().");
									log.debug(tempAEFMessage);
									
								}
							}
						}
					} // end state == overrideState
					// Tender cashing/exchange, cashier loan/pickup/tender count and price verify
					// are left by a clear sent without waiting. The void sequence follows, and it
					// waits for ITEMENTRY and SELECT_PROCEDURE together.
					if (
							getCurrentState().equalsIgnoreCase(tenderCashingExchangeState)
														|| getCurrentState().equalsIgnoreCase(cashierLoanPickupTenderCountState)
														|| getCurrentState().equalsIgnoreCase(priceVerifyState)) 
					{
											if (log.isTraceEnabled())
																			{
																				log.trace("* Loop " + i + ".  State = " + getCurrentState() + " Substate = " + getCurrentSubstate() + ".");
																			}
					try {
					sendClearSequence (false);
					sendVoidSequence (true);
					}
					catch (AEFException e) {
					if (e.getErrorCode() != AEFConst.OPERATION_TIMEOUT) {
					tempAEFMessage.setMessage ("AEF Exception thrown in SAVoidTransactionActionImpl.performAction().");
					log.error (tempAEFMessage, e) ;
					throw e ;
					}
					else {
							if (log.isDebugEnabled())
							{
								tempAEFMessage.setMessage("SAVoidTransactionActionImp.performAction timeout after sendVoidSequence().");
								log.debug(tempAEFMessage);
							}
						}
					}

		   } // end state == CashierLoan, Tender Cashing, Price Verify
			// In the ENTER state nothing is sent; the code only waits for the POS to leave it. On
			// a timeout the pass continues with the state still ENTER, and the later checks do not
			// match it.
			if (getCurrentState().equalsIgnoreCase(enterState)) {
									if (log.isTraceEnabled())
									{
										tempAEFMessage.setMessage("Loop " + i + ".  State = " + getCurrentState() + " Substate = " + getCurrentSubstate() + ".");
										log.trace(tempAEFMessage);
									}
					try {
										waitForStateChange(enterState);

					}
					catch (AEFException e) {
										if (e.getErrorCode() != AEFConst.OPERATION_TIMEOUT) {
											tempAEFMessage.setMessage ("AEF Exception thrown in SAVoidTransactionActionImpl.performAction().");
											log.error (tempAEFMessage, e) ;
										throw e ;
										}
										else {
											if (log.isDebugEnabled())
																					{
																						tempAEFMessage.setMessage("SAVoidTransactionActionImp.performAction timeout after waitForStateChange().");
																						log.debug(tempAEFMessage);
									}
																			}
									}
			}
				// The clear state is handled through handleError, which sends clear-error and
				// accepts ITEMENTRY, ID or OVERRIDE. The OVERRIDE check sits earlier in the chain,
				// so OVERRIDE reached here is handled on the next pass.
				if (
					getCurrentState().equalsIgnoreCase(clearState)) {
													if (log.isTraceEnabled())
																					{
																						tempAEFMessage.setMessage("Loop " + i + ".  State = " + getCurrentState() + " Substate = " + getCurrentSubstate() + ".");
																						log.trace(tempAEFMessage);
																					}
					try {
						handleError();
					}
					catch (AEFException e) {
					if (e.getErrorCode() != AEFConst.OPERATION_TIMEOUT) 
						{
										tempAEFMessage.setMessage ("AEF Exception thrown in SAVoidTransactionActionImpl.performAction().");
										log.error (tempAEFMessage, e) ;
									throw e ;
								}
								else {
										if (log.isDebugEnabled())
																					{
																						tempAEFMessage.setMessage("SAVoidTransactionActionImp.performAction timeout after handleError().");
																						log.debug(tempAEFMessage);
																					}
																			}
									}
			}
			// Account override, enter-clear and enter-data are left by the clear sequence with
			// waiting. That wait is satisfied by any POS state other than CLEAR.
			if ((getCurrentState().equalsIgnoreCase(acctOvrState))
			|| (getCurrentState().equalsIgnoreCase(enterClearState))
			|| (getCurrentState().equalsIgnoreCase(enterDataState))) {
								if (log.isTraceEnabled())
								{
									tempAEFMessage.setMessage("Loop " + i + ".  State = " + getCurrentState() + " Substate = " + getCurrentSubstate() + ".");
									log.trace(tempAEFMessage);
								}
				try {
								sendClearSequence(true);
	}
	catch (AEFException e) 
	{
					  		 if (e.getErrorCode() != AEFConst.OPERATION_TIMEOUT) 
					  		 {
										tempAEFMessage.setMessage ("AEF Exception thrown in SAVoidTransactionActionImpl.performAction().");
										log.error (tempAEFMessage, e) ;
									throw e ;
								}
								else {
										if (log.isDebugEnabled())
	{
										tempAEFMessage.setMessage("SAVoidTransactionActionImp.performAction timeout after sendClearSequence().");
	log.debug(tempAEFMessage);
}
																			}
									}
			}
			// The terminal transfer monitor is left by the total sequence, which waits for
			// ITEMENTRY so that the check further down can void in the same pass.
			if (getCurrentState().equalsIgnoreCase(terminalTransferMonitorState)) {
																			if (log.isTraceEnabled())
																			{
																				tempAEFMessage.setMessage(" Loop " + i + ".  State = " + getCurrentState() + " Substate = " + getCurrentSubstate() + ".");
																				log.trace(tempAEFMessage);
																			}
				try {
								sendTotalSequence(true);

					}
					catch (AEFException e) {
					if (e.getErrorCode() != AEFConst.OPERATION_TIMEOUT) 
	{
											tempAEFMessage.setMessage ("AEF Exception thrown in SAVoidTransactionActionImpl.performAction().");
											log.error (tempAEFMessage, e) ;
									throw e ;
								}
								else {
												if (log.isDebugEnabled())
															{ 												
																tempAEFMessage.setMessage("SAVoidTransactionActionImp.performAction timeout after sendTotalSequence().");
																log.debug(tempAEFMessage);

																																	}
																			}
									}
			}
			// The tender list is left by the start transaction sequence, which waits for
			// ITEMENTRY; the ITEMENTRY check below then sends the void in the same pass.
			if (getCurrentState().equalsIgnoreCase(tenderListState)) {
										if (log.isTraceEnabled())
											{
												tempAEFMessage.setMessage("Loop " + i + ".  State = " + getCurrentState() + " Substate = " + getCurrentSubstate() + ".");
												log.trace(tempAEFMessage);
											}
				try {
										sendStartTransactionSequence(true);

				}
				catch (AEFException e) 
				{
										if (e.getErrorCode() != AEFConst.OPERATION_TIMEOUT) 
										{
												tempAEFMessage.setMessage ("AEF Exception thrown in SAVoidTransactionActionImpl.performAction().");
												log.error (tempAEFMessage, e) ;
											throw e ;
										}
										else {
											if (log.isDebugEnabled())
																							{
																							tempAEFMessage.setMessage("SAVoidTransactionActionImp.performAction timeout after sendStartTransactionSequence().");
																							log.debug(tempAEFMessage);
																							}
																					}
									}
			}
			if (getCurrentState().equalsIgnoreCase(mainState)) {
										if (log.isTraceEnabled())
																					{
																						tempAEFMessage.setMessage("** Loop " + i + ".  State = " + getCurrentState() + " Substate = " + getCurrentSubstate()	+ ".");
																						log.trace(tempAEFMessage);
																					}
					// The state test repeats the one above, so the substate decides. ITEMENTRY
					// with SELECT_PROCEDURE breaks out at once. ITEMENTRY with any other substate
					// sends the void keys and waits for SELECT_PROCEDURE, and the next pass or the
					// final check then sees the finished state.
					if (getCurrentState().equalsIgnoreCase(mainState) 
						&& getCurrentSubstate().equalsIgnoreCase(mainSubState)) {
						break;
					} else {
							try {
											// The no-argument variant waits on the substate alone
											// and uses the extended bad conditions, unlike
											// sendVoidSequence(true).
											sendVoidSequence();
							}
							catch (AEFException e) {
											if (e.getErrorCode() != AEFConst.OPERATION_TIMEOUT) {
												tempAEFMessage.setMessage ("AEF Exception thrown in SAVoidTransactionActionImpl.performAction().");
												log.error (tempAEFMessage, e) ;
											throw e ;
											}
										else {
											if (log.isDebugEnabled())
																	{
																	 tempAEFMessage.setMessage("SAVoidTransactionActionImp.performAction timeout after sendVoidSequence().");
																	 log.debug(tempAEFMessage);
	
														}
																			}
									}
				}
			}
					// ID reached during a pass is an accepted outcome and ends the loop. ID found
					// at the top of a pass is refused by the first check.
					if (getCurrentState().equalsIgnoreCase(idState)) {
						break;
				}
					if (log.isTraceEnabled())
					{
						tempAEFMessage.setMessage("End of Loop " + i + ".  State = " + getCurrentState() + " Substate = " + getCurrentSubstate() + ".");
						log.trace(tempAEFMessage);
					}
				}

				// Just a second chance if we hit the clear screen.
						if (getCurrentState().equalsIgnoreCase(clearState)) {
								// After the two passes, handleError gets one more try if the POS
								// sits in CLEAR, for example when the last step of the second pass
								// left the clear screen showing.
								try {
								handleError();
								} catch (AEFException e) 
								{
										if (e.getErrorCode() != AEFConst.OPERATION_TIMEOUT) 
									{
											tempAEFMessage.setMessage ("AEF Exception thrown in SAVoidTransactionActionImpl.performAction().");
											log.error (tempAEFMessage, e) ;
											throw e ;
									} 
										else 
											{
											if (log.isDebugEnabled())
											{
												tempAEFMessage.setMessage("SAVoidTransactionActionImp.performAction timeout after handleError().");
												log.debug(tempAEFMessage);
											}
									}
									}
						}

							// Acceptable end states are item entry or the signin screen
							if (!((getCurrentState().equalsIgnoreCase(mainState)) && (getCurrentSubstate().equalsIgnoreCase(mainSubState)) ||
							        getCurrentState().equalsIgnoreCase(idState))) {
							// Hit an unexpected state --- give up.
									String tempString = "SAVoidTransactionActionImpl.performAction(): The application is in state "
								+ getCurrentState() 
								+ " substate "
								+ getCurrentSubstate()
								+ " but should be in state "
								+ mainState
								+ " substate "
								+ mainSubState
								+ "or in state "
								+ idState
								+ ".";
								// Only ITEMENTRY with SELECT_PROCEDURE, or ID, counts as done; &&
								// binds tighter than ||, so the test reads (main and select) or
								// ID. Any other state, including one left after a tolerated
								// timeout, fails here with APPLICATION_NOT_IN_PROPER_STATE.
								AEFException tempException = new AEFException(AEFConst.APPLICATION_NOT_IN_PROPER_STATE, 0, tempString);
					
								tempAEFMessage.setMessage (tempString) ;
								log.error (tempAEFMessage,tempException) ;
								throw tempException;
							}
            }
             catch (RemoteException re)
			 {
             	// A RemoteException raised anywhere in the try is logged and rethrown as an
             	// AEFException with APPLICATION_NOT_IN_PROPER_STATE, carrying only the original
             	// message.
             	tempAEFMessage.setMessage ("There was a remote exception thrown in SAVoidTransactionActionImpl.performAction().");
                log.error (tempAEFMessage,re) ;
                throw new AEFException(AEFConst.APPLICATION_NOT_IN_PROPER_STATE, 0, "SAVoidTransactionActionImpl.performAction(): " + re.getMessage());
			 }			
			
		if (log.isTraceEnabled())	
		{
			tempAEFMessage.setMessage("-Exit SAVoidTransactionActionImpl.performAction().");
			log.trace(tempAEFMessage);
		}	
		// Success returns null; the outcome is signalled by not throwing.
		return null;
	}

	/**
	* Description: Sends the start transaction key sequence. If wait is true,
	* this method waits for the POS state to change to the item entry state.
	*/
	public int sendStartTransactionSequence(boolean wait) throws AEFException {
		
		if (log.isTraceEnabled())
			{
				tempAEFMessage.setMessage("+Enter SAVoidTransactionActionImpl.sendStartTransactionSequence().");
				log.trace(tempAEFMessage);				
			}
		
		// Starts at -1 and changes only on the wait path, so the no-wait path always returns -1.
		// performAction ignores this value.
		int retVal = -1;
		AEFErrorHandler errorHandler = null;

		// construct action
		
		 args.clear();
		 // args is shared by all helpers, so it is cleared first to drop the previous SEQUENCE_ID
		 // and any other entries before the new request is built.
		 args.put("SEQUENCE_ID", "startTransaction");
		 keySequenceAction = (AEFAction) AEFActionImpl.actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", args));


		
		// With wait, the keys are sent through the lock, which is given ITEMENTRY as the target
		// state, the shared bad conditions and the inherited timeout.
		if (wait) {
			// wait for state
		AbstractPropertyCondition[] conditions = {new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", mainState)};

			// createLock instance
			lock = new ConditionLock();
			if (perfTrace.isEnabled(1))
				perfTrace.reportTimer (1,sessionID,"voidTransaction",">>>Sending start transaction key sequence to application.");			
			// performActionAndWait
					retVal = lock.performActionAndWait("send-start-transaction-sequence", 
												   keySequenceAction, 
						                           conditions, 
						                           BadConditionsImpl.getInstance().getBadConditions(), 
						                           getTimeout());
		
					// A negative result from the lock goes, with the same lock, action, conditions
					// and timeout, to a new AEFErrorHandler. Only if that also returns a negative
					// value is the handler's collected exception logged and thrown.
					if (retVal < 0) {
						// handleError
						errorHandler = new AEFErrorHandler("Send Start Transaction Sequence Error");
						retVal = errorHandler.handleError(
							lock, 
									keySequenceAction, 
									conditions, 
									BadConditionsImpl.getInstance().getBadConditions(), 
						   getTimeout(), 
						   retVal);

						if (retVal < 0) {
						tempAEFMessage.setMessage ("Send Start Transaction Sequence Error");
						log.error (tempAEFMessage, errorHandler.getAllExceptions());
						throw errorHandler.getAllExceptions();
					}
				}

		} else {
			if (perfTrace.isEnabled(1))
				perfTrace.reportTimer (1,sessionID,"voidTransaction",">>>Sending start transaction key sequence to application.");	
					// Without wait the action runs directly and no state is checked afterwards.
					keySequenceAction.performAction();
				}	
					if (perfTrace.isEnabled(1))
					perfTrace.reportTimer (1,sessionID,"voidTransaction","<<<Start transaction key sequence processed by application.");	

		if (log.isTraceEnabled())	
			{
				tempAEFMessage.setMessage("-Exit SAVoidTransactionActionImpl.sendStartTransactionSequence().");
				log.trace(tempAEFMessage);	
			}
			
		return retVal;
	}
	/**
	* Description: Sends the total key sequence. If wait is true,
	* this method waits for the POS state to change to the item entry state.
	*/
	public int sendTotalSequence(boolean wait) throws AEFException {
		
		if (log.isTraceEnabled())
			{
				tempAEFMessage.setMessage("+Enter SAVoidTransactionActionImpl.sendTotalSequence().");
				log.trace(tempAEFMessage);				
			}
		
		int retVal = -1;
		AEFErrorHandler errorHandler = null;

		// construct action
		
		 args.clear();
		 // Same flow as sendStartTransactionSequence, with the total sequence and the same
		 // ITEMENTRY target.
		 args.put("SEQUENCE_ID", "total");
		 keySequenceAction = (AEFAction) AEFActionImpl.actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", args));

		if (wait) {
			// wait for state
			AbstractPropertyCondition[] conditions = {new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", mainState)};

			// createLock instance
			lock = new ConditionLock();
			if (perfTrace.isEnabled(1))
				perfTrace.reportTimer (1,sessionID,"voidTransaction",">>>Sending total key sequence to application.");			
			// performActionAndWait
					retVal = lock.performActionAndWait("send-total-sequence", 
												   keySequenceAction, 
						                           conditions, 
						                           BadConditionsImpl.getInstance().getBadConditions(), 
						                           getTimeout());
		
					// A negative lock result goes to AEFErrorHandler with the same inputs; a
					// result that is still negative throws the handler's collected exception.
					if (retVal < 0) {
						// handleError
						errorHandler = new AEFErrorHandler("Send Total Sequence Error");
						retVal = errorHandler.handleError(
							lock, 
									keySequenceAction, 
									conditions, 
									BadConditionsImpl.getInstance().getBadConditions(), 
						   getTimeout(), 
						   retVal);

						if (retVal < 0) {
						tempAEFMessage.setMessage ("Send Total Sequence Error");
						log.error (tempAEFMessage, errorHandler.getAllExceptions());
						throw errorHandler.getAllExceptions();
					}
				}

		} else {
			if (perfTrace.isEnabled(1))
				perfTrace.reportTimer (1,sessionID,"voidTransaction",">>>Sending total key sequence to application.");	
					keySequenceAction.performAction();
				}	
					if (perfTrace.isEnabled(1))
					perfTrace.reportTimer (1,sessionID,"voidTransaction","<<<Total key sequence processed by application.");	

		if (log.isTraceEnabled())	
			{
				tempAEFMessage.setMessage("-Exit SAVoidTransactionActionImpl.sendTotalSequence().");
				log.trace(tempAEFMessage);	
			}
			
		// Returns -1 when wait is false; otherwise a non-negative value, since every negative
		// value on the wait path throws.
		return retVal;
	}

	
	/**
	* Description: Sends keys for voiding a current transaction. If the input argument wait is true,
	* this method waits for the POS state (interpreted by AEF as a combination of the state and substate) 
	* to change to ITEMENTRY/SELECT_PROCEDURE.
	* 
	* @param    wait If true, then it waits for the expected POS state 
	* to be returned. Otherwise, it simply sends the key sequence.
	*/

	public int sendVoidSequence(boolean wait) throws AEFException {

	if (log.isTraceEnabled())
			{
				tempAEFMessage.setMessage("+Enter SAVoidTransactionActionImpl.sendVoidSequence().");
				log.trace(tempAEFMessage);						
			}
		
	 
		int retVal = -1;
		AEFErrorHandler errorHandler = null;
		Condition[] clearConditions;
		Condition[] conditions;

		// construct action
		 args.clear();
		 // Sends the same voidTransaction sequence as the no-argument variant; the two differ only
		 // in what they wait for and in which bad conditions they use.
		 args.put("SEQUENCE_ID", "voidTransaction");
		 keySequenceAction = (AEFAction) AEFActionImpl.actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", args));

		// Logged before anything is sent, so it shows the initial -1 and the state before the
		// void.
		if (log.isDebugEnabled())
		{
			tempAEFMessage.setMessage("SAVoidTransactionActionImp.sendVoidSequence: Return Value = " + retVal +
										    " State = " + getCurrentState() +
										    " Substate = " + getCurrentSubstate() + ".");
			log.debug(tempAEFMessage);										    
		}
		
		if (wait) {
			// both state and substate must match
			clearConditions = new Condition[] {
					new PropertyEqualsCondition("POS_DEVICE" , "POS_STATE",  mainState),
			   		new PropertyEqualsCondition("POS_DEVICE" , "subState",  mainSubState)};

			// Wrapping both conditions in an AndCondition makes the wait need ITEMENTRY and
			// SELECT_PROCEDURE at once, instead of passing them as two separate conditions.
			conditions = new Condition[] {new AndCondition(clearConditions)};
			
			// createLock instance
			lock = new ConditionLock();
			if (perfTrace.isEnabled(1))
				perfTrace.reportTimer (1,sessionID,"voidTransaction",">>>Sending void transaction key sequence to application.");
					
			
			// performActionAndWait
			retVal = lock.performActionAndWait("wait-for-state-main", 
				keySequenceAction, 
                                           conditions, 
						           BadConditionsImpl.getInstance().getBadConditions(), 
                                           getTimeout());

					// On a negative lock result, the error handler gets the same AndCondition.
					// Only a result that stays negative is logged and thrown.
					if (retVal < 0) {
						// handleError
						errorHandler = new AEFErrorHandler("Send Void Sequence Error");
							retVal = errorHandler.handleError(
								lock, 
								keySequenceAction, 
								conditions, 
								BadConditionsImpl.getInstance().getBadConditions(), 
						getTimeout(), 
						retVal);

						if (retVal < 0) {
							tempAEFMessage.setMessage ("Send Void Sequence Error");
							log.error (tempAEFMessage, errorHandler.getAllExceptions());
							throw errorHandler.getAllExceptions();
						}
					}
		} else {
			if (perfTrace.isEnabled(1))
				perfTrace.reportTimer (1,sessionID,"voidTransaction",">>>Sending void transaction key sequence to application.");			
			// With wait false the keys are sent and -1 is returned, whatever the POS does next.
			keySequenceAction.performAction();
		}
		if (perfTrace.isEnabled(1))
			perfTrace.reportTimer (1,sessionID,"voidTransaction","<<<Void transaction key sequence processed by application.");	
		
	if (log.isTraceEnabled())
			{
				tempAEFMessage.setMessage("-Exit SAVoidTransactionActionImpl.sendVoidSequence().");
				log.trace(tempAEFMessage);								
			}
			
		return retVal;

	}
	/**
	* Description: Sends keys for voiding a current transaction and waits for the
	* POS substate to change to SELECT_PROCEDURE.
	*/

	public int sendVoidSequence() throws AEFException {

		if (log.isTraceEnabled())
			{
				tempAEFMessage.setMessage("+Enter SAVoidTransactionActionImpl.sendVoidSequence().");
				log.trace(tempAEFMessage);						
			}

		
		int retVal = -1;
		AEFErrorHandler errorHandler = null;

		// construct action
		 args.clear();
		 args.put("SEQUENCE_ID", "voidTransaction");
		 keySequenceAction = (AEFAction) AEFActionImpl.actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", args));
			// Only the substate is tested, so SELECT_PROCEDURE in any POS state satisfies the
			// wait. performAction calls this only from ITEMENTRY.
			AbstractPropertyCondition[] conditions =
				new AbstractPropertyCondition[] { new PropertyEqualsCondition("POS_DEVICE" , "subState",  mainSubState)};

			
			// createLock instance
			lock = new ConditionLock();
			// A fresh lock replaces the shared field, as in every waiting helper.
			if (perfTrace.isEnabled(1))
				perfTrace.reportTimer (1,sessionID,"voidTransaction",">>>Sending void transaction key sequence to application.");
				
			// performActionAndWait
			retVal = lock.performActionAndWait("wait-for-void-transaction", 
											   keySequenceAction, 
                                               conditions, 
									           BadConditionsImpl.getInstance().getExtendedBadConditions(), 
                                               getTimeout());
			// Logged after the wait, showing the lock's return value and the state it left.
			if (log.isDebugEnabled())
			{
				tempAEFMessage.setMessage("SAVoidTransactionActionImp.sendVoidSequence: Return Value = " + retVal +
										    " State = " + getCurrentState() +
										    " Substate = " + getCurrentSubstate() + ".");
				log.debug(tempAEFMessage);
			}
			
			// On failure the handler receives the same extended bad conditions as the wait did, so
			// both steps judge the POS against one set.
			if (retVal < 0) {
				// handleError
				errorHandler = new AEFErrorHandler("Send Void Sequence Error");
							retVal = errorHandler.handleError(
								lock, 
								keySequenceAction, 
								conditions, 
									BadConditionsImpl.getInstance().getExtendedBadConditions(), 
						getTimeout(), 
						retVal);

				if (retVal < 0) {
							tempAEFMessage.setMessage ("Send Void Sequence Error");
							log.error (tempAEFMessage, errorHandler.getAllExceptions());
					throw errorHandler.getAllExceptions();
				}
			}
		if (perfTrace.isEnabled(1))
			perfTrace.reportTimer (1,sessionID,"voidTransaction","<<<Void transaction key sequence processed by application.");	
		
	if (log.isTraceEnabled())
			{
				tempAEFMessage.setMessage("-Exit SAVoidTransactionActionImpl.sendVoidSequence().");
				log.trace(tempAEFMessage);								
			}
			
		return retVal;

	}

	/**
	 * Sends the clear-error key sequence. If "wait" is TRUE, this method waits
	 * for the POS state to leave the clear state.
	 * 
	 * @param wait Indicates whether method should wait for expected result
	 */
	public int sendClearSequence(boolean wait) throws AEFException {
		
		if (log.isTraceEnabled())
			{
				tempAEFMessage.setMessage("+Enter SAVoidTransactionActionImpl.sendClearSequence().");
				log.trace(tempAEFMessage);				
			}
		
		int retVal = -1;
		AEFErrorHandler errorHandler = null;

		// construct action
		 args.clear();
		 // Uses the same clear-error sequence as handleError, but here the wait is optional.
		 args.put("SEQUENCE_ID", "clear-error");
		 keySequenceAction = (AEFAction) AEFActionImpl.actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", args));


		// With wait, the target is a PropertyNotEqualsCondition on CLEAR: any POS state except
		// CLEAR is accepted, so this helper does not require a particular next state.
		if (wait) {
			// wait for state
			AbstractPropertyCondition[] conditions = {new PropertyNotEqualsCondition("POS_DEVICE", "POS_STATE", clearState)};


			// createLock instance
			lock = new ConditionLock();
			if (perfTrace.isEnabled(1))
				perfTrace.reportTimer (1,sessionID,"voidTransaction",">>>Sending clear key sequence to application.");			
			// performActionAndWait
					retVal = lock.performActionAndWait("wait-for-state-main", 
												   keySequenceAction, 
						                           conditions, 
						                           BadConditionsImpl.getInstance().getBadConditions(), 
						                           getTimeout());
		
					// A negative lock result is passed to the error handler with the same
					// not-CLEAR condition. A result that stays negative throws.
					if (retVal < 0) {
						// handleError
						errorHandler = new AEFErrorHandler("Send Clear Sequence Error");
						retVal = errorHandler.handleError(
							lock, 
									keySequenceAction, 
									conditions, 
									BadConditionsImpl.getInstance().getBadConditions(), 
						   getTimeout(), 
						   retVal);

						if (retVal < 0) {
						tempAEFMessage.setMessage ("Send Void Sequence Error");
						log.error (tempAEFMessage, errorHandler.getAllExceptions());
						throw errorHandler.getAllExceptions();
					}
				}

		} else {
			if (perfTrace.isEnabled(1))
				perfTrace.reportTimer (1,sessionID,"voidTransaction",">>>Sending clear key sequence to application.");	
					// This unwaited path is the one used from the secured state and from tender
					// cashing, loan and price verify, where a later sequence in the same step does
					// the waiting.
					keySequenceAction.performAction();
				}	
					if (perfTrace.isEnabled(1))
					perfTrace.reportTimer (1,sessionID,"voidTransaction","<<<Clear key sequence processed by application.");	

		if (log.isTraceEnabled())	
			{
				tempAEFMessage.setMessage("-Exit SAVoidTransactionActionImpl.sendClearSequence().");
				log.trace(tempAEFMessage);	
			}
			
		return retVal;
	}
	/**
	 * Sends keystrokes for "special" SO to Override
	 * 
	 * @param wait Indicates whether method should wait for expected result
	 */
	public int sendSpecsoToOverrideSequence(boolean wait) throws AEFException {
		if (log.isTraceEnabled())
			{
				tempAEFMessage.setMessage("+Enter SAVoidTransactionActionImpl.sendSpecsoToOverrideSequence().");
				log.trace(tempAEFMessage);
				
			}
		int retVal = -1;
		AEFErrorHandler errorHandler = null;

		// construct action
		 args.clear();
		 // Sends the specialSignonToOverride sequence. performAction calls it only with wait true,
		 // right after an unwaited clear from the secured state.
		 args.put("SEQUENCE_ID", "specialSignonToOverride");
		 keySequenceAction = (AEFAction) AEFActionImpl.actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", args));


		// The wait target is POS_STATE equal to the CLEAR state, so a CLEAR reached here is picked
		// up by the CLEAR check later in the same pass.
		if (wait) {
			// wait for state
			AbstractPropertyCondition[] conditions = {new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", clearState)};

			// createLock instance
			lock = new ConditionLock();
			if (perfTrace.isEnabled(1))
				perfTrace.reportTimer (1,sessionID,"voidTransaction",">>>Sending signon key sequence to application.");
				
			// performActionAndWait
			retVal = lock.performActionAndWait("wait-for-state-OVERRIDE", 
				keySequenceAction, 
				conditions,
                                           BadConditionsImpl.getInstance().getBadConditions(), 
                                           getTimeout());

			// A negative lock result goes to a new error handler with the same CLEAR condition; a
			// result that is still negative throws.
			if (retVal < 0) {
				// handleError
				errorHandler = new AEFErrorHandler("Send Special to Override Sequence Error");
				retVal = errorHandler.handleError(
					lock,
                                                keySequenceAction, 
                                                conditions, 
                                                BadConditionsImpl.getInstance().getBadConditions(), 
                                                getTimeout(),
					retVal);

				if (retVal < 0) {
					tempAEFMessage.setMessage ("Send Special to Override Sequence Error");
					log.error (tempAEFMessage, errorHandler.getAllExceptions());
					throw errorHandler.getAllExceptions();
				}
			}
		} else {
			if (perfTrace.isEnabled(1))
				perfTrace.reportTimer (1,sessionID,"voidTransaction",">>>Sending signon key sequence to application.");
				
			// With wait false the keys are only sent and -1 is returned.
			keySequenceAction.performAction();
		}
		if (perfTrace.isEnabled(1))
			perfTrace.reportTimer (1,sessionID,"voidTransaction",">>>Signon key sequence processed by application.");		

		if (log.isTraceEnabled())
			{
				tempAEFMessage.setMessage("-Exit SAVoidTransactionActionImpl.sendSpecsoToOverrideSequence().");
				log.trace(tempAEFMessage);	
			}
		return retVal;
	}
/**
 * Resolves SELECT_PROCEDURE into mainSubState. performAction calls it right after
 * initializeStates, before any helper builds a substate condition.
 */
private void initializeSubStates() {
		if (log.isTraceEnabled())
			{
				tempAEFMessage.setMessage("+Enter SAVoidTransactionActionImpl.initializeSubStates().");
				log.trace(tempAEFMessage);						
			}

		mainSubState = Substate.getSubstate("SELECT_PROCEDURE");
		
		if (log.isTraceEnabled())
			{
		tempAEFMessage.setMessage("-Exit SAVoidTransactionActionImpl.initializeSubStates().");
				log.trace(tempAEFMessage);								
			}		

	}

/**
 * Resolves each logical state name through State.getState into its field, overwriting values from
 * an earlier call. performAction calls it once per run, before the loop.
 */
private void initializeStates() {
    if (log.isTraceEnabled())
	{
    	tempAEFMessage.setMessage("+Enter SAVoidTransactionActionImpl.initializeStates().");
	    log.trace(tempAEFMessage);
	}
	clearState = State.getState("CLEAR");
	idState = State.getState("ID");
	passwordState = State.getState("PASSWORD");
	soPasswordState = State.getState("SO_PASSWORD");
	securedState = State.getState("SECURED");
	overrideState = State.getState("OVERRIDE");
	acctNoState = State.getState("ACCT_NUMBER");
	acctOvrState = State.getState("ACCT_OVERRIDE");
	enterClearState = State.getState("ENTER_CLEAR");
	mainState = State.getState("ITEMENTRY");
	enterDataState = State.getState("ENTER_DATA");
	standaloneState = State.getState("STANDALONE");
	enterState = State.getState("ENTER");
			eftAccountState = State.getState("EFT_ACCOUNT");
			eftBlinqState = State.getState("EFT_BLINQ");
			
			tenderCashingExchangeState = State.getState("TENDER_CASHING_EXCHANGE");
			cashierLoanPickupTenderCountState = State.getState("CASHIER_LOAN_PICKUP_TENDER_COUNT");
			tenderListState = State.getState("TENDER_LIST");
			terminalTransferMonitorState = State.getState("TERMINAL_TRANSFER_MONITOR");
			priceVerifyState = State.getState("PRICE_VERIFY_CHANGE");
			
			eftVoid1State = State.getState("EFTVOID1"); 
			eftVoid2State = State.getState("EFTVOID2");
			
			micrTransactionState = State.getState("MICRTRAN");
			micrAccountState = State.getState("MICRACCT");
			micrSequenceState = State.getState("MICRSEQN");
			
			autoSignState = State.getState("AUTOSIGN");

			if (log.isTraceEnabled())
				{
					tempAEFMessage.setMessage("-Exit SAVoidTransactionActionImpl.initializeStates().");
					log.trace(tempAEFMessage);						
				}

}

    /**
     * Sends the clear-error key sequence through the error handler and waits for
     * the item entry, ID or override state.
     */

public int handleError() throws AEFException {
	if (log.isTraceEnabled())
	{
		tempAEFMessage.setMessage("+Enter SAVoidTransactionActionImpl.handleError().");
		log.trace(tempAEFMessage);
	}
	// Nothing is sent before the error handler runs. retVal starts at -1 and goes straight to
	// AEFErrorHandler.handleError, which receives the clear-error action; keySequenceAction is
	// never performed directly in this method.
	int retVal = -1;
	AEFErrorHandler errorHandler = null;
	 args.clear();
	 args.put("SEQUENCE_ID", "clear-error");
	 keySequenceAction = (AEFAction) AEFActionImpl.actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", args));		
		// Lists three target states, ITEMENTRY, ID and OVERRIDE, as a plain array rather than
		// inside an AndCondition.
		AbstractPropertyCondition[] conditions = 
			new AbstractPropertyCondition[] {
				new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", mainState),
			new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", idState),
			new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", overrideState)};

	// A fresh lock is stored in the shared field, as in the send helpers.
	lock = new ConditionLock();
		errorHandler = new AEFErrorHandler("There was an error in SAForcedLogoffActionImpl.sendClearSequence()");
	retVal = errorHandler.handleError(
				lock, 
								keySequenceAction, 
								conditions, 
								BadConditionsImpl.getInstance().getBadConditions(), 
				getTimeout(), 
				retVal);

	// A negative handler result throws the handler's collected exception. performAction tolerates
	// it only when its code is OPERATION_TIMEOUT.
	if (retVal < 0) 
	{
				tempAEFMessage.setMessage ("There was an error in SAForcedLogoffActionImpl.sendClearSequence()");
				log.error (tempAEFMessage, errorHandler.getAllExceptions());
		throw errorHandler.getAllExceptions();
	}
	if (log.isTraceEnabled())
	{
		tempAEFMessage.setMessage("-Exit SAVoidTransactionActionImpl.handleError().");
		log.trace(tempAEFMessage);
	}
	// Always non-negative here, since any negative value throws above.
	return retVal;
}
}
