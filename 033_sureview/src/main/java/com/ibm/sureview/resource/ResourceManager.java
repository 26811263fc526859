/*
 * Turns a resource name into a URL by one of three routes, chosen by the form of the name. A name
 * with a colon is parsed as a full URL. A bare name is looked up under DEFAULT_PATH on the class
 * path. A name with a slash or backslash is passed to Class.getResource as given.
 */
package com.ibm.sureview.resource;

import java.net.MalformedURLException;
import java.net.URL;

public class ResourceManager
{
	private final static String copyrightNotice = "Licensed Materials - Property of Example Vendor Restricted Materials of Example Vendor 5799-RQQ, "
		+ "5639-N74 (c) Copyright Example Vendor 1999, 2003  All Rights Reserved. US Government Users Restricted Rights - "
		+ "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	protected final String DEFAULT_PATH = "/com/ibm/sureview/resource/";
	
	/** Resolves a resource name to a URL, a default path resource or a path resource. */
	public URL getResourceURL(String resourceName)
	{
		URL resourceURL = null;
		if (resourceName != null)
		{
			// Example: "labels.properties" has no colon or separator, so it resolves to
			// "/com/ibm/sureview/resource/labels.properties"; a null name gives null.
			if (resourceName.indexOf(":") > -1)
			{
				resourceURL = makeURL (resourceName);
			}
			else if (resourceName.indexOf("/") == -1 && resourceName.indexOf("\\") == -1)
			{
				resourceURL = getResourceURLFromDefaultPath (resourceName);
			}
			else
			{
				resourceURL = getResourceURLFromPath (resourceName);
			}
		}
		
		return resourceURL;
	}
	
	public URL getResourceURLFromDefaultPath (String resourceName)
	{
		return this.getClass().getResource(new StringBuffer().append(DEFAULT_PATH).append(resourceName).toString());
	}
	public URL getResourceURLFromPath (String resourceName)
	{
		// Uses the runtime class, so a name without a leading slash resolves relative to that
		// class's package.
		return this.getClass().getResource(resourceName);
	}
	public URL makeURL (String resourceName)
	{
		URL resourceURL = null;
		try 
		{
			resourceURL = new URL (resourceName);
		} 
		catch (MalformedURLException ex) 
		{
			resourceURL = null;
		}
		return resourceURL;
	}
}
