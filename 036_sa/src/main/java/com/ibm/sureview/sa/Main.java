/*
 * Supplies the SA-specific startup pieces: a bundle factory created only when no instance exists
 * yet, the application ID "SA" unless the command line already names one, the SA application and
 * traction-manager singletons, and one XML resource path used for both the default and the custom
 * layout.
 */
package com.ibm.sureview.sa;

import com.ibm.sureview.SVMain;
import com.ibm.sureview.resource.SVProperties;
import com.ibm.sureview.sa.application.SASureviewApplication;
import com.ibm.sureview.sa.application.SATractionManager;
import com.ibm.sureview.sa.factory.SABundleFactory;

/************************************************************************
 * File Name: Main.java
 * package:	  com.ibm.sureview.sa;
 *
 ****************************************************************************/
public class Main extends SVMain
{
	private static final String copyrightNotice =
		"Licensed Materials - Property of Examplesoft " +
		"Restricted Materials of Examplesoft 5799-RQQ, 5639-N74 " +
		"(c) Copyright Examplesoft Corp. 1998, 2003 " +
		" All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Examplesoft Corp.";


	public static void main(String argv[])
	{
		// Construction alone starts the program; main keeps no reference to the instance.
		new Main();
	}

	protected void makeApplicationBundleFactory()
	{   if (SABundleFactory.getInstance() == null)
		bundleFactory = new SABundleFactory();
	}

	protected void updateApplicationInSVProperties()
	{
		// A command-line "application" property takes precedence; "SA" is set only when that
		// property is absent.
		if (SVProperties.getCommandLineProperties().get("application") == null)
			SVProperties.setApplicationID("SA");
	}

	protected void makeSureviewApplicationInstance()
	{
		svApp = SASureviewApplication.getInstance();
	}

	public void makeTractionManager()
	{
		SATractionManager.getInstance().initialize();
	}

	protected void setDefaultXML()
	{
		// The default and custom names are given the same resource path.
		defaultXML = "/sasv000.xml";
		customXML = "/sasv000.xml";
	}

}
