package com.ibm.retail.si.mgmt.power;

import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.svc.Version;

public interface PowerManagementMBean {
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT;
 	
	public static final String OBJECT_NAME_ID = "PowerManagement";
	public static final String OBJECT_NAME_BASE = ":SIFMBean=true,SIFComponent=MGMT,Id=PowerManagement";
	
	/**
	 * The masks are single bits, so getSupportedFunctions can OR them together. Invocation,
	 * however, accepts only one bit at a time.
	 */
	public static final long MASK_REBOOT = 0x0000000000000001;
	public static final long MASK_SHUTDOWN = 0x0000000000000002;
	/**
	 * isValidPowerFunction accepts only these exact values. A new function needs a new bit here as
	 * well as support in each implementation.
	 */
	public static final long[] POWER_FUNCTIONS = {MASK_REBOOT, MASK_SHUTDOWN};
	
	/**
	 * Returns device power functions supported by this instance of the PowerManagementMBean.
	 * 
	 * @return bitmap of supported power functions.
	 */
	public long getSupportedFunctions();
	
	/**
	 * Invoke the passed in power management function. Returns <code>true</code> if the
	 * function is run, <code>false</code> if the function cannot be run.
	 * @param function <code>PowerManagement</code> function to run.
	 * @return  <code>true</code> if the function is run, <code>false</code> if the function cannot be run.
	 */
	public boolean invokePowerFunction(long function) throws MgmtException;
}
