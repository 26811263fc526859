package com.ibm.retail.si.mgmt.monitor;

import javax.management.AttributeList;

/**
 * DeviceMonitorPolicy - Defines a monitor policy applicable to device. Sub-class of AbstractMonitorPolicy.
 * 
 */
public class DeviceMonitorPolicy extends AbstractMonitorPolicy
{

   /**
    * Constructor.
    * 
    * @param policyOwner
    *           - owner of the MonitorPolicy.
    * @param monitorClassName
    *           - Name of the JMX Monitor class on which to set the attributes
    * @param attributeList
    *           - attribute list to be applied to the monitors
    * @param deviceId
    *           - device id for the device the monitor is associated with
    */
   public DeviceMonitorPolicy( String policyOwner, String monitorClassName, AttributeList attributeList,
         String deviceId )
   {
      // The device id is not part of equals, so two device policies that differ only by device id
      // compare equal.
      super( policyOwner, monitorClassName, attributeList );
      this.deviceId = deviceId;
   }

   /**
    * @return Returns the deviceId.
    */
   public String getDeviceId()
   {
      return deviceId;
   }

   /**
    * Stores the id of the device the monitor is associated with
    */
   private String deviceId = null;
}
