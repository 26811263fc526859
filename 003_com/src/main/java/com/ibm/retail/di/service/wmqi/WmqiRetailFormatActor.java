/*
 * Turns an incoming request into a SOAP message and adds a configured header element that carries
 * routing values for it. processNonSoapRequest turns the request object into bytes,
 * convertBytesToSoapMessage builds the SOAP message from them, and onMessage adds the header
 * element. That element gets children for the message profile id, the store number and any extra
 * elements configured for that profile id. doInit must run first, because it loads the header's
 * local name, prefix and namespace URI that onMessage and addDifHeaderElement read. Any failure
 * inside onMessage replaces the message with a SOAP fault.
 */
package com.ibm.retail.di.service.wmqi;

import com.ibm.retail.RetailException;
import com.ibm.retail.di.naming.Context;
import com.ibm.retail.di.net.protocol.MessageHeaders;
import com.ibm.retail.di.util.ByteTools;
import com.ibm.retail.di.xml.messaging.service.AbstractActor;
import com.ibm.retail.di.xml.messaging.soap.SoapUtil;

import java.util.StringTokenizer;

import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WmqiRetailFormatActor extends AbstractActor {
	static String COPYRIGHT = "\n\n(C) Copyright Example Corp. 2002.\n\n";

	static Log logger = LogFactory.getLog(WmqiRetailFormatActor.class);

	/**
	 * Name, prefix and namespace URI of the header element; these stay null until doInit sets them
	 * from the context.
	 */
	private String difHeaderUri;
	private String difHeaderPrefix;
	private String difHeaderLocalName;

	/**
	 * Builds the message from the actor's message factory and the request headers; the response
	 * headers are not used here.
	 */
	protected SOAPMessage convertBytesToSoapMessage(MessageHeaders theRequestHeaders,
			byte[] bytes, MessageHeaders theResponseHeaders) throws Exception
	{
		if (logger.isDebugEnabled())
			logger.debug("wmqi: converted bytes message to SOAP message");
		SOAPMessage request = SoapUtil.createSoapMessage(getMessageFactory(), bytes, theRequestHeaders);
		return request;
	}

	public SOAPMessage onMessage(SOAPMessage aMessage)
	{
		try {
			SOAPEnvelope envelope = aMessage.getSOAPPart().getEnvelope();
			// Declares the prefix on the envelope so that child elements added later by prefix
			// alone resolve to the same namespace.
			envelope.addNamespaceDeclaration(getDifHeaderPrefix(),getDifHeaderUri());
			SOAPHeader header = envelope.getHeader();
			SOAPElement difElement = header.addChildElement(getDifHeaderLocalName(), getDifHeaderPrefix(), getDifHeaderUri());
			if (logger.isDebugEnabled())
				logger.debug("wmqi: add dif header ["
								+ getDifHeaderLocalName() + ", " + getDifHeaderPrefix() + ", " + getDifHeaderUri()
								+ "]");

			// The profile id and store id are read from the message's MIME headers, and each child
			// element is added only when its header is present.
			MessageHeaders headers = new MessageHeaders(aMessage.getMimeHeaders());
			String mpid = headers.getHeaderField(MessageHeaders.getMessageProfileIdFieldName());
			if (mpid != null)
				addDifHeaderElement(difElement, "MessageProfileId", mpid);
			// The store id header name is the user field prefix joined to the store id field name.
			String storeId = headers.getHeaderField(MessageHeaders.getUserFieldNamePrefix()
					+ MessageHeaders.getStoreIdFieldName());
			if (storeId != null)
				addDifHeaderElement(difElement, "StoreNumber", storeId);

			// additional header elements configured per message profile id
			String elementNames = getContextString(mpid + ".header-elements", Context.OPTIONAL);
			// Names are separated by whitespace. For example, if "<profile>.header-elements" is
			// "POSType TlogFormat", the loop reads "<profile>.header-element.POSType" and
			// "<profile>.header-element.TlogFormat", and both of these entries are required.
			if (elementNames != null)
			{
				StringTokenizer st = new StringTokenizer(elementNames);
				while (st.hasMoreTokens())
				{
					String elementName = st.nextToken();
					String elementValue = getContextString(mpid + ".header-element." + elementName,
							Context.REQUIRED);
					// The check trims only its own copies, so the text added to the header keeps
					// any surrounding spaces from the configuration.
					verifyDifHeaderElement(mpid, elementName, elementValue);
					addDifHeaderElement(difElement, elementName, elementValue);
					if (logger.isDebugEnabled())
						logger.debug("wmqi: init: added header key to table [" + mpid + ":"
								+ elementName + "=" + elementValue + "]");
				}
			}
		}
		catch (Exception e) {
			// Any exception from SOAP calls, context lookups or the value check discards the
			// partly built message and returns a fault built from that exception.
			logger.warn(e);
			// return a soap fault
			aMessage = createSoapFaultMessage(e);
		}
		// pass on message
		return aMessage;
	}

	/**
	 * Names and values are compared trimmed and ignoring case. Names other than POSType and
	 * TlogFormat are accepted with any value.
	 */
	private void verifyDifHeaderElement(String mpid, String elementName, String elementValue)
			throws RetailException
	{
		elementName = elementName.trim();
		elementValue = elementValue.trim();
		if (elementName.equalsIgnoreCase("POSType"))
		{
			if (!elementValue.equalsIgnoreCase("IBM GSA")
					&& !elementValue.equalsIgnoreCase("IBM SA")
					&& !elementValue.equalsIgnoreCase("IBM ACE"))
				throw new RetailException("For message profile Id " + mpid
						+ ", POSType must be one of "
						+ "IBM GSA, IBM SA, or IBM ACE; '"
						+ elementValue + "' was given instead");
		}
		else if (elementName.equalsIgnoreCase("TlogFormat"))
		{
			if (!elementValue.equalsIgnoreCase("Binary")
					&& !elementValue.equalsIgnoreCase("IXRetail")
					&& !elementValue.equalsIgnoreCase("XML"))
				throw new RetailException("For message profile Id " + mpid
						+ ", TlogFormat must be one of "
						+ "Binary, XML, or IXRetail; '"
						+ elementValue
						+ "' was given instead");
		}
	}

	protected void addDifHeaderElement(SOAPElement theDifHeaderElement, String anElementName,
			String anElementValue) throws SOAPException
	{
		// The child gets only the prefix and no URI, so it relies on the declaration added to the
		// envelope in onMessage.
		SOAPElement element = theDifHeaderElement.addChildElement(anElementName, getDifHeaderPrefix());
		element.addTextNode(anElementValue);
		if (logger.isDebugEnabled())
			logger.debug("wmqi: added text node to dif header [" + anElementName + "="
					+ anElementValue + "]");
	}

	/**
	 * All three header settings are required, and the getters below return null if onMessage runs
	 * before this method.
	 */
	protected void doInit() throws Exception {
		super.doInit();
		this.difHeaderLocalName = getContextString("header.localName", Context.REQUIRED);
		this.difHeaderPrefix = getContextString("header.prefix", Context.REQUIRED);
		this.difHeaderUri = getContextString("header.uri", Context.REQUIRED);
	}

	protected String getDifHeaderLocalName() {
		return this.difHeaderLocalName;
	}

	protected String getDifHeaderUri() {
		return this.difHeaderUri;
	}

	protected String getDifHeaderPrefix() {
		return this.difHeaderPrefix;
	}

    @Override
	protected Object processNonSoapRequest(MessageHeaders theRequestHeaders,
            final Object theRequest, MessageHeaders theResponseHeaders)
            throws Exception
    {
        // Header failures come back as a fault from onMessage, but a failure while converting the
        // request to bytes or to SOAP is thrown to the caller.
        byte [] bytes = ByteTools.getObjectAsBytes(theRequest);
        SOAPMessage soapMessage = convertBytesToSoapMessage(theRequestHeaders, bytes, theResponseHeaders);
        return onMessage(soapMessage);
    }
}
