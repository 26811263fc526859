package com.ibm.retail.si.mgmt;

import com.ibm.retail.si.mgmt.swdist.MgmtSftComponent;

/**
 * Defines an MBean which handles inventory information for a piece of software.
 * The term 'manufacturer' is loosely defined to mean the SW Vendor.
 */
public interface MgmtSoftwareInventoryMBean extends MgmtSimpleInventoryMBean {

    /**
     * Copyright
     */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * Returns the path where the software was installed onto this/these system(s)
     * @return String containing the path where the software was installed
     */
    public String getInstalledPath();

    /**
     * Returns the size in bytes of the entire software package
     * @return long containing the package size.
     */
    public long getPackageSize();

    /**
     * Returns the number of software components
     * that composed the entire software package.
     * @return int containing the number of sw components
     */
    public int getComponentCount();

    /**
     * Identifies and contains information about the software components
     * that composed the entire software package.
     * @return <code>MgmtSftComponent[]</code> containing the sw components
     */
    public MgmtSftComponent[] getComponents();
}
