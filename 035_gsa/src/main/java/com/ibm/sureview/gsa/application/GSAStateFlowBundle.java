package com.ibm.sureview.gsa.application;

import com.ibm.sureview.resource.Bundle;

import java.util.ResourceBundle;

/**
 * State flow bundle that adds the GSA specific state flow <code>ResourceBundle</code> to the base state flow bundle.
 */
public class GSAStateFlowBundle extends Bundle {

	private static final String copyrightNotice = "Licensed Materials - Property of IBM "
			+ "Restricted Materials of IBM 5799-RQQ "
			+ "(c) Copyright IBM Corp. 1999, 2003  "
			+ "All Rights Reserved. US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Public constructor.
	 */
	public GSAStateFlowBundle() {
		// The base state flow bundle is always loaded before the GSA bundle is added.
		super("com.ibm.sureview.application.StateFlow");
	}

	/**
	 * Modify the construction of the bundle so the GSA state flow bundle is added to the vector of bundles.
	 * 
	 * @param fileName
	 *            The name of the base bundle from which all others derive.
	 */
	protected void getBaseBundle(String fileName) {
		super.getBaseBundle(fileName);
		// The GSA bundle goes after the base bundles in vectorBundle. getBundle throws
		// MissingResourceException if it cannot be found, which stops construction.
		vectorBundle.addElement(ResourceBundle.getBundle("com.ibm.sureview.gsa.application.GSAStateFlow"));
	}
}
