package com.ibm.retail.di.net.protocol;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;

import javax.xml.soap.MimeHeaders;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 * <p>Base class to implement each protocol for URLConnection.</p>
 * <p>Implements protocol-independent connection and methods.</p>
 *
 */
public abstract class URLConnectionImpl extends URLConnection {
	static String COPYRIGHT = "\n\n(C) Copyright Example Vendor 2002.\n\n";

	static Log logger = LogFactory.getLog( com.ibm.retail.di.net.protocol.URLConnectionImpl.class );

	/** HTTP request headers */
	protected MessageHeaders requests;
	/** HTTP request post content */
	protected ByteArrayOutputStream out;
	/** HTTP response content */
	protected InputStream in;
	/** HTTP response headers */
	protected MessageHeaders headers;
	/** The Protocol object to format and parse messages */
	protected Protocol protocol;
	/** Indicates the connection has been established */
	protected boolean connected;

	/**
	 * Construct class
	 * <br><br>
	 * Sets up default behavior for instances of this class:
	 * <br>
	 * DoInput is true with POST enabled (i.e. DoOutput is true).
	 * <br>
	 * @param aURL a URL class
	 * @throws IOException
	 */
	public URLConnectionImpl( URL aURL ) throws IOException {
		// Output defaults to enabled, unlike URLConnection, so the body written to getOutputStream
		// is sent as the request content.
		super( aURL );

		// defaults for this class
		setDoInput( true );
		setDoOutput( true );

		connected = false;
		in = null;
		out = null;
	}

	/**
	 * Connect the channel
	 * @throws IOException
	 */
	public void connect() throws IOException {
		// Repeated calls do nothing once connected, so getOutputStream and getInputStream may both
		// call this.
		if ( connected ) return;

		try {
			doConnect();
		} catch ( Exception e ) {
			logger.error( "Client connection failed: ", e );
			// Every failure, checked or not, reaches callers as an IOException; the cause appears
			// only as text in the message.
			throw new IOException( "Client connection failed: " + e.toString() );
		}

		connected = true;
        in = null;
	}

	/**
	 * Clear the client HTTP request headers
	 */
	public void clearRequestProperties() {
		requests = new MessageHeaders();
	}

	/**
	 *
	 * @param aProperty String
	 * @return String getRequestProperty
	 */
	public String getRequestProperty( String aProperty ) {
		if ( requests == null )
			clearRequestProperties();
		return requests.getHeaderField( aProperty );
	}

	/**
	 * Adds a general request property.
	 * @param aProperty String
	 * @param aValue String
	 * @throws IllegalStateException if already connected (in which case cannot and should not set more properties)
	 * @throws IllegalArgumentException if no protocol is set or the arguments do not obey header format rules
	 */
	public void setRequestProperty( String aProperty, String aValue ) {
		if ( connected )
			throw new IllegalStateException( "Cannot set request properties; already connected" );
		if ( requests == null )
			clearRequestProperties();
		// Both the name and the value are checked by the current protocol, so a protocol must be
		// set before any property can be added.
		if ( getProtocol()==null
			|| !getProtocol().isValidHeaderTerm( aProperty )
			|| !getProtocol().isValidHeaderTerm( aValue ) )
			throw new IllegalArgumentException( "Request property contains invalid characters for this protocol: " + aProperty );
		requests.addHeader( aProperty, aValue );
	}

	/**
	 * Copies the Mime headers to the request headers. They can then be retrieved by getRequestProperty.
	 * @param theMimeHeaders Mime headers retrieved from soap message.
	 */
	public void copyMimeHeadersToRequestHeaders(MimeHeaders theMimeHeaders) {
		if ( requests == null )
			clearRequestProperties();
		requests.copyFrom(theMimeHeaders);
	}

	/**
	 * Returns the output stream.  This is a byte array output stream. The body portion of the HTTP message is contained in this stream.
	 * @return OutputStream
	 * @throws IOException
	 * @throws ProtocolException if the input stream had already been accessed
	 */
	public OutputStream getOutputStream() throws IOException {
		// Once the response has been read the request has already been sent, so its body can no
		// longer be written.
		if ( in != null )
			throw new ProtocolException( "Cannot access output stream after reading from input stream" );
		connect();
		if ( out == null )
			out = new ByteArrayOutputStream();
		return out;
	}

	/**
	 * Returns an input stream from the server
	 *
	 * @return input stream from the URL connection.
	 * @exception IOException if an I/O error occurs while
	 *              getting the input stream.
	 */
	public InputStream getInputStream() throws IOException {
		if ( in != null )
			return in;

		try {
			connect();

			if ( logger.isDebugEnabled() )
				logger.debug( "sending requests and output stream to server" );

			if ( requests == null )
				clearRequestProperties();
			// The request is written only here, on the first call, so headers and output must be
			// complete before the input stream is first asked for.
			writeRequest();

			if ( logger.isDebugEnabled() )
				logger.debug( "retrieving response and input stream from server" );

			headers = new MessageHeaders();
			in = readResponse( headers );
			// A response with no body yields an empty stream, so callers never get null.
			if ( in == null )
				in = new ByteArrayInputStream( new byte[] { } ); // emulate in.<no available content>
		} finally {
			// The channel is closed whether or not the exchange worked; later calls return the
			// cached stream without reconnecting.
			disconnect();
		}
		return in;
	}

	/**
	 * Disconnect the channel
	 */
	public void disconnect() {
		if ( connected ) {
			doDisconnect();
			connected = false;
            // Clearing the output buffer drops the request body that was sent.
            out = null;
		}
	}

	/**
	 * Get the headers from the HTTP response.
	 *
	 * @return the contents of the response message headers
	 */
	public MessageHeaders getResponseHeaders() {
		return headers;
	}

	/**
	 * Get the header from the HTTP response.
	 *
	 * @return the value of the header field or null if not found.
	 * @overrides URLConnection.getHeaderField
	 * @param aHeaderField the name of the header field.
	 */
	public String getHeaderField( String aHeaderField ) {
		try {
			// Reading a header forces the request to be sent. If that fails the error is logged
			// only, and null is returned when no headers were read.
			getInputStream();
		} catch ( IOException ioE ) {
			logger.error( "Header access failure: ", ioE );
			// ignore throws clause
		}
		return headers == null ? null : headers.getHeaderField( aHeaderField );
	}

	/**
	 * @param anIndex int HTTP header index
	 * @return the header field at the index
	 * @overrides URLConnection.getHeaderField
	 */
	public String getHeaderField( int anIndex ) {
		try {
			getInputStream();
		} catch ( IOException ioE ) {
			logger.error( "Header access failure: ", ioE );
			// ignore throws clause
		}
		return headers == null ? null : headers.getHeaderField( anIndex );
	}

	/**
	 * @param anIndex int HTTP header index
	 * @return the header field key at the index
	 * @overrides URLConnection.getHeaderFieldKey
	 */
	public String getHeaderFieldKey( int anIndex ) {
		try {
			getInputStream();
		} catch ( IOException ioE ) {
			logger.error( "Header access failure: ", ioE );
			// ignore throws clause
		}
		return headers == null ? null : headers.getHeaderFieldKey( anIndex );
	}

	/**
	 * @param aHeaderField String name of the header field
	 * @return int value
	 * @overrides URLConnection.getHeaderFieldInt( java.lang.String, int )
	 */
	public int getHeaderFieldInt( String aHeaderField, int theDefault ) {
		try {
			getInputStream();
		} catch ( IOException ioE ) {
			logger.error( "Header access failure: ", ioE );
			// ignore throws clause
		}
		return super.getHeaderFieldInt( aHeaderField, theDefault );
	}

	/**
	 * @param aHeaderField String name of the header field
	 * @return long value
	 * @overrides URLConnection.getHeaderFieldDate( java.lang.String, long )
	 */
	public long getHeaderFieldDate( String aHeaderField, long theDefault ) {
		try {
			getInputStream();
		} catch ( IOException ioE ) {
			logger.error( "Header access failure: ", ioE );
			// ignore throws clause
		}
		return super.getHeaderFieldDate( aHeaderField, theDefault );
	}

	/**
	 * Protocol in use
	 * @return Protocol
	 */
	protected Protocol getProtocol() {
		return protocol;
	}

	/**
	 * Set the protocol for this connection
	 * @param aProtocol Protocol
	 */
	protected void setProtocol( Protocol aProtocol ) {
		this.protocol = aProtocol;
	}

	/**
	 * Writes the requests and output stream to the server.
	 * @throws IOException
	 */
	protected abstract void writeRequest() throws IOException;

	/**
	 * Reads the response and input stream from the server.
	 * @param theHeaders to be filled in by the receipt of the response
	 * @return input stream read from protocol instance
	 * @throws IOException
	 */
	protected abstract InputStream readResponse( MessageHeaders theHeaders ) throws IOException;

	/**
	 * Establishes the physical communication layer to the server.
	 * @throws IOException
	 */
	protected abstract void doConnect() throws IOException;

	/**
	 * Terminates the physical communication layer to the server.
	 */
	protected abstract void doDisconnect();
}
