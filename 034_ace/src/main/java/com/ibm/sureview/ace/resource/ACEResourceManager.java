package com.ibm.sureview.ace.resource;

import com.ibm.sureview.sa.resource.SAResourceManager;

import java.net.URL;

public class ACEResourceManager extends SAResourceManager {

	/**
	 * Absolute classpath path with a trailing slash, so resourceName is appended directly with no
	 * leading slash.
	 */
	protected final String ACE_DEFAULT_PATH = "/com/ibm/sureview/ace/resource/";

    public URL getResourceURLFromDefaultPath(String resourceName) {
    
        URL url = null;
    
        // look in the ACE resource path first, then fall back to the base path
        url = this.getClass().getResource(ACE_DEFAULT_PATH + resourceName);
                                                                       
        // Reached only when the ACE path has no such resource; the base lookup's result, possibly
        // null, is returned.
        if(url == null)
            url = super.getResourceURLFromDefaultPath(resourceName);
            
        return url;
    }
}
