package com.ibm.retail.sidaemon;

/**
 * Class implementing DaemonCommand interface for the 'exit' command
 */
public class ExitCommand extends GenericCommand {

	private int exitRc;
	
	public ExitCommand(int exitRc) {
		// exitRc is kept but is not put in the payload.
		super("exit");
		this.exitRc = exitRc;
	}

}
