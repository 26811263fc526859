package com.ibm.retail.si.mgmt;

import java.util.Date;

/**
 * Defines an MBean which handles inventory information for a piece of
 * hardware or software. The term 'manufacturer' is loosely defined to mean
 * the SW Vendor.
 */
public interface MgmtSimpleInventoryMBean {

    /**
     * Copyright
     */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * Invalid State: An error occured in the probe
     */
    public static final int INV_ERROR = 0;
    /**
     * Certain inventoried software/program was not found
     */
    public static final int INV_NOEXIST = 1;
    /**
     * Non compliance to defined inventorized software/program exists
     */
    public static final int INV_NOTSUPPORTED = 2;
    /**
     * software/program is installed, but was not tested
     */
    public static final int INV_INSTALLED_NOT_TESTED = 4;
    /**
     * Inventoried software/program is installed, but no information about the version
     */
    public static final int INV_INSTALLED_UNKNOWN = 5;
    /**
     * software/program is installed, but the test fails
     */
    public static final int INV_INSTALLED_FAILED = 6;
    /**
     * Inventory found all software/program
     */
    public static final int INV_OK = 7;

    /**
     * Identifies the software vendor.
     * @return String containing the vendor identifier
     */
    public String getManufacturer();

    /**
     * Returns the most common name of the Product interpreted by most
     * users.
     * @return String
     */
    public String getProductName();

    /**
     * Returns a description of the item.
     * @return String containing the description
     */
    public String getDescription();

    /**
     * Returns the version of the hardware/software. This version
     * index is independent of program major, minor and fix version.
     * @return String
     */
    public String getVersion();

    /**
     * Identifies the major version of the hardware/software.
     * @return int containing the major version.
     */
    public int getMajorVersion();

    /**
     * Identifies the minor version of the hardware/software.
     * @return int containing the minor version.
     */
    public int getMinorVersion();

    /**
     * Returns the fix level of the hardware/software
     *
     * @return String
     */
    public String getFixLevel();

    /**
     * Returns a build number for this particular instance
     * of the version
     *
     * @return String
     */
    public String getBuildNumber();

    /**
     * Returns the unique identifier of the hardware/software
     * @return String
     */
    public String getSerialNumber();

    /**
     * Returns a date indicating the time and date
     * when this component was installed
     * on this system.
     * @return Date containing the time and date when this component was installed.
     */
    public Date getInstallationDate();

    /**
     * Returns a status indicator of the operability of the component
     * @return int containing the status indicator: one of
     * <Br>Error</Br>
     * <Br>Does Not Exist</Br>
     * <Br>Not Supported</Br>
     * <Br>Installed but not tested</Br>
     * <Br>Level Not Known</Br>
     * <Br>Failed Level Test</Br>
     * <Br>Ok</Br>.
     */
    public int getCurrentState();
}
