package com.ibm.retail.DevMgr.mgmt;

import com.ibm.OS4690.DeviceManager;
import com.ibm.retail.oscommon.mgmt.MBeanServerLocator;
import com.ibm.retail.oscommon.mgmt.ObjectNameFactory;

/**
 * This class serves as the JMX interface to the base device manager.  It
 * contains methods to enable/disable the base device manager trace facility.
 * 
 */
public class DevMgr implements DevMgrMBean
{
	private DeviceManager	deviceManager;

	/**
	 * This constructor uses a reference to the device manager to be controlled
	 * to ascertain information from that device manager.
	 * 
	 * @param dm a reference to the device manager to be controlled
	 * @param terminalNumber the number of the terminal that the device manager is running on
     * @throws java.lang.Exception
	 */
	public DevMgr(DeviceManager dm, int terminalNumber) throws Exception
	{
		deviceManager = dm;
		// Registration happens inside the constructor, so the instance is visible to the MBean
		// server as soon as it is built; deviceManager must be assigned first, because a
		// management call could arrive right after registration.
		register(terminalNumber);
	}

	/**
     * This method is used to register the base device manager interface as a
     * managed resource with the server.
     * 
	 * @param terminalNumber the number of the terminal that the device manager is running on
     * @throws java.lang.Exception
     */
	private void register(int terminalNumber) throws Exception
	{
		// The name is "DeviceManager." plus the terminal number, for example "DeviceManager.12" on
		// terminal 12, so each terminal gets its own name and two instances on the same terminal
		// would produce the same one.
		Object objectName = ObjectNameFactory.createObjectName(new StringBuffer().append("DeviceManager.")
				.append(terminalNumber).toString(), "CSS", "1", "0");
		// This returns quietly when no MBean server was located or registration fails, so
		// construction still succeeds without JMX.
		MBeanServerLocator.registerMBean(this, objectName);
	}

	/**
     * This method is used to ascertain whether trace is enabled.
     * 
     * @return true if trace is enabled.
     */
	public boolean traceEnabled()
	{
		return deviceManager.traceEnabled();
	}

	/**
     * This method is used to enable base device manager trace.
     */
	public void enableTrace()
	{
		deviceManager.enableTrace();
	}

	/**
     * This method is used to disable base device manager trace.
     */
	public void disableTrace()
	{
		deviceManager.disableTrace();
	}
}
