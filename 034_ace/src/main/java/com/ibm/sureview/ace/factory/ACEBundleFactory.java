/*
 * Returns the ACE icon and SV properties bundles, caching each one in the shared BundleFactory
 * table so that a single bundle per key serves the whole program.
 */
package com.ibm.sureview.ace.factory;

import com.ibm.sureview.ace.resource.ACEIconBundle;
import com.ibm.sureview.ace.resource.ACESVPropertiesBundle;
import com.ibm.sureview.factory.BundleFactory;
import com.ibm.sureview.resource.Bundle;
import com.ibm.sureview.sa.factory.SABundleFactory;

/**
 * ACE Bundle Factory
 *
 */
public class ACEBundleFactory extends SABundleFactory {

  /**
   * get bundle for icons
   */
  public Bundle getIconManagerBundle(String fileName) {
    
    // Only the first call uses fileName. Once a bundle is stored under ICON_BUNDLE, later calls
    // return it whatever name they pass, so a second call naming a different file still gets the
    // first file's bundle.
    Bundle thisBundle = (Bundle)BundleFactory.bundleTable.get(BundleFactory.ICON_BUNDLE);
    if (thisBundle == null) {
      thisBundle = new ACEIconBundle(fileName);
      put(BundleFactory.ICON_BUNDLE, thisBundle);
    }
    return thisBundle;
  }
  
  /**
   * get bundle for SV properties
   */
  public Bundle getSVPropertiesBundle(String fileName) {
    
    Bundle thisBundle = (Bundle)BundleFactory.bundleTable.get(BundleFactory.SV_PROPERTIRES_BUNDLE);
    if (thisBundle == null) {
      // This follows the same lookup-then-create pattern as the icon bundle, keyed by
      // SV_PROPERTIRES_BUNDLE, so fileName matters only on the first call.
      thisBundle = new ACESVPropertiesBundle(fileName);
      put(BundleFactory.SV_PROPERTIRES_BUNDLE, thisBundle);
    }
    return thisBundle;
  }
  
	private static final String copyrightNotice = 
    "Licensed Materials - Property of Acme " +
    "Restricted Materials of Acme " +
    "5799-RQQ, 5639-N74 " +
    "(c) Copyright Acme Corp. 1999, 2003 " +
    " All Rights Reserved. " +
    "US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by " +
    "GSA ADP Schedule Contract with Acme Corp.";
}
