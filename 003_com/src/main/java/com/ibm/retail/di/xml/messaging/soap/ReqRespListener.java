package com.ibm.retail.di.xml.messaging.soap;

import javax.xml.soap.SOAPMessage;

/**
 * Implemented by a service provider that answers each incoming SOAP request with one SOAP response
 * message.
 */
public interface ReqRespListener {
	public static final String COPYRIGHT = "\n\n(C) Copyright Example Retail Ltd. 2002.\n\n";

/**
 * onMessage - interface method to be called upon arriving at the service provider
 *
 * @param request - the <code>SOAPMessage</code> that arrived.
 
 * @return SOAPMessage - the response <code>SOAPMessage</code> to be sent back to caller.
 */
public SOAPMessage onMessage(SOAPMessage request);
}
