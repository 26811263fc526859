/*
 * Abstract TCP/IP server base for the SOEPS protocol. Its constructors only choose the listening
 * port and getProtocol returns SoepsProtocol, while accepting, reading and writing come from
 * TcpipServer.
 */
package com.ibm.retail.di.net.soeps.tcpip;

import com.ibm.retail.di.net.protocol.Protocol;
import com.ibm.retail.di.net.protocol.soeps.SoepsProtocol;
import com.ibm.retail.di.net.tcpip.TcpipServer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The base server class representing the connection to an
 * Soeps client.
 */
public abstract class SoepsTcpipServer extends TcpipServer {

    static String COPYRIGHT =
            "\n\n" +
            "(C) Copyright Example Vendor 2002.\n\n";

	static Log logger = LogFactory.getLog(SoepsTcpipServer.soepsTcpipServerClass == null 
			? (SoepsTcpipServer.soepsTcpipServerClass = classForName("com.ibm.retail.di.net.soeps.tcpip.SoepsTcpipServer")) 
					: SoepsTcpipServer.soepsTcpipServerClass);
	static Class soepsTcpipServerClass;

    /**
     * Uses the no-argument TcpipServer constructor, which stores TcpipUtil.getPortDefault as the
     * port.
     */
    protected SoepsTcpipServer() {
        super();
    }

    /**
     * The port is only stored here; the ServerSocket is opened later, when startServer runs.
     */
    protected SoepsTcpipServer(int aPort) {
        super(aPort);
    }

    public Protocol getProtocol() {
        return SoepsProtocol.getInstance();
    }

	static Class classForName(String aClassName) { 
		try {
			return Class.forName(aClassName); 
		} catch (ClassNotFoundException e) { 
			throw new NoClassDefFoundError(e.getMessage()); 
		}
	}

}
