package com.ibm.retail.css;

import com.ibm.tss.TerminalSessionServer;

/**
 * Object for getting the terminal session
 */
public class TerminalSessionServerLocator {
	/**
	 * Creates the session server of a platform (see com.ibm.retail.css.platform.Locator).
	 */
	public interface Locator {
		public TerminalSessionServer createTerminalSessionServer();
	}

	/**
	 * Static, so every locator instance hands out the same server.
	 */
	private static TerminalSessionServer server;
	/**
	 * Synchronized so that concurrent first calls create only one server; the lock is per instance
	 * while the field is static.
	 */
	public synchronized TerminalSessionServer getTerminalSessionServer() {
		if (server == null){
			server = new com.ibm.retail.css.platform.Locator().createTerminalSessionServer();
		}
		return server;
	}
}
