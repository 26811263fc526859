/*
 * Keeps one StatusInformation per HTTP session under STATUS_INFO_KEY, created on the first call to
 * getStatusInformation. It carries a save-shown flag and a title that callers read and set through
 * plain accessors.
 */
package com.ibm.retail.linux.pos.ui.nav;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds the status information.
 */
public class StatusInformation {

	private static final Log LOG = LogFactory.getLog(StatusInformation.class);

	public static final String STATUS_INFO_KEY = "StatusInformation";

	private boolean saveShown;
	private String title;

	public StatusInformation() {
		super();
	}
	
	public static StatusInformation getStatusInformation(HttpServletRequest request) {

		// Reuses the instance already in the session, and only a missing attribute creates a new
		// one, so repeated calls within a session return the same object.
		StatusInformation si =
			(StatusInformation) request.getSession().getAttribute(STATUS_INFO_KEY);
		
		if (si == null) {

			si = new StatusInformation();
			
			if (LOG.isTraceEnabled()) {
				LOG.trace(new StringBuffer()
					.append("Created StatusInformation for session")
					.append(request.getSession().getId()).toString());
			}
			
			request.getSession().setAttribute(STATUS_INFO_KEY, si);
		}
		
		return si;
	}

	public boolean isSaveShown() {
		return this.saveShown;
	}
	
	public String getTitle() {
		return this.title;
	}
	
	public void setSaveShown(boolean b) {
		this.saveShown = b;
	}
	
	public void setTitle(String string) {
		this.title = string;
	}

}
