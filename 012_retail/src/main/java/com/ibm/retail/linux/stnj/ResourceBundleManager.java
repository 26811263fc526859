/*
 * Looks up localized UI and error messages from one resource bundle, loaded lazily on the first
 * getMessage call. Missing keys yield a visible placeholder, and a missing bundle ends the
 * process.
 */
package com.ibm.retail.linux.stnj;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Manages all the resource bundle messages.
 */
public class ResourceBundleManager {

    private static final Log LOG = LogFactory.getLog(ResourceBundleManager.class);

    private static final String BUNDLE_NAME = "com/ibm/retail/linux/stnj/resources/StnjResources";
    private ResourceBundle bundle;

    private static ResourceBundleManager _singleton;
    
    /**
     * Returns the sigleton instance of the ResourceBundleManager.
     * 
     * @return
     */
    private static ResourceBundleManager getInstance(){
        // The bundle is first loaded here, so nothing is read until a message is needed.
        if (_singleton == null)
            _singleton = new ResourceBundleManager();
        return _singleton;
    }
    
    /**
     * Returns the message for the specified key.
     * 
     * @param key
     * @return
     */
    public static String getMessage(String key){
        try {
            return getInstance().bundle.getString(key);
        }
        catch(MissingResourceException e) {
            // A missing key returns a marker instead of throwing; key "x" under locale "en" gives
            // "??en.x??".
            return "??"+getInstance().bundle.getLocale().toString()+"."+key+"??";
        }
    }
    
    /**
     * Constructor
     */
    public ResourceBundleManager() {
        try {
            bundle = ResourceBundle.getBundle(BUNDLE_NAME);
        }
        catch(MissingResourceException e) {
            if ( LOG.isFatalEnabled() ){
                LOG.fatal("ResourceBundle could not load.",e);
            }
            // Prints a fixed code because no localized text is available without the bundle.
            System.err.println("RSSSTNJERR001");
            System.exit(1);
        }
    }
}
