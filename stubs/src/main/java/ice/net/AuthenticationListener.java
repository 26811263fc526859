/*
 * Stand-in for the embedded HTML browser's authentication listener (ice.net.AuthenticationListener):
 * asked for credentials; it fills in the event's Authentication before returning.
 */
package ice.net;

public interface AuthenticationListener extends java.util.EventListener {

	void onAuthenticationEvent(AuthenticationEvent e);
}
