package com.ibm.retail.di.xml.messaging.soap;

import com.ibm.retail.di.net.protocol.MessageHeaders;
import com.ibm.retail.di.util.ByteTools;
import com.ibm.retail.di.xml.messaging.client.p2p.SOAPConnectionFactoryImpl;
import com.sun.xml.messaging.saaj.client.p2p.HttpSOAPConnectionFactory;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringReader;
import java.util.Iterator;

import javax.xml.soap.AttachmentPart;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeader;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPConnectionFactory;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFault;
import javax.xml.soap.SOAPMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * SoapUtil is a helper class for SOAP message handling routines
 */
public class SoapUtil {
	static String COPYRIGHT = "\n\n(C) Copyright Example Retail Ltd. 2002.\n\n";
	static Log logger = LogFactory.getLog(SoapUtil.class);
    /**
     * These flags select whether de-serialized headers replace the existing headers or are
     * appended after them.
     */
    public final static boolean REPLACE_HEADERS = true; // De-serialized headers replace original headers
	public final static boolean APPEND_HEADERS = false;  // De-serialized headers are append to original headers
	private static SOAPConnectionFactory httpSoapConnFactory;
	private static SOAPConnectionFactory defaultSoapConnFactory;

	/**
		Creates a representation of a SOAP fault message.
	 	@param aMessageFactory The SOAP message factory to use
	    @param theFaultCode The SOAP fault code
	    @param theFaultActor The SOAP fault actor
	    @param theFaultString The SOAP fault string
	 	@return The SOAP message representing the fault
	*/
	public static SOAPMessage createSoapFaultMessage( MessageFactory aMessageFactory
													, String theFaultCode
													, String theFaultActor
													, String theFaultString)
	throws javax.xml.soap.SOAPException {

	  // The fault is recorded twice: as a SOAP Fault element in the body, and in the fault count
	  // and message MIME headers, so a receiver can detect it without parsing the envelope.
	  SOAPMessage faultMessage = aMessageFactory.createMessage();

		addSoapFault( faultMessage
			    	, theFaultCode
			    	, theFaultActor
			    	, theFaultString );

        addHeaderFault(faultMessage.getMimeHeaders(), theFaultString);

	    return faultMessage;
		}


	/**
		Creates an instance of a SOAP message.
	 	@param aMessageFactory The SOAP message factory to use
	    @param aMessageProfileId The message profile ID of the message; may be null
	 	@return The SOAP message
	*/
	public static SOAPMessage createSoapMessage( MessageFactory aMessageFactory
										       , String aMessageProfileId)
	throws javax.xml.soap.SOAPException {

	  SOAPMessage message = aMessageFactory.createMessage();

	  if (aMessageProfileId != null) {
	  	message.getMimeHeaders().addHeader(MessageHeaders.getMessageProfileIdFieldName(), aMessageProfileId);
	  	}

	  return message;
		}

	/**
		Creates an instance of a SOAP message.
	 	@param aMessageFactory The SOAP message factory to use
	    @param aMessageProfileId The message profile ID of the message; may be null
	    @param aBinaryAttachment A binary object as the message content
	 	@return The SOAP message
	*/
	public static SOAPMessage createSoapMessage( MessageFactory aMessageFactory
		  								       , String aMessageProfileId
								               , byte[] aBinaryAttachment)
	throws javax.xml.soap.SOAPException {

		SOAPMessage message = createSoapMessage( aMessageFactory
		        							   , aMessageProfileId
								               , aBinaryAttachment
								               , null);
		return message;
		}

	/**
		Creates an instance of a SOAP message.
	 	@param aMessageFactory The SOAP message factory to use
	    @param aMessageProfileId The message profile ID of the message; may be null
	    @param aBinaryAttachment A binary object as the message content
	    @param anAttachmentContentId An optional content ID to add to the attachment's mime header; may be null
	 	@return The SOAP message
	*/
	public static SOAPMessage createSoapMessage( MessageFactory aMessageFactory
		  								       , String aMessageProfileId
								               , byte[] aBinaryAttachment
								               , String anAttachmentContentId)
	throws javax.xml.soap.SOAPException {

		SOAPMessage message = createSoapMessage( aMessageFactory
												, aMessageProfileId);

		addSoapAttachment( message
						 , aBinaryAttachment
						 , anAttachmentContentId);

		return message;
		}

	/**
		Creates an instance of a SOAP message.
	 	@param aMessageFactory The SOAP message factory to use
	    @param aMessageProfileId The message profile ID of the message; may be null
	    @param aPlainTextAttachment A text object as the message content
	 	@return The SOAP message
	*/
	public static SOAPMessage createSoapMessage( MessageFactory aMessageFactory
		  								       , String aMessageProfileId
								               , String aPlainTextAttachment)
	throws javax.xml.soap.SOAPException {

		SOAPMessage message = createSoapMessage( aMessageFactory,
												 aMessageProfileId);

		addSoapAttachment( message
			 ,  aPlainTextAttachment
			 ,  null);
		return message;
		}

	/**
		Creates an instance of a SOAP message.
	 	@param aMessageFactory The SOAP message factory to use
	    @param aMessageProfileId The message profile ID of the message; may be null
	    @param aPlainTextAttachment A text object as the message content
	    @param anAttachmentContentId The value of the attachment's Content-Id Mime header parameter; may be null
	 	@return The SOAP message
	*/
	public static SOAPMessage createSoapMessage( MessageFactory aMessageFactory
		  								       , String aMessageProfileId
								               , String aPlainTextAttachment
								               , String anAttachmentContentId)
	throws javax.xml.soap.SOAPException {

		SOAPMessage message = createSoapMessage( aMessageFactory,
												 aMessageProfileId);

		addSoapAttachment( message
			 ,  aPlainTextAttachment
			 ,  anAttachmentContentId);
		return message;
		}


	/**
		Creates an instance of a SOAP message carrying the given content as an attachment
	 	@param aMessageFactory The SOAP message factory to use
	    @param theContent The content object
	    @param theMessageHeaders The headers to associate with the message
	 	@return The SOAP message carrying the content
	 	@throws Exception All exceptions
	*/
	public static SOAPMessage createSoapMessage(
									MessageFactory aMessageFactory,
				                    Object theContent,
				                    MessageHeaders theMessageHeaders)
		throws Exception {

		SOAPMessage message = null;
		String profileId = theMessageHeaders.getHeaderField(MessageHeaders.getMessageProfileIdFieldName());
		// The content type decides what is attached. A missing type defaults to binary and
		// attaches the raw bytes. Plain text attaches the bytes decoded with the platform default
		// charset. Any other type attaches the original object unchanged.
		Object content = theContent;
		byte[] b = ByteTools.getObjectAsBytes(theContent);

	    String contentType = theMessageHeaders.getHeaderField(MessageHeaders.getContentTypeFieldName());

		if (null == contentType) {
			contentType = MessageHeaders.getBinaryMimeType();
			content = b;
			}
		else if (contentType.equals(MessageHeaders.getPlainTextMimeType())) {
			content = new String(b);
			}
		else if  (contentType.equals(MessageHeaders.getBinaryMimeType())) {
			content = b;
			}

	    message = createSoapMessage(aMessageFactory, profileId);

        if (content != null) {
            AttachmentPart part = message.createAttachmentPart(content, contentType);
            message.addAttachmentPart(part);
        }
        // The headers are copied after the profile ID header is set and the attachment is added.
        theMessageHeaders.copyTo(message.getMimeHeaders());

		return message;
		}

	/**
		Adds a binary attachment to a SOAP message.
	 	@param aSoapMessage The SOAP message to modify
	    @param aBinaryAttachment The binary data to associate with the attachment
	    @param anAttachmentContentId The attachment's content ID; may be null
	*/
	public static AttachmentPart addSoapAttachment(SOAPMessage aSoapMessage, byte[] aBinaryAttachment, String anAttachmentContentId)
	throws javax.xml.soap.SOAPException {

		AttachmentPart part = createBinaryAttachment(aSoapMessage, aBinaryAttachment);

		// The Content-Id header is added only when given. Without it, this part can be fetched
		// only by passing a null ID, and only if it is the first attachment.
		if (anAttachmentContentId != null) {
			part.addMimeHeader(MessageHeaders.getContentIdFieldName(), anAttachmentContentId);
		    }

		aSoapMessage.addAttachmentPart(part);

		return part;
		}

	/**
		Adds a plain text attachment to a SOAP message.
	 	@param aSoapMessage The SOAP message to modify
	    @param aPlainTextAttachment The text to associate with the attachment
	    @param anAttachmentContentId The attachment's content ID; may be null
	*/
	public static AttachmentPart addSoapAttachment(SOAPMessage aSoapMessage, String aPlainTextAttachment, String anAttachmentContentId)
	throws javax.xml.soap.SOAPException {

		AttachmentPart part = createPlainTextAttachment(aSoapMessage, aPlainTextAttachment);

		if (anAttachmentContentId != null) {
			part.addMimeHeader(MessageHeaders.getContentIdFieldName(), anAttachmentContentId);
		    }

		aSoapMessage.addAttachmentPart(part);

		return part;
		}

	/**
		Adds a SOAP fault to a SOAP message.
	 	@param aSoapMessage The SOAP message to modify
	    @param theFaultCode The SOAP fault code ("Client", "Server")
	    @param theFaultActor The name of the SOAP fault actor
	    @param theFaultString The SOAP fault error message
	*/
	public static void addSoapFault(SOAPMessage aSoapMessage, String theFaultCode, String theFaultActor, String theFaultString)
	throws javax.xml.soap.SOAPException {

	    // addFault is called on the existing body, so the message is expected to have no other
	    // body content that conflicts with a fault.
	    SOAPEnvelope envelope  = aSoapMessage.getSOAPPart().getEnvelope();
	    SOAPBody body          = envelope.getBody();
	    SOAPFault fault        = body.addFault();

	    fault.setFaultActor(theFaultActor);
	    fault.setFaultCode( theFaultCode );
	    fault.setFaultString( theFaultString );
		}

	/**
		Creates a new binary attachment for a SOAP message.
	 	@param aSoapMessage The SOAP message to modify
	    @param aBinaryAttachment The binary data to associate with the attachment
	    @param theTransferEncoding The contents of the optional Content-Transfer-Encoding mime header parameter; may be null
	*/
	public static AttachmentPart createBinaryAttachment(SOAPMessage aSoapMessage, byte[] aBinaryAttachment, String theTransferEncoding)
	throws javax.xml.soap.SOAPException {
		AttachmentPart attachment = aSoapMessage.createAttachmentPart(aBinaryAttachment, getBinaryMimeType());

		// The Content-Transfer-Encoding header is set only when an encoding is supplied; otherwise
		// the part keeps whatever the factory assigned.
		if (theTransferEncoding != null) {
			attachment.setMimeHeader(MessageHeaders.getContentTransferEncodingFieldName(), theTransferEncoding);
			}

		return attachment;
		}

	/**
		Creates a new binary attachment for a SOAP message.
	 	@param aSoapMessage The SOAP message to modify
	    @param aBinaryAttachment The binary data to associate with the attachment
	*/
	public static AttachmentPart createBinaryAttachment(SOAPMessage aSoapMessage, byte[] aBinaryAttachment)
	throws javax.xml.soap.SOAPException {

		return createBinaryAttachment( aSoapMessage, aBinaryAttachment, null );
		}

	/**
		Creates a new plain text attachment for a SOAP message.
	 	@param aSoapMessage The SOAP message to modify
	    @param aPlainTextAttachment The text to associate with the attachment
	*/
	public static AttachmentPart createPlainTextAttachment(SOAPMessage aSoapMessage, String aPlainTextAttachment)
	throws javax.xml.soap.SOAPException {

		return aSoapMessage.createAttachmentPart(aPlainTextAttachment, getPlainTextMimeType());
		}


	/**
	  Gets the attachment identified by theAttachmentContentId from the given aSoapMessage
	  and returns it as an InputStream
	  @param aSoapMessage The SOAP message to read
	  @param theAttachmentContentId The content ID of the attachment to retrieve; may be null
	  @return The attachment as a stream
	 */
	public static InputStream getAttachmentContentAsStream(SOAPMessage aSoapMessage, String theAttachmentContentId)
	throws java.io.IOException, javax.xml.soap.SOAPException {

		InputStream in = null;

		// Unlike getAttachmentPart, a null content ID here returns null rather than the first
		// attachment.
		if (theAttachmentContentId != null) {
			Object content = getAttachmentPartContent(aSoapMessage, theAttachmentContentId);
			in = ByteTools.getObjectAsStream(content);
		    }

		return in;
		}

	/**
	  Gets all attachments from the given aSoapMessage
	  and returns their combined content as an InputStream
	  @param aSoapMessage The SOAP message to read
	  @return The attachments as a stream
	 */
	public static InputStream getAttachmentContentAsStream(SOAPMessage aSoapMessage)
	throws java.io.IOException, javax.xml.soap.SOAPException {

		byte[] b = getAttachmentContentAsBytes(aSoapMessage);
		if (b != null) {
			return new ByteArrayInputStream(b);
		}
		return new ByteArrayInputStream(new byte[0]);
	}
	/**
	  Gets all attachments from the given aSoapMessage
	  and returns their combined content as a byte array
	  @param aSoapMessage The SOAP message to read
	  @return The attachments as a byte array
	 */
	public static byte[] getAttachmentContentAsBytes(SOAPMessage aSoapMessage)
	    throws java.io.IOException, javax.xml.soap.SOAPException {
		// The contents of all attachments are concatenated in iteration order with no separators,
		// so their boundaries cannot be recovered. A message without attachments gives an empty
		// array.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
        Iterator i = aSoapMessage.getAttachments();

        while (i.hasNext()) {
        	AttachmentPart part = (AttachmentPart)(i.next());
        	byte[] b = ByteTools.getObjectAsBytes(part.getContent());
        	out.write(b);
        	}
    	return out.toByteArray();
    }

	/**
		Get the content of the SOAP message attachment with Content-Id theAttachmentContentId and return it
	    @param aSoapMessage The SOAP message to read
	    @param theAttachmentContentId The content ID of the attachment to get; any value may be passed
	 	@return The content of the SOAP message attachment part
	 	@throws javax.xml.soap.SOAPException if the specified attachment isn't found or a fundamental problem occurs
	 */
	public static Object getAttachmentPartContent(SOAPMessage aSoapMessage, String theAttachmentContentId)
	throws javax.xml.soap.SOAPException {

		Object content = null;
	    AttachmentPart part = getAttachmentPart(aSoapMessage, theAttachmentContentId);
		content = part.getContent();

		if (logger.isDebugEnabled()) {
			logger.debug("attachment part [" + theAttachmentContentId + "]: " + content);
			}

		return content;
		}

	/**
		Get the SOAP message attachment with Content-Id theAttachmentContentId and return it
	    @param aSoapMessage The SOAP message to read
	    @param theAttachmentContentId The content ID of the attachment to get; any value may be passed
	 	@return The SOAP message attachment part
	 	@throws javax.xml.soap.SOAPException if the specified attachment isn't found or a fundamental problem occurs
	 */
	public static AttachmentPart getAttachmentPart(SOAPMessage aSoapMessage, String theAttachmentContentId)
	throws javax.xml.soap.SOAPException {

		AttachmentPart part = null;
		Iterator        it 	= null;

		// A null content ID matches any attachment, so the first attachment is returned. A
		// non-null ID matches only attachments whose Content-Id equals it.
		if (theAttachmentContentId != null) {
		    MimeHeaders headers = new MimeHeaders();
		    headers.addHeader(MessageHeaders.getContentIdFieldName(), theAttachmentContentId );
			it = aSoapMessage.getAttachments(headers);
			}
		else {
			it = aSoapMessage.getAttachments();
			}

		if (it.hasNext()) {
			part = (AttachmentPart)it.next();
			if (logger.isDebugEnabled()) {
				logger.debug("retrieved attachment [Content-Id=" + part.getContentId() + "]");
				}
			}

		// No matching attachment, including a message with no attachments at all, raises a
		// SOAPException instead of returning null.
		if (null == part) {
			throw new javax.xml.soap.SOAPException("AttachmentPart with Content-Id ["
							+ theAttachmentContentId
							+ "] does not exist");
		    }

		return part;
		}

	/**
	  Gets the attachment identified by theAttachmentContentId from the given aSoapMessage
	  and returns it as a byte array
	  @param aSoapMessage The SOAP message to read
	  @param theAttachmentContentId The content ID of the attachment to retrieve; may be null
	  @return The attachment as a byte array
	 */
	public static byte[] getAttachmentContentAsBytes(SOAPMessage aSoapMessage, String theAttachmentContentId)
	throws java.io.IOException, javax.xml.soap.SOAPException {
		Object content = getAttachmentPartContent(aSoapMessage, theAttachmentContentId);

		return ByteTools.getObjectAsBytes(content);
		}

	/**
	  Gets the attachment identified by theAttachmentContentId from the given aSoapMessage
	  and returns it as a string; assumes the attachment content type is a subtype of "text"
	  @param aSoapMessage The SOAP message to read
	  @param theAttachmentContentId The content ID of the attachment to retrieve; may be null
	  @return The attachment as a String
	 */
	public static String getAttachmentContentAsPlainText(SOAPMessage aSoapMessage, String theAttachmentContentId)
	throws java.io.IOException, javax.xml.soap.SOAPException {
		Object content = getAttachmentPartContent(aSoapMessage, theAttachmentContentId);

		return ByteTools.getObjectAsString(content);
		}

	/**
	  Gets the SOAP fault count from the http headers in theMessage
	  @param aSoapMessage The SOAP message to query
	  @return The fault count
	 */
	public static int getHeaderFaultCount(SOAPMessage aSoapMessage)
	throws javax.xml.soap.SOAPException {
		// Only the first value of the fault count header is read. A missing header means 0.
		int count = 0;
		String[] faultCount = aSoapMessage.getMimeHeaders().getHeader(MessageHeaders.getFaultCountFieldName());

		if (null != faultCount && faultCount.length > 0) {
            count = getHeaderFaultCount(faultCount[0]);
        } // else no header fault exist

		return count;
		}

	/**
	  Gets the value of a SOAP fault count from a String representation of the count
	  @param aFaultCount The string containing the fault count
	  @return The fault count
	 */
    private static int getHeaderFaultCount(String aFaultCount) throws javax.xml.soap.SOAPException {
        int count = 0;

        // A missing count counts as 0. A non-numeric count, such as "x", raises a SOAPException
        // rather than NumberFormatException.
        if (null == aFaultCount) {
            return count;
        }

        try {
            count = Integer.parseInt(aFaultCount);
        }
        catch (NumberFormatException nfE) {
            throw new javax.xml.soap.SOAPException ("Illegal SOAP fault count: " + aFaultCount, nfE);
        }

        return count;
    }

    /**
     * Gets the SOAP fault count from the given headers
     * @param theHeaders The SOAP request headers
     * @return The fault count
     */
    public static int getHeaderFaultCount(MessageHeaders theHeaders)
        throws javax.xml.soap.SOAPException {

        String faultCount = theHeaders.getHeaderField(MessageHeaders.getFaultCountFieldName());
        return getHeaderFaultCount(faultCount);
	}

	/**
	  Serializes a SOAP message and returns it as a string
	  @param aSoapMessage A SOAP message
	  @return The serialized SOAP message as a string
	 */
	public static String getSoapMessageAsString(SOAPMessage aSoapMessage)
	throws javax.xml.soap.SOAPException {
		byte[] b = serializeSoapMessage(aSoapMessage, null);

		// The bytes are decoded with the platform default charset.
		return new String(b);
		}


	/**
	  Copies mime headers from one object to another
	  @param theSourceHeaders The source mime headers
	  @param theTargetHeaders The target mime headers
	 */
	public static void copyMimeHeaders(MimeHeaders theSourceHeaders, MimeHeaders theTargetHeaders) {

		Iterator i = theSourceHeaders.getAllHeaders();

		while (i.hasNext()) {
			MimeHeader header = (MimeHeader)(i.next());

			theTargetHeaders.addHeader(header.getName(), header.getValue());
            }

		}


	/**
	  Replaces mime headers from one object to another
	  @param theSourceHeaders The source mime headers
	  @param theTargetHeaders The target mime headers
	 */
	public static void replaceMimeHeaders(MimeHeaders theSourceHeaders, MimeHeaders theTargetHeaders) {

		// When both arguments are the same object, the removal loop would empty it before the
		// copy, leaving no headers at all.
		if (theSourceHeaders == theTargetHeaders) {
			return;
			}

		Iterator i = theSourceHeaders.getAllHeaders();

		while (i.hasNext()) {
			MimeHeader header = (MimeHeader)(i.next());

            if (theTargetHeaders.getHeader(header.getName()) != null) {
				theTargetHeaders.removeHeader(header.getName());
				}
			}

		copyMimeHeaders(theSourceHeaders, theTargetHeaders);

		}

	/**
	  Sets the value of a SOAP fault count as a message header field
	  @param theHeaders The target mime headers
	  @param aFaultCount The fault count
	 */
	public static void setHeaderFaultCount(MessageHeaders theHeaders, int aFaultCount) {
		// Removing first keeps a single fault count value. Adding alone would leave both the old
		// and the new count.
		theHeaders.removeHeader(MessageHeaders.getFaultCountFieldName());
        theHeaders.addHeader(MessageHeaders.getFaultCountFieldName(), "" + aFaultCount);
		}


	/**
	  Sets the value of a SOAP fault count as a message header field
	  @param theHeaders The target mime headers
	  @param aFaultCount The fault count
	 */
	public static void setHeaderFaultCount(MimeHeaders theHeaders, int aFaultCount) {
		theHeaders.removeHeader(MessageHeaders.getFaultCountFieldName());
        theHeaders.addHeader(MessageHeaders.getFaultCountFieldName(), "" + aFaultCount);
		}

    public static void addHeaderFaultMessage(MessageHeaders theHeaders, String aFaultMsg) {
        theHeaders.addHeader(MessageHeaders.getFaultMessageFieldName(), aFaultMsg);
    }

	/**
	 * The full stack trace text becomes the fault message. The autoflush PrintWriter pushes
	 * printStackTrace output into the buffer before it is read.
	 */
	public static void addHeaderFault(MessageHeaders theHeaders, Throwable aThrowable) throws javax.xml.soap.SOAPException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		aThrowable.printStackTrace(new PrintWriter(new OutputStreamWriter(out), true));

		addHeaderFault(theHeaders, new String(out.toByteArray()));
		}

    /**
     * Adds a SOAP header fault to the given mime headers
     * @param theHeaders The mime headers to modify
     * @param theFaultMessage The SOAP fault message
     */
    public static void addHeaderFault(MimeHeaders theHeaders, String theFaultMessage)
        throws javax.xml.soap.SOAPException {

        // The count is updated through a MessageHeaders wrapper. The original MimeHeaders is then
        // cleared and refilled, so it holds exactly the wrapper's headers, including the
        // incremented count.
        MessageHeaders headers = new MessageHeaders(theHeaders);

        addHeaderFault(headers, theFaultMessage);

        theHeaders.removeAllHeaders();
        headers.copyTo(theHeaders);
    }

    /**
     * Adds a SOAP header fault to the given headers
     * @param theHeaders The SOAP request headers
     * @param theFaultMessage The SOAP fault message
     */
    public static void addHeaderFault(MessageHeaders theHeaders, String theFaultMessage)
        throws javax.xml.soap.SOAPException {

        // Each call increments the count and appends one fault message header. For example, a
        // count header of "2" becomes "3", with one more message alongside it.
        int faultCount = getHeaderFaultCount(theHeaders);
        faultCount++;
        setHeaderFaultCount(theHeaders, faultCount);
        addHeaderFaultMessage(theHeaders, theFaultMessage);
    }


	/**
	    Serializes the SOAP message into a byte stream and returns the stream as a byte array.
	    Trapped exceptions are re-thrown as "SOAPException"s.
	  	@param aSoapMessage The SOAP message to serialize
	  	@param theTargetHeaders The optional headers to copy the SOAP message headers to; may be null
	 	@throws javax.xml.soap.SOAPException Wraps other (trapped exceptions)
		@return The serialized SOAP message as a byte array
	*/
	public static byte[] serializeSoapMessage(SOAPMessage aSoapMessage, MessageHeaders theTargetHeaders)
	throws javax.xml.soap.SOAPException {

		//save changes if required
		if (aSoapMessage != null && aSoapMessage.saveRequired()) {
			aSoapMessage.saveChanges();
		    }

		byte[] b = null;

		// A null message yields null bytes, and the target headers are left untouched.
		if (aSoapMessage != null) {
			if (theTargetHeaders != null) {
				theTargetHeaders.copyFrom(aSoapMessage.getMimeHeaders());
				}

			ByteArrayOutputStream out = new ByteArrayOutputStream();

			try {
				aSoapMessage.writeTo(out);
				b = out.toByteArray();
				}
			catch (IOException ioE) {
				logger.error(ioE);
				// An IOException from writing is logged and rethrown as a SOAPException, so
				// callers only handle SOAPException.
				throw new javax.xml.soap.SOAPException("Failed to serialize SOAP message: ", ioE);
				}
			}


		return b;
		}


	/**
	    Unserializes a SOAP message from a stream and returns it as a SOAP message object
	    Trapped exceptions are re-thrown as "SOAPException"s.
	    @param aMessageFactory The SOAP factory to use to create the de-serialized message
	    @param theSourceHeaders The headers associated with the serialized SOAP message; may be null
	  	@param theSourceBytes The serialized SOAP message as a byte array
	 	@return The unserialized SOAP message
	 	@throws javax.xml.soap.SOAPException Wraps other (trapped exceptions)
	*/
	public static SOAPMessage unserializeSoapMessage( MessageFactory aMessageFactory
								     , MessageHeaders theSourceHeaders
								     , byte[] theSourceBytes)
	throws javax.xml.soap.SOAPException {
		SOAPMessage soapMessage = null;

		// Null headers are replaced by an empty set, so the factory always receives a MimeHeaders
		// object.
		if (null == theSourceHeaders) {
			theSourceHeaders = new MessageHeaders();
		}

		try {
			soapMessage = aMessageFactory.createMessage(theSourceHeaders.toMimeHeaders()
													   ,new java.io.ByteArrayInputStream(theSourceBytes)
													   );
			}
		catch (IOException ioE) {
			logger.error(ioE);
			throw new javax.xml.soap.SOAPException("Failed to unserialize SOAP message: ", ioE);
			}

		return soapMessage;
		}

	/**
		Returns the shared HTTP {@link javax.xml.soap.SOAPConnectionFactory}, creating it on first use.
	*/
	public static javax.xml.soap.SOAPConnectionFactory getHttpSoapConnectionFactory()
	throws javax.xml.soap.SOAPException {

		// The factory is created on first use and reused after that. A construction failure is
		// wrapped in a SOAPException, and the next call tries again.
		if (null == httpSoapConnFactory) {
			try {
				httpSoapConnFactory = new HttpSOAPConnectionFactory();
				}
			catch (Exception e) {
				throw new javax.xml.soap.SOAPException("Failed to load factory: ", e);
			    }
			}
		return httpSoapConnFactory;
		}

	/**
		Returns the shared default {@link javax.xml.soap.SOAPConnectionFactory}, creating it on first use.
	*/
	public static javax.xml.soap.SOAPConnectionFactory getDefaultSoapConnectionFactory()
	throws javax.xml.soap.SOAPException {

		// Created lazily like the HTTP factory and shared by all callers.
		if (null == defaultSoapConnFactory) {
			defaultSoapConnFactory = new SOAPConnectionFactoryImpl();
			}
		return defaultSoapConnFactory;
		}

	/**
	    Returns the default value of the Content-Transfer-Encoding http header field
	*/
	public static String getContentTransferEncodingDefault() {
		return MessageHeaders.getContentTransferEncodingDefault();
		}

	/**
	    Returns the binary mime type
	*/
	public static String getBinaryMimeType() {
		return MessageHeaders.getBinaryMimeType();
		}

	/**
	    Returns the plain text mime type
	*/
	public static String getPlainTextMimeType() {
		return MessageHeaders.getPlainTextMimeType();
		}

	/**
		Returns the message profile id as identified in the supplied headers
	*/
	public static String getMessageProfileId(MessageHeaders theRequestHeaders) {
		return theRequestHeaders.getHeaderField(MessageHeaders.getMessageProfileIdFieldName());
		}

	/**
		Returns the message profile id of a SOAP message
		@param aSoapMessage A SOAP message
		@return The message profile ID; may be null
	*/
	public static String getMessageProfileId(SOAPMessage aSoapMessage) {
		// Only the first profile ID value is returned. A missing header returns null.
		String[] headers = aSoapMessage.getMimeHeaders().getHeader(MessageHeaders.getMessageProfileIdFieldName());
		if (headers != null && headers.length > 0) {
			return headers[0];
			}
		return null;
		}
 /**
   * Returns true if given byte array starts with a MIME-Version line
   * @param  aBuffer  byte array 
   * @return boolean
   */
   
   	public static boolean isSoapStream(byte[] aBuffer)
		throws java.io.IOException {
		// Only the first line is checked, case-insensitively. An empty array has no first line and
		// returns false.
		ByteArrayInputStream in = new ByteArrayInputStream(aBuffer);
		InputStreamReader inReader = new InputStreamReader(in);
		BufferedReader reader = new BufferedReader(inReader);
		
		// read the first line
		String line = reader.readLine();
		
		if (line == null || !line.toLowerCase(java.util.Locale.ENGLISH).startsWith("mime-version")) {
			return false;
		}
		else {
			return true;
		}
}	
/**
 * Retrieves a SOAPMessage by creating it using its contents
 * @param  aMessageFactory  SOAP factory (MessageFactory)
 * @param  b  Byte array of SOAP doc
 * @return  SOAPMessage
 */   
	public static SOAPMessage restoreSoapMessage(MessageFactory aMessageFactory, byte[] b)
		throws Exception {
			
		// The input must have this layout: a first line starting with "MIME-Version" (any case),
		// then "Name: value" header lines, then the SOAP part. saveSoapMessage writes this layout.
		SOAPMessage soapMessage = null;
		
		// read the first line
		String stringMessage = new String(b);
		StringReader stringReader = new StringReader(stringMessage);
		BufferedReader reader = new BufferedReader(stringReader);
		String line = reader.readLine();
		
		if (null == line || !line.toLowerCase(java.util.Locale.ENGLISH).startsWith("mime-version")) {
			throw new javax.xml.soap.SOAPException("Expected: MIME-Version; found [" + line + "]");
			}

		String soapStreamStart = null;
		MimeHeaders mimeHeaders = new MimeHeaders();
		String propertyName = null;
		String propertyValue = null;
		boolean endOfHeaders = false;

		// Header lines are collected until the first line that starts with "-" (a multipart
		// boundary) or "<" (bare XML). If the input ends before either appears, a SOAPException is
		// thrown.
		while (!endOfHeaders) {
			// read the next line
			line = reader.readLine();
			
			if (line == null) {
				throw new javax.xml.soap.SOAPException("Expected SOAP boundary but instead found [" + line + "]: cannot parse the SOAP message");
				}

			// is this the start of the SOAP body?
			if (line.startsWith("-") || line.startsWith("<")) {
				endOfHeaders = true;
				soapStreamStart = line;
				
				// The last header only becomes complete once the body starts, so it is flushed
				// here; otherwise it would be lost.
				if (propertyName != null) {
					mimeHeaders.addHeader(propertyName, propertyValue.trim());
					}
				}
			else {
				// A line with a colon starts a new header, so the previous one is stored first. A
				// line without a colon continues the current value. For example, "A: x" followed
				// by " y" gives A = "x\ny".
				int colonIdx = line.indexOf(':');
				
				if (colonIdx > -1) { 
					if (propertyName != null) {
						mimeHeaders.addHeader(propertyName, propertyValue.trim());
						}
						
					propertyName = line.substring(0, colonIdx).trim();
					propertyValue = line.substring(colonIdx + 1).trim();
					}
				else {
					// A continuation line that comes before any named header sets a value, but
					// that value is never stored, because it has no name.
					if (null == propertyValue) {
						propertyValue = line.trim();
						}
					else {
						propertyValue += "\n" + line.trim();
						}
					}
				}
			}

		// extract the SOAP document
		int offset = stringMessage.substring(0, stringMessage.indexOf(soapStreamStart)).getBytes().length;
		
		// copy the SOAP doc contents
		ByteArrayInputStream in = new ByteArrayInputStream(b, offset, b.length - offset);
		
		// create the SOAP message
		soapMessage = aMessageFactory.createMessage(mimeHeaders, in);
		return soapMessage;
		}

	public static SOAPMessage restoreSoapMessage(MessageFactory aMessageFactory, InputStream in)
		throws Exception {
		
		// read the byte array
		byte[] b = ByteTools.getStreamAsBytes(in);

		return restoreSoapMessage(aMessageFactory, b);
    }
    
	/**
	 * Writes the layout that restoreSoapMessage reads: a fixed MIME-Version line, the message
	 * headers, then the serialized message. Serializing first fills the headers with the values
	 * saveChanges produced.
	 */
	public static void saveSoapMessage(SOAPMessage aSoapMessage, OutputStream out)
		throws Exception {

		MessageHeaders headers = new MessageHeaders();

		byte[] b = serializeSoapMessage(aSoapMessage, headers);
		ByteArrayOutputStream aos = new ByteArrayOutputStream();

		
		out.write("MIME-Version: 1.0\n".getBytes());
		headers.list(out);
		if (b != null) {
			out.write(b);
	    	}
    }
    
}
