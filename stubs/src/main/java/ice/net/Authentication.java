/*
 * Stand-in for the embedded HTML browser's authentication record (ice.net.Authentication): the
 * host and realm a server asks credentials for, and the user's answer (user name and password, or
 * giving up).
 */
package ice.net;

public class Authentication {

	private final String host;
	private final String realm;
	private String userName;
	private String password;
	private boolean giveUp;

	Authentication(String host, String realm) {
		this.host = host;
		this.realm = realm;
	}

	public String getHost() {
		return host;
	}

	public String getRealm() {
		return realm;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setGiveUp(boolean giveUp) {
		this.giveUp = giveUp;
	}

	String getUserName() {
		return userName;
	}

	String getPassword() {
		return password;
	}

	boolean isGiveUp() {
		return giveUp;
	}
}
