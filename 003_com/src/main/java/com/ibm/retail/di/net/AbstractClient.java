package com.ibm.retail.di.net;

import com.ibm.retail.di.net.protocol.MessageHeaders;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This is the base class for Client implementations of the Service Connector using standard Java.io.Stream mechanisms.
 * This implementation is abstract because the server streams must be provided by derived classes,
 * and the doWrite and doRead methods must be provided to write the formatted stream and parsed results to and from the server.
 * These methods are abstract since they are dependent upon the type of stream support used.  Examples of this
 * could be a TCP/IP stream, an Http stream, or a JMS stream.  Access must be provided to the Service Program by a
 * Protocol.
 * This and derived classes are configured in the Context by the key value pair:
 * <UL>
 * <LI><B>ClientContextPropertyName</B>
 * <LI><B>Value</B>
 * </UL>
 * where
 * <UL>
 * <LI><B>ClientContextPropertyName</B> is the name of the client (AbstractClient  class or derivation) configured.
 * <LI><B>Value</B> is the protocol over which the service will be accessed
 * </UL>
 * @see Client
 * @see Protocol
 */

public abstract class AbstractClient implements Client {
	static String COPYRIGHT = "\n\n(C) Copyright IBM Corp. " + "2002" + ".\n\n";

	/**
	 * The Class object is cached in abstractClientClass the first time the class is initialised.
	 */
	static Log logger =
		LogFactory.getLog(
			(AbstractClient.abstractClientClass == null)
				? (AbstractClient.abstractClientClass = classForName("com.ibm.retail.di.net.AbstractClient"))
				: AbstractClient.abstractClientClass);

	private OutputStream serverOutput;
	private InputStream serverInput;

	//  ******************************************************************************************************
	//  * Start of Methods to be implemented by derived class


	/**
	 * Writes the formatted request to the server.
	 * @param destination  The stream to which to write
	 * @param theData  The formatted message
	 */
	protected abstract void doWrite(OutputStream destination, Object theData) throws IOException;

	/**
	 * Reads the response from the service.
	 * @param source  The stream from which to read
	 */
	protected abstract Object doRead(InputStream source) throws IOException;

	/**
	 * Close the client.  This is the last method called before the object is no longer required
	 */
	public void close() {
		// Only the references are cleared here; this method does not close the streams themselves.
		setServerInput(null);
		setServerOutput(null);

		if (logger.isDebugEnabled())
			logger.debug("closed client (server streams closed)");

	}

	//  **************************************************************************************************
	//  * Start of the Setter and Getter methods for the valid properties

	/**
	 * Method to set the input stream to receive from the service
	 * @param in  The open input stream for receiving streamed data
	 */
	protected void setServerInput(InputStream in) {
		this.serverInput = in;
	}

	/**
	 * Method to return the input stream to receive from the service
	 */
	protected InputStream getServerInput() {
		return this.serverInput;
	}

	/**
	 * Method to set the output stream to send data
	 * @param out  The open output stream for sending streamed data
	 */
	protected void setServerOutput(OutputStream out) {
		this.serverOutput = out;
	}

	/**
	 * Method to return the output stream to send to the service
	 */
	protected OutputStream getServerOutput() {
		return this.serverOutput;
	}

	/**
	 * Send the inbound request to the target application
	 */
	public void sendRequest(MessageHeaders theRequestProperties, Object theData) throws IOException {
		// Format  and send the request to the server
		if (isServerOpen()) {
			if (logger.isDebugEnabled()) logger.debug("formatting request [protocol: " + getProtocol() + "]");
			// The protocol turns headers and data into the wire message; doWrite only transports
			// that message.
			Object message = getProtocol().format(theRequestProperties, theData);
			// The output stream must have been set by the subclass, since isServerOpen only
			// reports what the subclass decides.
			this.doWrite(getServerOutput(), message);
		} else {
			// Sending before the connection is open is a programming error, so it is reported as
			// an unchecked exception.
			throw new IllegalStateException("Server connection not established");
		}
	}

	/**
	   * Read the response from the target application, parse and return it.
	   * @param theResponseHeaders input  - Map containing the response properties produced
	   *                                       during response parsing
	   * @return Object - the results from the service
	   */
	public Object serviceResponse(MessageHeaders theResponseHeaders) throws Exception {
		if (!this.isServerOpen()) {
			throw new IllegalStateException("Server connection not established");
		}
		if (theResponseHeaders == null) {
			// Protocol.parse always receives a header map to fill, even when the caller passes
			// null.
			theResponseHeaders = new MessageHeaders();
		}

		// This blocks until the subclass has read one whole response.
		Object response = doRead(getServerInput());

		if (logger.isDebugEnabled()) logger.debug("parsing response [protocol: " + getProtocol() + "]");
		// Parsed header fields go into theResponseHeaders; a caller that passed null cannot see
		// them.
		return getProtocol().parse(response, theResponseHeaders);
	}

	private static Class abstractClientClass;

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
