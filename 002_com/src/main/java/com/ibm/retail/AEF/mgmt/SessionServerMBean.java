package com.ibm.retail.AEF.mgmt;

import com.ibm.retail.si.mgmt.MgmtExtendedControlMBean;

import java.util.List;

import javax.management.ObjectName;

/**
 * Management interface for a session server; the state constants below are compared against the
 * server's reported state string.
 */
public interface SessionServerMBean extends MgmtExtendedControlMBean {

	// Session Server notification types ---------------------------------
	final String SESSION_SERVER_TYPE = "sessionServerNotification";
    // Session Server notification messages
    final String SERVER_STATE_CHANGE = "AEF SessionServer State Change notification";
    final String SESSION_FACTORY_ADDED = "AEF SessionFactory Added notification";
    final String SESSION_FACTORY_REMOVED = "AEF SessionFactory Removed notification";
    final String SESSION_FACTORY_UPDATED = "AEF SessionFactory Updated notification";
    final String NO_SESSION_AVAILABLE = "AEF No Session Available notification";

    /**
     * getSessionFactoryIDs returns factory ids only when the server state equals this value.
     */
    final String SERVER_ACTIVE = "serverActive";
    final String SERVER_INITIALIZING = "serverInitializing";
    
	// Methods ---------------------------------
	public int destroyDebug();

	/**
	 * This method removes the <code>SessionServerControlMBean</code> from
	 * the MBean Registry.
	 *
	 * @return the result code for the MgmtExtendedControl destroyDetailedControl
	 *         operation.
	 */
	public int destroyDetailedControl();

	public int destroyDetailedLogControl();

	public ObjectName enableDebug();

	public ObjectName enableDetailedControl();

	public ObjectName enableDetailedLogControl();

	/**
	 * This method returns the currently active capabilities.
	 *
	 * @return the capabilities reported by the
	 *         MgmtExtendedControl getCurrentlyActiveCapabilities operation.
	 */
	public int getCurrentlyActiveCapabilities();

	/**
	 * This method returns the id of the session server under management.
	 *
	 * @return the Server id.
	 */
	public String getServerID();

	/**
	 * This method returns the state of the session server under management.
	 *
	 * @return the Server state.
	 */
	public String getServerState();

    /**
     * Obtains the list of registered Session Factory ids for the SessionServer.
     *
     * @return the list of registered Session Factory ids for the SessionServer.
     */
     public List getSessionFactoryIDs();

 	/** 
	 * This method returns the extended controls supported by the session
	 * server.
	 *
	 * @return the capabilities reported by the 
	 * MgmtExtendedControl getExtendedCapabilities operation.
	 */
	public int getExtendedCapabilities();
	
}
