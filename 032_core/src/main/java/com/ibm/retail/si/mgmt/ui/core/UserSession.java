package com.ibm.retail.si.mgmt.ui.core;

import com.ibm.retail.si.mgmt.generalagent.AbstractGeneralAgent;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;

import javax.management.MBeanServerConnection;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * UserSession implementation class.
 * 
 */
public class UserSession implements UserSessionMBean, javax.servlet.http.HttpSessionListener {
	private String address;
	private String hostName;
	private String userName;
	private ObjectName objectName;
	private HttpSession session;
	private LoginContext loginContext;
	private static Log log = LogFactory.getLog(UserSession.class);

	/**
	 * Create a UserSession object associated with the
	 * HttpSession.
	 * @param newSession
	 *            The HttpSession associated with this object.
	 */
	public UserSession(HttpSession newSession) {
		session = newSession;

		try {
			// The session id goes into the name so that each session gets its own MBean name. If
			// the name is malformed the error is only logged, and objectName stays null.
			objectName = new ObjectName("si.mgmt.ui.core:id=UserSession" + ",session=" + session.getId());
		} catch (MalformedObjectNameException e) {
			if (log.isErrorEnabled()) {
				log.error("Error creating UserSession", e);
			}
		}
	}

	public String getAddress() {
		return address;
	}

	public String getHostName() {
		return hostName;
	}

	public String getSessionCreatedTime() {
		return DateFormat.getDateTimeInstance().format(new Date(session.getCreationTime()));
	}

	public String getSessionId() {
		return session.getId();
	}

	/**
	 * Gets the time of the HttpSession's last access.
	 * @return String The time of the last access.
	 */
	public String getLastAccessedTime() {
		return DateFormat.getDateTimeInstance().format(new Date(session.getLastAccessedTime()));
	}

	/**
	 * Gets the maximum time interval the session will last.
	 * @return String The max inactive interval. Values greater than one
	 *         minute are displayed in elapsed real minutes and seconds. Values
	 *         less than 60 seconds are real seconds. Values less than 0 are the
	 *         string &quot;Never Timeout&quot;.
	 */
	public String getMaxInactiveInterval() {
		// A negative interval means the session never times out.
		int secs = session.getMaxInactiveInterval();

		if (secs < 0) {
			return "Never Timeout";
		} else if (secs > 59) {
			// Splits the interval into whole minutes and leftover seconds. For example, 150 gives
			// 2.5, which prints as "2 minutes 30 seconds", while 120 prints as "2 minutes".
			double temp = secs / 60.0;
			double mins = Math.floor(temp);
			double diff = temp - mins;

			if (diff > 0.0) {
				int sec = (int)Math.round(diff * 60.0);
				return MessageFormat.format("{0} minutes {1} seconds", new Integer((int)mins), new Integer(sec));
			} else {
				return MessageFormat.format("{0} minutes", new Integer((int)mins));
			}
		} else {
			// Values from 0 to 59 are shown as plain seconds.
			return MessageFormat.format("{0} seconds", new Integer(secs));
		}
	}

	public String getUserName() {
		return userName;
	}

	public void setAddress(String newAddress) {
		this.address = newAddress;
	}

	public void setHostName(String newHostName) {
		this.hostName = newHostName;
	}

	public void setUserName(String newUserName) {
		this.userName = newUserName;
	}

	/**
	 * Does nothing when no LoginContext was set. A failed logout is logged and not rethrown.
	 */
	private void logout() {
		if (loginContext != null) {

			try {
				loginContext.logout();
			} catch (LoginException e) {
				if (log.isErrorEnabled()) {
					log.error("Error logging out!", e);
				}
			}
		}
	}

	/** 
	 * Called automatically.
	 * @see HttpSessionListener
	 */
	public void sessionCreated(HttpSessionEvent event) {
		// do nothing
	}

	/** 
	 * Called automatically.
	 * @see HttpSessionListener
	 */
	public void sessionDestroyed(HttpSessionEvent event) {
		HttpSession sess = event.getSession();

		// only do this if the session that is being destroyed
		// is the one associated with this object.
		if (sess.equals(session)) {
			logout();

			// Assumes the context attribute holds an AbstractGeneralAgent. If it is absent, ga is
			// null and the next line throws.
			AbstractGeneralAgent ga = (AbstractGeneralAgent)session.getServletContext().getAttribute("si.mgmt.general.agent");

			MBeanServerConnection mbsc = ga.getMBeanServer();

			if (mbsc != null) {
				try {
					// Every failure is caught and logged so that destroying the session still
					// completes. This includes the case where objectName is null.
					mbsc.unregisterMBean(objectName);
				} catch (Throwable t) {
					if (log.isErrorEnabled()) {
						log.error(MgmtLogger.format("Error unregistering {0}", objectName), t);
					}
				}
			}
		}
	}

	public ObjectName getObjectName() {
		return objectName;
	}

}
