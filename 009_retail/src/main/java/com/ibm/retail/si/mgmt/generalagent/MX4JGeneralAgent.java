package com.ibm.retail.si.mgmt.generalagent;

import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.Version;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;

/**
 * MX4J General Agent. This sub-class of AbstractGeneralAgent provides
 * implementation for the method that creates MBean Server instances.
 */
public class MX4JGeneralAgent extends AbstractGeneralAgent
{
  /**
   * Class Copyright notice.
   */
  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

  /**
   * Constructor.
   * 
   * @param deviceType The device type of this agent
   * @throws MgmtException On error creating the agent.
   */
  public MX4JGeneralAgent(int deviceType) throws MgmtException
  {
    super(deviceType);
  }

  /**
   * Create an MBeanServer.
   * 
   * @param domain The domain name for the agent
   * @return The MBeanServer
   */
  protected MBeanServer createMBeanServer(String domain)
  {
    // Creates a plain MBean server for the given domain. Unlike the JMX agent, it adds no proxies
    // for the JVM's platform MBeans.
    return MBeanServerFactory.createMBeanServer(domain);
  }
}
