package com.ibm.beeplite;

//
// SOAPContextListener 
//

public class SOAPContextListener
{
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	
	//----- Protected Data -----//
	protected MessageListener _listener;
	
	//----- Public Methods -----//
	public SOAPContextListener(MessageListener listener)
	{
		_listener=listener;
	}
	
	/**
	 * Always returns null, so the boot reply carries no features attribute.
	 */
	public String confirmConnection(Channel channel, String resource, String features) throws BEEPError
	{
		// Hand the channel to the regular listener
		channel.setMessageListener(_listener);
		
		return null;
	}
}
