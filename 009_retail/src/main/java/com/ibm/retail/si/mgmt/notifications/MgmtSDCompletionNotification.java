package com.ibm.retail.si.mgmt.notifications;

import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.swdist.MgmtSftPackage;

/**
 * Issued when an sftp install or uninstall has completed
 * 
 *
 */
public class MgmtSDCompletionNotification extends RtlInformationNotification
{
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	
	static final long serialVersionUID = 1234731302068082744L;
	
	protected MgmtSftPackage swPackage = null;
	/**
	 * Completion code as reported by the caller. No range or meaning is checked here.
	 */
	protected int RC = 0;
	protected boolean isInstall = false;
	/**
	 * @param source The originator of this notification
	 * @param message The notification message
	 * @param swPackage The software package
	 * @param isInstall Whether this was an install
	 * @param RC The completion code
	 */
	public MgmtSDCompletionNotification(Object source, String message, MgmtSftPackage swPackage, boolean isInstall, int RC)
	{
		// The message is passed straight through. Package, install flag and return code are kept
		// only in the fields, not in the message text.
		super(source, message);
		this.swPackage = swPackage;
		this.isInstall = isInstall;
		this.RC = RC;
	}

	/**
	 * @return the swPackage
	 */
	public MgmtSftPackage getSwPackage()
	{
		return swPackage;
	}
	
	/**
	 * @return the completion code
	 */
	public int getCompletionCode()
	{
		return RC;
	}

	/**
	 * @return the isInstall
	 */
	public boolean isInstall()
	{
		return isInstall;
	}
}
