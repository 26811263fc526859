package com.ibm.tss;

/**
 * Sessions are keyed by process id for both creation and stopping.
 */
public interface TerminalSessionServer {
	
	/**
	 * Creates and starts a terminal session.
	 * @param processId The process id to associate with the terminal session.
	 * @param applicationName The name of the application to run. This is system/platform specific.
	 * @return The {@link TerminalSession}.
	 */
	public TerminalSession createTerminalSession(int processId, String applicationName);

	/**
	 * Uses the same process id that was passed to createTerminalSession.
	 */
	public void stopTerminalSession(int processId);
	
	/**
	 * True when sessions are simulated rather than run on a real terminal.
	 */
	public boolean isVirtualSessionEnvironment();
}
