/*
 * Registered as a session listener, it holds each live session so an attribute can be removed
 * from, or collected across, every user at once. When a session ends, its navigation wrapper stops
 * listening to the shared root.
 */
package com.ibm.retail.si.mgmt.ui.core;

import com.ibm.retail.si.mgmt.ui.core.navigation.NavigationRoot;
import com.ibm.retail.si.mgmt.ui.core.navigation.NavigationTreeWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

/**
 * Tracks every live session so one attribute can be read or removed across all users. The list is
 * synchronized and iterated over a copy, and the instance last constructed becomes the shared
 * singleton.
 */
public class SessionManager implements HttpSessionListener {
	private static SessionManager instance;

	private List sessions;

	private static SessionManager createSessionManager() {
		return new SessionManager();
	}

	/**
	 * Creates an instance lazily when none exists yet; the constructor also assigns this field.
	 */
	public static SessionManager getSessionManager() {
		if (instance == null) {
			instance = createSessionManager();
		}
		return instance;
	}

	public SessionManager() {
		instance = this;
		sessions = Collections.synchronizedList(new ArrayList());
	}

	public void sessionCreated(HttpSessionEvent event) {
		System.err.println("Session created");
		sessions.add(event.getSession());
	}

	/**
	 * The wrapper is detached from the root before the session leaves the list. The root lookup
	 * may return null, in which case there is nothing to detach.
	 */
	public void sessionDestroyed(HttpSessionEvent event) {
		HttpSession session = event.getSession();
		if (session.getAttribute("si.mgmt.user.nav.tree") != null) {
			NavigationTreeWrapper wrapper = (NavigationTreeWrapper) session
					.getAttribute("si.mgmt.user.nav.tree");
			NavigationRoot navRoot = NavigationRoot.getInstance();
			if (navRoot != null) {
				navRoot.removeNavigationRootListener(wrapper);
			}
		}
		sessions.remove(event.getSession());
	}

	public void removeAttribute(String key) {
		// Iterating over a copy lets sessions be added or removed during the loop. A session
		// already invalidated throws IllegalStateException, which is ignored.
		Iterator items = new ArrayList(sessions).iterator();
		while (items.hasNext()) {
			HttpSession session = (HttpSession) items.next();
			try {
				session.removeAttribute(key);
			} catch (IllegalStateException ise) {
			}
		}
	}

	/**
	 * Gives one entry per session holding a non-null value, or an empty list if none do.
	 * connectedToMasterAgent uses this to gather every navigation wrapper.
	 */
	public List getAttribute(String key) {
		ArrayList list = new ArrayList(sessions.size());
		Iterator it = new ArrayList(sessions).iterator();
		while (it.hasNext()) {
			HttpSession session = (HttpSession) it.next();
			try {
				Object obj = session.getAttribute(key);
				if (obj != null) {
					list.add(obj);
				}
			} catch (IllegalStateException ise) {
			}
		}
		return list;
	}
}
