package com.ibm.sureview.gsa.factory;

import com.ibm.sureview.factory.BundleFactory;
import com.ibm.sureview.gsa.resource.GSAIconBundle;
import com.ibm.sureview.gsa.resource.GSASVPropertiesBundle;
import com.ibm.sureview.resource.Bundle;

/**
 * This class provides an interface used by various
 * Sureview classes for getting Bundle objects.
 */
public class GSABundleFactory extends BundleFactory
{

/**
 *
 * This method returns an instance of the
 * default icon bundle.
 *
 * @return the icon bundle class
 */
 
  public Bundle getIconManagerBundle(String fileName)
  {
  	// Looked up in the shared bundle table first, so the fileName is used only when nothing is
  	// stored yet.
  	Bundle thisBundle = (Bundle) bundleTable.get ( ICON_BUNDLE );
  	
  	if ( thisBundle == null ) {
  	
  	    thisBundle = new GSAIconBundle(fileName);
		// Stored under the same key, so later calls get this bundle even if they pass a different
		// fileName.
		put ( ICON_BUNDLE, thisBundle );
  		
  	}
  	
  	return thisBundle;
  	
  }

	
/**
 *
 * This method returns an instance of the
 * default sureview properties bundle.
 *
 * @return the default sureview properties bundle class
 */
  
  public Bundle getSVPropertiesBundle(String fileName)
  {
  	// Same caching rule as the icon bundle: the first fileName given decides the bundle kept.
  	Bundle thisBundle = (Bundle) bundleTable.get ( SV_PROPERTIRES_BUNDLE );
  	
  	if (thisBundle == null) {
  	
  		thisBundle =  new GSASVPropertiesBundle(fileName);
  		put ( SV_PROPERTIRES_BUNDLE, thisBundle );
  		
  	}
  	
  	return thisBundle;
  	
  	
  }
	
}
