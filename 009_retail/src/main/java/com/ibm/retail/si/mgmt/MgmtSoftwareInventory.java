/*
 * Holds software inventory data in plain fields and exposes it as a standard MBean whose
 * management interface is MgmtSoftwareInventoryMBean. Because StandardMBean builds its attributes
 * from that interface, which declares only getters, every value is read-only to management
 * clients; the public setters are for the owning code. The array and Date fields are copied on the
 * way in and on the way out, so callers cannot change the stored values through a reference they
 * hold; the MgmtSftComponent elements themselves are shared, not copied.
 */
package com.ibm.retail.si.mgmt;

import com.ibm.retail.si.mgmt.swdist.MgmtSftComponent;

import java.util.Date;

import javax.management.NotCompliantMBeanException;
import javax.management.StandardMBean;

public class MgmtSoftwareInventory extends StandardMBean implements MgmtSoftwareInventoryMBean {

    /**
    * Copyright
    */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * Defaults to INV_OK until setCurrentState is called; the value is not checked against the
     * INV_ constants.
     */
    protected int currentState = INV_OK;

    protected String installedPath = "";

    protected long packageSize = 0;

    /**
     * Null means no components; getComponentCount then reports 0 and getComponents returns null
     * rather than an empty array.
     */
    protected MgmtSftComponent[] components = null;

    protected String serialNumber = "";

    protected Date installationDate = null;

    protected String manufacturer = "";

    protected String productName = "";

    protected String description = "";

    protected String version = "";

    protected int majorVersion = 0;

    protected int minorVersion = 0;

    protected String fixLevel = "";

    protected String buildNumber = "";

    /** Creates a new instance of MgmtSoftwareInventory */
    public MgmtSoftwareInventory() throws NotCompliantMBeanException {
        // Passing the interface makes StandardMBean check this class against it, throwing
        // NotCompliantMBeanException if it does not match.
        super(MgmtSoftwareInventoryMBean.class);
    }

    /** Creates a new instance of MgmtSoftwareInventory */
    public MgmtSoftwareInventory(String manufacturer, String productName, String description, String version,
            String majorVersion, String minorVersion, String fixLevel, String buildNumber)
            throws NotCompliantMBeanException {
        // this() runs first so the StandardMBean setup happens before any field is assigned;
        // fields not given here keep their defaults.
        this();
        this.manufacturer = manufacturer;
        this.productName = productName;
        this.description = description;
        this.version = version;
        // Both numbers are parsed in one try block, so a bad major value also skips the minor one:
        // "5" and "x" give 5 and 0, while "x" and "3" give 0 and 0. A null string also raises
        // NumberFormatException and is ignored the same way.
        try {
            this.majorVersion = Integer.parseInt(majorVersion);
            this.minorVersion = Integer.parseInt(minorVersion);
        } catch (NumberFormatException Err) {
            // Ignore
        }
        this.fixLevel = fixLevel;
        this.buildNumber = buildNumber;
    }

    public void setCurrentState(int currentState) {
        this.currentState = currentState;
    }

    /**
     * @see MgmtSoftwareInventoryMBean#getCurrentState()
     */
    public int getCurrentState() {
        return currentState;
    }

    public void setInstalledPath(String installedPath) {
        this.installedPath = installedPath;
    }

    /**
     * @see MgmtSoftwareInventoryMBean#getInstalledPath()
     */
    public String getInstalledPath() {
        return installedPath;
    }

    public void setPackageSize(long packageSize) {
        this.packageSize = packageSize;
    }

    /**
     * @see MgmtSoftwareInventoryMBean#getPackageSize()
     */
    public long getPackageSize() {
        return packageSize;
    }

    /**
     * Stores a copy of the given components array.
     */
    public void setComponents(MgmtSftComponent[] components) {
        if (components == null) {
            this.components = null;
        } else {
            // Only the array is copied, so replacing an element in the caller's array later does
            // not affect this object.
            this.components = new MgmtSftComponent[components.length];
            System.arraycopy(components, 0, this.components, 0, components.length);
        }
    }

    /**
     * @see MgmtSoftwareInventoryMBean#getComponents()
     */
    public MgmtSftComponent[] getComponents() {
        MgmtSftComponent[] retVal = null;
        if (components == null) {
            retVal = null;
        } else {
            // A fresh copy on each call keeps clients from reordering or replacing the stored
            // components.
            retVal = new MgmtSftComponent[components.length];
            System.arraycopy(components, 0, retVal, 0, components.length);
        }
        return retVal;
    }

    /**
     * @see MgmtSoftwareInventoryMBean#getComponentCount()
     */
    public int getComponentCount() {
        return (components == null) ? 0 : components.length;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /** 
     * @see MgmtSimpleInventoryMBean#getSerialNumber()
     */
    public String getSerialNumber() {
        return serialNumber;
    }

    /**
     * Stores a copy of the given date.
     */
    public void setInstallationDate(Date installationDate) {
        if (installationDate == null) {
            this.installationDate = null;
        } else {
            // Date is mutable, so the time value is copied; a later setTime on the caller's Date
            // leaves this one unchanged.
            this.installationDate = new Date(installationDate.getTime());
        }
    }

    /** 
     * @see MgmtSimpleInventoryMBean#getInstallationDate()
     */
    public Date getInstallationDate() {
        Date retVal = null;
        if (installationDate == null) {
            retVal = null;
        } else {
            // Returns a new Date on each call for the same reason; null stays null.
            retVal = new Date(installationDate.getTime());
        }
        return retVal;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    /** 
     * @see MgmtSimpleInventoryMBean#getManufacturer()
     */
    public String getManufacturer() {
        return this.manufacturer;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /** 
     * @see MgmtSimpleInventoryMBean#getProductName()
     */
    public String getProductName() {
        return productName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** 
     * @see MgmtSimpleInventoryMBean#getDescription()
     */
    public String getDescription() {
        return description;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /** 
     * @see MgmtSimpleInventoryMBean#getVersion()
     */
    public String getVersion() {
        return version;
    }

    /**
     * Unlike the string constructor, this takes an int directly and does no parsing.
     */
    public void setMajorVersion(int majorVersion) {
        this.majorVersion = majorVersion;
    }

    /** 
     * @see MgmtSimpleInventoryMBean#getMajorVersion()
     */
    public int getMajorVersion() {
        return majorVersion;
    }

    public void setMinorVersion(int minorVersion) {
        this.minorVersion = minorVersion;
    }

    /** 
     * @see MgmtSimpleInventoryMBean#getMinorVersion()
     */
    public int getMinorVersion() {
        return minorVersion;
    }

    public void setFixLevel(String fixLevel) {
        this.fixLevel = fixLevel;
    }

    /** 
     * @see MgmtSimpleInventoryMBean#getFixLevel()
     */
    public String getFixLevel() {
        return fixLevel;
    }

    public void setBuildNumber(String buildNumber) {
        this.buildNumber = buildNumber;
    }

    /** 
     * @see MgmtSimpleInventoryMBean#getBuildNumber()
     */
    public String getBuildNumber() {
        return buildNumber;
    }
}
