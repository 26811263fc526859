/*
 * Stand-in for the embedded HTML browser's cookie store (ice.net.CookieManager): the JDK's
 * in-memory cookie manager accepting all cookies, made the JVM's cookie handler by
 * ice.net.HttpURLConnection.setCookieManager.
 */
package ice.net;

import java.net.CookiePolicy;

public class CookieManager extends java.net.CookieManager {

	public CookieManager() {
		super(null, CookiePolicy.ACCEPT_ALL);
	}
}
