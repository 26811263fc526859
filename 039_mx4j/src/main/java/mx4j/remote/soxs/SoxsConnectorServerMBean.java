package mx4j.remote.soxs;

import com.ibm.retail.si.mgmt.Version;

import javax.management.remote.JMXConnectorServerMBean;

/**
 * SOXS connector server interface.
 *
 * The present version of SOXS connector server does not need to add
 * any MBean management methods to the JMX spec JMXConnectorServerMBean.
 * 
 */
public interface SoxsConnectorServerMBean extends JMXConnectorServerMBean         
{
public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
}
