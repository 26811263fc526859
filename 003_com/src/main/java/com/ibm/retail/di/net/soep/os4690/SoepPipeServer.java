/*
 * Abstract pipe server base that fixes the protocol to SOEP, leaving pipe handling to PipeServer
 * and the concrete subclasses.
 */
package com.ibm.retail.di.net.soep.os4690;

import com.ibm.retail.di.net.os4690.PipeServer;
import com.ibm.retail.di.net.protocol.Protocol;
import com.ibm.retail.di.net.protocol.soep.SoepProtocol;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The base server class representing the connection to an
 * Soep client.
 */
public abstract class SoepPipeServer extends PipeServer {

    static String COPYRIGHT =
            "\n\n" +
            "(C) Copyright Example Vendor 2002.\n\n";

    protected SoepPipeServer() {
        super();
    }

    protected SoepPipeServer(String aPipeName) {
        super(aPipeName);
    }

    /**
     * Returns whatever SoepProtocol.getInstance supplies; subclasses inherit this choice unless
     * they override it.
     */
    public Protocol getProtocol() {
        return SoepProtocol.getInstance();
    }

	/**
	 * The Class is looked up once and cached in soepPipeServerClass; classForName converts a
	 * missing class into NoClassDefFoundError so this initializer needs no checked handling.
	 */
	static Log logger = LogFactory.getLog(SoepPipeServer.soepPipeServerClass == null 
			? (SoepPipeServer.soepPipeServerClass = classForName("com.ibm.retail.di.net.soep.os4690.SoepPipeServer")) 
					: SoepPipeServer.soepPipeServerClass);
	static Class soepPipeServerClass;

	static Class classForName(String aClassName) { 
		try {
			return Class.forName(aClassName); 
		} catch (ClassNotFoundException e) { 
			throw new NoClassDefFoundError(e.getMessage()); 
		}
	}

}
