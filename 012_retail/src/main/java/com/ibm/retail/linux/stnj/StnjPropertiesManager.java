package com.ibm.retail.linux.stnj;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Reads the configuration settings located in 
 * the stnj.properties file from the JAR.
 */
public class StnjPropertiesManager {

    private static final Log LOG = LogFactory.getLog(StnjPropertiesManager.class);
    
    private static final String PATH ="com/ibm/retail/linux/stnj/stnj.properties"; 
    private static StnjPropertiesManager _singleton;
    // contains the stnj properties read from the STNJ jar.
    private Properties config;
    
    /**
     * Gets the singleton instance of this StnjPropertiesManager.
     * @return this StnjPropertiesManager instance.
     */
    private static StnjPropertiesManager getInstance(){
        // The singleton is created lazily and without synchronization. The first call loads the
        // properties from the jar.
        if ( _singleton == null )
            _singleton = new StnjPropertiesManager();
        return _singleton;
    }
    
    /**
     * Convenience method to get the value for a specific key.
     * @param name the key to lookup.
     * @return the associated value.
     */
    public static String getProperty(String name){
        return getInstance().config.getProperty(name);
    }
    
    /**
     * Private Constructor 
     * 
     * @throws InternalError
     */
    private StnjPropertiesManager() {
        readProperties();
    }
    
    /**
     * Reads the properties file that is inside the jar.
     */
    private void readProperties() {
        try {
            // The system class loader is used, so the file must be on the system classpath.
            InputStream is = ClassLoader.getSystemResourceAsStream(PATH);
            config = new Properties();
            // If the resource is absent, the stream is null and Properties.load throws
            // NullPointerException instead of IOException.
            config.load(is);
        }
        catch (IOException e1) {
            if ( LOG.isFatalEnabled() ){
                LOG.fatal("Failed reading properties file from the JAR.", e1);
            }
           
            // The message is the literal text "internal.error" and is not looked up in the
            // resource bundle.
            throw  new InternalError("internal.error");
        } 
    }
    
}
