package com.ibm.retail.si.mgmt;

/**
 * Source of device online/offline status events.
 */

public interface MgmtDeviceStatus {
	
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	/**
	   Adds a status listener to receive device online/offline events<br>
	   <br>
	   @param listener MgmtDeviceStatusListener
	*/
	void addMgmtDeviceStatusListener(MgmtDeviceStatusListener listener);
	
	/**
	   Removes a status listener from the object.<br>
	   <br>
	   @param listener MgmtDeviceStatusListener
	   @see #addMgmtDeviceStatusListener
	*/
	void removeMgmtDeviceStatusListener(MgmtDeviceStatusListener listener);
	
}
