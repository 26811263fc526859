/*
 * Holds one command's ID and payload, plus the daemon's reply, for the DaemonCommand callbacks.
 * initCommand copies the command into the outgoing message and clears any earlier reply.
 * processResponse then records the reply's ID and a copy of its payload, while writeExtra and
 * commandComplete do nothing. getResponse and wasSuccessful read that recorded reply, so before a
 * reply arrives they see an empty ID.
 */
package com.ibm.retail.sidaemon;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * An implementation of the DaemonCommand interface that provides the
 * simplest support for command/response operations.
 */
public class GenericCommand implements DaemonCommand {
	protected String cmdId = "";
	protected byte[] cmdPayload = new byte[0];
	protected String rspId = "";
	protected byte[] rspPayload = new byte[0];
	
	public GenericCommand(String _cmdId) {
		this(_cmdId, new byte[0]);
	}
	
	public GenericCommand(String _cmdId, String _cmdPayload) {
		this(_cmdId, _cmdPayload.getBytes());
	}	
	
	public GenericCommand(String _cmdId, byte[] _cmdPayload) {
		cmdId = _cmdId;
		cmdPayload = _cmdPayload;
	}
	
	public GenericCommand(DaemonMessage cmdMsg) {
		cmdId = cmdMsg.getMsgId();
		cmdPayload = cmdMsg.getPayload();
	}
	
	/**
	 * Always returns 0; clearing the reply fields here keeps an earlier result from being read
	 * after a new send.
	 */
	public int initCommand(DaemonMessage cmdMsg) {
		cmdMsg.setMsgId(cmdId);
		cmdMsg.setPayload(cmdPayload);
		rspId = "";
		rspPayload =  new byte[0];
		return(0);
	}
	
	public void processResponse(DaemonMessage rspMsg, InputStream stream) {
		rspId = rspMsg.getMsgId();
		rspPayload = rspMsg.getPayload();
	}
	
	public void writeExtra(OutputStream stream) {
		// Do nothing
	}
	
	public void commandComplete() {
		// Do nothing
	}

	public String getCmdId()
	{
		return(cmdId);
	}
	
	public DaemonMessage getResponse() {
		return(new DaemonMessage(rspId, rspPayload));
	}

	// Convenience method for commands with simple OK/ERROR result
	public boolean wasSuccessful() {
		return(rspId.equals(MSG_ID_RESPONSE_OK));
	}
}
