package com.ibm.sureview.factory;

import com.ibm.sureview.screen.CustomerViewController;
import com.ibm.sureview.screen.ViewController;

import java.awt.GraphicsConfiguration;

/**
* This Class contains the creation methods for all of the ViewControllers.
*/

public class ViewControllerFactory {


	private static final String copyrightNotice =
	"Licensed Materials - Property of Sample Vendor "+
	"Restricted Materials of Sample Vendor 5799-RQQ, 5639-N74 "+
	"(c) Copyright Sample Vendor 1998, 2003  All Rights "+
	"Reserved. US Government Users Restricted Rights - Use, duplication "+
	"or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";



	/**
	 *	Create the singleton instance of the View Controller.
	 */
	public ViewController makeViewController(){
		// Returns the shared instance; makeViewControllerInstance creates a separate one.
		return ViewController.getInstance();
	}

	/**
	 *	Create a new instance of the View Controller
	 */
	public ViewController makeViewControllerInstance(){
		return new ViewController();
	}

	/**
	 * Returns the shared CustomerViewController instance rather than a new one.
	 */
	public ViewController makeCustomerViewController(){
		return CustomerViewController.getInstance();
	}

	/**
	 *	Create a new instance of the Customer View Controller
	 */
	public ViewController makeCustomerViewControllerInstance(){
		return new CustomerViewController();
	}

	/**
	 * Create a singleton instance of the View Controller for a specific GraphicsConfiguration
	 *
	 * @param gc - the GraphicsConfiguration
	 * @return the singleton ViewController
	 */
	public ViewController makeViewController(GraphicsConfiguration gc)
	{
		// Shared instance keyed on the given GraphicsConfiguration by ViewController.getInstance.
		return ViewController.getInstance(gc);
	}

	/**
	 * Creates a ViewController for a specific GraphicsConfiguration
	 *
	 * @param gc - the GraphicsConfiguration
	 * @return new instance of ViewController
	 */
	public ViewController makeViewControllerInstance(GraphicsConfiguration gc)
	{
        return new ViewController(gc);
	}

	/**
	 * Create a singleton instance of the Customer View Controller for a specific GraphicsConfiguration
	 *
	 * @param gc - the GraphicsConfiguration
	 * @return the CustomerViewController
	 */
	public ViewController makeCustomerViewController(GraphicsConfiguration gc)
	{
		// Shared instance obtained through CustomerViewController.getInstance with the given
		// configuration.
		return CustomerViewController.getInstance(gc);
	}

	/**
	 * Creates a CustomerViewController for a specific GraphicsConfiguration
	 *
	 * @param gc - the GraphicsConfiguration
	 * @return new instance of CustomerViewController
	 */
	public ViewController makeCustomerViewControllerInstance(GraphicsConfiguration gc)
	{
		return new CustomerViewController(gc);
	}
}
