package com.ibm.sureview.ace.resource;

import com.ibm.sureview.sa.resource.SAHelpURLBundle;

import java.util.ResourceBundle;

/**
 * ACEHelpURLBundle searches ResourceBundle with HelpURL command.
 *
 */
public class ACEHelpURLBundle extends SAHelpURLBundle {

	/**
	*
	* fill ResourceBundle finds HelpURLText
	*
	*/
	protected void getBaseBundle(String fileName) {
		super.getBaseBundle(fileName);
 
		// The base call runs first, so the ACE help URL bundle is appended after the base bundles
		// in vectorBundle.
		vectorBundle.addElement(ResourceBundle.getBundle("com.ibm.sureview.ace.resource.ACEHelpURL"));
	}
}
