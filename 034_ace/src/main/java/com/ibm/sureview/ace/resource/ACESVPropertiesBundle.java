package com.ibm.sureview.ace.resource;

import com.ibm.sureview.sa.resource.SASVPropertiesBundle;

import java.util.ResourceBundle;

/**
 * ACESVPropertiesBundle searches ResourceBundle with SVProperties command.
 *
 */
public class ACESVPropertiesBundle extends SASVPropertiesBundle {

	/**
	 *
	 * fill ResourceBundle finds Properties
	 *
	 */
	public ACESVPropertiesBundle( String fileName ) {
		super(fileName);
	}
	
	/**
	 *
	 * fill ResourceBundle properties
	 *
	 */
	protected void getBaseBundle(String fileName) {
		super.getBaseBundle(fileName);

		// Appended after the base property bundles in vectorBundle; a missing ACESV bundle makes
		// getBundle throw MissingResourceException.
		vectorBundle.addElement( ResourceBundle.getBundle("com.ibm.sureview.ace.resource.ACESV"));

	}
}
