package com.ibm.retail.di.mgmt;

import javax.management.NotificationEmitter;

/**
 * The management interface definitions for an
 * <code>DifNotificationEmitter</code>.
 */
public interface DifNotificationEmitterMBean
	extends NotificationEmitter
{
}
