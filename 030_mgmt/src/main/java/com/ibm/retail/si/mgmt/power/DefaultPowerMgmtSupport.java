/*
 * Generic power support for device types with no 4690-specific implementation. It reports reboot
 * and shutdown as supported and passes one requested function to SystemActions.
 */
package com.ibm.retail.si.mgmt.power;

import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.SystemActions;

public class DefaultPowerMgmtSupport implements PowerMgmtSupport {
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT;

	/**
	 * Bitmask value 3: reboot is bit 1 and shutdown is bit 2.
	 */
	private static final long SUPPORTED_FUNCTIONS = PowerManagementMBean.MASK_REBOOT | 
													PowerManagementMBean.MASK_SHUTDOWN;
	
	/* (non-Javadoc)
	 * @see com.ibm.retail.si.mgmt.power.PowerMgmtSupport#getSupportedFunctions()
	 */
	public long getSupportedFunctions() {
		return SUPPORTED_FUNCTIONS;
	}

	/* (non-Javadoc)
	 * @see com.ibm.retail.si.mgmt.power.PowerMgmtSupport#invokePowerFunction(long)
	 */
	public void invokePowerFunction(long function) throws MgmtException {
		// This is exact equality, not a bit test. A combined mask such as 3, or any other value,
		// matches neither branch and returns quietly.
		if(function == PowerManagementMBean.MASK_REBOOT) {
			SystemActions.reboot();
		}
		else if(function == PowerManagementMBean.MASK_SHUTDOWN) {
			SystemActions.shutdown();
		}
	}

}
