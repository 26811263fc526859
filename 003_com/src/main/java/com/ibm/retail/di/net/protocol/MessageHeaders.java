package com.ibm.retail.di.net.protocol;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.xml.soap.MimeHeader;
import javax.xml.soap.MimeHeaders;

/**
 *
 * <p>Headers for the message</p>
 * <p>Each entry is a field name and value pair; a field name may occur more than once.</p>
 *
 */
public class MessageHeaders extends Vector implements Serializable {
	static String COPYRIGHT = "\n\n(C) Copyright Example Vendor 2002.\n\n";

	private static final String BINARY_MIME_TYPE = "application/octet-stream";
	private static final String PLAIN_TEXT_MIME_TYPE = "text/plain";
	private static final String SOAP_MIME_TYPE = "text/xml";
	private static final String HEADER_CONTENT_TRANSFER_ENCODING_DEFAULT = "base64";

	/** Field name:  Content-Length */
	public static String getContentLengthFieldName() { return "Content-Length"; }

	/** Field name:  Content-Type */
	public static String getContentTypeFieldName() { return "Content-Type"; }

	/** Field name:  Assurance-Id */
	public static String getAssuranceIdFieldName() { return "Assurance-Id"; }

	/** Field name prefix for all user properties */
	public static String getUserFieldNamePrefix() { return "user."; }

	/** Field name:  Store-Id */
	public static String getStoreIdFieldName() { return "Store-Id"; }

	/** Field name:  Content-ID */
	public static String getContentIdFieldName() { return "Content-ID"; }

	/** Field name:  Content-Adapter */
	public static String getContentAdapterFieldName() { return "Content-Adapter"; }

	/** Field name:  Compression-Type */
	public static String getCompressionTypeFieldName() { return "Compression-Type"; }

	/** Field name:  Content-Transfer-Size */
	public static String getContentTransferSizeFieldName() { return "Content-Transfer-Size"; }

	/** Field name:  Fault-Count */
	public static String getFaultCountFieldName() { return "Fault-Count"; }

	/** Field name:  Fault-Message */
	public static String getFaultMessageFieldName() { return "Fault-Message"; }

	/** Field name:  Fault-Ignore */
	public static String getFaultIgnoreFieldName() { return "Fault-Ignore"; }

	/** Field name:  Fault-Filename */
	public static String getFaultFilenameName() { return "Fault-Filename"; }

	/** Field name:  Response-Id */
	public static String getResponseIdFieldName() { return "Response-Id"; }

	/** Field name:  Content-Transfer-Encoding */
	public static String getContentTransferEncodingFieldName() { return "Content-Transfer-Encoding"; }

	/** Field name:  Message-Profile-Id */
	public static String getMessageProfileIdFieldName() { return "Message-Profile-Id"; }

	/** Field name:  Breakpoint */
	public static String getBreakpointFieldName() { return "Breakpoint"; }

	/** MIME type for binary content */
	public static String getBinaryMimeType() { return BINARY_MIME_TYPE; }

	/** MIME type for plain text content */
	public static String getPlainTextMimeType() { return PLAIN_TEXT_MIME_TYPE; }

	/** MIME type for SOAP content */
	public static String getSoapMimeType() { return SOAP_MIME_TYPE; }

	/** Default value for Content-Transfer-Encoding field */
	public static String getContentTransferEncodingDefault() { return HEADER_CONTENT_TRANSFER_ENCODING_DEFAULT; }

	/**
	 * Create a new instance with MIME headers from the message
	 * @param theMimeHeaders MimeHeaders
	 */
	public MessageHeaders( MimeHeaders theMimeHeaders ) {
		copyFrom( theMimeHeaders );
	}

	/**
	 * Create an empty instance
	 */
	public MessageHeaders() {
	}

	/**
	 * Create a copy
	 * @param theMessageHeaders to copy
	 */
	public MessageHeaders( MessageHeaders theMessageHeaders ) {
		theMessageHeaders.copyTo( this );
	}

	/**
	 * Add a header
	 * Note: does not replace existing header
	 * @param aHeaderField to set
	 * @param aValue to reference
	 */
	public synchronized void addHeader( String aHeaderField, String aValue ) {
		// Each entry is a two-element array, field name at 0 and value at 1; the same name may be
		// added any number of times and the order of adding is kept.
		addElement( new String[] { aHeaderField, aValue } );
	}

	/**
	 * Remove all header that match the header field argument and adds the new one
	 * @param aHeaderField to set
	 * @param aValue to reference
	 */
	public synchronized void addUniqueHeader( String aHeaderField, String aValue ) {
		// The remove and the add run under one lock, so another thread never sees the field
		// missing or duplicated between them.
		removeHeader( aHeaderField );
		addHeader( aHeaderField, aValue );
	}


	/**
	 * Remove all headers with the given field name
	 * @param aHeaderField to remove
	 */
	public synchronized void removeHeader( String aHeaderField ) {
		// Matches are collected first and removed afterwards so the enumeration over this vector
		// is not changed while it runs; removeElement drops the first entry equal to each
		// collected array, which is that same array.
		Vector toBeRemoved = new Vector();
		Enumeration e = elements();
		while ( e.hasMoreElements() ) {
			String[] header = (String[]) e.nextElement();
			if ( header[0].equals( aHeaderField ) )
				toBeRemoved.addElement( header );
		}
		for ( int i=0; i<toBeRemoved.size(); i++ )
			removeElement( toBeRemoved.elementAt(i) );
	}

	/**
	 * @return String null if the header field does not exist
	 */
	public String getHeaderField( String aHeaderField ) {
		// Only the first entry with this name is returned, and names are compared
		// case-sensitively, so "content-type" does not find "Content-Type".
		for (int i=0; i<size(); i++) {
			String[] header = (String[]) elementAt( i );
			if ( header[0].equals( aHeaderField ) )
				return header[1];
		}
		return null;
	}

	/**
	 * Return all header fields with the same name
	 * @return String[] empty if the header field does not exist
	 */
	public String[] getAllHeaderFields( String aHeaderField ) {
		Vector result = new Vector();
		Enumeration e = elements();
		while ( e.hasMoreElements() ) {
			String[] header = (String[]) e.nextElement();
			if ( header[0].equals( aHeaderField ) )
				result.addElement( header[1] );
		}
		String[] results = new String[ result.size() ];
		result.copyInto( results );
		return results;
	}

	/**
	 * @param anIndex index of header entry
	 * @return String header value; null if the header field does not exist
	 */
	public String getHeaderField( int anIndex ) {
		// A negative index is not caught here and reaches elementAt, which throws; an index at or
		// past size() gives null.
		if ( anIndex<size() ) {
			String[] header = (String[]) elementAt( anIndex );
			if ( header != null )
				return header[1];
		}
		return null;
	}

	/**
	 * @param anIndex index of header entry
	 * @return String header field; null if the header field does not exist
	 */
	public String getHeaderFieldKey( int anIndex ) {
		if ( anIndex<size() ) {
			String[] header = (String[]) elementAt( anIndex );
			if ( header != null )
				return header[0];
		}
		return null;
	}

	/**
	 * Returns an enumeration over the key headers
	 * @return Enumeration of keys
	 */
	public Enumeration headerFieldKeys() {
		// Names are kept in order of first appearance with duplicates dropped, so headers A, B, A
		// give the keys A, B.
		Vector headers = new Vector();
		Enumeration e = elements();
		while ( e.hasMoreElements() ) {
			String[] header = (String[]) e.nextElement();
			if (headers.indexOf( header[0] ) < 0)
			  headers.addElement( header[0] );
		}
		return headers.elements();
	}

	/**
	 * Copy to another instance
	 * @param theHeaders destination
	 */
	public void copyTo( MessageHeaders theHeaders ) {
		// Copying goes by name, so entries end up grouped: A=1, B=2, A=3 is copied as A=1, A=3,
		// B=2. Values of one name keep their relative order.
		Enumeration e = headerFieldKeys();
		while ( e.hasMoreElements() ) {
			String key = (String) e.nextElement();
			String[] values = getAllHeaderFields( key );
			for ( int i=0; i<values.length; i++ )
				theHeaders.addHeader( key, values[i] );
		}
	}

	/**
	 * Copy all user.* headers to another instance
	 * @param theHeaders destination
	 */
	public void copyUserHeadersTo( MessageHeaders theHeaders ) {
		copyPrefixedHeadersTo( theHeaders, getUserFieldNamePrefix() );
	}

	/**
	 * Copy a caller selected grouping of headers to another instance; keys already present there are skipped.
	 * @param theHeaders destination
	 * @param thePrefix prefix we are looking for
	 */
	public void copyPrefixedHeadersTo( MessageHeaders theHeaders, String thePrefix ) {

		// The size is read once at the start; if this instance and the destination are the same
		// object, added entries are not visited again.
		int n = size();
		for ( int i=0; i < n; i++ ) {
			String key = getHeaderFieldKey( i );
			// A null key throws here; addHeader accepts a null name.
			if ( !(key.startsWith(thePrefix)) ) continue;

			// A key already present in the destination is left unchanged. Of several source
			// entries with one key, only the first is copied, since after that the key exists.
			boolean keyAlreadyExists = (theHeaders.getHeaderField( key ) != null);

			if ( !(keyAlreadyExists) ) {
				String value = getHeaderField( i );

				theHeaders.addUniqueHeader( key, value );
			}
		}
	}

	/**
	 * Copy the MIME headers into another instance
	 * @param theHeaders destination
	 */
	public void copyTo( MimeHeaders theHeaders ) {
		Enumeration e = headerFieldKeys();
		while ( e.hasMoreElements() ) {
			String key = (String) e.nextElement();
			String[] values = getAllHeaderFields( key );
			for ( int i=0; i<values.length; i++ )
				theHeaders.addHeader( key, values[i] );
		}
	}

	/**
	 * Add all headers from a MimeHeaders instance. Does nothing if the argument is null.
	 * @param theMimeHeaders source
	 */
	public void copyFrom( MimeHeaders theMimeHeaders ) {
		// A null source leaves this instance unchanged rather than failing.
		if ( theMimeHeaders == null ) return;
		Iterator it = theMimeHeaders.getAllHeaders();
		while ( it.hasNext() ) {
			MimeHeader mimeHeader = (MimeHeader)it.next();
			addHeader( mimeHeader.getName(), mimeHeader.getValue() );
		}
	}

	/**
	 * Create a MimeHeaders instance corresponding to the headers here.
	 * @return MimeHeaders
	 */
	public MimeHeaders toMimeHeaders() {
		MimeHeaders mimeHeaders = new MimeHeaders();
		copyTo( mimeHeaders );
		return mimeHeaders;
	}

	/**
	 * List contents with field name and value
	 * @param out output stream (System.out for example)
	 */
	public void list( OutputStream out ) {
		// The writer flushes on each println and is not closed, so the caller's stream stays open.
		PrintWriter pw = new PrintWriter( new OutputStreamWriter( out ), true );
		Enumeration e = elements();
		while ( e.hasMoreElements() ) {
			String[] header = (String[]) e.nextElement();
			pw.println( header[0] + ": " + header[1] );
		}
	}

	/**
	 * Remove each field from this header that appears in theMessageHeaders
	 * and add all fields from theMessageHeaders into this header
	 * @param theMessageHeaders input MessageHeader.
	 */
	public void replaceFrom(MessageHeaders theMessageHeaders) {
		// All entries of each incoming name are removed first, so a field repeated in the argument
		// ends up with exactly the argument's values, not a mix of old and new.
		Enumeration e = theMessageHeaders.headerFieldKeys();
		while (e.hasMoreElements()) {
			String key = (String) e.nextElement();
			removeHeader(key);
		}
		theMessageHeaders.copyTo(this);
	}

	/**
	 * Debugging output formatter.
	 * @return String
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append( '[' );
		Enumeration e = headerFieldKeys();
		while ( e.hasMoreElements() ) {
			String key = (String) e.nextElement();
			buf.append( key );
			buf.append( '=' );
			// Only the first value of each name is shown, so repeated fields appear once.
			buf.append( getHeaderField( key ) );
			if ( e.hasMoreElements() )
				buf.append( ',' );
		}
		buf.append( ']' );
		return buf.toString();
	}

}
