/*
 * Wraps message content together with optional message headers and converts between byte and SOAP
 * forms. The content is either a SAAJ SOAPMessage or any other object. setContent derives the SOAP
 * flag from the content's runtime type. Both setters clear the cached assurance result, which
 * isAssured() fills lazily through determineIsAssured(). The copy constructor shares the source's
 * content and headers references, and it starts with an empty assurance cache.
 */
package com.ibm.retail.di.service.mom;

import com.ibm.retail.di.net.protocol.MessageHeaders;
import com.ibm.retail.di.util.ByteTools;
import com.ibm.retail.di.xml.messaging.soap.SoapUtil;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;

import javax.xml.soap.AttachmentPart;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * MomMessage already has the delivery specified by the content of the message
 * in a specific form: either a SOAP message or an opaque byte[] that should be
 * carried as-is.
 */
public class MomMessage {
	static String COPYRIGHT = "\n\n(C) Copyright IBM Corp. 2002.\n\n";
	static Log logger = LogFactory.getLog(MomMessage.class);

	/**
	 * Null means not yet computed; setContent and setMessageHeaders set it back to null.
	 */
	private Boolean isAssured;					//	Cached method result
	private Object content;
	private boolean isSoap;
	private MessageHeaders headers;

	/** 
	 * For subclasses. Copies the content, SOAP flag and headers of the given message.
	 */
	protected MomMessage(MomMessage aMomMessage) {
		super();
		this.isSoap = aMomMessage.isSoap;
		this.content = aMomMessage.content;
		this.headers = aMomMessage.headers;
	}

	public MomMessage(SOAPMessage aSoapMessage) {
		this(null, aSoapMessage);
	}

	public MomMessage(byte[] b) throws Exception {
		this(null, b);
	}

	public MomMessage(MessageHeaders theHeaders, Object theContent) {
		super();
		setContent(theContent);
		setMessageHeaders(theHeaders);
		init();
	}

	protected void init() {
		if (logger.isDebugEnabled())
			logger.debug("mom.msg: created new wrapper [soap: " + isSoap + "]");
	}

	protected Object getContent() {
		return content;
	}

	public boolean isSoap() {
		return isSoap;
	}

	/**
	 * Valid only when isSoap() is true; for any other content an exception is thrown, so callers
	 * check the flag first.
	 */
	protected SOAPMessage getSoapContent() {
		if (isSoap)
			return (SOAPMessage) content;
		throw new IllegalArgumentException("Content is non-SOAP: " + content.getClass().getName());
	}

	protected MessageHeaders getHeaders() {
		return headers;
	}

	/**
	 * Null non-SOAP content yields a null array rather than an exception.
	 */
	public byte[] toByteArray() throws Exception {
		byte[] b = null;
		if (isSoap) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			SoapUtil.saveSoapMessage(this.getSoapContent(), out);
			b = out.toByteArray();
		} else {
			Object obj = getContent();
			if (obj != null)
				b = ByteTools.getObjectAsBytes(getContent());
		}
		return b;
	}

	/**
	 * Non-SOAP content is first converted to bytes. If those bytes already form a SOAP stream,
	 * they are parsed back into a message; otherwise they become the payload of a newly built SOAP
	 * message.
	 */
	public SOAPMessage toSOAPMessage() throws Exception {
		SOAPMessage soapMessage = null;
		if (isSoap)
			soapMessage = getSoapContent();
		else {
			MessageFactory mFactory = MessageFactory.newInstance();
			byte[] b = ByteTools.getObjectAsBytes(getContent());
			if (SoapUtil.isSoapStream(b))
				soapMessage = SoapUtil.restoreSoapMessage(mFactory, b);
			else
				soapMessage = SoapUtil.createSoapMessage(mFactory, null, b);
		}
		return soapMessage;
	}

	/**
	 * Only the first call does the work; later calls reuse the cached value until content or
	 * headers are replaced.
	 */
	public boolean isAssured() {
		// cache result
		if (null == isAssured)
			isAssured = new Boolean(determineIsAssured());
		return isAssured;
	}

	/**
	 * A wrapper holding only headers still counts as having content.
	 */
	public boolean hasContent() {
		if (content == null && headers == null)
			return false;
		return true;
	}

	/**
	 * Checks run in this order: an empty wrapper, then the message headers, then the SOAP MIME
	 * headers, then each attachment. Non-SOAP content whose headers lack the id is not assured.
	 */
	protected boolean determineIsAssured() {
		if (null == headers && null == content)
			return false;
		else if (headers != null) {
			String assuranceId = headers.getHeaderField(MessageHeaders.getAssuranceIdFieldName());
			if (assuranceId != null)
				return true;
		}
		if (isSoap) {
			//	Search for the assurance ID in the soap MIME header.  If not set there, then
			//	search each attachment.
			SOAPMessage soapMessage = this.getSoapContent();
			String[] assuranceId =
				soapMessage.getMimeHeaders().getHeader(MessageHeaders.getAssuranceIdFieldName());
			if (assuranceId != null && assuranceId.length > 0)
				return true;
			else {
				// One attachment carrying the id is enough to mark the whole message assured.
				for (Iterator attachments = soapMessage.getAttachments(); attachments.hasNext();) {
					AttachmentPart part = (AttachmentPart) attachments.next();
					assuranceId = part.getMimeHeader(MessageHeaders.getAssuranceIdFieldName());
					if (assuranceId != null && assuranceId.length > 0)
						return true;
				}
				return false;
			}
		} else
			return false;
	}

	protected void setContent(Object theContent) {
		content = theContent;
		if (content != null) {
			// The flag follows the runtime type; for example, byte[] content gives false.
			isSoap = content instanceof SOAPMessage;
		} else
			isSoap = false;
		//	Reset assured cache
		isAssured = null;
	}

	protected void setMessageHeaders(MessageHeaders theHeaders) {
		headers = theHeaders;
		//	Reset assured cache
		isAssured = null;
	}
}
