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
	

	/*
	 * Queries of the notifications this MBean has forwarded. The first
	 * notification is the most recent one; getNextNotification(seqNumber, ...)
	 * returns the next older one after the notification with that system
	 * sequence number; null ends the list. A filter lists notification class
	 * names (a notification matches when it is of one of these classes);
	 * a device is given by its system id or device id, or by its device type.
	 */

	public StoredNotification getFirstNotification();

	public StoredNotification getFirstNotification(int deviceType);

	public StoredNotification getFirstNotification(String deviceId);

	public StoredNotification getFirstNotification(String[] filter);

	public StoredNotification getFirstNotification(String[] filter, int deviceType);

	public StoredNotification getFirstNotification(String[] filter, String deviceId);

	public StoredNotification getNextNotification(long seqNumber);

	public StoredNotification getNextNotification(long seqNumber, int deviceType);

	public StoredNotification getNextNotification(long seqNumber, String deviceId);

	public StoredNotification getNextNotification(long seqNumber, String[] filter);

	public StoredNotification getNextNotification(long seqNumber, String[] filter, int deviceType);

	public StoredNotification getNextNotification(long seqNumber, String[] filter, String deviceId);

	/**
	 * @return the number of notifications kept
	 */
	public int getCurrentNotificationCount();

	/**
	 * @return the number of notifications kept that match the filter
	 */
	public int getCurrentNotificationCount(String[] filter);
}
