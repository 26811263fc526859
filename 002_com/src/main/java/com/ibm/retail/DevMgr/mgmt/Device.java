package com.ibm.retail.DevMgr.mgmt;

import com.ibm.retail.DevMgr.DMDevice;
import com.ibm.retail.oscommon.mgmt.MBeanServerLocator;
import com.ibm.retail.oscommon.mgmt.ObjectNameFactory;

/**
 * This class serves as the JMX interface to the base device.  It contains methods to
 * enable/disable the base device trace facility.
 * 
 */
public class Device implements DeviceMBean
{
	private DMDevice	device;

	/**
	 * This constructor uses a reference to the device to be controlled
	 * to ascertain information from that device.
	 * 
	 * @param device a reference to the device to be controlled
     * @throws java.lang.Exception
	 */
	public Device(DMDevice device) throws Exception
	{
		this.device = device;
		// Registration runs after the device field is set, because register reads
		// device.getName().
		register();
	}

	/**
     * This method is used to register the base device interface as a
     * managed resource with the server.
     * 
     * @throws java.lang.Exception
     */
	private void register() throws Exception
	{
		// The object name is "Device." plus the device name, so two devices sharing a name would
		// produce the same object name.
		Object objectName = ObjectNameFactory.createObjectName(
				new StringBuffer().append("Device.").append(device.getName()).toString(), "CSS",
				"1", "0");
		// Failures are swallowed by the locator, so a device that cannot register still works.
		MBeanServerLocator.registerMBean(this, objectName);
	}

	/**
     * This method is used to ascertain whether trace is enabled.
     * 
     * @return true if trace is enabled.
     */
	public boolean traceEnabled()
	{
		return device.traceEnabled();
	}

	/**
     * This method is used to enable base device trace.
     */
	public void enableTrace()
	{
		device.enableTrace();
	}

	/**
     * This method is used to disable base device trace.
     */
	public void disableTrace()
	{
		device.disableTrace();
	}
}
