/*
 * Exposes a virtual agent to JMX as a client-health discovery MBean, forwarding device info, the
 * discovery ping interval, the started flag and shutdown requests to the owning VirtualAgent
 * passed to the constructor. Host name and IP address come from the local machine through
 * InetAddress, while the network interface is reported as the fixed name VIRTUAL. Role, model,
 * interval and debug-control operations answer with fixed values and keep no state of their own.
 * The MBeanRegistration callbacks do no setup or teardown, so the object is usable as soon as it
 * is constructed.
 */
package com.ibm.retail.si.mgmt.virtualagent;

import com.ibm.retail.si.mgmt.MgmtDeviceInfo;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.Version;

import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.management.InvalidAttributeValueException;
import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class VirtualAgentDiscovery implements VirtualAgentDiscoveryMBean,
		MBeanRegistration {
	
	public static final String COPYRIGHT			= Version.IBM_COPYRIGHT_SHORT;
	
	/**
	 * Owning agent, set once by the constructor; only shutdownVirtualAgent checks it for null, so
	 * the other delegating getters need a non-null owner.
	 */
	private VirtualAgent agent = null;

	private static Log log = LogFactory.getLog(VirtualAgentDiscovery.class);

/*----------------------------------------------------------------------------------------------
 * Constructors

 *----------------------------------------------------------------------------------------------*/

	/**
	 * Creates a new instance of VirtualAgentDiscovery. 
     * @param owner the VirtualAgent instance that owns this discovery MBean
	 */
	public VirtualAgentDiscovery(VirtualAgent owner) {
		agent = owner;
	}
	
/*----------------------------------------------------------------------------------------------
 * MBeanRegistration public methods
 *----------------------------------------------------------------------------------------------*/

	public void postDeregister() {
	}

	public void postRegister(Boolean arg0) {
	}

	public void preDeregister() throws Exception {
	}

	public ObjectName preRegister(MBeanServer arg0, ObjectName arg1) throws Exception {
        if (log.isTraceEnabled()) {
        	log.trace("preRegister called for VirtualAgentDiscoveryMBean");
        }
		// Returns the caller-supplied name unchanged, so the MBean is registered under exactly
		// that name and none is derived here.
		return arg1;
	}


/*----------------------------------------------------------------------------------------------
 * VirtualAgentDiscoveryMBean public methods
 *----------------------------------------------------------------------------------------------*/

	/**
	 * @see com.ibm.retail.si.mgmt.virtualagent.VirtualAgentDiscoveryMBean#shutdownVirtualAgent()
	 */
	public void shutdownVirtualAgent() {
        // A discovery MBean built with a null owner makes this call a no-op instead of throwing.
        if (agent != null) {
            agent.shutdown();
        }
	}
	
/*----------------------------------------------------------------------------------------------
 * MgmtClientHealthMBean public methods
 *----------------------------------------------------------------------------------------------*/
	
	/**
	 * @see com.ibm.retail.si.mgmt.MgmtClientHealthMBean#addConnectionAndAddress(String, String)
	 */
	public boolean addConnectionAndAddress(String jmxConnectionId,
			String ipAddress) {
		// Reports success without recording the connection id or address, so nothing later
		// reflects them and getAuthorizedIpAddresses stays empty.
		return true;
	}
	
	/**
	 * @see com.ibm.retail.si.mgmt.MgmtClientHealthMBean#addModels(java.lang.String, java.lang.String)
	 */
	public boolean addModels(String roleId, String sModelNumbers)
			throws MgmtException {
		// Model and role additions are refused: returning false tells the caller nothing was
		// added.
		return false;
	}
	
	/**
	 * @see com.ibm.retail.si.mgmt.MgmtClientHealthMBean#addRole(java.lang.String, java.lang.String)
	 */
	public boolean addRole(String roleId, String roleName)
			throws MgmtException {
		return false;
	}
	
	/**
	 * @see com.ibm.retail.si.mgmt.MgmtClientHealthMBean#getAuthorizedIpAddresses()
	 */
	public String[] getAuthorizedIpAddresses() {
		// An empty array rather than null, so callers can iterate without a null check.
		return new String[0];
	}

	/**
	 * @see com.ibm.retail.si.mgmt.MgmtClientHealthMBean#getDeviceInfo()
	 */
	public MgmtDeviceInfo getDeviceInfo() {
		return agent.getDeviceInfo();
	}
	
	/**
	 * @see com.ibm.retail.si.mgmt.MgmtClientHealthMBean#getDiscoveryFrameInterval()
	 */
	public int getDiscoveryFrameInterval() {
		// Read through the owner's device info on every call, so it follows the agent's current
		// value; setDiscoveryFrameInterval below does not change it.
		return agent.getDeviceInfo().getDiscoveryPingInterval();
	}
	
	/**
	 * @see com.ibm.retail.si.mgmt.MgmtClientHealthMBean#getHostname()
	 */
	public String getHostname() {
		try {
			// Resolves the local machine's name on each call; if the local host cannot be
			// resolved, the UnknownHostException is absorbed and an empty string is returned.
			return InetAddress.getLocalHost().getHostName();
		}
		catch (UnknownHostException uhe) {
			return "";
		}
	}
	
	/**
	 * @see com.ibm.retail.si.mgmt.MgmtClientHealthMBean#getIPAddress()
	 */
	public String getIPAddress()  {
		try {
			// Same lookup as getHostname but yields the textual IP address, again an empty string
			// on resolution failure.
			return InetAddress.getLocalHost().getHostAddress();
		}
		catch (UnknownHostException uhe) {
			return "";
		}
	}
	
	/**
	 * @see com.ibm.retail.si.mgmt.MgmtClientHealthMBean#getModels(java.lang.String)
	 */
	public String[] getModels(String fullRoleId) throws MgmtException {
		// Unlike getAuthorizedIpAddresses and getRoles, this returns null, so callers must check
		// before iterating.
		return null;
	}
	
	/**
	 * @see com.ibm.retail.si.mgmt.MgmtClientHealthMBean#getNetworkInterface()
	 */
	public String getNetworkInterface() {
		// Both getNetworkInterface and getNetworkInterfaceDisplayName return the same fixed string
		// VIRTUAL.
		return "VIRTUAL";
	}
	
	/**
	 * @see com.ibm.retail.si.mgmt.MgmtClientHealthMBean#getNetworkInterfaceDisplayName()
	 */
	public String getNetworkInterfaceDisplayName() {
		return "VIRTUAL";
	}
	
	/**
	 * @see com.ibm.retail.si.mgmt.MgmtClientHealthMBean#getNetworkInterfaceMonitoringInterval()
	 */
	public int getNetworkInterfaceMonitoringInterval() {
		// Zero monitoring and retry intervals are reported; the matching setters ignore their
		// arguments, so these stay zero.
		return 0;
	}
	
	/**
	 * @see com.ibm.retail.si.mgmt.MgmtClientHealthMBean#getNetworkRetryInterval()
	 */
	public int getNetworkRetryInterval() {
		return 0;
	}
	
	/**
	 * @see com.ibm.retail.si.mgmt.MgmtClientHealthMBean#getRoles()
	 */
	public String[] getRoles() throws MgmtException {
		// Always a one-element array holding the literal string RMA-, regardless of any addRole or
		// removeRole calls.
		String[] roles = new String[1];
		roles[0] = "RMA-";
		return roles;
	}
	
	/**
	 * @see com.ibm.retail.si.mgmt.MgmtClientHealthMBean#isAgentStarted()
	 */
	public boolean isAgentStarted() {
		// Started state comes straight from the owning agent.
		return agent.isAgentStarted();
	}
	
	/**
	 * @see com.ibm.retail.si.mgmt.MgmtClientHealthMBean#persistConfigUpdates()
	 */
	public boolean persistConfigUpdates() throws MgmtException {
		// Reports the save as successful without writing anything, since this MBean keeps no
		// configuration.
		return true;
	}
	
	/**
	 * @see com.ibm.retail.si.mgmt.MgmtClientHealthMBean#removeModel(java.lang.String, java.lang.String)
	 */
	public boolean removeModel(String roleId, String sModelNumber)
			throws MgmtException {
		// Removals report false, matching the refused additions above.
		return false;
	}
	
	/**
	 * @see com.ibm.retail.si.mgmt.MgmtClientHealthMBean#removeRole(java.lang.String)
	 */
	public boolean removeRole(String roleId) throws MgmtException {
		return false;
	}
	
	/**
	 * @see com.ibm.retail.si.mgmt.MgmtClientHealthMBean#setDiscoveryFrameInterval(int)
	 */
	public void setDiscoveryFrameInterval(int newFrameInterval)
			throws InvalidAttributeValueException {
	}
	
	/**
	 * @see com.ibm.retail.si.mgmt.MgmtClientHealthMBean#setNetworkInterfaceMonitoringInterval(int)
	 */
	public void setNetworkInterfaceMonitoringInterval(int minutes)
			throws InvalidAttributeValueException {
	}
	
	/**
	 * @see com.ibm.retail.si.mgmt.MgmtClientHealthMBean#setNetworkRetryInterval(int)
	 */
	public void setNetworkRetryInterval(int seconds)
			throws InvalidAttributeValueException {
	}
	
	/*
	 * @see com.ibm.retail.si.mgmt.MgmtClientHealthMBean#destroyDebug()
	 */
	public int destroyDebug() {
		// Debug and detailed-control teardown calls return 0 and the enable calls below return
		// null, so no control MBean name is ever handed out.
		return 0;
	}
	
	/*
	 * @see com.ibm.retail.si.mgmt.MgmtClientHealthMBean#destroyDetailedControl()
	 */
	public int destroyDetailedControl() {
		return 0;
	}
	
	/*
	 * @see com.ibm.retail.si.mgmt.MgmtClientHealthMBean#destroyDetailedLogControl()
	 */
	public int destroyDetailedLogControl() {
		return 0;
	}
	
	/*
	 * @see com.ibm.retail.si.mgmt.MgmtClientHealthMBean#enableDebug()
	 */
	public ObjectName enableDebug() {
		return null;
	}
	
	/*
	 * @see com.ibm.retail.si.mgmt.MgmtClientHealthMBean#enableDetailedControl()
	 */
	public ObjectName enableDetailedControl() {
		return null;
	}
	
	/*
	 * @see com.ibm.retail.si.mgmt.MgmtClientHealthMBean#enableDetailedLogControl()
	 */
	public ObjectName enableDetailedLogControl() {
		return null;
	}
	
	/*
	 * @see com.ibm.retail.si.mgmt.MgmtClientHealthMBean#getCurrentlyActiveCapabilities()
	 */
	public int getCurrentlyActiveCapabilities() {
		// No capabilities are advertised: both the active and extended capability values are 0.
		return 0;
	}
	
	/*
	 * @see com.ibm.retail.si.mgmt.MgmtClientHealthMBean#getExtendedCapabilities()
	 */
	public int getExtendedCapabilities() {
		return 0;
	}
}
