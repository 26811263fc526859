package com.ibm.sureview.jmx;

import com.ibm.retail.si.mgmt.MgmtSimpleInventoryMBean;

/**
 * MBean interface extension for GUI. It doesn't add any methods of its own.
 *
 */
public interface SimpleInventoryMBean extends MgmtSimpleInventoryMBean
{};
