package com.ibm.retail.AEF.io;

import jpos.services.BaseService;
import jpos.services.EventCallbacks;

/**
* A DeviceAccessor gives access to a device service and its event callbacks,
* and lets device hooks be added and removed.
**/
public interface DeviceAccessor
{
  /**
   * This returns the service behind this accessor. The hook methods below add and remove
   * DeviceHook instances for it.
   */
  BaseService getDeviceService(); 

  EventCallbacks getEventCallbacks();
  
  void addDeviceHook(DeviceHook deviceHook);
  
  void removeDeviceHook(DeviceHook deviceHook);
}
