/*
 * Sets up the management agent that each component runs: it builds a client health object,
 * publishes the MBean server to remote JMX clients over RMI, and tears both down again. The
 * constructor creates the health object and caches its device info. start() then loads the setup
 * MBeans, creates, registers and starts the RMI connector server, and finally registers and starts
 * the health MBean. shutdown() undoes these steps in reverse order. getMgmtPort() reuses or
 * creates the JVM's local RMI registry, and subclasses supply the MBean server through
 * createMBeanServer.
 */
package com.ibm.retail.si.mgmt.generalagent;

import com.ibm.retail.si.mgmt.AbstractMgmtAgent;
import com.ibm.retail.si.mgmt.MgmtAgentConfiguration;
import com.ibm.retail.si.mgmt.MgmtAgentConfigurationImpl;
import com.ibm.retail.si.mgmt.MgmtAgentSetup;
import com.ibm.retail.si.mgmt.MgmtClientHealth;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.util.MgmtUtils;
import com.ibm.retail.si.util.SISocketFactory;
import com.ibm.retail.si.util.SIUtil;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.rmi.server.RMIClientSocketFactory;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.management.InstanceAlreadyExistsException;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.NotCompliantMBeanException;
import javax.management.ObjectName;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXConnectorServerMBean;
import javax.management.remote.JMXServiceURL;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * GeneralAgent represents the minimal services
 * that MUST be running on all SI components.
 *
 */
public abstract class AbstractGeneralAgent extends AbstractMgmtAgent {
  
  /**
   * Creates a new GeneralAgent instance.
   * 
   * @param deviceType the type of this device
   * @param rmiRegistryPort the RMI registry port
   */
  public AbstractGeneralAgent(int deviceType, int rmiRegistryPort) throws MgmtException {
    // systemId, deviceId and mgmtPort are not declared in this class, so the values read below are
    // the inherited ones present once the superclass constructor returns.
    super(deviceType, rmiRegistryPort, "generalagent");
    try {
      this.clientHealth = new MgmtClientHealth(this.systemId, deviceType, this.deviceId, 
          this.mgmtPort, 0);
      // Cached so that start() can take the connector's host address from it.
      this.deviceInfo = this.clientHealth.getDeviceInfo();
    } catch (SocketException e) {
      // Wrapped so that callers of the constructor only ever see MgmtException.
      throw new MgmtException("Error Creating MgmtClientHealth instance", e);
    }
   
  }
  /**
   * Creates and starts the JMXConnectorServer. Registers all the necessary
   * JMX MBeans.
   * 
   * @throws MgmtException
   * @see com.ibm.retail.si.mgmt.AbstractMgmtAgent#start()
   */
  public void start() throws MgmtException {
    super.start();

    MBeanServer server = getMBeanServer();
    
    // The setup MBeans are registered before the connector starts, so they already exist when
    // remote clients first connect.
    loadMgmtMBeans();

    //Create and start JMX Connector Server
    try {
      if (log.isTraceEnabled()) {
        log.trace("Creating General Agent JMXConnectorServer");
      }
      // The connector is bound in the registry under this path; for example, a systemId of "abc"
      // gives "/jndi/abc".
      String jndiName = new StringBuffer().append("/jndi/").append(this.systemId).toString();
      String rmiHost = this.deviceInfo.getAddress().getHostAddress();
      // Port 0 lets the RMI connector export its server object on any free port; clients find it
      // through the registry named by the provider URL below.
      JMXServiceURL address = new JMXServiceURL("rmi", rmiHost, 0, jndiName);
      Map environment = new HashMap();
      environment.put("java.naming.factory.initial", 
          "com.sun.jndi.rmi.registry.RegistryContextFactory");
      environment.put("java.naming.provider.url",
          new StringBuffer().append("rmi://")
              .append(rmiHost)
              .append(':')
              .append(this.mgmtPort).toString());
      RMIClientSocketFactory socketFactory = null;
      // The custom client socket factory is only put into the environment on a 1.4 or later JVM;
      // otherwise the connector keeps its default client sockets.
      if (SIUtil.isJVM14OrBetter()) {
        SISocketFactory factory =
            new SISocketFactory(126000, 5000);
        environment.put("jmx.remote.rmi.client.socket.factory", factory);
        if (log.isDebugEnabled()) {
          log.debug(new StringBuffer().append("GeneralAgent Using the RMIClientSocketFactory class: ")
              .append(((Object) factory).getClass().getName()).toString());
        }
      }
      this.conServerName = new ObjectName(CONNECTOR_SVR_OBJECT_NAME);
      this.conServer = JMXConnectorServerFactory.newJMXConnectorServer
        (address, environment, getMBeanServer());
      // The connector is registered under a fixed name, so a second agent on the same MBean server
      // fails here with InstanceAlreadyExistsException, rethrown as MgmtException.
      server.registerMBean(this.conServer, this.conServerName);
      if (log.isTraceEnabled()) {
        log.trace("Starting General Agent JMXConnectorServer");
      }
      this.conServer.start();
      
    } catch (UnknownHostException uhe) {
      throw new MgmtException("UnknownHostException obtaining network interface for JMXConnectorServer", uhe);
    } catch (MalformedURLException mue) {
      throw new MgmtException("Malformed JMXServiceURL", mue);
    } catch (MalformedObjectNameException mone) {
      throw new MgmtException("Error creating JMXConnectorServerMBean Object Name", mone);
    } catch (InstanceAlreadyExistsException iaee) {
      throw new MgmtException("JMXConnectorServerMBean instance already exists", iaee);
    } catch (MBeanRegistrationException mbre) {
      throw new MgmtException("Error registering JMXConnectorServerMBean", mbre);
    } catch (NotCompliantMBeanException ncmbe) {
      throw new MgmtException("Error registering JMXConnectorServerMBean", ncmbe);
    } catch(IOException ioe) {
      throw new MgmtException("IOException creating and starting the General Agent JMXConnectorServer", ioe);
    }

      //Create and start the client health MBean.
      try {
      this.discoveryName = new ObjectName(
        "generalagent:Id=discovery,SIFMBean=true,SIFComponent=MGMT");
        // The health object is registered under a fixed discovery name, which shutdown() uses to
        // unregister it.
        server.registerMBean(clientHealth, this.discoveryName);
        if (log.isTraceEnabled()) {
          log.trace("Starting MgmtClientHealthMBean");
        }
          // The health monitor is started only when its registration actually took effect.
          if (server.isRegistered(this.discoveryName)) {
            this.clientHealth.start();
          }
      } catch (MalformedObjectNameException mone) {
        throw new MgmtException("Error creating Client Discovery Object Name", mone);
      } catch (InstanceAlreadyExistsException ex) {
        throw new MgmtException("MgmtClientHealthMBean instance already exists", ex);
      } catch (MBeanRegistrationException ex) {
        throw new MgmtException("Error registering MgmtClientHealthMBean", ex);
      } catch (NotCompliantMBeanException ex) {
        throw new MgmtException("Error registering MgmtClientHealthMBean", ex);
      }
  }

  /**
   * Stops the JMXConnectorServer. Stops the Health Server.
   */
  public void shutdown() {
    MBeanServer server = getMBeanServer();
    // Stop the client health monitor.
    try {
      // These null checks let shutdown() run after a start() that failed partway or never ran.
      // Each stage has its own catch, so a failure in one stage is logged and the later stages and
      // super.shutdown() still run.
      if (this.clientHealth != null) {
        this.clientHealth.stop();
      }
      if ((this.clientHealth != null) && (this.discoveryName != null) &&
          server.isRegistered(this.discoveryName)) {
        server.unregisterMBean(this.discoveryName);
      }
    } catch (Exception e) {
      if (log.isInfoEnabled()) {
        log.info("Error stopping GeneralAgent MgmtClientHealthMBean", e);
      }
    }
  
    // Stop the connector server.
    try {
      // Stopping only an active connector avoids stopping one that never started; it is
      // unregistered afterwards, whether or not it was active.
      if ((this.conServer !=null) && this.conServer.isActive()) {
        this.conServer.stop();
      }
      if ((this.conServer != null) && (this.conServerName!=null) &&  
          server.isRegistered(this.conServerName)) {
        server.unregisterMBean(this.conServerName);
      }
    } catch (Exception e) {
      if (log.isInfoEnabled()) {
        log.info("Error stopping GeneralAgent JMXConnectorServer", e);
      }
    }

    // unload Mgmt MBeans
    try {
      unloadMgmtMBeans();
    } catch (MgmtException me) {
      if (log.isDebugEnabled()) {
        log.trace("Error stopping GeneralAgentSetup", me);
      }
    }
    super.shutdown();
  }
  
  
  /**
   * This method instantiates a {@link GeneralAgentSetup} instance 
   * and calls its startup method.
   *
   * @see GeneralAgentSetup#startup
   */
  protected void loadMgmtMBeans() throws MgmtException {
    // The setup object is created once and reused. Its startup() does nothing while it is already
    // started, so a repeated start() does not register its MBeans twice.
    if (this.setup == null)
      this.setup = new GeneralAgentSetup(getMBeanServer());
      this.setup.startup();
  }

  /**
   * This method calls the shutdown method of the
   * {@link GeneralAgentSetup} instance, if one exists.
   *
   * @see GeneralAgentSetup#shutdown
   */
  protected void unloadMgmtMBeans() throws MgmtException {
    // If start() never created the setup object, there is nothing to unload.
    if (this.setup != null)
      this.setup.shutdown();
  }

  
  /**
   * @See AbstractMgmtAgent
   */
  protected String getSystemId() {
    StringBuffer sysId = new StringBuffer();
    // Joins the device id and management port with a dot; for example, device "s7" on port 1099
    // gives "s7.1099".
    sysId.append(this.deviceId).append('.').append(this.mgmtPort);
    return sysId.toString();
  }
      
  /**
   * @See AbstractMgmtAgent
   */
  protected int getMgmtPort() throws MgmtException {
    // The candidate port is only used when no local registry exists yet.
    int cantidatePort = MgmtUtils.getCantidateMgmtPort();
    // Locking on SIUtil.class makes the check and the creation one step for every caller that
    // takes the same lock, so two agents in one JVM cannot both create a registry.
    synchronized(SIUtil.class) {
      int port = SIUtil.getLocalRMIRegistryPort();
      try {
        // A result of -1 means no local registry exists yet, so one is created on the candidate
        // port and that port is returned. Otherwise the existing port is returned and the
        // candidate is ignored.
        if (port == -1) {
          if (log.isInfoEnabled()) {
            log.info(new StringBuffer().append("General Agent Creating RMI Registry on port: ")
              .append(cantidatePort).toString());
          }
          SIUtil.getLocalRMIRegistry(cantidatePort);
          return cantidatePort;
      } else {
          if (log.isInfoEnabled()) {
            log.info(new StringBuffer().append("General Agent Using existing RMI Registry on port: ")
              .append(port).toString());
          }
          return port;
      }
      } catch(RemoteException e) {
        // A failure to create the registry surfaces as MgmtException, so agent construction or
        // startup fails instead of going on without a port.
        throw new MgmtException("Error creating RMI Registry for General Agent", e);
      }
    }
  }
  
  /**
   * Enterprise SystemIds don't have a StoreIds
   * @See AbstractMgmtAgent
   */
  protected String getStoreId() {
    return "";
  }

  /**
   * @throws MgmtException 
   * @see AbstractMgmtAgent
   */
  protected MgmtAgentConfiguration readConfiguration() throws MgmtException {
    // No file or property source is read here; the configuration is always built from an empty
    // Properties object.
    MgmtAgentConfiguration config = new MgmtAgentConfigurationImpl(new Properties());
    return config;
  }
  
  /**
   * start() registers the connector under this name, and shutdown() unregisters it under the same
   * name.
   */
  public static final String CONNECTOR_SVR_OBJECT_NAME = 
    "generalagent:SIFMBean=true,SIFComponent=MGMT,Id=JMXConnectorServer";
 
  private ObjectName discoveryName;
  private MgmtAgentSetup setup = null;
  /**
   * Protected so subclasses can reach the connector; it stays null until start() gets as far as
   * creating it.
   */
  protected JMXConnectorServerMBean conServer = null;
  private MgmtClientHealth clientHealth = null;

  private ObjectName conServerName = null;
  private static Log log = LogFactory.getLog(
      AbstractGeneralAgent.class);

  private class MgmtJVM13RMIClientSocketFactory implements RMIClientSocketFactory {
    MgmtJVM13RMIClientSocketFactory(int timeout) {
      this.soTimeout = timeout;
    }
    public Socket createSocket(String host, int port) throws IOException {
      Socket socket = new Socket(host, port);
      socket.setSoTimeout(this.soTimeout);
      return socket;
    }
    private int soTimeout = 120000;
  }

}
