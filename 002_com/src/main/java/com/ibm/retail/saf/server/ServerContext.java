/*
 * A StateContext that also stores and returns an AEFSession and provides session and transaction
 * status listeners.
 */
package com.ibm.retail.saf.server;

import com.ibm.retail.AEF.event.TransactionStatusListener;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.session.SessionStatusListener;

public interface ServerContext 
extends StateContext {
	
	public void setSession(AEFSession session);
	
	public AEFSession getSession();
	
	public SessionStatusListener getSessionStatusListener();

	public TransactionStatusListener getTransactionStatusListener();
}
