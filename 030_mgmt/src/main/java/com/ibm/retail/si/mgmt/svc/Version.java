package com.ibm.retail.si.mgmt.svc;

import java.util.Calendar;

/**
 * Holds the version and build level of the Remote Management Agent.
 */
public class Version
{
	/**
	 * The PID for the component. 
	 */
	public static final String PID = "5639-FF1";
	
	/**
	 * The IBM copyright. This includes the PID. For shorter copyright
	 * information see {@link #IBM_COPYRIGHT_SHORT}
	 */
	public static final String IBM_COPYRIGHT = 
		"Licensed Materials - Property of IBM\n" + 
		PID + "\n" +
		"(C) Copyright IBM Corp. " + Calendar.getInstance().get(Calendar.YEAR) + 
		". All Rights Reserved.\n" +
		"US Government Users Restricted Rights-Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * The IBM copyright. This does not include the PID. For longer copyright
	 * information, see {@link #IBM_COPYRIGHT}
	 */
	public static final String IBM_COPYRIGHT_SHORT = 
		"(C) Copyright IBM Corp. " + 
		Calendar.getInstance().get(Calendar.YEAR) +
		". All Rights Reserved.";
	
	
	static String COPYRIGHT = IBM_COPYRIGHT_SHORT;

	public static void main(String[] args)
	{
		System.out.println(getDescription());
		System.out.println(getVersion());
		System.out.println(IBM_COPYRIGHT);
	}
	
	public static final String MANUFACTURER = "IBM";
	public static final String PRODUCT = "Remote Management Agent";
	public static final String DESCRIPTION ="Version for Remote Management Agent";

	/**
	 * The following fields make up the version for the component. 
	 */
	public static final String VERSION = "2";
	/**
	 * The release, together with VERSION and MAINT_LEVEL, forms getVersion. For example, "2", "4"
	 * and "6040" give "2.4.6040".
	 */
	public static final String RELEASE = "4";
	/**
	 * RMAInventoryWriter uses this both as the build number and as the fix level.
	 */
	public static final String MAINT_LEVEL = "6040";
	
	/**
	 * The cmvc release name from which this code is based.
	 */
	public static final String CMVC_RELEASE = "rma.oscar";
    
	/**
	 * Creates a periods separated version number for the service.
	 * @return String The version.
	 */
	public  static String getVersion()
	{
        // The version is major.minor.maintenance with each part trimmed, for example 2.4.6040.
        return getMajorVersion() + "." + getMinorVersion() + "." + getMaintenanceLevel(); 	    
	}

    public static String getMajorVersion()
    {
        return VERSION.trim();          
    }

    public static String getMinorVersion()
    {
        return RELEASE.trim();        
    }
    
    public static String getMaintenanceLevel()
    {
        return MAINT_LEVEL.trim();		        
    }
    
    public static String getProductName()
    {
        return PRODUCT.trim();		        
    }

    public static String getManufacturer()
    {
        return MANUFACTURER.trim();		        
    }

	/**
	 * Get the full product description.
	 * For example, if <code>MANUFACTURER</code> is IBM, <br/> 
	 * <code>PRODUCT</code> is RWACFTPServer, <br/> 
	 * <code>VERSION</code> is 1, <br/>  
	 * <code>RELEASE</code> is 5, <br/> 
	 * <code>MAINT_LEVEL</code> is 404, <br/>
	 * <code>CMVC_RELEASE</code> is RETAIL_BR1C, <br/>
	 * Then the description is <br/> 
	 * <code>IBM RWACFTPServer version:  1.5.404 (RETAIL_BR1C)</code>
	 * @return String A fully qualified description of the service. 
	 */
	public static String getDescription()
	{
		// The literal " version: " followed by " " puts two spaces before the number, for example
		// "IBM Remote Management Agent version:  2.4.6040 (rma.oscar)".
		return MANUFACTURER.trim() + " " + PRODUCT.trim() + " version: " + " " + 
				getMajorVersion() + "." + getMinorVersion() + 
				"." + getMaintenanceLevel() + " (" + CMVC_RELEASE.trim() + ")";
	}

}
