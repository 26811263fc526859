package com.ibm.retail.si.mgmt.notifications;

import com.ibm.retail.si.mgmt.svc.Version;

/**
 * MBean interface for notification control.
 *
 */
public interface MgmtNotificationControlMBean {
	
	/**
	 * Copyright information constant.
	 */
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	/**
	 * The server Object Name Id of this MBean.
	 */
	public static final String OBJECT_NAME_ID = "NotificationControl";

	/**
	 * The fully qualified server Object Name of this MBean.
	 */
	public static final String OBJECT_NAME = 
		"masteragent:SIFMBean=true,SIFComponent=MGMT,Id=" + OBJECT_NAME_ID;
	

}
