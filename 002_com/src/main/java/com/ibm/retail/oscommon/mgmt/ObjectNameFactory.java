package com.ibm.retail.oscommon.mgmt;

import java.lang.reflect.Method;

import javax.management.ObjectName;

/**
 * Builds the ObjectName of a managed resource through the management agent's object name
 * factory, found by name like the MBeanServer in MBeanServerLocator, in the MBeanServer's
 * default domain.
 */
public class ObjectNameFactory
{
	/**
	 * Returns the name made by com.ibm.retail.si.mgmt.ObjectNameFactory for the given SIF id,
	 * component and versions, or null when no MBeanServer was located (there is then nothing to
	 * register with, see MBeanServerLocator.registerMBean).
	 */
	public static ObjectName createObjectName(String id, String component, String devMajor, String devMinor)
		throws Exception
	{
		String domain = MBeanServerLocator.getDefaultDomain();
		if (domain == null)
		{
			return null;
		}
		Class classFactory = Class.forName("com.ibm.retail.si.mgmt.ObjectNameFactory");
		Method mthdGetInstance = classFactory.getMethod("getInstance", (Class [])null);
		Method mthdCreate = classFactory.getMethod("createObjectName",
				new Class[] { String.class, String.class, String.class, String.class, String.class });
		Object factory = mthdGetInstance.invoke(null, (Object [])null);
		return (ObjectName)mthdCreate.invoke(factory, new Object[] { domain, id, component, devMajor, devMinor });
	}
}
