package com.ibm.retail.si.mgmt;

import com.ibm.retail.si.mgmt.notifications.AgentLostNotification;
import com.ibm.retail.si.mgmt.notifications.AgentShutdownNotification;
import com.ibm.retail.si.mgmt.util.StringUtils;
import com.ibm.retail.si.mgmt.util.SystemActions;
import com.ibm.retail.si.mgmt.util.roles.AgentRolesConfiguration;
import com.ibm.retail.si.mgmt.util.roles.Model;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.Notification;
import javax.management.NotificationBroadcasterSupport;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.remote.JMXConnectionNotification;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MgmtMasterHealth
extends NotificationBroadcasterSupport
implements MgmtMasterHealthMBean, MgmtUDPListener, NotificationListener, MgmtDeviceStatus, DiscoveryMaster, MBeanRegistration 
{
    /**
      * Pseudo constant containing the install package copyright.
      */
     public  static final String COPYRIGHT = com.ibm.retail.si.mgmt.svc.Version.IBM_COPYRIGHT_SHORT ;
    
     // Constant to scale the health check interval by an additional amount for every given number of devices
     private static final int HEALTH_CHECK_SCALING_FACTOR = 35;
    
     // Hashtable containing list of known devices.
     protected Map devices = null ;

    	// The managed list of listeners to device status events.
    	protected List deviceStatusListeners = Collections.synchronizedList(new LinkedList());

    	// Array of UDP handlers for each network interface configured for agent discovery
    	protected List udpHandlers = new LinkedList();     

     // List of servers which we've discovered to inform local listeners about
     private List proxiesBeingAdded = Collections.synchronizedList(new LinkedList());

     // List of servers being removed, prevents the case of serverAdded being called after serverRemoved on listeners.
     private List serverBeingRemoved = Collections.synchronizedList(new LinkedList());
    
     // List of devices to which the master agent will connect, if this is null the master agent connects to all
     //  discovered agents
     private List overriddenDevices = null;
    
     // Internal member containing the state of the master agent.
     private boolean clean = false;

     // Thread for internal checking.
     Thread qThread = null;

     // Runnable to service the checking thread.
     CheckThread runnable = null;

     // Queue of received discovery messages, processed by the check thread
     private List workQ = null;

     // This Agent's Info
     MgmtDeviceInfo device = null;
     
     // Store this agent is part of
     private String storeId = null;

    	// Largest discovery TTL seen in received discovery messages
    	private int maxDiscoveryTTLValue = 1;

     static Log log = LogFactory.getLog(MgmtMasterHealth.class);

     // Number of missed discovery packets after which an agent is considered lost
     private int maxMissedPackets = 3;

     /** Construct a new Master Agent
       * <br><br>
       * <li>
       * <b>Note</b>:Registration should be performed after
       * <li> construction.
       * <li>
       * <br><br>
       */
     public MgmtMasterHealth(String deviceID, int DeviceType,
                     String systemID, InetAddress serverInterface, MgmtAgent mgmtAgent)
     throws MgmtException
     {
         super() ;
         this.iSetup(deviceID,DeviceType,systemID,serverInterface);
         this.mgmtAgent = mgmtAgent;
         // Synchronized because the check thread, the UDP receive path and JMX callers all use
         // this map. Iteration still needs the explicit lock taken in getKnownDeviceList.
         devices = Collections.synchronizedMap(new HashMap()) ;
     }
    
     /** Lengthy setup 
       *
       */
     void iSetup(String deviceID,
                    int DeviceType,
                    String systemID,
     					InetAddress serverInterface)
                    throws MgmtException
     {
         String networkMask = SystemActions.lookupNetworkMask(serverInterface.getHostAddress()) ;
         byte[] MACAddress = SystemActions.lookupMACAddress(serverInterface.getHostAddress()) ;
         // The port 10150 and protocol "rmi" are fixed for the local agent's own record, and
         // agentType 1 marks it as the local agent that is never aged out.
         device = new MgmtDeviceInfo(deviceID,
                                     DeviceType,
                                     systemID,
                                     serverInterface,
                                     networkMask,
                                     MACAddress,
                                     MgmtConst.MA_MGMT_PORT,
                                     "rmi",
                                     0) ;
         device.agentType = 1;
         device.setAgentVersion(MgmtConst.AGENT_VERSION_CURRENT) ;
         device.setLocalMAInterface(serverInterface) ;
    
         workQ = Collections.synchronizedList(new LinkedList()) ;
     }
    
     /** Stuff to do before registration  
       */
     public ObjectName preRegister(MBeanServer server,
                                  ObjectName name)
     throws Exception
     {
         thisObjName = name ;
         return name ;
     }
    
     /** Stuff to do after registeration
       *
       * @param registrationDone 
       */
     public void postRegister(Boolean registrationDone)
     {
     }

     public void preDeregister() throws java.lang.Exception 
     {
         if (log.isTraceEnabled())
         {
             log.trace("preDeregister() called on MgmtMasterHealth");
        }
  	      // Clean up the event listeners
    	      this.deviceStatusListeners.clear();
     }

     public void postDeregister() {}
    
     // The agent this master health instance belongs to
     private MgmtAgent mgmtAgent = null;
    
     protected AgentAuthList getAgentAuthList() {
    	     if (mgmtAgent != null) {
    	         return mgmtAgent.getAgentAuthList();
    	     } else {
    	         return null;
    	     }
     }

     /**
      * Starts the master agent (e.g. the agent discovery threads)
      * 
      * @throws MgmtException if no network interfaces are available for discovery
      */
     public void start()
     throws MgmtException
     {
         // Throws MgmtException if no interface can be used, before any thread starts. A null
         // agent configuration also fails inside initUdpHandlers, before the null checks below
         // run.
         initUdpHandlers();
        
         MgmtAgentConfiguration agentConfig = mgmtAgent.getAgentConfiguration();
         
         if (agentConfig != null) {
             storeId = agentConfig.getProperty("com.ibm.retail.si.mgmt.storeId");
             device.setStoreId(storeId);
         }
         else if (log.isWarnEnabled()) {
             log.warn("Store ID not set because agent configuration is null.");
         }
         if (agentConfig != null && agentConfig.containsKey("com.ibm.retail.si.mgmt.masterhealth.devices")) {
             StringTokenizer devList = new StringTokenizer(agentConfig.getProperty("com.ibm.retail.si.mgmt.masterhealth.devices"),",");
            
             // An empty or comma-only value leaves overriddenDevices null, which means all
             // discovered agents are accepted.
             if (devList.countTokens() > 0) {
                 overriddenDevices = new LinkedList();
                
                 while (devList.hasMoreTokens()) {
                     String dev = devList.nextToken().trim().toUpperCase();
                    
                     if (log.isDebugEnabled()) {
                         log.debug(new StringBuffer().append("Adding overridden device: ").append(dev).toString());
                     }
                     overriddenDevices.add(dev);
                 }
             }
         }
         if (agentConfig != null && agentConfig.containsKey("com.ibm.retail.si.mgmt.missedPacketThreshold")) {
             // A non-numeric threshold value makes parseInt throw NumberFormatException out of
             // start(), after the UDP handlers were created but before any thread starts.
             maxMissedPackets = Integer.parseInt(agentConfig.getProperty("com.ibm.retail.si.mgmt.missedPacketThreshold"));
             if (log.isInfoEnabled()) {
                 log.info(new StringBuffer().append("Read missed packet threshold value of: ").append(maxMissedPackets).toString());
             } 
         }
        
         this.resetCheckThread() ;
         // The check thread is started before the UDP handlers, so it is already waiting on workQ
         // when the first messages arrive.
         this.qThread.start() ;
            
         this.startDiscovery();
         
     }

     /**
      * Stops the master agent (e.g. the agent discovery threads)
      */
     public void stop()
     {
         try{
            // Any Throwable is swallowed so that stop() can run from finalize() on a partly
            // started instance. A null runnable also skips stopping discovery.
            this.runnable.Done();
            this.qThread = null;
				
            this.stopDiscovery();
            this.destroyDetailedControl() ;
         }
         catch(Throwable t){}
    	
     }
    
    	public MgmtAgentConfiguration getAgentConfiguration()
    	{
    	     return mgmtAgent.getAgentConfiguration();
    	}
    	

	/**
	 * Returns the assigned store ID, or the one from the agent configuration if not set.
	 */
	public String getStoreId()
	{
	    // Before start() sets storeId, this reads the configuration directly, and throws
	    // NullPointerException if that configuration is null.
	    if (storeId != null) {
	        return storeId;
	    }
	    else {
	        return mgmtAgent.getAgentConfiguration().getProperty("com.ibm.retail.si.mgmt.storeId");
	    }
	}
    
     /**
     * Return a Vector containing the list of known devices.
     *
     * @return The list of known devices.
     */
     public Vector getKnownDeviceList()
     {
         Vector Response = new Vector() ;
         synchronized (devices) {
        	   // Holding the map lock during the copy avoids ConcurrentModificationException while
        	   // the check thread adds or removes devices.
        	   Response.addAll(devices.values()) ;
         }
         return Response ;
     }
    
    /**
     * Returns the local agent's device info bean
     * 
     * @return the device info
     */
    public MgmtDeviceInfo getDeviceInfo() {
        return device;
    }
    
    public String getHostname() {
        try {
            return InetAddress.getLocalHost().getHostName();
        }
        catch (UnknownHostException uhe) {
            return "";
        }
    }
    
    public String getIPAddress() {
        try {
            return InetAddress.getLocalHost().getHostAddress();
        }
        catch (UnknownHostException uhe) {
            return "";
        }
    }
    
    public boolean isAgentStarted() {
        return mgmtAgent.isAgentStarted();
    }
    
    public int getMaxDiscoveryTTLValue() {
        return maxDiscoveryTTLValue;
    }    
    /**
     * Add a JMX connection ID and IP address to the authorized list
     * 
     * @param jmxConnectionId - the connection ID to add
     * @param ipAddress - the IP address to add
     * @return true if the IP or connection was added, false otherwise
     */
    public boolean addConnectionAndAddress(String jmxConnectionId, String ipAddress) {
        AgentAuthList agentAuthList = mgmtAgent.getAgentAuthList();
        
        if (agentAuthList != null) {
            return agentAuthList.addConnectionAndIp(jmxConnectionId, ipAddress, "REMOTE");
        }
        else {
            return false;
        }
    }
    
    /**
     * Returns the list of authorized addresses
     */
    public String[] getAuthorizedIpAddresses() {
        AgentAuthList agentAuthList = mgmtAgent.getAgentAuthList();
        
        if (agentAuthList != null) {
            return agentAuthList.getAuthorizedAddresses();
        }
        else {
            return new String[0];
        }
    }
    
    /**
     * Adds a status listener
     * 
     * @param listener the listener to add
     */
    public void addMgmtDeviceStatusListener(MgmtDeviceStatusListener listener) {
        if (!this.deviceStatusListeners.contains(listener)) {
            this.deviceStatusListeners.add(listener);
        }
    }
    
    /**
     * Removes a status listener
     * 
     * @param listener the listener to remove
     */
    public void removeMgmtDeviceStatusListener(MgmtDeviceStatusListener listener) {
        if (this.deviceStatusListeners.contains(listener)) {
            this.deviceStatusListeners.remove(listener);
        }
    }

     public int getExtendedCapabilities()
     {
         return 0 ; 
     }
     
     /**
      * Returns the currently active extended capabilities of this agent.
      * 
      * @return the currently active capabilities
      */
     public int getCurrentlyActiveCapabilities() {
         return 0;
     }
     
    /**
     * Subclass override
     */
    public ObjectName enableDebug(){ return null ; }
    public int destroyDebug() { return -1 ; }
    
    /**
     * Subclass override
     */
    public ObjectName enableDetailedLogControl(){ return null ; }
    public int destroyDetailedLogControl() { return -1 ; }
    
    /**
     * Subclass override
     */
    public ObjectName enableDetailedControl(){ return null ; }
    public int destroyDetailedControl()
    { 
         return 0 ;
     }
     
     // Object name this MBean was registered under, used as the notification source
     private ObjectName thisObjName = null ;

     /**
      * Relies on stop() tolerating partial state. The second Done() call is harmless because it
      * only sets a flag.
      */
     protected void finalize() throws Throwable 
     {
         this.stop() ;
         if (!clean)
         {
             udpHandlers = null;

            	  this.runnable.Done();
            	  this.qThread = null;         	  
            	  
            	  clean = true;
          }
     }

     // What to do when a receiving a UDP message
     public void recvMessage(MgmtUDPMessage msg) {
         if (msg != null) {
            MgmtDiscMsg disc = new MgmtDiscMsg(msg);
            if (disc.IsGood()) {
                MgmtDeviceInfo newDevice = disc.GetDeviceInfo();
                // Tracks the largest TTL across all valid messages, including messages from
                // devices filtered out below.
                maxDiscoveryTTLValue = Math.max(maxDiscoveryTTLValue, newDevice.getDiscoveryTTL());
            
                // When a device override list is configured, only listed device IDs are queued.
                // Matching is case-insensitive and ignores surrounding whitespace, as in start().
                if (overriddenDevices != null) {
                    if (newDevice.getDeviceId() != null && 
                        overriddenDevices.contains(newDevice.getDeviceId().trim().toUpperCase())) {
                        
                        // Avoids queuing duplicates of a message already waiting. This depends on
                        // MgmtDiscMsg equality, and a message already taken by the check thread is
                        // not seen here.
                        if (!workQ.contains(disc)) {
                            if (log.isDebugEnabled()) {
                                log.debug(new StringBuffer().append("Enqueuing overridden device: ").append(newDevice.getDeviceId()).toString());
                            }
                            workQ.add(disc);
                        }
                    }
                    else if (log.isTraceEnabled()) {
                        log.trace(new StringBuffer().append("Device ID not in overridden device list: ").append(newDevice.getDeviceId()).toString());
                    }
                }
                else if (!workQ.contains(disc)) {
                    workQ.add(disc);
                }
            }
            else if (log.isDebugEnabled()) {
                log.debug("Received a bad UDP Message");
             }
         }
     }

     public void recvBadMessage(MgmtUDPMessage Msg) {
         if (log.isTraceEnabled()) {
            log.trace("RecvBadMessage");
         }
     }
     
     // JMXConnectionNotification
     public void handleNotification(Notification not, Object handback) {
    	     if (not instanceof JMXConnectionNotification) {
    	         JMXConnectionNotification jmxcn = (JMXConnectionNotification)not;
    	         
    	         if (log.isInfoEnabled()) {
    	             log.info(new StringBuffer().append("JMXConnectionNotification: ").append(not.getType()).append(" received by MgmtMasterHealth, connection ID: ").append(jmxcn.getConnectionId()).toString());
    	         }
    	         
                // Disconnect the agent since we have lost the connection
                if (handback == null) {
                    if (log.isWarnEnabled()) {
                        log.warn(new StringBuffer().append("No MgmtDeviceInfo handback received with").append(not.getType()).append(" notification, aborting agent removal").toString());
                    }
                
                    return;
                }
                MgmtDeviceInfo devInfo = (MgmtDeviceInfo)handback;
                
                // Only FAILED triggers a disconnect. CLOSED and other connection notifications are
                // only logged.
                if (JMXConnectionNotification.FAILED.equals(not.getType())) {
                    disconnectDevice(devInfo);
                }
             }
     }
    
    /**
     * An agent's connection has failed so we know we can reconnect soon
     *   
     * @param devInfo the device info to disconnect
     */
    public void agentConnectionFailed(MgmtDeviceInfo devInfo) {
        if (log.isInfoEnabled()) {
            log.info(new StringBuffer().append("AgentConnectionFailed to agent: ").append(devInfo.getSystemId()).toString());
        }
        
        this.disconnectDevice(devInfo);
    }
    
    /**
     * Returns true if the agent should be added to the MBS
     * 
     * @param devInfo the agent info to check
     */
    public boolean serverAdded(MgmtDeviceInfo devInfo) {
        // Returns true only for an agent announced by addNewDevice or reconnectDevice and not
        // cancelled since. Each announcement yields at most one true, because the entry is
        // removed.
        if (this.checkRemoveProxiesBeingAdded(devInfo)) {
            if (log.isInfoEnabled()) {
                log.info(new StringBuffer().append("Server added: ").append(devInfo.getSystemId()).toString());
            }
            return true;
        }
        else {
            if (log.isInfoEnabled()) {
                log.info(new StringBuffer().append("serverAdded: Agent not in proxiesBeingAdded list: ").append(devInfo.getSystemId()).toString());
            }
            return false;
        }
    }
    
    /**
     * Notification that the server was removed; clears it from the serverBeingRemoved list
     */
    public void serverRemoved(MgmtDeviceInfo devInfo) {
        if (this.checkRemoveServerBeingRemoved(devInfo)) {
            if (log.isInfoEnabled()) {
                log.info(new StringBuffer().append("serverRemoved: ").append(devInfo.getSystemId()).toString());
            }
        }
        else {
            if (log.isInfoEnabled()) {
                log.info(new StringBuffer().append("serverRemoved: Agent not in serverBeingRemoved list: ").append(devInfo.getSystemId()).toString());
            }
        }
    }
    
    /**
     * Start the disconnect process and notify listeners that the device is offline.
     * 
     * @param devInfo the device to disconnect
     */
    private void disconnectDevice(MgmtDeviceInfo devInfo) {
        if (devInfo != null && this.devices.containsKey(devInfo.BuildKey())) {
            MgmtDeviceInfo info = (MgmtDeviceInfo)this.devices.get(devInfo.BuildKey());
            
            // Agent being removed before an mbs was obtained, so just remove the agent
            if (this.checkRemoveProxiesBeingAdded(info) && log.isInfoEnabled()) {
                log.info(new StringBuffer().append("disconnectDevice, removed agent from list of proxies being added: ").append(info.getSystemId()).toString());
            }
            
            // The disconnect runs only once per outage. connectionAttempted stays true until
            // notifyListenersOnline clears it, and a device already in serverBeingRemoved is not
            // added twice.
            if (!info.getConnectionAttempted() && this.checkAddServerBeingRemoved(info)) {
                if (log.isInfoEnabled()) {
                    log.info(new StringBuffer().append("disconnectDevice, added to serverBeingRemoved: ").append(devInfo.getSystemId()).append(" key: ").append(devInfo.BuildKey()).toString());
                }
                
                info.setConnectionAttempted(true);
                
                // Clear any missed tics so we are in a known state for
                //  agent inclusion or removal
                info.setMissedTics(0);
                // Arms the reconnect countdown that the check thread decrements on each later
                // discovery message from this agent.
                info.connectionTics = MgmtConst.ConnectionAttemptInterval;
                
                // Notify listeners right away to remove any proxies
                this.notifyListenersOffline(devInfo);
            }
            else {
                if (log.isInfoEnabled()) {
                    if (this.serverBeingRemoved.contains(devInfo)) {
                        log.info(new StringBuffer().append("disconnectDevice: agent: ").append(info.getSystemId()).append(" already in serverBeingRemoved list").toString());
                    }
                    if (info.getConnectionAttempted()) {
                        log.info(new StringBuffer().append("disconnectDevice: agent: ").append(info.getSystemId()).append(" has already attempted connection").toString());
                    }
                }
            }
        }
        else {
            if (log.isInfoEnabled()) {
                // A null devInfo also reaches this branch, and calling BuildKey on it throws a
                // NullPointerException.
                log.info(new StringBuffer().append("disconnectDevice: No DeviceInfo for agent: ").append(devInfo.BuildKey()).toString());
            }
        }
    }
    
    /**
     * Helper routine to restore an agent to a state where we can attempt to connect to it once it is discovered again
     * 
     * @param devInfo the devince to reconnect
     */
    private void reconnectDevice(MgmtDeviceInfo devInfo) {
        if (devInfo != null && this.devices.containsKey(devInfo.BuildKey())) {
            MgmtDeviceInfo info = (MgmtDeviceInfo)this.devices.get(devInfo.BuildKey());
            // proxiesBeingAdded holds agents announced online but not yet confirmed by
            // serverAdded. An agent already in it must not be announced again.
            if (!this.proxiesBeingAdded.contains(info)) {
                // Reconnecting while listeners are still removing the old proxy could let
                // serverAdded arrive before serverRemoved, so it waits for the next discovery
                // message.
                if (this.serverBeingRemoved.contains(info)) {
                    if (log.isInfoEnabled()) {
                        log.info(new StringBuffer().append("reconnectDevice: agent: ").append(info.getSystemId()).append(" in the process of being removed").toString());
                    }
                    return;
                }
                
                if (log.isInfoEnabled()) {
                    log.info(new StringBuffer().append("reconectDevice: Reconnecting to agent: ").append(info.getSystemId()).toString());
                }
                
                info.setIsAgentAlive(true);
                this.proxiesBeingAdded.add(info);
                
                this.notifyListenersOnline(info);
            }
            else {
                if (log.isInfoEnabled()) {
                    log.info(new StringBuffer().append("reconnectDevice: agent: ").append(info.getSystemId()).append(" already in proxiesBeingAdded list").toString());
                }
                
                // Make sure that state is correct in this case...
                info.setIsAgentAlive(true);
                info.setConnectionAttempted(true);
                info.setMissedTics(0);
                info.connectionTics = MgmtConst.ConnectionAttemptInterval;
            }
        }
        else {
            if (log.isInfoEnabled()) {
                log.info(new StringBuffer().append("reconnectDevice: No DeviceInfo for agent: ").append(devInfo.getSystemId()).toString());
            }
        }
    }
    
    /**
     * Helper routine to remove agent proxy
     * 
     * @param devInfo the device info
     * @param notification the notification to send
     */
    private void tearDownDevice(MgmtDeviceInfo devInfo, Notification notification) {
        // Agent removed before it was added properly to the MBS so just remove agent
        if (this.checkRemoveProxiesBeingAdded(devInfo) && log.isDebugEnabled()) {
            log.debug(new StringBuffer().append("tearDownDevice, removed from proxiesBeingAdded: ").append(devInfo.getSystemId()).toString());
        }
        
        boolean notify = true;
        
        // Only an agent still marked alive and not already being removed triggers a listener
        // offline callback. The JMX notification below is sent either way.
        if (devInfo.isAgentAlive() && this.checkAddServerBeingRemoved(devInfo)) {
            if (log.isInfoEnabled()) {
                log.info(new StringBuffer().append("tearDownDevice, added to serverBeingRemoved: ").append(devInfo.getSystemId()).toString());
            }
        }
        else {
            if (log.isInfoEnabled()) {
                if (this.serverBeingRemoved.contains(devInfo)) {
                    log.info(new StringBuffer().append("tearDownDevice: agent: ").append(devInfo.getSystemId()).append(" already in serverBeingRemoved list").toString());
                }
                if (devInfo.isAgentAlive()) {
                    log.info(new StringBuffer().append("tearDownDevice: agent: ").append(devInfo.getSystemId()).append(" is already torn down").toString());
                }
            }
            
            notify = false;
        }
        
        this.sendNotification(notification);
        if (notify) {
            this.notifyListenersOffline(devInfo);
        }
    }
    
    /**
     * Adds a newly discovered device and notifies listeners
     * 
     * @param devInfo the device to add
     */
    private void addNewDevice(MgmtDeviceInfo devInfo) {
        if (!this.proxiesBeingAdded.contains(devInfo)) {
            if (this.serverBeingRemoved.contains(devInfo)) {
                if (log.isInfoEnabled()) {
                    log.info(new StringBuffer().append("addNewDevice: agent: ").append(devInfo.getSystemId()).append(" in the process of being removed").toString());
                }
                return;
            }
            
            devInfo.setIsAgentAlive(true);
            if (log.isInfoEnabled()) {
                log.info(new StringBuffer().append("addNewDevice: Adding agent: ").append(devInfo.getSystemId()).append(" key: ").append(devInfo.BuildKey()).toString());
            }
            
            // Stamps every newly added agent with this master's store ID, which stays null if
            // start() found no configuration.
            devInfo.setStoreId(storeId);
            this.proxiesBeingAdded.add(devInfo);
            // The device is put into the map before listeners are called, so a deviceOnline
            // handler can already find it by key.
            this.devices.put(devInfo.BuildKey(), devInfo);
            
            this.notifyListenersOnline(devInfo);
        }
        else {
            if (log.isInfoEnabled()) {
                log.info(new StringBuffer().append("addNewDevice: agent: ").append(devInfo.getSystemId()).append(" already in proxiesBeingAdded list").toString());
            }
        }
    }
    
    /**
     * Checks the proxiesBeingAdded list, removes the given agent, returns true if the agent was removed
     */
    private boolean checkRemoveProxiesBeingAdded(MgmtDeviceInfo devInfo) {
        if (this.proxiesBeingAdded.contains(devInfo)) {
            if (log.isDebugEnabled()) {
                log.debug(new StringBuffer().append("Removing from list of proxies being added: ").append(devInfo.getSystemId()).toString());
            }
            this.proxiesBeingAdded.remove(devInfo);
            return true;
        }
        else {
            return false;
        }
    }
    
    /**
     * Checks the serverBeingRemoved list, adds the given agent, returns true if the agent was added
     */
    private boolean checkAddServerBeingRemoved(MgmtDeviceInfo devInfo) {
        synchronized (serverBeingRemoved) {
            if (!this.serverBeingRemoved.contains(devInfo)) {
                if (log.isDebugEnabled()) {
                    log.debug(new StringBuffer().append("Adding to serverBeingRemoved: ").append(devInfo.getSystemId()).toString());
                }
            
                this.serverBeingRemoved.add(devInfo);
                return true;
            }
            else {
                return false;
            }
        }
    }
    
    /**
     * Checks the serverBeingRemoved list, removes the given agent, returns true if the agent was removed
     */
    private boolean checkRemoveServerBeingRemoved(MgmtDeviceInfo devInfo) {
        synchronized (serverBeingRemoved) {
            if (this.serverBeingRemoved.contains(devInfo)) {
                if (log.isDebugEnabled()) {
                    log.debug(new StringBuffer().append("Removing from serverBeingRemoved: ").append(devInfo.getSystemId()).toString());
                }
            
                this.serverBeingRemoved.remove(devInfo);
                return true;
            }
            else {
                return false;
            }
        }
    }
    
    /**
     * Stops the master agent's discovery
     */
    public void stopDiscovery() {
        synchronized (this.udpHandlers) {
            ListIterator iter = this.udpHandlers.listIterator();
            while (iter.hasNext()) {
                try {
                    ((MgmtUDP)iter.next()).stop();
                }
                catch (Throwable t) {
                }
            }
        }
    }
    
    /**
     * Starts the master agent's discovery
     */
    public void startDiscovery() {
        synchronized (this.udpHandlers) {
            ListIterator iter = this.udpHandlers.listIterator();
            while (iter.hasNext()) {
                ((MgmtUDP)iter.next()).start();
            }
        }
    }
    
    private void initUdpHandlers() throws MgmtException {
        List interfaceList = new LinkedList();
        String ifListStr = mgmtAgent.getAgentConfiguration().getProperty("com.ibm.retail.si.mgmt.masteragent.discovery.interfaces");
        
        // Figure out what set of interfaces to bind to...if none specified in configuration then
        //  use all of them
        if (ifListStr != null) {
            if (log.isInfoEnabled()) {
                log.info(new StringBuffer().append("List of Master Agent Discovery Interfaces: ").append(ifListStr).toString());
            }
            StringTokenizer ifTokens = new StringTokenizer(ifListStr,",",false);
            String ifName = null;
            
            // Names are used as given without trimming, so a space after a comma makes the lookup
            // return null and that interface is skipped silently.
            while (ifTokens.hasMoreTokens()) {
                ifName = ifTokens.nextToken();
                if (log.isDebugEnabled()) {
                    log.debug(new StringBuffer().append("Interface name: ").append(ifName).toString());
                }
            
                try {
                    NetworkInterface iFace = NetworkInterface.getByName(ifName);
                    if (iFace != null) {
                        interfaceList.add(iFace);
                        if (log.isDebugEnabled()) {
                            log.debug(new StringBuffer().append("Added interface: ").append(ifName).toString());
                        }
                    }
                }
                catch (SocketException e) {
                    if (log.isWarnEnabled()) {
                        log.warn(new StringBuffer().append("Unable to obtain network inteface: ").append(ifName).append(" for agent discovery").toString(),e);
                    }
                }
            }
        }
        else {
            try {
                Enumeration interfaces = NetworkInterface.getNetworkInterfaces();
                NetworkInterface iFace = null;
                
                while (interfaces.hasMoreElements()) {
                     iFace = (NetworkInterface)interfaces.nextElement();
                     interfaceList.add(iFace);
                }
            }
            catch (SocketException se) {
                if (log.isWarnEnabled()) {
                    log.warn("Error obtaining network interfaces during MasterAgentHealth MgmtUDP creation", se);
                }
             }
        }
        
        // Interfaces that were found but have no IPv4 address pass this check and still yield no
        // handler, so discovery can start with no handlers.
        if (interfaceList.size() == 0) {
            throw new MgmtException("No network interfaces for initializing agent discovery");
        }
        
        // Create a UDP handler for each IPv4 address of the selected interfaces
        NetworkInterface iFace = null;
        Enumeration addresses = null;
        InetAddress ip = null;
        MgmtUDP udpHandler = null;
        
        Iterator interfaces = interfaceList.iterator();
        while (interfaces.hasNext()) {
            iFace = (NetworkInterface)interfaces.next();
            
            addresses = iFace.getInetAddresses();
            
            while (addresses.hasMoreElements()) {
                ip = (InetAddress)addresses.nextElement();
                
                // Only IPv4 addresses get a handler, one per address, so an interface with several
                // IPv4 addresses is bound more than once.
                if (ip instanceof Inet4Address) {
                    if (log.isInfoEnabled()) {
                        log.info(new StringBuffer().append("Creating MasterAgentHealth MgmtUDP instance on the network interface: ").append(iFace.getName()).append(", address: ").append(ip.getHostAddress()).toString());
                    }
                    try {
                        udpHandler = new MgmtUDP(ip,false);
                        
                        // Registers for message types 1 (discovery) and 2 (shutdown), the two
                        // types the check thread handles.
                        udpHandler.tuneStation(this, 1) ;
                        udpHandler.tuneStation(this, 2);
                        udpHandlers.add(udpHandler);
                    }
                    catch (SocketException se) {
                        if (log.isErrorEnabled()) {
                            log.error("Error creating MgmtUDP", se);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Notifies listeners that an agent has come online
     * 
     * @param devInfo the agent info to notify for
     */
    protected void notifyListenersOnline(MgmtDeviceInfo devInfo) {
            // Clears connectionAttempted so that a later failure or restart can trigger
            // disconnectDevice again.
            devInfo.setConnectionAttempted(false);
            for (Iterator listeners = this.deviceStatusListeners.iterator(); listeners.hasNext();) {
                ((MgmtDeviceStatusListener)listeners.next()).deviceOnline(devInfo);
            }
    }
    
    /**
     * Notifies listeners that an agent has gone offline
     * 
     * @param devInfo the agent info to notify for
     */
    protected void notifyListenersOffline(MgmtDeviceInfo devInfo) {
        if (devInfo != null) {
            // Only the first offline call reaches listeners. A repeat call for a dead agent just
            // clears its pending-removal entry.
            if (devInfo.isAgentAlive()) {
                devInfo.setIsAgentAlive(false);
                for (Iterator listeners = this.deviceStatusListeners.iterator(); listeners.hasNext();) {
                    ((MgmtDeviceStatusListener)listeners.next()).deviceOffline(devInfo);
                }
            }
            else {
                checkRemoveServerBeingRemoved(devInfo);
            }
        }
    }

    /**
     * Stops any running check thread, waiting for it to finish, and creates a new one
     */
    private void resetCheckThread() {
        if (this.runnable != null) {
            this.runnable.Done();
            synchronized (this.runnable) {
                // Waits only while the old thread is alive and has not set isDone. A thread that
                // was never started leaves isAlive false, so this cannot hang on it.
                while (this.qThread != null && this.qThread.isAlive() && !this.runnable.isDone()) {
                    try {
                        this.runnable.wait();
                    }
                    catch (InterruptedException ie) {
                    }
                }
            }
        }
        // Pending discovery messages are dropped on restart, and the new thread reads the same
        // workQ list object that recvMessage appends to.
        workQ.clear();
        this.runnable = new CheckThread(this, workQ);
        this.qThread = new Thread(this.runnable, "MgmtMasterHealth CheckThread");
        this.qThread.setDaemon(true);
        // The thread is built from the CheckThread runnable. CheckThread is itself a Thread but is
        // never started, so its own name and daemon flag do not apply.
        this.qThread.setPriority(Thread.MAX_PRIORITY);
    }
     
     //
     // interal threading class.
     //
     class CheckThread extends Thread 
     {

         boolean OuttaHere = false;
         boolean isDone = false;
         private MgmtMasterHealth owner = null;
        private List workQ; 

         public CheckThread(MgmtMasterHealth Owner, List WorkQ ) 
         {
             super("MA Discovery Health Check Thread") ;
             owner = Owner;
             workQ = WorkQ;
             setDaemon(true);
         }

         protected synchronized boolean isDone() {
             return isDone;
         }

         protected synchronized void Done() {
             OuttaHere = true;
         }

         public void run() {
             // The local agent is registered in devices only when the check thread starts, so
             // getKnownDeviceList does not include it before start().
             devices.put(owner.device.BuildKey(),owner.device);
            
             List toRemove = new LinkedList() ;
            
             if (log.isTraceEnabled())
             {
                 log.trace("Begin CheckThread");
             }
             OuttaHere = false;
             boolean incTics = false;
             long checkTime = System.currentTimeMillis();
             long lastRuntimeExceptionCaught = 0;
            
             while (true) {
                 try {
                     // Done() and this check share the CheckThread monitor. Setting isDone and
                     // calling notify here is what releases resetCheckThread waiting on the same
                     // object.
                     synchronized (this) {
                         if (OuttaHere) {
                             isDone = true;
                             this.notify();
                             return;
                         }
                    }

                     MgmtDiscMsg qItem = null;
                     MgmtDeviceInfo qDevice = null;

                     synchronized (workQ) {
                         if (workQ.isEmpty()) {
                             // Waits up to a second for work, so the loop also runs about once a
                             // second when no messages arrive and missed tics still advance.
                             // Nothing in this class notifies workQ, so the timeout is what wakes
                             // it.
                             workQ.wait(1000);
                             if (!workQ.isEmpty()) {
                                 qItem = (MgmtDiscMsg)workQ.remove(0);
                             }
                         }
                         else {
                             qItem = (MgmtDiscMsg)workQ.remove(0);
                         }
                     }

                     long currentTime = System.currentTimeMillis();
                     // Uses the absolute difference so that a wall clock moved backwards still
                     // advances the tics instead of stalling them until the clock catches up.
                     if (checkTime < currentTime) {
                         if (currentTime - checkTime >= 1000) {
                             incTics = true;
                         }
                     }
                     else {
                         if (checkTime - currentTime >= 1000) {
                             incTics = true;
                         }
                     }
                                
                     if (qItem != null) {
                         qDevice = qItem.GetDeviceInfo();
                         if (qItem.getMessageType() == 2)
                         {
                             if (devices.containsKey(qDevice.BuildKey())) {
                                 MgmtDeviceInfo srchDevice = (MgmtDeviceInfo)devices.get(qDevice.BuildKey());
                                 if (log.isInfoEnabled()) {
                                     log.info(new StringBuffer().append("Agent reported shut down: ").append(srchDevice.BuildKey()).toString());
                                 }
                                 devices.remove(srchDevice.BuildKey());
                                
                                tearDownDevice(srchDevice, new AgentShutdownNotification(thisObjName, srchDevice));                                
                            }
                        }
                        else if ( qItem.getMessageType() == 1 )
                        {
                            MgmtDeviceInfo srchDevice = (MgmtDeviceInfo)devices.get(qDevice.BuildKey());
                            if (srchDevice == null) {
                                if (log.isInfoEnabled()) {
                                    log.info(new StringBuffer().append("Agent Discovered: ").append(qDevice.getSystemId()).toString());
                                }
                                
                                qDevice.MissedTics = 0;
                                
                                addNewDevice(qDevice);
                                // Skips the virtual-agent scan and the tic pass for this
                                // iteration, so a new discovery is processed without waiting for
                                // the next tic.
                                continue;
                            }
                            else {
                                if (log.isTraceEnabled())
                                {
                                    log.trace(new StringBuffer().append("Resetting Tics On Existing device: ").append(srchDevice.BuildKey()).toString()) ;
                                 }
                                srchDevice.setMissedTics(0);

                                // Agent restarted: disconnect or reconnect depending on the connection state
                                if (srchDevice.getAgentStartTime() != qDevice.getAgentStartTime()) {
                                    // Disconnects only when no connection attempt is pending and
                                    // the reconnect countdown is at its reset value of 5.
                                    // Otherwise the agent is reconnected directly unless its
                                    // removal is still in progress.
                                    if (!srchDevice.getConnectionAttempted() && srchDevice.getConnectionTics() == MgmtConst.ConnectionAttemptInterval) {
                                        if (log.isInfoEnabled()) {
                                            log.info(new StringBuffer().append("Existing Device: ").append(srchDevice.getSystemId()).append(" discovered with different start time ").append(qDevice.getAgentStartTime()).append("!=").append(srchDevice.getAgentStartTime()).append(", disconnecting, hashcode: ").append(srchDevice.hashCode()).append(" discovered: ").append(qDevice.hashCode()).toString());
                                        }
                                        
                                        disconnectDevice(srchDevice);
                                    }
                                    else if (!serverBeingRemoved.contains(srchDevice)){
                                        if (log.isInfoEnabled()) {
                                            log.info(new StringBuffer().append("Existing Device: ").append(srchDevice.getSystemId()).append(" discovered with different start time: ").append(qDevice.getAgentStartTime()).append(", reconnecting, hash: ").append(srchDevice.hashCode()).append(" discovered: ").append(qDevice.hashCode()).toString());
                                        }
                                        srchDevice.setAgentStartTime(qDevice.getAgentStartTime());
                                        reconnectDevice(srchDevice);
                                    }
                                }
                                
                                // Decrement delay before reconnecting to a device
                                if (srchDevice.getConnectionAttempted() && srchDevice.getAgentType() != 2) {
                                    srchDevice.decrementConnectionTics();
                                    if (log.isDebugEnabled()) {
                                        log.debug(new StringBuffer().append("Decremented connection tics for agent: ").append(srchDevice.getSystemId()).append(" new # tics: ").append(srchDevice.getConnectionTics()).toString());
                                    }
                                
                                    if (srchDevice.getConnectionTics() <= 0) {
                                        if (log.isInfoEnabled()) {
                                            log.info(new StringBuffer().append("Reconnecting to agent: ").append(srchDevice.getSystemId()).append(" Connection tics == 0").toString());
                                        }
                                    
                                        reconnectDevice(srchDevice);
                                    }
                                }
                            }
                        }
                    }
                                
                    // Add any local virtual agents not yet known
                    if (MgmtAgentFactory.getNumVirtualAgents() > 0) {
                        List virtualAgentIds = Arrays.asList(MgmtAgentFactory.getVirtualAgentIds());
                        Iterator iter = virtualAgentIds.iterator();
                    
                        while (iter.hasNext()) {
                            String vgaId = (String)iter.next();
                            MgmtDeviceInfo vgaInfo = MgmtAgentFactory.getVirtualAgentInfo(vgaId);
                            if (vgaInfo != null && !devices.containsKey(vgaInfo.BuildKey())) {
                                if (log.isInfoEnabled()) {
                                    log.info(new StringBuffer().append("Local Virtual Agent Discovered: ").append(vgaInfo.getSystemId()).toString());
                                }
                                
                                addNewDevice(vgaInfo);
                            }
                        }
                    }
                
                    if (incTics) {
                        if (log.isTraceEnabled()) {
                            log.trace(new StringBuffer().append("Incrementing tics, size: ").append(devices.size()).toString());
                        }
                        toRemove.clear() ;
                        synchronized (devices) {
                            int numDevices = devices.size();
                            Iterator iter = devices.values().iterator() ;
                            // Checking OuttaHere here lets a stop request end a long device scan
                            // early. The remaining devices are simply not aged this pass.
                            while (iter.hasNext() && !OuttaHere)
                            {
                                MgmtDeviceInfo ListItem = (MgmtDeviceInfo)iter.next() ;
                                if (ListItem != null)
                                {
                                    // Virtual agents have no discovery packets, so they are
                                    // removed only when the factory no longer knows them, never by
                                    // missed tics.
                                    if (ListItem.agentType == 2 && "vga".equals(ListItem.getMgmtProtocol())) {
                                        if (MgmtAgentFactory.getVirtualAgentInfo(ListItem.getSystemId()) == null) {
                                            toRemove.add(ListItem);                                            
                                        }
                                    }
                                    else if (ListItem.agentType != 1) { // Don't remove local agent
                                        ListItem.MissedTics++ ;
                                        
                                        // Adds one extra tic of tolerance per 35 known devices, so
                                        // larger networks get more slack before an agent is
                                        // declared lost; with 70 devices the scaling factor is 2.
                                        int scalingFactor = numDevices / HEALTH_CHECK_SCALING_FACTOR; 
                                        // The threshold is counted in check-loop tics of roughly
                                        // one second each. With 3 missed packets, a configured
                                        // interval of 10 and 70 devices, an agent is lost once it
                                        // has missed 3*10+2 = 32 tics.
                                        int packetThreshold = (maxMissedPackets * ListItem.ConfiguredInterval) + scalingFactor;
                                    
                                        // MissedTics is reset to zero whenever a discovery message
                                        // arrives from the agent, so only consecutive silent tics
                                        // count toward the threshold.
                                        if (ListItem.MissedTics >= packetThreshold) {
                                            toRemove.add(ListItem) ;
                                        }
                                    }                                
                                }
                            }
                        } 
                        // Removal is done outside the devices lock, because tearDownDevice sends
                        // notifications and calls listeners. Holding the map lock during those
                        // callbacks could block other threads that read devices.
                        Iterator iter = toRemove.iterator() ;
                        while (iter.hasNext())
                        {
                            MgmtDeviceInfo removeDevice = (MgmtDeviceInfo)iter.next() ;
                            if (log.isInfoEnabled())
                            {
                                log.info(new StringBuffer().append("Agent Lost: ").append(removeDevice.getSystemId()).append(" key: ").append(removeDevice.BuildKey()).toString()) ;
                            }
                            devices.remove(removeDevice.BuildKey()) ;
                            iter.remove() ;
                            tearDownDevice(removeDevice, new AgentLostNotification(thisObjName, removeDevice));
                        }
                        // The next tic is measured from the end of this pass, so a slow pass does
                        // not cause tics to be counted back to back.
                        checkTime = System.currentTimeMillis();
                        incTics = false;
                        toRemove.clear() ;
                    }
                }
                catch (InterruptedException ERR) {
                }
                catch (ConcurrentModificationException cme) {
                    // Ignored, the check is repeated on the next pass
                }
                catch (RuntimeException re) {
                    if (log.isErrorEnabled()) {
                        // Rate-limits the error log to one RuntimeException per minute, so a
                        // persistent fault does not flood the log while the loop keeps running.
                        long reThreshold = System.currentTimeMillis() - (60*1000);
                        if (reThreshold > lastRuntimeExceptionCaught) {
                            log.error("RuntimeException caught by MgmtMasterHealth CheckThread",re);
                            lastRuntimeExceptionCaught = System.currentTimeMillis();
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Returns the currently reported roles
     * 
     * @return the role names
     * @throws MgmtException if there is an error obtaining the roles
     * @see AgentRolesConfiguration#getRoles()
     */
    public String[] getRoles() throws MgmtException {
        AgentRolesConfiguration agentRolesConfiguration = mgmtAgent.getRolesConfiguration();

        if (agentRolesConfiguration != null) {
            return agentRolesConfiguration.getRoles().getRoleNames();
        }
        else {
            return new String[0];
        }
    }
    
    /**
     * Adds a new role
     * 
     * @param roleName - the name of the role to add
     * @param modelNumbers - comma-delimited model numbers to add
     * 
     * @return true if any role was added or false if the role already existed
     * @throws MgmtException
     */
    public boolean addRole(String roleName, String modelNumbers) throws MgmtException {
        AgentRolesConfiguration agentRolesConfiguration = mgmtAgent.getRolesConfiguration();
        if (agentRolesConfiguration != null) {
            return agentRolesConfiguration.addRole(roleName, StringUtils.stringToArray(modelNumbers,","));
        }        
        else {
            return false;
        }
    }
    
    /**
     * Removes a role with the given name
     * 
     * @param roleName the name to remove
     * 
     * @return true if the role existed and was removed
     * @throws MgmtException
     */
    public boolean removeRole(String roleName) throws MgmtException {
        AgentRolesConfiguration agentRolesConfiguration = mgmtAgent.getRolesConfiguration();
        if (agentRolesConfiguration != null) {
            return agentRolesConfiguration.removeRole(roleName);
        }
        else {
            return false;
        }
    }
    
    /**
     * Persists all config updates
     * @return true if the udpates were persisted, false if not persisted to a file
     * @throws MgmtException if the config cannot be persisted
     */
    public boolean persistConfigUpdates() throws MgmtException {
        AgentRolesConfiguration agentRolesConfiguration = mgmtAgent.getRolesConfiguration();
        
        if (agentRolesConfiguration != null) {
            return agentRolesConfiguration.persistConfigUpdates();
        }
        else {
            return false;
        }
    }

    /**
     * Adds the models to the role
     * 
     * @param roleName - the name of the role to add the model to
     * @param modelName - the new model
     * @return true if all model was added, or false if the role does not exist
     * @throws MgmtException
     */

    public boolean addModels(String roleName, String modelName) throws MgmtException {
        AgentRolesConfiguration agentRolesConfiguration = mgmtAgent.getRolesConfiguration();
        
        // A role name of a single space, or an empty or single-space model name, is rejected.
        // Other blank strings pass.
        if (agentRolesConfiguration != null && roleName != null && !roleName.equals(" ") && modelName != null && modelName.length() > 0 && !modelName.equals(" ")) {
            return agentRolesConfiguration.addModels(roleName, new String[] {modelName});
        }
        else {
            return false;
        }
    }
    
    /**
     * Removes a model from a role
     * 
     * @param roleName - the name of the role
     * @param modelName - the model to remove
     * @return true if the model was removed, or false if the role does not exist
     * @throws MgmtException
     */
    public boolean removeModel(String roleName, String modelName) throws MgmtException {
        AgentRolesConfiguration agentRolesConfiguration = mgmtAgent.getRolesConfiguration();
        
        if (agentRolesConfiguration != null && roleName != null && modelName != null) {
            return agentRolesConfiguration.removeModel(roleName, modelName);
        }
        else {
            return false;
        }
    }
    
    /**
     * Returns all modelNumbers associated with the role
     * 
     * @param roleName - the role
     * @return the list of model numbers
     * @throws MgmtException
     */
    public String[] getModels(String roleName) throws MgmtException {
        AgentRolesConfiguration agentRolesConfiguration = mgmtAgent.getRolesConfiguration();
        
        if (agentRolesConfiguration != null) {
            Model[] models = null;
            
            // An unknown role, or a role without models, yields an empty array rather than null.
            if (agentRolesConfiguration.getRole(roleName) != null) {
                models = agentRolesConfiguration.getRole(roleName).getModels();

                if (models != null && models.length > 0) {
                    String[] modelsStringArray = new String[models.length];
                    
                    for (int i = 0; i < modelsStringArray.length; i++) {
                        modelsStringArray[i] = models[i].getModelName();
                    }
                    
                    return modelsStringArray;
                }
            }
        }
        
        return new String[0];        
    }    

	}
