package com.ibm.retail.saf.server.kiosk;

import com.ibm.retail.AEF.client.SessionStatusListenerProxy;
import com.ibm.retail.AEF.event.TransactionStatusEvent;
import com.ibm.retail.AEF.event.TransactionStatusListener;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.session.SessionStatusEvent;
import com.ibm.retail.AEF.session.SessionStatusListener;
import com.ibm.retail.saf.provider.POSException;
import com.ibm.retail.saf.provider.POSStatus;
import com.ibm.retail.saf.provider.PriceRequest;
import com.ibm.retail.saf.provider.PriceResult;
import com.ibm.retail.saf.provider.ProviderRequest;
import com.ibm.retail.saf.provider.RecoveryException;
import com.ibm.retail.saf.provider.RequestException;
import com.ibm.retail.saf.provider.SalesTransaction;
import com.ibm.retail.saf.provider.TransactionInProgressException;
import com.ibm.retail.saf.provider.TransactionRequest;
import com.ibm.retail.saf.provider.TransactionResult;
import com.ibm.retail.saf.provider.kiosk.KioskPOSProvider;
import com.ibm.retail.saf.server.ServerContext;
import com.ibm.retail.saf.server.State;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Serves the remote provider calls, acts as the context the states use, and receives the AEF
 * session and transaction events. Every call is forwarded to the current state, which replaces
 * itself through setState.
 */
public class KioskPOSServerImpl extends UnicastRemoteObject implements
		KioskPOSProvider, SessionStatusListener, ServerContext,
		TransactionStatusListener {

	/** Logger */
	private static Log log = LogFactory.getLog(KioskPOSServerImpl.class);

	/** Pos terminal/session associated with this POS server */
	protected AEFSession session = null;

	/** State that this pos server is in at present */
	protected KioskServerState state = null;

	/** Current input request from the client. */
	protected String requestInProgress = null;
	
	/** Session Status Listener Proxy */
	protected SessionStatusListenerProxy sessionStatusProxy = null;

	public KioskPOSServerImpl(ProviderRequest request) throws POSException, RemoteException {

		// A null terminal number is refused before any state exists. Otherwise a failure in
		// initialize propagates out of the constructor, so no server is returned.
		String terminalNumber = request.getTerminalNumber();
		if (terminalNumber != null) {
			state = new InitializingServerState(this);
			// initialize can switch to ready before it returns when the session is already ready.
			// After construction the state is therefore initializing or ready.
			state.initialize(request);
		} else {
			throw new RequestException("Terminal number is required");
		}
	}

	/**
	 * Reset requestInProgress to null. Called by the states when the
	 * request completes.
	 */
	public void resetRequestInProgress() {

		requestInProgress = null;
	}

	/**
	 * Set the current request that is being requested on the server
	 */
	public void setRequestInProgress(String requestName) {

		requestInProgress = requestName;
	}

	/**
	 * Retrieve the current status of the POS server. Returns the state id of
	 * the server and the current request being executed on the server.
	 */
	public POSStatus getPOSStatus() throws POSException, RemoteException {

		// The request name is null when no request is running.
		return new POSStatus(state.getStateId(), requestInProgress);
	}

	/**
	 * Called when the server is no longer in use. Session on current POS
	 * terminal will be released.
	 * @throws POSException, RemoteException 
	 */
	public void release() throws POSException, RemoteException {

		// The outcome depends on the current state. In busy state it voids, logs off and releases
		// the session, then returns to initializing.
		state.release();
	}

	/**
	 * Gets prices for all requested items.
	 * 
	 * @throws IllegalStateException,
	 *             TransactionInProgressException
	 */
	public PriceResult getBaseItemPrices(PriceRequest priceRequest)
			throws IllegalStateException, TransactionInProgressException, RemoteException, POSException {

		return state.getBaseItemPrices(priceRequest);
	}

	/**
	 * Make a new transaction. Returns the new transaction
	 * @throws IllegalStateException
	 *             TransactionInProgressException
	 */
	public SalesTransaction makeSalesTransaction()
			throws TransactionInProgressException, IllegalStateException,
			POSException, RemoteException {

		return state.makeSalesTransaction();
	}

	/**
	 * Gets prices all requested transaction items.
	 * 
	 * @return TransactionResult
	 * @throws IllegalStateException
	 * @throws TransactionInProgressException
	 */
	public TransactionResult getTransactionPrices(
			TransactionRequest transactionRequest)
			throws TransactionInProgressException, IllegalStateException,
			POSException, RemoteException {

		return state.getTransactionPrices(transactionRequest);
	}

	/**
	 * isPOSActive Used to verify the connectivity between provider consumer and
	 * server
	 * @throws RemoteException, RecoveryException 
	 */
	public boolean isPOSActive() throws POSException, RecoveryException, RemoteException {

		return state.isPOSActive();
	}

	/**
	 * Session status change; ignored.
	 */
	public void sessionStatusChanged(SessionStatusEvent event) throws RemoteException {

	}

	/**
	 * POS terminal is now ready to process transactions. You are now able to
	 * send commands to this POS terminal.
	 * 
	 * @param event
	 * @throws RemoteException 
	 */
	public void sessionReady(SessionStatusEvent event) throws RemoteException {
		//Encountered exception in updating state.  Cannot throw it to the AEF session
		try {
			// POSException cannot be passed back to the AEF session, so it is only logged;
			// RemoteException still propagates.
			state.sessionReady();
		} catch (POSException e) {
			log.error("Exception occurred on sessionReady event", e);
		}
	}

	/**
	 * POS terminal is no longer in active transaction processing mode.
	 * @param event
	 * @throws RemoteException 
	 */
	public void sessionEnded(SessionStatusEvent event) throws RemoteException {

		//Encountered exception in updating state.  Cannot throw it to the AEF session
		try {
			// Same handling as sessionReady: a POSException from the state is logged and not
			// passed to the session.
			state.sessionEnded();
		} catch (POSException e) {
			log.error("Exception occurred on sessionEnded event", e);
		}
	}

	/**
	 * Can be used by the state to update the current state of the server
	 */
	public void setState(State state) {

		// Only KioskServerState objects may be set; any other State causes a ClassCastException.
		this.state = (KioskServerState) state;
	}

	/**
	 * Accessor to the current state for this server context
	 */
	public State getState() {

		return state;
	}

	/**
	 * Accessor for the context session
	 */
	public void setSession(AEFSession session) {

		this.session = session;
	}

	/**
	 * Accessor for the context session
	 */
	public AEFSession getSession() {

		return session;
	}

	/**
	 * Accessor for the session status listener corresponding to this server
	 */
	public SessionStatusListener getSessionStatusListener() {
		
		// The proxy is created once and bound to the session held at that moment, so setSession
		// must come first, as InitializingServerState does. If creation fails, null is returned
		// and the next call tries again.
		if(sessionStatusProxy == null){
			try {
				sessionStatusProxy = new SessionStatusListenerProxy(session, this);
			} catch (Exception e) {
				log.error("Error creating session status proxy", e);
			}
		}
		return sessionStatusProxy;
	}

	/**
	 * Accessor for the transaction status listener corresponding to this server
	 */
	public TransactionStatusListener getTransactionStatusListener() {
		
		// The server itself receives transaction events; no proxy is involved.
		return this;
	}
	
	/**
	 * Called when a transaction status event occurs on the session's POS terminal.
	 * Transaction end and void events end the transaction in the current state;
	 * transaction start events start it.
	 * @param statusEvent
	 * @throws RemoteException 
	 */
	public void transactionStatusEventOccurred(TransactionStatusEvent statusEvent) throws RemoteException {
		String eventName = statusEvent.getEventType();

		// Event types are matched exactly, and any other type is ignored. A POSException from the
		// state is discarded here.
		if (eventName.equals("transactionEnd")
				|| eventName.equals("transactionVoid")) {
			//Encountered exception in updating state.  Cannot throw it to the AEF session
			try {
				state.transactionEnded();
			} catch (POSException e) {
			}
		} else if (eventName.equals("transactionStart")) {
			//Encountered exception in updating state.  Cannot throw it to the AEF session
			try {
				state.transactionStarted();
			} catch (POSException e) {
			}
		}
	}

}
