package com.ibm.retail.si.mgmt.notifications;

import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.swdist.MgmtSftPackage;

/**
 * Issued when an sftp install or uninstall has started
 * 
 *
 */
public class MgmtSDStartedNotification extends RtlInformationNotification
{
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	
	static final long serialVersionUID = -4499001203382461021L;
	
	protected MgmtSftPackage swPackage = null;
	/**
	 * Kept even though the operation has only started; the caller decides what value to pass.
	 */
	protected int RC = 0;
	protected String clientSystemId = null;
	protected boolean isInstall = false;
	/**
	 * @param source The originator of this notification
	 * @param message The notification message
	 * @param swPackage The software package
	 * @param clientSystemId The system id of the client
	 * @param isInstall Whether this is an install
	 * @param RC The completion code
	 */
	public MgmtSDStartedNotification(Object source, String message, MgmtSftPackage swPackage, 
			  String clientSystemId, boolean isInstall, int RC)
	{
		// Built like the completion notification, plus the client system id. All arguments are
		// stored unchecked and may be null.
		super(source, message);
		this.swPackage = swPackage;
		this.clientSystemId = clientSystemId;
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
	
	/**
	 * @return the clientSystemId
	 */
	public String getClientSystemId()
	{
		return clientSystemId;
	}
}
