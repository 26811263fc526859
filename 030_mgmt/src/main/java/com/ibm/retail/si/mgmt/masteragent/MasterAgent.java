package com.ibm.retail.si.mgmt.masteragent;

import com.ibm.retail.si.mgmt.AbstractMgmtAgent;
import com.ibm.retail.si.mgmt.MgmtAgentConfiguration;
import com.ibm.retail.si.mgmt.MgmtAgentConfigurationImpl;
import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.mgmt.MgmtAgentSetup;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.MgmtMasterHealth;
import com.ibm.retail.si.mgmt.remote.DefaultNetworkInterfaceHelper;
import com.ibm.retail.si.mgmt.remote.DefaultRMACredentialDecoder;
import com.ibm.retail.si.mgmt.remote.NetworkInterfaceHelper;
import com.ibm.retail.si.mgmt.remote.RMACredentialDecoder;
import com.ibm.retail.si.mgmt.remote.RMAJMXAuthenticator;
import com.ibm.retail.si.mgmt.remote.RMASocketFactory;
import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.MgmtUtils;
import com.ibm.retail.si.mgmt.util.roles.AgentRolesConfiguration;
import com.ibm.retail.si.util.SIUtil;
import com.ibm.retail.si.util.SSLParms;
import com.ibm.retail.si.util.SSLSetup;

import java.io.IOException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

import javax.management.InstanceAlreadyExistsException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.NotCompliantMBeanException;
import javax.management.NotificationFilterSupport;
import javax.management.ObjectName;
import javax.management.remote.JMXConnectionNotification;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXConnectorServerMBean;
import javax.management.remote.JMXServiceURL;
import javax.management.remote.rmi.RMIConnectorServer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is the implementation of the Management Master Agent interface.
 * The methods of the Agent are implemented here.  The abstract methods that need
 * to be implemented by subclasses are:
 * <ul>
 *   <li> Class createMBeanServer(domain) - the subclass calls the appropriate method
 *        from the MBeanServer implementation.
 * </ul>
 */
public abstract class MasterAgent extends AbstractMgmtAgent 
{

    /**
     * Copyright mark.
     */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT;
    
    /**
     * The log instance.
     */
    private static Log log = LogFactory.getLog(MasterAgent.class);
    
    /**
     * The ObjectName for the RMI JMXConnectorServerMBean.
     */
    private ObjectName conServerName = null;
    
    /**
     * The RMI JMXConnectorServer for the Master Agent.
     */
    private JMXConnectorServer conServer = null;
    
    /**
     * The ObjectName for the Local RMI JMXConnectorServerMBean.
     */
    private ObjectName conServerLocalName = null;
    
    /**
     * The RMI JMXConnectorServer for the Master Agent bound to local host.
     */
    private JMXConnectorServer conServerLocal = null;
    
    /**
     * The ObjectName for the Soxs JMXConnectorServerMBean.
     */
    private ObjectName soxsConServerName = null;

    /**
     * The Soxs JMXConnectorServerMBean for the Master Agent.
     */
    private JMXConnectorServerMBean soxsConServer = null;
    
    /**
     * The MgmtMasterHealth for the Master Agent.
     */
    private MgmtMasterHealth masterHealth = null;
    
    /**
     * The Agent Setup for the Master Agent.
     */
    private MgmtAgentSetup setup = null;
    
    /**
     * The Master Agent System Id Base (ma).
     */
    public static final String MASTER_AGENT_SYSTEM_ID_BASE = "ma";
    
    /**
     * JNDI Name for the Master Agent RMI JMXConnectorServer.
     */
    public static final String MASTER_AGENT_JNDI_NAME = "/jndi/ma";
    
    /**
     * JNDI Name for the Master Agent Local RMI JMXConnectorServer.
     */
    public static final String MASTER_AGENT_JNDI_NAME_LOCAL = "/jndi/ma-local";
    
    /**
     * The JMXConnectorServer object name id.
     */
    public static final String CONNECTOR_SVR_OBJECT_NAME_ID = "JMXConnectorServer";
    
    /**
     * The JMXConnectorServerLocal object name id.
     */
    public static final String CONNECTOR_SVR_LOCAL_OBJECT_NAME_ID = "JMXConnectorServerLocal";
    
    /**
     * The JMXConnectServer object name.
     */
    public static final String CONNECTOR_SVR_OBJECT_NAME =
            "masteragent:SIFMBean=true,SIFComponent=MGMT,Id=JMXConnectorServer";
    
    /**
     * The JMXConnectorServerLocal object name.
     */
    public static final String CONNECTOR_SVR_LOCAL_OBJECT_NAME =
            "masteragent:SIFMBean=true,SIFComponent=MGMT,Id=JMXConnectorServerLocal";

    /**
     * The Soxs JMXConnectorServerMBean object name id.
     */
    public static final String SOXS_CONNECTOR_SVR_OBJECT_NAME_ID = "SoxsConnectorServer";
    
    /**
     * The Soxs JMXConnectServer object name.
     */
    public static final String SOXS_CONNECTOR_SVR_OBJECT_NAME =
            "masteragent:SIFMBean=true,SIFComponent=MGMT,Id=SoxsConnectorServer";

    /**
     * Constructor which takes the Device Type of the Master Agent.
     * 
     * @param deviceType the Device Type for the Master Agent.
     * @throws MgmtException on error creating Management Objects or System User.
     */
    public MasterAgent(int deviceType) throws MgmtException 
    {
        super(deviceType, "masteragent");
    }

    /**
     *  {@inheritDoc}
     */
    public void start() throws MgmtException
    {
        try
        {
            super.start();
            if (log.isInfoEnabled())
            {
                StringBuffer msg = new StringBuffer();
                msg.append("Creating MasterAgent with the following values:").append(System.getProperty("line.separator"));
                msg.append("DeviceType = ").append(deviceType).append(" (").append(MgmtUtils.getDeviceTypeName(deviceType)).append(")").append(System.getProperty("line.separator"));
                msg.append("DeviceId = ").append(deviceId).append(System.getProperty("line.separator"));
                msg.append("Port = ").append(getMgmtPort()).append(System.getProperty("line.separator"));
                msg.append("SystemId = ").append(getSystemId());
                log.info(msg.toString());
            }
            NetworkInterfaceHelper interfaceHelper = 
                new DefaultNetworkInterfaceHelper(getAgentConfiguration());
            InetAddress networkInterface = interfaceHelper.getMgmtInterface();
            if (networkInterface == null)
            {
                // Per the catch at the end, this only propagates if the agent is already marked
                // started.
                throw new MgmtException("No interface obtained");
            }
            // The agent's own management address is added to the authentication list under the
            // "LOCAL" label before any connector accepts connections.
            agentAuthList.addConnectionAndIp("MASTERAGENT", networkInterface.getHostAddress(), "LOCAL");
            
            // deviceInfo must be set before createRMIConnectorServer runs, because the SSL
            // authenticator there reads its agent version and system id. loadMgmtMBeans also needs
            // masterHealth, so this block comes first.
            synchronized (this)
            {
                masterHealth = new MgmtMasterHealth(getSystemId(), deviceType, deviceId, networkInterface, this);
                deviceInfo = masterHealth.getDeviceInfo();
            }
            
            loadMgmtMBeans();  
            
            // Check to see if the timeouts are set
            String rmiSocketTimeout = 
                getAgentConfiguration().getProperty("com.ibm.retail.si.mgmt.remote.rmi.socket.timeout", "-1");
            String rmiSocketConnectTimeout = 
                getAgentConfiguration().getProperty("com.ibm.retail.si.mgmt.remote.rmi.socket.connect.timeout", "-1");
            int socketTimeout = -1;
            try
            {
                socketTimeout = Integer.parseInt(rmiSocketTimeout);
            }
            catch (NumberFormatException e)
            {
                if (log.isWarnEnabled())
                {
                    log.warn(new StringBuffer().append("Non numeric RMI Socket timeout value: ")
                            .append(rmiSocketTimeout).append(" using default value").toString(), e);
                                
                }
            }
            
            int socketConnectTimeout = -1;
            try
            {
                socketConnectTimeout = Integer.parseInt(rmiSocketConnectTimeout);
            }
            catch (NumberFormatException e)
            {
                if (log.isWarnEnabled())
                {
                    log.warn(new StringBuffer().append("Non numeric RMI Socket connect timeout value: ")
                            .append(rmiSocketConnectTimeout).append(" using default value").toString(), e);
                                
                }
            }
            
            // Need to provide the host name to the RMI Registry
            System.setProperty("java.rmi.server.hostname", networkInterface.getHostAddress());
            
            // Create the ObjectName and start the RMI Connector Server.
            try 
            {
                conServerName = new ObjectName(CONNECTOR_SVR_OBJECT_NAME);
                conServerName = objNameFactory.createObjectName(conServerName);
            } 
            catch (MalformedObjectNameException e) 
            {
                throw new MgmtException("Invalid ObjectName for JMXConnectorServerMBean", e);
            }
            conServer = createRMIConnectorServer(networkInterface, socketTimeout, socketConnectTimeout, MASTER_AGENT_JNDI_NAME, conServerName);
            
            // Create the local RMI Connector Server for the Master Agent if the system supports the loopback.
            InetAddress localInterface = null;
            try
            {
                // If the loopback address cannot be obtained, the local connector server is
                // skipped and start continues.
                localInterface = InetAddress.getByName("127.0.0.1");
            }
            catch (UnknownHostException e)
            {
                if (log.isWarnEnabled())
                {
                    log.warn("Caught UnknownHostException", e);
                }
            }
            
            if (localInterface != null)
            {
                try 
                {
                    conServerLocalName = new ObjectName(CONNECTOR_SVR_LOCAL_OBJECT_NAME);
                    conServerLocalName = objNameFactory.createObjectName(conServerLocalName);
                } 
                catch (MalformedObjectNameException e) 
                {
                    throw new MgmtException("Invalid ObjectName for JMXConnectorServerMBean", e);
                }
                conServerLocal = createRMIConnectorServer(localInterface, socketTimeout, socketConnectTimeout, MASTER_AGENT_JNDI_NAME_LOCAL, conServerLocalName);
            }
            
            // Create the Soxs Connector Server.
            try
            {
                // A Soxs failure is only logged, so start succeeds with just the RMI connectors. A
                // failure of the main RMI connector aborts the rest of start.
                createSoxsConnectorServer(networkInterface, socketTimeout, socketConnectTimeout);
            } catch (MgmtException e)
            {
                if (log.isWarnEnabled())
                {
                    log.warn("Error creating Soxs JMXConnectorServer", e);
                }
            }
        }
        catch (MgmtException me)
        {
            // A MgmtException or RuntimeException is rethrown only when the agent is already
            // marked started. Otherwise start returns normally, with the connector servers created
            // so far left running.
            if (isAgentStarted())
            {
                throw me;
            }
        }
        catch (RuntimeException re)
        {
            if (isAgentStarted())
            {
                throw re;
            }
        }
    }
    
    /**
     *  {@inheritDoc}
     */
    protected void loadMgmtMBeans() throws MgmtException
    {
        // Only instantiate if not already set up.
        if (setup == null)
        {
            synchronized (this)
            {
                // Created at most once per agent. Later calls to loadMgmtMBeans reuse the existing
                // setup and do not restart it.
                setup = new MasterAgentSetup(this, masterHealth);
            }
            // Started outside the synchronized block.
            setup.startup();
        }
    }
    
    /**
     *  {@inheritDoc}
     */
    protected void unloadMgmtMBeans() throws MgmtException
    {
        // check for null in case stop is called before start
        if (setup != null)
        {
            setup.shutdown();
        }
        MBeanServer server = getMBeanServer();
        
        // Stop the MBeans registered
        ObjectName[] names = null;
        try
        {
            // Takes an array copy of the query result, so unregistering does not disturb the
            // iteration.
            names = server.queryNames(
                            new ObjectName("masteragent:*"), null).toArray(new ObjectName[0]);
            for (int i = 0; i < names.length; i++ )
            {
                try
                {
                    // Checked again because setup.shutdown or another thread may already have
                    // removed the MBean. Each failure is swallowed, so one bad MBean does not stop
                    // the rest.
                    if (server.isRegistered(names[i]))
                    {
                        if (log.isTraceEnabled()) 
                        {
                            log.trace(new StringBuffer().append("unloadMgmtMBeans(): Unregistering: ")
                                      .append(names[i]).toString());
                        }
                        server.unregisterMBean(names[i]);
                    }
                }
                catch (Exception e)
                {
                    // swallow - only captured for debug
                    if (log.isDebugEnabled())
                    {
                        log.debug("Error Unregistering MBean: " + names[i], e);
                    }
                }
            }
        }
        catch (MalformedObjectNameException e1)
        {
            if (log.isDebugEnabled())
            {
                log.debug("Malformed ObjectName searching for General Agent MBeans: ", e1);
            }
        }
        
        // If we get here then we unloaded the MBeans
        if (log.isTraceEnabled())
        {
            log.trace("unloadMgmtMBeans(): Finished unloading MGMT MBeans");
        }
    }
    
    /**
     *  {@inheritDoc}
     */
    public void shutdown()
    {
        // The agent is marked stopped and released from the factory before the teardown starts.
        super.setAgentStopped(); 
        MgmtAgentFactory.releaseMasterAgent();
        
        // Now shutdown the system manager.
        doShutdown();
    }
    
    /**
     * {@inheritDoc}
     */
    protected void doShutdown()
    {
        if (log.isInfoEnabled())
        {
            log.info("Master Agent Shutting Down");
        }
        MBeanServer server = getMBeanServer();      
        
        // Unload the MGMT MBeans.
        try
        {
            // The unload removes every MBean in the "masteragent" domain, which may include the
            // connector server MBeans. That is why each unregister below first checks
            // isRegistered.
            this.unloadMgmtMBeans();
        }
        catch (MgmtException me)
        {
            if (log.isDebugEnabled())
            {
                log.debug("Error stopping MasterAgentSetup", me);
            }
        }
        
        // Stop the Connector Server.
        try
        {
            // Each connector server is stopped in its own try block, so a failure on one never
            // leaves the others running.
            if (conServer != null && conServer.isActive())
            {
                conServer.stop();
            }
            if (log.isTraceEnabled())
            {
                log.trace("Master Agent JMXConnectorServer Stopped");
            }
            // If the server was stopped unregister the MBean
            if (conServer != null && conServerName != null &&
                    server.isRegistered(conServerName))
                {
                server.unregisterMBean(conServerName);
            }
        }
        catch (Exception e)
        {
            if (log.isWarnEnabled())
            {
                log.warn("Error stopping MasterAgent JMXConnectorServer", e);
            }
        }
        
        // Stop the Local Connector Server for the MasterAgent.
        try
        {
            if (conServerLocal != null && conServerLocal.isActive())
            {
                conServerLocal.stop();
            }
            
            if (log.isTraceEnabled())
            {
                log.trace("Master Agent Local JMXConnectorServer Stopped");
            }
            // If the server was stopped unregister the MBean
            if (conServerLocal != null && conServerLocalName != null &&
                    server.isRegistered(conServerLocalName))
            {
                server.unregisterMBean(conServerLocalName);
            }
        }
        catch (Exception e)
        {
            if (log.isWarnEnabled())
            {
                log.warn("Error stopping MasterAgent Local JMXConnectorServer", e);
            }
        }
           
        // Stop the SOXS Connector Server for the MasterAgent.
        try
        {
            if (soxsConServer != null && soxsConServer.isActive())
            {
                soxsConServer.stop();
            }
            if (log.isTraceEnabled())
            {
                log.trace("Master Agent SoxsConnectorServer Stopped");
            }
            // If the server was stopped, unregister the MBean.
            if (soxsConServer != null && soxsConServerName != null &&
                    server.isRegistered(soxsConServerName))
            {
                server.unregisterMBean(soxsConServerName);
            }
        }
        catch (Exception e)
        {
            if (log.isWarnEnabled())
            {
                log.warn("Error stopping MasterAgent SoxsConnectorServer", e);
            }
        }
        
        // Shutdown any virtual agents signing into the master agent.
        if (MgmtAgentFactory.getNumVirtualAgents() > 0)
        {
            // Virtual agents are shut down after the master's connectors have stopped and before
            // the base class finishes the shutdown.
            String[] virtAgentIds = MgmtAgentFactory.getVirtualAgentIds();
            for (int i=0; i<virtAgentIds.length; i++)
            {
                MgmtAgentFactory.shutdownVirtualAgent(virtAgentIds[i]);
            }
        }
        
        // Let the base class finish the shutdown.
        super.doShutdown();
    }

    /**
     * Abstract method to create the MBeanServer with the specified domain.  Should
     * be implemented by the subclass to call the MBeanServer Factory method with
     * the specified domain.
     * 
     * @param domain the domain of the MBeanServer to create.
     * @return the MBeanServer instance created.
     */
    protected abstract MBeanServer createMBeanServer(String domain);
    
    /**
     * Gets the System Id for this process in the following format:
     * 
     * <ul>
     *   <li>"ma-&lt;Device Id&gt;.&lt;Port&gt;" (e.g. ma-TILL001.10150)
     * </ul>
     * 
     * @return the System Id for this process.
     */
    protected String getSystemId()
    {
        StringBuffer sysId = new StringBuffer();
        // Example: device id TILL001 with port 10150 gives "ma-TILL001.10150".
        sysId.append(MASTER_AGENT_SYSTEM_ID_BASE).append('-')
             .append(deviceId).append('.').append(getMgmtPort());
                 
        return sysId.toString();
    }

    /**
     * The port to the Master Agent.  Makes sure the local RMI Registry
     * exists on that port.
     * 
     * @return the port for the Master Agent.
     */
    protected int getMgmtPort()
    {
        // Locks on SIUtil.class so this registry lookup or creation never runs at the same time as
        // other code holding the same lock. Every call makes the call again, and start calls it
        // both for logging and for getSystemId.
        synchronized (SIUtil.class)
        {
        	try
        	{
                // TODO - This port number needs to be configurable.
                SIUtil.getLocalRMIRegistry(10150);
            }
            catch (RemoteException re)
            {
                if (log.isErrorEnabled())
                {
                    log.error("Unable to create Master Agent RMI Registry", re);
                }
            }
        }
        // The port is returned even when creating the registry failed, so callers cannot tell from
        // this value whether the registry exists.
        return 10150;
    }
    
    /**
     * Gets the Store Id for the Agent.
     * 
     * @return the Store Id for the Agent.
     */
    protected String getStoreId()
    {
        // Returns null when the property is unset. readConfiguration instead derives storeId
        // through MgmtUtils.getStoreId.
        return config.getProperty("com.ibm.retail.si.mgmt.storeId");
    }

    /**
     *  {@inheritDoc}
     */
    protected MgmtAgentConfiguration readConfiguration() throws MgmtException
    {
        String propFile = "simgmt.pro";
        config = new MgmtAgentConfigurationImpl(propFile);
        // The store id is mandatory. Without it, configuration fails and the agent does not start.
        storeId = MgmtUtils.getStoreId(deviceType, config);
        if (storeId == null)
        {
            throw new MgmtException("Master Agent configuration property: " + 
                "com.ibm.retail.si.mgmt.storeId" + " not set");
        }
                
        // The MX4J SOXS property is read from simgmt.pro and has to be set
        // as a System property.
        if (config.containsKey("mx4j.remote.soxs.server.advertiseDisable"))
        {
            // MX4J reads this setting only as a JVM-wide system property. It is copied only when
            // present in simgmt.pro, so any existing system value is otherwise left alone.
            System.setProperty("mx4j.remote.soxs.server.advertiseDisable",
                config.getProperty("mx4j.remote.soxs.server.advertiseDisable"));
        }
        
        return config;
    }
    
    /**
     * {@inheritDoc}
     */
    protected AgentRolesConfiguration readRolesConfig() throws MgmtException
    {
        AgentRolesConfiguration rConfig = new AgentRolesConfiguration(getAgentConfiguration());
        // The RMA-MA role inherits the RMA-V2 role
        rConfig.addRole("RMA-MA", new String[]{"RMA-V2"});
        return rConfig;
    }

    /**
     * Creates a Master Agent RMI JMX Connector Server, registers its MBean
     * and starts it.
     * 
     * @param networkInterface the network interface to bind the RMI registry to.
     * @param socketTimeout the socket timeout for the RMI server.  Specifying -1
     *      uses the default.
     * @param socketConnectTimeout the socket connect timeout for the RMI server.
     *      Specifying -1 uses the default.
     * @param jndiName the jndi name for the JMXConnectorServer
     * @param objName the ObjectName to register the JMXConnectorServer under.
     * @return the started JMXConnectorServer.
     *  
     * @throws MgmtException on error creating the JMX Connector Server.
     */
    private JMXConnectorServer createRMIConnectorServer(InetAddress networkInterface, 
                                        int socketTimeout, int socketConnectTimeout,
                                        String jndiName, ObjectName objName) throws MgmtException
    {
        if (log.isInfoEnabled())
        {
            log.info(new StringBuffer().append("Starting RMI JMXConnectorServer on interface: ")
                     .append(networkInterface.getHostAddress()).toString());
        }
        
        MBeanServer server = getMBeanServer();
        JMXConnectorServer connectorServer = null;
        
        // Start the RMI JMX Registry  and register the MBean
        try 
        {
            // The URL port is 0, so the RMI connection object is exported on an anonymous port.
            // The "/jndi/..." path has no host or port of its own, so the registry location comes
            // from java.naming.provider.url below.
            JMXServiceURL address = new JMXServiceURL(
                    "rmi",networkInterface.getHostAddress(),0,jndiName);
            
            // Need the environment for the socket factories
            Map environment = new HashMap();
            environment.put("java.naming.factory.initial","com.sun.jndi.rmi.registry.RegistryContextFactory");
            // This must name the same port as the registry created in getMgmtPort (10150);
            // otherwise the connector binds its stub in a registry that is not there.
            environment.put("java.naming.provider.url", new StringBuffer()
                        .append("rmi://")
                        .append(networkInterface.getHostAddress()).append(':')
                        .append(10150).toString());
            
            int sTimeout = socketTimeout;
            int sConnectTimeout = socketConnectTimeout;
    
            // Check to see if the values are set and if not set the defaults.    
            if (sTimeout == -1)
            {
                sTimeout = 300000;
            }
            
            if (sConnectTimeout == -1)
            {
                sConnectTimeout = 30000;
            }
            if (log.isInfoEnabled())
            {
                log.info(new StringBuffer().append("RMI JMXConnectorServer using socket timeout: ")
                .append(sTimeout).append(" connection timeout: ").append(sConnectTimeout).toString());
            }
            
            RMASocketFactory factory =
                new RMASocketFactory("RMAMA", sTimeout, sConnectTimeout);
            // Client and server socket factories are separate instances with the same settings.
            // The client factory is serialized into the exported stub, so RMASocketFactory must
            // also load on the client side.
            RMASocketFactory factory1 =
                new RMASocketFactory("RMAMA", sTimeout, sConnectTimeout);
            environment.put(RMIConnectorServer.RMI_CLIENT_SOCKET_FACTORY_ATTRIBUTE, factory);
            environment.put(RMIConnectorServer.RMI_SERVER_SOCKET_FACTORY_ATTRIBUTE, factory1);
            
            // Enable authentication when SSL is enabled
            SSLSetup sslSetup = SSLParms.getSSLData("RMAMA");
            // An authenticator is installed only when SSL is enabled for the "RMAMA" alias.
            // Without it, the connector server accepts unauthenticated connections.
            if (sslSetup != null && sslSetup.isEnable())
            {
                RMACredentialDecoder decoder = new DefaultRMACredentialDecoder();
                RMAJMXAuthenticator authenticator = 
                    new RMAJMXAuthenticator(deviceInfo.getAgentVersion(),networkInterface.getAddress(),
                                            deviceInfo.getSystemId(),decoder);
                environment.put(javax.management.remote.JMXConnectorServer.AUTHENTICATOR, authenticator);
            }
            else if (log.isInfoEnabled())
            {
                log.info("SSL is not enabled for configuration alias: " 
                        + "RMAMA" + ", proceeding with non-authenticated JMXConnectorServer");
            }

            // Set the server connection lease timeout.
            environment.put("jmx.remote.x.server.connection.timeout",
                            new Long(Long.MAX_VALUE));
                    
            connectorServer =
                JMXConnectorServerFactory.newJMXConnectorServer(address, environment, getMBeanServer());
            
            // Register the ObjectName with the MBeanServer
            server.registerMBean(connectorServer, objName);

        } 
        catch (NullPointerException npe)
        {
            throw new MgmtException("Error registering MasterAgent JMXConnectorServerMBean", npe);
        }
        catch (MalformedURLException mue) 
        {
            throw new MgmtException("Malformed JMXServiceURL Starting MasterAgent JMXConnectorServer", mue);
        } 
        catch (InstanceAlreadyExistsException iaee)
        {
            throw new MgmtException("MasterAgent JMXConnectorServerMBean instance already exists", iaee);
        }
        catch (MBeanRegistrationException mbre)
        {
            throw new MgmtException("Error registering MasterAgent JMXConnectorServerMBean", mbre);
        }
        catch (NotCompliantMBeanException ncmbe)
        {
            throw new MgmtException("Error registering MasterAgent JMXConnectorServerMBean", ncmbe);
        } 
        catch (IOException ioe) 
        {
            throw new MgmtException("IOException creating MasterAgent JMXConnectorServer on interface: " + networkInterface, ioe);
        }
        catch (Exception e) 
        {
            throw new MgmtException("IOException creating MasterAgent JMXConnectorServer on interface: " + networkInterface, e);
        }
        
        // Register the EventControl MBean as a listener for the connection closed
        // and failed events, except on the Local Connector Server.
        if (!jndiName.equals(MASTER_AGENT_JNDI_NAME_LOCAL))
        {
            ObjectName eventCtrlName = MgmtUtils.getObjectName(server, "EventControl", "masteragent");
            NotificationFilterSupport ecFilter = new NotificationFilterSupport();
            ecFilter.enableType(JMXConnectionNotification.CLOSED);
            ecFilter.enableType(JMXConnectionNotification.FAILED);
            try
            {
                server.addNotificationListener(objName, eventCtrlName, ecFilter, null);
            }
            catch (InstanceNotFoundException e)
            {
                if (log.isWarnEnabled())
                {
                    log.warn("Instance not found adding Event Control MBean as listener for connection events", e);
                }
            }
        }

        // add the authentication listener
        NotificationFilterSupport filter = new NotificationFilterSupport();
        filter.enableType(JMXConnectionNotification.CLOSED);
        filter.enableType(JMXConnectionNotification.FAILED);
        // Every connector server, local or not, reports closed and failed connections to
        // agentAuthList, with the handback "REMOTE".
        connectorServer.addNotificationListener(agentAuthList, filter, "REMOTE");
        
        // Start the RMI Connector
        try 
        {
            // Started only after both listeners are attached, so no connection can close or fail
            // unreported.
            connectorServer.start();
            if (log.isTraceEnabled()) 
            {
                log.trace("Started Master Agent JMXConnectorServer");
            }
        } 
        catch (Exception e) 
        {
            try {
                server.unregisterMBean(objName);
            } catch (Throwable t) {
                // Swallow
            }
            throw new MgmtException("Exception starting Master Agent RMI Connector Server", e);
        }
        
        return connectorServer;

    }

    /**
     * Creates the Soxs JMXConnectorServer.
     * 
     * @param networkInterface the network interface to bind the soxs to.
     * @param socketTimeout the socket timeout for the RMI server.  Specifying -1
     *      uses the default.
     * @param socketConnectTimeout the socket connect timeout for the RMI server.
     *      Specifying -1 uses the default.
     * @throws MgmtException on error creating the connector server.
     */
    private void createSoxsConnectorServer(InetAddress networkInterface, int socketTimeout,
            int socketConnectTimeout) throws MgmtException
    {
        if (log.isInfoEnabled())
        {
            log.info(new StringBuffer().append("Starting SOXS JMXConnectorServer on interface: ")
                     .append(networkInterface.getHostAddress()).toString());
        }
        
        MBeanServer server = getMBeanServer();
        
        // Start the JMX Connector Server and register the MBean
        try 
        {
            // The fixed port 10149 is separate from the RMI registry port 10150. No JNDI lookup is
            // used for this protocol.
            JMXServiceURL address = new JMXServiceURL(
                    "soxs", networkInterface.getHostAddress(),
                    10149);
            Map environment = new HashMap();
            // JMXConnectorServerFactory looks for the "soxs" protocol provider under this package,
            // so the MX4J remote classes must be on the classpath.
            environment.put("jmx.remote.protocol.provider.pkgs", "mx4j.remote");
            int sTimeout = socketTimeout;
            int sConnectTimeout = socketConnectTimeout;
    
            // Check to see if the values are set and if not set the defaults.    
            if (sTimeout == -1)
            {
                sTimeout = 300000;
            }
            
            if (sConnectTimeout == -1)
            {
                sConnectTimeout = 30000;
            }
            if (log.isInfoEnabled())
            {
                log.info(new StringBuffer().append("SOXS JMXConnectorServer using socket timeout: ")
                .append(sTimeout).append(" connection timeout: ").append(sConnectTimeout).toString());
            }
            environment.put("mx4j.remote.soxs.server.socketFactory", 
                new RMASocketFactory("RMAMA", sTimeout, sConnectTimeout));
                
            // Create the ObjectName and register the MBean
            soxsConServerName = new ObjectName(MasterAgent.SOXS_CONNECTOR_SVR_OBJECT_NAME);
            // The field is assigned before the server is created, so after a failure the name can
            // be set while soxsConServer is still null. doShutdown checks both fields.
            soxsConServerName = objNameFactory.createObjectName(soxsConServerName, 
                    MasterAgent.SOXS_CONNECTOR_SVR_OBJECT_NAME_ID, "MGMT",
                    null, null);
            soxsConServer =
                JMXConnectorServerFactory.newJMXConnectorServer(address, environment, getMBeanServer());
            
            // Register the ObjectName with the MBeanServer
            server.registerMBean(soxsConServer, soxsConServerName);

        } 
        catch (MalformedURLException mue) 
        {
            throw new MgmtException("Malformed JMXServiceURL Starting MasterAgent SOXS JMXConnectorServer", mue);
        } 
        catch (MalformedObjectNameException mone)
        {
            throw new MgmtException("Error creating MasterAgent SoxsConnectorServerMBean Object Name", mone);
        } 
        catch (InstanceAlreadyExistsException iaee)
        {
            throw new MgmtException("MasterAgent SoxsConnectorServerMBean instance already exists", iaee);
        }
        catch (MBeanRegistrationException mbre)
        {
            throw new MgmtException("Error registering MasterAgent SoxsConnectorServerMBean", mbre);
        }
        catch (NotCompliantMBeanException ncmbe)
        {
            throw new MgmtException("Error registering MasterAgent SoxsConnectorServerMBean", ncmbe);
        } 
        catch (IOException ioe) 
        {
            throw new MgmtException("IOException creating MasterAgent SoxsConnectorServer on interface: " + networkInterface, ioe);
        }

        // Start the SOXS Connector
        try 
        {
            if (soxsConServer != null)
            {
                soxsConServer.start();
                if (log.isTraceEnabled()) 
                {
                    log.trace("Started Master Agent SOXS JMXConnectorServer");
                }
            }
        } 
        catch (Exception e) 
        {
            try {
                server.unregisterMBean(new ObjectName(MasterAgent.SOXS_CONNECTOR_SVR_OBJECT_NAME));
            } catch (Throwable t) {
                // Swallow
            }
            throw new MgmtException("Exception starting Master Agent SOXS JMXConnectorServer", e);
        }
    }
    
}
