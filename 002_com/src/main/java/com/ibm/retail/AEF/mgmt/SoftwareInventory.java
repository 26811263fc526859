package com.ibm.retail.AEF.mgmt;

import com.ibm.retail.AEF.Version;
import com.ibm.retail.si.mgmt.swdist.MgmtSftComponent;

import java.util.Date;

/**
 * Inventory values not tracked by AEF are returned as empty strings, 0 or null rather than left
 * unimplemented.
 */
public class SoftwareInventory implements SoftwareInventoryMBean {

	public String getInstalledPath() {
		return "";
	}
	
	public long getPackageSize() {
		return 0;
	}
	
	/**
	 * Get the number of AEF components; none are reported.
	 */
	public int getComponentCount() {
		return 0;
	}
		
	/**
	 * Get an array of AEF MgmtSftComponents; none are reported.
	 */
	public MgmtSftComponent[] getComponents() {
		return null;
	}
	
	/** Provides for product info 
	 * 
	 * @return String containing the product manufacturer name
	 * 
	 */
	public String getManufacturer() {
		return Version.getManufacturer();
	}

	/** Provides for product info 
	 * 
	 * @return String containing the product name
	 * 
	 */
	public String getProductName() {
		return Version.getProductName();
	}
	
	/** Provides for product info 
	 * 
	 * @return String containing the product name
	 * 
	 */
	public String getDescription() {
		return Version.getProductName();
	}
	
	/**
	 * Get the AEF Version number.
	 */
    public String getVersion() {
		return Version.getVersion();
	}
	
	public int getMajorVersion() {
		// Non-numeric version parts become -1 via getInt instead of throwing.
		return getInt(Version.getMajorVersion());
	}
	
	public int getMinorVersion() {
		return getInt(Version.getMinorVersion());
	}

	public String getFixLevel() {
		return Version.getMaintenanceLevel();
	}

	public String getBuildNumber() {
		return Version.getMaintenanceLevel();
	}
	
	public String getSerialNumber() {
		return "";
	}
	
	public Date getInstallationDate() {
		return null;
	}
	
	public int getCurrentState() {
		// The fixed state value 7 is reported for every call.
		return 7;
	}

	/**
	 * Returns -1 for null or non-numeric input, e.g. "2" gives 2 and "2a" gives -1.
	 */
	protected int getInt(String number) {
		int result = -1;
		try {
			result = Integer.parseInt(number);
		} catch (NumberFormatException nfe) {
		}
		return result;
	}

}
