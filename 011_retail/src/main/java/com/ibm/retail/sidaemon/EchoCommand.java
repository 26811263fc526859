package com.ibm.retail.sidaemon;

/**
 * Class implementing DaemonCommand interface for the 'echo' command
 * The daemon just echos the payload that was sent to it back in the response
 * The parameters to set determine how the data should be transformed before
 * being sent back.
 */
public class EchoCommand extends GenericCommand {

	public EchoCommand()
	{	// Uses default payload
		super("echo");
	}

	public EchoCommand(byte[] payload)
	{
		this(false, false, payload);	
	}
	
	public EchoCommand(String msgId, byte[] payload)
	{
		super(msgId, payload);
	}
	
	public EchoCommand(boolean reverseEcho, boolean forceFailure, byte[] payload)
	{
		// The payload argument is sent with the command.
		// For example, (true,true,…) sends "rechoe".
		super((reverseEcho ? "r" : "") + "echo" + (forceFailure ? "e" : ""), payload);
	}		
}
