package com.ibm.retail.AEF.automation;

/**
 * This interface provides automation properties for use by
 * the AEF system.
 */
public interface SAAutomationProperties extends POSAutomationProvider {
	// Begin Static Member Data
	/**
	 * This is the identifier of the automatic.special.signon property to check.
	 */
	public static final String AUTO_SPECIAL_SIGNON = "com\\ibm\\retail\\AEF\\automation\\automatic.special.signon";
	
	// End Static Member Data
}
