/*
 * Callbacks that receive a MgmtDeviceInfo when a managed device goes online or offline.
 */
package com.ibm.retail.si.mgmt;

/**
 * Listener for device online/offline events.
 */

public interface MgmtDeviceStatusListener {

	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	void deviceOnline(MgmtDeviceInfo info);
	void deviceOffline(MgmtDeviceInfo info);
}
