/*
 * Routes an inbound message through an ordered chain of actors configured for its message profile,
 * feeding each actor's response and merged headers to the next actor as its request. onMessage
 * resolves the profile id, getActors splits the configured actor list, and doInteraction
 * dispatches each actor either in-process through a listener factory or remotely over a SOAP or
 * plain URL connection, chosen by the scheme of the actor's looked-up URI. A fault count in the
 * response headers stops the chain; if doInit configured a fault handler, the fault is recorded
 * for the management getters and handed to that handler. Thrown errors become a header fault or a
 * SOAP fault message.
 */
package com.ibm.retail.di.service.director;

import com.ibm.retail.RetailException;
import com.ibm.retail.di.naming.Context;
import com.ibm.retail.di.net.protocol.MessageHeaders;
import com.ibm.retail.di.net.protocol.URLConnectionImpl;
import com.ibm.retail.di.net.service.interactive.InteractiveListener;
import com.ibm.retail.di.net.service.interactive.InteractiveListenerFactory;
import com.ibm.retail.di.service.util.NamingTools;
import com.ibm.retail.di.service.util.RequestEnvelope;
import com.ibm.retail.di.service.util.ResponseEnvelope;
import com.ibm.retail.di.util.ByteTools;
import com.ibm.retail.di.xml.messaging.service.AbstractActor;
import com.ibm.retail.di.xml.messaging.service.Actor;
import com.ibm.retail.di.xml.messaging.service.ActorURI;
import com.ibm.retail.di.xml.messaging.soap.SoapUtil;
import com.ibm.retail.util.TestTools;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPConnection;
import javax.xml.soap.SOAPConnectionFactory;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Director extends AbstractActor implements DirectorMBean {
	static String COPYRIGHT =
	    "\n\n(C) Copyright Sample Corp. 2002.\n\n";

	static Log logger = LogFactory.getLog(Director.class);


	private static final String ACTORS_PROPERTY = "actors";
	private static final String FAULT_HANDLER_URI_KEY = "faults.handler.uri";

	public static final String FAULT_HANDLER_KEY = "FaultHandler";

	/**
	 * Set only by doInit when a fault handler URI is configured; while null, header faults go back
	 * to the caller unhandled.
	 */
	private AbstractFaultHandler faultHandler;
	/**
	 * Written by onMessage only when a faulting response carries a fault message header; -1 in the
	 * timestamp means nothing has been recorded yet.
	 */
	private String lastFault = null;
	private long lastFaultTimeStamp = -1L;

	private static final String UNKNOWN = "None logged";


	public String getName() {
		return "Director";
	}

	/**
	 * Fills theResponseHeaders in place and returns the last actor's response, the fault handler's
	 * result, or, after an exception, either the original request with a header fault (non-SOAP)
	 * or a SOAP fault message.
	 */
	public Object onMessage(
		MessageHeaders theRequestHeaders,
		Object theRequest,
		MessageHeaders theResponseHeaders) {
		Object response = null;
		String profileId = null;

		try {
			profileId = NamingTools.getMessageProfileId(theRequestHeaders);
			String[] actors = getActors(profileId, theRequestHeaders);
			response =
				doInteraction(
					profileId,
					theRequestHeaders,
					theRequest,
					theResponseHeaders,
					actors);

			if (TestTools.marksEnabled()) {
				TestTools.mark("director-dispatch", 3, "processing complete");
			}
			
			// Checked after doInteraction because a faulting actor's headers are copied into
			// theResponseHeaders there, while a normal finish resets the fault count to zero.
			if (getFaultHandler() != null
				&& SoapUtil.getHeaderFaultCount(theResponseHeaders) > 0) {
				String faultMessage = theResponseHeaders.getHeaderField(MessageHeaders.getFaultMessageFieldName());
				if (faultMessage != null) {
					lastFaultTimeStamp = System.currentTimeMillis();
					lastFault = faultMessage;
				}
				
				response =
					getFaultHandler().onFault(
						profileId,
						theRequestHeaders,
						theRequest,
						theResponseHeaders);
			}
		} catch (Throwable t) {
			logger.error(t);

			if (logger.isDebugEnabled()) {
				logger.debug("processing generated an exception; building fault [profile: " + profileId + "]");
			}

			// Non-SOAP requests are echoed back with the fault added to the headers; if adding the
			// fault fails, response keeps its earlier value, which is null when doInteraction
			// threw.
			if (!isSoapMessage(theRequestHeaders, theRequest)) {
				try {
					SoapUtil.addHeaderFault(theResponseHeaders, t);
					response = theRequest;
				}
				catch (Exception e) {
				}
			}
			else {
				SOAPMessage faultMessage = createSoapFaultMessage(t, null);
				// Copies the fault message's MIME headers so the response headers describe the
				// fault message being returned.
				theResponseHeaders.copyFrom(faultMessage.getMimeHeaders());
				response = faultMessage;
			}
		}

		return response;
	}

	/**
	 * Wraps the request's MIME headers, delegates to the generic onMessage, and then guarantees a
	 * SOAPMessage result: a SOAP response gets the response headers written into its own MIME
	 * headers, and any other response is wrapped by createSoapMessage, with a fault message as the
	 * fallback.
	 */
	public SOAPMessage onMessage(SOAPMessage aSoapRequest) {
		MessageHeaders responseHeaders = new MessageHeaders();

		Object response = onMessage(new MessageHeaders(aSoapRequest.getMimeHeaders()), aSoapRequest, responseHeaders);

		SOAPMessage soapResponse = null;
		boolean isSoap = isSoapMessage(responseHeaders, response);

		if (isSoap) {
			soapResponse = (SOAPMessage) response;
			try {
				// copy MIME headers into SOAP response message object itself
				SoapUtil.replaceMimeHeaders(
					responseHeaders.toMimeHeaders(),
					soapResponse.getMimeHeaders());
			}
			catch (Exception e) {
				logger.warn(e);
			}
		}
		else {
			try {
				soapResponse =
					SoapUtil.createSoapMessage(
						getMessageFactory(),
						response,
						responseHeaders);
			}
			catch (Exception e) {
				soapResponse = createSoapFaultMessage(e);
			}
		}

		return soapResponse;
	}

	protected AbstractFaultHandler getFaultHandler() {
		return faultHandler;
	}

	/**
	 * A single RequestEnvelope is reused across actors; after each actor its request becomes the
	 * previous response and its headers the merged headers. It returns early on a header fault
	 * (the faulting response) or a null response (null, leaving theResponseHeaders untouched).
	 */
	protected Object doInteraction(
		String aProfileId,
		MessageHeaders theRequestHeaders,
		Object theRequest,
		MessageHeaders theResponseHeaders,
		String[] theActors)
		throws Exception {
		MessageHeaders responseHeaders = new MessageHeaders();

		RequestEnvelope reqEnv =
			new RequestEnvelope(theRequestHeaders, theRequest, responseHeaders);

		ResponseEnvelope respEnv = null;

		for (int i = 0; i < theActors.length; i++) {
			String actorUri = getActorUri(theActors[i]);

			if (TestTools.marksEnabled()) {
				TestTools.mark("director-dispatch", 1, "sending to actor: " + theActors[i]);
			}
			
			// The URI is lowercased before the comparison, so the local-class scheme matches in
			// any case and such actors are called in-process.
			if (actorUri.toLowerCase().startsWith(ActorURI.getLocalClassScheme())) {
				respEnv = doLocalCall(aProfileId, theActors[i], actorUri, reqEnv);
			}
			else {
				respEnv = doRemoteCall(aProfileId, theActors[i], actorUri, reqEnv);
			}
			
			if (TestTools.marksEnabled()) {
				TestTools.mark("director-dispatch", 2, "response from actor: " + theActors[i]);
			}
			
			if (null != respEnv) {
				if (SoapUtil.getHeaderFaultCount(respEnv.responseHeaders)
					> 0) {
					// The user headers are copied after replaceFrom so they survive the
					// replacement by the faulting actor's headers.
					theResponseHeaders.replaceFrom(respEnv.responseHeaders);

					if (reqEnv.requestHeaders != null) {
						logger.debug("director: preserving user headers from request to response headers");

						reqEnv.requestHeaders.copyUserHeadersTo(
							theResponseHeaders);
					}

					if (logger.isDebugEnabled()) {
						logger.debug("processing interrupted by fault [profile: " + aProfileId + ", listener: " + theActors[i] + "]");
					}

					return respEnv.response;
				}

				String breakpoint = respEnv.responseHeaders.getHeaderField(MessageHeaders.getBreakpointFieldName());
				
				if (null != breakpoint) {
					// Example: with actors "a b c", if b returns breakpoint header "b", the loop
					// stops after b, c is never called, and b's response is returned; if b's
					// header names "c" instead, it is only logged and processing continues.
					if (breakpoint.equals(theActors[i])) {
						if (logger.isDebugEnabled())
							logger.debug("honoring breakpoint for actor [" + theActors[i] + "]");
						break;
					} else if (logger.isDebugEnabled()) {
						logger.debug("ignoring breakpoint set for other actor [" + breakpoint + "]");
					}
				}

				// Headers are merged only when another actor follows; the last actor's headers are
				// handled in the else branch.
				if (i + 1 < theActors.length) {
					MessageHeaders nextActorRequestHeaders = getNextActorRequestHeaders(reqEnv.requestHeaders, respEnv.responseHeaders);
					reqEnv.requestHeaders = nextActorRequestHeaders;
					reqEnv.request = respEnv.response;

					// A SOAP request carries its own MIME headers, so the merged headers are also
					// written into the message itself.
					if (reqEnv.request instanceof SOAPMessage) {
					    MimeHeaders newHeaders = nextActorRequestHeaders.toMimeHeaders();
						SoapUtil.replaceMimeHeaders(newHeaders,((SOAPMessage) reqEnv.request).getMimeHeaders());
					}
					
					reqEnv.responseHeaders = new MessageHeaders();
				}
				else if (respEnv.response instanceof SOAPMessage) {
					// for last one, set MIME headers into MessageHeaders
					SOAPMessage soapResponse = (SOAPMessage) respEnv.response;
					// saveChanges brings the message's MIME headers up to date before they are
					// read into the envelope's headers.
					soapResponse.saveChanges();
					MessageHeaders respHeaders = new MessageHeaders(soapResponse.getMimeHeaders());
					respEnv.responseHeaders.replaceFrom(respHeaders);
				}
			} 
			else {
				if (logger.isDebugEnabled()) {
					logger.debug("processing interrupted by null response [profile: " + aProfileId + ", listener: " + theActors[i] + "]");
				}
				
				return null;
			}
		}

		// On a normal finish the final headers are copied out and the fault count is explicitly
		// set to zero.
		respEnv.responseHeaders.copyTo(theResponseHeaders);
		SoapUtil.setHeaderFaultCount(theResponseHeaders, 0);

		return respEnv.response;
	}

	/**
	 * Mutates and returns the previous response headers rather than a copy: it adds the request's
	 * profile id and assurance id as unique headers, then copies the user headers and the headers
	 * with the "mom" prefix. This keeps those identifiers through the chain even if an actor's
	 * response omits them.
	 */
	protected MessageHeaders getNextActorRequestHeaders(MessageHeaders thePreviousRequestHeaders, MessageHeaders thePreviousResponseHeaders) {
		String mpId = thePreviousRequestHeaders.getHeaderField(MessageHeaders.getMessageProfileIdFieldName());
		String aId = thePreviousRequestHeaders.getHeaderField(MessageHeaders.getAssuranceIdFieldName());

		if (mpId != null) { 
			thePreviousResponseHeaders.addUniqueHeader(MessageHeaders.getMessageProfileIdFieldName(), mpId);
		}

		if (aId != null) {
			thePreviousResponseHeaders.addUniqueHeader(MessageHeaders.getAssuranceIdFieldName(), aId);
		}
		
		thePreviousRequestHeaders.copyUserHeadersTo(thePreviousResponseHeaders);
		thePreviousRequestHeaders.copyPrefixedHeadersTo(thePreviousResponseHeaders, "mom");

		return thePreviousResponseHeaders;
	}
	
	/**
	 * Looks up the required property "<name>.uri" in the context (for example, actor "validate"
	 * reads "validate.uri") and trims it so surrounding whitespace cannot defeat the scheme tests.
	 */
	protected String getActorUri(String anActorName) throws Exception {
		String actorUriProperty = getActorUriProperty(anActorName);
		
		String uri = NamingTools.lookupWithHeaders(getContext(), null, null, actorUriProperty, Context.REQUIRED);
		
		uri = uri.trim();
		
		return uri;
	}

	protected ResponseEnvelope doRemoteCall(
		String aProfileId,
		String aListenerName,
		String aListenerUri,
		RequestEnvelope aRequestEnvelope)
		throws Exception {
		ResponseEnvelope respEnv = new ResponseEnvelope(new MessageHeaders(), null);
				
		if (isSoapMessage(aRequestEnvelope.requestHeaders, aRequestEnvelope.request)) {
			// pick the SOAP connection factory for the URI scheme
			SOAPConnectionFactory factory = null;
			
			// Any URI starting with "http", https included, uses the HTTP SOAP connection factory.
			if (aListenerUri.toLowerCase().startsWith("http")) {
				factory = SoapUtil.getHttpSoapConnectionFactory();
			} else {
				factory = SoapUtil.getDefaultSoapConnectionFactory();
			}
				
			SOAPMessage response = doRemoteSoapCall(aProfileId, factory, aListenerName, aListenerUri, getSoapMessage(aRequestEnvelope.requestHeaders, aRequestEnvelope.request));
			respEnv.response = response;
			
			// the soap message returned contains the mime headers
			// but the director expects to work with our internal headers...
			// so, convert mime headers from SOAP response to our headers
			respEnv.responseHeaders.copyFrom(response.getMimeHeaders());
		}
		else {
			respEnv = doRemoteNonSoapCall(aProfileId, aListenerName, aListenerUri, aRequestEnvelope);
		}

		return respEnv;
	}

	/**
	 * A null factory falls back to the default. Malformed URIs and call failures are both wrapped
	 * as SOAPException, so callers see one exception type.
	 */
	protected SOAPMessage doRemoteSoapCall(
		String aProfileId,
		SOAPConnectionFactory aFactory,
		String anActorName,
		String anActorUri,
		SOAPMessage aSoapRequest)
		throws SOAPException {
		if (null == aFactory) {
			aFactory = SoapUtil.getDefaultSoapConnectionFactory();
		}

		if (logger.isDebugEnabled()) {
			logger.debug("passing request to remote actor [profile: " + aProfileId + ", actor: " + anActorName + ", uri: " + anActorUri + ", factory: " + aFactory + "]");
		}

		// Create SOAP connection
		SOAPConnection conn = aFactory.createConnection();

		URL urlEndpoint = null;
		try {
			urlEndpoint = new URL(anActorUri);
		} catch (Exception e) {
			throw new SOAPException("Invalid URI", e);
		}

		// Send the SOAP message to the URL endpoint
		SOAPMessage response = null;
		
		try {
			response = conn.call(aSoapRequest, urlEndpoint);
		} catch (Exception e) {
			String msg = "Failed to contact remote Actor [" + anActorName + ", " + anActorUri + "]: ";
			throw new SOAPException(msg, e);
		}

		return response;
	}

	/**
	 * Sends each request header as a request property, writes the request object as bytes from
	 * ByteTools, and reads the whole response body as bytes.
	 */
	protected ResponseEnvelope doRemoteNonSoapCall(
		String aProfileId,
		String aListenerName,
		String aListenerUri,
		RequestEnvelope aRequestEnvelope)
		throws Exception {
		if (logger.isDebugEnabled()) {
			logger.debug("passing request to remote listener [profile: " + aProfileId + ", listener: " + aListenerName + ", uri: " + aListenerUri + "]");
		}

		URL url = new URL(aListenerUri);
		URLConnection conn = url.openConnection();
		conn.setDoOutput(true);

		Enumeration e = aRequestEnvelope.requestHeaders.headerFieldKeys();

		while (e.hasMoreElements()) {
			String key = (String) e.nextElement();
			conn.setRequestProperty(key, aRequestEnvelope.requestHeaders.getHeaderField(key));
		}

		OutputStream out = conn.getOutputStream();
		byte[] request = ByteTools.getObjectAsBytes(aRequestEnvelope.request);
		out.write(request);
		out.flush();

		// retrieve the response
		InputStream in = conn.getInputStream();
		byte[] response = ByteTools.getStreamAsBytes(in);

		MessageHeaders responseHeaders = null;
		if (! (conn instanceof URLConnectionImpl)) {
			responseHeaders = new MessageHeaders();

			String value = null;
			// Index 0 is always read, and reading continues while the previous value was non-null.
			// Example: an HTTP reply with a status line and two headers fills indices 0 to 2 and
			// stops at index 3. For HttpURLConnection, index 0 is usually the status line, whose
			// key is null.
			for (int index = 0; ( null != value || 0 == index); index++) {
				value = conn.getHeaderField(index);

				if (null != value) {
					String key = conn.getHeaderFieldKey(index);

					responseHeaders.addHeader(key, value);
				}
			}
		}
		else {
			// URLConnectionImpl supplies its response headers directly as MessageHeaders.
			responseHeaders = ((URLConnectionImpl) conn).getResponseHeaders();
		}

		return new ResponseEnvelope(responseHeaders, response);
	}

	/**
	 * Throws RetailException, naming both the class and the actor, when the listener found for the
	 * URI does not implement Actor.
	 */
	protected Actor getActor(
	    String aProfileId, 
		String anActorName,
		String anActorUri)
		throws Exception {
		InteractiveListener listener = getInteractiveListener(aProfileId, anActorName, anActorUri);
		
		if (!(listener instanceof Actor)) {
			throw new RetailException(
				"Class "
					+ listener.getClass().getName()
					+ " is not an instance of "
					+ Actor.class.getName()
					+ ", which is required for "
					+ "actor ["
					+ anActorName
					+ "]");
		}

		return (Actor) listener;
	}

	/**
	 * The factory is obtained for this director's context and resolves the listener by name and
	 * URI.
	 */
	protected InteractiveListener getInteractiveListener(
		String aProfileId,
		String aListenerName,
		String aListenerUri)
		throws Exception {
		InteractiveListenerFactory factory =
			InteractiveListenerFactory.getInstance(getContext());
		InteractiveListener listener =
			factory.getListener(aListenerName, aListenerUri);

		if (logger.isDebugEnabled()) {
			logger.debug("using listener " + aListenerName + " [" + listener + "]");
		}

		return listener;
	}

	/**
	 * The local listener writes into the envelope's responseHeaders, and that same object is
	 * paired with its return value.
	 */
	protected ResponseEnvelope doLocalCall(
		String aProfileId,
		String aListenerName,
		String aListenerUri,
		RequestEnvelope aRequestEnvelope)
		throws Exception {
		// delegate to the local listener obtained for the listener's URI and call onMessage

		InteractiveListener listener = getInteractiveListener(aProfileId, aListenerName, aListenerUri);

		if ( logger.isDebugEnabled() )
			logger.debug("passing request to local listener [" + aListenerName + "]");

		Object response =
			listener.onMessage(
				aRequestEnvelope.requestHeaders,
				aRequestEnvelope.request,
				aRequestEnvelope.responseHeaders);
		
		return new ResponseEnvelope(aRequestEnvelope.responseHeaders, response);
	}

	/**
	 * Reads the required "actors" property for the profile and splits it on StringTokenizer's
	 * default whitespace delimiters; for example, "auth enrich route" gives three names in that
	 * order. A blank value yields an empty array.
	 */
	protected String[] getActors(
		String aProfileId,
		MessageHeaders theRequestHeaders) throws RetailException {
		String actors =
			NamingTools.lookupByProfileWithHeaders(
				getContext(),
				theRequestHeaders,
				getName(),
				getActorsProperty(),
				aProfileId,
				Context.REQUIRED);

		if (logger.isDebugEnabled()) {
			logger.debug("processing inbound request [profile: " + aProfileId + ", actors: " + actors + "]");
		}
		
		StringTokenizer tokenizer = new StringTokenizer(actors);
		Vector actorVector = new Vector();

		while (tokenizer.hasMoreTokens()) {
			String actor = tokenizer.nextToken();
			actorVector.addElement(actor);
		}

		String[] actorNames = new String[actorVector.size()];
		actorVector.copyInto(actorNames);
                                  
		return actorNames;
	}

	/**
	 * The fault handler is optional: it is created and bound in the context under
	 * FAULT_HANDLER_KEY only when its URI is configured.
	 */
	protected void doInit() throws Exception {
		super.doInit();

		String faultHandlerUri = getContextString(getFaultHandlerUriKey(), Context.OPTIONAL);

		if (faultHandlerUri != null) {
			faultHandler = createFaultHandler(faultHandlerUri);
			getContext().bind(FAULT_HANDLER_KEY, faultHandler);
		}
		
		if (logger.isDebugEnabled()) {
			logger.debug("director fault handler [" + faultHandler + "]");
		}
	}
	
	public String getFaultHandlerUriKey() {
		return FAULT_HANDLER_URI_KEY;
	}

	protected AbstractFaultHandler createFaultHandler(
		String aFaultHandlerUri)
		throws Exception {
		// Only URIs starting with "default", such as "default" or "default:x", are accepted;
		// anything else throws and fails initialisation.
		if (aFaultHandlerUri.startsWith(getDefaultUriPrefix())) {
			return new DefaultFaultHandler(getName(), getContext());
		}
		throw new RetailException("Unrecognized fault handler URI: " + aFaultHandlerUri);
	}

	private String getActorUriProperty(String anActorName) {
		return new StringBuffer()
			.append(anActorName)
			.append(".uri")
			.toString();
	}

	public String getActorsProperty() {
		return ACTORS_PROPERTY;
	}

	public String getDefaultUriPrefix() {
		return "default";
	}
	
	/**
	 * Returns "None logged" until onMessage records a fault message.
	 */
	public String getLastFault() {
		String lastFault = UNKNOWN;
		
		if (this.lastFault != null) {
			lastFault = this.lastFault;
		}
		
		return lastFault;
	}
	
	/**
	 * Formats the timestamp with the management interface's date format, or returns "None logged"
	 * while it is still -1.
	 */
	public String getLastFaultTimeStampText() {
		String dateTime = UNKNOWN;
		
		if (lastFaultTimeStamp > -1) {
			dateTime = getMgmtInterface().getDateFormat().format(new Date(lastFaultTimeStamp));
		}
		
		return dateTime;
	}
	
	/**
	 * Raw epoch milliseconds, -1 when no fault has been recorded.
	 */
	public Long getLastFaultTimeStamp() {
		return new Long(lastFaultTimeStamp);
	}
}
