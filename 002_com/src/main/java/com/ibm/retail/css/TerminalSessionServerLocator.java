package com.ibm.retail.css;

import com.ibm.tss.OS4690.TerminalSessionServerImpl;
import com.ibm.tss.TerminalSessionServer;

/**
 * Object for getting the terminal session
 */
public class TerminalSessionServerLocator {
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
			server = new TerminalSessionServerImpl();
		}
		return server;
	}
}
