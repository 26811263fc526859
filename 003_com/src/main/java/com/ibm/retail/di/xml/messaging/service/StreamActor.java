/*
 * Turns an incoming SOAP request into calls to a subclass's doInteraction and wraps the returned
 * bytes back into a SOAP response. onMessage reads the message profile id from the request's MIME
 * headers and picks one of two paths. With attachments, processSoapAttachments runs doInteraction
 * once per attachment and collects each result as an attachment of one new message. Without
 * attachments, processSoapBody streams the request to doInteraction once, and getResponseAsSoap
 * either rebuilds a SOAP message from the bytes or binds them as a single attachment. Breakpoint
 * and fault counts come back through the response headers that doInteraction fills in, and an
 * exception on either path ends in a SOAP fault response.
 */
package com.ibm.retail.di.xml.messaging.service;

import com.ibm.retail.RetailException;
import com.ibm.retail.di.net.protocol.MessageHeaders;
import com.ibm.retail.di.service.util.NamingTools;
import com.ibm.retail.di.util.ByteTools;
import com.ibm.retail.di.xml.messaging.soap.SoapUtil;

import java.io.InputStream;
import java.util.Iterator;

import javax.xml.soap.AttachmentPart;
import javax.xml.soap.MimeHeader;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base class for all SOAP-based stream producing actors.
 */
public abstract class StreamActor extends AbstractActor {

    static String COPYRIGHT = "\n\n(C) Copyright IBM Corp. 2002.\n\n";
    static Log logger = LogFactory.getLog(StreamActor.class);

    /**
     * Chooses the attachment or body path by the attachment count. Any exception from either path
     * is logged and turned into a fault message; if building the fault fails too, that error is
     * logged and null is returned.
     */
    public SOAPMessage onMessage(SOAPMessage aSoapRequest) {
	SOAPMessage soapResponse = null;
	try {
	    // The profile id is read from the envelope's MIME headers and is used for every attachment
	    // below.
	    String profileId = NamingTools.getMessageProfileId(new MessageHeaders(aSoapRequest.getMimeHeaders()));
	    if (aSoapRequest.countAttachments() > 0) {
		if (logger.isDebugEnabled()) {
		    logger.debug("processing soap request with attachments [" + profileId + ", count=" + aSoapRequest.countAttachments() + "]");
		}
		soapResponse = processSoapAttachments(profileId, aSoapRequest);
	    }
	    else {
		if (logger.isDebugEnabled()) {
		    logger.debug("processing soap request without attachments [" + profileId + "]");
		}
		soapResponse = processSoapBody(profileId, aSoapRequest);
	    }
	}
	catch (Exception e) {
	    logger.error(e);
	    try {
		soapResponse = createSoapFaultMessage(e, null);
	    }
	    catch (Exception eE) {
		logger.error(eE);
	    }
	}
	return soapResponse;
    }

    /**
     * Processes incoming SoapMessage request and inspects the list of attachments--calls doInteraction
     * for each incoming attachment. The individual responses are bound into a new SOAP message as an attachment--
     * the attachment id of the request is used as the attachment id of the response--the MimeHeaders of the response
     * are used as the MimeHeader of the response certain headers like Content-Type are superimposed from the request.
     * @param aProfileId message profile to use for processing
     * @param aSoapRequest request
     * @return SoapMessage as a response for all attachments processed
     * @throws Exception
     */
    protected SOAPMessage processSoapAttachments(String aProfileId,
						 SOAPMessage aSoapRequest) throws Exception {

	// One response message collects the results of all attachments.
	SOAPMessage soapResponse = SoapUtil.createSoapMessage(getMessageFactory(), null);
	// Taken before the loop and compared with the breakpoint tally at the end. The response is
	// flagged only when every attachment set a breakpoint for this actor, so a single attachment
	// skipped by shouldProcessAttachment prevents the flag.
	int aCount = aSoapRequest.countAttachments();
	Iterator attachments = aSoapRequest.getAttachments();
	int breakpointedResponses = 0;
        // 1-based position of the current attachment, used only in debug messages.
        int count = 0;
	while (attachments.hasNext()) {
	    AttachmentPart part = (AttachmentPart) attachments.next();
            count++;
	    if (shouldProcessAttachment(aProfileId, part)) {
		// An attachment may carry its own profile id header only if it matches the request's. For
		// example, request profile A with attachment header B throws, and the whole request ends
		// in a fault.
		String[] ids = part.getMimeHeader(MessageHeaders.getMessageProfileIdFieldName());
		if (ids != null && ids.length >= 1) {
		    if (!ids[0].equals(aProfileId)) {
			throw new RetailException("Cannot assign unique "+MessageHeaders.getMessageProfileIdFieldName()+" header "
						  +"to specific attachments [" + part.getContentId() + ", " + ids[0] + "]");
		    }
		}
		
		InputStream in = getAttachmentContentAsStream(aProfileId, part);
		
		// Construct MessageHeaders from MIME headers and pass to doInteraction
		// along with the binary stream for the request...
		MessageHeaders requestHeaders = new MessageHeaders();
		// Each attachment gets its own request headers built from its MIME headers, so
		// doInteraction sees attachment-level headers rather than the envelope's.
		Iterator it = part.getAllMimeHeaders();
		while (it.hasNext()) {
		    MimeHeader header = (MimeHeader) it.next();
		    requestHeaders.addHeader(header.getName(), header.getValue());
		}				
		MessageHeaders responseHeaders = new MessageHeaders();
		if (logger.isDebugEnabled()) {
		    // available() only reports bytes readable without blocking, so this logged size is an
		    // estimate.
		    logger.debug("doInteraction: processing stream of [" + (null != in ? in.available() : 0) + "] bytes");
		}
		byte[] response = doInteraction(aProfileId, requestHeaders, in, responseHeaders);
		boolean applyResponse = true;
		String breakpointHeader = responseHeaders.getHeaderField(MessageHeaders.getBreakpointFieldName());
		// A breakpoint counts only when the header names this actor; a breakpoint naming another
		// actor is treated as normal output.
		if (breakpointHeader != null && breakpointHeader.equals(getName())) {
		    if(logger.isDebugEnabled()){
			logger.debug("attachment ["+count+":"+part.getContentId()+"] set breakpoint");
		    }
		    breakpointedResponses++;
		    // Fault handling is reached only for breakpointed responses. A fault count above zero
		    // either aborts the whole request or, when faults are ignored, logs the fault and
		    // leaves this attachment out of the response.
		    String faultHeader = responseHeaders.getHeaderField(MessageHeaders.getFaultCountFieldName());
		    if (faultHeader != null) {
			// A non-numeric fault count throws NumberFormatException, which onMessage turns into a
			// fault response.
			int faultCount = Integer.parseInt(faultHeader);
			if (faultCount > 0) {
			    if(logger.isDebugEnabled()){
				logger.debug("attachment ["+count+":"+part.getContentId()+"] set fault");
			    }
			    String faultMessage = responseHeaders.getHeaderField(MessageHeaders.getFaultMessageFieldName());
			    if (!shouldIgnoreFaults()) {
				throw new RetailException("Failed to process multi-attachment member and faults are not being ignored: " + faultMessage);
			    }
			    
			    // Rewinds the stream that doInteraction already read, so the request content can
			    // be read again and handed to logFault.
			    in.reset();
			    byte[] faultContent = ByteTools.getStreamAsBytes(in);
			    boolean success = logFault(aProfileId, requestHeaders, faultContent, responseHeaders);
			    if(success && logger.isDebugEnabled()){
				logger.debug("attachment ["+count+":"+part.getContentId()+"] logged fault");
			    }
			    // A faulted attachment still counts toward breakpointedResponses, so it can still
			    // take part in the all-breakpoint flag.
			    applyResponse = false;
			}
		    }
		}


		if (applyResponse) {
		    applyAttachmentResponse(aProfileId, soapResponse, part, response, responseHeaders);
		}
	    }
	}

	if (breakpointedResponses == aCount) {
	    if(logger.isDebugEnabled()){
		logger.debug("all attachments resulted in a breakpoint: " +
			     "attaching breakpoint to SOAP response");
	    }
	    // Marks the response message itself, so the breakpoint is visible at message level and not
	    // only on attachments.
	    setMessageBreakpoint(soapResponse);
	}

	SoapUtil.serializeSoapMessage(soapResponse, null);
	return soapResponse;
    }

    /**
     * Hook that lets subclasses skip attachments. A skipped attachment gets no response attachment
     * and keeps the all-breakpoint flag from being set.
     */
    protected boolean shouldProcessAttachment(String aProfileId, AttachmentPart part) throws Exception {
	return true;
    }



    /**
     * Adds one attachment's result to the shared response. The breakpoint header is dropped first
     * so it is not copied onto the attachment, and a null response adds nothing. Response headers
     * take precedence over the request attachment's headers, because each header is added only
     * where the new part has no value for that name yet.
     */
    protected void applyAttachmentResponse(String aProfileId,
					   SOAPMessage theSoapResponse,
					   AttachmentPart aRequestAttachment,
					   byte[] response,
					   MessageHeaders theResponseHeaders) throws Exception {

	// Remove the breakpoint at this point--
	theResponseHeaders.removeHeader(MessageHeaders.getBreakpointFieldName());

	if (response != null) {
	    String contentType = theResponseHeaders.getHeaderField(MessageHeaders.getContentTypeFieldName());
	    String contentId = theResponseHeaders.getHeaderField(MessageHeaders.getContentIdFieldName());
	    // Defaulting to the request's id lets a caller match each response attachment to the
	    // request attachment it came from.
	    if (null == contentId) {
		// default the contentId to the request attachment
		contentId = aRequestAttachment.getContentId();
	    }

	    AttachmentPart part = null;
	    // Plain-text responses are added as a String decoded with the platform default charset;
	    // anything else is added as raw bytes.
	    if (contentType != null && contentType.equals(SoapUtil.getPlainTextMimeType())) {
		String str = new String(response);
		part = SoapUtil.addSoapAttachment(theSoapResponse, str, contentId);
	    }
	    else {
		part = SoapUtil.addSoapAttachment(theSoapResponse, response, contentId);
	    }

	    if(logger.isDebugEnabled()){
		logger.debug("attachment created: [id:"+contentId+"/type:"+contentType+"]");
	    }

	    // Add body part headers back in--
	    for (int i = 0; i < theResponseHeaders.size(); i++) {
		String header = theResponseHeaders.getHeaderFieldKey(i);
		String value = theResponseHeaders.getHeaderField(i);

		// don't overwrite existing headers...
		if (part.getMimeHeader(header) == null) {
		    part.addMimeHeader(header, value);
		}
	    }

	    // For attachments, apply the MimeHeaders from the request--where they do not exist
	    Iterator it = aRequestAttachment.getAllMimeHeaders();
	    while (it.hasNext()) {
		MimeHeader header = (MimeHeader) it.next();
		String[] value = part.getMimeHeader(header.getName());
		// A missing or empty value array both count as absent, so the request header is copied in.
		if (null == value || (null != value && value.length == 0)) {
		    part.addMimeHeader(header.getName(), header.getValue());
		}
	    }

	}

    }

    protected InputStream getAttachmentContentAsStream(String aProfileId,
						       AttachmentPart part) throws Exception {
	InputStream in = null;
	// The object type returned by getContent depends on the attachment's content type; ByteTools
	// turns whichever object it is into a stream.
	Object content = part.getContent();
	if (logger.isDebugEnabled()) {
	    logger.debug("getAttachmentContentAsStream: content is "
			 + content.getClass().getName());
	}
	in = ByteTools.getObjectAsStream(content);
	return in;
    }

    /**
     * Single-shot path: one doInteraction over the body content, using the envelope's MIME headers
     * as the request headers.
     */
    protected SOAPMessage processSoapBody(String aProfileId,
					  SOAPMessage aSoapRequest) throws Exception {
	MessageHeaders responseHeaders = new MessageHeaders();
	InputStream content = getSoapRequestAsStream(aProfileId, aSoapRequest);
	MessageHeaders requestHeaders = new MessageHeaders(aSoapRequest.getMimeHeaders());
	if(logger.isDebugEnabled()){
	    logger.debug("doInteraction: request headers: "+requestHeaders);
	}
	byte[] response = doInteraction(aProfileId, requestHeaders, content, responseHeaders);
	return getResponseAsSoap(aProfileId, requestHeaders, responseHeaders, response);
    }

    protected InputStream getSoapRequestAsStream(String aProfileId,
						 SOAPMessage aSoapRequest) throws Exception {
	MessageHeaders requestHeaders = new MessageHeaders(aSoapRequest.getMimeHeaders());
	// The soap.content directive is looked up for this actor and profile. When nothing is
	// configured, it falls back to soap.default below.
	String contentId = NamingTools.lookupByProfileWithHeaders(getContext(),
								  requestHeaders,
								  getName(),
								  "soap.content",
								  aProfileId, false);
	InputStream content = null;
	
	if(logger.isDebugEnabled()){
	    logger.debug("retrieving content with directive: "+contentId);
	}
	if(null == contentId){
	    contentId = "soap.default";
	}

	// Only the soap.default directive, matched after trimming and lower-casing, yields content:
	// the whole request message as a stream. For example, " Soap.Default " passes, while any other
	// directive leaves content null and throws below.
	if (!contentId.toLowerCase().trim().startsWith("soap.body:") && contentId.toLowerCase().trim().equals("soap.default")) {
	    if(logger.isDebugEnabled()){
		logger.debug("retrieving default content [serialized soap message]");
	    }
	    // Default directive: serialize the entire request...
	    content = ByteTools.getObjectAsStream(aSoapRequest);
	}

	if (content == null) {
	    throw new RetailException("Unable to determine SOAP content to process [soap.content="
				      + contentId + "]");
	}

	return content;
    }

    /**
     * Processes the request content for the given message profile.
     * @param profileId Message Profile ID.
     * @param requestHeaders Headers of the request message.
     * @param content Stream of data from the client.
     * @param responseHeaders Headers to be filled in for the response.
     * @return the processed response as bytes.
     * @throws Exception
     */
    protected abstract byte[] doInteraction(String profileId,
					    MessageHeaders requestHeaders,
					    InputStream content,
					    MessageHeaders responseHeaders)
	throws Exception;

    /**
     * Non-SOAP entry point: the profile id comes from the given headers and the request object is
     * turned into a stream. The raw doInteraction bytes are returned without SOAP wrapping.
     */
    protected Object processNonSoapRequest(MessageHeaders theRequestHeaders,
					   Object theRequest,
					   MessageHeaders theResponseHeaders) throws Exception {
	String profileId = NamingTools.getMessageProfileId(theRequestHeaders);
	InputStream request = ByteTools.getObjectAsStream(theRequest);
	byte[] response = null;
	response = doInteraction(profileId, theRequestHeaders, request, theResponseHeaders);
	return response;
    }

    /**
     * If isSoapMessage accepts the bytes, rebuilds a message from them with the response headers
     * as its MIME headers. Otherwise it wraps them as the only attachment of a new message and
     * copies every response header onto that part. A null response in the second branch yields a
     * message with no attachment.
     */
    protected SOAPMessage getResponseAsSoap(String aProfileId,
					    MessageHeaders theRequestHeaders,
					    MessageHeaders theResponseHeaders,
					    byte[] theResponse) throws Exception {

	// Determine whether to stream soap or bind content as an attachment...
	SOAPMessage soapResponse = null;
	if (isSoapMessage(theResponseHeaders, theResponse)) {
	    MimeHeaders mimeHeaders = theResponseHeaders.toMimeHeaders();
	    soapResponse = getMessageFactory().createMessage(mimeHeaders,
							  ByteTools.getObjectAsStream(theResponse));
	    if(logger.isDebugEnabled()){
		logger.debug("restoring soap message from binary response");
	    }
	}
	else {
	    // Create a new SOAP message and bind the response content as an attachment--
	    soapResponse = SoapUtil.createSoapMessage(getMessageFactory(), null);

	    // Now, bind the response content as an attachment--
	    String contentType = theResponseHeaders.getHeaderField(MessageHeaders.getContentTypeFieldName());
	    String contentId = theResponseHeaders.getHeaderField(MessageHeaders.getContentIdFieldName());
	    AttachmentPart part = null;
	    if (theResponse != null) {
		if(logger.isDebugEnabled()){
		    logger.debug("generating soap response with single attachment: "+contentId+"/"+contentType);
		}
		if (contentType != null && contentType.equals(SoapUtil.getPlainTextMimeType())) {
		    String str = new String(theResponse);
		    part = SoapUtil.addSoapAttachment(soapResponse, str, contentId);
		}
		else {
		    part = SoapUtil.addSoapAttachment(soapResponse, theResponse, contentId);
		}

		// Add copies of the MimeHeaders to the attachment itself--
		MimeHeaders mimeHeaders = theResponseHeaders.toMimeHeaders();
		Iterator it = mimeHeaders.getAllHeaders();
		while (it.hasNext()) {
		    MimeHeader header = (MimeHeader) it.next();
		    part.addMimeHeader(header.getName(), header.getValue());
		}
	    }
	}

	// The breakpoint is copied to the message headers whichever branch ran, so a caller checking
	// message-level headers sees it.
	String breakpoint = theResponseHeaders.getHeaderField(MessageHeaders.getBreakpointFieldName());
	if (breakpoint != null) {
	    soapResponse.getMimeHeaders().addHeader(MessageHeaders.getBreakpointFieldName(), breakpoint);
	}

	return soapResponse;
    }

    /**
     * Loads a class by name, turning the checked ClassNotFoundException into the unchecked
     * NoClassDefFoundError with the same message.
     */
    static Class classForName(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
}
