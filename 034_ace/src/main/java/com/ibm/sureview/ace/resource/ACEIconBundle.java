package com.ibm.sureview.ace.resource;

import com.ibm.sureview.sa.resource.SAIconBundle;

import java.util.ResourceBundle;

/**
 * ACEIconBundle searches ResourceBundle with icons command.
 *
 */
public class ACEIconBundle extends SAIconBundle {

	/**	
	*
	* fill ResourceBundle finds icons
	*
	*/
	public ACEIconBundle(String fileName) {
		// The fileName goes to the base constructor, which decides whether and when getBaseBundle
		// runs.
		super(fileName);
	}

	/**
	 *
	 * fill ResourceBundle icons
	 *
	 */
	protected void getBaseBundle(String fileName) {
		super.getBaseBundle(fileName);

        // Appended after the base icon bundles; the bundle name sits under the guiComponent
        // package, not the resource package.
        vectorBundle.addElement( ResourceBundle.getBundle(
                            "com.ibm.sureview.ace.guiComponent.ACEIconManager"));

	}

}
