/*
 * Holds agent role configuration in memory only: saveRolesInformation replaces the held
 * AgentConfig and readRolesInformation hands back that same object, so nothing survives a restart.
 */
package com.ibm.retail.si.mgmt.virtualagent;

import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.util.roles.AgentConfig;
import com.ibm.retail.si.mgmt.util.roles.AgentRolesConfigStorage;

public class VirtualAgentRolesConfigStorage implements AgentRolesConfigStorage {
	
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	
	private AgentConfig config = null;
	
	/**
	 * Instantiates a new storage object with no persisted storage (transient)
	 */
	public VirtualAgentRolesConfigStorage() {
		// Starts with a fresh AgentConfig so a read before any save never returns null.
		config = new AgentConfig();
	}

	/**AgentRolesConfigStorage
	 */
	public AgentConfig readRolesInformation() throws MgmtException {
		return config;
	}


	/**AgentRolesConfigStorage
	 */
	public boolean saveRolesInformation(AgentConfig rolesConfig)
			throws MgmtException {
		// A null config is rejected with false, keeping the previous one in place.
		if (rolesConfig == null)
			return false;
		config = rolesConfig;
		return true;
	}

}
