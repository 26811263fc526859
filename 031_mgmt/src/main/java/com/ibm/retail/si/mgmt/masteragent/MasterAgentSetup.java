/*
 * Builds and runs the master agent's management layer inside a JMX MBeanServer. The constructor
 * fixes the ObjectNames of all components. startup then registers the component MBeans, wires
 * notification listeners between them by ObjectName, and registers and starts the health instance,
 * in that order, because each wiring needs both named MBeans already registered. Most failures
 * along the way are logged and skipped so the remaining components still come up; only a failure
 * to register the health instance is thrown to the caller. shutdown stops each component and
 * removes it from the server, tolerating components that never registered.
 */
package com.ibm.retail.si.mgmt.masteragent;

import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.mgmt.MgmtAgentSetup;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.MgmtJVMEnvironment;
import com.ibm.retail.si.mgmt.MgmtJVMEnvironmentMBean;
import com.ibm.retail.si.mgmt.MgmtMasterHealth;
import com.ibm.retail.si.mgmt.logging.MgmtLoggingCtrlMBean;
import com.ibm.retail.si.mgmt.monitor.MonitorManager;
import com.ibm.retail.si.mgmt.monitor.MonitorManagerMBean;
import com.ibm.retail.si.mgmt.notifications.AgentDiscoveredNotification;
import com.ibm.retail.si.mgmt.notifications.AgentLostNotification;
import com.ibm.retail.si.mgmt.notifications.AgentShutdownNotification;
import com.ibm.retail.si.mgmt.notifications.MgmtNotificationControl;
import com.ibm.retail.si.mgmt.notifications.MgmtNotificationControlMBean;
import com.ibm.retail.si.mgmt.notifications.MgmtSDCompletionNotification;
import com.ibm.retail.si.mgmt.notifications.RtlNotificationFilter;
import com.ibm.retail.si.mgmt.swdist.MgmtSoftwareDistMaster;
import com.ibm.retail.si.mgmt.swdist.MgmtSoftwareDistMasterMBean;

import javax.management.InstanceAlreadyExistsException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.NotCompliantMBeanException;
import javax.management.ObjectName;
import javax.management.RuntimeOperationsException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
* This is a class to perform MasterAgent specific configuration
*/
public class MasterAgentSetup implements MgmtAgentSetup {

    /**
     * Server that holds every MBean this class registers; it also resolves the ObjectNames used
     * when wiring listeners, so all names below refer to MBeans in this one server.
     */
    private MBeanServer mbeanServer = null;
    /**
     * Becomes true only when all three startup steps have run without an exception, and is cleared
     * by shutdown; it makes repeated startup or shutdown calls do nothing.
     */
    private boolean started = false;

    private static Log log = LogFactory.getLog(MasterAgentSetup.class);

    /**
     * Names built once in initObjectNames; a name whose construction failed stays null, and
     * registerMBean then refuses to register that component.
     */
    private ObjectName jvmEnvironmentName;
    private ObjectName loggingControlName;
    private ObjectName notificationCtrlName;
    private ObjectName remoteConnectorName;
    private ObjectName remoteServerPoolName;
    private ObjectName proxyManagerName;
    private ObjectName monitorManagerName;
    private ObjectName swDistMasterName;
    /**
     * Name of the health instance, which serves as a notification source for agent loss and as a
     * listener for discovery and shutdown notifications.
     */
    private ObjectName discoveryName = null;

    /**
     * Supplied by the caller, passed to the RemoteConnector and also registered itself, so both
     * work with this one object.
     */
    private MgmtMasterHealth healthInstance = null;

    // management components
    private MgmtLoggingCtrlMBean loggingControl = null;
    /**
     * A component field keeps its instance even when registration failed, so unregisterMBeans
     * still stops it; it is left null when construction throws.
     */
    private MgmtSoftwareDistMasterMBean swDistMaster = null;
    private MonitorManagerMBean monitorManager = null;
    private ProxyManagerMBean proxyManager = null;
    private RemoteServerPoolMBean remoteServerPool = null;
    private RemoteConnectorMBean remoteConnector = null;
    private MgmtNotificationControlMBean notificationCtrl = null;

    
    /**
     * Package-private, so instances are created from within this package; building the names here
     * means they exist before startup needs them. The server is stored as given.
     */
    MasterAgentSetup(MBeanServer mbeanServer, MgmtMasterHealth healthInstance) {
        this.mbeanServer = mbeanServer;
        this.healthInstance = healthInstance;
        this.initObjectNames();
    }

    /**
     * Reports the flag that startup sets and shutdown clears.
     */
    public boolean isStarted() {
        return this.started;
    }

    /**
     * The steps run in a fixed order: listener wiring looks up both source and listener by name,
     * so the components must be registered first, and registerHealthInstance both listens to and
     * is listened to by those components. An exception from registerHealthInstance leaves started
     * false.
     */
    public void startup() throws MgmtException {

        if (!isStarted()) {

            // register the management MBeans
            this.registerMBeans();

            // set up notification listeners
            this.addNotificationListeners();

            // register and start the MasterAgentHealthMBeanImpl
            this.registerHealthInstance();

            // Reached only after registerHealthInstance returns normally; failures inside
            // registerMBeans and addNotificationListeners are only logged, so they do not prevent
            // this.
            this.started = true;
        }
    }

    public void shutdown() throws MgmtException {

        // Calling shutdown before startup, or twice, does nothing because of this guard;
        // unregisterMBeans tolerates components that never got registered.
        if (this.isStarted()) {
            this.unregisterMBeans();
            this.started = false;
        }
    }

    /**
     * Each component follows the same pattern: construct, register through registerMBean, and only
     * when that returns true, start or initialize it. Every failure is logged and swallowed, so
     * one broken component does not stop the rest from being set up. Example: if the ProxyManager
     * name failed to build, registerMBean returns false, initialize is skipped, and MonitorManager
     * is still created.
     */
    private void registerMBeans() {

        // environment MBean
        MgmtJVMEnvironmentMBean jvmEnvironment = new MgmtJVMEnvironment();
        // The environment MBean has no start step, so a failed registration is only reported.
        if(!registerMBean(jvmEnvironment, this.jvmEnvironmentName)) {
            if (log.isErrorEnabled()) {
                log.error("MgmtJVMEnvironmentMBean not registered with MasterAgent");
            }
        }

        // Logging Controller
        try {
            // The constructor takes the master agent from the factory and can throw MgmtException,
            // in which case the field keeps its null and shutdown skips it.
            this.loggingControl = 
                new MgmtLoggingCtrlMBean(MgmtAgentFactory.getMasterAgent());
            if (registerMBean(this.loggingControl, this.loggingControlName)) {
                // Started only once registered, so a logging controller that the server rejected
                // is never running.
                this.loggingControl.start();
            }
        }
        catch (MgmtException me) {
            if (log.isErrorEnabled()) {
                log.error("Error instantiating MgmtLoggingControlMBean ", me);
            }
        }

        // NotificationControlMBean
        try {
            // set up Notification Control
            this.notificationCtrl = new MgmtNotificationControl();
            // Initialization follows registration; a MgmtException from either the constructor or
            // initialize lands in the same catch.
            if (registerMBean(notificationCtrl, this.notificationCtrlName)) {
                this.notificationCtrl.initialize();
            }
        }
        catch (MgmtException me) {
            if (log.isErrorEnabled()) {
                log.error("Error instantiating MgmtNotificationControlMBean ", me);
            }
        }

        // RemoteConnectorMBean
        this.remoteConnector = new RemoteConnector(this.healthInstance);
        // The connector receives the shared health instance; if initialize fails the error is
        // logged but the connector stays registered under its name.
        if (registerMBean(this.remoteConnector, this.remoteConnectorName)) {
            try {
                this.remoteConnector.initialize();
            }
            catch(MgmtException me) {
                if (log.isErrorEnabled()) {
                    log.error("Error initializing MasterAgent RemoteConnectorMBean", me);
                }
            }
        }

        // set up RemoteServerPoolMBean
        this.remoteServerPool = new RemoteServerPool();
        // The pool has no initialize step here, so registration is all that happens at startup; it
        // later listens for agent loss from the health instance.
        if (!registerMBean(this.remoteServerPool, this.remoteServerPoolName)) {
            if (log.isErrorEnabled()) {
                log.error("RemoteServerPoolMBean not registered with MasterAgent");
            }
        }

        // ProxyManagerMBean
        this.proxyManager = new ProxyManager();
        // Registered before initialize, so addNotificationListeners can find it by name even if
        // initialize fails.
        if (registerMBean(this.proxyManager, this.proxyManagerName)) {
            try {
                this.proxyManager.initialize();
            }
            catch (MgmtException me) {
                if (log.isErrorEnabled()) {
                    log.error("Error initializing MasterAgent ProxyManagerMBean", me);
                }
            }
        }
        
        // MonitorManagerMBean
        this.monitorManager = new MonitorManager();
        // Same pattern as the proxy manager; it later receives agent discovery notifications from
        // the remote connector.
        if (registerMBean(this.monitorManager, this.monitorManagerName)) {
            try {
                this.monitorManager.initialize();
            }
            catch (MgmtException me) {
                if (log.isErrorEnabled()) {
                    log.error("Error initializing MasterAgent MonitorManagerMBean", me);
                }
            }
        }
        
        // MgmtSoftwareDistMasterMBean
        try {
            // Both the constructor and start can throw MgmtException; either way the error is
            // logged and startup continues.
            this.swDistMaster = new MgmtSoftwareDistMaster();
            if (registerMBean(this.swDistMaster, this.swDistMasterName)) {
                this.swDistMaster.start();
            }
        }
        catch (MgmtException me) {
            if (log.isErrorEnabled()) {
                log.error("Error starting MgmtSoftwareDistMasterMBean ", me);
            }
        }
    }    // end: registerMBeans

    /**
     * Wires the remote connector and the notification control as notification sources by
     * ObjectName, so the MBeanServer must already hold both the source and the listener MBean.
     * When either is missing, for example because registration failed in registerMBeans,
     * InstanceNotFoundException is logged and the remaining wirings still run. Each filter is
     * built from one notification class name, and no handback object is passed.
     */
    private void addNotificationListeners() {

        // notify proxy manager on agent discovery
        try {
            // Remote connector to proxy manager, for agent discovery notifications.
            RtlNotificationFilter proxyMgrFilter =
                new RtlNotificationFilter(new String[] {
                    AgentDiscoveredNotification.class.getName()});
            this.mbeanServer.addNotificationListener(this.remoteConnectorName,
                    this.proxyManagerName, proxyMgrFilter, null);
        }
        catch (InstanceNotFoundException infe) {
            if (log.isErrorEnabled()) {
                log.error("MBean not found adding the ProxyManagerMBean" +
                    " as a notification listener to the RemoteConnectorMBean: ", infe);
            }
        }

        // notify monitor manager on agent discovery
        try {
            // Remote connector to monitor manager, using its own filter built from the same
            // discovery notification class.
            RtlNotificationFilter monitorMgrFilter =
                new RtlNotificationFilter(new String[] {
                    AgentDiscoveredNotification.class.getName()});
            this.mbeanServer.addNotificationListener(
                this.remoteConnectorName, this.monitorManagerName, monitorMgrFilter, null);
        }
        catch(InstanceNotFoundException infe) {
            if (log.isErrorEnabled()) {
                log.error("MBean not found adding the MonitorManagerMBean" +
                    " as a notification listener to the RemoteConnectorMBean: ", infe);
            }
        }
        
        // notify software distribution master on agent discovery
        try {
            // Remote connector to software distribution master, for discovery notifications.
            RtlNotificationFilter swDistFilter =
                new RtlNotificationFilter(new String[] {
                    AgentDiscoveredNotification.class.getName()});
            this.mbeanServer.addNotificationListener(this.remoteConnectorName,
                    this.swDistMasterName, swDistFilter, null);
        }
        catch (InstanceNotFoundException infe) {
            if (log.isErrorEnabled()) {
                log.error("MBean not found adding the MgmtSoftwareDistMasterMBean"
                		+ " as a notification listener to the RemoteConnectorMBean: ", infe);
            }
        }
        
        // notify software distribution master on completion of distributions
        try {
            // The notification control, not the remote connector, is the source for software
            // distribution completion notifications.
            RtlNotificationFilter swDistFilter =
                new RtlNotificationFilter(new String[] {
                		MgmtSDCompletionNotification.class.getName()});
            this.mbeanServer.addNotificationListener(this.notificationCtrlName,
                    this.swDistMasterName, swDistFilter, null);
        }
        catch (InstanceNotFoundException infe) {
            if (log.isErrorEnabled()) {
                log.error("MBean not found adding the MgmtSoftwareDistMasterMBean"
                		+ " as a notification listener to the MgmtNotificationCtrlMBean: ", infe);
            }
        }
    }  // end: addNotificationListeners

    /**
     * Unlike the other components, the health instance is registered directly on the server, so a
     * registration failure becomes a MgmtException that stops startup. Its listener wiring runs
     * only after a successful registration, since the discovery name must resolve; each wiring
     * failure is logged and does not stop the others. start is called last, after all wiring has
     * been attempted.
     */
    private void registerHealthInstance() throws MgmtException {

        try {
            // register the MasterAgentHealthMBeanImpl instance
            this.mbeanServer.registerMBean(this.healthInstance, this.discoveryName);

            // set up notification listeners
            try {
                // Health instance to proxy manager, for agent loss notifications.
                RtlNotificationFilter proxyMgrFilter =
                    new RtlNotificationFilter(new String[] {
                        AgentLostNotification.class.getName()});
                this.mbeanServer.addNotificationListener(this.discoveryName,
                    this.proxyManagerName, proxyMgrFilter, null);
            }
            catch (InstanceNotFoundException infe) {
                if (log.isErrorEnabled()) {
                    log.error("MBean not found adding the ProxyManagerMBean" +
                        " as a notification listener to the MgmtMasterHealthMBean: ", infe);
                }
            }

            try {
                // Health instance to remote server pool, also on agent loss.
                RtlNotificationFilter remoteServerPoolFilter =
                    new RtlNotificationFilter(new String[] {
                        AgentLostNotification.class.getName()});
                this.mbeanServer.addNotificationListener(this.discoveryName,
                    this.remoteServerPoolName, remoteServerPoolFilter, null);
            }
            catch (InstanceNotFoundException infe) {
                if (log.isErrorEnabled()) {
                    log.error("MBean not found adding the RemoteServerPoolMBean" +
                        " as a notification listener to the MgmtMasterHealthMBean: ", infe);
                }
            }

            try {
                // Here the health instance is the listener rather than the source: it receives
                // agent discovery notifications from the remote connector.
                RtlNotificationFilter maHealthFilter =
                    new RtlNotificationFilter(new String[] {
                        AgentDiscoveredNotification.class.getName()});
                this.mbeanServer.addNotificationListener(this.remoteConnectorName,
                    this.discoveryName, maHealthFilter, null);
            }
            catch (InstanceNotFoundException infe) {
                if (log.isErrorEnabled()) {
                    log.error("MBean not found adding the MasterAgentHealthMBean" +
                        " as a notification listener to the RemoteConnectorMBean: ", infe);
                }
            }

            // notify the health instance on agent shutdown
            try {
                // The health instance also listens to the notification control for agent shutdown
                // notifications.
                RtlNotificationFilter maHealthFilter =
                    new RtlNotificationFilter(new String[] {
                        AgentShutdownNotification.class.getName()});
                this.mbeanServer.addNotificationListener(this.notificationCtrlName,
                    this.discoveryName, maHealthFilter, null);
            }
            catch (InstanceNotFoundException infe) {
                if (log.isErrorEnabled()) {
                    log.error("MBean not found adding the MasterAgentHealthMBean" +
                        " as a notification listener to the MgmtNotificationControlMBean: ", infe);
                }
            }

            // notify software distribution master on agent loss
            try {
                // Health instance to software distribution master on agent loss; with the
                // discovery and completion wirings, that master now listens to three sources.
                RtlNotificationFilter swDistFilter =
                    new RtlNotificationFilter(new String[] {
                        AgentLostNotification.class.getName()});
                this.mbeanServer.addNotificationListener(this.discoveryName,
                        this.swDistMasterName, swDistFilter, null);
            }
            catch (InstanceNotFoundException infe) {
                if (log.isErrorEnabled()) {
                    log.error("MBean not found adding the MgmtSoftwareDistMasterMBean"
                    		+ " as a notification listener to the MgmtMasterHealthMBean: ", infe);
                }
            }

            // start the MasterAgentHealthMBeanImpl
            this.healthInstance.start();
            // The trace message is logged only when start returns without throwing.
            if (log.isTraceEnabled()) {
                log.trace("MgmtMasterHealthMBean Started");
            }
        }
        catch (NotCompliantMBeanException ncmbe) {
            // Each registration failure is wrapped in a MgmtException carrying the original cause
            // and propagates through startup, leaving started false. A RuntimeOperationsException
            // from any call in this try, including the listener wirings, ends up in the last
            // catch.
            throw new MgmtException("MgmtMasterHealthMBean not compliant", ncmbe);
        }
        catch (InstanceAlreadyExistsException iaee) {
            throw new MgmtException("MgmtMasterHealthMBean instance already exists", iaee);
        }
        catch (MBeanRegistrationException mbre) {
            throw new MgmtException("Error registering MgmtMasterHealthMBean", mbre);
        }
        catch (RuntimeOperationsException roe) {
            throw new MgmtException("Error registering MgmtMasterHealthMBean", roe);
        }
    } // end: registerHealthInstance

    /**
     * Stops and removes the health instance first, then each component that was constructed,
     * calling its shutdown or stop before unregistering it. A component whose registration failed
     * is still non-null here, so it is still stopped, and unregisterMBean then returns false
     * quietly.
     */
    private void unregisterMBeans() {

        // stop the health instance
        this.healthInstance.stop();
        // A health instance that never registered makes unregisterMBean return false without
        // logging.
        this.unregisterMBean(this.discoveryName);

        // shutdown remoteConnectorMBean
        if (this.remoteConnector != null) {
            this.remoteConnector.shutdown();
            this.unregisterMBean(this.remoteConnectorName);
        }

        // shutdown RemoteServerPoolMBean
        if (this.remoteServerPool != null) {
            this.remoteServerPool.shutdown();
            this.unregisterMBean(this.remoteServerPoolName);
        }

        // shutdown ProxyManagerMBean
        if (this.proxyManager != null) {
            this.proxyManager.shutdown();
            this.unregisterMBean(this.proxyManagerName);
        }
        
        // shutdown MonitorManagerMBean
        if (this.monitorManager != null) {
            this.monitorManager.shutdown();
            this.unregisterMBean(this.monitorManagerName);
        }
        
        // shutdown NotificationControlMBean
        if (this.notificationCtrl != null) {
            this.notificationCtrl.shutdown();
            this.unregisterMBean(this.notificationCtrlName);
        }
        
        // shutdown MgmtSoftwareDistMasterMBean
        if (this.swDistMaster != null) {
            // The software distribution master and logging controller use stop, matching the start
            // they received at registration, while the other components use shutdown.
            this.swDistMaster.stop();
            this.unregisterMBean(this.swDistMasterName);
        }

        // shutdown MgmtLoggingCtrlMBean
        if (this.loggingControl != null) {
            this.loggingControl.stop();
            this.unregisterMBean(this.loggingControlName);
        }

        // unregister the Environment MBean last
        this.unregisterMBean(jvmEnvironmentName);

    } // end: unregisterMBeans

    /**
     * Returns true only when the server accepted the instance under objName. A null argument, a
     * non-compliant object, a name already in use, an exception from the MBean's registration
     * callbacks or an invalid operation is logged at error level and yields false, so callers
     * decide whether to start the component. Example: a null name left by a failed entry in
     * initObjectNames takes the else branch and returns false without touching the server.
     */
    private boolean registerMBean(Object instance, ObjectName objName) {

        if (instance != null && objName != null) {

            try {
                this.mbeanServer.registerMBean(instance, objName);
                return true;
            }
            catch (NotCompliantMBeanException ncmbe) {
                if (log.isErrorEnabled()) {
                    log.error("MBean of type: " + instance.getClass().getName()
                        + " not compliant", ncmbe);
                }
            }
            catch (InstanceAlreadyExistsException iaee) {
                if (log.isErrorEnabled()) {
                    log.error("MBean instance already exists: " 
                        + objName.getCanonicalName(), iaee);
                }
            }
            catch (MBeanRegistrationException mbre) {
                if (log.isErrorEnabled()) {
                    log.error("Error registering MBean: " + objName.getCanonicalName(), mbre);
                }
            }
            catch (RuntimeOperationsException roe) {
                if (log.isErrorEnabled()) {
                    log.error("Error registering MBean of type: " 
                        + instance.getClass().getName(), roe);
                }
            }
        }
        else {
            if (log.isErrorEnabled()) {
                log.error("MBean Object or ObjectName cannot be null");
            }
        }

        return false;
    }

    /**
     * Returns true only when the server removed the MBean. A missing MBean and an
     * MBeanRegistrationException both return false silently, which lets unregisterMBeans call this
     * for every name whether or not it was registered; only a RuntimeOperationsException is
     * logged, at debug level.
     */
    private boolean unregisterMBean(ObjectName objName) {

        try {
            this.mbeanServer.unregisterMBean(objName);
            return true;
        }
        catch(InstanceNotFoundException infe) {
            // no MBean instance to unregister
        }
        catch(MBeanRegistrationException mbre) {
            // MBean cannot be unregistered
        }
        catch(RuntimeOperationsException roe) {
            if (log.isDebugEnabled()) {
                log.debug("Error unregistering MBean: " + objName.getCanonicalName(), roe);
            }
        }
        return false;

    } // end: unregisterMBean

    /**
     * Every name is in the masteragent domain with the keys SIFMBean=true, SIFComponent=MGMT and a
     * component-specific Id. A malformed name is logged and its field left null, so later
     * registration of that component is refused. The same text appears in each error message so
     * the log shows the exact string that failed.
     */
    private void initObjectNames() {

        StringBuffer nameBuf = new StringBuffer();

        // ObjectName for MbeanJVMEnvirnoment
        try {
            // The buffer is cleared before each use because the first two names share it; this one
            // produces masteragent:SIFMBean=true,SIFComponent=MGMT,Id=JVMEnvironment.
            nameBuf.setLength(0);
            nameBuf.append("masteragent")
            	.append(":SIFMBean=true,SIFComponent=MGMT,Id=JVMEnvironment");

            this.jvmEnvironmentName = new ObjectName(nameBuf.toString());
        }
        catch (MalformedObjectNameException mone) {
            if (log.isErrorEnabled()) {
                log.error("Malformed MgmtJVMEnvironmentMBean ObjectName: " 
                    + nameBuf.toString(), mone);
            }
        }

        // ObjectName for MgmtLoggingControlMBean
        try {
            nameBuf.setLength(0);
            nameBuf.append("masteragent")
            	.append(":SIFMBean=true,SIFComponent=MGMT,Id=MgmtLoggingCtrl");

            this.loggingControlName = new ObjectName(nameBuf.toString());
        }
        catch (MalformedObjectNameException mone) {
            if (log.isErrorEnabled()) {
                log.error("Malformed MgmtLoggingCtrlMBean ObjectName: " +
                    nameBuf.toString(), mone);
            }
        }

        // ObjectName for MgmtNotificationControlMBean
        try {
            // From here on, names are passed as literal strings, with the same text repeated in
            // the catch for logging.
            this.notificationCtrlName = new ObjectName(
                "masteragent:SIFMBean=true,SIFComponent=MGMT,Id=NotificationControl");
        }
        catch (MalformedObjectNameException mone) {
            if (log.isErrorEnabled()) {
                log.error("Malformed MgmtNotificationControlMBean ObjectName: "
                    + "masteragent:SIFMBean=true,SIFComponent=MGMT,Id=NotificationControl", mone);
            }
        }

        // ObjectName for RemoteConnectorMBean
        try {
            this.remoteConnectorName = new ObjectName(
                "masteragent:SIFMBean=true,SIFComponent=MGMT,Id=RemoteConnector");
        }
        catch (MalformedObjectNameException mone) {
            if (log.isErrorEnabled()) {
                log.error("Malformed RemoteConnectorMBean ObjectName: "
                    + "masteragent:SIFMBean=true,SIFComponent=MGMT,Id=RemoteConnector", mone);
            }
        }

        // ObjectName for RemoteServerPoolMBean
        try {
            this.remoteServerPoolName = new ObjectName(
                "masteragent:SIFMBean=true,SIFComponent=MGMT,Id=RemoteServerPool");
        }
        catch (MalformedObjectNameException mone) {
            if (log.isErrorEnabled()) {
                log.error("Malformed RemoteServerPoolMBean ObjectName: "
                	+ "masteragent:SIFMBean=true,SIFComponent=MGMT,Id=RemoteServerPool", mone);
            }
        }

        // ObjectName for ProxyManagerMBean
        try {
            this.proxyManagerName = new ObjectName(
                "masteragent:SIFMBean=true,SIFComponent=MGMT,Id=ProxyManager");
        }
        catch (MalformedObjectNameException mone) {
            if (log.isErrorEnabled()) {
                log.error("Malformed ProxyManagerMBean ObjectName: "
                	+ "masteragent:SIFMBean=true,SIFComponent=MGMT,Id=ProxyManager", mone);
            }
        }

        // ObjectName for MonitorManagerMBean
        try {
            this.monitorManagerName = new ObjectName(
                "masteragent:SIFMBean=true,SIFComponent=MGMT,Id=MonitorManager");
        }
        catch (MalformedObjectNameException mone) {
            if (log.isErrorEnabled()) {
                log.error("Malformed MonitorManagerMBean ObjectName: "
                	+ "masteragent:SIFMBean=true,SIFComponent=MGMT,Id=MonitorManager", mone);
            }
        }

        // ObjectName for MgmtSoftwareDistMasterMBean
        try {
            this.swDistMasterName = new ObjectName(
                "masteragent:SIFMBean=true,SIFComponent=MGMT,Id=SWDistMaster");
        }
        catch (MalformedObjectNameException mone) {
            if (log.isErrorEnabled()) {
                log.error("Malformed RemoteServerPoolMBean ObjectName: "
                	+ "masteragent:SIFMBean=true,SIFComponent=MGMT,Id=SWDistMaster", mone);
            }
        }
        
        // ObjectName for MgmtMasterHealthMBean
        try {
            // The Discovery Id names the health instance registered in registerHealthInstance.
            this.discoveryName = new ObjectName(
                "masteragent:SIFMBean=true,SIFComponent=MGMT,Id=Discovery");
        }
        catch (MalformedObjectNameException mone) {
            if (log.isErrorEnabled()) {
                log.error("Malformed MgmtMasterHealthMBean ObjectName: "
                	+ "masteragent:SIFMBean=true,SIFComponent=MGMT,Id=Discovery", mone);
            }
        }

    }
}
