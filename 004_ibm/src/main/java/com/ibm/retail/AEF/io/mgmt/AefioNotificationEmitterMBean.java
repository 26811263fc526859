package com.ibm.retail.AEF.io.mgmt;

import javax.management.Notification;
import javax.management.NotificationEmitter;

/**
 * Management interface of the MBean that emits the AEFIO notifications
 * (configuration changed / failed).
 */
public interface AefioNotificationEmitterMBean extends NotificationEmitter {

	/**
	 * Declared here so it is part of the MBean's management interface.
	 */
	public void sendNotification(Notification notification);
}
