package com.ibm.retail.sidaemon;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Interface implemented by all Simple Installer Daemon (SID) commands
 * The interface is used with the DaemonClient API for the performing
 * each type of command.
 */
public interface DaemonCommand {

	/**
	 * Response IDs compared by DaemonMessage and GenericCommand; UNKNOWN also changes how
	 * DaemonMessage counts lines.
	 */
	public static final String MSG_ID_NONE = "";
	public static final String MSG_ID_RESPONSE_OK = "OK";
	public static final String MSG_ID_RESPONSE_ERROR = "ERROR";
	public static final String MSG_ID_RESPONSE_UNKNOWN = "UNKNOWN";

	/**
	 * This is called to initialize the daemon message with information
	 * required to perform the command.
	 * It MUST set the command message ID:
	 *	cmdMsg.setMsgId(...);
	 * Optionally, if a command payload is required to perform the operation:
	 *	cmdMsg.setPayload(...);
	 *
	 * The return value is:
	 * 0 for success
	 * negative for error
	 */
	public abstract int initCommand(DaemonMessage cmdMsg);

	/**
	 * This is called with the response message received from the daemon
	 * for the command being processed.
	 * If the response indicates the daemon command was successful and
	 * additional data must be read from the inputStream to process the
	 * response, it can be parsed as needed.
	 * @param rspMsg the generic response message from daemon
	 * @param inputStream the inputStream associated with the socket
	 * from which additional data can be read
	 */
	public abstract void processResponse(DaemonMessage rspMsg,
			InputStream inputStream);

	/**
	 * Called with the outputStream after the initial command has been
	 * sent to the daemon. Can be used to send additional data to the
	 * daemon as required.
	 * @param stream
	 */
	public abstract void writeExtra(OutputStream stream);

	/**
	 * Called after command has been completed (just prior to socket
	 * being closed).
	 */
	public abstract void commandComplete();

}
