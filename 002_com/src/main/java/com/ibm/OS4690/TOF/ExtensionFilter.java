/*
 * Accepts file names ending in a given extension, ignoring case. The constructor keeps the
 * extension as given, while setExtension prepends a dot, so setExtension("ttf") matches arial.TTF.
 */
package com.ibm.OS4690.TOF;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ResourceBundle;

class ExtensionFilter implements FilenameFilter, TOFConfigConst	{

	private String theExtension;
	private String theUpperExt;


	public ExtensionFilter(String extension)	{

		theExtension = extension;
		theUpperExt = theExtension.toUpperCase();

	}

	public boolean accept(File dir, String name)	{

		if (name.toUpperCase().endsWith(theUpperExt))
			return true;
		else
			return false;
	}

	public void setExtension(String extension)	{

		theExtension = "." + extension;
		theUpperExt = theExtension.toUpperCase();
	}

	static ResourceBundle extensionFilterBundle =
		ResourceBundle.getBundle("com.ibm.OS4690.TOF.ExtensionFilterBundle");

}
