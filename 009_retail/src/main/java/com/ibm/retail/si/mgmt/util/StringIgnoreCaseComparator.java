/*
 * Orders objects as strings, ignoring letter case, for sorting or searching through the Comparator
 * interface.
 */
package com.ibm.retail.si.mgmt.util;

import java.util.Comparator;

public class StringIgnoreCaseComparator implements Comparator {

	public static final String COPYRIGHT = com.ibm.retail.si.mgmt.Version.IBM_COPYRIGHT_SHORT;
	 
	public int compare(Object first , Object second) {
	    // Any non-String argument throws ClassCastException here.
	    return ((String) first).compareToIgnoreCase((String)second);
	}
}
