package com.ibm.retail.si.mgmt.ui.core.navigation;

import javax.management.ObjectName;

/**
 * Contract for classes that would like to listen for
 * MBeans to be added and removed from the 
 * NavigationRoot.
 */
public interface NavigationRootListener
{
	/**
	 * An MBean has been added to the system
	 * @param mbean objectName of the MBean
	 */
	void mbeanAdded(ObjectName mbean);

	/**
	 * MBeans have been added to the system. This
	 * is a batch method for multiple mbeanAdded()
	 * calls.
	 * @param mbeans array of the ObjectNames
	 */
	void mbeansAdded(ObjectName[] mbeans);

	/**
	 * An MBean has been removed from the system
	 * @param mbean objectName of the MBean
	 */
	void mbeanRemoved(ObjectName mbean);
	
	/**
	 * MBeans have been removed from the system. This
	 * is a batch method for multiple mbeanRemoved()
	 * calls.
	 * @param mbeans array of the ObjectNames
	 */
	void mbeansRemoved(ObjectName[] mbeans);

}
