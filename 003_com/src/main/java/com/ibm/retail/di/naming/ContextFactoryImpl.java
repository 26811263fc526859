package com.ibm.retail.di.naming;

import com.ibm.retail.di.net.Resources;

/**
 * This is the default implementation of the ContextFactory interface.  It locates the resource bundle that contains the initial
 * contents for a resource-bundle-based Context
 * @see ContextFactory
 * @see ResourceBundleContext
 */

public class ContextFactoryImpl extends ContextFactory {
    /**
     * The three constants below fix the lookup order: the new key, then the legacy key, then the
     * default file name.
     */
    static String COPYRIGHT = "\n\n(C) Copyright IBM Corp. " + "2002" + ".\n\n";
    /**
     * Legacy property to identify the context properties file to load at startup
     */
    public static final String SERVICE_CONTEXT_L_PROPERTIES_SOURCE_PROPERTY =
        "service.context.source";
        
    /**
     * Default value of the context properties file to load at startup
     */
    public static final String SERVICE_CONTEXT_PROPERTIES_SOURCE_DEFAULT =
        "difsrvc";


    /**
     * Property to identify the context properties file to load at startup
     */

    public static final String SERVICE_CONTEXT_PROPERTIES_SOURCE_PROPERTY =
        "services.configuration";
        
    /**
     * @return The name of the system property whose value contains the name of the context
     * properties file to load at startup
     */
    public static String getServiceContextPropertiesSourceProperty() {
        return SERVICE_CONTEXT_PROPERTIES_SOURCE_PROPERTY;
    }

    /**
     * @return The name of the legacy system property whose value contains the name of the context
     * properties file to load at startup
     */
    public static String getLegacyServiceContextPropertiesSourceProperty() {
        return SERVICE_CONTEXT_L_PROPERTIES_SOURCE_PROPERTY;
    }


    /**
     * @return The name of the built-in context properties file to load if no alternative is
     * specified by the system property identified by
     * {@link #getServiceContextPropertiesSourceProperty()}
     */
    public static String getServiceContextPropertiesSourceDefault() {
        return SERVICE_CONTEXT_PROPERTIES_SOURCE_DEFAULT;
    }

    /**
     * Returns a new context that has been intialized with its defaults.  This method locates a properties
     * resource using the key value of "services.configuration", falling back to the legacy key
     * "service.context.source" (or the default if neither is present), and then creates a
     * ResourceBundleContext from it.
     * @return A new initialized ResourceBundleContext instance.
     * @throws NamingException if an error occurs creating the context
     * @see ResourceBundleContext#ResourceBundleContext(String)
     */
    public Context createContext() throws NamingException {
        // The new property is checked first; the legacy key is consulted only when the new one is
        // absent (null).
        String resourceName = Resources.findPropertyAsString(getServiceContextPropertiesSourceProperty());
        
        if(null == resourceName) {
        	// This falls back from the legacy key to the built-in file name, so resourceName is
        	// set whenever the default is returned.
        	resourceName = Resources.findPropertyAsStringOrDefault(
            getLegacyServiceContextPropertiesSourceProperty(),
            getServiceContextPropertiesSourceDefault());
        }
        // The name is passed on as a bundle name, not opened as a file; ResourceBundleContext
        // loads it through Resources.
        return new ResourceBundleContext(resourceName);
    }
}
