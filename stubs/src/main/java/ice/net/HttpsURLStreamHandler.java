/*
 * Stand-in for the embedded HTML browser's https handler (ice.net.HttpsURLStreamHandler): the
 * http handler of the stand-in on the JDK's TLS connection.
 */
package ice.net;

public class HttpsURLStreamHandler extends HttpURLStreamHandler {

	protected int getDefaultPort() {
		return 443;
	}
}
