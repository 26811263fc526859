package com.ibm.retail.si.mgmt.capture;

import com.ibm.retail.si.mgmt.svc.Version;

/**
 * Stores information about a single file related to a capture
 * instance (i.e. a data capture activity).
 */
public interface CaptureFile
{
	public final static String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	public String getFileName();

	/**
	 * True once the file has been sent on to the support team.
	 */
	public boolean hasTransferred();
}
