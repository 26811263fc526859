package com.ibm.retail.sidaemon;

/**
 * Implementation of a simple ping operation (to check daemon is still running OK)
 */
public class PingCommand extends GenericCommand {

	public PingCommand()
	{
		super("ping");
	}
	
	public boolean wasSuccessful() {
		// Success needs both the OK ID and a payload exactly equal to "pong".
		return(rspId.equals(MSG_ID_RESPONSE_OK) && new String(rspPayload).equals("pong"));
	}
}
