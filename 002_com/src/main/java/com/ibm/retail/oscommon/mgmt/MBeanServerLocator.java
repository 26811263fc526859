package com.ibm.retail.oscommon.mgmt;

import java.lang.reflect.Method;

/**
 * Provides utility methods to locate and use the MBeanServer and 
 * associated objects and methods.
 * 
 */
public class MBeanServerLocator
{
	/**
	 * This flag makes the lookup happen at most once, whether or not it succeeds.
	 */
	private static boolean locationAttempted;

	private static Object mbeanServer;
	private static String defaultDomain;

	/**
	 * This field caches the Class for java.lang.Object after first use; it is not synchronized,
	 * but a race here only repeats the same lookup.
	 */
	static Class objectClass;

	/**
	 *
	 * Registers an object with the MBeanServer.  If a MBeanServer wasn't 
	 * located, this method does nothing.
	 *
	 *
	 * @param mbean the MBean object to be registered.
	 * @param objectName the ObjectName object to associate the MBean with.
     * 
	 */
	public static void registerMBean(Object mbean, Object objectName)
	{
		try
		{
			Object mbeanServer = getMBeanServer();
			if (mbeanServer != null)
			{
				Class classMBeanServer = Class.forName("javax.management.MBeanServer");
				// The method is looked up reflectively, so this class loads and runs even where
				// javax.management is absent, and that case ends in the silent catch.
				Method mthdRegister = classMBeanServer.getMethod(
						"registerMBean",
							(objectClass == null) ? (objectClass = classForName("java.lang.Object")) : objectClass,
									Class.forName("javax.management.ObjectName"));
				// Any registration error, including a duplicate name, is swallowed, so callers
				// cannot tell whether registration succeeded.
				mthdRegister.invoke(mbeanServer, new Object[] { mbean, objectName });
			}
		}
		catch (Exception e)
		{ // Do nothing on fail.
		}
	}

	/**
	 *
	 * Returns a javax.management.MBeanServer object used with management of 
	 * JMX objects.  If one cannot be located, null is returned.
	 *
	 * On the first call to this method, an attempt is made to locate an 
	 * MBeanServer.  Subsequent calls return the reference obtained from the 
	 * initial attempt to locate the MBeanServer.  In other words, multiple 
	 * calls to this method, whether or not the previous calls succeeded, will 
	 * not result in extensive retries.  If it wasn't found or there was a 
	 * failure while attempting to find the MBeanServer on the first call,
	 * that status is returned for all subsequent calls.
	 * 
	 * @return the MBeanServer object loaded.
	 */
	public static synchronized Object getMBeanServer()
	{
		if (!locationAttempted)
		{
			// The flag is set before the lookup, so a failing lookup is never retried.
			locationAttempted = true;
			locateMBeanServer();
		}
		return mbeanServer;
	}

	/**
	 * If an MBeanServer object is able to be located, this method returns its
	 * default domain.  If there were no errors obtaining the MBeanServer, the 
	 * default domain is returned as a String; otherwise <code>null</code> 
	 * is returned.
	 * 
	 * @return the default domain or <code>null</code>.
	 */
	public static String getDefaultDomain()
	{
		// Calling this first makes sure the lookup has run; defaultDomain stays null when it
		// failed.
		getMBeanServer();
		return defaultDomain;
	}

	/**
	 * This method attempts to locate an MBeanServer object through the
	 * management agent factory and to obtain its default domain.
	 */
	private static void locateMBeanServer()
	{
		try
		{
			// The management agent classes are resolved by name, so their absence simply leaves
			// mbeanServer null.
			Class classAgentFactory = Class.forName("com.ibm.retail.si.mgmt.MgmtAgentFactory");
			Class classMgmtAgent = Class.forName("com.ibm.retail.si.mgmt.MgmtAgent");
			Class classMBeanServer = Class.forName("javax.management.MBeanServer");
				
			Method mthdGetGeneralAgent = classAgentFactory.getMethod("getGeneralAgent", (Class [])null);
			Method mthdGetMBeanServer = classMgmtAgent.getMethod("getMBeanServer", (Class [])null);
			Method mthdGetDefaultDomain = classMBeanServer.getMethod("getDefaultDomain", (Class [])null);

			Object generalAgent = mthdGetGeneralAgent.invoke(null, (Object [])null);
			mbeanServer = mthdGetMBeanServer.invoke(generalAgent, (Object [])null);
			// If only this step fails, mbeanServer is already set while defaultDomain stays null.
			defaultDomain = (String)mthdGetDefaultDomain.invoke(mbeanServer, new Object[0]);
		}
		catch (Throwable t)
		{ // Do nothing on error.
		}
	}

	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			// A missing class is turned into an Error, which the catch of Exception in
			// registerMBean does not catch.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
