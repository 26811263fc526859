/*
 * Reports the GUI's version through static getters over fixed string constants, with no instances
 * or shared state; getVersion joins the manufacturer, product name and three version parts into
 * one display string.
 */
package com.ibm.sureview;

public class Version {

    private static final String COPYRIGHT= "\n\n"+"(C) Copyright IBM Corp. 2004. All Rights Reserved.\n\n";

    private static final String MANUFACTURER = "IBM";
    private static final String PRODUCT = "Store Integrator Graphical User Interface";
    private static final String VERSION = "1";
    private static final String RELEASE = "0";
    /**
     * Kept as a string, so the leading zero in "0225" appears unchanged in getVersion's output.
     */
    private static final String MAINT_LEVEL = "0225";

    private static final String description = "Version for SI GUI";

	
	/**
	 * Puts spaces between manufacturer, product and version, and dots between the version parts,
	 * so with these constants the result ends in "1.0.0225".
	 */
	public static String getVersion()
    {
		StringBuffer sb = new StringBuffer();
		sb.append(getManufacturer());
		sb.append(" ");
		sb.append(getProductName());
		sb.append(" ");
		sb.append(getMajorVersion());
		sb.append(".");
		sb.append(getMinorVersion());
		sb.append(".");
		sb.append(getMaintenanceLevel());

		return sb.toString();
	}

	public static String getMajorVersion()
    {
		return VERSION;
	} // end-getMajorVersion()

	public static String getMinorVersion()
    {
		return RELEASE;
    } // end-getMinorVersion()

	public static String getMaintenanceLevel()
    {
		return MAINT_LEVEL;
	} // end-getMaintenanceLevel()

	public static String getProductName()
    {
		return PRODUCT;
	} // end-getProductName()

	public static String getManufacturer()
    {
		return MANUFACTURER;
	} // end-getManufacturer()
}
