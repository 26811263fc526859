/*
 * Declares a contract for adding and removing device-status listeners and for being told when an
 * agent connection fails or a server is added or removed.
 */
package com.ibm.retail.si.mgmt;

import com.ibm.retail.si.mgmt.svc.Version;

public interface DiscoveryMaster
{
	public final static String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	public void addMgmtDeviceStatusListener(MgmtDeviceStatusListener listener);

	public void removeMgmtDeviceStatusListener(MgmtDeviceStatusListener listener);

	public void agentConnectionFailed(MgmtDeviceInfo mgmtDevice);

	public boolean serverAdded(MgmtDeviceInfo mgmtDevice);

	public void serverRemoved(final MgmtDeviceInfo mgmtDevice);

}
