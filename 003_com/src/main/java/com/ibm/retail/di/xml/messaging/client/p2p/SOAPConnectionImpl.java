package com.ibm.retail.di.xml.messaging.client.p2p;

import com.ibm.retail.di.net.protocol.URLConnectionImpl;
import com.ibm.retail.di.net.protocol.URLStreamHandlerFactoryImpl;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandlerFactory;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPConnection;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This is a stand-alone implementation of JAXM's SOAPConnection abstract class. This 
 * class simply performs the work of sending and receiving SOAPMessage objects.
 * The request is written to a URLConnection obtained through the custom
 * URLStreamHandlerFactory, and the response is read back from that connection.
 */

public class SOAPConnectionImpl extends SOAPConnection {
	
	static Log logger = LogFactory.getLog(SOAPConnectionImpl.class);
	
	/** Flag to indicate after close method is called, any other method calls will generate exception. 
	 */
	private boolean closed;
		
	/**
	 * A reference to the URLStreamHandlerFactory for this SOAPConnectionImpl.
	 */
	private static URLStreamHandlerFactory URL_STREAM_HANDLER_FACTORY;
	
	// Install the custom protocol handlers for all URLs.
	static {
		// URL.setURLStreamHandlerFactory may be called only once per JVM and throws an Error on a
		// second call, so loading this class fails if some other code has already installed a
		// factory.
		URL.setURLStreamHandlerFactory(getURLStreamHandlerFactory());
	}

	public SOAPConnectionImpl() throws SOAPException {
		this.setClosed(false);

		try {
			this.setMessageFactory(MessageFactory.newInstance());
		} catch (Exception e) {
			logger.error(e);
			throw new SOAPException("Failed to create MessageFactory", e);
		}
	}

	/**
	 * @see javax.xml.soap.SOAPConnection#call(SOAPMessage, Object)
	 */
	public SOAPMessage call(SOAPMessage aSoapRequest, Object anEndpoint) throws SOAPException {
		if (this.isClosed()) {
			throw new SOAPException("Connection is closed");
		}

		// Only URL and String endpoints are accepted. A null endpoint fails both instanceof tests
		// and is rejected here.
		if( anEndpoint instanceof URL || anEndpoint instanceof String) {
			// supported endpoint type
		} else {
			throw new SOAPException("Local provider only supports URL endpoints, " +
					"which can be URL instances or Strings");
		}

		URL theUrl = null;
		try {
			if( anEndpoint instanceof URL) {
				theUrl = (URL) anEndpoint;
			} else {
				theUrl = new URL((String) anEndpoint);
			}
		} catch (Exception e) {
			logger.error(e);
			throw new SOAPException("Failed to parse endpoint URL", e);
		}
		return call(aSoapRequest, theUrl);
	}

	/**
	 * Sends the request to the given URL and returns the response message.
	 */
	protected SOAPMessage call(SOAPMessage aSoapRequest, URL aUrl) throws SOAPException {
		/*
		The stream handler factory defines the protocol.. for example https/http
		*/
		URLConnectionImpl urlConnectionImpl = null;
		URLConnection urlConnection = null;
		try {
			try {
				urlConnection = aUrl.openConnection();
				// Only connections from the custom factory carry the header copy and response
				// header methods used below. Any other protocol handler is rejected before a byte
				// is written.
				if (!(urlConnection instanceof URLConnectionImpl)) {
					throw new SOAPException(
						"Protocol " + aUrl.getProtocol() + " not supported in URL " + aUrl);
				}
				urlConnectionImpl = (URLConnectionImpl) urlConnection;

				OutputStream out = urlConnection.getOutputStream();
				// Saving must happen before the MIME headers are copied, because saveChanges can
				// update headers such as the content type.
				if (aSoapRequest.saveRequired()) {
					aSoapRequest.saveChanges();
				}

				// Transfer mime headers to URL connection
				// Actors take a request as SOAP by its SOAPAction header: as over HTTP, an empty one
				// when the message names none
				if (aSoapRequest.getMimeHeaders().getHeader("SOAPAction") == null)
					aSoapRequest.getMimeHeaders().setHeader("SOAPAction", "\"\"");
				urlConnectionImpl.copyMimeHeadersToRequestHeaders(aSoapRequest.getMimeHeaders());

				// write the request to the stream
				aSoapRequest.writeTo(out);
			} catch (Exception e) {
				String msg = "Failed to write request message to [" + aUrl.toString() + "]: ";
				logger.error(msg, e);
				throw new SOAPException(msg, e);
			}

			try {
				// Reading the input stream is what completes the exchange. A failure here is
				// logged as a warning, while a failure in the write phase is logged as an error.
				InputStream in = urlConnection.getInputStream();

				MimeHeaders mimeHeaders = urlConnectionImpl.getResponseHeaders().toMimeHeaders();

				SOAPMessage response = this.getMessageFactory().createMessage(mimeHeaders, in);
				return response;

			} catch (Exception e) {
				String errorMessage = "Failed to read response message: ";
				logger.warn(errorMessage, e);
				throw new SOAPException(errorMessage, e);
			}
		}
		finally {
			// Both success and failure paths disconnect. Nothing is disconnected if the connection
			// was never a URLConnectionImpl.
			if( urlConnectionImpl != null) {
				urlConnectionImpl.disconnect();
			}
		}
	}

	/**
	 * @see javax.xml.soap.SOAPConnection#close()
	 */
	public void close() {
		// Closing is one-way: no method reopens it, and call rejects every later request.
		this.setClosed(true);
	}
	/**
	 * @return the shared URLStreamHandlerFactory, created on first use
	 */
	public static URLStreamHandlerFactory getURLStreamHandlerFactory() {
		// The lazy initialisation is not synchronized. Its first call comes from the static
		// initialiser, so in practice the factory is created once during class loading.
		if( URL_STREAM_HANDLER_FACTORY == null) {
			URL_STREAM_HANDLER_FACTORY = new URLStreamHandlerFactoryImpl();
		}
		return URL_STREAM_HANDLER_FACTORY;
	}

	//-------------------------------------------- Properties

	protected MessageFactory getMessageFactory() {
		return messageFactory;
	}

	protected boolean isClosed() {
		return closed;
	}

	private MessageFactory messageFactory;

	private void setMessageFactory(MessageFactory factory) {
		messageFactory = factory;
	}

	private void setClosed(boolean b) {
		closed = b;
	}

}
