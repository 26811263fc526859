/*
 * MBean contract for reading the packed controller status records, registered under a name built
 * from OBJECT_NAME_ID.
 */
package com.ibm.retail.si.mgmt.ext4690;

public interface ControllerStatusManagerMBean
{
	String OBJECT_NAME_ID = "ControllerStatusManager";
	
	String OBJECT_NAME_BASE = ":SIFMBean=true,SIFComponent=4690,Id=" + ControllerStatusManagerMBean.OBJECT_NAME_ID;
	
	byte[] retrieveControllerStatus();
	
	byte[] retrieveControllerStatus(String controllerId);
}
