package com.ibm.retail.AEF.io;

/**
* The management interface for DeviceAccessorManager implementations.
**/
public interface DeviceAccessorManagerMBean extends SystemsManagementInterface
{
}
