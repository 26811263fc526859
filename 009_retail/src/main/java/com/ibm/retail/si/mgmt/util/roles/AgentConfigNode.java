package com.ibm.retail.si.mgmt.util.roles;

import com.ibm.retail.si.mgmt.Version;

/**
 * interface: AgentConfigNode
 * 
 * A node of the agent roles configuration tree.
 *
 */
public interface AgentConfigNode {

	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT; 
		
	/**
	 * Leaf nodes return an empty array rather than null, so walkers need no null check.
	 */
	public abstract AgentConfigNode[] getChildren();
	
}
