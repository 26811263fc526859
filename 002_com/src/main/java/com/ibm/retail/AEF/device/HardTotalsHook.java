package com.ibm.retail.AEF.device;

import com.ibm.retail.AEF.data.POSDataProviderImpl;
import com.ibm.retail.si.util.AEFException;

/**
 * HardTotalsHook.
 * 
 * <p>
 * Implemented by "Driver" classes that assist the AEF in tracking
 * hard totals.
 * </p>
 */
public interface HardTotalsHook {
	
	/**
	 * Initialize the HardTotalsHook instance.
	 * If initialization fails, it should throw an AEFException.
	 * 
	 * @param posdp user-session specific access to POS Data
	 * @throws AEFException if initialization fails
	 */
	public void initialize (POSDataProviderImpl posdp) throws AEFException;
	
}
