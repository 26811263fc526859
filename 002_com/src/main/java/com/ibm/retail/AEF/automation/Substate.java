/*
 * Maps a key to a substate value read from the "appsubstates" bundle, which is opened through
 * BundleFactory on first use and kept in a static field shared by all callers. If the bundle
 * cannot be opened or the key is missing, the problem is logged and null is returned rather than
 * an exception.
 */
package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.factory.BundleFactory;
import com.ibm.retail.si.util.AEFBundle;
import com.ibm.retail.si.util.AEFException;

import java.util.MissingResourceException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** 
 * Looks up substate numbers in the "appsubstates" properties bundle.
 */
public class Substate {
	static String copyright() { return "\n\n(C) Copyright Example Corp. 2003. All Rights Reserved.\n\n"; }
	
	protected static AEFBundle stateBundle = null;
	protected static String fileName = "appsubstates";
	public static String getSubstate(String key) {
		String retVal = null;
		
		// An earlier failed open leaves the field null, so each later call tries to open the
		// bundle again.
		if(stateBundle == null) {
			try {
				stateBundle = BundleFactory.getBundle(fileName);
			}catch(AEFException e) {
				log.error("Error: Unable to open substate properties file ["+fileName+"] "+e.getMessage());
			}
		}
		
		try {
			if(stateBundle != null) {
				retVal = stateBundle.getString(key);
			}
		}catch(MissingResourceException mre) {
			log.error("Error: Unable to load substate number for <"+key+"> in property file "+stateBundle.getFilename()+".");
		}
		
		return retVal;
	}
	
	private static Log log = LogFactory.getLog(com.ibm.retail.AEF.automation.Substate.class);
}
