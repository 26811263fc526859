package com.ibm.retail.si.mgmt.virtualagent;

import com.ibm.retail.si.mgmt.Version;

/*
 * This MBean interface provide support for virtual agents
 */
public interface VirtualAgentManagerMBean {

    /**
     * A statement of Copyright
     */ 
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	
	public static final String OBJECT_NAME_ID = "VirtualAgentManager";
	/**
	 * Key properties only, with no domain; a caller must put the domain in front to get a full
	 * ObjectName.
	 */
	public static final String OBJECT_NAME_BASE = ":SIFMBean=true,"
		+ "SIFComponent" + "=" + "MGMT" + "," + "Id"
		+ "=" + OBJECT_NAME_ID;

	/**
	 * Get number of registered virtual agents
	 */
	public int getNumberOfRegisteredVirtualAgents();
	
	/**
	 * Get array of registered virtual agent system ids
	 */
	public String [] getRegisteredVirtualAgentIds();
	
	/**
	 * Get expirationCleanupFreq
	 */
	public int getExpirationCleanupFreq();
	
	/**
	 * Set expirationCleanupFreq
	 */
	public void setExpirationCleanupFreq(int expirationCleanupFreq);

    /**
     * Get the # days for which virtual agent data should be kept around
	 */
	public int getExpirationTimeout();
	
	/**
     * Set number of days as individual resource expiration timeout
	 */
	public void setExpirationTimeout(int expirationTimeout);
	
	/**
	 * Directs the manager to perform a cleanup of any virtual agent resources that should be purged
	 */
	public void performCleanup();

	/**
	 * Informs the virtual agent manager to shutdown the virtual agent with the given system id
	 * @param systemId	SystemId of the virtual agent to shutdown
	 * @return 			boolean whether or not the shutdown was accepted OK
	 */	
	public boolean shutdownVirtualAgent(String systemId);

}
