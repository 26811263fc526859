package com.ibm.retail.di.xml.messaging.client.p2p;

import javax.xml.soap.SOAPConnection;
import javax.xml.soap.SOAPConnectionFactory;
import javax.xml.soap.SOAPException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This is an implementation of JAXM's SOAPConnectionFactory abstract class. This class 
 * simply creates a SOAPConnection. In this implementation, it always creates a 
 * SOAPConnectionImpl instance, since that is the only SOAPConnection implementation 
 * supported.
 */
public class SOAPConnectionFactoryImpl extends SOAPConnectionFactory {

	static Log logger = LogFactory.getLog(SOAPConnectionFactoryImpl.class);

	/**
	 * Constructor for SOAPConnectionFactoryImpl.
	*/
	public SOAPConnectionFactoryImpl() {
		super();
	}

	/**
	 * @see javax.xml.soap.SOAPConnectionFactory#createConnection()
	 */
	public SOAPConnection createConnection() throws SOAPException {
		// Each call returns a new SOAPConnectionImpl, so closing one connection never affects
		// another. The first call also loads that class, which installs the process-wide URL
		// stream handler factory.
		return new SOAPConnectionImpl();
	}

}
