/*
 * Reuses the soep connection's request, response and disconnect logic, but builds its client with
 * SoepsTcpipClient and frames messages with SoepsProtocol.
 */
package com.ibm.retail.di.net.protocol.soeps;

import com.ibm.retail.di.net.protocol.soep.SoepURLConnection;
import com.ibm.retail.di.net.soep.SoepClient;
import com.ibm.retail.di.net.soeps.tcpip.SoepsTcpipClient;

import java.io.IOException;
import java.net.URL;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SoepsURLConnection extends SoepURLConnection
{
	static String	COPYRIGHT = "\n\n(C) Copyright Example Vendor 2002.\n\n";
	static Class soepsURLConnectionClass;
	/**
	 * This logger hides the parent's field, so inherited methods such as readResponse still log
	 * under SoepURLConnection.
	 */
	static Log logger = LogFactory.getLog(soepsURLConnectionClass == null ? (soepsURLConnectionClass = classForName("com.ibm.retail.di.net.protocol.soeps.SoepsURLConnection")) : soepsURLConnectionClass);

    // Construct a SoepsURL
	public SoepsURLConnection(URL aURL) throws IOException
	{
		super(aURL);
            // Replaces the SoepProtocol instance that the parent constructor set.
            setProtocol(SoepsProtocol.getInstance());
	}

	/**
	 * Assigns the inherited client field, which writeRequest, readResponse and doDisconnect then
	 * use.
	 */
	protected void doConnect() throws IOException
	{
		// Open the connection to soeps gateway
		client = (SoepClient) SoepsTcpipClient.create(getURL());
	}

	static Class classForName(String x0)
	{
		try
		{
			return Class.forName(x0);
		}
		catch (ClassNotFoundException x1)
		{
			throw new NoClassDefFoundError(x1.getMessage());
		}
	}



}
