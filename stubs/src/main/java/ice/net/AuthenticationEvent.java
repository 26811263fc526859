/*
 * Stand-in for the embedded HTML browser's authentication request event
 * (ice.net.AuthenticationEvent): carries the Authentication the listener fills in.
 */
package ice.net;

import java.util.EventObject;

public class AuthenticationEvent extends EventObject {

	private final Authentication authentication;

	AuthenticationEvent(Object source, Authentication authentication) {
		super(source);
		this.authentication = authentication;
	}

	public Authentication getAuthentication() {
		return authentication;
	}
}
