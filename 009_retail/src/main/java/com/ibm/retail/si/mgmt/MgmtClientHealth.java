package com.ibm.retail.si.mgmt;

import com.ibm.retail.si.mgmt.remote.DefaultNetworkInterfaceHelper;
import com.ibm.retail.si.mgmt.remote.JMXConnectorServerHelper;
import com.ibm.retail.si.mgmt.remote.NetworkInterfaceHelper;
import com.ibm.retail.si.mgmt.remote.PSANetworkInterfaceHelper;
import com.ibm.retail.si.mgmt.remote.RMIConnectorServerHelper;
import com.ibm.retail.si.mgmt.remote.SoxsConnectorServerHelper;
import com.ibm.retail.si.mgmt.util.RMATaskScheduler;
import com.ibm.retail.si.mgmt.util.RMATimerTask;
import com.ibm.retail.si.mgmt.util.StringUtils;
import com.ibm.retail.si.mgmt.util.SystemActions;
import com.ibm.retail.si.mgmt.util.roles.AgentRolesConfiguration;
import com.ibm.retail.si.mgmt.util.roles.Model;

import java.io.IOException;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

import javax.management.InstanceAlreadyExistsException;
import javax.management.InstanceNotFoundException;
import javax.management.InvalidAttributeValueException;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.NotCompliantMBeanException;
import javax.management.NotificationFilterSupport;
import javax.management.ObjectName;
import javax.management.remote.JMXConnectorServerMBean;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MgmtClientHealth implements MgmtClientHealthMBean {

	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	MgmtDeviceInfo device = null;                         // info about the ever so so-humble Agent
	MgmtUDP xmitter = null;                               // Xmitter/Rcvr for your Datagramming pleasure
	private NetworkInterfaceHelper interfaceHelper = null;
	
	boolean clean = false;                                // has the finalizer() finished yet?
	private Log log = LogFactory.getLog(MgmtClientHealth.class);
	private MgmtAgentConfiguration agentConfig = null; 
	private MBeanServer server = null; 
	private JMXConnectorServerHelper conServerHelper = null;	
	private ObjectName conServerName = null;
	
	public static final String CONNECTOR_SVR_OBJECT_NAME = "generalagent:SIFMBean=true,SIFComponent=MGMT,Id=JMXConnectorServer";
		
	Thread pingThread = null;
	PingThread pingRunnable = null;
	NetworkInterfaceMonitor monitorRunnable = null;
	private int pingInterval = 0;
	private int monitorInterval = MgmtConst.DefaultNetworkInterfaceMonitorInterval;  // 5 minute default interval
	private int networkRetryInterval = MgmtConst.DefaultNetworkRetryInterval;  // 10 seconds default
	private MgmtAgent mgmtAgent = null;
	private RMATaskScheduler timer = null; 
	
	// Use Discovery Agent details to fill header of UDP packets!!!
	public MgmtClientHealth(String deviceID, int deviceType, String systemID, int mgmtPort,
			String protocol, int configuredInterval, MgmtAgent mgmtAgent) 	throws MgmtException {
		iSetup(deviceID, deviceType, systemID, mgmtPort, protocol, configuredInterval);
		this.mgmtAgent = mgmtAgent;
		timer = RMATaskScheduler.getInstance();
	}
 

	//=================================================================================================
	private void iSetup(String deviceID, int deviceType, String systemID,
			int mgmtPort, String protocol, int configuredInterval) {
		// Frequency of this AGAgent's alive ping's
		// if user doesn't set it, use default.
		if (configuredInterval == 0) {
			// A configured 0 means the 5-second default. A negative value leaves pingInterval at 0
			// but is still passed on to the device info and the ping runnable as is.
			pingInterval = MgmtConst.DefaultPingInterval;
			configuredInterval = pingInterval;
		} else if (configuredInterval > 0) {
			pingInterval = configuredInterval;
		}
		
		// Describe this Agent for client health monitoring purposes
		device = new MgmtDeviceInfo(deviceID, deviceType,
				systemID, null, mgmtPort, protocol, configuredInterval);
		device.agentType = 0;
		device.setAgentVersion( MgmtConst.AGENT_VERSION_CURRENT);


		// this one periodically sends a discovery ping announcement
		pingRunnable = new PingThread(this, configuredInterval);
	}



	//=================================================================================================
	/**
	 * This object's destroyed, big time
	 */
	protected void finalize() throws Throwable {
		// Runs stop() again on collection. If monitorRunnable was never created, the
		// NullPointerException leaves the cleanup below undone.
		stop();
		if (!clean) {
			pingThread = null;
			xmitter = null;
			clean = true;
		}
	}



    //---------------------------------------------------------------------------
    /**
     * Specifies the general purpose frame broadcast interval for the RMA. <br>
     * The default delay value is set to 5 seconds.
     * @param seconds - interval period in seconds;
     * or <= 0 to throw an InvalidAttributeValueException exception
     */
	public void setDiscoveryFrameInterval(int seconds)
    throws InvalidAttributeValueException {
        // 0 is rejected, since the ping loop would send without pause. The new value applies from the
        // next sleep of the running loop.
        if (seconds <= 0) {
            throw new InvalidAttributeValueException("Invalid interval value: " + seconds);
        }
        pingInterval = seconds;
        // A runnable that is already stopped is updated too. resetPingThread() reads pingInterval,
        // so the value is kept either way.
        pingRunnable.setInterval(seconds);
    } // setDiscoveryFrameInterval


    //---------------------------------------------------------------------------
    /**
     * Returns the discovery frame broadcast interval.
     * @return int - delay interval to wait between frame broadcasts
     */
    public int getDiscoveryFrameInterval() {
        return pingInterval;
    } // getDiscoveryFrameInterval


	public String getNetworkInterface() {
		if (interfaceHelper == null) {
			return null;
		} else {
			return interfaceHelper.getNetworkInterfaceName();
		}
	}
	
	public String getNetworkInterfaceDisplayName() {
		if (interfaceHelper == null) {
			return null;
		} else {
			return interfaceHelper.getNetworkInterfaceDisplayName();
		}
	}

	//---------------------------------------------------------------------------
    /**
     * Returns the time interval to wait between network interface checks.
     * @return the time interval to wait between network interface checks in minutes
     */
    public int getNetworkInterfaceMonitoringInterval() {
        return monitorInterval;
    } // getNetworkInterfaceMonitoringInterval
	
	//---------------------------------------------------------------------------
    /**
     * Set the time interval to wait between network interface checks.
     * @param minutes The time interval to wait between network interface checks in minutes
     */
	public void setNetworkInterfaceMonitoringInterval(int minutes) throws InvalidAttributeValueException {
		// Values of 1 minute or more are accepted. The message text states the opposite rule.
		if (minutes < 1) {
			throw new InvalidAttributeValueException("Invalid number of minutes: " + minutes + " must be < 1");
		}
		monitorInterval = minutes;
	} // setNetworkInterfaceMonitoringInterval

	
	//---------------------------------------------------------------------------
    /**
     * Sets the network retry interval in seconds.  
     * @param seconds - The interval to wait to try and connect to the network in seconds. 
     */
	public void setNetworkRetryInterval(int seconds) throws InvalidAttributeValueException {
		// Values of 6 seconds or more are accepted. With the 10-second default, 5 itself is
		// rejected.
		if (seconds <= 5) {
			throw new InvalidAttributeValueException("Invalid number of seconds: " + seconds + " must be <= 5");
		}
		networkRetryInterval = seconds;
	}
	
	//---------------------------------------------------------------------------
    /**
     * Gets the network retry interval in seconds.  
     * @return the network retry interval.
     */
	public int getNetworkRetryInterval() {
		return networkRetryInterval;
	}
	
    //---------------------------------------------------------------------------
    /**
     * Get the MgmtDeviceInfo associated with this MBean
     * @return MgmtDeviceInfo that are owned by this Mbean
     */
    public MgmtDeviceInfo getDeviceInfo() {
        return device;
    } // getDeviceInfo


    //---------------------------------------------------------------------------
	/**
	 * Get the host name associated with this MBean
     * @return String that contains the host name.
     */
	public String getHostname() {
		try {
			return InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException uhe) {
			// An unresolvable local host gives an empty string, not null.
			return "";
		}
	}
    //---------------------------------------------------------------------------
	/**
	 * Uses the MgmtUDP to determine the ip address of the mgmt interface.
     * @return String the IP address being used to listen for agent discovery.
     */
	public String getIPAddress() {
		// Throws a NullPointerException before discovery has started and after stop().
		return xmitter.getInterface().getHostAddress();
	}
	
    //---------------------------------------------------------------------------
	public boolean isAgentStarted() {
		return mgmtAgent.isAgentStarted();	
	}
	
	public boolean addConnectionAndAddress(String jmxConnectionId, String ipAddress) {
		boolean result = false;
		AgentAuthList agentAuthList = mgmtAgent.getAgentAuthList();
		if (agentAuthList != null) {
			// Entries added here carry the "REMOTE" tag. The auth list listener registered in
			// initConnectorServer uses the same handback.
			result = agentAuthList.addConnectionAndIp(jmxConnectionId, ipAddress, "REMOTE");		
		}
		return result;
	}
	
	//---------------------------------------------------------------------------
	public String[] getAuthorizedIpAddresses() {
		// Callers get an empty array, never null, when there is no auth list.
		String[] authorizedIpAddresses = {};
		AgentAuthList agentAuthList = mgmtAgent.getAgentAuthList();
		if (agentAuthList != null) {
			authorizedIpAddresses = agentAuthList.getAuthorizedAddresses();
		}
		return authorizedIpAddresses;
	}
	
	
	//---------------------------------------------------------------------------
    /**
     * Starts up this MBean (creates the network interface helper and schedules
     * the network interface monitor task). <br>
     * 
     */
	public synchronized void start() throws MgmtException {
		agentConfig = mgmtAgent.getAgentConfiguration();
		server = mgmtAgent.getMBeanServer();
		// Device type 4 selects the PSA interface helper. Every other type uses the default helper
		// with the agent configuration.
		if (device.getDeviceType() == MgmtConst.dTypeConsumer) {
			interfaceHelper = new PSANetworkInterfaceHelper();
		} else {
			interfaceHelper = new DefaultNetworkInterfaceHelper(mgmtAgent.getAgentConfiguration());
		}
		monitorRunnable = new NetworkInterfaceMonitor();
		// The first check runs at once, then every 30000 ms. This period is fixed. monitorInterval
		// and networkRetryInterval are not read here.
		timer.schedule(monitorRunnable, 0, 30000);         
		
	} // start()

	
	//---------------------------------------------------------------------------
    /**
     * Used to stop frame transmissions and release associated resources.
     */
	public void stop() {
		if (log.isTraceEnabled()) {
			log.trace("MgmtClientHealth.stop() called");
		}
		// Must follow start(). monitorRunnable is only created there, so stop() before start()
		// throws a NullPointerException here. Cancelling first keeps the monitor from restarting
		// discovery while shutdown runs.
		monitorRunnable.cancel();
		stopDiscovery();
		
		// send the shutdown pdu that uses the virtual info
		if (MgmtAgentFactory.getNumVirtualAgents() > 0) {
			String[] virtualAgents = MgmtAgentFactory.getVirtualAgentIds();
			for (int i = 0; i < virtualAgents.length; i++) {
				MgmtDeviceInfo vgaInfo = MgmtAgentFactory.getVirtualAgentInfo(virtualAgents[i]);
				if (vgaInfo != null) {
					sendShutdownPacket(vgaInfo);
				}
			}
		}
        
        // and the real agent
        sendShutdownPacket(device);
		
		// The transmitter is dropped only after all shutdown packets are sent, since
		// sendShutdownPacket uses it.
		xmitter = null;
		stopConnectorServer();
		destroyDetailedControl();
        server = null;
	} // stop()



    //---------------------------------------------------------------------------
    /**
     * Returns a bit mask whose bits represent the RMA capabilities.
     * No extended capabilities are reported.
     * @return int - always 0
     */
    public int getExtendedCapabilities() {
        return 0;
    } // getExtendedCapabilities


    //---------------------------------------------------------------------------
    /**
     * Returns a bit mask whose bits represent the currently operating 
     * capabilities of the RMA. No capabilities are reported as active.
     * @return int - always 0
     */
    public int getCurrentlyActiveCapabilities() {
        return 0;
    } // getCurrentlyActiveCapabilities


    //---------------------------------------------------------------------------
    /**
     * Debug Control is not supported.
     * @return ObjectName - always null
     */
    public ObjectName enableDebug() {
        return null;
    } // enableDebug


    //---------------------------------------------------------------------------
    /**
     * Debug Control is not supported.
     * @return int - always -1 (FAIL)
     */
    public int destroyDebug() {
        return -1;
    } // destroyDebug


    //---------------------------------------------------------------------------
    /**
     * Detailed Log Control is not supported.
     * @return ObjectName - always null
     */
    public ObjectName enableDetailedLogControl() {
        return null;
    } // enableDetailedLogControl


    //---------------------------------------------------------------------------
    /**
     * Detailed Log Control is not supported.
     * @return int - always -1 (FAIL)
     */
    public int destroyDetailedLogControl() {
        return -1;
    } // destroyDetailedLogControl


    //---------------------------------------------------------------------------
    /**
     * Detailed Control is not supported.
     * @return ObjectName - always null
     */
    public ObjectName enableDetailedControl() {
        return null;
    } // enableDetailedControl


    //---------------------------------------------------------------------------
    /**
     * Detailed Control is not supported; nothing to destroy.
     * @return int - always 0 (SUCCESS)
     */
    public int destroyDetailedControl() {
        return 0;
    } // destroyDetailedControl




	//=================================================================================================	
	// Once we're stopping, we should not actively announce ourselves anymore
	// We may still be needed for responding to clients if they know where we live,
	// however...
	private void sendShutdownPacket(MgmtDeviceInfo agentInfo) {
		// Without a transmitter discovery never started, so no agent was announced.
		if (xmitter == null) {
			return;
		}
		// Message type 2 is the shutdown announcement. The ping loop sends type 1.
		MgmtDiscMsg Packet = new MgmtDiscMsg(agentInfo, 2);
		xmitter.sendMsg(Packet.GetFullPDU());
		if (log.isDebugEnabled()) {
			log.debug("UDP Shutdown packet sent for agent: " + 
					(agentInfo == null ? "null" : agentInfo.getSystemId()));
		}
	} // sendShutdownPacket


    /**
     * This interrupts our thread and kills it
     */
	protected void stopDiscovery() {
		if (log.isTraceEnabled()) {
			log.trace("stopDiscovery() called");
		}
		// Any failure here, including a null transmitter when discovery never started, is
		// swallowed. pingThread is still cleared, so a later reset does not wait on it.
		try {
			// done() only raises a flag. The interrupt wakes the ping loop from its sleep so it
			// sees the flag without waiting out the full interval.
			pingRunnable.done();
			if (pingThread != null) {
				pingThread.interrupt();
				if (log.isTraceEnabled()) {
					log.trace("stopDiscovery(): Sent interrupt() to PingThread");
				}
			}
			xmitter.stop();
		} catch (Throwable t) {
			
		} finally {		
			pingThread = null;
		}
	} // stopDiscovery
	
    /**
     * Starts the UDP transmitter and the JMXConnectorServer on the given
     * interface, then starts the ping frame thread.
     */
	protected void startDiscovery(InetAddress mgmtInterface) 
			throws MgmtException, SocketException {
		
		String sslConfigAlias = agentConfig.getProperty("com.ibm.retail.si.mgmt.generalagent.sslConfigAlias", null);
		String gaSocketTimeout = agentConfig.getProperty("com.ibm.retail.si.mgmt.remote.rmi.socket.timeout", 
				"-1");
		String gaSocketConnectTimeout = agentConfig.getProperty("com.ibm.retail.si.mgmt.remote.rmi.socket.connect.timeout", 
				"-1");	
		String gaDiscoveryTTL = agentConfig.getProperty("com.ibm.retail.si.mgmt.generalagent.discovery.ttl", 
				"1");
		
		int socketTimeout = -1;
		try {
			socketTimeout = Integer.parseInt(gaSocketTimeout);
		} catch (NumberFormatException e) {
			if (log.isWarnEnabled()) {
				log.warn("Non numeric RMI Socket timeout value: " 
						+ gaSocketTimeout + " using default value", e);
			}
		}
		
		int socketConnectTimeout = -1;
		try {
			socketConnectTimeout = Integer.parseInt(gaSocketConnectTimeout);
		} catch (NumberFormatException e) {
			if (log.isWarnEnabled()) {
				log.warn("Non numeric RMI Socket connect timeout value: " 
						+ gaSocketConnectTimeout + " using default value", e);
			}
		}	
		
		int discoveryTTL = 1;
		try {
			discoveryTTL = Integer.parseInt(gaDiscoveryTTL);
		} catch (NumberFormatException e) {
			if (log.isWarnEnabled()) {
				log.warn("Non numeric GA Discovery TTL value: " 
						+ gaDiscoveryTTL + " using default value", e);
			}
		}
		device.setDiscoveryTTL(discoveryTTL);
		resetPingThread();
		// The transmitter is built only after the old ping thread has stopped, so an old loop
		// never sends through the new socket. Port, buffer size, multicast group and TTL are fixed
		// here. Only the TTL comes from configuration.
		xmitter = new MgmtUDP(mgmtInterface, MgmtUDP.DEFPORT,
				MgmtUDP.DEFDGRAM_SIZE,true, "225.6.29.63", discoveryTTL);
		
		// The connector server is registered before xmitter.start() and before pingThread.start().
		// If it throws, no ping is announced for a port that has no server behind it.
		initConnectorServer(device.getMgmtProtocol(), sslConfigAlias, socketTimeout, socketConnectTimeout);
		xmitter.start();

		// The last thing we do is schedule our Ping Frame Transmission task
		pingThread.start();		
	} // startDiscovery
	
	
	private void resetPingThread() {
		if (pingRunnable != null) {
			pingRunnable.done();
			synchronized (pingRunnable) {
				// Loops until the ping runnable reports it has left run(), so two ping loops never
				// share the transmitter. Each pass interrupts the sleep and waits up to 2 seconds
				// for the notifyAll in run(). An old thread that was never started is not alive,
				// so the loop ends at once.
				while((pingThread != null) && pingThread.isAlive() && !pingRunnable.isDone()) {  
					pingThread.interrupt();
					if (log.isTraceEnabled()) {
						log.trace("resetPingThread(): Interrupted PingThread");
					}
					try {
						pingRunnable.wait(2000);
					} catch (InterruptedException ie) {}
				}
			}
		}
		// A fresh runnable is always made because done() cannot be undone. The interval comes from
		// pingInterval, so a value set through setDiscoveryFrameInterval outlives a restart of
		// discovery.
		pingRunnable = new PingThread(this, pingInterval);
		pingThread = new Thread(pingRunnable, "MgmtClientHealth PingThread");
		// As a daemon thread it never holds the JVM open, even if stop() is not called.
		pingThread.setDaemon(true);
    	pingThread.setPriority(Thread.MAX_PRIORITY);			
	}
	
	//-----------------------------------------------------------------------
    /** 
     * Create and start the local connector server for this Agent instance.
     */
    private void initConnectorServer(String protocol, String sslConfigAlias, int rmiSocketTimeout, int rmiSocketConnectTimeout) 
    		throws MgmtException {
		
    	if (log.isInfoEnabled()) {
    		log.info("Initializing JMXConnectorServer with protocol: " + protocol 
    				+ " SSL Config Alias: " + sslConfigAlias);
    	}
    	
        // Protocol names are matched exactly and are case sensitive. Any other value fails before
        // anything is registered.
        if (protocol.equals("rmi")) {
        	conServerHelper = new RMIConnectorServerHelper(device.getMgmtPort(), sslConfigAlias, rmiSocketTimeout, rmiSocketConnectTimeout);            
        } else if (protocol.equals("soxs")) {
        	conServerHelper = new SoxsConnectorServerHelper(device.getMgmtPort());
        } else {
            throw new MgmtException("Invalid Protocol for Remote Management Agent: " + protocol);
        }
        
        JMXConnectorServerMBean conServer = null;
        
        try {
        	conServer = conServerHelper.getJMXConnectorServer(device, server);
        	conServerName = new ObjectName(CONNECTOR_SVR_OBJECT_NAME);
        	// The fixed name is passed through the agent's object name factory, and the result is
        	// what gets registered and later unregistered.
        	conServerName = mgmtAgent.getObjectNameFactory().createObjectName(conServerName);
        	
        	// Create and register the MBean
        	server.registerMBean(conServer, conServerName);
        } catch (MalformedObjectNameException mone) {
        	throw new MgmtException("Error creating JMXConnectorServerMBean Object Name",mone);
        } catch (InstanceAlreadyExistsException iaee) {
        	throw new MgmtException("JMXConnectorServerMBean instance already exists", iaee);
        } catch (MBeanRegistrationException mbre) {
        	throw new MgmtException("Error registering JMXConnectorServerMBean", mbre);
        } catch (NotCompliantMBeanException ncmbe) {
        	throw new MgmtException("Error registering JMXConnectorServerMBean", ncmbe);
        } catch (IOException ioe) {
        	throw new MgmtException("IOException creating the General Agent JMXConnectorServer", ioe);
        }
        
        
        // Add the EventControlMBean as a notification listener
        try {
        	ObjectName eventCtrlName = new ObjectName("generalagent:SIFMBean=true,SIFComponent=MGMT,"
        			+ "SIFType=EventControl,Id=EventControl");
        	
        	// Only connection closed and connection failed notifications reach the EventControl
        	// MBean. A missing listener MBean is logged, not fatal.
        	NotificationFilterSupport filter = new NotificationFilterSupport();
    		filter.enableType("jmx.remote.connection.closed");
    		filter.enableType("jmx.remote.connection.failed");
    		
        	server.addNotificationListener(conServerName, eventCtrlName, filter, null);
        } catch (MalformedObjectNameException e) {
        	if (log.isWarnEnabled()) {
        		log.warn("Bad EventControlMBean ObjectName: " 
        				+ "generalagent:SIFMBean=true,SIFComponent=MGMT,"
        				+ "SIFType=EventControl,Id=EventControl", e);
        	}
        } catch (InstanceNotFoundException e) {
        	if (log.isWarnEnabled()) {
        		log.warn("MBean(s) not found adding EventControlMBean as a notification " +
        			"listener to the JMXConnectorServer", e);
        	}
        }
        
        
        // Add the AgentAuthList as a notification listener
        AgentAuthList agentAuthList = mgmtAgent.getAgentAuthList();
        
        try {
        	NotificationFilterSupport filter = new NotificationFilterSupport();
    		filter.enableType("jmx.remote.connection.closed");
    		filter.enableType("jmx.remote.connection.failed");
    		
        	// The same two notification types reach the auth list, with "REMOTE" as handback.
        	server.addNotificationListener(conServerName, agentAuthList, filter, "REMOTE");
        } catch (InstanceNotFoundException e) {
        	if (log.isWarnEnabled()) {
        		log.warn("MBean(s) not found adding AgentAuthList as a notification " +
        			"listener to the JMXConnectorServer", e);
        	}
        }
        

        // start the local JMXConnectorServer
        try {
        	if (log.isDebugEnabled()) {
        		log.debug("Starting General Agent JMXConnectorServer");
        	}
            // A failed start is logged, not thrown, and the MBean is unregistered again.
            // startDiscovery still goes on to start the transmitter and pings.
            conServer.start();
        } catch (Exception e) {
        	if (log.isErrorEnabled()) {
        		log.error("Caught Exception Starting JMXConnectorServer", e);
        	}
            try {
            	if (log.isDebugEnabled()) {
            		log.debug("initConnectorServer(): Unregistering JMXConnectorServerMBean");
            	}
            	server.unregisterMBean(conServerName);
            } catch (Throwable t) {}
        }
    } // initConnectorServer
    
    private void stopConnectorServer() {
    	try {
    		// Called both from stop() and from the monitor. Any error, including helpers never set
    		// up, is logged as a warning.
    		conServerHelper.stopJMXConnectorServer();
    		if (server.isRegistered(conServerName)) {
    			if (log.isInfoEnabled()) {
    				log.info("Unregistering JMXConnectorServerMBean: " + conServerName);
    			}
    			server.unregisterMBean(conServerName);
    		}
    	} catch (Exception e) {
    		if (log.isWarnEnabled()) {
    			log.warn("Error Unregistering GeneralAgent JMXConnectorServerMBean", e);
    		}
    	}
    }
    
	
    //---------------------------------------------------------------------------
	// Periodically sends discovery ping packets for this agent and any virtual agents
	class PingThread implements Runnable {
		private boolean outtaHere = false;
		private boolean isDone = false;
		private MgmtClientHealth owner = null;
		private int interval;

        //---------------------------------------------------------------------------
		public PingThread(MgmtClientHealth Owner, int Seconds) {
			owner = Owner;
			interval = Seconds;
		} // Constructor
		
		protected synchronized boolean isDone() {
			return isDone;
		}
		
        //---------------------------------------------------------------------------
		protected synchronized void done() {
			if (log.isTraceEnabled()) {
				log.trace("PingThread.done() called");
			}
			outtaHere = true;
		} // done
		
		
        //---------------------------------------------------------------------------
		protected void setInterval(int Seconds) {
			interval = Seconds;
		}
		
        //---------------------------------------------------------------------------
		public void run() {

			MgmtDiscMsg        Packet;
			
			// The stop flag is read under the runnable's lock, the same lock resetPingThread()
			// waits on. isDone and notifyAll are set in that block, so a waiter is always woken.
			while (true) {
				synchronized (this) {
					if (outtaHere) {
						isDone = true;
						this.notifyAll();
						if (log.isTraceEnabled()) {
							log.trace("PingThread ending");
						}
						return;
					}
				}
								 				
				Packet = new MgmtDiscMsg(owner.device, 1);
				if (log.isTraceEnabled()) {
					log.trace("UDP Discovery packet sent");
				}
				// This reads owner.xmitter on every pass, not a copy. A transmitter swapped or
				// nulled by stop() shows up here.
				owner.xmitter.sendMsg(Packet.GetFullPDU());
				
				// also, send the same PING for each of the virtual agents
				if (MgmtAgentFactory.getNumVirtualAgents() > 0) {
					String[] virtualAgents = MgmtAgentFactory.getVirtualAgentIds();
					for (int i = 0; i < virtualAgents.length; i++) {
						MgmtDeviceInfo vgaInfo = MgmtAgentFactory.getVirtualAgentInfo(virtualAgents[i]);
						
						if (vgaInfo != null) {
							try {
							    // Frames for consecutive virtual agents are spaced 10 ms apart. An
							    // interrupt here is ignored, and the flag is checked only at the
							    // top of the loop.
							    Thread.sleep(10);
							} catch (InterruptedException ie) {}
							
							if (log.isTraceEnabled()) {
								log.trace("Sending UDP Discovery packet for virtual agent: " 
										+ vgaInfo.getSystemId());
							}
							Packet = new MgmtDiscMsg(vgaInfo, 1);
							owner.xmitter.sendMsg(Packet.GetFullPDU());
						}
					}
				}
				
				// An interval of 0 gives no pause between rounds. Interrupts end the sleep early
				// and loop back to the flag check.
				try {
					// future improvement: instead of doing a sleep here
					// wait/notify on the done signal.
                    Thread.sleep(interval * 1000);
                }
				catch (InterruptedException ERR) {
					if (log.isTraceEnabled()) {
						log.trace("run(): PingThread interrupted");
					}
				}
			}
		} // run
	}



	private class NetworkInterfaceMonitor extends RMATimerTask {
		private InetAddress mgmtInterface = null;
		private boolean lastCheckGood = true;
		
		private NetworkInterfaceMonitor() {
			super("NetworkInterfaceMonitor");
		}

		//---------------------------------------------------------------------------
		public void run() {
			try {
				if (mgmtInterface != null) {
					if (lastCheckGood) {
						if (log.isTraceEnabled()) {
							log.trace("Performing check for interface, current interface: " + mgmtInterface.getHostAddress());
						}
						// A good interface is checked again on every run of the timer task. When
						// it fails, the connector server and discovery are torn down once, and
						// lastCheckGood stays false until the interface returns.
						if (!interfaceHelper.checkInterface()) {
							if (log.isInfoEnabled()) {
								log.info("Management interface address: " + mgmtInterface.getHostAddress() + " is no longer valid");
							}
							lastCheckGood = false;
							stopConnectorServer();
							stopDiscovery();
						}
					} else {
						// Recovery reuses the interface first found by doCheck(). It is not looked
						// up again, so device.Address, MACAddress and networkMask keep their old
						// values.
						if (interfaceHelper.checkInterface()) {
	                           lastCheckGood = true;
	                           try {
	                              startDiscovery(mgmtInterface);
	                           } catch (SocketException e) {
	                              if (log.isErrorEnabled()) {
	                                 log.error("Caught SocketException starting discovery and JMXConnectorServer", e);
	                              }
	                           } catch (MgmtException e) {
	                              if (log.isErrorEnabled()) {
	                                 log.error("Caught MgmtException starting discovery and JMXConnectorServer", e);
	                              }
	                           }
						}
					}
				} else {
					// No interface has been found yet, so one is looked up. doCheck() leaves
					// mgmtInterface null on every failure path, so the next run tries again.
					doCheck();
					if (mgmtInterface == null) {
					   if (log.isDebugEnabled()) {
					      log.debug("Failed to get network interface.");
					   }
					}
				}
			} catch (Exception ie) {
				if (log.isErrorEnabled()) {
					log.error("Uncaught Exception starting discovery", ie);
				}
			}
		}

		//---------------------------------------------------------------------------
		/**
		 * Perform a check for a new connection
		 */
		void doCheck() {
			if (log.isTraceEnabled()) {
				log.trace("Trying to get an interface");
			}
			InetAddress testInterface = null;
			
			try {
				testInterface = interfaceHelper.getMgmtInterface();
			} catch (MgmtException e1) {
				if (log.isWarnEnabled()) {
					log.warn("Caught MgmtException obtaining network interface", e1);
				}
			}
			if (testInterface == null) {
				if (log.isDebugEnabled()) {
					log.debug("Returned network interface was null");
				}
			} else {
				String testInterfaceAddress = testInterface.getHostAddress();
				// Addresses starting with "169" are refused and discovery is not started. The test
				// is a plain string prefix on the host address text.
				if (!testInterfaceAddress.startsWith("169")) {
					// An existing java.rmi.server.hostname is never overwritten. Only the first
					// usable address found sets it, so later changes of interface do not update
					// it.
					if (System.getProperty("java.rmi.server.hostname") == null) {
						if (log.isDebugEnabled()) {
							log.debug("Setting java.rmi.server.hostname=" + testInterfaceAddress);
						}
						System.setProperty("java.rmi.server.hostname", testInterfaceAddress);
					}
					try {
						// Fields are set before startDiscovery(), so a failure there falls through
						// to resetValues(). That clears mgmtInterface and device.Address but
						// leaves MACAddress and networkMask as looked up.
						mgmtInterface = testInterface;
						device.Address = testInterface;
						device.MACAddress = SystemActions.lookupMACAddress(device.Address.getHostAddress());
						device.networkMask = SystemActions.lookupNetworkMask(device.Address.getHostAddress());
						lastCheckGood = true;
						startDiscovery(testInterface);
						return;
					} catch (SocketException e) {
						if (log.isWarnEnabled()) {
							log.warn("Caught SocketException starting discovery and JMXConnectorServer", e);
						}
					} catch (MgmtException e) {
						if (log.isWarnEnabled()) {
							log.warn("Caught MgmtException starting discovery and JMXConnectorServer", e);
						}
					}
				} else {
					if (log.isTraceEnabled()) {
						log.trace("Network interface is a loopback");
					}
				}
			}
			resetValues();
		}
		
		//---------------------------------------------------------------------------
		/**
		 * Null out the interface values after a failed check
		 */
		void resetValues() {
			if (log.isTraceEnabled()) {
				log.trace("Resetting values");
			}
			mgmtInterface = null;
			device.Address = null;
		}
	}


	//=================================================================================================
	/**
	 * Gets the list of roles.
	 * 
	 * @return Array of roles.
	 * @exception MgmtException thrown if an error occurs.
	 */
	public String[] getRoles() throws MgmtException {		
		AgentRolesConfiguration agentRolesConfiguration = mgmtAgent.getRolesConfiguration();
		if (agentRolesConfiguration != null) {
			return agentRolesConfiguration.getRoles().getRoleNames();
		} else {
			return new String[0];
		}
	}
	
	/**
	 * Creates new role.
	 * 
	 * @param roleName Name of the role.
	 * @param modelNumbers Corresponding models numbers like '2200,2500' separated by comma
	 * @return true if role created.
	 * @exception MgmtException thrown if an error occurs.
	 */
	public boolean addRole(String roleName, String modelNumbers) throws MgmtException {
		AgentRolesConfiguration agentRolesConfiguration = mgmtAgent.getRolesConfiguration();
		if (agentRolesConfiguration != null) {
			// The model list is split on commas, for example "2200,2500" becomes two entries.
			return agentRolesConfiguration.addRole(roleName, StringUtils.stringToArray(modelNumbers, ","));
		} else {
			return false;
		}
	}

	/**
	 * Removes role and its models with given role name.
	 * 
	 * @param roleName Name of the role.
	 * @return true if role removed.
	 * @exception MgmtException thrown if an error occurs.
	 */
	public boolean removeRole(String roleName) throws MgmtException {
		AgentRolesConfiguration agentRolesConfiguration = mgmtAgent.getRolesConfiguration();
		if (agentRolesConfiguration != null) {
			return agentRolesConfiguration.removeRole(roleName);
		} else {
			return false;
		}
	}

	public boolean persistConfigUpdates() throws MgmtException {
		AgentRolesConfiguration agentRolesConfiguration = mgmtAgent.getRolesConfiguration();
		if (agentRolesConfiguration != null) {
			return agentRolesConfiguration.persistConfigUpdates();
		} else {
			return false;
		}	
	}
	
	/**
	 * Adds new models to the role with given role name.
	 * 
	 * @param roleName Name of the role.
	 * @param modelName Corresponding models name like '2500'.
	 * @return true if model added.
	 * @exception MgmtException thrown if an error occurs.
	 */
	public boolean addModels(String roleName, String modelName) throws MgmtException {
		AgentRolesConfiguration agentRolesConfiguration = mgmtAgent.getRolesConfiguration();
		// A role name of a single space or a model of "" or " " is rejected without asking the
		// roles configuration.
		if (agentRolesConfiguration != null
				&& roleName != null && !roleName.equals(" ")
				&& modelName != null && modelName.length() > 0 && !modelName.equals(" ")) {
			return agentRolesConfiguration.addModels(roleName, new String[] {modelName});
		} else {
			return false;
		}
	}

	/**
	 * Removes models from the role with given role name.
	 * 
	 * @param roleName Name of the role.
	 * @param modelName Corresponding model name like '2200'.
	 * @return true if model removed.
	 * @exception MgmtException thrown if an error occurs.
	 */
	public boolean removeModel(String roleName, String modelName) throws MgmtException {
		AgentRolesConfiguration agentRolesConfiguration = mgmtAgent.getRolesConfiguration();
		if (agentRolesConfiguration != null
				&& roleName != null && modelName != null) {
			return agentRolesConfiguration.removeModel(roleName, modelName);
		} else {
			return false;
		}
	}

	/**
	 * Gets the models for the role with given role name.
	 * 
	 * @param roleName Name of the role.
	 * @return Array of models.
	 * @exception MgmtException thrown if an error occurs.
	 */
	public String[] getModels(String roleName) throws MgmtException {
		AgentRolesConfiguration agentRolesConfiguration = mgmtAgent.getRolesConfiguration();
		if (agentRolesConfiguration != null) {
			Model[] models = null;
			// An unknown role, or one with no models, gives an empty array.
			if (agentRolesConfiguration.getRole(roleName) != null) {
				models = agentRolesConfiguration.getRole(roleName).getModels();
				if (models != null && models.length > 0) {
					String[] modelsStringArray = new String[models.length];
					for(int i=0 ; i < modelsStringArray.length ; i++ ) {
						modelsStringArray[i] = models[i].getModelName();
					}
					return modelsStringArray;
				}
			}
		}
		return new String[0];
	}

}
