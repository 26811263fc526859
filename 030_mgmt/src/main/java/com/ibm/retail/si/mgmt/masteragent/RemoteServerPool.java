package com.ibm.retail.si.mgmt.masteragent;

import com.ibm.retail.si.mgmt.AgentAuthList;
import com.ibm.retail.si.mgmt.MgmtAgent;
import com.ibm.retail.si.mgmt.MgmtDeviceInfo;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.MgmtMasterHealth;
import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.StringUtils;
import com.ibm.retail.si.mgmt.util.roles.AgentRolesConfiguration;
import com.ibm.retail.si.mgmt.util.roles.Role;
import com.ibm.retail.si.mgmt.util.roles.Roles;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Service class that holds the collection of remote MBeanServers that the
 * Master has established connections to. Provides access to the collection
 * and methods to add, remove, and terminate connections.
 * Holds separate collections of the MgmtDeviceInfo objects describing the remote
 * MBeanServers, groupings by device, groupings by device type, and roles.
 */
public class RemoteServerPool implements
		RemoteServerPoolMBean,MBeanRegistration {

	/**
	 * Constructor
	 * @param agent The management agent instance (callback)
	 * @param healthInstance the health bean whose listener is removed when a connector is terminated
	 */
	public RemoteServerPool(MgmtAgent agent, MgmtMasterHealth healthInstance) {
		// The maps are synchronized wrappers. Check-then-act sequences and iteration still lock
		// the map explicitly, because the wrapper only makes single calls atomic.
		this.remoteServers = Collections.synchronizedMap(new HashMap());
		this.deviceInfo = Collections.synchronizedMap(new HashMap());
		this.devInfoByDevice = Collections.synchronizedMap(new HashMap());
		this.devicesByType = Collections.synchronizedMap(new HashMap());
		this.connectors = Collections.synchronizedMap(new HashMap());
		this.rolesMap = Collections.synchronizedMap(new HashMap());
		this.agent = agent;
		this.healthInstance = healthInstance;
	}

    /**
     * @see javax.management.MBeanRegistration#postDeregister()
     */
    public void postDeregister() {
    }
    /**
     * @see javax.management.MBeanRegistration#postRegister(java.lang.Boolean)
     */
    public void postRegister(Boolean registrationDone) {
    }
    /**
     * @see javax.management.MBeanRegistration#preDeregister()
     */
    public void preDeregister() throws Exception {
    	// Deregistering this MBean closes every known connector first, so no connection outlives
    	// the pool's registration.
    	this.shutdown();
    }
    /**
     * @see javax.management.MBeanRegistration#preRegister(javax.management.MBeanServer, javax.management.ObjectName)
     */
    public ObjectName preRegister(MBeanServer server, ObjectName name)
    	throws Exception {
    	
        // The object name supplied at registration is kept unchanged.
        return name;
    }

	/**
	 * Adds a RemoteServer for a given device.
	 * @param devInfo the MgmtDeviceInfo describing the agent
	 * @param connector the JMXConnector for the agent
	 * @param server the remote MBeanServerConnection
	 */
	public void addRemoteServer(
		MgmtDeviceInfo devInfo,
		javax.management.remote.JMXConnector connector, 
		MBeanServerConnection server) 
	{
		if (log.isTraceEnabled()) log.trace("RemoteServerPool: Storing MBeanServerConnection with key " + devInfo.getSystemId());
		// Every map is keyed by the agent's system id, so a second add with the same id replaces
		// the stored connection, device info, connector and roles; the by-device and by-type lists
		// keep the entry only once, as long as the objects are equal.
		synchronized (this.remoteServers) {
			this.remoteServers.put(devInfo.getSystemId(),server);
		}
		synchronized (this.deviceInfo) {
			this.deviceInfo.put(devInfo.getSystemId(),devInfo);
		}
		this.addDeviceInfoByDevice(devInfo);
		this.addDeviceInfoByType(devInfo);
		synchronized (this.connectors) {
			this.connectors.put(devInfo.getSystemId(),connector);
		}
		synchronized (this.rolesMap) {
			// The roles are fetched while rolesMap is locked. The remote queries inside
			// getRolesAttribute therefore hold up every other synchronized use of rolesMap until
			// they return.
			Roles roles = getRolesAttribute(devInfo, server);
			// A null result means the lookup failed, and then no rolesMap entry is stored.
			// getRoles and getModels return empty arrays for such an agent, and addRole returns
			// false.
			if (roles != null) {
				this.rolesMap.put(devInfo.getSystemId(),roles);
				if (log.isInfoEnabled()) log.info("Retrieved roles for agent: " + devInfo.getSystemId() + " roles: \n" + roles);
			} else {
				if (log.isInfoEnabled()) log.info("No Roles Defined for agent: " + devInfo.getSystemId() + " agent version: " + devInfo.getAgentVersion());
			}
		}
	}	
    /**
     * Queries the agent discovery service for its defined roles.
     * The role names are read from the "Roles" attribute; the models of each
     * role are obtained by calling getModels(name).
     * @return a <code>Roles</code> delineating all of the roles and models or null on error
     */
    private Roles getRolesAttribute(MgmtDeviceInfo info, MBeanServerConnection server) {
    	Roles roles = new Roles();
    	String[] roleNames = null;
    	String[] models = null;
    	// agent type 1: retrieve the roles from the roles configuration
    	if (info.getAgentType() == 1) {
    		// For agent type 1 the roles come from the local configuration and no remote query is
    		// made. If that configuration throws MgmtException, the code falls through to the
    		// discovery service query below.
    		try {
        		AgentRolesConfiguration rolesConfig = agent.getRolesConfiguration();
        		return rolesConfig.getRoles(); 
    		} catch (MgmtException e1) {
				if (log.isErrorEnabled()) log.error("Error obtaining roles configuration",e1);
			}
    	}
    	// otherwise, or if the configuration failed, get the discovery service roles
    	try {    		
    		// This is a property-list pattern. It matches a bean with Id=Discovery in any domain,
    		// whatever its other key properties are.
    		ObjectName queryName = new ObjectName("*:*,Id=Discovery");
	        Set queryResults = server.queryNames(queryName, null);
	        ObjectName[] names = (ObjectName[])queryResults.toArray(new ObjectName[]{});
	        if (names.length > 0) {
				// Only the first matching bean is read. If several beans match, which one is first
				// depends on the order of the query result set.
				roleNames = (String[])server.getAttribute(names[0],"Roles");
				if (roleNames != null && roleNames.length > 0) {
					for (int i = 0; i < roleNames.length; i++) {
						Role role = new Role(roleNames[i]);
						// Each role costs one remote invoke. The signature array must name
						// java.lang.String for the operation to resolve.
						models = (String[])server.invoke(names[0],
													"getModels",
													new String[]{roleNames[i]},
													new String[]{"java.lang.String"});
						if (models != null && models.length > 0) {
							role.addModels(models);					
						}
						roles.addRole(role);
					}
				}
	        }
			// When no discovery bean exists or it reports no role names, an empty Roles object is
			// returned, not null. The agent then gets a rolesMap entry with no roles.
			return roles;
    	} catch (Exception e) {
    		// Any failure, including a ClassCastException when the attribute is not a String
    		// array, gives a null result and is logged only at debug level.
    		if (log.isDebugEnabled()) log.debug("Error getting agent roles attribute",e);
    		return null;
    	} 
    }
	
	/**
     * Removes a remote server's MgmtDeviceInfo from the pool and its groupings, and
     * initiates removal of the MBeanServerConnection and JMXConnector via
     * "doRemoveRemoteServer(devInfo)".
	 * @param devInfo the MgmtDeviceInfo for the agent to be deregistered
	 */
	void removeRemoteServer(MgmtDeviceInfo devInfo) {
		if (log.isTraceEnabled()) log.trace("Removing remoteServer with key " + devInfo.getSystemId());
		synchronized(this.deviceInfo) {
			if (this.deviceInfo.containsKey(devInfo.getSystemId())) {
				if (log.isTraceEnabled()) log.trace("Removing MgmtDeviceInfo for agent: " + devInfo.getSystemId());
				this.deviceInfo.remove(devInfo.getSystemId());
			} else {
				if (log.isDebugEnabled()) log.debug("No MgmtDeviceInfo in Map with key: " + devInfo.getSystemId());
			}
		}
		this.removeDeviceInfoByDevice(devInfo);
		this.removeDeviceInfoByType(devInfo);
		this.rolesMap.remove(devInfo.getSystemId());
		// The device info and its groupings are removed before the connection and connector. The
		// connector itself is closed asynchronously.
		this.doRemoveRemoteServer(devInfo);
	}	
	
	/**
	 * Returns the RemoteServer for a given key, or null if not found.
	 * @param key The system id of the agent
	 * @return The remote MBeanServerConnection or null
	 */
	public MBeanServerConnection getServer(String key) {
		if (log.isTraceEnabled()) log.trace("RemoteServerPool.getServer("+key+") called");
		// This is a separate containsKey and get, not one atomic step. A concurrent removal
		// between them yields null, which is the same result as a missing key.
		if (this.remoteServers.containsKey(key)) {
			return (MBeanServerConnection)this.remoteServers.get(key);
		}
		return null;
	}

	/**
	 * Returns array of MgmtDeviceInfo for all remote MBeanServers registered.
	 * @return An array of MgmtDeviceInfo. (length 0 if no MBeanServers)
	 */
	public com.ibm.retail.si.mgmt.MgmtDeviceInfo[] getAllDevInfo() {
		return (MgmtDeviceInfo[])this.deviceInfo.values().toArray(new MgmtDeviceInfo[]{});
	}
	
	/**
	 * Returns the MgmtDeviceInfo for a specific agent identified by key.
	 * @param key An agent key (= systemId from MgmtDeviceInfo)
	 * @return The MgmtDeviceInfo for that agent, or null
	 */
	public com.ibm.retail.si.mgmt.MgmtDeviceInfo getDevInfo(String key) {
		if (this.deviceInfo.containsKey(key)) {
			return (MgmtDeviceInfo)this.deviceInfo.get(key);
		} 
		return null;
	}
	
	/**
	 * Returns a grouped list of MgmtDeviceInfo objects whose deviceId is the 
	 * same as the @deviceId identifier passed.
	 * @param deviceId  the deviceId to look for
	 * @return array of MgmtDeviceInfo for that deviceId, empty if none found
	 */
	public com.ibm.retail.si.mgmt.MgmtDeviceInfo[] getDevInfoByDevice(String deviceId) {
		if (this.devInfoByDevice.containsKey(deviceId)) {
			// toArray builds a new array, so callers cannot change the stored group list through
			// the result.
			List deviceList = Collections.unmodifiableList((List)this.devInfoByDevice.get(deviceId));
			return (MgmtDeviceInfo[])deviceList.toArray(new MgmtDeviceInfo[]{});			
		}
		return new MgmtDeviceInfo[]{};
	}
	
	/**
	 * Returns a grouped list of MgmtDeviceInfo objects whose deviceType matches
	 * the parameter type passed. Possible values are those defined in MgmtDeviceInfo, or use
	 * -1 to return all devices.
	 * @param type the device type in the MgmtDeviceInfo
	 * @return array of MgmtDeviceInfo for that type
	 */
	public com.ibm.retail.si.mgmt.MgmtDeviceInfo[] getDevInfoByType(java.lang.Integer type) {
		if (type == null) {
			return new MgmtDeviceInfo[]{};
		} else if (type.intValue() == -1) {
			// -1 is answered from deviceInfo, not from devicesByType. It returns one entry per
			// system id across all types.
			List deviceList = new LinkedList(this.deviceInfo.values());
			return (MgmtDeviceInfo[])deviceList.toArray(new MgmtDeviceInfo[]{});			
		} else if (this.devicesByType.containsKey(type)) {
			List deviceList = Collections.unmodifiableList((List)this.devicesByType.get(type));
			return (MgmtDeviceInfo[])deviceList.toArray(new MgmtDeviceInfo[]{});			
		}
		return new MgmtDeviceInfo[]{};
	}
	
	/**
	 * Returns the number of remote MBeanServers.
	 * @see com.ibm.retail.si.mgmt.masteragent.RemoteServerPoolMBean#getSize()
	 */
	public Integer getSize() {
		// The map is assigned in the constructor, so this null branch only matters if that field
		// is cleared later.
		if (this.remoteServers == null) {
			return new Integer(0);
		} else {
			return new Integer(this.remoteServers.size());
		}
	}

	/**
	 * Returns roles for all Agents.
	 * @return <code>Collection</code> of <code>Roles</code>
	 * Note this Collection will be empty when no running agents exist. 
	 */	
	public Collection allRoles() {
		// This is a live view of the synchronized map. Callers that iterate it must lock rolesMap
		// themselves.
		return rolesMap.values();
	}

	/**
	 * Returns all the roles for a given agent, or none
	 * @param agentID the agent id
	 * @return an array of the role names or length zero for none
	 * @throws MgmtException if invalid arguments 
	 */
	public String[] getRoles(String agentID)
			throws MgmtException {
		// The validated string is used only as a non-null check. The lookups below use the
		// original agentID.
		String agentIDStr = StringUtils.validateString(agentID);
		if (agentIDStr != null) {
			if (rolesMap.containsKey(agentID)) {
				Roles roles = (Roles)rolesMap.get(agentID);
				if (roles != null) {
					return roles.getRoleNames();
				}
			}
		}
		return new String[0];
	}

	/**
	 * Returns all the models for a given agent and role, or none
	 * @param agentID the agent name
	 * @param roleName the role name
	 * @return an array of Strings of model names or length 0 for none
	 * @throws MgmtException if invalid arguments
	 */
	public String[] getModels(String agentID,
			String roleName) throws MgmtException {
		String agentIDStr = StringUtils.validateString(agentID);
		if (agentIDStr != null) {
			if (rolesMap.containsKey(agentID)) {
				Roles roles = (Roles)rolesMap.get(agentID);
				// roles is assumed non-null here, unlike in getRoles.
				if (roles.containsRole(roleName)) {
					Role role = roles.getRole(roleName);
					if (role != null){
						return role.getModelNames();
					}
				}
			}
		}
		return new String[0];
	}

	/**
     * Adds a role to the roles list for a given agent.
     * @param agent the MgmtDeviceInfo of the agent
     * @param role the role to add
     * @return true if the role was added, false otherwise
     */
   boolean addRole(MgmtDeviceInfo agent, Role role) {
    	if ((agent != null) && 
    		(role != null)) {
    		boolean rc = false;
	    	// If the agent exists, check for the role and add if necessary
	    	if (rolesMap.containsKey(agent.getSystemId()) ) {
	    		Roles roles = (Roles)rolesMap.get(agent.getSystemId());
	    		if (! roles.containsRole(role.getRoleName())) {
	    			roles.addRole(role);
	    			rc = true;
	    		}
	    	}
			return rc;
    	}
		return false;
    }
     
	/**
	 * Called from preDeregister. Removes all existing remote servers and
	 * terminates their JMXConnectors.
	 */
	private void shutdown() {
		if (log.isInfoEnabled()) log.info("RemoteServerPool shutdown called");
		List cleanup = new LinkedList();
		// Iterating a synchronized map's view requires holding the map lock. The values are copied
		// so that the removals below, which start threads, run without holding deviceInfo.
		synchronized(deviceInfo) {
			Iterator vals = deviceInfo.values().iterator();
			while(vals.hasNext()) {
				cleanup.add(vals.next());
			}
		}
		ListIterator it = cleanup.listIterator();
		while(it.hasNext()) {
			// Only the connections and connectors are removed here. The deviceInfo, grouping and
			// roles maps keep their entries.
			this.doRemoveRemoteServer((MgmtDeviceInfo)it.next());
		}
		cleanup.clear();
		cleanup = null;
	}
	
	/**
	 * Returns the JMXConnection id for the given key, if any. Returns null if 
	 * none is found or there is an IOException. 
	 * @param systemId
	 * @return a <code>String</code> representing the Connection id, or null
	 */
	public String getConnectionId(String systemId) {
		if (this.connectors.containsKey(systemId)) {
			javax.management.remote.JMXConnector connector = 
				(javax.management.remote.JMXConnector)this.connectors.get(systemId);
			if (connector == null) {
				return null;
			}
			try {
				// A connector whose connection is already closed may throw IOException here. That
				// is logged, and null is returned.
				return connector.getConnectionId();
			} catch (IOException e) {
				if (log.isErrorEnabled()) log.error("Caught IOException getting Remote JMX Connection Id for agent: " + 
						systemId, e);
			}
		}
		return null;
	}
	
	/**
	 * Adds the provided MgmtDeviceInfo to the collection using the deviceType as the unique
	 * key. Called by addRemoteServer.
	 * If the MgmtDeviceInfo is already in the collection, no action is taken.
	 * @param devInfo the MgmtDeviceInfo to be added
	 */
	protected void addDeviceInfoByType(MgmtDeviceInfo devInfo) {
		// The int type is boxed so the key compares by value with the Integer passed to
		// getDevInfoByType.
		Integer key = new Integer(devInfo.getDeviceType());
		synchronized (devicesByType) {
			List deviceList = null;
			if (devicesByType.containsKey(key)) {
				deviceList = (List)this.devicesByType.get(key);
			} else {
				deviceList = new LinkedList();
				devicesByType.put(key,deviceList);
			}
			// Duplicates are detected with MgmtDeviceInfo.equals. An equal entry is not added a
			// second time.
			if (!deviceList.contains(devInfo)) {
				if (log.isTraceEnabled()) log.trace("RemoteServerPool: Adding MgmtDeviceInfo by type: " + devInfo.getSystemId() + " type: " + devInfo.getDeviceType());
				deviceList.add(devInfo);
			} else {
				if (log.isTraceEnabled()) log.trace("MgmtDeviceInfo already added by type: " + devInfo.getSystemId() + " type: " + devInfo.getDeviceType());
			}
		}
	}
	
	/**
	 * Adds the provided MgmtDeviceInfo to the collection using the deviceId as the unique
	 * key. Called by addRemoteServer.
	 * If the MgmtDeviceInfo is already in the collection, no action is taken.
	 * @param devInfo the MgmtDeviceInfo to be added
	 */
	protected void addDeviceInfoByDevice(MgmtDeviceInfo devInfo) {		
		// The key is read inside the lock. A null deviceId becomes a valid HashMap key that groups
		// all such entries together.
		synchronized (devInfoByDevice) {
			String key = devInfo.getDeviceId();
			List deviceList = null;
			if (devInfoByDevice.containsKey(key)) {
				deviceList = (List)devInfoByDevice.get(key);
			} else {
				deviceList = new LinkedList();
				devInfoByDevice.put(key,deviceList);
			}
			if (!deviceList.contains(devInfo)) {
				if (log.isTraceEnabled()) log.trace("RemoteServerPool: Adding MgmtDeviceInfo by device: " + devInfo.getSystemId() + " device: " + devInfo.getDeviceId());
				deviceList.add(devInfo);
			} else {
				if (log.isTraceEnabled()) log.trace("MgmtDeviceInfo already added by device: " + devInfo.getSystemId() + " device: " + devInfo.getDeviceId());
			}
		}
	}
	
	/**
	 * Removes the remote server for a given device.
     * If the <code>systemId</code> is found in the <code>MBeanServerConnection</code> 
     * map, it is removed. If a <code>JMXConnector</code> is found for it, that is
     * removed too and a new terminator thread is spawned to close it.
	 * @param devInfo the MgmtDeviceInfo of the agent whose remote server is removed
	 */
	protected void doRemoveRemoteServer(MgmtDeviceInfo devInfo) {	
		if (log.isTraceEnabled()) log.trace("RemoteServerPool: Removing MBeanServerConnection from device:" + devInfo.getSystemId());

		String key = devInfo.getSystemId();
		synchronized(this.remoteServers) {
			if (this.remoteServers.containsKey(key)) {
				if (log.isTraceEnabled()) log.trace("RemoteServerPool: Removing MBeanServerConnection for agent:" + key);
				this.remoteServers.remove(key);
			} else {
				if (log.isTraceEnabled()) log.trace("RemoteServerPool: No MBeanServerConnection found to remove for agent:" + key);
			}
		}
		JMXConnector connector = null;		
		synchronized(this.connectors) {
			if (this.connectors.containsKey(key)) {
				// The connector is taken out of the map under the lock before it is closed. Only
				// one caller can obtain it, so each connector is terminated at most once, and
				// getConnectionId returns null from then on.
				connector = (JMXConnector)this.connectors.get(key);
				this.connectors.remove(key);
			} else {
				if (log.isTraceEnabled()) log.trace("RemoteServerPool: No JMXConnector found to remove for agent:" + key);
			}
		}
		if (connector != null) {
			// The connector is closed on its own thread so that a close that hangs does not block
			// the remover or shutdown. One thread is started for each connector removed.
			JMXConnectorTerminator terminator = 
				new JMXConnectorTerminator(connector, key, healthInstance, agent.getAgentAuthList());
			Thread terminatorThread = new Thread(terminator);
			terminatorThread.start();
			connector = null;
		}		
	}
	
	/**
	 * Removes the agent's MgmtDeviceInfo from the deviceId grouped device info
	 * using deviceId as key value. 
	 * If the MgmtDeviceInfo is not in the collection, no action is taken.
	 * @param devInfo the MgmtDeviceInfo to be removed
	 */
	protected void removeDeviceInfoByDevice(MgmtDeviceInfo devInfo) {
		String key = devInfo.getDeviceId();
		synchronized (devInfoByDevice) {
			List deviceList = null;
			if (!devInfoByDevice.containsKey(key)) {
				// Emptied lists stay in the map. A later lookup for that key returns an empty
				// array.
				return;
			} else {
				deviceList = (List)devInfoByDevice.get(key);
				if (deviceList.contains(devInfo)) {
					if (log.isTraceEnabled()) log.trace("Removing MgmtDeviceInfo by device for agent: " + devInfo.getSystemId() + " deviceId: " + devInfo.getDeviceId());
					deviceList.remove(devInfo);
				} else {
					if (log.isTraceEnabled()) log.trace("MgmtDeviceInfo not found by device for agent: " + devInfo.getSystemId() + " device Id: " + devInfo.getDeviceId());
				}
				return;
			}
		}
	}
	
	/**
	 * Removes the agent's MgmtDeviceInfo from the deviceType grouped device info
	 * using the deviceType as key value. 
	 * If the MgmtDeviceInfo is not in the collection, no action is taken.
	 * @param devInfo the MgmtDeviceInfo to be removed
	 */
	protected void removeDeviceInfoByType(MgmtDeviceInfo devInfo) {
		Integer key = new Integer(devInfo.getDeviceType());
		synchronized (devicesByType) {
			List deviceList = null;
			// The key must be boxed the same way as in addDeviceInfoByType, or the list will not
			// be found.
			if (!devicesByType.containsKey(key)) {
				return;
			} else {
				deviceList = (List)devicesByType.get(key);
				if (deviceList.contains(devInfo)) {
					if (log.isTraceEnabled()) log.trace("Removing MgmtDeviceInfo by type: " + devInfo.getSystemId() + " type: " + devInfo.getDeviceType());
					deviceList.remove(devInfo);
				} else {
					if (log.isTraceEnabled()) log.trace("MgmtDeviceInfo not found by type: " + devInfo.getSystemId() + " type: " + devInfo.getDeviceType());
				}
				return;
			}
		}		
	}

	
	//---------------------------------------------------------------------------
	// Private Members/////////////////////////////////////
	//---------------------------------------------------------------------------
	
	/** Collection of currently available remote MBeanServers */
	private Map remoteServers = null;
	
	/** Grouping of MgmtDeviceInfo by systemId all active remote agents */
	private Map deviceInfo = null;
	
	/**
	 * Grouping of MgmtDeviceInfo by deviceId for all active remote agents.
	 */
	private Map devInfoByDevice = null;
	
	/** 
	 * Grouping of MgmtDeviceInfo by deviceType for all active remote agents
	 */
	private Map devicesByType = null;
	
	/**
	 * Collection of JMXConnectors for the respective remote servers. Provides
	 * access to the connection and the connector.
	 */
	private Map connectors = null;
	
	/**
	 * Grouping of roles defined for all active agents
	 */
	private Map rolesMap = null;
	
	/** A reference to the Agent, used for its roles configuration and auth list. */
	private MgmtAgent agent = null;
	
	/** A reference to the health bean, whose listener is removed from terminated connectors */
	private MgmtMasterHealth healthInstance = null;
	
	/**
	 * This inner class performs cleanup of the JMXConnector when that resource
	 * is no longer needed. It runs in its own thread, removes the connection
	 * notification listeners and closes the connector, so that a connector
	 * hanging on close does not block the caller.
	 */
	private static class JMXConnectorTerminator implements Runnable {
		
		/**
		 * Only constructor.
		 * @param connector the JMXConnector instance to be closed/terminated
		 * @param agentName the name (key in the map) for the agent being terminated
		 */
		JMXConnectorTerminator(JMXConnector connector, String agentName, 
				MgmtMasterHealth healthInstance, AgentAuthList agentAuthList) {
			this.connector = connector;
			this.agentName = agentName;
			this.healthInstance = healthInstance;
			this.agentAuthList = agentAuthList;
		}
		
		/**
		 * Runs the Thread for the Terminator. Closes the connector. 
		 */
		public void run() {
			/* Removes the NotificationListeners for this connector before closing it;
			 * failures are ignored. */
			try {
				// Each listener removal has its own try block, so a failure on one still lets the
				// other removal and the close run.
				this.connector.removeConnectionNotificationListener(healthInstance);
			} catch(Throwable t) {}
			try {
				this.connector.removeConnectionNotificationListener(agentAuthList);
			} catch(Throwable t) {}
			// closes the connector
			try {
				if (log.isInfoEnabled()) log.info("Closing JMXConnector for agent: " + 
						this.agentName);
				// Errors from close are swallowed, because the agent has already been dropped from
				// the pool.
				this.connector.close();
			} catch(Throwable e) {
				// ignore
			}
			// This message is logged even when close threw.
			if (log.isInfoEnabled()) log.info("Closed JMXConnector for agent: " + 
					this.agentName);
		}
    	
    	private JMXConnector connector = null;
    	
    	private String agentName = null;
    	
    	private MgmtMasterHealth healthInstance = null;
    	
    	private AgentAuthList agentAuthList = null;
    	
		
	}

    
	/** Version and Copyright Info */
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	
    /** Log file */
    private static Log log = LogFactory.getLog(RemoteServerPool.class);
}
