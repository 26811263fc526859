package com.ibm.retail.si.mgmt.util.roles;

import com.ibm.retail.si.mgmt.Version;

import java.util.ArrayList;

/**
 * class: AgentConfig
 *  
 * Describes the configuration of roles for the Edge Server RMA agent. 
 * 
 */
public class AgentConfig implements AgentConfigNode {
	
	// Instance data members
	private Roles roles = null;
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT; 
	public static final String XML_TAG_NAME = "AgentConfig";
	
	// Methods
	// -------
	
	/**
	 * Constructor which does not make it a master roles configuration.  
	 */
	public AgentConfig() {
		this(false);
	}
	
	/**
	 * Constructor which allows the instance to be specified as a master roles 
	 * configuration.  
	 */
	public AgentConfig(boolean isMasterConfig) {
		// The flag is accepted but not stored, so both constructors yield the same empty
		// configuration.
		roles = new Roles();
	}	

	/**
	 * Adds a role to the agent configuration.
	 * 
	 * @param role The <code>Role</code> to be added.
	 * @return true if the role was successfully added; false otherwise.
	 */
	public boolean addRole(Role role) {
		return roles.addRole(role);
	}
	
	
	/**
	 * Remove the specified <code>Role</code> from the agent configuration.
	 * 
	 * @param roleName The name of the <code>Role</code> to remove.
	 * @return true if the remove was successful; false otherwise.  
	 */
	public boolean removeRole(String roleName) {
		return roles.removeRole(roleName);
	}
	
	/**
	 * Gets the roles of this agent configuration.
	 * 
	 * @return the <code>Roles</code> of this configuration.
	 */
	public Roles getRoles() {
		return roles;
	}
	
	/**
	 * Indiciates whether this AgentConfig contains the named <code>Role</code> 
	 * (case-sensitive).
	 * 
	 * @param roleName The name of the role being sought.
	 * @return true if the role exists; false otherwise.
	 */
	public boolean containsRole(String roleName) {
		return roles.containsRole(roleName);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.retail.si.mgmt.util.roles.AgentConfigNode#getChildren()
	 */
	public AgentConfigNode[] getChildren() {
		ArrayList children = new ArrayList();
		
		// Children are the Role values held by roles, in whatever order getValues returns them.
		children.addAll(roles.getValues());
		
		// The typed empty array makes toArray return an AgentConfigNode[]; a plain toArray() would
		// return Object[] and fail the cast.
		return (AgentConfigNode[])children.toArray(new AgentConfigNode[0]);
	}
	
	/**
     * toString to provide serialization capability.  The toString method must be 
     * coded relative to the XML schema for the configuration being serialized.
     * 
     * @return a String representation of this object suitable to restore the 
     * configuration data to an input stream.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        String newline = System.getProperty("line.separator");
        // The declaration must come first, because readers reject an XML declaration placed after
        // any other content.
        buf.append("<?xml version=\"1.0\" ?>").append(newline);
        buf.append('<').append(XML_TAG_NAME).append('>');
        // Roles writes its own element; with no roles the output is just the root tags around the
        // roles text.
        buf.append(newline).append(roles.toString());
        buf.append("</").append(XML_TAG_NAME).append('>');
        
        return buf.toString();
    }


	public Role getRole(String string) {
		return roles.getRole(string);
	}


	public boolean addModels(String roleName, String[] modelNumbers) {
		return roles.addModels(roleName, modelNumbers);
	}


	public boolean removeModel(String roleName, String modelName) {
		return roles.removeModel(roleName, modelName);
	}
}
