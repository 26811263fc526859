/*
 * Read-only view of a capture log entry: its timestamp, message key and message parameters.
 */
package com.ibm.retail.si.mgmt.capture;

import com.ibm.retail.si.mgmt.svc.Version;

public interface CaptureLogMsg {
	/** This string holds the copyright information */
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	
	public long getTimeStamp();
	
	public String getMsgKey();
	
	public String[] getMsgParms();
}
