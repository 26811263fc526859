/*
 * Stand-in for the embedded HTML browser's URL stream handler factory
 * (ice.util.net.URLStreamHandlerFactory). Keeps a table protocol -> handler class name and makes
 * an instance of the named class for a protocol; protocols not in the table get the JDK handler.
 * The JDK handlers are remembered (through a URL made before any factory is installed) so that
 * the browser's own handlers can still open plain JDK connections.
 */
package ice.util.net;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLStreamHandler;
import java.util.Hashtable;

public class URLStreamHandlerFactory implements java.net.URLStreamHandlerFactory {

	private static final Hashtable handlers = new Hashtable();
	private static final Hashtable jdkContexts = new Hashtable();

	static {
		try {
			jdkContexts.put("http", new URL("http://localhost/"));
			jdkContexts.put("https", new URL("https://localhost/"));
		} catch (MalformedURLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public static void addStreamHandler(String protocol, String className) {
		handlers.put(protocol.toLowerCase(), className);
	}

	public static void removeStreamHandler(String protocol) {
		handlers.remove(protocol.toLowerCase());
	}

	/**
	 * Returns url with the JDK's own handler for its protocol, whatever factory is installed.
	 */
	public static URL toJDKURL(URL url) throws MalformedURLException {
		URL context = (URL)jdkContexts.get(url.getProtocol().toLowerCase());
		return context == null ? url : new URL(context, url.toExternalForm());
	}

	public URLStreamHandler createURLStreamHandler(String protocol) {
		String className = (String)handlers.get(protocol.toLowerCase());
		if (className == null)
			return null;
		try {
			return (URLStreamHandler)Class.forName(className).getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			System.err.println("URLStreamHandlerFactory: no handler " + className + ": " + e);
			return null;
		}
	}
}
