/*
 * Stand-in for the embedded HTML browser's HTTP connection class (ice.net.HttpURLConnection): only
 * its static settings, which apply to every browser connection opened by
 * ice.net.HttpURLStreamHandler. Cookies go to the JDK's CookieHandler.
 */
package ice.net;

import java.net.CookieHandler;

public class HttpURLConnection {

	static ProxyManager proxyManager;
	static AuthenticationManager authenticationManager;

	public static void setCookieManager(CookieManager manager) {
		CookieHandler.setDefault(manager);
	}

	public static void setAuthenticationManager(AuthenticationManager manager) {
		authenticationManager = manager;
	}

	public static void setProxyManager(ProxyManager manager) {
		proxyManager = manager;
	}
}
