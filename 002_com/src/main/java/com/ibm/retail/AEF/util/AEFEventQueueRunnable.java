/*
 * Base for the work items AEFEventQueue runs. The queue stamps each item's enqueue time. run()
 * binds the item's session, when there is one, to the executing thread through SessionContext
 * before calling the subclass's runImpl. The terminal number is fetched from the session lazily
 * and cached.
 */
package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.session.SessionContext;

import java.rmi.RemoteException;

public abstract class AEFEventQueueRunnable implements Runnable {
	static String copyright() {
		return "\n\n(C) Copyright Example Corp. 2003. All Rights Reserved.\n\n";
	}
	protected AEFSession session;
	protected long timeAdded;
	protected String terminalNumber;
	public AEFEventQueueRunnable(AEFSession session) {
		this.session = session;
	}
	// Do NOT override this, override runImpl instead
	public void run() {
		if (this.session != null) {
			// Add to the map -> thread context
			SessionContext.setSessionContext(Thread.currentThread(),this.session);
		}
		runImpl();
	}
	// override this
	abstract public void runImpl();
	public AEFSession getSession() {
		return this.session;
	}
	/**
	 * Refreshes the cached terminal number along with the session; if the remote call fails, the
	 * old number is kept.
	 */
	public void setSession(AEFSession session) {
		this.session = session;
		try {
			this.terminalNumber = session.getTerminalNumber();
		}
		catch( java.rmi.RemoteException re ) {
			// ignored
		}
	}
	
	public void setTimeAdded(long t) {
		this.timeAdded = t;
	}
	public long getTimeAdded() {
		return this.timeAdded;
	}
	public String getTerminalNumber() {
		// A RemoteException leaves the value null, so the next call tries again.
		if( terminalNumber == null ) {
			try {
				terminalNumber = session.getTerminalNumber();
			}
			catch( java.rmi.RemoteException re ) {
				// ignored
			}
		}
		return this.terminalNumber;
	}
	public String toString() {
		return "AEFEventQueueRunnable session=" + this.getTerminalNumber();
	}
}
