/*
 * TCP/IP client for the SOEPS protocol. The create factory turns a URL into a host and port, and
 * the constructor hands them to TcpipClient, which opens the socket during construction.
 * getProtocol fixes the protocol to SoepsProtocol for the inherited message handling.
 */
package com.ibm.retail.di.net.soeps.tcpip;

import com.ibm.retail.di.net.protocol.Protocol;
import com.ibm.retail.di.net.protocol.soeps.SoepsProtocol;
import com.ibm.retail.di.net.soep.SoepClient;
import com.ibm.retail.di.net.tcpip.TcpipClient;
import com.ibm.retail.di.net.tcpip.TcpipUtil;

import java.io.IOException;
import java.net.URL;
import java.net.UnknownHostException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A simple class extending <tt>TcpipClient</tt> to return the
 * SOEPS protocol, in which all TCPIP communication is done.
 */

public class SoepsTcpipClient extends TcpipClient
    implements
        SoepClient {

    static String COPYRIGHT =
            "\n\n" +
            "(C) Copyright Example Vendor 2002.\n\n";

	static Log logger = LogFactory.getLog(SoepsTcpipClient.soepsTcpipClientClass == null 
			? (SoepsTcpipClient.soepsTcpipClientClass = classForName("com.ibm.retail.di.net.soeps.tcpip.SoepsTcpipClient")) 
					: SoepsTcpipClient.soepsTcpipClientClass);

    public Protocol getProtocol() {
        return SoepsProtocol.getInstance();
    }

    /**
     * Connects immediately, so an unknown host or refused connection surfaces here as
     * UnknownHostException or IOException.
     */
    public SoepsTcpipClient(String aHost, int aPort)
            throws IOException, UnknownHostException {
        super(aHost, aPort);
    }

    public static TcpipClient create(URL aURL)
            throws IOException {
        String host = aURL.getHost();
        // URL.getPort returns -1 when the URL names no port, so a URL with only a host connects to
        // TcpipUtil.getPortDefault, 6696; the URL path is not used.
        int port = aURL.getPort();
        if (port == -1) {
            port = TcpipUtil.getPortDefault();
        }
        return new SoepsTcpipClient(host, port);
    }

	static Class soepsTcpipClientClass;

	/**
	 * Wraps ClassNotFoundException in NoClassDefFoundError so the logger initializer can call it
	 * without a checked exception.
	 */
	static Class classForName(String aClassName) { 
		try {
			return Class.forName(aClassName); 
		} catch (ClassNotFoundException e) { 
			throw new NoClassDefFoundError(e.getMessage()); 
		}
	}

}
