package com.ibm.retail.si.util;

/**
 * Interface to provide user-definable NodeID for use in LogEntry.  The getNodeId()
 * method is to be used to obtain the node ID in an implementation specific manner.
 */
public interface NodeIdProvider {
	
	/** Returns the nodeId */
	public String getNodeId();
}
