package com.ibm.retail.AEF.io.mgmt;

import com.ibm.retail.si.mgmt.MgmtSoftwareInventoryMBean;

/**
 * Management interface of the AEFIO software inventory MBean.
 */
public interface AefioSoftwareInventoryMBean extends MgmtSoftwareInventoryMBean {
}
