package com.ibm.retail.si.mgmt;

/**
 * Common super-interface of the discovery (health) MBeans of the general
 * agent (<code>MgmtClientHealthMBean</code>) and the master agent.
 */
public interface MgmtHealthMBean {

    public MgmtDeviceInfo getDeviceInfo();

    public String getHostname();

    public String getIPAddress();

    public boolean isAgentStarted();

    /**
     * Authorizes the JMX connection of a master agent, made from the given
     * address.
     */
    public boolean addConnectionAndAddress(String jmxConnectionId, String ipAddress);

    public String[] getAuthorizedIpAddresses();

    /**
     * The role and model operations below can fail with MgmtException as well as return false.
     */
    public String[] getRoles() throws MgmtException;

    /**
     * The roleName given here is the one removeRole, addModels, removeModel and getModels take.
     */
    public boolean addRole(String roleName, String modelNumbers) throws MgmtException;

    public boolean removeRole(String roleName) throws MgmtException;

    public boolean persistConfigUpdates() throws MgmtException;

    public boolean addModels(String roleName, String modelName) throws MgmtException;

    public boolean removeModel(String roleName, String modelName) throws MgmtException;

    public String[] getModels(String roleName) throws MgmtException;
}
