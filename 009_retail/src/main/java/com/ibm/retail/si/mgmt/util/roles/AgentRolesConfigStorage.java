package com.ibm.retail.si.mgmt.util.roles;

import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.Version;

/**
 * interface: AgentRolesConfigStorage
 * 
 *
 */
public interface AgentRolesConfigStorage {

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT; 
    
	/**
	 * readRolesInformation.  Reads the configuration information from persistent
	 * storage.
	 * 
	 * @return The <code>AgentConfig</code> object representing the persisted 
	 * information.
	 * 
	 * @throws MgmtException
	 */
	public abstract AgentConfig readRolesInformation() throws MgmtException;
	
	/**
	 * saveRolesInformation.  Stores the master roles configuration to persistent
	 * storage.
	 * 
	 * @param masterRolesConfig The master <code>AgentConfig</code> for the server's 
	 * role configuration.
	 * 
	 * @throws MgmtException
	 */
	public abstract boolean saveRolesInformation(AgentConfig masterRolesConfig) throws MgmtException;
}
