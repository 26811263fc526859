/*
 * Standard MBean interface for SoftwareInventory, adding nothing to MgmtSoftwareInventoryMBean.
 */
package com.ibm.retail.AEF.mgmt;

import com.ibm.retail.si.mgmt.MgmtSoftwareInventoryMBean;

public interface SoftwareInventoryMBean extends MgmtSoftwareInventoryMBean {
}
