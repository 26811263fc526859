/*
 * Keeps the non-virtual session table with the same 1 to 999 range checks and slot rules as the
 * simulator server, but without a status window, and reports that the environment is not virtual.
 * Sessions are still built as TerminalSessionImpl and stored by terminal number.
 */
package com.ibm.tss.OS4690;

import com.ibm.tss.TerminalSession;
import com.ibm.tss.TerminalSessionServer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * TerminalSessionServerRealImpl is a real interface.
 * 
 */
public class TerminalSessionServerRealImpl implements TerminalSessionServer {

	private static Log log = LogFactory.getLog(TerminalSessionServerRealImpl.class);

	private TerminalSessionImpl[] terminalSession = new TerminalSessionImpl[1000];
	private static TerminalSessionServerRealImpl instance;

	/**
	 * Created on the first call and returned on every later call.
	 */
	public static TerminalSessionServerRealImpl getTerminalSessionServer() {
		if (instance == null)
			instance = new TerminalSessionServerRealImpl();
		return instance;
	}
	public TerminalSession createTerminalSession(int number, String appName) {
		if (number < 1 || number > 999)
			throw new IllegalStateException("TSS simulator: Bad terminal number");
		if (terminalSession[number] != null)
			throw new IllegalStateException("TSS simulator: Terminal session in use");
		try {
			terminalSession[number] = new TerminalSessionImpl(number, appName);
			return terminalSession[number];
		} catch (Throwable e) {
			log.error("createTerminalSession", e);
			throw new IllegalStateException("TSS simulator: Failed to create session");
		}
	}

	public void stopTerminalSession(int number) {
		if (number < 1 || number > 999)
			throw new IllegalStateException("TSS simulator: Bad terminal number");
		if (terminalSession[number] == null)
			throw new IllegalStateException("TSS simulator: Terminal session not found");
		// Shutdown runs before the slot is cleared, so the number can be reused by a later
		// createTerminalSession.
		terminalSession[number].shutdown();
		terminalSession[number] = null;
	}

	public boolean isVirtualSessionEnvironment() {
		return false;
	}
}
