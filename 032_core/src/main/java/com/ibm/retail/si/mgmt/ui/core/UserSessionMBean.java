package com.ibm.retail.si.mgmt.ui.core;

/**
 * UserSession interface.
 * 
 */
public interface UserSessionMBean {

	/**
	 * Gets the user name.
	 * @return String The user name associated with the HttpSession. This
	 *         method may return <code>null</code>, meaning that object is
	 *         not associated with a logged in user.
	 */
	String getUserName();

	/**
	 * Gets the HttpSession id.
	 * @return String The HttpSession id.
	 */
	String getSessionId();

	/**
	 * Gets the time this HttpSession was created.
	 * @return String The time the HttpSession was created.
	 */
	String getSessionCreatedTime();

	/**
	 * Get the address of the connected host or registered remote address.
	 */
	String getAddress();

	/**
	 * Get the host name of the connected host, registered remote host or
	 * registered remote address or ip address.
	 */
	String getHostName();

	/**
	 * Gets the last time this HttpSession was accessed.
	 * @return String The last time the HttpSession was accessed.
	 */
	String getLastAccessedTime();

	/**
	 * Gets the maximum time interval the session will last.
	 * @return String the max inactive interval. Values greater than one
	 *         minute are displayed in elapsed real minutes and seconds. Values
	 *         less than 60 seconds are real seconds. Values less than 0 are the
	 *         string &quot;Never Timeout&quot;.
	 */
	String getMaxInactiveInterval();

}
