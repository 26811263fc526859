/*
 * Stand-in for the embedded HTML browser's http handler (ice.net.HttpURLStreamHandler), named by
 * class name to ice.util.net.URLStreamHandlerFactory. Opens the JDK's HTTP connection, directly
 * unless proxy use was turned on (ice.net.ProxyManager), in which case the JVM's proxy settings
 * apply; credentials come from the AuthenticationManager set on ice.net.HttpURLConnection.
 */
package ice.net;

import ice.util.net.URLStreamHandlerFactory;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public class HttpURLStreamHandler extends URLStreamHandler {

	protected URLConnection openConnection(URL u) throws IOException {
		URL jdkURL = URLStreamHandlerFactory.toJDKURL(u);
		ProxyManager proxies = HttpURLConnection.proxyManager;
		URLConnection c;
		if (proxies != null && proxies.isProxyUse())
			c = jdkURL.openConnection();
		else
			c = jdkURL.openConnection(Proxy.NO_PROXY);
		AuthenticationManager auth = HttpURLConnection.authenticationManager;
		if (auth != null && c instanceof java.net.HttpURLConnection)
			((java.net.HttpURLConnection)c).setAuthenticator(auth.authenticator);
		return c;
	}

	protected int getDefaultPort() {
		return 80;
	}
}
