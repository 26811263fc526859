package com.ibm.retail.si.mgmt;

import java.util.Calendar;

/**
 * This class defines the version information about this product.
 * 
 */
public class Version {
	
	/** Represents the IBM product id. */
	public static final String PID = "5639-FF1";

	/** Contains IBM copyright information. */
	public static final String IBM_COPYRIGHT =
	      "Licensed Materials - Property of IBM"
		+ "\n"
		+ Version.PID
		+ "\n"
		+ "(C) Copyright IBM Corp. "
		+ Calendar.getInstance().get( Calendar.YEAR )
		+ ". All Rights Reserved."
		+ "\n"
		+ "US Government Users Restricted Rights-Use, duplication or "
		+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
	/** Contains IBM copyright information in a shorter format. */
	public static final String IBM_COPYRIGHT_SHORT=
			"(C) Copyright IBM Corp. "
			+ Calendar.getInstance().get( Calendar.YEAR )
			+ ". All Rights Reserved.";
	
	
	/** Represents IBM copyright information on one line. */
	static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	
	
	/** Represents the manufacturer name. */
	public static final String MANUFACTURER = "IBM";
	
	/** Represents the product name. */
	public static final String PRODUCT = "Remote Management Agent Common Library";

	/** Represents the product description. */
	public static final String DESCRIPTION = "Version for Remote Management Agent Common Library";
	
	/** Represents the version number. */
	public static final String VERSION = "2";
	
	/** Represents the release number. */
	public static final String RELEASE = "4";

	/** Represents the maintenance release number. */
	public static final String MAINT_LEVEL = "6040";
	
	/** Represents the CMVC release name. */
	public static final String CMVC_RELEASE = "si.mgmt.oscar";
	
	
	/**
	 * The main method prints the version information to standard out for
	 * the end user.
	 * 
	 * @param args The list of parameters passed in by the user.
	 */
	public static void main(String[] args) {
		System.out.println( getDescription() );
		System.out.println( getVersion() );
		
		System.out.println( IBM_COPYRIGHT );
	}
	
	
	/**
	 * This method returns the version:
	 * 
	 *  major.minor.maintenance
	 * 
	 * @return The version of the product. 
	 */
	public static String getVersion() {
		// With VERSION "2", RELEASE "4" and MAINT_LEVEL "6040", this gives "2.4.6040".
		return getMajorVersion() + "." + getMinorVersion() + "." + getMaintenanceLevel();
	}
	

	/**
	 * This method returns the main version.
	 * 
	 * @return The main version (the first part).
	 */
	public static String getMajorVersion() {
		// trim() protects the dotted version from stray blanks in the constants.
		return VERSION.trim();
	}

	/**
	 * This method returns the release version.
	 * 
	 * @return The release version (the second part).
	 */
	public static String getMinorVersion() {
		return RELEASE.trim();
	}

	/**
	 * This method returns the maintenance level.
	 *
	 * @return The maintenance level (the third part).
	 */
	public static String getMaintenanceLevel() {
		return MAINT_LEVEL.trim();
	}

 	/**
 	 * This method returns the product name.
 	 *
 	 * @return The full product name.
 	 */
 	public static String getProductName() {
 		return Version.PRODUCT.trim();
 	}

 	/**
 	 * This method returns the manufacturer name.
 	 *
 	 * @return The full manufacturer name.
 	 */
 	public static String getManufacturer() {
 		return Version.MANUFACTURER.trim();
 	}

 	/**
 	 * This method returns the a formatted description about this version of this
 	 * product. 
 	 * 
 	 * @return The description of this version.
 	 */
 	public static String getDescription() {
		// Note the two spaces after "version:". The result is "IBM Remote Management Agent Common
		// Library version:  2.4.6040 (si.mgmt.oscar)".
		return getManufacturer() 
			+ " "
			+ getProductName() 
			+ " version: "
			+ " "
			+ getMajorVersion()
			+ "."
			+ getMinorVersion()
			+ "."
			+ getMaintenanceLevel()
			+ " ("
			+ CMVC_RELEASE
			+ ")";
 	}
}
