/*
 * A monitor policy bound to a list of devices, kept as the given MgmtDeviceInfo array;
 * getDeviceIds maps that array to system ids, which the registry's getPoliciesByDevice compares
 * against.
 */
package com.ibm.retail.si.mgmt.monitor;

import com.ibm.retail.si.mgmt.MgmtDeviceInfo;

import javax.management.AttributeList;

public class MultiDeviceMonitorPolicy extends AbstractMonitorPolicy {
  public MultiDeviceMonitorPolicy(String policyOwner, String monitorClassName,
                                  AttributeList attributes,
                                  MgmtDeviceInfo[] devInfo) {
    super(policyOwner, monitorClassName, attributes);
    this.devInfo = devInfo;
  }

  /**
   * Builds a new array on each call, with the same order and length as the device info array.
   */
  public String[] getDeviceIds() {
    String[] devIds = new String[devInfo.length];
    for (int i = 0; i < devIds.length; ++i) {
      devIds[i] = devInfo[i].getSystemId();
    }
    return devIds;
  }

  private MgmtDeviceInfo[] devInfo = null;
}
