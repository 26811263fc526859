/*
 * Returns the SA icon and properties bundles, creating each one on first request and storing it in
 * the inherited bundle table under its key.
 */
package com.ibm.sureview.sa.factory;

import com.ibm.sureview.factory.BundleFactory;
import com.ibm.sureview.resource.Bundle;
import com.ibm.sureview.sa.resource.SAIconBundle;
import com.ibm.sureview.sa.resource.SASVPropertiesBundle;

public class SABundleFactory extends BundleFactory
{
	private static final String copyrightNotice = 
	"Licensed Materials - Property of Sample Vendor Restricted Materials of "
	+ "Sample Vendor 5799-RQQ, 5639-N74 (c) Copyright Sample Vendor 1999, "
	+ "2003  All Rights Reserved. US Government Users Restricted Rights "
	+ "- Use, duplication or disclosure restricted by GSA ADP Schedule "
	+ "Contract with Sample Vendor.";

	public SABundleFactory()
	{
		super();
	}

	/**
	 * The fileName is used only when no icon bundle is stored yet; once one is cached, later calls
	 * return it and ignore their fileName.
	 */
	public Bundle getIconManagerBundle(String fileName)
	{
		Bundle thisBundle= (Bundle)bundleTable.get(ICON_BUNDLE);
		if( thisBundle == null)
		{
			thisBundle = new SAIconBundle(fileName);
   			put(ICON_BUNDLE, thisBundle);
   	    }
        return thisBundle;
	}
	
	/**
	 * Same lookup-then-create pattern, keyed by SV_PROPERTIRES_BUNDLE.
	 */
	public Bundle getSVPropertiesBundle(String fileName)
	{
		Bundle thisBundle= (Bundle)bundleTable.get(SV_PROPERTIRES_BUNDLE);
		if( thisBundle == null)
	    {
			thisBundle = new SASVPropertiesBundle(fileName);
   			put(SV_PROPERTIRES_BUNDLE, thisBundle);
    	}
	    return thisBundle;
	}
}
