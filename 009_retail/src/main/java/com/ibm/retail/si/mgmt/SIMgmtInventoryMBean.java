package com.ibm.retail.si.mgmt;

/**
 * OBJECT_NAME_BASE starts with a colon, so an ObjectName domain must be put in front of it before
 * use.
 */
public interface SIMgmtInventoryMBean extends MgmtSoftwareInventoryMBean {

	/** 
	 * Represents IBM copyright information.
	 */
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	
	/** The unique identifier for this component. */
	public static final String OBJECT_NAME_ID = "SIMgmtInventory";
	
    /**
     * This is the object base name value for this MBean.
     */
    public static final String OBJECT_NAME_BASE = ":SIFMBean=true,SIFComponent=MGMT,Id=" + SIMgmtInventoryMBean.OBJECT_NAME_ID;
}
