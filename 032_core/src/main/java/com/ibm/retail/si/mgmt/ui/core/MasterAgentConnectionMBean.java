package com.ibm.retail.si.mgmt.ui.core;

/**
 * Describes methods for MasterAgentConnection
 *
 */
public interface MasterAgentConnectionMBean {

	/**
	 * Method makes the configured connection to the MasterAgent
	 * @return true if a connection has been established, else false
	 */
    public boolean connect();

	/**
	 * Method disconnects from the Master Agent
	 */
    public void disconnect();
    
    /**
     * Method to get the connectionId from the JMXConnector
     * @return The connectionId returned from the associated JMXConnector
     */
    public String getConnectionId();

	/**
	 * Getter for attribute hostName
	 */
    public String getHostName();

	/**
	 * Getter for attribute ipAddress
	 */
	public String getIpAddress();

	/**
	 * Getter for attribute jndiName
	 */
	public String getJndiName();

	/**
	 * Getter for attribute port
	 */
	public int getPort();

	/** 
	 * Get the current connected state.
	 * @return true if connected, otherwise false.
	 */
	public boolean isConnected();

	/**
	 * Setter for attribute ipAddress
	 */
	public void setIpAddress( String ipAddress );

	/**
	 * Setter for attribute jndiName
	 */
	public void setJndiName( String jndiName );

	/**
	 * Setter for attribute port
	 */
	public void setPort( int port );
}
