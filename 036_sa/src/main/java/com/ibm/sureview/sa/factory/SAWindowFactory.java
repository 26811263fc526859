/*
 * Builds the SA customer window, creating a new window on every call.
 */
package com.ibm.sureview.sa.factory;

import com.ibm.sureview.factory.WindowFactory;
import com.ibm.sureview.sa.screen.SACustomerWindowImplementation;
import com.ibm.sureview.screen.SureviewWindow;

import java.awt.GraphicsConfiguration;

public class SAWindowFactory extends WindowFactory
{
	private static final String copyrightNotice = 
	"Licensed Materials - Property of Sample Vendor Restricted Materials of "
	+ "Sample Vendor 5799-RQQ, 5639-N74 (c) Copyright Sample Vendor 1998, "
	+ "2003  All Rights Reserved. US Government Users Restricted Rights "
	+ "- Use, duplication or disclosure restricted by GSA ADP Schedule "
	+ "Contract with Sample Vendor.";

	public SAWindowFactory()
	{
		super();
	}
	
	public SureviewWindow makeCustomerWindow( )
	{
		return new SACustomerWindowImplementation( );
	}
	
	/**
	 * Overload for a given GraphicsConfiguration, which describes the screen device the window is
	 * to use; the overload above leaves that choice to the window's no-argument constructor.
	 */
	public SureviewWindow makeCustomerWindow( GraphicsConfiguration gc )
	{
		return new SACustomerWindowImplementation( gc );
	}

}
