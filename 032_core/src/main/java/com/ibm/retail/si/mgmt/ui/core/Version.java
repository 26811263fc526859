package com.ibm.retail.si.mgmt.ui.core;

import java.util.Calendar;

/**
 * SI Mgmt UI Core Version implementation class.
 */
public class Version {
    /** PID number specific to this program. */
    public static final String PID = "5724-L20";
    /** IBM copyright. */
    public static final String IBM_COPYRIGHT =
    "\n\nLicensed Materials - Property of IBM\n" + PID + " \n" +
    "(C) Copyright IBM Corp. " + Calendar.getInstance().get(Calendar.YEAR) +
    ". All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication or\n" +
    "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
    public static final String IBM_COPYRIGHT_SHORT =
    "\n\n(C) Copyright IBM Corp. " + Calendar.getInstance().get(Calendar.YEAR) +
    ". All Rights Reserved.\n\n";
    /** Project copyright. */
    static String COPYRIGHT = IBM_COPYRIGHT_SHORT;
    /** Manufacturer name of this manufacturer. */
    public static final String MANUFACTURER = "IBM";
    /** Product name of this product. */
    public static final String PRODUCT = "Remote Management Viewer";
    /** Description for this product. */
    public static final String DESCRIPTION = "Version for the Remote Management Viewer";
    /** Product version. */
    public static final String VERSION = "1";
    /** Product release. */
    public static final String RELEASE = "0";
    /** Product maintenance level. */
    public static final String MAINT_LEVEL = "0585";
    /** Product CMVC release. */
    public static final String CMVC_RELEASE = "si.mgmt.csd01";

    /**
     * 
     * @param args a <code>String[]</code> value
     */
    public static void main(String[] args) {
    	// display the version and return
    	System.out.println(getVersion());
    }

    /**
     * Get the version used in the string parsing methods.
     * @return the version.
     */
    public static String getVersion() {
    	// The '.' is a char, but because the left operand is already a String this is string
    	// concatenation and not numeric addition. With the current constants it gives "1.0.0585".
    	return getMajorVersion() + '.' + getMinorVersion() + '.' + getMaintenanceLevel();
    }

    /**
     * @return the major version number.
     */
    public static String getMajorVersion() {
    	return VERSION;
    }

    /**
     * @return the minor version number.
     */
    public static String getMinorVersion() {
    	return RELEASE;
    }

    /**
     * @return the maintenance level.
     */
    public static String getMaintenanceLevel() {
    	return MAINT_LEVEL;
    }

    /**
     * @return the product name.
     */
    public static String getProductName() {
    	return PRODUCT;
    }

    /**
     * @return the manufacturer name.
     */
    public static String getManufacturer() {
    	return MANUFACTURER;
    }

    /**
     * @return description of this product including its version and CMVC release.
     */
    public static String getDescription() {
    	// The spacing produces a double space after "version:", for example "IBM Remote Management
    	// Viewer version:  1.0.0585 (si.mgmt.csd01)".
    	return getManufacturer()+ " " + getProductName() + " version: " + " "+
    		getMajorVersion() + "." + getMinorVersion() + "." + 
    		getMaintenanceLevel() + " (" + CMVC_RELEASE + ")";
    }
} //Version
