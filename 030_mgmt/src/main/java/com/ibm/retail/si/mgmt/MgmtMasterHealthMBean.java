/*
 * Extends the health MBean contract with a known device list, a store ID and a maximum discovery
 * TTL, and fixes the JMX object name, whose Id key matches OBJECT_NAME_ID.
 */
package com.ibm.retail.si.mgmt;

import com.ibm.retail.si.mgmt.svc.Version;

import java.util.Vector;

public interface MgmtMasterHealthMBean extends MgmtHealthMBean
{
	public final static String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	public final static String OBJECT_NAME_ID = "Discovery";
	public final static String OBJECT_NAME =
		"masteragent:SIFMBean=true,SIFComponent=MGMT,Id=Discovery";



	public Vector getKnownDeviceList();

	public String getStoreId();

	public int getMaxDiscoveryTTLValue();

}
