/*
 * Entry point that fills the SVMain hooks for the GSA application. It creates a GSABundleFactory,
 * sets the application ID "GSA" unless the command line sets "application", and uses the
 * GSASureviewApplication singleton as svApp. Its default and custom XML names are "/gsasv000.xml".
 * GSACustomerGUI builds on these hooks.
 */
package com.ibm.sureview.gsa;

import com.ibm.sureview.SVMain;
import com.ibm.sureview.gsa.application.GSASureviewApplication;
import com.ibm.sureview.gsa.factory.GSABundleFactory;
import com.ibm.sureview.resource.SVProperties;

public class Main extends SVMain {

	private static final String copyrightNotice =
		"Licensed Materials - Property of Example "
			+ "Restricted Materials of Example "
			+ "5799-RQQ, 5639-N74 "
			+ "(c) Copyright Example Corp. 1998, 2003  "
			+ "All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication "
			+ "or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Example Corp.";
			
	/**
	* <code>main</code> - Main class of Sureview
	* <p> 
	**/	
	public static void main(String args[]) {
		new Main();
	}
	
	protected void makeApplicationBundleFactory() {
		// A new factory is made only while getInstance returns null, so an existing instance is
		// never replaced and bundleFactory keeps its prior value.
		if (GSABundleFactory.getInstance() == null) {
			bundleFactory = new GSABundleFactory();
		}
	}

	protected void updateApplicationInSVProperties()
	{
		// Check if the application id is set on the command line.  If not, set it 
		// to the application.  
		if (SVProperties.getCommandLineProperties().get("application") == null)
		{
			SVProperties.setApplicationID("GSA");
		}
	}
	
	protected void makeSureviewApplicationInstance()
	{
			svApp = GSASureviewApplication.getInstance();
	}
	
	protected void setDefaultXML()
	{
		defaultXML = "/gsasv000.xml";
		customXML = "/gsasv000.xml";
	}
}
