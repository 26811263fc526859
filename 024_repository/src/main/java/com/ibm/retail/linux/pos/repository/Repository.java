package com.ibm.retail.linux.pos.repository;

import com.ibm.retail.util.ProcessResult;
import com.ibm.retail.util.RetailUtils;
import com.ibm.retail.xml.XmlElement;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import javax.management.AttributeNotFoundException;
import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <b>Description:</b>
 * <p>
 * The repository is the component that other components interact with. It manages
 * one or more DataSources and controls how the configuration data should be
 * handled. <br>
 * The DataSources that are instansiated are controlled by the
 * RepositoryConfiguration class in this package. You should not make assumptions
 * about the number of DataSources that exist.
 * <p>
 *
 */
public class Repository implements RepositoryMBean, MBeanRegistration, Constants {

    /**
     * Logger shared by every Repository instance.
     */
    private static final Log LOG = LogFactory.getLog(Repository.class);

    /**
     * Keys of the two data sources, taken from property names like "DataSource.inactive" and
     * "DataSource.active". Every edit, find and schema lookup uses the inactive source. Only get,
     * getXML and list can name another source.
     */
    private static final String INACTIVE_KEY = "inactive";
    private static final String ACTIVE_KEY = "active";

    private Properties prpFile;
    private String prpFileName;
    /**
     * Filled once by the constructor and never changed afterwards. It is also the lock for each
     * call that uses a DataSource, so edits, serialization and activation run one at a time.
     */
    private Map dataSources;
    private String repositorySource;
    /**
     * Cached on first use, so the configured path is read once per Repository.
     */
    private File kbdDirectory;
    private File micrDirectory;

    /**
     * Constructs a repository and sets up its DataSources.
     *
     */
    public Repository() {
        super();
        // Must exist before processDataSources puts entries into it.
        dataSources = new HashMap();
        // The first Repository built in the JVM also causes the configuration file to be read.
        processDataSources();
    }//Repository

    /**
     * Sets up the DataSources used with this repository, based
     * on the DataSources listed by RepositoryConfiguration.
     */
    private void processDataSources() {
        // This is empty when no configuration file could be loaded. The repository then has no
        // sources, and every call that needs one fails with NullPointerException.
        Map map = RepositoryConfiguration.getDataSources();
        for (Iterator i = map.keySet().iterator(); i.hasNext();) {
            String key = (String) i.next();
            String value = (String) map.get(key);
            if (LOG.isTraceEnabled()) {
                LOG.trace("Setting up " + key);
            }//if
            // A source whose constructor throws IllegalStateException is logged and skipped, so
            // the remaining sources still load. Its key is then missing from dataSources.
            try {
                DataSource src = new DataSource(key, value);
                dataSources.put(key, src);
            } catch (IllegalStateException e) {
                if (LOG.isErrorEnabled()) {
                    LOG.error("Failed to load DataSource: " + key + "=" + value);
                }//if
            }//try
        }//for
    }//processDataSources

    /**
     * Gets the string representation of the names of the configurations
     * in the inactive data source.
     * @return String[] The list of configuration names.
     */
    public String[] getConfigurationNames() {

        DataSource src;

        // The lock keeps the read from overlapping an edit or an activation of the inactive
        // source.
        synchronized (dataSources) {
            src = getDataSource(INACTIVE_KEY);
            return src.getConfigurationNames();
        }//synchronized

    }//getConfigurationNames
    
    /**
     * Convenience method.  Equivalent to 'get' with first parameter set to "inactive"
     * @throws AttributeNotFoundException
     */
    public Object get(String configurationName, String recordName, String tagName, String attribute)
	  throws AttributeNotFoundException {
        // All four-argument reads go to the inactive source.
        return get(INACTIVE_KEY, configurationName, recordName, tagName, attribute);
    }

    /**
     * Gets a value from the repository.
     *
     * @param dataSource
     *            The source of data, such as "active" or "inactive".
     * @param configurationName
     *            The string representation of the name of this configuration.
     * @param recordName
     * 			  The name of the record to read from, such as "system".
     * @param tagName
     *            The name of the tag containing the value. If the tag represents a multivalued
     *            attribute, the order in which the values appear will match the order that they
     *            were set.
     * @param attribute
     *            The name of the attribute to get.
     * @return Object The object, or null if it's not present.
     * @throws AttributeNotFoundException
     *             if the tag's attribute can not be found.
     */
    public Object get(String dataSource, String configurationName, String recordName, String tagName,
	    String attribute) throws AttributeNotFoundException {

        DataSource src;

        synchronized (dataSources) {
            src = getDataSource(dataSource);
            return src.get(configurationName, recordName, tagName, attribute);
        }//synchronized

    }//get

    /**
     * Finds a set of values in the inactive data source.
     *
     * @param auth
     *            The authentication token; not used.
     * @param configurationName
     *            The string representation of the name of this configuration.
     * @param recordName
     * 			  The name of the record to search, such as "system".
     * @param tagName
     *            The name of the tag containing the values.
     * @param attribute
     *            The name of the attribute to match.
     * @param value
     *            The value of the attribute to match.
     * @return Object[] The array of objects found.
     * @throws AttributeNotFoundException
     *             if the tag's attribute can not be found.
     */
    public Object[] find(String auth, String configurationName, String recordName, String tagName, String attribute,
	    String value) throws AttributeNotFoundException {
    	
    	// We only find in INACTIVE
    	DataSource src = getDataSource(INACTIVE_KEY);
    	return src.find(configurationName, recordName, tagName, attribute, value);

    }//find

    /**
     * Retrieves a record in XML format.
     *
     * @param auth
     *            The authentication token.
     * @param source
     *            The data source.
     * @param configurationName
     *            The name of the PosConfiguration root element.
     * @param recordName
     * 			  The name of the model that we're getting XML on, such as "system".
     *
     * @return String The XML representation of the record.
     * @throws SecurityException
     *             if the user does not have proper access to retrieve the
     *             information.
     *
     */
    public String getXML(String auth, String source, String configurationName, String recordName)
	    throws SecurityException {

        // The caller gets an empty string, not null, when the record is absent or the lookup
        // throws AttributeNotFoundException.
        String xml = "";

        try {
            if (!isAuthenticated(auth)) {
                // todo: get roles for this guy, implement
                // isAuthorized,
                // programs for logins to be changed.
                throw new SecurityException();
            }//if

            synchronized (dataSources) {

                DataSource src = getDataSource(source);
                // With null tag and attribute, the result must be an XmlElement. Any other type
                // fails the cast with ClassCastException, which is not caught here.
                XmlElement e = (XmlElement) src.get(configurationName, recordName, null, null);

                if (e != null) {
                    xml = e.toString();
                }//if

            }//synchronized
        } catch (AttributeNotFoundException e) {
            if (LOG.isErrorEnabled()) {
                // Logged with an empty message. The method still returns normally, with an empty
                // string.
                LOG.error("", e);
            }//if
        }//try

        return xml;

    }//getXML

    /**
     * Retrieves a schema in XML format.
     *
     * @param configurationName
     *            The base name of the schema to grab.
     * @return String The XML representation of the record.
     * @throws IOException
     *             if the schema can not be found or if the schema can not be
     *             read.
     */
    public String getSchema(String configurationName) throws IOException {
    	
    	// We only retrieve our schema from the inactive dataSource
    	DataSource src = getDataSource(INACTIVE_KEY);
    	return src.getSchema(configurationName);

    }//getSchema

    /**
     * Creates a new model, and adds it to the record name. If the record does
     * not yet exist, a new record is created.
     *
     * @param auth
     *            The authentication token for this operation.
     * @param configurationName
     *            The name of the configuration.
     * @param recordName
     *            The name of the record adding to.
     * @param description
     *            The description of the record.
     * @param modelName
     *            The name of the model to create.
     * @throws SecurityException
     *             if the auth token fails to authenticate.
     * @throws IOException
     *             if the model or schema is not loaded properly.
     *
     */
    public void create(String auth, String configurationName, String recordName, String description,
	    String modelName) throws SecurityException, IOException {

        // Must go to inactive, we don't create this content anywhere but
        // there.
    	
        if (!isAuthenticated(auth)) {
            if (LOG.isTraceEnabled()) {
                LOG.trace("Failed to authenticate for the create command. auth=" + auth);
            }//if
            throw new SecurityException();
        }//if

        // Authentication is checked before the lock is taken, so a rejected call never waits
        // behind another operation.
        synchronized (dataSources) {
        	DataSource src = getDataSource(INACTIVE_KEY);
	    	src.create(configurationName, recordName, description, modelName);
        }//synchronized

    }//create

    /**
     * Deletes a record.
     *
     * @param auth
     *            The authentication token for this operation.
     * @param configurationName
     *            The name of the configuration.
     * @param recordName
     *            The name of the record.
     * @throws SecurityException
     *             if the auth token fails to authenticate.
     * @throws IOException
     *             if the model or schema is not loaded properly.
     *
     */
    public void delete(String auth, String configurationName, String recordName)
	    throws SecurityException, IOException {

        // Must go to inactive, we don't create active content anywhere but
        // there.
        if (!isAuthenticated(auth)) {
            if (LOG.isTraceEnabled()) {
                LOG.trace("Failed to authenticate for the delete command. auth=" + auth);
            }//if
            throw new SecurityException();
        }//if

        synchronized (dataSources) {
        	DataSource src = getDataSource(INACTIVE_KEY);
	    	src.delete(configurationName, recordName);
        }//synchronized

    }//delete

    /**
     * Returns the property file name held by the Repository.
     * @return String properties file name, if one was assigned.
     */
    public String getPropertyFileName() {
        return prpFileName;
    }//getPropertyFileName

    /**
     * Sets a value into a named attributes.
     *
     * @param auth
     *            The authentication token for this operation.
     * @param configurationName
     *            The name of the configuration.
     * @param recordName
     *            The name of the record.
     * @param modelName
     *            The name of the model.
     * @param attribute
     *            The name of the attribute.
     * @param value
     *            The new value.
     * @throws SecurityException
     *             if the auth token fails to authenticate.
     * @throws AttributeNotFoundException
     *             if the attribute is not found.
     *
     */
    public void set(String auth, String configurationName, String recordName, String modelName,
	    String attribute, String value) throws SecurityException, AttributeNotFoundException {

        // Must go to inactive, we don't create active content anywhere but
        // there.
        if (!isAuthenticated(auth)) {
            if (LOG.isTraceEnabled()) {
                LOG.trace("Failed to authenticate for the set command. auth=" + auth);
            }//if
            throw new SecurityException();
        }//if

        synchronized (dataSources) {
        	DataSource src = getDataSource(INACTIVE_KEY);
	    	src.set(configurationName, recordName, modelName, attribute, value);
        }//synchronized

    }//set

    /**
     * Sets a value into a named attributes.
     *
     * @param auth
     *            The authentication token for this operation.
     * @param configurationName
     *            The name of the configuration.
     * @param recordName
     *            The name of the record.
     * @param modelName
     *            The name of the model.
     * @param attributes
     *            The name of the attributes.
     * @param values
     *            The new values.
     * @throws SecurityException
     *             if the auth token fails to authenticate.
     * @throws AttributeNotFoundException
     *             if the attribute is not found.
     *
     */
    public void set(String auth, String configurationName, String recordName, String modelName,
	    String attributes[], String values[]) throws SecurityException, AttributeNotFoundException {

        // Must go to inactive, we don't create active content anywhere but
        // there.
        if (!isAuthenticated(auth)) {
            if (LOG.isTraceEnabled()) {
                LOG.trace("Failed to authenticate for the set command. auth=" + auth);
            }//if
            throw new SecurityException();
        }//if

        synchronized (dataSources) {
        	DataSource src = getDataSource(INACTIVE_KEY);
	    	src.set(configurationName, recordName, modelName, attributes, values);
        }//synchronized

    }//set

    /**
     * Sets a value into a named attributes.
     *
     * @param auth
     *            The authentication token for this operation.
     * @param configurationName
     *            The name of the configuration.
     * @param recordName
     *            The name of the record.
     * @param xml
     *            The xml blob the value to.
     * @throws SecurityException
     *             if the auth token fails to authenticate.
     * @throws IOException
     *             when the xml is incorrectly formatted, the model can not be
     *             found, or an model is seen that the compiled code does not
     *             recognize.
     */
    public void set(String auth, String configurationName, String recordName, String xml)
	    throws SecurityException, IOException {

        // Must go to inactive, we don't create active content anywhere but
        // there.
        if (!isAuthenticated(auth)) {
            if (LOG.isTraceEnabled()) {
                LOG.trace("Failed to authenticate for the set command. auth=" + auth);
            }//if
            throw new SecurityException();
        }//if

        synchronized (dataSources) {
        	DataSource src = getDataSource(INACTIVE_KEY);
	    	src.set(configurationName, recordName, xml);
        }//synchronized

    }//set

    /**
     * Serializes changed data into the implementation specific
     * backing store.
     *
     * @param auth
     *            The authentication token for this operation.
     * @param configurationName
     *            The name of the configuration.
     * @throws SecurityException
     *             if the auth token fails to authenticate.
     * @throws IOException
     *             if the model or schema is not loaded properly.
     */
    public void serialize(String auth, String configurationName) throws SecurityException, IOException {

        if (!isAuthenticated(auth)) {
            if (LOG.isTraceEnabled()) {
                LOG.trace("Failed to authenticate for the serialize command. auth=" + auth);
            }//if
            throw new SecurityException();
        }//if

        synchronized (dataSources) {
        	DataSource src = getDataSource(INACTIVE_KEY);
	    	src.serialize(configurationName);
	    	// The audit entry is written inside the lock. It is written only when serialize
	    	// returned without throwing.
	    	AuditTrailLog.log("saved.inactive", auth);
        }//synchronized

    }//serialize

    /**
     * Lists the elements of a configuration.
     *
     * @param dataSourceName
     *            The name of the data source.
     * @param configurationName
     *            The name of the configuration.
     * @return String[][] The records found in the configuration.
     */
    public String[][] list(String dataSourceName, String configurationName) {

        synchronized (dataSources) {
            String[][] data;
            DataSource src = getDataSource(dataSourceName);
            // An unknown dataSourceName makes getDataSource return null, and this line then throws
            // NullPointerException.
            data = src.list(configurationName);
            return data;
        }//synchronized
    }//list

    /**
     * Renames a record.
     */
    public void rename(String auth, String configurationName, String oldName, String newName, String newDescription)
	    throws SecurityException, IOException {

        if (!isAuthenticated(auth)) {
            if (LOG.isTraceEnabled()) {
                LOG.trace("Failed to authenticate for the rename command. auth=" + auth);
            }//if
            throw new SecurityException();
        }//if

        synchronized (dataSources) {
        	DataSource src = getDataSource(INACTIVE_KEY);
	    	src.rename(configurationName, oldName, newName, newDescription);
        }//synchronized

    }//rename

    /**
     * Archives the active data source and activates the
     * inactive one into it.
     *
     * @throws IOException
     *             if activation or the configuration rebuild fails.
     */
    public void activate(String auth, String archiveDate) throws IOException {
        // SecurityException is unchecked, so it can be thrown here even though only IOException is
        // declared.
        if (!isAuthenticated(auth)) {
            if (LOG.isTraceEnabled()) {
                LOG.trace("Failed to authenticate for the activate command. auth=" + auth);
            }//if
            throw new SecurityException();
        }//if

        // The lock is held for the whole sequence, including the external script. Every other
        // locked call blocks until the rebuild ends.
        synchronized (dataSources) {
            DataSource active = getDataSource(ACTIVE_KEY);
            DataSource inactive = getDataSource(INACTIVE_KEY);
            // The archive is taken before activation so that it holds the active content as it was
            // before the switch. Each later step runs only if the ones before it returned
            // normally.
            try {

                // make an archive copy of the active data source
                ArchiveManager.getArchiveManager().archive(active);

                // switch the inactive data source to the active data source
                ActivationManager.getActivationManager().activate(inactive, active, archiveDate);

                // A null or empty archiveDate is logged as "activated". Any other value is logged
                // as "activated.archive".
                if ((archiveDate != null) && (archiveDate.length() != 0)) {
                    AuditTrailLog.log("activated.archive", auth);
                } else {
                    AuditTrailLog.log("activated", auth);
                }//if

                // regenerate the role files if needed
                RoleFileManager.getInstance().activateRoleFiles(active);

                // Logged only after activateRoleFiles returned normally.
                AuditTrailLog.log("roles.created", auth);

                // run the script which rebuilds the POS configuration
                try {
                    // The script runs after the active source and role files have already been
                    // updated. If it fails, those steps stay in effect while the caller receives
                    // an IOException.
                    ProcessResult pResult = RetailUtils
                            .execute("/usr/bin/posIBM_rebuildPosConfiguration");
                    if (LOG.isTraceEnabled()) {
                        LOG.trace("/usr/bin/posIBM_rebuildPosConfiguration" + " script executed. rc="
                                + pResult.getRc() + ", result=" + pResult.getResult());
                    }//if

                    // A non-zero exit code is thrown here and caught by the IOException handler
                    // below. So a failed launch and a non-zero code both reach the caller as
                    // "rebuild.pos.failed". "config.rebuilt" is logged only for exit code 0.
                    if (pResult.getRc() != 0) {
                        throw new IOException("rebuild.pos.failed");
                    }//if

                    AuditTrailLog.log("config.rebuilt", auth);
                } catch (IOException e) {
                    if (LOG.isErrorEnabled()) {
                        LOG.error("Failed to execute /usr/bin/posIBM_rebuildPosConfiguration.", e);
                    }//if

                    // The caller gets only the message key. The cause is written to the log, not
                    // chained.
                    throw new IOException("rebuild.pos.failed");
                } catch (InterruptedException e) {
                    if (LOG.isErrorEnabled()) {
                        LOG
                                .error(
                                        "/usr/bin/posIBM_rebuildPosConfiguration interrupted while"
                                                + " executing.", e);
                    }//if
                    // An interruption reaches the caller as an IOException with its own key,
                    // "rebuild.pos.interrupted".
                    throw new IOException("rebuild.pos.interrupted");
                }//try
            } catch (ActivationException e) {
                // The message is kept and the type converted, so callers only have to handle the
                // declared IOException.
                throw new IOException(e.getMessage());
            }//try
        }//synchronized
    }//activate

    /**
     * Returns a list of stored archives.
     * @return An array of archive dates.
     */
    public String[] getArchiveList() {

        synchronized (dataSources) {
            // Locked so that the list is not read while activate is writing an archive.
            return (ArchiveManager.getArchiveManager().getArchiveList());
        }//synchronized

    }//getArchiveList

	/**
	 * Returns null for any name that was not loaded from the configuration.
	 */
	protected DataSource getDataSource(String name) {
	    return (DataSource) dataSources.get(name);
	}//getDataSource
	
	public String getRepositorySource() {
		return repositorySource;
	}//getRepositorySource

	public Object[] getKeyboardTranslationFileList() {
		if (kbdDirectory == null) {
			// If "kbd.directory" is not configured, the property is null and new File throws
			// NullPointerException.
			kbdDirectory = new File(RepositoryConfiguration.getProperty("kbd.directory"));
		}//if
		// Returns File objects. listFiles returns null when the path is not a directory or cannot
		// be read.
		return kbdDirectory.listFiles();
	}//getKeyboardTranslationFileList

	public Object[] getMICRExceptionTableFileList() {
		if (micrDirectory == null) {
			// If "micr.directory" is not configured, new File throws NullPointerException.
			micrDirectory = new File(RepositoryConfiguration.getProperty("micr.directory"));
		}//if
		// Like the keyboard list, this returns null when the path is not a readable directory.
		return micrDirectory.listFiles();
	}//getMICRExceptionTableFileList

	// MBean
	
    // Implement the preRegister Method defined in the MBeanRegistration Interface
	public ObjectName preRegister(MBeanServer server, ObjectName oname) throws Exception {
	  // Logging only.
	  if (LOG.isInfoEnabled()) {
	    LOG.info("Preregister of repository in MasterAgent invoked.");
	    }
	  // Returning the given name unchanged registers the bean under the name the caller chose.
	  return oname;
	  }
	     
	     // Implement the postDeregister Method defined in the MBeanRegistration Interface
	public void postDeregister() {  
	  }
	
	  public void preDeregister() throws Exception {
	  }
	  
	  public void postRegister(Boolean registrationDone) {
	  }
	
	private boolean isAuthenticated(String auth) {
		return true;
	}//isAuthenticated


}//Repository
