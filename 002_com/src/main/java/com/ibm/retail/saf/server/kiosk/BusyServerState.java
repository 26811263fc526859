package com.ibm.retail.saf.server.kiosk;

import com.ibm.retail.AEF.automation.Item;
import com.ibm.retail.AEF.automation.ItemInfo;
import com.ibm.retail.AEF.automation.POSAutomationProvider;
import com.ibm.retail.AEF.automation.SalesTransaction;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.saf.provider.ApplicationException;
import com.ibm.retail.saf.provider.DefaultPriceInfo;
import com.ibm.retail.saf.provider.DefaultPriceResult;
import com.ibm.retail.saf.provider.ItemIdentifier;
import com.ibm.retail.saf.provider.POSException;
import com.ibm.retail.saf.provider.PriceRequest;
import com.ibm.retail.saf.provider.PriceResult;
import com.ibm.retail.saf.provider.ProviderStateException;
import com.ibm.retail.saf.provider.RecoveryException;
import com.ibm.retail.saf.provider.RequestException;
import com.ibm.retail.saf.provider.TransactionInProgressException;
import com.ibm.retail.saf.provider.TransactionRequest;
import com.ibm.retail.saf.provider.TransactionResult;
import com.ibm.retail.saf.server.ServerContext;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Server busy state requests are transaction requests and price request
 */
public class BusyServerState extends KioskServerState{

	/**
	 * Shared by all instances; the per-item and failure paths below log through it only when debug
	 * is enabled.
	 */
	private static Log log  = LogFactory.getLog(BusyServerState.class); 

	/**
	 * Constructor
	 */
	public BusyServerState(ServerContext serverContext){
		super(serverContext);
		// Each state sets its own id in its constructor; 3 is the id reported for the busy state.
		stateId = 3;
	}
	
	/**
	 * Gets prices for all requested items.  A transaction is started on the POS,
	 * each item is added to read its price and description, and the transaction
	 * is voided afterwards.  The server returns to the ready state when done.
	 * 
	 * @param priceRequest
	 * @return PriceResult
	 * @throws TransactionInProgressException 
	 * @throws POSException 
	 */
	public PriceResult  getBaseItemPrices  (PriceRequest priceRequest)
	  throws RecoveryException,TransactionInProgressException, RemoteException, POSException{
		
		if(log.isDebugEnabled()){
			log.debug("+Enter getBaseItemPrices");
		}
		ServerContext myContext = (ServerContext) context;
		// Marks the running request so status queries report it; every exit path below clears it
		// again.
		myContext.setRequestInProgress("getBaseItemPrices");
		  
        POSAutomationProvider automation = myContext.getSession().getPOSAutomationProvider();

        DefaultPriceResult result = new DefaultPriceResult();

		if (priceRequest != null) {
			try {
				//An empty item list returns an empty result
				if (!priceRequest.getItemList().isEmpty()) {
					SalesTransaction aefTransaction = null;
					Item aefItem = null;
					// The automation provider is initialized before the transaction is started.
					automation.initialize(2);
					aefTransaction = automation.startTransaction();
					ItemInfo info;
					ItemIdentifier item = null;

					//Process each item
					Iterator iter = priceRequest.getItemList().iterator();
					while (iter.hasNext()) {
						try { 
							item = (ItemIdentifier) iter.next();
							if(log.isDebugEnabled()){
								log.debug("Add item=" + item.toString());
							}
							ArrayList aefList = aefTransaction.addItem(item.getItemCode());
							// Only the first entry of the list returned by addItem is read for
							// price and description.
							aefItem = (Item) aefList.get(0);

							// A null first entry records neither a price nor an exception for that
							// item.
							if (aefItem != null) {
								//Get the price and description back and return it
								info = (ItemInfo) aefItem.getInfo();
								String price = info.getUnitPrice();
								String desc = info.getDescription();
								result.addPrice(item, new DefaultPriceInfo(item,desc,price));

							}

						} catch (ClassCastException ce){
							//Something is wrong with the data that comes back.  
							// Should only be an ItemIdentifier
							result.addPrice(item, null);
							// A failed item gets a null price plus its exception, so the caller
							// can tell which entries failed while the rest are still priced.
							result.addException(item, ce);
							
						} catch (AEFException ae) {
							//An exception occurred getting data for an item.  
							// Log it, but continue processing the rest of the items
							if(log.isDebugEnabled()){
								log.debug("AEFException", ae);
							}
							// A per-item AEF failure does not stop the loop; the remaining items
							// are still added.
							result.addPrice(item, null);
							result.addException(item, ae);
						}

					}

					//Void the transaction
					aefTransaction.voidTransaction();
				}

			} catch (AEFException e) {
				if(log.isDebugEnabled()){
					log.debug("AEFException", e);
				}
				// An AEF failure outside the per-item catch, such as initialize, startTransaction
				// or voidTransaction, fails the whole request, and the partial result is not
				// returned.
				throw new ApplicationException("POS terminal session is not in a ready state");
			} finally { 
				// Runs on success and failure, so the server always leaves busy for ready when the
				// request ends, including an empty item list.
				transactionEnded();
				myContext.resetRequestInProgress();
			}

		} else {
			// This path has no try/finally, so it returns to ready and clears the request itself
			// before throwing.
			transactionEnded();
			myContext.resetRequestInProgress();
			throw new RequestException("Null price request");
		}
		
		if(log.isDebugEnabled()){
			log.debug("-Exit getBaseItemPrices");
		}
		return result;
	}
	
	/**
	 * Transaction has ended
	 */	
	public void transactionEnded()
	 throws POSException, RemoteException{
		
		ServerContext myContext = (ServerContext) context;
		if(log.isDebugEnabled()){
			log.debug("transaction ended -- transition server to ready state");
		}
		// Replaces this state in the context; the busy state object is not used again afterwards.
		myContext.setState(new ReadyServerState(myContext));
		
	}
	
	public TransactionResult getTransactionPrices(TransactionRequest transactionRequest)
	  throws TransactionInProgressException, RecoveryException,RemoteException,POSException{
		// Transaction pricing is rejected while busy; the message names the state and the refused
		// input.
		throw new ProviderStateException("State = " + getState().toString() + " Input = getTransactionPrices");
	}
	
	public com.ibm.retail.saf.provider.SalesTransaction makeSalesTransaction()
	 throws TransactionInProgressException, RecoveryException,RemoteException,POSException{
		// A new sales transaction while busy is refused as a transaction in progress rather than
		// as a state error.
		throw new TransactionInProgressException("State = " + getState().toString() + " Input = makeSalesTransaction");
	}

	/**
	 * Release is called on this server
	 * 1. Void the current transaction
	 * 2. Forcelogoff current user
	 * 3. Release session
	 * 4. Return the server to the initializing state
	 */
	public void release()
	 throws POSException, RemoteException{
		
		if(log.isDebugEnabled()){
			log.debug("+Enter release");
		}
		log.warn("Releasing Server, but server is in busy state.");
		//Set the current input request
		ServerContext myContext = (ServerContext) context;
		myContext.setRequestInProgress("release");
		//Clean up current session
		AEFSession session = myContext.getSession();
		try {
			//Release the session
			POSAutomationProvider automation = session.getPOSAutomationProvider();
			// Steps run in this order. If any AEF step fails, the session stays in the context,
			// the state stays busy, and the AEF error code is passed on in a POSException.
			automation.voidCurrentTransaction();
			automation.forceLogoff();
			session.release();
			myContext.setSession(null);
			//TODO: How to reflect client about the exception in de-registering from server manager
			//For now assuming the steps were successful .. so reinitialize the server to 'new' state
			context.setState(new InitializingServerState(myContext));
		} catch (AEFException e) {
			log.error("AEFException occurred releasing session from server.", e);
			throw new POSException("Error occurred releasing session.  AEF error code=" + e.getErrorCode());
		} finally {
			// Cleared whether the release succeeded or failed.
			myContext.resetRequestInProgress();
		}
	}

}
