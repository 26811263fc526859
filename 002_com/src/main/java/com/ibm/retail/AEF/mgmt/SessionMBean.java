package com.ibm.retail.AEF.mgmt;

import com.ibm.retail.si.mgmt.MgmtExtendedControlMBean;

import javax.management.ObjectName;

/** 
 * <code>SessionMBean</code> provides management services associated with an individual AEF session.
*/
public interface SessionMBean extends MgmtExtendedControlMBean
{
/**
 * Notification formats for SessionMBean
 */
	public static final String SESSION_TYPE = "sessionNotification";
	/**
	 * This text is identical to SessionDebugMBean.TRANSACTION_STATUS_UPDATE, so a listener
	 * matching on text alone cannot tell the two apart.
	 */
	public static final String ONLINE_STATUS_UPDATE = "AEF Transaction Status Update notification";
	public static final String OPERATOR_STATUS_UPDATE = "AEF Operator Status Update notification";
	/**
	 * Values returned by getOnlineStatus.
	 */
	public static final String TERMINAL_ONLINE = "terminalOnline";
	public static final String TERMINAL_OFFLINE = "terminalOffline";
	/**
	 * Values returned by getPOSApplicationStatus.
	 */
	public static final String POS_APPLICATION_ACTIVE = "posApplicationActive";
	public static final String POS_APPLICATION_INACTIVE = "posApplicationInactive";
	/**
	 * Values returned by getOperatorStatus.
	 */
	public static final String OPERATOR_LOGGED_ON = "operatorLoggedOn";
	public static final String OPERATOR_LOGGED_OFF = "operatorLoggedOff";
	/**
	 * Not among the documented return values of getOperatorStatus.
	 */
	public static final String TERMINAL_SECURED = "terminalSecured";
/**
 * Instantiates the session debug MBean.
 * @return javax.management.ObjectName The name of the new sessionDebug MBean
 */
public ObjectName enableDebug();
/**
 * Destroys the session debug MBean.
 * @return int Indicates if the sessionDebug MBean was destroyed.
 */

public int destroyDebug();
/**
 * Instantiates the session control MBean.
 * @return javax.management.ObjectName The name of the new sessionControl MBean
 */
public ObjectName enableDetailedControl();
/**
 * Destroys the session control MBean
 * @return int Indicates if the sessionControl MBean was destroyed or not.
 */

public int destroyDetailedControl();
/**
 * Instantiates the session detailed log control MBean
 * @return javax.management.ObjectName The name of the new MBean for the detailed log control
 */

public ObjectName enableDetailedLogControl();
/**
 * Destroys the session detailed log control MBean
 * @return int Indicates if the detailed log control MBean was destroyed or not.
 */

public int destroyDetailedLogControl();
/** 
 * Return the currently extended capabilities of this session.
 * @return int current extended capabilities
*/
public int getCurrentlyActiveCapabilities();
/** 
 * Return the extended capabilities supported by this session.
 * @return int all possible session extended capabilities.
*/
public int getExtendedCapabilities();
/** 
 * Return the session ID string for the session.
 * @return String session ID.
*/
public String getSessionID();
/**
 * Return the current session readiness.
 * @return boolean true if session initialized and ready for use.
 */
public boolean isSessionReady();
/**
 * Return the session availability.
 * @return boolean true if session is available for use.
 */
public boolean isSessionAvailable();
/**
 * Return the session reserved status.
 * @return boolean true if session is reserved for use.
 */
public boolean isSessionReserved();
/**
 * Return the online status, one of "terminalOnline", "terminalOffline".
 * @return String status
 */
public String getOnlineStatus();
/**
 * Return the POS Application activity status, one of "posApplicationActive", "posApplicationInactive".
 * @return String status
 */
public String getPOSApplicationStatus();
/**
 * Return the operator logon status, one of "operatorLoggedOn", "operatorLoggedOff".
 * @return String status
 */
public String getOperatorStatus();
}
