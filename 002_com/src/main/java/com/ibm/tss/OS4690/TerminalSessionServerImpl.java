/*
 * Runs the simulated session environment as a lazily created singleton owning a status window and
 * a table of sessions indexed by terminal number. Creating a session builds a TerminalSessionImpl,
 * which loads the application and device manager, then adds it to the window; stopping shuts it
 * down and frees the number. One Application Loader handler is started on first request and then
 * shared.
 */
package com.ibm.tss.OS4690;

import com.ibm.tss.ApplicationLoaderHandler;
import com.ibm.tss.TSSException;
import com.ibm.tss.TerminalSession;
import com.ibm.tss.TerminalSessionServer;
import com.ibm.tss.simulator.TSSWindow;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * TerminalSessionServerImpl is a simulator interface.
 * It is the class required for interfacing the simulator (TerminalSessionImpl)
 * to the rest of the running environment.
 * 
 */
public class TerminalSessionServerImpl implements TerminalSessionServer {

	private static Log log = LogFactory.getLog(TerminalSessionServerImpl.class);

	/**
	 * Size 1000 lets terminal numbers 1 to 999 index the array directly; slot 0 is never filled.
	 */
	private TerminalSessionImpl[] terminalSession = new TerminalSessionImpl[1000];
	private static TerminalSessionServerImpl instance;
	private static TSSWindow gui;
	private ApplicationLoaderHandler applicationLoaderHandler;

	/**
	 * The static window field is overwritten by each construction, so only the last instance's
	 * window is kept there.
	 */
	public TerminalSessionServerImpl() {
		gui = new TSSWindow("TSS Simulator");
		gui.setVisible(true);
	}

	public static TerminalSessionServerImpl getTerminalSessionServer() {
		if (instance == null)
			instance = new TerminalSessionServerImpl();
		return instance;
	}

	public TerminalSession createTerminalSession(int number, String appName) {
		if (number < 1 || number > 999)
			throw new IllegalStateException("TSS simulator: Bad terminal number");
		if (terminalSession[number] != null)
			throw new IllegalStateException("TSS simulator: Terminal session in use");
		try {
			// If the constructor throws, the assignment never happens and the slot stays free for
			// a retry; any Throwable is logged and rethrown as IllegalStateException without the
			// cause attached.
			terminalSession[number] = new TerminalSessionImpl(number, appName);
			gui.addSession(terminalSession[number]);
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
		terminalSession[number].shutdown();
		terminalSession[number] = null;
	}

	public boolean isVirtualSessionEnvironment() {
		return true;
	}

	/**
	 * The session of the terminal number, or null when none was created.
	 */
	public TerminalSessionImpl getTerminalSessionImpl(int number) {
		// No range check here: 0 returns null and numbers outside 0 to 999 throw
		// ArrayIndexOutOfBoundsException.
		return terminalSession[number];
	}

	/**
	 * The handler of the sessions' Application Loader requests, created and started on first use.
	 */
	public synchronized ApplicationLoaderHandler getApplicationLoaderHandler() {
		if (applicationLoaderHandler == null) {
			try {
				ApplicationLoaderHandlerImpl handler = new ApplicationLoaderHandlerImpl();
				handler.start();
				// Assigned only after start succeeds, so a failed start leaves the field null and
				// the next call tries again.
				applicationLoaderHandler = handler;
			} catch (TSSException e) {
				log.error("getApplicationLoaderHandler", e);
				throw new IllegalStateException("TSS simulator: Failed to create application loader handler");
			}
		}
		return applicationLoaderHandler;
	}
}
