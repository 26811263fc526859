/*
 * A monitor policy bound to several numeric device types, which the registry's
 * getPoliciesByDeviceType matches against.
 */
package com.ibm.retail.si.mgmt.monitor;

import javax.management.AttributeList;

public class MultiDeviceTypeMonitorPolicy extends AbstractMonitorPolicy {
  public MultiDeviceTypeMonitorPolicy(String policyOwner,
                                      String monitorClassName,
                                      AttributeList attributes,
                                      int[] deviceTypes) {
    super(policyOwner, monitorClassName, attributes);
    this.deviceTypes = deviceTypes;
  }

  /**
   * Returns the stored array itself, so changing it changes what lookups by device type find.
   */
  public int[] getDeviceTypes() {
    return deviceTypes;
  }

  private int[] deviceTypes = null;
}
