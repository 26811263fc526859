package com.ibm.retail.si.mgmt.notifications;

import com.ibm.retail.si.mgmt.MgmtDeviceInfo;
import com.ibm.retail.si.mgmt.svc.Version;

import javax.management.Notification;

/**
 * Interface used to allow filtering of notifications based on precondition
 * at the origination agent.
 *
 */
public interface NotificationProcessorFilter {
	
	/**
	 * Copyright information constant.
	 */
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	
	/**
	 * Check to see if the notification represented by the parameter
	 * is enabled.  This method is called by the NotificationProcessor
	 * prior to passing a notification to the NotificationProcessorListener.
	 * This allows the evaluation of a notification to occur on the
	 * originating agent to filter our non-applicable notifications. 
	 * 
	 * Returns true if the notification should be sent to the notification 
	 * processor, otherwise false.  A true return does not guarantee 
	 * receipt of event by subscribers on the Master Agent.  Any subsequent 
	 * filtering based on event mask is done at the calling 
	 * NotificationProcessor.
	 * 
	 * NOTE: This interface should not be used to perform event masks.
	 * Implementors should check the event mask for a received notification
	 * via RtlNotification.isEventEnabled( ).
	 * 
	 * @param notification The notification.
	 * @param device The remote (client) device information.
	 * 
	 * @return True if the notification is enabled, otherwise false.
	 */
	public boolean isNotificationEnabled(
			final Notification notification,
			final MgmtDeviceInfo device);
}
