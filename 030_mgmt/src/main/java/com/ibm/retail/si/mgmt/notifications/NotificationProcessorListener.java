package com.ibm.retail.si.mgmt.notifications;

import com.ibm.retail.si.mgmt.MgmtDeviceInfo;
import com.ibm.retail.si.mgmt.svc.Version;

import javax.management.Notification;

/**
 * Interface used by the NotificationProcessor to pass notifications back
 * to the originator.
 *
 */
public interface NotificationProcessorListener {

	/**
	 * Copyright information constant.
	 */
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	
	/**
	 * Receive a notification element.
	 * 
	 * @param notification Notification object received from the device.
	 * This will either be an RtlNotification subclass or a standard JMX
	 * Notification. 
	 * @param device Device information, used to identify the device
	 * that generated the notification.
	 */
	public void receiveNotification(final Notification notification, final MgmtDeviceInfo device);
	
	/**
	 * Receive an array of notification elements.
	 * 
	 * @param notifications Array containing notifications.
	 * @param device Device information, used to identify the device
	 * that generated the notification.
	 */
	public void receiveNotifications(
			final Notification[] notifications,
			final MgmtDeviceInfo device);

}
