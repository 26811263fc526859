package com.ibm.retail.di.service.mom.mqe;

import com.ibm.retail.di.service.mom.MomActorMBean;

/**
 * JMX operations for the MQe actor.  
 * <p/>
 */
public interface MqeActorMBean extends MomActorMBean {

   /**
    * Answers the MQe version value.  
    * <p/>
    * @return String The version string
    */
    String getMQeVersion();

   /**
    * Enable MQe JMX providing management is enabled (using 'mgmt.enabled=true')
    */
    void enableMQeManagement();

   /**
    * Disable MQe JMX by stopping MQe management.
    */
    void disableMQeManagement();

}
