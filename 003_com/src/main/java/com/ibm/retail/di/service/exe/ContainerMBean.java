/*
 * Attributes read through JMX report the facility version, time zone, uptime, memory use, current
 * and start timestamps as numbers and as text, and the Java and OS versions; shutdown is the only
 * operation.
 */
package com.ibm.retail.di.service.exe;

/**
 * Management interface of the DIF component container (see ContainerMBeanImpl).
 */
public interface ContainerMBean {

    public String getDataIntegrationFacilityVersion();

    public String getLocalTimezone();

    public Long getUptimeSeconds();

    public Long getMemoryUsedBytes();

    public Long getMemoryAvailableBytes();

    public Long getCurrentTimeStamp();

    public String getCurrentTimeStampText();

    public Long getStartTimeStamp();

    public String getStartTimeStampText();

    public String getJavaVersion();

    public String getOSVersion();

    public void shutdown();
}
