package com.ibm.sureview.gsa.resource;

import com.ibm.sureview.resource.ResourceManager;

import java.net.URL;

/**
 * This class manages the resources used by GSA, looking in the GSA
 * resource path before the base one.
 */
public class GSAResourceManager extends ResourceManager
{
    private static final String copyrightNotice =
        "Licensed Materials - Property of Example Restricted Materials of Example 5799-RQQ (c) Copyright Example Corp. 1999, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Constructor.
     */
    public GSAResourceManager ()
    {
        super();

    }

    /**
     * Method gets the resource URL based on the partial resource name.
     *  Resources in the GSA default path take precedence over the base path.
     * @param resourceName A string containing the name for resource
     * @return java.net.URL The URL of the resource
     */
    public URL getResourceURLFromDefaultPath(String resourceName)
    {
        URL resourceURL = null;
        // Looks in the GSA resource path first; the base lookup runs only when no GSA resource
        // exists. A null result means neither path has the resource.
        resourceURL = this.getClass().getResource(DEFAULT_PATH + resourceName) ;
        if (resourceURL == null) {
            resourceURL = super.getResourceURLFromDefaultPath(resourceName);
        }
        return resourceURL;
    }

    /**
     * Absolute path with a trailing slash, so the resource name is simply joined to it.
     */
    protected final String DEFAULT_PATH = "/com/ibm/sureview/gsa/resource/";

}  // End GSAResourceManager class.
