package com.ibm.retail.si.mgmt.config;

import com.ibm.retail.si.mgmt.svc.Version;

import javax.management.MBeanServer;

/**
 * ConfigNode - an object that can be chained 
 * in an hierarchical tree (node model) to form
 * a set of config objects.  Each node is free
 * to represent any config data, but it must support
 * a very simple, fixed interface to allow shared
 * processing of a configured tree.
 */

public interface ConfigNode
{
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	
	/**
	 * Applies this config node to a running mbean server
	 * @param mbeanServer the mbean server to manipulate
	 */
	public void applyConfig(MBeanServer mbeanServer);
	
	/**
	 * Removes this config node from a running mbean server
	 * @param mbeanServer the mbean server to manipulate
	 */
	public void unApplyConfig(MBeanServer mbeanServer);
	
	/**
	 * Gets an array containing all child nodes
	 * @return an array containing all child nodes
	 */
	public ConfigNode[] getChildren();

}
