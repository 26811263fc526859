package com.ibm.retail.linux.pos.repository;

import java.io.IOException;

import javax.management.AttributeNotFoundException;


/**
 * <b>Description:</b>
 * <p>
 * The repository is the component that other components interact with. It manages
 * one or more DataSources and controls how the configuration data should be
 * handled. <br>
 * The DataSources that are instansiated are controlled by the
 * RepositoryConfiguration class in this package. You should not make assumptions
 * about the number of DataSources that exist.
 *
 */
public interface RepositoryMBean {

	/**
	  * Gets the string representation of the names of the configurations.
	  * @return String[] The list of configurations.
	  */
	 public String[] getConfigurationNames();

    /**
     * Convenience method.  Equivalent to 'get' with first parameter set to "inactive"
     * @throws AttributeNotFoundException
     */
    public Object get(String configurationName, String recordName, String tagName, String attributeName) throws AttributeNotFoundException;

    /**
     * Gets a value from the repository.
     *
     * @param dataSource
     * 			  The name of the dataSource.
     * @param configurationName
     *            The string representation of the name of this configuration.
     * @param recordName
     * 			  The name of the record to read from, such as "system".
     * @param tagName
     *            The name of the tag containing the value. If the tag represents a multivalued
     *            attribute, the order in which the values appear will match the order that they
     *            were set.
     * @param attributeName
     *            The name of the attribute to get.
     * @return Object The object, or null if it's not present.
     * @throws AttributeNotFoundException
     *             if the tag's attribute can not be found.
     */
    public Object get(String dataSource, String configurationName, String recordName, String tagName,
	    String attributeName) throws AttributeNotFoundException;

    /**
     * Finds a set of values in the repository.
     *
     * @param auth
     * 			  The authentication token.
     * @param configurationName
     *            The string representation of the name of this configuration.
     * @param recordName
     * 			  The name of the record to search, such as "system".
     * @param tagName
     *            The name of the tag containing the values.
     * @param attributeName
     *            The name of the attribute to match.
     * @param attributeValue
     *            The value of the attribute to match.
     * @return Object[] The array of objects found.
     * @throws AttributeNotFoundException
     *             if the tag's attribute can not be found.
     */
    public Object[] find(String auth, String configurationName, String recordName, String tagName,
	    String attributeName, String attributeValue) throws AttributeNotFoundException;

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
     */
    public String getXML(String auth, String source, String configurationName,
	    String recordName);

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
    public String getSchema(String configurationName) throws IOException;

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
     */
    public void create(String auth, String configurationName, String recordName, String description,
	    String modelName) throws SecurityException, IOException;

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
     *             if the repository has problems deleting this from
     *             persistent memory.
     */
    public void delete(String auth, String configurationName, String recordName) throws SecurityException, IOException;

    /**
     * Returns the property file name held by the Repository.
     * @return String properties file name, if one was assigned.
     */
    public String getPropertyFileName();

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
     * @param attributeName
     *            The name of the attribute.
     * @param attributeValue
     *            The new value.
     * @throws SecurityException
     *             if the auth token fails to authenticate.
     * @throws AttributeNotFoundException
     *             if the attribute is not found.
     */
    public void set(String auth, String configurationName, String recordName, String modelName,
	    String attributeName, String attributeValue) throws SecurityException, AttributeNotFoundException;

    /**
     * Sets a set of attributes in a model.
     *
     * @param auth
     *            The authentication token for this operation.
     * @param configurationName
     *            The name of the configuration.
     * @param recordName
     *            The name of the record.
     * @param modelName
     *            The name of the model.
     * @param attributeNames
     *            The name of the attribute.
     * @param attributeValues
     *            The new value.
     * @throws SecurityException
     *             if the auth token fails to authenticate.
     * @throws AttributeNotFoundException
     *             if the attribute is not found.
     */
    public void set(String auth, String configurationName, String recordName, String modelName,
	    String[] attributeNames, String[] attributeValues) throws SecurityException, AttributeNotFoundException;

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
     * @throws IOException when the xml is incorrectly formatted, the model can not be
     *             found, or an model is seen that the compiled code does not
     *             recognize.
     */
    public void set(String auth, String configurationName, String recordName, String xml)
	    throws SecurityException, IOException;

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
    public void serialize(String auth, String configurationName) throws SecurityException, IOException;

    /**
     * Lists the elements of a configuration.
     *
     * @param dataSource
     *            The name of the data source.
     * @param configurationName
     *            The name of the configuration.
     * @return String[][] The records found in the configuration.
     */
    public String[][] list(String dataSource, String configurationName);

    /**
     * Renames a record.
     *
     * @param auth
     *            The authentication token.
     * @param configurationName
     *            The name of the configuration.
     * @param oldName
     *            The old record name.
     * @param newName
     *            The new record name.
     * @param newDescription
     * 			  The new record description.
     * @throws IOException if the record can not be renamed.
     */
    public void rename(String auth, String configurationName, String oldName, String newName, String newDescription)
	    throws SecurityException, IOException;

    /**
     * Archives the active data source and activates the
     * inactive one into it.
     *
     * @throws IOException
     *             if activation or the configuration rebuild fails.
     */
    public void activate(String auth, String archiveDate) throws IOException;

    /**
     * Returns a list of stored archives.
     * @return An array of archive dates.
     */
    public String[] getArchiveList();

    /**
     * This interface follows the JMX standard MBean naming rule for the Repository class. Every
     * method here is part of the management interface. Getters without parameters, like this one,
     * appear as read-only attributes named after the getter, so renaming them changes what
     * management clients see.
     */
    public String getRepositorySource();

    /**
     * In Repository the elements are java.io.File objects. The array is null when the configured
     * directory cannot be listed.
     */
    public Object[] getKeyboardTranslationFileList();

    /**
     * The same null rule applies as for the keyboard translation file list.
     */
    public Object[] getMICRExceptionTableFileList();

}//RepositoryMBean
