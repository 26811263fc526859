package com.ibm.retail.si.mgmt.monitor;

import javax.management.AttributeList;

/**
 * This Interface defines the methods to be implemented by all JMX Notification
 * Monitor Policy classes
 * 
 */
public interface MonitorPolicy {
  public String getPolicyOwner();
  public String getMonitorClassName();
  /**
   * Attributes applied to each monitor MBean created for this policy.
   */
  public AttributeList getAttributeList();
}
