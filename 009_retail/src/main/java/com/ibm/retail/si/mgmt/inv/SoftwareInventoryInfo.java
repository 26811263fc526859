package com.ibm.retail.si.mgmt.inv;

import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.swdist.MgmtSftComponent;

import java.util.Date;

/**
 * Holds the software inventory fields for one build. Components and installation date are copied
 * on the way in and out, so callers cannot change the stored values through the array or Date they
 * pass or receive.
 */
public class SoftwareInventoryInfo
{
    public static final String COPYRIGHT =
        Version.IBM_COPYRIGHT_SHORT;

    /* full path to where the software build is located on disk */
    private String installedPath;

    /*the sum of the components sizes in bytes */
    private long packageSize;

    /*software components; files, directories, instances and other components that make up the build */
    private MgmtSftComponent [] components;

    /* company that manufactured the software */
    private String manufacturer;

    /* well-known name for the build */
    private String productName;

    /* human readable description of product */
    private String description;

    /* version identifying the build */
    private String version;

    /* major version of the build */
    private int majorVersion;

    /* minor version of the build */
    private int minorVersion;

    /* the field change level of the build */
    private String fixLevel;

    /* additional build data, Used to identify and distinguish builds that have the same version number and fix level but different content */
    private String buildNumber;

    /* a specific unit serial number */
    private String serialNumber;

    /* timestamp of when the software was inititially installed */
    private Date installationDate;

    /* identifies the current state of the build  */
    private int currentState;

    /*default MgmtSftComponent manufacturer */
    public static final String DEFAULT_MANUFACTURER = "DEFAULT_MANUFACTURER";
    /*default MgmtSftComponent product name */
    public static final String DEFAULT_PRODUCT_NAME = "DEFAULT_PRODUCT_NAME";
    /*default MgmtSftComponent current state */
    public static final int DEFAULT_CURRENT_STATE = 7;

    /**
     * Every field starts empty or zero, not at the DEFAULT_ constants. The components array stays
     * null until setComponents is called, so getComponents can return null on a new instance.
     */
    public SoftwareInventoryInfo()
    {
        installedPath = null;
        packageSize = 0L;
        manufacturer = null;
        productName = null;
        description = null;
        version = null;
        majorVersion = 0;
        minorVersion = 0;
        fixLevel = null;
        buildNumber = null;
        serialNumber = null;
        installationDate = null;
        currentState = 0;

    }

    /**
     * @return the buildNumber
     */
    public String getBuildNumber() {
        return buildNumber;
    }

    /**
     * @param buildNumber the buildNumber to set
     */
    public void setBuildNumber(String buildNumber) {
        this.buildNumber = buildNumber;
    }

    /**
     * @return a copy of the components array
     */
    public MgmtSftComponent[] getComponents() {
        // Returns a new array on each call, so a caller can reorder or null out entries without
        // touching the stored array. The component objects themselves are shared, not copied.
        MgmtSftComponent [] retVal;
        if (components == null)
        {
            retVal = null;
        }
        else
        {
            retVal = new MgmtSftComponent [components.length];
            System.arraycopy(components, 0, retVal, 0, components.length);
        }
        return retVal;
    }

    /**
     * @param components the components to set
     */
    public void setComponents(MgmtSftComponent[] components) {
        // A null argument is stored as an empty array. After any call to this setter,
        // getComponents returns an array and never null.
        if (components == null)
        {
            this.components = new MgmtSftComponent [0];
        }
        else
        {
            this.components = new MgmtSftComponent [components.length];
            // A shallow copy: later changes to the caller's array do not reach this object, but
            // changes to a shared component do.
            System.arraycopy(components, 0, this.components, 0, components.length);
        }
    }

    /**
     * @return the currentState
     */
    public int getCurrentState() {
        return currentState;
    }

    /**
     * @param currentState the currentState to set
     */
    public void setCurrentState(int currentState) {
        this.currentState = currentState;
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description the description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return the fixLevel
     */
    public String getFixLevel() {
        return fixLevel;
    }

    /**
     * @param fixLevel the fixLevel to set
     */
    public void setFixLevel(String fixLevel) {
        this.fixLevel = fixLevel;
    }

    /**
     * @return the installationDate
     */
    public Date getInstallationDate() {
        // Returns a fresh Date, because Date is mutable and a caller calling setTime on the result
        // must not move the stored install time.
        Date retVal;
        if (installationDate == null)
        {
            retVal = null;
        }
        else
        {
            retVal = new Date(installationDate.getTime());
        }
        return retVal;
    }

    /**
     * @param installationDate the installationDate to set
     */
    public void setInstallationDate(Date installationDate) {
        // Copies the argument for the same reason. Null is kept as null, meaning no installation
        // date is known.
        if (installationDate == null)
        {
            this.installationDate = null;
        }
        else
        {
            this.installationDate = new Date(installationDate.getTime());
        }
    }

    /**
     * @return the installedPath
     */
    public String getInstalledPath() {
        return installedPath;
    }

    /**
     * @param installedPath the installedPath to set
     */
    public void setInstalledPath(String installedPath) {
        this.installedPath = installedPath;
    }

    /**
     * @return the majorVersion
     */
    public int getMajorVersion() {
        return majorVersion;
    }

    /**
     * @param majorVersion the majorVersion to set
     */
    public void setMajorVersion(int majorVersion) {
        this.majorVersion = majorVersion;
    }

    /**
     * @return the manufacturer
     */
    public String getManufacturer() {
        return manufacturer;
    }

    /**
     * @param manufacturer the manufacturer to set
     */
    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    /**
     * @return the minorVersion
     */
    public int getMinorVersion() {
        return minorVersion;
    }

    /**
     * @param minorVersion the minorVersion to set
     */
    public void setMinorVersion(int minorVersion) {
        this.minorVersion = minorVersion;
    }

    /**
     * @return the packageSize
     */
    public long getPackageSize() {
        return packageSize;
    }

    /**
     * @param packageSize the packageSize to set
     */
    public void setPackageSize(long packageSize) {
        this.packageSize = packageSize;
    }

    /**
     * @return the productName
     */
    public String getProductName() {
        return productName;
    }

    /**
     * @param productName the productName to set
     */
    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * @return the serialNumber
     */
    public String getSerialNumber() {
        return serialNumber;
    }

    /**
     * @param serialNumber the serialNumber to set
     */
    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * @return the version
     */
    public String getVersion() {
        return version;
    }

    /**
     * @param version the version to set
     */
    public void setVersion(String version) {
        this.version = version;
    }


}
