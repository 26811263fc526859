package com.ibm.retail.di.mgmt;

import com.ibm.retail.si.mgmt.MgmtSoftwareInventoryMBean;

/**
 * This interface must extend the <code>MgmtSoftwareInventoryMBean</code>
 * or it can implement all these methods.
 */
public interface DifSoftwareInventoryMBean
	extends MgmtSoftwareInventoryMBean
{
	
}
