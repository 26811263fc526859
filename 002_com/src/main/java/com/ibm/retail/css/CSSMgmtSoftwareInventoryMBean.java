package com.ibm.retail.css;

import com.ibm.retail.si.mgmt.MgmtSoftwareInventoryMBean;

/**
 * Management interface for software inventory
 */
public interface CSSMgmtSoftwareInventoryMBean extends MgmtSoftwareInventoryMBean
{
        // Tell TOF not to add anything.
    final String TOF_OK_TO_IGNORE =
        "com.ibm.retail.si.mgmt.MgmtSoftwareInventoryMBean";
}
