/*
 * Stands in as a management agent for a device reached through another agent, building its own
 * device info, MBean server and connector server from the real agent's info and configuration. The
 * constructor chooses the protocol and SSL alias: agent type 0 keeps the real agent's protocol and
 * alias property, and any other type uses "vga" and "RMAMA". start() starts the base agent, loads
 * the discovery, event control and, for POS terminals, power management MBeans, then opens a
 * connector server and registers the agent with MgmtAgentFactory. shutdown() undoes these steps
 * and ends with the base class shutdown, logging MBean errors rather than throwing them.
 */
package com.ibm.retail.si.mgmt.virtualagent;

import com.ibm.retail.si.mgmt.AbstractMgmtAgent;
import com.ibm.retail.si.mgmt.MgmtAgentConfiguration;
import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.mgmt.MgmtConst;
import com.ibm.retail.si.mgmt.MgmtDeviceInfo;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.eventcontrol.EventControl;
import com.ibm.retail.si.mgmt.eventcontrol.GeneralAgentEventControlFilter;
import com.ibm.retail.si.mgmt.remote.JMXConnectorServerHelper;
import com.ibm.retail.si.mgmt.remote.RMIConnectorServerHelper;
import com.ibm.retail.si.mgmt.remote.VgaConnectorServerHelper;
import com.ibm.retail.si.mgmt.util.roles.AgentRolesConfiguration;

import java.io.IOException;
import java.lang.reflect.Field;

import javax.management.InstanceAlreadyExistsException;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.MalformedObjectNameException;
import javax.management.NotCompliantMBeanException;
import javax.management.ObjectName;
import javax.management.remote.JMXConnectorServer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A general agent that represents a device that is managed by another general agent, proxying through that other agent.
 */
public class VirtualAgent extends AbstractMgmtAgent {

    public static final String	COPYRIGHT						= Version.IBM_COPYRIGHT;
    private JMXConnectorServerHelper conServerHelper;
    private ObjectName					conServerName;
    private ObjectName					discoveryName;
    private ObjectName					eventCtrlName;
    private ObjectName					powerMgmtName;
    /**
     * Copied from the real agent's management port; it forms the second half of the system id and
     * is the port the connector server listens on.
     */
    private int                         port                            = 0;
    /**
     * Read only by the "rmi" connector helper; the "vga" helper takes just the port.
     */
    private String sslConfigAlias                   = null;

    /**
     * Object name for the connector server
     */
    public final static String			CONNECTOR_SVR_OBJECT_NAME		= "generalagent:SIFMBean=true,SIFComponent=MGMT,Id=JMXConnectorServer";

    private static Log log = LogFactory.getLog(VirtualAgent.class);

    public VirtualAgent(int deviceType, 
    					String deviceId, 
    					MgmtDeviceInfo realAgentInfo,
    					MgmtAgentConfiguration realAgentConfig) throws MgmtException {
        super(deviceType, "generalagent", deviceId);
        String mgmtProtocol = null;
        // Only agent type 0 keeps the real agent's protocol, so any other type is reached through
        // the "vga" connector.
        if (realAgentInfo.getAgentType() == 0) {
			mgmtProtocol = realAgentInfo.getMgmtProtocol();
		} else {
	        mgmtProtocol = "vga"; 
		}
        port = realAgentInfo.getMgmtPort();
		if (realAgentInfo.getAgentType() == 0) {
			sslConfigAlias = realAgentConfig
				.getProperty("com.ibm.retail.si.mgmt.generalagent.sslConfigAlias",null);
		} else {
			sslConfigAlias = "RMAMA";
		}
        deviceInfo = new MgmtDeviceInfo(getSystemId(), deviceType, deviceId, realAgentInfo.getAddress(), port, mgmtProtocol, realAgentInfo.getDiscoveryPingInterval());
        // Marks this device info with agent type 2, distinct from the types 0 and others tested on
        // the real agent above.
        deviceInfo.setAgentType(2);
        deviceInfo.setAgentVersion(MgmtConst.AGENT_VERSION_CURRENT);
        // Fills in store-and-forward and the event storage directory; it depends on the system id,
        // so it runs after the port is known.
        updateConfig(realAgentInfo, realAgentConfig);
        return;
    }

    public void start() throws MgmtException {
        if (log.isInfoEnabled()) {
            log.info("Virtual Agent starting for device: " + deviceId);
        }

        // start the MBeanServer
        super.start(false);

        // load management mbeans
        loadMgmtMBeans();
        // Create the virtualagent connector, and connector server to listen on the assigned port
        if ("vga".equals(deviceInfo.getMgmtProtocol())) {
			// The helper is chosen by protocol, which the constructor set to the real agent's
			// protocol or "vga".
			conServerHelper = new VgaConnectorServerHelper(deviceInfo.getMgmtPort());
		} else if ("rmi".equals(deviceInfo.getMgmtProtocol())) {
			conServerHelper = new RMIConnectorServerHelper(deviceInfo.getMgmtPort(), sslConfigAlias);
		}
        JMXConnectorServer conServer = null;
        try {
            conServer = conServerHelper.getJMXConnectorServer(getDeviceInfo(), mbeanServer);
            conServerName = new ObjectName(CONNECTOR_SVR_OBJECT_NAME);
            // The plain name is passed through objNameFactory, and that result is the name later
            // unregistered in shutdown().
            conServerName = objNameFactory.createObjectName(conServerName);
            mbeanServer.registerMBean(conServer, conServerName);
        }
        catch (MalformedObjectNameException mone) {
            throw new MgmtException("Error creating JMXConnectorServerMBean Object Name", mone);
        }
        catch (InstanceAlreadyExistsException iaee) {
            throw new MgmtException("JMXConnectorServerMBean instance already exists", iaee);
        }
        catch (MBeanRegistrationException mbre) {
            throw new MgmtException("Error registering JMXConnectorServerMBean", mbre);
        }
        catch (NotCompliantMBeanException ncmbe) {
            throw new MgmtException("Error registering JMXConnectorServerMBean", ncmbe);
        }
        catch (IOException ioe) {
            throw new MgmtException("IOException creating the General Agent JMXConnectorServer", ioe);
        }

        // A failed start is only logged: the connector MBean is removed, and start() still goes on
        // to register the agent with the factory.
        try {
            if (log.isDebugEnabled()) {
				log.debug("Starting Virtual Agent JMXConnectorServer");
			}
            conServer.start();
        }
        catch (Exception e) {
            if (log.isWarnEnabled()) {
				log.warn("Caught Exception Starting JMXConnectorServer", e);
			}
             //Try to unregister mbean
            try {
                if (log.isInfoEnabled()) {
					log.info("Unregistering JMXConnectorServerMBean");
				}
                // Any error here is ignored, so cleanup cannot hide the original start failure,
                // which has already been logged.
                mbeanServer.unregisterMBean(conServerName);
            }
            catch (Throwable t) {
            }            
        }

        // register this virtual agent with the factory
        MgmtAgentFactory.registerVirtualAgent(this);
    }

    /**
     * Every failure is logged and swallowed, so a missing discovery MBean never stops start();
     * discoveryName may stay set without a registration, which unregisterMBean() handles through
     * its isRegistered check.
     */
    private void registerVirtualAgentDiscoveryMBean() {
		try {
			discoveryName = new ObjectName("generalagent:SIFMBean=true,SIFComponent=MGMT,Id=Discovery");
			discoveryName = objNameFactory.createObjectName(discoveryName);

			VirtualAgentDiscovery discovery = new VirtualAgentDiscovery(this);
			// register the discovery MBean
			getMBeanServer().registerMBean(discovery, discoveryName);
		} catch (MalformedObjectNameException mone) {
			if (log.isWarnEnabled()) {
				log.warn("Caught MalformedObjectNameException", mone);
			}
		} catch (InstanceAlreadyExistsException iaee) {
			if (log.isWarnEnabled()) {
				log.warn("Caught InstanceAlreadyExistsException", iaee);
			}
		} catch (MBeanRegistrationException mbre) {
			if (log.isWarnEnabled()) {
				log.warn("Caught MBeanRegistrationException", mbre);
			}
		} catch (NotCompliantMBeanException ncmb) {
			if (log.isWarnEnabled()) {
				log.warn("Caught NotCompliantMBeanException", ncmb);
			}
        } catch (NullPointerException npe) {
			if (log.isWarnEnabled()) {
				log.warn("Caught NullPointerException", npe);
			}
        }
    }

    /**
     * Unlike discovery, each registration failure is logged and rethrown as MgmtException, which
     * ends loadMgmtMBeans() and so start().
     */
    private void loadEventControl() throws MgmtException {
		// create GeneralAgentEventControlFilter.
		EventControl eventCtrl = null;
		eventCtrl = new EventControl(new GeneralAgentEventControlFilter(getMBeanServer()),
				getAgentConfiguration(), getDeviceInfo());

		try {
			eventCtrlName = new ObjectName("generalagent:SIFMBean=true,SIFComponent=MGMT,SIFType=EventControl,Id=EventControl");
			// register
			getMBeanServer().registerMBean(eventCtrl, eventCtrlName);
		} catch (javax.management.MalformedObjectNameException mone) {
			String msg = "Malformed EventControlMBean ObjectName";
			if (log.isWarnEnabled()) {
				log.warn(msg, mone);
			}
			throw new MgmtException(msg, mone);
		} catch (javax.management.InstanceAlreadyExistsException iaee) {
			String msg = "EventControlMBean instance already registered";
			if (log.isWarnEnabled()) {
				log.warn("EventControlMBean instance already registered", iaee);
			}
			throw new MgmtException(msg, iaee);
		} catch (javax.management.MBeanRegistrationException mbre) {
			String msg = "Error registering EventControlMBean";
			if (log.isWarnEnabled()) {
				log.warn("Error registering EventControlMBean", mbre);
			}
			throw new MgmtException(msg, mbre);
		} catch (javax.management.NotCompliantMBeanException ncmbe) {
			String msg = "EventControlMBean not compliant";
			if (log.isWarnEnabled()) {
				log.warn("EventControlMBean not compliant", ncmbe);
			}
			throw new MgmtException(msg, ncmbe);
		}
	}

	/**
	 * Reads OBJECT_NAME_BASE and OBJECT_NAME_ID through reflection; if the class or either field
	 * cannot be loaded, the method logs and returns, and powerMgmtName stays null.
	 */
	private void registerPowerManagementMBean() {
		if (log.isDebugEnabled()) {
			log.debug("registerPowerManagementMBean() called");
		}

		String name_base = null;
		String name_id = null;
		try {
			Class clazz = Class.forName("com.ibm.retail.si.mgmt.power.PowerManagement");
			Field field = clazz.getField("OBJECT_NAME_BASE");
			name_base = (String) field.get(null);
			field = clazz.getField("OBJECT_NAME_ID");
			name_id = (String) field.get(null);
		} catch (Throwable t) {
			if (log.isDebugEnabled()) {
				log.debug("Exception caught loading PowerManagement class", t);
			}
			if (log.isInfoEnabled()) {
				log.info("Not registering PowerManagementMBean");
			}
			return;
		}

		if (log.isDebugEnabled()) {
			log.debug("Registering PowerManagementMBean");
		}

		try {
			// The base is appended straight after the "generalagent" domain, so it must supply the
			// rest of a valid object name; otherwise the exception is logged below.
			powerMgmtName = new ObjectName("generalagent" + name_base);
			powerMgmtName = objNameFactory.createObjectName(powerMgmtName, name_id, "MGMT", null, null);

			// The signature names one MgmtDeviceInfo parameter, so the MBean server builds
			// PowerManagement through the constructor that takes this agent's device info.
			String[] argTypes = {MgmtDeviceInfo.class.getName()};
			Object[] argVals = {deviceInfo};

			mbeanServer.createMBean("com.ibm.retail.si.mgmt.power.PowerManagement", powerMgmtName, argVals, argTypes);
		} catch (Exception e) {
			if (log.isWarnEnabled()) {
				log.warn("Error registering PowerManagementMBean: " + e.getMessage(), e);
			}
		}
	}

    /**
     * Runs in order: mark stopped, leave the factory, stop the connector server, unregister its
     * MBean, unload the management MBeans, then the base shutdown.
     */
    public void shutdown() {
		// This local logger is looked up by the runtime class and hides the static one for the
		// rest of the method.
		Log log = LogFactory.getLog(getClass());
		if (log.isInfoEnabled()) {
			log.info("Virtual agent shutting down, device: " + deviceId);
		}

		super.setAgentStopped();

		MgmtAgentFactory.unregisterVirtualAgent(getSystemId());

		if (conServerHelper != null) {
			conServerHelper.stopJMXConnectorServer();
		}

		unregisterMBean(conServerName);

		try {
			unloadMgmtMBeans();
		}
		catch (MgmtException me) {
			if (log.isWarnEnabled()) {
				log.warn("Error unregistering virtual agent MBeans", me);
			}
		}
		super.doShutdown();
	}
    
    protected void finalize() throws Throwable {
		// Make sure that if the virtual agent object itself is garbage collected, that we
    	// close resources.  This may not always get run at valid times, we should use shutdown()
    	// to do the actual shutdown.
    	if (log.isTraceEnabled()) {
			log.trace("Finalizing virtual agent: " + getSystemId());
		}
    	// Guarded by isAgentStarted() so that collection only triggers shutdown() for an agent
    	// that was never shut down explicitly.
    	if (super.isAgentStarted()) {
			this.shutdown();
		}
    }

    /**
     * Called by the start method to start management components
     */
    protected void loadMgmtMBeans() throws MgmtException {
        // Discovery is registered first and cannot fail start(); event control can throw, in which
        // case power management is never attempted.
        if (log.isInfoEnabled()) {
            log.info("Loading MBeans for Virtual General Agent: " + getSystemId());
        }
        
        registerVirtualAgentDiscoveryMBean();

        loadEventControl();

        // only device type 3 gets the power management mbean
        if (deviceType == MgmtConst.dTypePOSTerm) {
        	registerPowerManagementMBean();
        }
    }

    /**
     * Called by the shutdown method to stop the management components
     */
    protected void unloadMgmtMBeans() throws MgmtException {
    	// Names never assigned stay null and are skipped, so this is safe to call after a partial
    	// start or for devices without power management.
    	unregisterMBean(discoveryName);
        unregisterMBean(eventCtrlName);
        unregisterMBean(powerMgmtName);
    }
    
    /**
     * Unregister the MBean if it is not null
     * @param name The MBean to be unregistered
     */
    private void unregisterMBean(ObjectName name) {
    	// The isRegistered check lets names that were set but never registered pass quietly
    	// instead of raising InstanceNotFoundException.
    	if (name != null && mbeanServer.isRegistered(name)) {
    		try {
            	mbeanServer.unregisterMBean(name);
            }
            catch (Exception e) {
        		if (log.isWarnEnabled()) {
            		log.warn("Error unregistering MBean: " + name, e);
            	}
            }
        }
    }

    /**
     * Provides method for initializing the MBean server.
     * @param domain the domain name to use when creating the mbean server
     */
    protected MBeanServer createMBeanServer(String domain) {
        if (log.isInfoEnabled()) {
			log.info("VirtualAgent creating managed bean server for domain " + domain);
		}
        // MBeanServerFactory.createMBeanServer keeps a reference to the new server in the factory,
        // unlike newMBeanServer.
        return MBeanServerFactory.createMBeanServer(domain);
    }
    
    /**
     * Joins the device id and management port with a dot, for example "T1" and 1099 give
     * "T1.1099"; this id keys the factory registration and the event directory.
     */
    protected String getSystemId() {
        StringBuffer sysId = new StringBuffer();
        sysId.append(deviceId).append('.').append(getMgmtPort());
        return sysId.toString();
    }

    protected int getMgmtPort() {
        return port;
    }

    protected String getStoreId() {
        return "";
    }

    /**
     * Builds a fresh in-memory configuration with the protocol forced to "vga" and the roles
     * storage class set to VirtualAgentRolesConfigStorage.
     */
    protected MgmtAgentConfiguration readConfiguration() throws MgmtException {

        MgmtAgentConfiguration newConfig = new VirtualAgentConfiguration();
        newConfig.setProperty("com.ibm.retail.si.mgmt.generalagent.protocol", "vga");
        if (!newConfig.containsKey("com.ibm.retail.si.mgmt.util.roles.rolesInfoStorageClass"))
        {
        	// If not already set, use the virtual agent roles storage class
        	newConfig.setProperty("com.ibm.retail.si.mgmt.util.roles.rolesInfoStorageClass", VirtualAgentRolesConfigStorage.class.getName());
        }
        return newConfig;
    }

    /**
     * All work, including the event path, happens only when store-and-forward is still unset;
     * agent type 1 forces false, others copy the real agent's value or default to false.
     */
    private void updateConfig(MgmtDeviceInfo realAgentInfo, MgmtAgentConfiguration realAgentConfig) {

		// Set the store and forward setting for the agent if it is not already configured.
    	if (!config.containsKey("com.ibm.retail.si.mgmt.eventcontrol.storeandforward")) {
			if (realAgentInfo.getAgentType() == 1) {
				config.setProperty("com.ibm.retail.si.mgmt.eventcontrol.storeandforward", Boolean.FALSE.toString());
			} else {
				// Copy the value from the real agent's configuration, if present.
				if (realAgentConfig.containsKey("com.ibm.retail.si.mgmt.eventcontrol.storeandforward")) {
					config.setProperty("com.ibm.retail.si.mgmt.eventcontrol.storeandforward", realAgentConfig.getProperty("com.ibm.retail.si.mgmt.eventcontrol.storeandforward"));
				} else {
					config.setProperty("com.ibm.retail.si.mgmt.eventcontrol.storeandforward", Boolean.toString(false));
				}
			}
			// Set up our event path
			StringBuffer vgaEventPath = new StringBuffer();
			if (MgmtAgentFactory.getConfigurationDirectory() != null) {
				vgaEventPath.append(MgmtAgentFactory.getConfigurationDirectory());
				vgaEventPath.append('/');
			}
			// The event directory is "<config dir>/data/vgaevents/<system id>", or
			// "data/vgaevents/T1.1099" with no config directory, giving each virtual agent its own
			// folder.
			vgaEventPath.append("data/vgaevents");
			vgaEventPath.append('/');
			vgaEventPath.append(getSystemId());
			if (log.isInfoEnabled()) {
				log.info("Event path for agent: " + getSystemId() + " is: " + vgaEventPath.toString());
			}
			config.setProperty("com.ibm.retail.si.mgmt.eventcontrol.eventStorageRootDir", vgaEventPath.toString());
		}
	}

    /**
     * Starts from roles read from this agent's configuration and adds the role "RMA-GA" with the
     * single entry "RMA-V2".
     */
    protected AgentRolesConfiguration readRolesConfig() throws MgmtException {
    	AgentRolesConfiguration newRolesConfig = new AgentRolesConfiguration(this.getAgentConfiguration());
    	newRolesConfig.addRole("RMA-GA", new String[]{"RMA-V2"});
        return newRolesConfig;
        
    }
}
