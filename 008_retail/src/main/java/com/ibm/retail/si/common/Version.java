package com.ibm.retail.si.common;

/**
 * Version identification class for Store Integrator Common.
 * <p>
 * 
 * The version of a software product is defined by a major version, a minor version,
 * and a maintenance level.
 * <p>
 * 
 */
public class Version{

    /** Product copyright notice  */
	private static final String COPYRIGHT =
		"\n\n(C) Copyright Acme Ltd. 2004,2008. All Rights Reserved." +
			"\n\n";
	private static final String MANUFACTURER = "Acme";
    private static final String PRODUCT	= "Store Integrator Common";
	/**
	 * Major, minor and maintenance are kept as strings and returned as is, with no numeric parsing
	 * or padding.
	 */
	private static final String VERSION = "3";
    private static final String RELEASE = "0";
    private static final String MAINT_LEVEL = "1113";
    private static final String description = "Version for SI Common";
	private static final String CMVC_RELEASE = "si.nancy";


	/**
	 * This methods returns the versioning information of the current build with format:
	 * 
	 * "manufacturer product name version: major.minor.maintenance (cmvc branch)"
	 * 
	 * @return String version of the artifact 
 	 */
	public static String getVersion(){ 
		// Builds the string from the getters, so it matches them, e.g. "Acme Store Integrator
		// Common version:  3.0.1113 (si.nancy)". There are two spaces after "version:" because "
		// version: " is followed by another " ". The branch in parentheses is read straight from
		// CMVC_RELEASE, which has no getter.
		return	new StringBuffer(getManufacturer()).append(" ")
				.append(getProductName()).append( " version: ")
				.append(" ").append(getMajorVersion()).append(".")
				.append(getMinorVersion()).append(".")
				.append(getMaintenanceLevel()).append(" (")
				.append(CMVC_RELEASE).append(")")
				.toString();
	}
	
	public static String getMajorVersion(){ 
		return	VERSION;
	}
	public static String getMinorVersion(){ 
		return	RELEASE;
	}
	public static String getMaintenanceLevel(){ 
		return	MAINT_LEVEL;
	}
	public static String getProductName(){ 
		return	PRODUCT;
	}
	public static String getManufacturer(){ 
		return	MANUFACTURER;
	}

}
