package com.ibm.retail.si.mgmt.ui.core;

/**
 * Receives connect and disconnect events for the Master Agent connection.
 *
 */
public interface MasterAgentConnectionListener {

	/**
	 * Called after the connector reaches the MasterAgent, on the connector thread.
	 */
	public void connectedToMasterAgent();
		
	public void disconnectedFromMasterAgent();

}
