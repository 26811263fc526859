package com.ibm.retail.si.mgmt.util.roles;

import com.ibm.retail.si.mgmt.MgmtAgentConfiguration;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.util.StringUtils;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * class: AgentRolesConfiguration
 * 
 * Interface for the Edge Server RMA Agent roles configuration.
 */


public class AgentRolesConfiguration {
	
	// Constants
	// ---------
	
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT; 
	
	// Data Members
	// ------------
	
	private static Log log = LogFactory.getLog(AgentRolesConfiguration.class);
	

	private MgmtAgentConfiguration agentConfig = null;
	private AgentConfig masterAgentConfig = null;
	private AgentRolesConfigStorage rolesStorage = null;
	
	public static final String PROP_ROLE_INFO_STORAGE_CLASS_NAME = "com.ibm.retail.si.mgmt.util.roles.rolesInfoStorageClass";
	
		
	// Methods
	// -------
	
	/**
	 * Constructor - restores information from persistence.
	 * @throws MgmtException 
	 */
	public AgentRolesConfiguration(MgmtAgentConfiguration agentConfig) throws MgmtException {
		this.agentConfig = agentConfig;
		
		restoreFromPersistence();
	}
	
	private void restoreFromPersistence() throws MgmtException {
		
		if (agentConfig.containsKey(PROP_ROLE_INFO_STORAGE_CLASS_NAME)) {
			String storageClassName = agentConfig.getProperty(PROP_ROLE_INFO_STORAGE_CLASS_NAME);
			try {
				// The named class needs a public no-argument constructor and must implement
				// AgentRolesConfigStorage; any failure here is rethrown as MgmtException.
				Class clazz = Class.forName(storageClassName);
				this.rolesStorage = (AgentRolesConfigStorage)clazz.newInstance();
			} catch (Exception e) {
				throw new MgmtException(e);
			}
		} else {
			// This default storage may itself throw from its constructor when the roles directory
			// cannot be made.
			this.rolesStorage = new DefaultAgentRolesConfigStorage();
		}
		
		// Load the master roles configuration from persistent storage if available
		try {
			// A failed read is logged rather than thrown, so the agent still starts, but with no
			// roles.
			masterAgentConfig = rolesStorage.readRolesInformation();
		} catch (MgmtException me) {
			if (log.isErrorEnabled()) log.error("Error restoring agent role information, starting with no roles configuration", me);
			
			// Create an empty agent configuration
			masterAgentConfig = new AgentConfig();
		}
	}
	
	/**
	 * persistConfigUpdates. Write out the current configuration to 
	 * persistent storage.
	 * 
	 * @return true if the update was successfully persisted; false otherwise. 
	 */
	public boolean persistConfigUpdates() {
		try {
			return rolesStorage.saveRolesInformation(masterAgentConfig);
		} catch (MgmtException me) {
			if (log.isWarnEnabled()) log.warn("Error persisting roles configuration", me);
			return false;
		}
	}
	
	/**
	 * Adds a role to this agent configuration. The models that will be 
	 * associated with this role may be specified. If the role already exists
	 * then the new models will be added to the list of associated models.
	 * 
	 * @param roleName The role name to add.
	 * @param models An array of model names to associate with the role.
	 * 
	 * @return true if the role has been successfully added; false otherwise.
	 */
	public boolean addRole(String roleName, String[] models) throws MgmtException {
		
		String roleNameStr = StringUtils.validateString(roleName);
		// The models are checked before any lookup, so a bad array leaves the configuration
		// unchanged.
		if (roleNameStr == null || StringUtils.validateStringArray(models) == false) return false;
		
		Role role = null;
		
		if (masterAgentConfig.containsRole(roleNameStr)) {
			role = masterAgentConfig.getRole(roleNameStr);
		} 
		
		if (role == null) {
			// An existing role is reused so that the new models join the ones it already has.
			role = new Role(roleNameStr);
		}
			
		role.addModels(models);
	
		// A role that already existed is passed to addRole again; a false result skips persistence
		// even though its models were already added in memory.
		if (masterAgentConfig.addRole(role)) {
			return persistConfigUpdates();
		} else return false;
		
	}
	
	/**
	 * Retrieves the <code>Role</code> information for the specified role.
	 * 
	 * @param roleName The name of the role.
	 * 
	 * @return the <code>Role</code> information for the specified role name; 
	 * null otherwise.
	 * @throws MgmtException
	 */
	public Role getRole(String roleName) throws MgmtException {
		
		String roleNameStr = StringUtils.validateString(roleName);
		if (roleNameStr == null) return null;
		
		return masterAgentConfig.getRole(roleNameStr);
	}
	
	/**
	 * removeRole.  Removes the role from the configuration.  This API is used to remove 
	 * an agent role from the existing configuration.  
	 *
	 * @param roleName - The role to remove
	 * @return, boolean - A valid role in the master roles configuration file was removed, 
	 * @throws MgmtException Name format is invalid
	 */
	public boolean removeRole(String roleName) throws MgmtException {
			
		String roleNameStr = StringUtils.validateString(roleName);
		if (roleNameStr == null) return false;
		
		if (masterAgentConfig.removeRole(roleNameStr)) {
			return persistConfigUpdates();
		} else return false;
	
	}
	
	/**
	 * Gets the roles that are defined for this agent. 
	 * 
	 * @return a <code>Roles</code> object representing the roles defined in this configuration.
	 */
	public Roles getRoles() throws MgmtException {
		return masterAgentConfig.getRoles();
	}
	
	/**
	 * Adds models to the specified role for this agent.
	 * 
	 * @param roleName The role name to be configured.
	 * @param modelNames An array of model names to be added.
	 * 
	 * @return true if the models were added successfully; false otherwise.
	 */
	
	public boolean addModels(String roleName, String[] modelNames) throws MgmtException {
		
		String roleNameStr = StringUtils.validateString(roleName);
		if (roleNameStr == null) return false;
		
		// Unknown roles are rejected here, so addModels never creates a role.
		if (masterAgentConfig.containsRole(roleNameStr) == false) {
			return false;
		}
		
		if (masterAgentConfig.addModels(roleNameStr, modelNames)) {
			return persistConfigUpdates();
		} else return false;
			
	}
	
	/**
	 * removeModel.  Removes the model from the configuration.  This API is used to
	 * remove a model from the configuration for the agent.  If a valid model is 
	 * removed then the configuration will be persisted to the master roles 
	 * configuration file.
	 *
	 * @param roleName - The role of which the model is a part
	 * @param model - The model to remove
	 * @return, boolean - A valid model in the master roles configuration file was removed, 
	 * false if no model is configured.
	 * @throws MgmtException Error removing model
	 */
	public boolean removeModel(String roleName, String model) throws MgmtException {
		
		String roleNameStr = StringUtils.validateString(roleName);
		String modelStr = StringUtils.validateString(model);
		if (roleNameStr == null || modelStr == null) return false;
		
		// The raw roleName, not the validated roleNameStr, is passed on, so the lookup uses the
		// caller's unvalidated text.
		if (masterAgentConfig.removeModel(roleName, modelStr)) {
			return persistConfigUpdates();
		} else return false;
		
	}
}
