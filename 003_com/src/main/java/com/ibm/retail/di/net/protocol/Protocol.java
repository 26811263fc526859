package com.ibm.retail.di.net.protocol;

import java.io.IOException;
import java.net.ProtocolException;

/**
 *
 * <p>Interface shared by all protocol implementations.</p>
 * <p>Each protocol supports format and parse operations.</p>
 *
 */
public interface Protocol {

	/**
	 * Implementations turn headers and a body into a protocol-specific object with format, and
	 * take them back out with parse.
	 */
	static String COPYRIGHT = "\n\n(C) Copyright Example Vendor 2002.\n\n";

	/**
	 * Formats a protocol instance with headers and body
	 * @param theHeaders headers to include in this protocol instance
	 * @param body to be included as content in this protocol instance
	 * @return an Object of appropriate type for the protocol
	 */
	public Object format( MessageHeaders theHeaders, Object body ) throws IOException;

	/**
	 * Parses a protocol instance to extract content body
	 * @param theProtocolInstance holding protocol headers and content
	 * @param theHeaders to read from protocol instance
	 * @return the body portion of the protocol
	 * @throws ProtocolException on any error parsing the protocol
	 */
	public Object parse( Object theProtocolInstance, MessageHeaders theHeaders ) throws ProtocolException;

	/**
	 * Indicates whether a string is valid as a header term for this protocol
	 * @param s Header String
	 * @return boolean true valid header
	 */
	public boolean isValidHeaderTerm( String s );
}
