package com.ibm.retail.si.mgmt.monitor;

import javax.management.AttributeList;

/**
 * DeviceTypeMonitorPolicy - Defines a monitoring policy for a device type. Sub-class of AbstractMonitorPolicy.
 * 
 */
public class DeviceTypeMonitorPolicy extends AbstractMonitorPolicy
{
   /**
    * Leaves deviceType at its default of 0 and the inherited fields null.
    */
   public DeviceTypeMonitorPolicy()
   {

   }

   /**
    * Constructor.
    * 
    * @param policyOwner
    *           - owner of the MonitorPolicy.
    * @param monitorClassName
    *           - Name of the JMX Monitor class on which to set the attributes
    * @param attributeList
    *           - attribute list to be applied to the monitors
    * @param deviceType
    *           - type of device the monitor is registered for
    */
   public DeviceTypeMonitorPolicy( String policyOwner, String monitorClassName, AttributeList attributeList,
         Integer deviceType )
   {
      super( policyOwner, monitorClassName, attributeList );
      // A null deviceType is stored as given and makes getDeviceType throw NullPointerException.
      this.deviceType = deviceType;
   }

   /**
    * @return The device type this monitor registered against
    */
   public int getDeviceType()
   {
      // Unboxes the stored Integer; the field default is 0 when the no-argument constructor is
      // used.
      return deviceType.intValue();
   }

   // ---------------------------------------------------------------------------
   private Integer deviceType = new Integer( 0 );
}
