package com.ibm.sureview.factory;

import com.ibm.sureview.screen.CustomerWindowImplementation;
import com.ibm.sureview.screen.SureviewWindow;
import com.ibm.sureview.screen.WindowImplementation;

import java.awt.GraphicsConfiguration;

/**
 * Factory for SureviewWindow objects; each method builds a new window, never a shared one.
 */
public class WindowFactory {

	private static final String copyrightNotice =
	"Licensed Materials - Property of Sample Vendor "+
	"Restricted Materials of Sample Vendor 5799-RQQ, 5639-N74 "+
	"(c) Copyright Sample Vendor 1998, 2003  All Rights "+
	"Reserved. US Government Users Restricted Rights - Use, duplication "+
	"or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";


	/**
	 *	Create a new instance of the Window
	 */
	public SureviewWindow makeWindow(){
		// A new window on each call; callers own and dispose it.
		return new WindowImplementation();
	}

    /**
     * Create a new instance of a Window for a specific GraphicsConfiguration
     *
     * @param gc for Window
     */
    public SureviewWindow makeWindow(GraphicsConfiguration gc){
		// The window is placed on the given GraphicsConfiguration, for a particular screen.
		return new WindowImplementation(gc);
	}

	/**
	 *	Create a new instance of the customer Window
	 */
	public SureviewWindow makeCustomerWindow(){
		return new CustomerWindowImplementation();
	}

    /**
     * Create a new instance of a customer Window for a specific GraphicsConfiguration
     *
     * @param gc for Window
     */
    public SureviewWindow makeCustomerWindow(GraphicsConfiguration gc){
		return new CustomerWindowImplementation(gc);
	}
}
