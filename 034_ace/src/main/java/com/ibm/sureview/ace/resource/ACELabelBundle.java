package com.ibm.sureview.ace.resource;

import com.ibm.sureview.sa.resource.SALabelBundle;

import java.util.ResourceBundle;

/**
 * ACELabelBundle searches ResourceBundle with ACELabelText command.
 *
 */
public class ACELabelBundle extends SALabelBundle {

	/**
	*
	* fill ResourceBundle finds ACELabelText
	*
	*/
	protected void getBaseBundle(String fileName) {
		super.getBaseBundle(fileName);

		// Appended after the base label bundles; getBundle throws MissingResourceException if the
		// ACE label bundle is absent.
		vectorBundle.addElement(ResourceBundle.getBundle("com.ibm.sureview.ace.resource.ACELabelText"));

	}
}
