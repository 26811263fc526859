/*
 * Joins fixed constants into one version string and returns them singly through static getters;
 * main prints the joined string. The management inventory reads these getters, so changing a
 * constant changes what it reports.
 */
package com.ibm.retail.di;

/**
 * Provide this class so that versioning information
 * can be included properly.
 */
public class Version
{
	static String COPYRIGHT						= "\n\n(C) Copyright Example Vendor 2002.\n\n";

	public static final String MANUFACTURER		= "Example Vendor";
	public static final String PRODUCT			= "Data Integration Facility";
	/**
	 * Returned by getMajorVersion; it stays a String, so callers needing a number must parse it.
	 */
	public static final String VERSION			= "1";
	public static final String RELEASE			= "0";
	public static final String MAINT_LEVEL		= "0225";
	
	public static void main( String[]  args)
	{
		System.out.println( Version.getVersion());
	}
	
	/**
	 * Order is manufacturer, space, product, space, then major.minor.maintenance; with the current
	 * constants the tail reads "1.0.0225".
	 */
	public static String getVersion()
	{
		StringBuffer sb = new StringBuffer();
		sb.append( getManufacturer());
		sb.append( " ");
		sb.append( getProductName());
		sb.append( " ");
		sb.append( getMajorVersion());
		sb.append( ".");
		sb.append( getMinorVersion());
		sb.append( ".");
		sb.append( getMaintenanceLevel());
		return sb.toString();
	}
	
	public static String getMajorVersion()
	{
		return VERSION;
	}
	public static String getMinorVersion()
	{
		return RELEASE;
	}
 	/**
 	 * Returns the same RELEASE constant as getMinorVersion, so the two always agree.
 	 */
 	public static String getRelease()
 	{
 		return RELEASE;
 	}
 	public static String getMaintenanceLevel()
 	{
 		return MAINT_LEVEL;
 	}
	public static String getProductName()
	{
		return PRODUCT;
	}
	public static String getManufacturer()
	{
		return MANUFACTURER;
	}
	public static String getDescription()
	{
		return "Provides a messaging interface and tlog-trickle capability";
	}
}
