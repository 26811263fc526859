/*
 * Loads the repository's settings from a properties file once and serves them through two static
 * methods, which create the single instance on first use. The constructor reads the file: a path
 * named by a system property is tried first, and the bundled default resource on the class path is
 * used if that yields no stream. Data source entries are the keys that start with "DataSource.",
 * collected on first request with that prefix removed. Ordinary keys are looked up directly in the
 * loaded properties.
 */
package com.ibm.retail.linux.pos.repository;

import com.ibm.retail.util.RetailUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <b>Description:</b>
 *
 * Singleton class.
 *
 */
public class RepositoryConfiguration implements Constants {

    private static final Log LOG = LogFactory.getLog(RepositoryConfiguration.class);

    private static RepositoryConfiguration _singleton;
    private Properties prpFile;
    private String prpFileName;
    private Map dataSources;



    /**
     * The instance is created on first call, and its constructor reads the file, so later edits to
     * the file are not seen by this process.
     */
    private static RepositoryConfiguration getRepositoryConfiguration() {
        if (_singleton == null) {
            _singleton = new RepositoryConfiguration();
        }//if
        return _singleton;
    }//getRepositoryConfiguration

    public static Map getDataSources() {
        return getRepositoryConfiguration()._getDataSources();
    }//getDataSources

    public static String getProperty(String name) {
        return getRepositoryConfiguration()._getProperty(name);
    }//getProperty

    private RepositoryConfiguration() {
        super();
        readPropertiesFile();
    }//RepositoryConfiguration

    private Map _getDataSources() {

        // The map is built only on the first call, and that same map object is returned every
        // time, so a change one caller makes to it is seen by the next.
        if (dataSources == null) {
            dataSources = new HashMap();

            // read from properties file
            if (LOG.isTraceEnabled()) {
                LOG.trace("Reading DataSources from properties file.");
            }

            Enumeration names = prpFile.propertyNames();
            while (names.hasMoreElements()) {
                String key = (String) names.nextElement();
                if (key.startsWith("DataSource.")) {
                    String value = prpFile.getProperty(key);
                    // The prefix is eleven characters long, so the key "DataSource.inactive" is
                    // stored under the name "inactive", with the property's value unchanged.
                    String name = key.substring("DataSource.".length());
                    dataSources.put(name, value);
                }
            }
        }

        return dataSources;
    }//_getDataSources

    private String _getProperty(String key) {
        return prpFile.getProperty(key);
    }//_getProperty

    /**
     * Reads the configuration file, ways to control this is through the
     * system property com.ibm.retail.linux.pos.cfg.repository=... where this
     * points to a local file that will be used, or if this is not defined,
     * an internal default file is used.
     */
    private void readPropertiesFile() {

        // A user defined file may be named by a system property
        String fileName = System.getProperty("com.ibm.retail.linux.pos.cfg.repository");
        prpFile = new Properties();

        InputStream is = null;

        if (fileName != null) {
            try {
                is = RetailUtils.getInputAsStream(fileName);
                if (LOG.isTraceEnabled()) {
                    LOG.trace("Using user defined Repository configuration file: " + fileName);
                }//if
            } catch (IOException e) {
                if (LOG.isWarnEnabled()) {
                    LOG.warn("Repository unable to load user defined property file: " + fileName, e);
                }//if
            }//try
        }//if

        // The stream is still null here either when the system property is unset or when the named
        // file could not be opened.
        if (is == null) {
            fileName = "com/ibm/retail/linux/pos/repository/repository-config.properties";
            is = ClassLoader.getSystemResourceAsStream(fileName);
            if (LOG.isTraceEnabled()) {
                LOG.trace("Loading the default configuration file for the Repository.");
            }//if
            if (is == null) {
            	// error.
            	if (LOG.isErrorEnabled()) {
            		LOG.error("Repository unable to load the default configuration file: com/ibm/retail/linux/pos/repository/repository-config.properties");
            	}//if
            	// Returning here leaves the properties empty but not null, so lookups return null,
            	// no data sources are listed, and the file name stays null.
            	return;
            }//if
			if (LOG.isTraceEnabled()) {
			    LOG.trace("Repository is using default property file as configuration source.");
			}//if
        } else {
            if (LOG.isTraceEnabled()) {
                LOG.trace("Repository is using user defined property file ["+fileName+"] as configuration source.");
            }//if
        }//if

        try {
            prpFile.load(is);
            // The name is recorded only after a successful load, so a failed read leaves the file
            // name null.
            prpFileName = fileName;
        } catch (IOException e) {
        	if (LOG.isFatalEnabled()) {
        		LOG.fatal("Repository failed to read the configuration file: "+fileName, e);
        	}//if
        }//try

    }//readPropertiesFile

}//RepositoryConfiguration
