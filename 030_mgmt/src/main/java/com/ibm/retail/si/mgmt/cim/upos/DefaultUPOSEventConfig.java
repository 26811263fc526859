package com.ibm.retail.si.mgmt.cim.upos;

import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.RMAFile;
import com.ibm.retail.si.mgmt.svc.Version;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Default implementation of UPOSEventConfig, loads and saves configuration
 * to/from properties files located under the "config/cim" directory under
 * MgmtAgentFactory.getConfigurationDirectory(). 
 */
public class DefaultUPOSEventConfig extends UPOSEventConfig {

    // COPYRIGHT
    public final static String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    private static Log log = LogFactory.getLog(DefaultUPOSEventConfig.class);

    /**
     * UPOS event severity properties file
     */
    public final static String UPOS_EVENT_SEVERITY_CONFIG_FILE = "UPOSEventSeverities.properties";    

    /**
     * UPOS event qualifier properties file
     */
    public final static String UPOS_EVENT_QUALIFIER_CONFIG_FILE = "UPOSEventQualifiers.properties";

    /**
     * CIM Configuration directory, relative to the installed
     * RMA Config directory.
     */
    final static String REL_CONFIG_DIR = "config/cim";

    private RMAFile configDir = null;
    private RMAFile qualifierFilePath = null;
    private RMAFile severityFilePath = null;

    /**
     * Constructor.
     * @throws MgmtException
     */
    public DefaultUPOSEventConfig() throws MgmtException {
        // The superclass constructor calls loadEventQualifierConfig and loadEventSeverityConfig,
        // so those run here before any field initializer of this class. The three RMAFile fields
        // are declared with an explicit = null, which is applied after super() returns and wipes
        // whatever the loads cached. The next call rebuilds the paths and reruns
        // checkConfigDirectory.
        super();
    }

    /**
     * Returns the RMAFile corresponding to the UPOS event severity configuration
     * files.  Found under the "config/cim" directory under
     * MgmtAgentFactory.getConfigurationDirectory().
     * @return RMAFile corresponding to the UPOS event severity configuration file
     */
    private RMAFile getSeverityFilePath() {

        // The path is built once and cached. If the first call fails later, the same path is
        // reused and never rebuilt.
        if (severityFilePath == null) {

            // ensure config serialization directory exists
            checkConfigDirectory();  

            // build the path for the config file
            severityFilePath = new RMAFile(configDir, UPOS_EVENT_SEVERITY_CONFIG_FILE);
        }

        return severityFilePath;
    }

    /**
     * Returns the RMAFile corresponding to the UPOS event qualifier configuration
     * files.  Found under the "config/cim" directory under
     * MgmtAgentFactory.getConfigurationDirectory().
     * @return RMAFile corresponding to the UPOS event qualifier configuration file
     */
    private RMAFile getQualifierPath() {

        // Same lazy caching as getSeverityFilePath, but it uses the qualifier file name.
        if (qualifierFilePath == null) {

            // ensure config serialization directory exists
            checkConfigDirectory();  

            // build the path for the config file
            qualifierFilePath = new RMAFile(configDir, UPOS_EVENT_QUALIFIER_CONFIG_FILE);
        }

        return qualifierFilePath;
    }

    /**
     * Checks to make sure the configuration directory for the UPOS config files exists.
     */
    private void checkConfigDirectory() {

        // The directory is set up only while neither path is cached, so configDir is built at most
        // once per cache cycle. Whichever getter runs first pays for it, and the second getter
        // reuses configDir.
        if ((qualifierFilePath == null) && (severityFilePath == null)) {

            RMAFile rmaDataDir = new RMAFile(MgmtAgentFactory.getConfigurationDirectory());
            configDir = new RMAFile(rmaDataDir, REL_CONFIG_DIR);

            // If for some reason this object is a simple, existing file,
            // try to recover and delete
            if (configDir.exists() && configDir.isFile()) {
                // A plain file at the directory's location would make mkdirs fail. It is deleted
                // first, and a failed delete is only logged, so the later stream creation is where
                // the error surfaces.
                if (!configDir.delete()) {
                    if (log.isWarnEnabled()) {
                        log.warn("Unable to delete file with same name as config directory: " + configDir);
                    }
                }
            }
    
            // Make the directory, if it doesn't exist yet
            if (!configDir.exists()) {
                // A failed mkdirs is only logged. Loading then throws "Properties file not found",
                // and persisting silently skips the write because the file does not exist.
                if (!configDir.mkdirs()) {
                    if (log.isWarnEnabled()) {
                        log.warn("Unable to make config directory: " + configDir);
                    }
                }
            }
        }
    }

    /**
     * @see com.ibm.retail.si.mgmt.cim.upos.UPOSEventConfig#loadEventQualifierConfig()
     */
    protected Properties loadEventQualifierConfig() throws MgmtException {       
        Properties newProps = new Properties();
        // A missing qualifier file throws MgmtException, and because this runs from the superclass
        // constructor, it aborts construction.
        loadProperties(newProps, getQualifierPath());
        return newProps;
    }

    /**
     * @see com.ibm.retail.si.mgmt.cim.upos.UPOSEventConfig#loadEventSeverityConfig()
     */
    protected Properties loadEventSeverityConfig() throws MgmtException {       
        Properties newProps = new Properties();
        loadProperties(newProps, getSeverityFilePath());
        return newProps;
    }

    /**
     * @see com.ibm.retail.si.mgmt.cim.upos.UPOSEventConfig#saveEventSeverityConfig(java.util.Properties)
     */
    protected void saveEventSeverityConfig(Properties eventSeverityConfig) throws MgmtException {       
        persistProperties(eventSeverityConfig, getSeverityFilePath());
    }

    /**
     * @see com.ibm.retail.si.mgmt.cim.upos.UPOSEventConfig#saveEventQualifierConfig(java.util.Properties)
     */
    protected void saveEventQualifierConfig(Properties eventQualifierConfig) throws MgmtException {       
        persistProperties(eventQualifierConfig, getQualifierPath());
    }

    /**
     * Loads properties from the specified file path
     * @param properties The properties to populate with values from the file
     * @param propFilePath Path to the properties file to be loaded
     * @throws MgmtException if an error occurs
     */
    private void loadProperties(Properties properties, RMAFile propFilePath) throws MgmtException {

        // Read the properties from the file under config/cim
        InputStream iStream = null;

        // The file is read with Properties.load, which uses ISO 8859-1 and understands escapes.
        try {
            iStream = propFilePath.createInputStream();
            properties.load(iStream);

        } catch (FileNotFoundException e) {
            throw new MgmtException(
                "Properties file not found: " + propFilePath, e);

        } catch (IOException ioe) {
            throw new MgmtException(
                "Unable to restore config from file: " + propFilePath, ioe);

        } finally {
            if (iStream != null) {
                // Close failures are ignored, so an error during load always wins over an error
                // during close.
                try { iStream.close(); } catch (IOException e) {}
            }
        }
    }

    /**
     * Writes the given properties to the specified file, if that file exists.
     * @param props Properties to persist
     * @param propFilePath Path to properties file to write
     * @throws MgmtException if an error occurs
     */
    private void persistProperties(Properties props, RMAFile propFilePath) throws MgmtException {

        // only persist if the properties file exists
        if ((propFilePath != null) && propFilePath.exists()) {

            // create string with all properties to be persisted
            StringBuffer buf = new StringBuffer();
            Map.Entry entry = null;
            Iterator iter = props.entrySet().iterator();

            // Lines are written as raw key=value with no escaping. A key or value containing '=',
            // ':', whitespace, a backslash or a non-Latin-1 character can read back differently
            // through Properties.load. Entry order follows the hash order of the Properties
            // object.
            while (iter.hasNext()) {
                entry = (Map.Entry)iter.next();
                buf.append(entry.getKey());
                buf.append('=');
                buf.append(entry.getValue());

                // The buffer holds every entry written so far, so each trace line repeats all the
                // earlier entries.
                if (log.isTraceEnabled()) {
                    log.trace("Persisting entry: " + buf.toString());
                }
                buf.append(System.getProperty("line.separator"));
            }

            // Try to store property info to file
            OutputStream fileOut = null;

            try {
                // getBytes uses the platform default charset, while load reads ISO 8859-1. The two
                // agree only for characters that both encodings represent the same way.
                byte[] data = buf.toString().getBytes();
                // The false flag is passed to createOutputStream. Every save rewrites the whole
                // mapping, so entries removed in memory disappear from the file.
                fileOut = propFilePath.createOutputStream(false);
                fileOut.write(data);
                fileOut.flush();

            } catch (FileNotFoundException e) {
                throw new MgmtException(
                    "Unable to locate or create properties file: " + propFilePath, e);

            } catch (IOException ioe) {
                throw new MgmtException(
                    "Unable to store properties to file: " + propFilePath, ioe);

            } finally {
                if (fileOut != null) {
                    try { fileOut.close(); } catch (IOException e) {}
                }
            }

        } else {
            if (log.isDebugEnabled())
                log.debug("Properties file path does not exist: " + propFilePath);
        }
    }
}
