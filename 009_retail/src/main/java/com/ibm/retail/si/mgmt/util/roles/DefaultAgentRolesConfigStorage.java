package com.ibm.retail.si.mgmt.util.roles;

import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.RMAFile;
import com.ibm.retail.si.mgmt.RMAFilenameFilter;
import com.ibm.retail.si.mgmt.Version;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.SAXException;

/** 
 * class: DefaultAgentRolesConfigStorage
 * 
 * This is the default class that is called by the AgentRolesConfiguration class, in order to
 * store the roles configuration data.  This will store the agent_roles.xml file in the 
 * config/roles directory below the agent configuration directory. This implementation also
 * reads the ext directory: the roles of each XML file found there are added to the
 * agent_roles.xml configuration, which is then stored.
 * 
 */
public class DefaultAgentRolesConfigStorage implements AgentRolesConfigStorage {
	
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT; 
	
	private static Log log = LogFactory.getLog(DefaultAgentRolesConfigStorage.class);
	private static final String AGENT_ROLES_DIR = "config/roles/";
	private static final String AGENT_ROLES_EXT_DIR = "ext/";
	private static final String ROLES_CONFIG_FILE_NAME = "agent_roles.xml";
	
	
	private RMAFile configDir = null;
	
	
	public DefaultAgentRolesConfigStorage() throws MgmtException {
		checkConfigDirectory();
	}
	
	private void checkConfigDirectory() throws MgmtException {
		
		// With no configuration directory, configDir stays null and storage does nothing: reads
		// give an empty configuration and saves report true.
		if (MgmtAgentFactory.getConfigurationDirectory() == null) return;
		
		RMAFile rmaDataDir = new RMAFile(MgmtAgentFactory.getConfigurationDirectory());
		this.configDir = new RMAFile(rmaDataDir, AGENT_ROLES_DIR);
		
		// A plain file with the directory's name is deleted so the directory can be created in its
		// place.
		if (configDir.exists() && configDir.isFile()) {
			boolean fileDeleted = configDir.delete();
			if (!fileDeleted) {  // Was not a directory and it could not be deleted
				throw new MgmtException("Unable to delete file with same name as roles config directory: " + configDir);
			}
		}
		
		if (!configDir.exists()) {
			boolean dirCreated = configDir.mkdirs();
			if (!dirCreated) {
				throw new MgmtException("Unable to make roles config directory: " + configDir);
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.retail.si.mgmt.util.roles.AgentRolesConfigStorage#readRolesInformation()
	 */
	public AgentConfig readRolesInformation() throws MgmtException {
		return processMasterConfigFile();
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.retail.si.mgmt.util.roles.AgentRolesConfigStorage#saveRolesInformation(com.ibm.retail.si.mgmt.util.roles.AgentConfig)
	 */
	public boolean saveRolesInformation(AgentConfig rolesConfig) {
	    // Returns true with no write when there is no configuration directory.
	    if (configDir == null) return true;
	    OutputStream out = null;
	    try{
		RMAFile file=new RMAFile(configDir, ROLES_CONFIG_FILE_NAME);
		// The false argument is passed through to createOutputStream; what it selects depends on
		// RMAFile.
		out=file.createOutputStream(false);
		
		// getBytes() uses the platform default charset while the XML declaration names no
		// encoding, so text beyond ASCII may be read back differently.
		out.write(rolesConfig.toString().getBytes());
		out.flush();
	    }catch (IOException ex) {
		if (log.isWarnEnabled()) log.warn("Error writing to roles config file \"" +
			ROLES_CONFIG_FILE_NAME +
			"\". Error message = " +
			ex.getMessage(), ex);
		return false;
	    }finally{
		try{if(out!=null)out.close();}catch(Exception ex){}
	    }
		return true;
	}
	
	protected AgentConfig processMasterConfigFile() throws MgmtException {
		AgentConfig agentConfig = new AgentConfig();
		
		if (this.configDir == null) return agentConfig;
		
	    RMAFile roleFile = new RMAFile(configDir, ROLES_CONFIG_FILE_NAME);
		// With no master file, the ext directory is still read, starting from an empty configuration.
		if (roleFile.exists() == false) {
			if (log.isInfoEnabled()) log.info("Agent roles config file \"" +
					roleFile + "\" not found");
		} else {
	        AgentRolesConfigReader reader = new AgentRolesConfigReader();
	        
	        try {
	            agentConfig = (AgentConfig)reader.parseFromXMLSrc(roleFile.createInputStream());
	        }
	        catch (IOException ioe) {
	            if (log.isWarnEnabled()) log.warn("Unable to read master roles XML file: " + roleFile, ioe);
	            throw new MgmtException(ioe);
	        }
	        catch (SAXException sa) {
	            if (log.isWarnEnabled()) log.warn("Unable to parse master roles XML file: " + roleFile, sa);
	            throw new MgmtException(sa);
	        }
		}
	        
	        // Now process the files in the extension directory
	        boolean needToPersist = processExtConfigFiles(agentConfig);
	        
	        // The merged result is written back, so roles from ext files are then stored in
	        // agent_roles.xml.
	        if (needToPersist) saveRolesInformation(agentConfig);
		
		return agentConfig;
	}
	
	/**
	 * Simple method to parse an XML file containing agent roles configuration.
	 * 
	 * @param configFile The <code>RMAFile</code> containing the configuration to parse.  This is a file 
	 * system dependent file type.
	 * 
	 * @return an <code>AgentConfig</code> object representing the configuration of agent roles.
	 * 
	 * @throws MgmtException
	 */
	
	protected AgentConfig getParsedConfig(RMAFile configFile) throws MgmtException {
	    
		if (configFile.exists() && configFile.isDirectory() == false) {
		    AgentRolesConfigReader reader = new AgentRolesConfigReader();
	        
		    try {
		        return (AgentConfig)reader.parseFromXMLSrc(configFile.createInputStream());
		    }
		    catch (IOException ioe) {
		        if (log.isWarnEnabled()) log.warn("Unable to read roles XML file: " + configFile, ioe);
		        throw new MgmtException(ioe);
		    }
		    catch (SAXException sa) {
		        if (log.isWarnEnabled()) log.warn("Unable to parse roles XML file: " + configFile, sa);
		        throw new MgmtException(sa);
		    }
		}
		else if (log.isInfoEnabled()) log.info("Agent Roles config file: " + configFile + " does not exist");
		
		// Null means the path was missing or was a directory; callers skip it.
		return null;
		
	}
	
	protected boolean processExtConfigFiles(AgentConfig masterRolesConfig) throws MgmtException {
	    
		RMAFile extConfigDir = new RMAFile(this.configDir, AGENT_ROLES_EXT_DIR);
	    // Unlike the roles directory, failure to replace or create the ext directory is only
	    // logged, not thrown.
	    if (extConfigDir.exists() && extConfigDir.isFile()) {
			boolean fileDeleted = extConfigDir.delete();
			if (!fileDeleted && log.isWarnEnabled())
				log.warn("Unable to delete file with same name as roles extension directory: " + extConfigDir);
		}
		
		if (!extConfigDir.exists()) {
			boolean dirCreated = extConfigDir.mkdirs();
			if (!dirCreated && log.isWarnEnabled())
				log.warn("Unable to make roles extension directory: " + extConfigDir);
		}
		
		RMAFile[] xmlFiles = extConfigDir.listFiles(new RMAFilenameFilter() {
	        public boolean accept(RMAFile dir, String name) {
	            // Accepts only names ending in .xml, in any case, directly inside the ext
	            // directory.
	            if (dir != null &&
	            		name != null &&
						dir.equals(extConfigDir) &&
						name.toLowerCase().endsWith(".xml"))
	            {
	                return true;
	            }
	            return false;
	        }
	        });
		
		AgentConfig extAgentConfig = null;
		boolean extFilesProcessed = false;
		// Assumes listFiles returns an array; any parse error aborts the loop with MgmtException.
		for (int i=0; i<xmlFiles.length; i++) {
			
			if (log.isDebugEnabled()) log.debug("Processing ext config XML file: " + xmlFiles[i]);
			
			extAgentConfig = getParsedConfig(xmlFiles[i]);
			
			// If the extension file was processed check to see if there are roles that need to be added
			appendRolesToMasterConfigFile(extAgentConfig, masterRolesConfig);
			
			// Set for every file found, even one that parsed to nothing, so any .xml file in ext
			// causes a save.
			extFilesProcessed = true;
		}
		
		return extFilesProcessed;
		
	}
	
	private void appendRolesToMasterConfigFile(AgentConfig extAgentConfig, AgentConfig masterRolesConfig) throws MgmtException {
		
		if (extAgentConfig == null) return;
		
		Roles roles = extAgentConfig.getRoles();
		if (masterRolesConfig == null || roles == null) return;
	
		Collection rolesCollection = roles.getValues();
		Iterator rolesIterator = null;
		
		// Add the collection of roles to the master role configuration file
		if (rolesCollection != null && rolesCollection.size() > 0) {
			rolesIterator = rolesCollection.iterator();
			// The loop is bounded by size() with the iterator's next(), so the collection must not
			// change size while it runs.
			for (int i=0; i<rolesCollection.size(); i++) {
				Role role = (Role)rolesIterator.next();
				
				if (role == null) continue;
				
				// The result of addRole is ignored, so a role it rejects, such as a duplicate
				// name, is dropped without notice.
				masterRolesConfig.addRole(role);
			}
		}
	}
}
