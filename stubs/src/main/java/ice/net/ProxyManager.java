/*
 * Stand-in for the embedded HTML browser's proxy manager (ice.net.ProxyManager). With proxy use on,
 * browser connections follow the JVM's proxy settings (socksProxyHost, http.proxyHost, ...);
 * otherwise they go direct.
 */
package ice.net;

public class ProxyManager {

	private boolean proxyUse;

	public void setProxyUse(boolean use) {
		proxyUse = use;
	}

	boolean isProxyUse() {
		return proxyUse;
	}
}
