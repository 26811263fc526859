package com.ibm.retail.si.mgmt.util;

import com.ibm.retail.si.mgmt.Version;

/**
 * Implemented by objects that can render themselves as XML text for the management toolkit.
 */
public interface XMLFormattable {

	/**
	 * toolkit version and copyright message
	 */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	/**
	 * Return the XML representation of this object. Optional indentation is
	 * supported.
	 * 
	 * @return String the XML representing this object
	 */
	public String toXML(int indentLength, String indentString);

}
