package com.ibm.retail.di.service.mom.mqe;

/**
 * JMX interface for MQe assurance strategy.
 * <p/>
 * Currently this interface is just an extension point to identify the
 * MBean for JMX.  
 * <p/>
 */
public interface MqeAssurancePersistentStoreStrategyMBean extends MqeAssuredOnewayStrategyMBean {

}
