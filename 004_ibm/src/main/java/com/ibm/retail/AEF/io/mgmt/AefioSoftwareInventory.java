package com.ibm.retail.AEF.io.mgmt;

import com.ibm.retail.AEF.io.LogManager;
import com.ibm.retail.AEF.io.Version;
import com.ibm.retail.si.mgmt.swdist.MgmtSftComponent;

import java.util.Date;

import org.apache.commons.logging.Log;

/**
 * Implementation of the Software Inventory MBean and its interface.
 *  
 */
public class AefioSoftwareInventory implements AefioSoftwareInventoryMBean {

	public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Sample Vendor\n5639-P49 \n(C) Copyright Sample Vendor 2004. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";

	private final static Log log = LogManager.getLog();

	public final static String NOT_AVAILABLE = "";

	public final static int NOT_SET = 0;

	private static AefioSoftwareInventory SINGLETON = null;

	static Class inventoryClass;

	/**
	 * Gets the name of the mbean
	 * 
	 * @return A non-null string which is the canonical name
	 */
	public static String getName() {
		return "AefioSoftwareInventory";
	}

	/**
	 * Retrieves the singleton instance of the AefioSoftwareInventory MBean, creating it if
	 * necessary.
	 * 
	 * @return The singleton instance
	 */
	static AefioSoftwareInventory getInstance() {
		// Fast path with no lock; once the instance exists every later call returns it without
		// synchronizing.
		if (SINGLETON != null) {
			return SINGLETON;
		}
		
		Class clazz;
		// The class object is cached in a static field and used as the lock below, so all callers
		// lock the same monitor.
		if (inventoryClass == null) {
			clazz = loadClass("com.ibm.retail.AEF.io.mgmt.AefioSoftwareInventory");
			inventoryClass = clazz;
		} else {
			clazz = inventoryClass;
		}
		
		synchronized (clazz) {
			// Checked again inside the lock so two threads that both passed the first check create
			// only one instance.
			if (SINGLETON == null) {
				SINGLETON = new AefioSoftwareInventory();
			}
		}

		return (SINGLETON);
	}

	// ----------------------------------------------------------- Constructors
	/**
	 * Creates the Singleton instance of the inventory.
	 */
	private AefioSoftwareInventory() {
		// No init needed
	}

	// ------------------------------------------------------------- Attributes

	/**
	 * Gets the path where this software was installed.
	 * 
	 * @return The directory where the software is installed.
	 */
	public String getInstalledPath() {
		// Not used
		return NOT_AVAILABLE;
	}

	/**
	 * Gets the number of bytes for the software package.
	 * 
	 * @return A positive value > 0 if available, NOT_SET if the size
	 *         is not available.
	 */
	public long getPackageSize() {
		// Not used
		return NOT_SET;
	}

	/**
	 * Gets the number of components supported by this image.
	 * 
	 * @return 0 indicates an unknown number of components. A positive value is
	 *         a count of the known components.
	 */
	public int getComponentCount() {
		// Not used
		return 0;
	}

	/**
	 *Gets the array of components in this image.
	 * @return null indicates no component information.
	 */
	public MgmtSftComponent[] getComponents() {
		// Not used
		return null;
	}

	/**
	 * Gets the manufacturer of the software image.
	 * 
	 * @return The manufacturer.
	 */
	public String getManufacturer() {
		return Version.getManufacturer();
	}

	/**
	 * Gets the name of the product represented by this image.
	 * 
	 * @return The product name.
	 */
	public String getProductName() {
		return Version.getProductName();
	}

	/**
	 * Gets a description of the software image.
	 * 
	 * @return The description.
	 */
	public String getDescription() {
		return Version.getDescription();
	}

	/**
	 * Gets the software image version string.
	 * 
	 * @return The version string.
	 */
	public String getVersion() {
		return Version.getVersion();
	}

	/**
	 * Gets the major version number of the software image.
	 * 
	 * @return The major version number, or -1 if it cannot be parsed.
	 */
	public int getMajorVersion() {
		// Returns -1 when the version string is not a plain integer.
		return getIntValue(Version.getMajorVersion());
	}

	/**
	 * Gets the minor version number of the software image.
	 * 
	 * @return The minor version number, or -1 if it cannot be parsed.
	 */
	public int getMinorVersion() {
		return getIntValue(Version.getMinorVersion());
	}

	/**
	 * Gets the fix level of the software image.
	 * 
	 * @return The fix-level.
	 */
	public String getFixLevel() {
		return Version.getMaintenanceLevel();
	}

	/**
	 * Gets the build number of the software image.
	 * 
	 * @return The build number.
	 */
	public String getBuildNumber() {
		// Not used
		return NOT_AVAILABLE;
	}

	/**
	 * Gets the serial number of the software image.
	 * 
	 * @return The serial number.
	 */
	public String getSerialNumber() {
		// Not used
		return NOT_AVAILABLE;
	}

	/**
	 * Gets the installation date of the software image.
	 * 
	 * @return The installation date.
	 */
	public Date getInstallationDate() {
		// Not used
		return null;
	}

	/**
	 * Gets the current state of the software image.
	 * 
	 * @return The state.
	 */
	public int getCurrentState() {
		return 7;
	}

	/**
	 * Any string Integer.parseInt rejects, including null, yields -1; for example "2" gives 2 and
	 * "2a" gives -1.
	 */
	private int getIntValue(final String value) {
		int result = -1;

		try {
			result = Integer.parseInt(value);
		} catch (NumberFormatException nfE) {
			// Ignore
		}

		return result;
	}

	/**
	 * A missing class is rethrown as NoClassDefFoundError, an Error that callers need not declare
	 * or catch.
	 */
	static Class loadClass(final String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException cnfE) {
			throw new NoClassDefFoundError(cnfE.getMessage());
		}
	}
}
