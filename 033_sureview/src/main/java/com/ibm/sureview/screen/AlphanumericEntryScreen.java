package com.ibm.sureview.screen;

/**
 * Subclasses supply their own entry components, so neither the base keypad nor the display panel
 * is used.
 */
public abstract class AlphanumericEntryScreen extends Screen
{
	private final static String copyrightNotice = "Licensed Materials - Property of Example Vendor Restricted Materials of Example Vendor 5799-RQQ, "
		+ "5639-N74 (c) Copyright Example Vendor 2001, 2003  All Rights Reserved. US Government Users Restricted Rights - "
		+ "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	public AlphanumericEntryScreen() {
		super(true);
		keyPad = null; 	//Not needed since this screen has an AlphanumericKeyPadNotebook
	}

	protected void createDisplayPanel()
	{
		displayPanel = null; //Display panel isn't used in this screen
	}
}
