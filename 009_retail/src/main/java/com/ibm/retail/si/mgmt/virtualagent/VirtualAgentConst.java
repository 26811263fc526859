package com.ibm.retail.si.mgmt.virtualagent;

import com.ibm.retail.si.mgmt.Version;

/*
 * This class holds the constants which pertain to virtual agents
 */

public final class VirtualAgentConst {
	
	/**
	 * A statement of copyright
	 */
	public static final String COPYRIGHT            = Version.IBM_COPYRIGHT_SHORT;
    
	/** 
	 * Relative directory for events sent from virtual agents.
	 */
    public static final String REL_DIR_EVENTS = "data/vgaevents"; //$NON-NLS-1$
}
