package com.ibm.retail.si.mgmt.virtualagent;

import com.ibm.retail.si.mgmt.MgmtClientHealthMBean;
import com.ibm.retail.si.mgmt.Version;

/**
 * Health MBean of a virtual agent, with one extra operation to shut it down.
 */
public interface VirtualAgentDiscoveryMBean extends MgmtClientHealthMBean {
	
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	/**
	 * Shuts down the virtual agent associated with this MBean, if any.
	 */
	public void shutdownVirtualAgent();
}
