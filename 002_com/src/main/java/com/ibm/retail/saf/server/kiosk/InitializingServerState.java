package com.ibm.retail.saf.server.kiosk;

import com.ibm.retail.AEF.server.AEFBase;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.session.SessionParameters;
import com.ibm.retail.saf.provider.ApplicationException;
import com.ibm.retail.saf.provider.POSException;
import com.ibm.retail.saf.provider.ProviderRequest;
import com.ibm.retail.saf.provider.RequestException;
import com.ibm.retail.saf.server.ServerContext;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Server state before the session is ready on this server
 */
public class InitializingServerState extends KioskServerState{

	private static Log log = LogFactory.getLog(InitializingServerState.class);

	/**
	 * Constructor for the initializing state
	 * @param serverContext
	 */
	public InitializingServerState(ServerContext serverContext){
		super(serverContext);
		// 1 is the id reported while the server waits for its session; a new KioskPOSServerImpl
		// starts in this state.
		stateId = 1;
	}

	/**
	 * Called to perform initialization on the server
	 */
	public void initialize(ProviderRequest request)
	 throws POSException, RemoteException{
		
		ServerContext myContext = (ServerContext) context;
		String terminalNumber = null;
		try {
			// Set before validation so the finally clears it on every exit, including a null
			// terminal number.
			myContext.setRequestInProgress("initalize");
			terminalNumber = request.getTerminalNumber();
			if(terminalNumber == null){
				//Invalid request
				throw new RequestException("Terminal number is NULL.  Specify a valid terminal number.");
			}
			//Session parameters with no timeout
			SessionParameters parms = new SessionParameters();
			parms.setTimeout(-1);
            AEFSession session = AEFBase.getInstance().getSessionServer().getSession(terminalNumber, parms);

            if (session == null) {
            	throw new ApplicationException("POS terminal is unavailable");
            }

            // A reserved session is refused before reference() is called, so a rejected request
            // leaves the reference count unchanged.
            if (session.isReserved()){
            	//Session is already reserved.
            	throw new ApplicationException("POS terminal session is already reserved");
            } 
            
			//Increase the reference count on the session
			session.reference();
			//Keep the session in the context
			myContext.setSession(session);
			//Register with the session to be notified when the session is ready.
			session.addSessionStatusListener(myContext.getSessionStatusListener());
			
			//If already ready, then no sessionReady will be fired.  So 
			//handle this condition
			if(session.isReady()){
				//This is not atomic operation to check isReady and add status listener.  
				// But there is no way to check under sync to ensure it was't already 
				// transitioned to ready state.
				if(log.isDebugEnabled()){
					log.debug("** +Start session ready **");
				}
				// The listener is removed before switching to ready, so a later ready event does
				// not reach this server through it.
				session.removeSessionStatusListener(myContext.getSessionStatusListener());
				sessionReady();
				if(log.isDebugEnabled()){
					log.debug("** -End session ready **");
				}
			}
		} catch (AEFException ae) {
			//Invalid session id (terminal number)
			if(ae.getErrorCode() == -1296){
				// Error code -1296 is reported to the caller as a bad terminal number. Every other
				// AEF code becomes ApplicationException carrying that code.
				throw new RequestException("Terminal number reuested ("
					+ terminalNumber + ") is invalid.  Specify a valid terminal number.");
			} else {
				//Pass any other AEF exception as resource unavailable to factory
				throw new ApplicationException("POS terminal is unavailable.  AEFException="
					+ ae.getErrorCode());
			}
		} finally { 
			// Runs on every exit, so a failed initialize leaves no request marked in progress.
			myContext.resetRequestInProgress();
		}
	}

	/**
	 * Session is once again ready
	 * @throws POSException, RemoteException 
	 */
	public void sessionReady()
	 throws POSException, RemoteException{
		
		//Mark terminal as ready
		context.setState(new ReadyServerState((ServerContext) context));
	}

}
