/*
 * Stand-in for the embedded HTML browser's authentication manager (ice.net.AuthenticationManager).
 * When a server asks a browser connection for credentials, the listeners are asked to fill in an
 * Authentication. Accepted credentials are kept by the JDK per authenticator, so
 * removeAllAuthentications starts a fresh authenticator and every server asks again.
 */
package ice.net;

import java.net.Authenticator;
import java.net.PasswordAuthentication;
import java.util.Vector;

public class AuthenticationManager {

	private final Vector listeners = new Vector();

	Authenticator authenticator = newAuthenticator();

	public void addAuthenticationListener(AuthenticationListener l) {
		listeners.addElement(l);
	}

	public void removeAllAuthentications() {
		authenticator = newAuthenticator();
	}

	private Authenticator newAuthenticator() {
		return new Authenticator() {
			protected PasswordAuthentication getPasswordAuthentication() {
				return authenticate(getRequestingHost(), getRequestingPrompt());
			}
		};
	}

	synchronized PasswordAuthentication authenticate(String host, String realm) {
		Authentication auth = new Authentication(host, realm);
		AuthenticationEvent event = new AuthenticationEvent(this, auth);
		for (int i = 0; i < listeners.size() && !auth.isGiveUp() && auth.getUserName() == null; i++)
			((AuthenticationListener)listeners.elementAt(i)).onAuthenticationEvent(event);
		if (auth.isGiveUp() || auth.getUserName() == null)
			return null;
		String pw = auth.getPassword() == null ? "" : auth.getPassword();
		return new PasswordAuthentication(auth.getUserName(), pw.toCharArray());
	}
}
