package com.ibm.retail.si.mgmt;

/**
 * Common super-interface of the discovery (health) MBeans of the general
 * agent (<code>MgmtClientHealthMBean</code>) and the master agent.
 */
public interface MgmtHealthMBean {
}
