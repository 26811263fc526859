/*
 * Adds the missing key and the class name to the standard MissingResourceException message.
 */
package com.ibm.sureview.resource;

import java.util.MissingResourceException;

public class SureviewMissingResourceException extends MissingResourceException
{
	private final static String copyrightNotice = "Licensed Materials - Property of Example Vendor Restricted Materials of Example Vendor 5799-RQQ, "
		+ "5639-N74 (c) Copyright Example Vendor 1999, 2003  All Rights Reserved. US Government Users Restricted Rights - "
		+ "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	/**
	 * Constructor for SureviewMissingResourceException.
	 */
	public SureviewMissingResourceException(String s, String className, String key)
	{
		super(s, className, key);
	}

	/**
	 * Example: key "title" and class name "Bundle" give the base message followed by " ; key=
	 * title ; className = Bundle;".
	 */
	public String getMessage()
	{
		return(new StringBuffer().append(super.getMessage())
			.append(" ; key= ")
			.append(this.getKey())
			.append(" ; className = ")
			.append(this.getClassName())
			.append(";").toString()
			);
	}
}
