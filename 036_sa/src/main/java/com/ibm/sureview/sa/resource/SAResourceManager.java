/*
 * Resolves a resource name to a URL by looking first under the SA package path on the classpath
 * and delegating to the base manager's lookup when nothing is found there.
 */
package com.ibm.sureview.sa.resource;

import com.ibm.sureview.resource.ResourceManager;

import java.net.URL;

/**
 * SAResourceManager looks up resources in the SA resource path first and
 * falls back to the default resource path.
 */
public class SAResourceManager extends ResourceManager {
    private static final String copyrightNotice
	                 = "Licensed Materials - Property of Example Corp. Restricted Materials of Example Corp. 5799-RQQ, 5639-N74 (c) Copyright Example Corp. 1999, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    protected final String DEFAULT_PATH = "/com/ibm/sureview/sa/resource/";
    
    public URL getResourceURLFromDefaultPath(String resourceName) {
        URL resourceURL = null;
        // The leading slash makes getResource resolve from the classpath root rather than from
        // this class's package.
        resourceURL = this.getClass().getResource(DEFAULT_PATH+resourceName);
        // A null result means not found, so an SA copy of a resource shadows a base copy of the
        // same name.
        if (resourceURL == null) {
            resourceURL = super.getResourceURLFromDefaultPath(resourceName);
        }
        return resourceURL;
    }
}
