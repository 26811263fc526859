package com.ibm.retail.si.mgmt.monitor;

import com.ibm.retail.si.mgmt.Version;

import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * Implementations return the value the monitor tests in place of the raw attribute. A null return
 * makes the string monitor report an attribute error.
 */
public interface RMAUserDefinedMonitorCallback
{
	/**
	 * copyright statement
	 */
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	/**
	 * callback method to allow user defined monitor to collect data in any way they want
	 * @param mbeanServer MBeanServer the observed object belongs to
	 * @param objectName ObjectName of the object that the monitor is observing
	 * @param attribute String name of the attribute that is being observed
	 * @return Object value of attribute after validation (if not null)
	 */
	public Object getMonitorDataValue(MBeanServer mbeanServer, ObjectName objectName, String attribute);
}
