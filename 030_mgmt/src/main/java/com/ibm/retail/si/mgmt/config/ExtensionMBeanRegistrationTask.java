package com.ibm.retail.si.mgmt.config;

import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.RMARunnable;

import javax.management.MBeanServer;

/**
 * ExtensionMBeanRegistrationTask - asynchronous
 * executor class that applies a config node to the 
 * agent's local mbean server instance.
 */
public class ExtensionMBeanRegistrationTask extends RMARunnable
{
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	
	private ConfigNode mbeanNode = null;
	private MBeanServer mbeanServer = null;
	
	/**
	 * Parameterized constructor
	 */
	public ExtensionMBeanRegistrationTask(ConfigNode config, MBeanServer mbeanServer)
	{
		mbeanNode = config;
		this.mbeanServer = mbeanServer;
	}
	/**
	 * Performs one unit of operation (applies the
	 * config node to the mbean server)
	 * @see java.lang.Runnable#run()
	 */
	public void run()
	{
		mbeanNode.applyConfig(mbeanServer);
	}
}
