package com.ibm.retail.si.mgmt.power;

import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.svc.Version;

/**
 * PowerMgmtSupport interface. Implementations provide the power management functionality.
 */
public interface PowerMgmtSupport {
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	
	/**
	 * Implementations of this method must return the power functions supported at the time
	 * of the method invocation.
	 * 
	 * @return bitmap representing the supported power functions.  See <code>PowerManagementMBean</code>
	 * for function defines.
	 */
	public long getSupportedFunctions();
	
	/**
	 * Invoke power functions
	 * @param function - power function mask
	 */
	public void invokePowerFunction(long function) throws MgmtException;
}
