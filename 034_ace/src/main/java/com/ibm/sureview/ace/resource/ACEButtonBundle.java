package com.ibm.sureview.ace.resource;

import com.ibm.sureview.sa.resource.SAButtonBundle;

import java.util.ResourceBundle;

/**
 * ACEButtonBundle searches ResourceBundle with ButtonLabelText command.
 *
 */
public class ACEButtonBundle extends SAButtonBundle {

	/**
	*
	* fill ResourceBundle finds ButtonLabelText
	*
	*/
	protected void getBaseBundle(String fileName) {
		super.getBaseBundle(fileName);
 
		// Added after the base bundles, so this ACE bundle comes last in vectorBundle; getBundle
		// throws MissingResourceException if absent.
		vectorBundle.addElement(ResourceBundle.getBundle("com.ibm.sureview.ace.resource.ACEButtonText"));

	}
}
