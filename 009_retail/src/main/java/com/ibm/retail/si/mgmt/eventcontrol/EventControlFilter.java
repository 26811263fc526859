package com.ibm.retail.si.mgmt.eventcontrol;

import com.ibm.retail.si.mgmt.Version;

import javax.management.NotificationFilter;
import javax.management.ObjectName;

/**
 * EventControlFilter is used to configure which notifications EventControl will listen to.
 * 
 *
 */
public interface EventControlFilter
{
   /**
    * Implementations decide which local MBeans EventControl listens to and which of their
    * notifications pass.
    */
   public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
   
   /**
    * Determines if notifications are received for an MBean.  
    * The mechanism to determine this is implementation-specific.
    * 
    * @param mbeanName the ObjectName of the MBean which has been registered with the MBeanServer.
    * @return true if the notifications should be listened to for this MBean; false if not.
    */
   boolean isMBeanEnabled(ObjectName mbeanName);

   /**
    * Provides a NotificationFilter which will filter the types of
    * notifications which EventControl will be notified of for the specified MBean.
    * 
    * @param mbeanName the ObjectName of the MBean which has been registered with the MBeanServer.
    * @return NotificationFilter to be applied to the listener being registered as a listener 
    * for the MBean specified by mbeanName. Unused if isMBeanEnabled(mbeanName) returns false.
    */
   NotificationFilter getNotificationFilterForMBean(ObjectName mbeanName);
}
