/*
 * Exposes fixed product identity strings through static getters, and getVersion joins them into
 * one line: manufacturer and product name separated by spaces, then the major, minor and
 * maintenance values separated by dots.
 */
package com.ibm.retail.AEF;

public class Version {


    private static final String COPYRIGHT = "\n\n" +
                                            "(C) Copyright Acme Inc. 2003. All Rights Reserved.\n\n";
    private static final String MANUFACTURER = "Acme";

    private static final String PRODUCT = "Store Integrator Application Extension Facility";
    private static final String VERSION = "%VERSION%";
    private static final String RELEASE = "%RELEASE%";
    private static final String MAINT_LEVEL     = "%MAINT_LEVEL%";
    private static final String description = "Version for SI AEF";


    public static String getVersion()
    {
        // With major "1", minor "2" and maintenance "0", this yields the manufacturer, a space,
        // the product name, a space and "1.2.0".
        return getManufacturer() + " " +
               getProductName()  + " " +
               getMajorVersion()    + "." +
               getMinorVersion()    + "." +
               getMaintenanceLevel();
    }

    public static String getMajorVersion()
    {
        return VERSION;
    }

    public static String getMinorVersion()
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
}
