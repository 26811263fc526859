/*
 * Reports this product's inventory through a management MBean interface. Manufacturer, name,
 * description and version values come from the static Version constants, while path, size,
 * components, serial number and installation date come back as null or zero.
 */
package com.ibm.retail.si.mgmt.ui.core;

import com.ibm.retail.si.mgmt.MgmtSoftwareInventoryMBean;
import com.ibm.retail.si.mgmt.swdist.MgmtSftComponent;

import java.util.Date;

import javax.servlet.ServletConfig;

/**
 * Software inventory information for this product, backed by {@link Version}.
 *
 */
public class SoftwareInventory implements MgmtSoftwareInventoryMBean {
    private int majorVersion = 0;
    private int minorVersion = 0;
    private String fixLevel = null;

    public void init(ServletConfig config) {

        // Integer.parseInt throws NumberFormatException when "major" or "minor" is missing or not
        // a whole number, so init then stops before fixLevel is set.
        majorVersion = Integer.parseInt(config.getInitParameter("major"));
        minorVersion = Integer.parseInt(config.getInitParameter("minor"));
        fixLevel = config.getInitParameter("fix-level");
    }

    public String getInstalledPath() { return null; }
    
    public long getPackageSize() { return 0; }
    
    public int getComponentCount() { return 0; }
    
    public MgmtSftComponent[] getComponents() { return null; }
    
    public String getManufacturer() { return Version.getManufacturer(); }

    public String getProductName() { return Version.getProductName(); }
    
    public String getDescription() { return Version.getDescription(); }

    public String getVersion() { return Version.getVersion(); }

    /**
     * Parses Version's major string, so "1" becomes 1; a non-numeric value would throw here.
     */
    public int getMajorVersion() { return Integer.parseInt(Version.getMajorVersion()); }
    
    public int getMinorVersion() { return Integer.parseInt(Version.getMinorVersion()); }

    public String getFixLevel() { return Version.getMaintenanceLevel(); }

    /**
     * Returns the same maintenance level as getFixLevel, currently "0585".
     */
    public String getBuildNumber() { return Version.getMaintenanceLevel(); }

    public String getSerialNumber() { return null; }

    public Date getInstallationDate() { return null; }

    public int getCurrentState() { return 7; }
}
