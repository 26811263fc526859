package com.ibm.retail.si.mgmt.generalagent;

import com.ibm.retail.si.mgmt.AbstractMgmtAgent;
import com.ibm.retail.si.mgmt.MgmtAgentConfiguration;
import com.ibm.retail.si.mgmt.MgmtAgentConfigurationImpl;
import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.mgmt.MgmtAgentSetup;
import com.ibm.retail.si.mgmt.MgmtClientHealth;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.eventcontrol.EventControl;
import com.ibm.retail.si.mgmt.eventcontrol.GeneralAgentEventControlFilter;
import com.ibm.retail.si.mgmt.remote.RMIConnectorServerHelper;
import com.ibm.retail.si.mgmt.util.MgmtUtils;
import com.ibm.retail.si.mgmt.util.roles.AgentRolesConfiguration;

import javax.management.InstanceAlreadyExistsException;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.NotCompliantMBeanException;
import javax.management.ObjectName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is the general agent base class.
 * GeneralAgent is the parent agent for virtual agents.
 * 
 * The general agent provides the following capabilities:
 * <ul>
 * <li>client health monitoring via the MgmtClientHealthMBean
 * <li>Role based security via AgentRolesConfiguration
 * <li>Event Control via the EventControlMBean
 * </ul>
 */
public abstract class AbstractGeneralAgent extends AbstractMgmtAgent {

    /** Short copyright string. */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    
    /** ObjectName for the discovery MBean for the GeneralAgent */
    private ObjectName discoveryName;
    
    /** ObjectName for the event control MBean for the GeneralAgent */
    private ObjectName eventCtrlName = null;
    
    /** static class log. */
    private static Log log = LogFactory.getLog(AbstractGeneralAgent.class);
        
    /**
     * The General Agent utilizes a normal MgmtAgentSetup mechanism
     */
    private MgmtAgentSetup setup = null;
    
    /**
     * A General Agent client health listener mechanism.
     */
    private MgmtClientHealth clientHealth = null;
    
    /** Calculated at runtime for use in SystemId */
    private int mgmtPort = -1;
    
    /**
     * Creates a new instance of General Agent Management Agent.
     * @param deviceType the agent device type.
     * @throws MgmtException a new management exception.
     */
    public AbstractGeneralAgent(int deviceType) throws MgmtException {
        super(deviceType, "generalagent");
                
        /*
         * Figure out our transport protocol and port.
         */
        String protocol = config.getProperty("com.ibm.retail.si.mgmt.generalagent.protocol");
        // A missing protocol stops construction. readConfiguration() fills in "rmi" when the key
        // is absent, so this is reached only if the configuration lacks the key anyway.
        if( protocol == null ) {
            throw new MgmtException("Unsupplied Protocol for Remote Management Agent");
        }
        
        // The port must be set before the log message below and before the health listener is
        // built, since both use getSystemId(), which includes the port.
        initMgmtPort(protocol);
        
        if (log.isInfoEnabled()) {
            StringBuffer msg = new StringBuffer();
            msg.append("Creating GeneralAgent with the following values:")
                .append(System.getProperty("line.separator"));
            msg.append("DeviceType = ").append(deviceType).append(" (")
                .append(MgmtUtils.getDeviceTypeName(deviceType)).append(')')
                .append(System.getProperty("line.separator"));
            msg.append("Protocol = ").append(protocol)
                .append(System.getProperty("line.separator"));
            msg.append("DeviceId = ").append(deviceId)
                .append(System.getProperty("line.separator"));
            msg.append("Port = ").append(getMgmtPort())
                .append(System.getProperty("line.separator"));
            msg.append("SystemId = ").append(getSystemId());
            log.info(msg.toString());
        }
        
        /*
         * Get a client health listener thing.
         */
        clientHealth = new MgmtClientHealth(getSystemId(), deviceType, deviceId, getMgmtPort(), protocol, 0, this);
        
        /*
         * Set the devices info here for any other common features
         */
        deviceInfo = clientHealth.getDeviceInfo();
    }
    
    /**
     * Starts the management agent. 
     * @throws MgmtException a new management exception.
     */
    public void start() throws MgmtException {

        try {
            // Get things up and running for the GeneralAgent
            super.start();
            
            MBeanServer server = getMBeanServer();
                                
            /*
             * Initialize and load any plugin MBeans
             */
            loadMgmtMBeans();
            
            // Event control is registered before the health MBean; if either registration fails,
            // the MBeans already registered stay in the server until shutdown removes them.
            loadEventControl();
            
            /*
             * Register and start up the client health mbean
             */
            try {
                discoveryName = new ObjectName("generalagent:SIFMBean=true,SIFComponent=MGMT,Id=Discovery");
                // pass the ObjectName through the agent's ObjectName factory
                discoveryName = getObjectNameFactory().createObjectName(discoveryName);
                server.registerMBean(clientHealth, discoveryName);

                if (log.isTraceEnabled()) {
                    log.trace("Starting MgmtClientHealthMBean");
                }
                // The health listener is started only once its registration is confirmed, so an
                // unregistered listener never runs.
                if (server.isRegistered(discoveryName)) {
                    clientHealth.start();
                }

            } catch (MalformedObjectNameException mone) {
                throw new MgmtException("Error creating Client Discovery Object Name", mone);
            } catch (InstanceAlreadyExistsException e2) {
                throw new MgmtException("MgmtClientHealthMBean instance already exists", e2);
            } catch (MBeanRegistrationException e2) {
                throw new MgmtException("Error registering MgmtClientHealthMBean", e2);
            } catch (NotCompliantMBeanException e2) {
                throw new MgmtException("Error registering MgmtClientHealthMBean", e2);
            }
        } catch (MgmtException me) {
            /*
             * Management Exceptions are only propagated
             * if the agent has started.
             */
            if(isAgentStarted()) {
                // Before the agent counts as started, failures here are swallowed and start()
                // returns quietly, leaving the agent unstarted; once it has started, the same
                // failure reaches the caller.
                throw me;
            }
        } catch (RuntimeException re ) { 
            /*
             * Runtime exceptions are likewise only propagated
             * if the agent has started.
             */
            if(isAgentStarted()) {
                throw re; //rethrow 
            }
        }
    }
    
    /**
     * Stop the general agent.
     */
    public void shutdown() {
        // The agent is marked stopped and released from the factory before any MBean is torn down,
        // so no new work is handed to it while cleanup runs.
        super.setAgentStopped();
        
        /*
         * Remove us from the Factory cache if we have
         * one.
         */
        MgmtAgentFactory.releaseGeneralAgent();
        
        doShutdown();

    }
  
    /**
     * Stop the General Agent. 
     */
    protected void doShutdown() {
        MBeanServer server = getMBeanServer();

        /*
         * Unregister the Discovery MBean
         */
        try {
            // The listener is stopped before its MBean is unregistered, so it no longer runs once
            // the MBean leaves the server.
            if(clientHealth != null) {
                clientHealth.stop();
            }
            
            if ((clientHealth != null) 
                    && (discoveryName != null) 
                        && server.isRegistered(discoveryName)) {
                if (log.isInfoEnabled()) {
                    log.info(new StringBuffer().append("Unregistering MBean: ").append(discoveryName).toString());
                }
                server.unregisterMBean(discoveryName);
            }
        } catch( Exception e ) { 
            if (log.isWarnEnabled()) {
                log.warn("Error unregistering GeneralAgent MgmtClientHealthMBean", e);
            }
        }

        try {
            if ((eventCtrlName != null) && server.isRegistered(eventCtrlName)) {
                if (log.isInfoEnabled()) {
                    log.info(new StringBuffer().append("Unregistering MBean: ").append(eventCtrlName).toString());
                }
                server
                    .unregisterMBean(eventCtrlName);
            }
        } catch( Exception e ) { 
            if (log.isWarnEnabled()) {
                log.warn("Error unregistering GeneralAgent EventControlMBean", e);
            }
        }
                    
        /*
         * Stop and unregister our own MBeans as well.
         */
        try {
            unloadMgmtMBeans();
        } catch (MgmtException me) {
            if ( log.isWarnEnabled() ) {
                log.warn("Error stopping GeneralAgentSetup", me);
            }
        }
        
        /*
         * Shutdown any children that we have.
         */
        if (MgmtAgentFactory.getNumVirtualAgents() > 0) {
            // The virtual agent ids are copied to an array first, so each shutdown call can remove
            // an agent from the factory without disturbing this loop.
            String[] virtAgentIds = MgmtAgentFactory.getVirtualAgentIds();
            for (int i = 0; i < virtAgentIds.length; i++) {
                MgmtAgentFactory.shutdownVirtualAgent(virtAgentIds[i]);
            }
        }
        
        // The base class shutdown runs last, after this agent's MBeans and children are gone.
        super.doShutdown();
    }
    
    /**
     * Loads the MBeans that are specific to the device management agent.
     * @throws MgmtException if the MBeans could not be loaded.
     */
    protected void loadMgmtMBeans() throws MgmtException {
        /*
         * Create our new setup mechanism.
         */
        if( setup == null ) {
            // The setup object is created only once and reused, so a second start calls startup()
            // again on the same instance.
            setup = new GeneralAgentSetup(this);
        }
        setup.startup();
    }
    
    /**
     * Unloads the MBeans that are specific to the device management agent.
     * @throws MgmtException if the MBeans could not be unloaded.
     */
    protected void unloadMgmtMBeans() throws MgmtException {
        if( setup != null ) { 
            setup.shutdown();
        }
        
        /*
         * WE have to make sure that we cleanup after
         * ourselves.
         */
        MBeanServer server = getMBeanServer();
    
        try {
            // Every MBean in the "generalagent" domain is removed, not only the ones this class
            // registered, including any the setup left behind.
            ObjectName[] names = server.queryNames( new ObjectName("generalagent:*"), null)
                .toArray(new ObjectName[0]);
            for(int i=0; i<names.length; i++) {
                try {
                    // The isRegistered check skips names that an earlier unregistration in this
                    // loop, or another thread, has already removed.
                    if( server.isRegistered(names[i]) ) { 
                        if( log.isTraceEnabled() ) { 
                            log.trace(new StringBuffer().append("Unregistering MBean: ").append(names[i]).toString());
                        }
                        server.unregisterMBean(names[i]);
                    }
                } catch( Exception e1) {
                    if( log.isWarnEnabled() ) { 
                        log.warn(new StringBuffer().append("Error Unregistering MBean during shutdown: ").append(names[i]).toString(), e1);
                    }
                }
            }
        } catch( MalformedObjectNameException e1) {
            if( log.isDebugEnabled() ) { 
                log.debug("Malformed ObjectName searching for General Agent MBeans: ", e1);
            }
        }
    }

    /**
     * The system id of a GeneralAgent combines the device id
     * and the management port.
     * @return systemId.
     */
    protected String getSystemId() {
        StringBuffer sysId = new StringBuffer();
        // For example, device id "store1" with management port 1099 gives the system id
        // "store1.1099". Before initMgmtPort runs, the port part is -1.
        sysId.append(deviceId).append('.').append(getMgmtPort());
        return sysId.toString();
    }
    
    /**
     * Accessor for the MgmtPort for this instance.
     * @return the MgmtPort.
     */
    protected int getMgmtPort() {
    	return mgmtPort;
    }
    
    /**
     * Initialize the MgmtPort we're going to use.
     * @param protocol the protocol being used.
     * @throws MgmtException if the port could not be determined.
     */
    private void initMgmtPort(String protocol) throws MgmtException  {
        // The comparison is exact and case-sensitive; any value other than "rmi", including "RMI",
        // takes the derived port branch.
        if( "rmi".equals(protocol) ) { // we use the RMIRegistry port here
            mgmtPort = RMIConnectorServerHelper.getRMIRegistryPort();
        }
        else { // derive the port
        	mgmtPort = MgmtUtils.getCandidateMgmtPort();
        }
    }

    /**
     * Get the storeid for the system.
     * @return a store id.
     */
    protected String getStoreId() {
        return "";
    }
    
    /**
     * {@inheritDoc}
     */
    protected MgmtAgentConfiguration readConfiguration() throws MgmtException {
        // The configuration file name comes from a system property and falls back to "simgmt.pro"
        // when that property is not set.
        String propFile = System.getProperty("com.ibm.retail.si.mgmt.config.file",
                                "simgmt.pro");
        MgmtAgentConfiguration config = new MgmtAgentConfigurationImpl(propFile);
        /*
         * Protocol defaults to rmi when it is not configured
         */
        if (!(config.containsKey("com.ibm.retail.si.mgmt.generalagent.protocol"))) {
            if( log.isInfoEnabled() ) {
                log.info("No General Agent Protocol Specified, defaulting to rmi");
            }
            // The default is written into the configuration itself, so the constructor's protocol
            // lookup always finds a value.
            config.setProperty("com.ibm.retail.si.mgmt.generalagent.protocol", "rmi");
        }
        
        /*
         * Copy the configured MX4J SOXS advertise setting into the
         * system properties.
         */
        if (config.containsKey("mx4j.remote.soxs.server.advertiseDisable")) {
            // The setting is copied into a system property because that is where the MX4J remote
            // connector reads it; the value in the agent configuration alone is not seen there.
            System.setProperty("mx4j.remote.soxs.server.advertiseDisable", 
                    config.getProperty("mx4j.remote.soxs.server.advertiseDisable"));
        }
                
        return config;
    }
    
    protected AgentRolesConfiguration readRolesConfig() throws MgmtException {
        
        /*
         * Create the role configuration for this agent and add the RMA-GA role
         * mapped to RMA-V2
         */
        AgentRolesConfiguration rConfig = new AgentRolesConfiguration(getAgentConfiguration());
        // Agents of this kind gain the "RMA-GA" role, mapped to "RMA-V2", on top of any roles
        // already in the agent configuration.
        rConfig.addRole("RMA-GA", new String[]{"RMA-V2"});

        return(rConfig);
    }

    /**
     * Create the EventControl MBean for this agent.
     * @throws MgmtException if there is an issue creating the MBean. 
     */
    private void loadEventControl() throws MgmtException {
        /*
         * Create and configure the event control
         */
        EventControl eventCtrl = new EventControl(new GeneralAgentEventControlFilter(getMBeanServer()),
                getAgentConfiguration(), getDeviceInfo());

        /*
         * Create the mbean name to use and register it with the agent.
         */
        try {
            // Unlike the discovery name, this name is not passed through the ObjectName factory,
            // so it is registered exactly as written.
            eventCtrlName = new ObjectName("generalagent:SIFMBean=true,SIFComponent=MGMT,SIFType=EventControl,Id=EventControl");

            // Register the MBean
            getMBeanServer().registerMBean(eventCtrl, eventCtrlName);
        } catch (MalformedObjectNameException e) {
            String msg = "Malformed EventControlMBean ObjectName";
            if (log.isWarnEnabled()) {
                log.warn(msg, e);
            }
            // Every registration failure is wrapped in a MgmtException, which start() swallows if
            // the agent has not started yet.
            throw new MgmtException(msg, e);
        } catch (InstanceAlreadyExistsException e) {
            String msg = "EventControlMBean instance already registered";
            if (log.isErrorEnabled()) {
                log.error("EventControlMBean instance already registered", e);
            }
            throw new MgmtException(msg, e);
        } catch (MBeanRegistrationException e) {
            String msg = "Error registering EventControlMBean";
            if (log.isErrorEnabled()) {
                log.error("Error registering EventControlMBean", e);
            }
            throw new MgmtException(msg, e);
        } catch (NotCompliantMBeanException e) {
            String msg = "EventControlMBean not compliant";
            if (log.isWarnEnabled()) {
                log.warn("EventControlMBean not compliant", e);
            }
            throw new MgmtException(msg, e);
        }

    }
}
