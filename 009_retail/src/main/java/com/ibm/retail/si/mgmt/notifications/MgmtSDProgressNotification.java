/*
 * Reports progress of a software distribution package as a percentage plus a message, all fixed at
 * construction and read back through getters.
 */
package com.ibm.retail.si.mgmt.notifications;

import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.swdist.MgmtSftPackage;

public class MgmtSDProgressNotification extends RtlInformationNotification {
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    
    static final long serialVersionUID = 6207150049996249203L;
	MgmtSftPackage swPackage = null;
	int percentage = 0;
	String Message = null;
	  
	public MgmtSDProgressNotification(Object source, MgmtSftPackage swPackage, int percentage, String Message)
	{
		super(source, Message);
		this.swPackage = swPackage;
		// Stored as given; nothing limits it to the range 0 to 100.
		this.percentage = percentage;
		// Kept here as well as passed to super, so getMessage returns this field directly.
		this.Message = Message;

	}
	
	public MgmtSftPackage getSwPackage()
	{
		return swPackage;
	}
	
	public int getPercentage()
	{
		return percentage;
	}
	
	public String getMessage()
	{
		return Message;
	}

}
