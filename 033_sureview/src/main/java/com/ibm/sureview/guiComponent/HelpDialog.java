package com.ibm.sureview.guiComponent;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.resource.ResourceManager;

import java.awt.Dimension;
import java.awt.Point;
import java.net.URL;
import java.util.ResourceBundle;

/** 
 * <EM>HelpDialog</EM> implements a dialog 
 * that displays the help text.
 */
public class HelpDialog extends HTMLDialog{

    private static final String copyrightNotice =
        "Licensed Materials - Property of Example Vendor "+
	    "Restricted Materials of Example Vendor "+
        "5799-RQQ, 5639-N74 "+ 
	    "(c) Copyright Example Vendor 1999, 2003  "+
        "All Rights Reserved. "+
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "+ 
        "Contract with Example Vendor.";
	
		
		/**
		 * A <CODE>ResourceBundle</CODE> mapping state IDs to help resource names.
		 */
		
		protected ResourceBundle helpURL;
		
		/**
		 * A <CODE>ResourceManager</CODE> converts the help resource names
		 * to URLs
		 */
		
		protected ResourceManager resourceManager;
		

	/**
	 *<CODE>HelpDialog</CODE> is the class that extracts the help text 
	 * and the mapping of the states for the help text from property file.
     *
     */
		
		public HelpDialog() {
		helpURL = FactoryTable.getI18NFactory().makeHelpURLBundle();
		resourceManager = FactoryTable.getI18NFactory().makeResourceManager();
	}
		
		
		public String getTitle() {
		return labelText.getString("helpTitle");
	}
	
	/** 
	 * Get the appropriate help text to be displyed in the HelpDialog.
	 */
		
	public void presentHelp( Point location, Dimension size, Point maxLocation, Dimension maxSize, int stateID ) {
	
		URL contextURL;
		try {
			// A missing key, a null name, or a lookup failure makes contextURL null, and showPage
			// then falls back to the "default" page.
			String contextName = helpURL.getString( String.valueOf(stateID) );
    		contextURL = resourceManager.getResourceURL( contextName.trim() );
		} catch ( Exception ex1 ) {
			contextURL = null;
		}
        URL defaultURL;
        try {
			// The default name is not trimmed, unlike the context name.
			String defaultName = helpURL.getString("default");
        	defaultURL = resourceManager.getResourceURL( defaultName );
        } catch ( Exception ex2 ) {
			defaultURL = null;
		}
		showPage(location, size, maxLocation, maxSize, contextURL, defaultURL);
	}
	
	/**
	 * Disposes of the HelpDialog screen after a user is done viewing the text
	 */
	
	protected void removeHTML() {
		htmlDialog.setVisible(false);
    	htmlDialog.dispose();
		// The dialog is rebuilt after disposal so the next presentHelp call has a fresh dialog to
		// show.
		createDialog();
	}
	
	protected URL currentURL = null;
}
