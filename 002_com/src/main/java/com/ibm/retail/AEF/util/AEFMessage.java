/*
 * Holds a log message text with an optional session ID that toString puts in front of it.
 */
package com.ibm.retail.AEF.util;

/**
 * A message indicating the session id.
 */
public class AEFMessage {
	static String copyright() {
		return "\n\n(C) Copyright Example Corp. 2003. All Rights Reserved.\n\n";
	}
	/**
	 * Constructor for AEFMessage.
	 */
	public AEFMessage() {
		super();
	}
	public AEFMessage(String msg) {
		this(null, msg);
	}
	public AEFMessage(String sID, String msg) {
		this.sessionID = sID;
		this.message = msg;
	}
	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// With an ID, e.g. "7" and "done", the result is " :sessionID=7: done"; without one it is
		// the message alone, which is null if never set.
		if( sessionID != null ) {
			return " :sessionID=" + sessionID + ": " + message;
		}
		else {
			return message;
		}
	}
	public void setMessage(String msg) {
		this.message = msg;
	}
	public String getMessage() {
		return this.message;
	}
	public void setSessionID(String id) {
		this.sessionID = id;
	}
	public String getSessionID() {
		return this.sessionID;
	}
	protected String sessionID = null;
	protected String message = null;
}
