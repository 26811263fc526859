/*
 * Answers SOAP channel starts by reading a bootmsg element and replying with a bootrpy. init
 * stores the start data and encoding flag, takes the SOAPContextListener from the properties, and
 * returns the start-channel listener. If a start request carries data, readBootMSG runs at once
 * and its reply, or the error text, becomes the start data. Without data, a message listener reads
 * the bootmsg from the first MSG and sends the reply as an RPY. The _data field is shared by init,
 * startChannel, getStartData and the message listener, and each step overwrites it.
 */
package com.ibm.beeplite;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

//
// SOAPProfile Class 
//

public final class SOAPProfile extends Profile
{
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	
	// ----- Profile Data -----//
	public static final String URI="http://iana.org/beep/soap";
	
	//----- Public Properties -----//
	public static final String PROPERTY_SOAP_CONTEXT_LISTENER="soap.context.listener";
	
	//----- Private Data -----//	
    private SOAPContextListener _listener;
	private String _data;
	private boolean _base64;
	private static final byte[] BOOTMSG=new byte[] { 'b','o','o','t','m','s','g' };
	
    //----- Lifecycle -----//
    public StartChannelListener init(String uri, Properties props)
        throws BEEPException
    {
        // Sets no start data and plain (non-base64) encoding.
        return init(uri,false,null,props);
    }
	
    public StartChannelListener init(String uri, boolean base64, String data, Properties props)
		throws BEEPException
	{
		_data=data;
		_base64=base64;
		
	    try
		{
			// A missing property throws a BEEPException. A value of the wrong type causes a
			// ClassCastException, which is rethrown as a BEEPException.
			_listener=(SOAPContextListener)(props.getProperty(PROPERTY_SOAP_CONTEXT_LISTENER));
			if (_listener==null)
				throw new BEEPException("PROPERTY_SOAP_CONTEXT_LISTENER not set");
		}
		catch (ClassCastException cce)
		{
			throw new BEEPException("illegal PROPERTY_SOAP_CONTEXT_LISTENER; " +
									cce.getMessage());
		}
	
		return new SOAPStartChannelListener();
    }
	
    //----- Public API -----/
 	public static String createBootMSG(String resource, String features)
    {
		// For example, ("r", null) gives "<bootmsg resource='r' />" and ("r", "f") gives "<bootmsg
		// resource='r' features='f' />".
		return "<bootmsg resource='"+resource+(features!=null?"' features='"+features+"' />":"' />");
	}

	//----- Private implementation -----//
	private String readBootMSG(Channel channel, byte[] data)
		throws BEEPError
	{		
		// A session without a server name is refused with error 550 before the data is parsed.
		if (channel.getSession().getServerName()==null)
		{
			throw new BEEPError(550, "missing server name");
		}
		
		ZeroScanner scanner = new ZeroScanner(data);
		
		// Anything whose top element does not match the bootmsg bytes gets a 550 error.
		if (Util.arrayCompare(BOOTMSG, 0, scanner.readTopElement().getBytes(), 0, BOOTMSG.length))
	    {
		   	String[] attrs = scanner.readResourceFeatures();
	
			String features=null;
			if (_listener!=null)
				features = _listener.confirmConnection(channel,attrs[0],attrs[1]);
							
			if (log.isTraceEnabled())
			{
				log.trace("bootmsg: "+attrs[0]+"; "+attrs[1]);
				log.trace("bootrpy: "+features);
			}

			return "<bootrpy "+ (features!=null?"features="+features+" />" : "/>");
		}
		else
        	throw new BEEPError(550, "not a bootmsg");
	}
	    
	//----- SOAPStartChannelListener Implementation -----//
	private class SOAPStartChannelListener implements StartChannelListener
	{
		public boolean advertiseProfile(Session session)
		{
			return true;
		}
		
		public void startChannel(Channel channel, boolean base64, String data)
			throws StartChannelException
		{			
			// Cleared first so that a start without data does not return text left from an earlier
			// channel.
			_data=null;
			if (data!=null)
			{
				try
				{
					_data = readBootMSG(channel, data.getBytes());
				}
				catch (BEEPError be)
				{
					// A failed boot message does not stop the channel start; the error message
					// text becomes the start data.
					_data=be.createErrorMessage();
				}
			}
			else
			{
				// With no piggybacked data, the bootmsg is expected as an ordinary MSG on the new
				// channel.
				channel.setMessageListener(new SOAPMessageListener(channel));
			}
		}
		
		public void closeChannel(Channel channel)
			throws CloseChannelException
		{
			if (log.isTraceEnabled())
				log.trace("Close channel");
				
			channel.setMessageListener(null);
		}

		public String getStartData()
		{	
			return _data;
		}
			
		public boolean getStartEncoding()
		{
			return _base64;
		}
			
		//----- MessageListener Implementation -----//	
		private class SOAPMessageListener implements MessageListener
		{
			private Channel _channel;
			
			SOAPMessageListener(Channel channel)
			{
				_channel=channel;
			}
			
			public void receiveMSG(Message msg)
				throws BEEPError, AbortChannelException
			{
				try
				{
					InputDataStream istream=msg.getInputStream();
					// Reads whatever bytes are available in one read.
					byte[] data=new byte[istream.available()];
					istream.read(data);
					
					_channel._data=new String(data);				
					_data = readBootMSG(_channel, data);
		
					msg.sendRPY(new StringOutputDataStream(_data));
				}				
				catch (IOException ioe)
				{
					if (log.isErrorEnabled())
						log.error("SOAP profile initialisation failed",ioe);
				
					// An I/O failure ends the whole session, not just this channel.
					msg.getChannel().getSession().terminate(ioe.getMessage());
				}
				catch (BEEPException be)
				{
					// Other BEEPExceptions are rethrown as code-550 errors.
					if (be instanceof BEEPError)
						throw (BEEPError)be;
					else
						throw new BEEPError(550, be.getMessage());
				}
			}
		}
	}
	
	//----- Logging Initialisation -----//
	private static final Log log = LogFactory.getLog(SOAPProfile.classSOAPProfile==null?(SOAPProfile.classSOAPProfile=SOAPProfile.classForName("com.ibm.beeplite.SOAPProfile")):SOAPProfile.classSOAPProfile);
    static Class classSOAPProfile;
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch(ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
    }
}
