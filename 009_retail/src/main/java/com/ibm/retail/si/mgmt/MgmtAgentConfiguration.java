package com.ibm.retail.si.mgmt;

import java.io.Serializable;

/**
 * MgmtAgentConfiguration interface describes the behaviors for manipulating the configuration 
 * of a management agent.  The configuration properties contained in an MgmtAgentConfiguration 
 * object can be manipulated, persisted, and restored across restarts of the agent.
 * 
 * @see com.ibm.retail.si.mgmt.MgmtAgent#getAgentConfiguration()
 */
public interface MgmtAgentConfiguration extends Serializable 
{
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    /**
     * Gets the value of the property specified by the key name.
     * 
     * @param name name of the property
     * @return the value of the property
     */
    public String getProperty( String name );
    
    
    /**
     * Gets the value of the property specified by the key name.  If the property key does not
     * exist, the value defaultValue will be returned.
     * 
     * @param name name of the property
     * @param defaultVal default value to return if the property does not exist
     * @return the value of the property, or defaultVal if it does not exist
     */
    public String getProperty( String name, String defaultVal );
    
    
    /**
     * Gets a complete set of the names of the properties for this configuration.
     * 
     * @return String array containing the complete list of property names for this configuration.
     */
    public String[] getPropertyNames();
    
    
    /**
     * Check to see if this configuration contains a value for the key 'name'.
     * 
     * @param name String containing the name of the property
     * @return true if there is a property corresponding to the key name
     */
    public boolean containsKey( String name );
    
    /**
     * Adds or updates the specified property in the configuration.  If the specified property 
     * does not exist, it will be added.  If the property does exist, the old value is replaced 
     * with the specified value.
     * 
     * @param name String containing the name of the property for the configuration
     * @param val String containing the value of the property for the configuration
     */
    public void setProperty( String name, String val );
    
    
    /**
     * Removes the specified property from the configuration.  Keep in mind that although that 
     * property (name and value) will no longer exist in the configuration, it will not be 
     * removed from persistent storage until the persist() method is invoked.
     * 
     * @param name String containing the name of the property to remove
     */
    public void deleteProperty( String name );
    
    
    /**
     * Persists the configuration to storage so that it can be restored when the agent is 
     * reinitialized.
     * 
     * @throws MgmtException
     */
    public void persist() throws MgmtException;
} // interface MgmtAgentConfiguration
