/*
 * Loads the SA button label, label and help URL resource bundles and the SA resource manager, each
 * created once and held in a static field shared by every instance of this class.
 */
package com.ibm.sureview.sa.factory;

import com.ibm.sureview.factory.I18NFactory;
import com.ibm.sureview.resource.ResourceManager;
import com.ibm.sureview.sa.resource.SAResourceManager;

import java.util.Locale;
import java.util.ResourceBundle;

public class SAI18NFactory
	implements I18NFactory
{
	private static final String copyrightNotice = 
	"Licensed Materials - Property of Sample Vendor Restricted Materials of "
	+ "Sample Vendor 5799-RQQ, 5639-N74 (c) Copyright Sample Vendor 1998, "
	+ "2003  All Rights Reserved. US Government Users Restricted Rights "
	+ "- Use, duplication or disclosure restricted by GSA ADP Schedule "
	+ "Contract with Sample Vendor.";

	protected static ResourceBundle buttonLabelBundle = null;
	protected static ResourceBundle labelBundle = null;
	protected static ResourceBundle helpURLBundle = null;
	protected static ResourceManager resourceManager = null;
	
	/**
	 * The bundle is looked up with the default locale at the first call only, so a later change of
	 * Locale.getDefault() does not reload it. If the lookup throws MissingResourceException, the
	 * field stays null and the next call tries again.
	 */
	public ResourceBundle makeButtonLabelBundle()
	{
		if( buttonLabelBundle == null )
		{
			buttonLabelBundle = ResourceBundle.getBundle("com.ibm.sureview.sa.resource.SAButtonBundle", Locale.getDefault() );
		}
		return buttonLabelBundle;
	}

	public ResourceBundle makeLabelBundle()
	{
	  	if (labelBundle == null)
	  		labelBundle = ResourceBundle.getBundle("com.ibm.sureview.sa.resource.SALabelBundle", Locale.getDefault() );
	  	return labelBundle;
  	}
  	
  	public ResourceBundle makeHelpURLBundle()
	{
	  	if (helpURLBundle == null)
	  		helpURLBundle = ResourceBundle.getBundle("com.ibm.sureview.sa.resource.SAHelpURLBundle", Locale.getDefault() );
	  	return helpURLBundle;
	}
	
	/**
	 * Same once-only creation, with no locale involved.
	 */
	public ResourceManager makeResourceManager()
	{
		if(resourceManager == null)
			resourceManager = new SAResourceManager();
	  	return resourceManager;
	}
}
