/*
 * Builds SA view controllers, either with no arguments or for a given GraphicsConfiguration; a new
 * controller is made on every call.
 */
package com.ibm.sureview.sa.factory;

import com.ibm.sureview.factory.ViewControllerFactory;
import com.ibm.sureview.sa.screen.SAViewController;
import com.ibm.sureview.screen.ViewController;

import java.awt.GraphicsConfiguration;

public class SAViewControllerFactory extends ViewControllerFactory
{
	private static final String copyrightNotice = 
	"Licensed Materials - Property of Sample Vendor Restricted Materials of "
	+ "Sample Vendor 5799-RQQ, 5639-N74 (c) Copyright Sample Vendor 1998, "
	+ "2003  All Rights Reserved. US Government Users Restricted Rights "
	+ "- Use, duplication or disclosure restricted by GSA ADP Schedule "
	+ "Contract with Sample Vendor.";

	public SAViewControllerFactory()
	{
		super();
	}

	public ViewController makeViewControllerInstance()
	{
		return new SAViewController();
	}
	
	/**
	 * Passes the GraphicsConfiguration on to the controller, so it can be built for a particular
	 * screen device.
	 */
	public ViewController makeViewControllerInstance(GraphicsConfiguration gc)
	{
		return new SAViewController(gc);
	}
}
