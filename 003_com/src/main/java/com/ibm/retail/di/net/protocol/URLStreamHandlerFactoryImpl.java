package com.ibm.retail.di.net.protocol;

import com.ibm.retail.di.util.ObjectTools;

import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>A URLStreamHandlerFactory implementation to return a protocol specific URLStreamHandler.</p>
 *
 */
public class URLStreamHandlerFactoryImpl implements URLStreamHandlerFactory {
	static String COPYRIGHT = "\n\n(C) Copyright Example Vendor 2002.\n\n";

	static Log logger = LogFactory.getLog( com.ibm.retail.di.net.protocol.URLStreamHandlerFactoryImpl.class );

	private static final String URL_STREAM_HANDLER_CLASS_PREFIX = "com.ibm.retail.di.net.protocol";

	/**
	 * Creates a URLStreamHandler instance for the protocol argument using a prefix and pattern given by getURLStreamHandlerClassPrefix().
	 * @param aProtocol String protocol name
	 * @return URLStreamHandler specific to the protocol, or null if none can be loaded
	 */
	public URLStreamHandler createURLStreamHandler( String aProtocol ) {
		// construct a URLStreamHandler class name from the protocol:
		// class prefix, a path dot, lowercase protocol, .Handler
		String classPrefix = getURLStreamHandlerClassPrefix();
		// Example: protocol "HTTP" gives com.ibm.retail.di.net.protocol.http.Handler.
		String handlerClassName = classPrefix+"."+aProtocol.toLowerCase()+"."+"Handler";
		try {
			return (URLStreamHandler) ObjectTools.newInstance( handlerClassName );
		} catch ( Exception e ) {
			if ( logger.isDebugEnabled() )
				logger.debug( "Failed to load handler from default path: "+e );
		}
		return null; // no specific handler
	}

	/**
	 * Gets the prefix used to construct the class names of URL handlers.<br/>
	 * The value is com.ibm.retail.di.net.protocol (see URL_STREAM_HANDLER_CLASS_PREFIX).<br/>
	 * @see java.net.URL
	 * @return String prefix used for handler class names
	 */
	public static String getURLStreamHandlerClassPrefix() {
		//	default prefix
		return URL_STREAM_HANDLER_CLASS_PREFIX;
	}
}
