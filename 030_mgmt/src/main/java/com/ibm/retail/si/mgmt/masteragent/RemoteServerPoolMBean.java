package com.ibm.retail.si.mgmt.masteragent;

import com.ibm.retail.si.mgmt.MgmtDeviceInfo;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.svc.Version;

import java.util.Collection;

import javax.management.MBeanServerConnection;
import javax.management.remote.JMXConnector;

/**
 * Interface file for Remote Server Pool implementation.
 */
public interface RemoteServerPoolMBean {
	

	/** Version and Copyright Info */
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	
    /**
     * name of the object represented by this mbean.
     */
    public static final String OBJECT_NAME_ID = "RemoteServerPool";

    /**
     * Canonical object name for this component.
     */
    public static final String OBJECT_NAME_BASE = "masteragent:SIFMBean=true,SIFComponent=MGMT,Id=RemoteServerPool";

    /**
     * Adds a RemoteServer to the pool.
     * @param devInfo the MgmtDeviceInfo describing the agent
     * @param jmxConnector the JMXConnector for the agent
     * @param server the remote MBeanServerConnection
     */
    public void addRemoteServer(MgmtDeviceInfo devInfo,
                                JMXConnector jmxConnector,
                                MBeanServerConnection server);
    /**
     * Returns the RemoteServer for a given key, or null if not found.
     * @param key the Systemid of the agent
     * @return either the remote MBeanServerConnection or null
     */
    public MBeanServerConnection getServer(String key);
    
	/**
	 * Returns array of MgmtDeviceInfo for all remote MBeanServers registered.
	 * @return An array of MgmtDeviceInfo.
	 */
	public MgmtDeviceInfo[] getAllDevInfo();
	
	/**
	 * Returns the MgmtDeviceInfo for a specific agent identified by key.
	 * @param key An agent key (= systemId from MgmtDeviceInfo)
	 * @return The MgmtDeviceInfo for that agent, or null
	 */
	public MgmtDeviceInfo getDevInfo(String key);
	
	/**
	 * Returns a grouped list of MgmtDeviceInfo objects whose deviceId is the 
	 * same as the @deviceId identifier passed.
	 * @param deviceId  the deviceId to look for
	 * @return array of MgmtDeviceInfo for that deviceId, empty if none found
	 */
	public MgmtDeviceInfo[] getDevInfoByDevice(String deviceId);


	/**
	 * Returns a grouped list of MgmtDeviceInfo objects whose deviceType matches
	 * the parameter type passed. Possible values are those defined in MgmtDeviceInfo, or use
	 * -1 to return all devices.
	 * @param type the device type in the MgmtDeviceInfo
	 * @return array of MgmtDeviceInfo for that type
	 */	
	public MgmtDeviceInfo[] getDevInfoByType(Integer type);
	
    /**
     * Gets the size.  returns the number of remote MBeanServers
     * @return the number of remote MBeanServers
     */
    public Integer getSize();

    /**
     * Returns all the roles registered in the pool
     * @return <code>Collection</code> of <code>Roles</code>
     * Note this Collection will be empty when no running agents exist. 
     */
    public Collection allRoles();
    
    /**
     * Returns all the roles for a given system id, none or an error
     * @param agentID the system id of the agent
     * @return an array of the roles that the agent is in. Returns empty array on none
     * @throws MgmtException if invalid arguments 
     */
    public String[] getRoles(String agentID)
    	throws MgmtException;
    
    /**
     * Returns all the models for a given system id and role, none or error
     * @param agentID the system id of the agent
     * @param roleName the role name
     * @return an array of Strings with the model names or empty array
     * @throws MgmtException if invalid arguments
     */
    public String[] getModels(String agentID, String roleName) 
    	throws MgmtException;
    
    /**
     * Returns the JMXConnection id for the given key, if any. Returns null if 
     * none is found or there is an IOException. 
     * @param systemId
     * @return a <code>String</code> representing the Connection id, or null
     */
    public String getConnectionId(String systemId);
    	

}
