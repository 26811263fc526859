package com.ibm.retail.si.mgmt.generalagent;

import com.ibm.retail.si.mgmt.MgmtException;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;

/**
 * Implementation of AbstractGeneralAgent used in an enterprise JMX environment
 *
 */
public class JMXGeneralAgent extends AbstractGeneralAgent {
  
  /**
   * @param deviceType
   * @param rmiRegistryPort
   * @throws MgmtException
   */
  public JMXGeneralAgent(int deviceType, int rmiRegistryPort) throws MgmtException {
    super(deviceType, rmiRegistryPort);
  }

  /**
   * @See AbstractMgmtAgent
   */
  protected MBeanServer createMBeanServer(String domain) {
    // createMBeanServer keeps a reference in MBeanServerFactory, so findMBeanServer can locate
    // this server later.
    return MBeanServerFactory.createMBeanServer(domain); 
  }
}
