package com.ibm.retail.si.mgmt;

import com.ibm.retail.si.mgmt.util.roles.AgentRolesConfiguration;

import javax.management.MBeanServer;

/**
 * Interface for the main management objects for RMA agents.
 */
public interface MgmtAgent
{
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    
    /**
     * Returns the MBeanServer that this MgmtAgent implementation has created and populated to 
     * host the management MBeans.  You will need this MBeanServer if you wish to host
     * other MBeans in the same local MBeanServer, or if you wish to export the management beans 
     * to remote agents via a JMX Connector Server and the JDK 1.5 support for JSR 160.
     * 
     * @return the MBeanServer that this MgmtAgent implementation is using for this agent.
     */
    public MBeanServer getMBeanServer();
    

    /**
     * Returns a MgmtDeviceInfo instance containing information about the device that this
     * MgmtAgent instance is running on.
     * 
     * @return a MgmtDeviceInfo instance containing information about the device that this
     * MgmtAgent instance is running on.
     */
    public MgmtDeviceInfo getDeviceInfo();
    
    
    /**
     * Returns the MgmtAgentConfiguration instance that this MgmtAgent implementation is 
     * using for this agent.  This instance contains all of the (persisted and non-persisted) 
     * runtime configuration properties for this agent.
     * 
     * @see com.ibm.retail.si.mgmt.MgmtAgentConfiguration
     * 
     * @return the MgmtAgentConfiguration instance this MgmtAgent implementation is using for this agent.
     */
    public MgmtAgentConfiguration getAgentConfiguration();
    
    
    /**
     * @return the AgentAuthList created for this agent on startup
     */
    public AgentAuthList getAgentAuthList();

    /**
     * The ObjectNameFactory contains defaults for '/' directed queries
     */
    public ObjectNameFactory getObjectNameFactory();

    /**
     * Gets the roles configuration for the agent
     */
    public AgentRolesConfiguration getRolesConfiguration();
    
    /**
     * Starts the MgmtAgent which starts the MBeans for the agent and populates the
     * MBeanServer.
     * 
     * @throws MgmtException
     */
    public void start() throws MgmtException;
    
    
    /**
     * Stops the MgmtAgent which stops the MBeans for the agent.
     */
    public void shutdown();

    /**
     * True between a successful start and the agent being stopped; a second start while this is
     * true does nothing.
     */
    public boolean isAgentStarted();
} // interface MgmtAgent
