/*
 * Bridges the agent's MBeans to CIM/WBEM namespaces on the local host. It keeps a configuration
 * for each namespace holding a client connection, an event listener and a class filter, and feeds
 * discovered CIM instances into an MBean manager. The constructor loads the stored configuration
 * and applies native tracing, but only when the native library is loaded. preRegister then builds
 * the MBean manager, opens connections, starts the interrogator and registers every configured
 * class filter and extrinsic event; preDeregister stops the interrogator before closing clients
 * and pollers. Management operations edit the shared configuration, persist it and mirror each
 * change into the interrogator, while lifecycle and extrinsic indications arriving through the
 * event handler callbacks become MBean additions, removals or JMX notifications.
 */
package com.ibm.retail.si.mgmt.cim;

import com.ibm.retail.si.mgmt.MgmtAgentConfiguration;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.ObjectNameFactory;
import com.ibm.retail.si.mgmt.RMAFile;
import com.ibm.retail.si.mgmt.notifications.RtlNotification;
import com.ibm.retail.si.mgmt.svc.Version;

import java.lang.reflect.Constructor;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;

import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.NotificationBroadcasterSupport;
import javax.management.ObjectName;
import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.client.CIMClient;
import javax.wbem.client.CIMImpl;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * The CIMAdapter provides a centralized subsystem to allow SI MBeans
 * to be "bridged" for CIM/WBEM based network management systems.
 * </p>
 * 
 *
 */
public class CIMAdapter extends NotificationBroadcasterSupport 
                        implements CIMAdapterMBean, 
                                   MBeanRegistration,
                                   CIMEventHandler {

    /**
     * Copyright string
     */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT;

    /**
     * Logging facility
     */
    private static Log log = LogFactory.getLog(CIMAdapter.class);

    /**
     * Optional property to define the name of an <code>CIMConfigStorage</code> class 
     * used by this CIMAdapter instance.
     */
    public static final String PROP_CIM_CONFIG_STORAGE_CLASS_NAME = 
        "com.ibm.retail.si.mgmt.cim.configStorageClass";

    /**
     * Optional property to define the name of an <code>CIMMBeanManager</code> class 
     * to be used by this CIMAdapter instance.
     */
    public static final String PROP_CIM_MBEAN_MGR_CLASS_NAME = 
        "com.ibm.retail.si.mgmt.cim.mbeanMgrStorageClass";

    /**
     * Optional property to turn on native spi tracing.  If set to 
     * true, the native spi tracing will be enabled when the adapter
     * is created within the management agent. 
     */
    public static final String PROP_CIM_NATIVE_TRACE_ENABLED = 
        "com.ibm.retail.si.mgmt.cim.nativeTraceEnabled";

    /**
     * Optional property to control whether the native spi trace file is deleted
     * when the adapter is created within the mgmt agent.  
     * Default value for this property is "true".  Else no action is taken. 
     */
    public static final String PROP_CIM_NATIVE_TRACE_DELETE_ON_STARTUP = 
        "com.ibm.retail.si.mgmt.cim.nativeTraceDeleteOnStartup";

    /**
     * File name of the native trace log; checkDeleteNativeTracingFile resolves it against the
     * standard error log directory.
     */
    public static final String NATIVE_TRACE_FILE = "rmacimtrc.log";

    /**
     * The <code>MgmtAgentConfiguration</code> used by this adapter instance.
     */
    private MgmtAgentConfiguration agentConfig = null;

    /**
     * The <code>CIMMBeanManager</code> used by this adapter instance.
     */
    private CIMMBeanManager mbeanMgr = null;

    /**
     * The CIMInterrogator used to monitor registered classes and extrinsic events
     * of interest.
     */
    private CIMInterrogator interrogator = null;

    /**
     * The current configuration for the adapter
     */
    private CIMConfig cimConfig = null;

    /**
     * The CIMConfigStorage instance used by the CIMAdapterMBean to persist and 
     * restore its configuration.
     */
    private CIMConfigStorage configStorage = null;

    /**
     * Naming factory, if any
     */
    private ObjectNameFactory namingFactory = null;

    
    /**
     * Constructor
     * @param agentConfig the configuration from the agent
     * @throws MgmtException if error encountered (e.g. missing property/config)
     */
    public CIMAdapter(MgmtAgentConfiguration agentConfig, ObjectNameFactory namingFactory) throws MgmtException {
        super();
        // Validate the configuration
        if (null == agentConfig) {
            // A null configuration fails with IllegalArgumentException rather than MgmtException,
            // before any field is assigned.
            throw new IllegalArgumentException("Agent configuration cannot be null");
        }
        // The naming factory may be null; preRegister then chooses the MBean manager from the
        // configured class property or the default.
        this.namingFactory = namingFactory;
        this.agentConfig = agentConfig;
        // Check to see if the JNI is installed and available.  If so,
        // restore the configuration, otherwise a warning is logged
        // and this adapter stays inactive
        if (CIMImpl.isLibLoaded()) {
            // Read the repository and configure connections.
            cimConfig = restoreConfig(agentConfig);
            // Delete native tracing file if configured and exists
            checkDeleteNativeTracingFile(agentConfig);
            // Enable native trace facility (if configured)
            boolean nativeTrace = false;
            // Only a case-insensitive "true" enables tracing, so "TRUE" turns it on while "yes" or
            // a missing property leaves it off.
            if ("true".equalsIgnoreCase(agentConfig.getProperty(
                                                 PROP_CIM_NATIVE_TRACE_ENABLED,
                                                 "false"))) {
                nativeTrace = true;
            }
            if (log.isInfoEnabled()) {
                log.info("Setting CIM Native Trace to " + nativeTrace);
            }
            // The flag is applied in both cases, so the native trace state always matches the
            // property at construction.
            CIMImpl.setNativeTraceEnabled(nativeTrace);
        } else {
            // Without the native library, cimConfig and configStorage stay null and preRegister
            // skips all of its setup.
            if (log.isWarnEnabled()) {
                log.warn("CIM Adapter set to inactive since the CIM native library was not loaded");
            }
        }
    }


    /**
     * Helper method to restore the stored configuration
     */
    private CIMConfig restoreConfig(MgmtAgentConfiguration agentConfig)
        throws MgmtException {

        // A configured storage class needs a public no-argument constructor and must implement
        // CIMConfigStorage; any failure to load, instantiate or cast it is wrapped in
        // MgmtException, which aborts construction.
        if (agentConfig.containsKey(PROP_CIM_CONFIG_STORAGE_CLASS_NAME)) {
            String storageClassName = 
                agentConfig.getProperty(PROP_CIM_CONFIG_STORAGE_CLASS_NAME);
            try {
                Class clazz = Class.forName(storageClassName);
                configStorage = (CIMConfigStorage)clazz.newInstance();
            } catch (Exception e) {
                throw new MgmtException(e);
            }
        } else {
            // With no storage property set, the built-in storage implementation is used.
            configStorage = new CIMConfigStorageImpl();
        }
        // Load the configuration
        CIMConfig cfg = null;
        try {
            // Only MgmtException from the load is caught: the error is logged and an empty
            // configuration is used instead, so the adapter still starts with no namespaces.
            cfg = configStorage.loadConfig();
        } catch (MgmtException me) {
            if (log.isErrorEnabled()) {
                log.error("Error restoring CIM adapter configuration, starting with an empty configuration", 
                          me);
            }
            cfg = new CIMConfig();
        }
        return cfg;
    }


    /**
     * Deletes the native trace file at startup when the property equals exactly "true", which is
     * also the default when the property is missing; this comparison is case-sensitive.
     */
    private void checkDeleteNativeTracingFile(MgmtAgentConfiguration agentConfig) {

        String delOnStart = agentConfig.getProperty(PROP_CIM_NATIVE_TRACE_DELETE_ON_STARTUP,
                                                    "true");

        if ("true".equals(delOnStart)) {
            // Delete the file.
            String parentDir = System.getProperty("com.ibm.retail.si.mgmt.stdErrLogDirectory", 
                                                  "../silogs");

            // The directory comes from a system property and falls back to a relative path, so the
            // default location depends on the process working directory.
            RMAFile outFile = new RMAFile(parentDir, NATIVE_TRACE_FILE);
            if (outFile.exists()) {
                // The delete result is only logged; a failed delete does not stop construction.
                boolean rc = outFile.delete();
                if (log.isDebugEnabled()) {
                    log.debug("RC = " + rc + " from deletion of native CIM trace file: " + outFile);
                }
            }
        }
    }


    /**
     * No action is needed after registration, because all setup happens in preRegister.
     */
    public void postRegister(Boolean registrationDone) {
    }


    /**
     * Stops the interrogator, closes the CIMClient connections and stops
     * any lifecycle pollers when the CIMAdapter gets deregistered
     */
    public void preDeregister() throws Exception {

        if (log.isTraceEnabled()) {
            log.trace("CIMAdapter.preDeregister");
        }
        // close the CIMInterrogator first so CIM connections don't get pulled out from under
        if (null != interrogator) {
            interrogator.stop();
        }
        // cimConfig is null when the library was not loaded or an earlier deregistration already
        // cleared it, and in either case this cleanup is skipped.
        if (cimConfig != null) {
            synchronized (cimConfig) {
                CIMNamespaceConfig[] nsConfigs = cimConfig.getNamespaceConfigs();
                CIMNamespaceConfig config = null;
                for (int i=0; i<nsConfigs.length; i++) {
                    config = nsConfigs[i];
                    // Close associated CIMClient
                    if (config.getCIMClient() != null) {
                        // Clients are closed while the configuration lock is held, so other
                        // synchronized readers wait until every namespace is shut down.
                        config.getCIMClient().close();
                    }
                    // Stop any associated LifecyclePoller
                    IRESLifecyclePoller iresPoller = config.getLifecyclePoller();
                    if (iresPoller != null) {
                        // A poller is present only for namespaces connected while the client
                        // library reported the specific implementation name checked in
                        // setupNamespaceConnection.
                        iresPoller.stop();
                    }
                }
            }
            // Clear the config
            cimConfig = null;
        }
    }


    /**
     * No work remains after deregistration, because preDeregister already released all
     * connections.
     */
    public void postDeregister() {
    }


    /**
     * Invoked during MBeanServer registration.  This method creates connections to 
     * the CIM Namespaces identified in the user-specified configuration.
     */
    public ObjectName preRegister(javax.management.MBeanServer server,
                                  javax.management.ObjectName name)
        throws java.lang.Exception {

        if (log.isTraceEnabled()) {
            log.trace("MBeanRegistration.preRegister() called on CIMAdapterMBean");
        }
        // Without the native library the given name is returned unchanged, and mbeanMgr and
        // interrogator stay null.
        if (CIMImpl.isLibLoaded()) {
            if (log.isDebugEnabled()) {
                log.debug("Creating CIMMBeanManager");
            }
            // A naming factory takes precedence over any manager class named in the agent
            // configuration.
            if (namingFactory != null) {
                mbeanMgr = new DefaultCIMMBeanManager(server, name.getDomain(), namingFactory);
            } else if (agentConfig.containsKey(PROP_CIM_MBEAN_MGR_CLASS_NAME)) {
                String className = agentConfig.getProperty(PROP_CIM_MBEAN_MGR_CLASS_NAME);
                try {
                    Class clazz = Class.forName(className);
                    // A custom manager class must expose a public constructor taking (MBeanServer,
                    // String); the string is the domain of this adapter's ObjectName, for example
                    // "si" for "si:type=CIMAdapter".
                    Constructor constructor = clazz.getConstructor(new Class[] {MBeanServer.class,
                                                                                String.class});
                    mbeanMgr = (CIMMBeanManager)constructor.newInstance(new Object[] {server, name.getDomain()});
                } catch (Exception e) {
                    // Any reflection failure is wrapped in MgmtException and propagates out of
                    // preRegister.
                    throw new MgmtException(e);
                }
            } else {
                // namingFactory is null on this branch, so the default manager receives a null
                // factory.
                mbeanMgr = new DefaultCIMMBeanManager(server, name.getDomain(), namingFactory);
            }
            // Setup connections to configured Namespaces and agent domain for Interrogation
            // Setup CIMMBeanManager and CIMInterrogator
            setupCIMConnections();
            // The interrogator is given the manager, so the classes it processes end up as MBeans
            // through that manager.
            interrogator = new CIMInterrogator(mbeanMgr);
            if (log.isDebugEnabled()) {
                log.debug("Starting CIM Interrogator");
            }
            // The interrogator is started before any class or event is registered with it.
            interrogator.start();
            // Now begin interrogating configured namespaces.
            synchronized (cimConfig) {
                CIMNamespaceConfig[] nsConfigs = cimConfig.getNamespaceConfigs();
                CIMNamespaceConfig config = null;
                for (int i=0; i<nsConfigs.length; i++) {
                    config = nsConfigs[i];
                    // For each filtered class, lifecycle registration (when flagged) is made
                    // before processClass scans the instances that already exist.
                    CIMFilterElement[] filter = config.getClassFilter();
                    for (int j=0; j<filter.length; j++) {
                        // Process lifecycle indications if needed
                        if (filter[j].isLifeCycleEvents()) {
                            interrogator.registerForLifecycleEvents(filter[j].getClassName(), 
                                                                    config.getCIMClient(), 
                                                                    cimConfig.getEventPollingInterval());
                        }
                        // Search existing instances
                        interrogator.processClass(filter[j].getClassName(), 
                                                  config.getCIMClient());
                    }
                    // Register for extrinsic events
                    CIMEventRegistration[] eventRegs = config.getEventRegistrations();
                    // Every stored extrinsic event class is registered using the shared polling
                    // interval from the top-level configuration.
                    for (int k=0; k<eventRegs.length; k++) {
                        interrogator.registerForExtrinsicEvents(eventRegs[k].getCimClass(), 
                                                                config.getCIMClient(), 
                                                                cimConfig.getEventPollingInterval());
                    }
                }
            }
        }
        // The ObjectName given by the server is kept, so the adapter registers under the name it
        // was given.
        return name;
    }


    // Helper method to create initial CIMClient connections to the 
    // configured Namespaces.  
    private void setupCIMConnections() {
        // The lock is held for every connection attempt, so threads that synchronize on the
        // configuration wait until all namespaces have been tried.
        synchronized (cimConfig) {
            CIMNamespaceConfig[] nsConfigs = cimConfig.getNamespaceConfigs();
            CIMNamespaceConfig config = null;
            for (int i=0; i<nsConfigs.length; i++) {
                config = nsConfigs[i];
                setupNamespaceConnection(config);
            }
        }
    }


    /**
     * Helper method to connect and set the event handler for 
     * the specified namespace.
     */
    private void setupNamespaceConnection(CIMNamespaceConfig namespaceConfig) {
        
        // Each namespace gets its own client, listener and, for one specific implementation, its
        // own polling thread.
        if (log.isDebugEnabled()) {
            log.debug("Setting up connection to namespace: " + namespaceConfig.getNamespace());
        }
        // Connect to the Namespace
        try {
            // The connection always targets the local host, using the configured namespace name.
            CIMNameSpace cns = new CIMNameSpace("localhost", namespaceConfig.getNamespace());
            CIMClient connection = new CIMClient(cns, new UserPrincipal("userId"), new PasswordCredential("password"));
            if (log.isInfoEnabled()) {
                log.info("Successfully connected to CIM Namespace: " + namespaceConfig.getNamespace());
            }
            // The client is stored before the listener is built, so the listener and later callers
            // can read it from the configuration.
            namespaceConfig.setCIMClient(connection);
            // Now setup event listener
            NamespaceEventListener listener = new NamespaceEventListener(this, namespaceConfig);
            // The listener is kept on the configuration so addExtrinsicEventRegistration and
            // removeExtrinsicEventRegistration can load or unload event mappers in it.
            namespaceConfig.setEventListener(listener);
            // Indications from this client reach the listener, which calls back into this adapter
            // as the CIMEventHandler.
            connection.addCIMListener(listener);
            // If the CIM server implementation is Pegasus-IRES, setup the lifecycle polling thread
            if ("Pegasus-IRES".equals(CIMClient.getImplementationName())) {
                // The poller is created only when the client library reports that exact
                // implementation name; storing it lets preDeregister stop it.
                IRESLifecyclePoller iresPoller = new IRESLifecyclePoller(namespaceConfig, 
                                                                         mbeanMgr);
                namespaceConfig.setLifecyclePoller(iresPoller);
                if (log.isInfoEnabled()) {
                    log.info("Starting IRES Polling Thread for CIM Namespace: " + namespaceConfig.getNamespace());
                }
                // The thread name carries the namespace, for example "IRES CIM Poller
                // Thread-root/cimv2" for namespace "root/cimv2".
                Thread iresPollerThread = new Thread(iresPoller,
                                                     "IRES CIM Poller Thread-" + namespaceConfig.getNamespace());
                // The thread is started directly and is not otherwise tracked; the poller object
                // is the only handle to it.
                iresPollerThread.start();
            }
        } catch (CIMException e) {
            // Only CIMException is caught; when the connection fails, no client is set, and
            // getConnectedNamespaces leaves a new namespace out.
            if (log.isWarnEnabled()) {
                log.warn("Error connecting to namespace: " + namespaceConfig.getNamespace(), e);
            }
        }
    }


    /**
     * Helper method to persist the config
     */
    private void persistConfiguration() {
        // Saving under the configuration lock keeps synchronized blocks from changing the
        // namespace list mid-save.
        synchronized (cimConfig) {
            try {
                // A save error is logged only, so callers still report success even though the
                // change exists only in memory.
                configStorage.saveConfig(cimConfig);
            } catch (MgmtException me) {
                if (log. isWarnEnabled()) {
                    log.warn("Error persisting configuration", me);
                }
            }
        }
    }


    /**
     * Helper method to persist the agent config
     */
    private void persistAgentConfig() {
        // Writes the agent-level properties that the setter methods changed; a failure is logged
        // and the in-memory value stays set.
        try {
            agentConfig.persist();
        } catch (MgmtException e) {
            //  Not much we can do
            if (log.isWarnEnabled()) {
                log.warn("Error persisting agent configuration", e);
            }
        }
    }


    /**
     * Checks to see if the JNI library is loaded for communication to WBEM 
     * servers.
     */
    public boolean isActive() {
        // Reports the library state live rather than a flag cached at construction.
        return CIMImpl.isLibLoaded();
    }


    /**
     * Returns the version of the native library
     */
    public String getNativeLibVersion() {
        // The version string is read from the client library rather than stored in this adapter.
        return CIMClient.getNativeLibVersion();
    }


    /**
     * Checks to see if native library trace is enabled
     */ 
    public boolean isNativeTraceEnabled() {
        // Reads the live native state, which may differ from the stored property until the next
        // setter call.
        return CIMImpl.isNativeTraceEnabled();
    }


    /**
     * Turns on/off native library trace.  Also stores the new state so it's persisted
     * across restarts.
     */
    public void setNativeTraceEnabled(boolean flag) {
        // The native state is changed first, then the property is stored and persisted so the next
        // construction applies the same value.
        CIMImpl.setNativeTraceEnabled(flag);
        // Set this in the Agent-level config as well.
        agentConfig.setProperty(PROP_CIM_NATIVE_TRACE_ENABLED, 
                                Boolean.toString(flag));
        persistAgentConfig();
    }


    /**
     * Determines if the native trace file is to be deleted upon Agent creation.
     */ 
    public boolean isDeleteNativeTraceFileOnStartup() {
        // A missing property reads as "true", matching the default used at startup.
        return Boolean.parseBoolean(agentConfig.getProperty(PROP_CIM_NATIVE_TRACE_DELETE_ON_STARTUP,
                                                                     "true"));
    }


    /**
     * Only stores and persists the flag; it takes effect the next time an adapter is constructed.
     */
    public void setDeleteNativeTraceFileOnStartup(boolean flag) {
        agentConfig.setProperty(PROP_CIM_NATIVE_TRACE_DELETE_ON_STARTUP, 
                                Boolean.toString(flag));
        persistAgentConfig();
    }


    /**
     * Static information from the client library, independent of any namespace connection.
     */
    public String getVersion() {
        return CIMClient.getVersion();
    }


    /**
     * The same implementation name decides whether setupNamespaceConnection starts a poller.
     */
    public String getCIMOMImpl() {
        return CIMClient.getImplementationName();
    }


    public String[] getActiveNamespaces() {
        // Delegates to the configuration without taking its lock.
        return cimConfig.getActiveNamespaces();
    }


    public String[] getConnectedNamespaces() {
        // A namespace counts as connected when its configuration holds a client object, so an
        // empty array means no connection succeeded.
        List rv = new LinkedList();
        synchronized (cimConfig) {
            CIMNamespaceConfig[] nsConfigs = cimConfig.getNamespaceConfigs();
            CIMNamespaceConfig config = null;
            for (int i=0; i<nsConfigs.length; i++) {
                config = nsConfigs[i];
                if (config.getCIMClient() != null) {
                    rv.add(config.getNamespace());
                }
            }
        }
        return (String[])rv.toArray(new String[0]);
    }


    /**
     * Adds a new namespace and persists the new configuration
     */ 
    public boolean addNamespace(String namespace) {
        // A null name is rejected with false instead of an exception.
        if (namespace == null) {
            return false;
        }
        if (log.isTraceEnabled()) {
            log.trace("addNamespace: " + namespace);
        }
        // Check to see if it already exists
        if (cimConfig.getNamespaceConfig(namespace) != null) {
            // A name that already has a configuration is a duplicate, so the call returns false
            // without changes.
            return false;
        }
        // Add the new config
        CIMNamespaceConfig newConfig = new CIMNamespaceConfig(namespace);
        // The new configuration starts with no class filter or event registrations.
        cimConfig.addNamespaceConfig(newConfig);
        // It is persisted before connecting, so a namespace whose connection fails is still stored
        // and returns true.
        persistConfiguration();
        // The connection is attempted only after the configuration is stored.
        setupNamespaceConnection(newConfig);
        return true;
    }


    /**
     * Removes a namespace
     */ 
    public boolean removeNamespace(String namespace) {
        if (namespace == null) {
            return false;
        }
        if (log.isTraceEnabled()) {
            log.trace("removeNamespace: " + namespace);
        }
        // Returns the removed configuration, or null when the name was unknown, in which case
        // nothing else is touched.
        CIMNamespaceConfig oldConfig = cimConfig.removeNamespaceConfig(namespace);
        if (oldConfig == null) {
            return false;
        }
        // Persisting comes first, so the stored configuration drops the namespace even if the
        // interrogator cleanup below fails.
        persistConfiguration();
        // Remove from the interrogator
        CIMClient client = oldConfig.getCIMClient();
        // remove any class/classes matching the client's namespace from interrogator
        // Extrinsic event classes.
        CIMEventRegistration[] eventRegs = oldConfig.getEventRegistrations();
        // Each extrinsic event class is unregistered using the removed namespace's client, which
        // tells it apart from the same class in other namespaces.
        for (int i = 0; i < eventRegs.length; i++) {
            interrogator.unregisterForEvents(eventRegs[i].getCimClass(), client);
        }
        // Class filter (incl. attendant intrinsic event registrations)
        CIMFilterElement[] classFilter = oldConfig.getClassFilter();
        // Removing a filtered class also removes its lifecycle event registrations inside the
        // interrogator.
        for (int i = 0; i < classFilter.length; i++) {
            interrogator.removeClass(classFilter[i].getClassName(), client);
        }
        
        // The client is closed through the interrogator, after all of its registrations have been
        // removed.
        interrogator.closeConnectionRequest(client);
        return true;
    }


    /**
     * Null or unknown namespaces give an empty array rather than null, so callers can always
     * iterate.
     */
    public String[] getClassFilter(String nameSpace) {
        if (nameSpace == null) {
            return new String[0];
        }
        CIMNamespaceConfig config = cimConfig.getNamespaceConfig(nameSpace);
        if (config == null) {
            return new String[0];
        }
        CIMFilterElement[] filter = config.getClassFilter();
        // Names are copied in the filter's order, one entry per filter element.
        String[] rv = new String[filter.length];
        for (int i=0; i<filter.length; i++) {
            rv[i] = filter[i].getClassName();
        }
        return rv;
    }


    public boolean addClassToFilter(String nameSpace, 
                                    String className, 
                                    boolean enableLifecycleEvents) {

        // Null arguments or an unknown namespace return false without touching the interrogator.
        if (nameSpace == null || className == null) {
            return false;
        }
        CIMNamespaceConfig nsConfig = cimConfig.getNamespaceConfig(nameSpace);
        if (nsConfig == null) {
            return false;
        }
        // If the element is not added, nothing is registered or persisted and the method still
        // returns true.
        if (nsConfig.addClassFilterElement(className, enableLifecycleEvents)) {
            // Update Interrogator with new class
            if (enableLifecycleEvents) {
                // Lifecycle registration for the new class comes before the scan of its existing
                // instances.
                interrogator.registerForLifecycleEvents(className, 
                                                        nsConfig.getCIMClient(),
                                                        cimConfig.getEventPollingInterval());
            }
            // Scans the instances of the class that already exist, using the namespace's client.
            interrogator.processClass(className, nsConfig.getCIMClient());
            // Persisted last, after the interrogator has been updated.
            persistConfiguration();
            return true;
        } else {
            return true;
        }
    }


    /**
     * Mirrors addClassToFilter: it unregisters events and removes the class from the interrogator
     * before persisting.
     */
    public boolean removeClassFromFilter(String nameSpace, String className) {

        if (nameSpace == null || className == null) {
            return false;
        }
        CIMNamespaceConfig nsConfig = cimConfig.getNamespaceConfig(nameSpace);
        if (nsConfig == null) {
            return false;
        }
        // The element is read before removal, because its lifecycle flag is needed afterward to
        // decide whether to unregister events.
        CIMFilterElement element = nsConfig.getClassFilterElement(className);
        if (nsConfig.removeClassFilterElement(className)) {
            // Update the interrogator
            if (element.isLifeCycleEvents()) {
                // Events are unregistered only if lifecycle events were enabled for the class.
                interrogator.unregisterForEvents(className, nsConfig.getCIMClient());
            }
            interrogator.removeClass(className, nsConfig.getCIMClient());
            persistConfiguration();
            return true;
        } else {
            // When removal reports false, nothing is changed and true is still returned.
            return true;
        }
    }


    public boolean setLifecycleEventsFlag(String nameSpace, 
                                          String className, 
                                          boolean value) {

        if (nameSpace == null || className == null) {
            return false;
        }
        CIMNamespaceConfig nsConfig = cimConfig.getNamespaceConfig(nameSpace);
        if (nsConfig == null) {
            return false;
        }
        CIMFilterElement filterElement = nsConfig.getClassFilterElement(className);
        if (filterElement == null) {
            return false;
        }
        // A request that matches the current flag returns true without touching the interrogator
        // or storage.
        if (filterElement.isLifeCycleEvents() == value) {
            // No real change
            return true;
        }
        // The flag is changed on the stored element before the interrogator is updated.
        filterElement.setLifeCycleEvents(value);
        // Update interrogator
        if (value) {
            // Enabling registers lifecycle events with the shared polling interval.
            interrogator.registerForLifecycleEvents(className, 
                                                    nsConfig.getCIMClient(),
                                                    cimConfig.getEventPollingInterval());
        } else {
            // Disabling unregisters the class's events but keeps the class in the filter.
            interrogator.unregisterForEvents(className, nsConfig.getCIMClient());
        }
        // Persisted last, so the stored flag matches the new state.
        persistConfiguration();
        return true;
    }


    public String[] getExtrinsicEventClasses(String namespace) {
        if (namespace == null) {
            return new String[0];
        }
        CIMNamespaceConfig nsConfig = cimConfig.getNamespaceConfig(namespace);
        if (nsConfig == null) {
            return new String[0];
        }
        CIMEventRegistration[] eventRegs = nsConfig.getEventRegistrations();
        // One entry per registration, in stored order.
        String[] classNames = new String[eventRegs.length];
        for (int i=0; i<eventRegs.length; i++) {
            classNames[i] = eventRegs[i].getCimClass();
        }
        return classNames;
    }


    public String getExtrinsicEventMappingClass(String namespace, 
                                                String eventClass) {

        if (namespace == null || eventClass == null) {
            return null;
        }
        CIMNamespaceConfig nsConfig = cimConfig.getNamespaceConfig(namespace);
        if (nsConfig == null) {
            return null;
        }
        String mappingClass = null;
        CIMEventRegistration[] eventRegs = nsConfig.getEventRegistrations();
        for (int i=0; i<eventRegs.length; i++) {
            // The first registration whose class matches wins; null is returned when none matches.
            if (eventClass.equals(eventRegs[i].getCimClass())) {
                mappingClass = eventRegs[i].getMappingClass();
                break;
            }
        }
        return mappingClass;
    }


    public boolean addExtrinsicEventRegistration(String namespace,
                                                 String eventClass,
                                                 String eventMappingClass) {

        // All three names are required; any null returns false.
        if (namespace == null || eventClass == null || eventMappingClass == null) {
            return false;
        }
        CIMNamespaceConfig nsConfig = cimConfig.getNamespaceConfig(namespace);
        if (nsConfig == null) {
            return false;
        }
        boolean rc = false;
        // Add to CIMConfig
        if (nsConfig.addEventRegistration(eventClass, eventMappingClass)) {
            persistConfiguration();
            // The stored record is fetched again so the listener initialises from the same object
            // the configuration holds.
            CIMEventRegistration eventRec = nsConfig.getEventRegistration(eventClass);
            NamespaceEventListener nsEventListener = nsConfig.getEventListener();
            // Attempt to load the class and initialize it
            if (nsEventListener != null && nsEventListener.initEventMapper(eventRec)) {
                // rc becomes true only once the listener has initialised the mapping class for
                // this event.
                rc = true;
                // Register new event class to interrogator
                interrogator.registerForExtrinsicEvents(eventClass, 
                                                        nsConfig.getCIMClient(),
                                                        cimConfig.getEventPollingInterval());
            }
        }
        return rc;
    }


    public boolean removeExtrinsicEventRegistration(String namespace,
                                                    String eventClass) {

        if (namespace == null || eventClass == null) {
            return false;
        }
        CIMNamespaceConfig nsConfig = cimConfig.getNamespaceConfig(namespace);
        if (nsConfig == null) {
            return false;
        }
        boolean rc = false;
        // An unknown event class leaves everything unchanged and returns false.
        if (nsConfig.removeEventRegistration(eventClass)) {
            persistConfiguration();
            rc = true;
            // The listener may be null for a namespace that never connected; the mapper is then
            // not unloaded, but the interrogator is still updated.
            NamespaceEventListener nsEventListener = nsConfig.getEventListener();
            if (nsEventListener != null) {
                nsEventListener.unloadEventMapper(eventClass);
            }
            // Unregistering uses the namespace's client, which may be null if it never connected.
            interrogator.unregisterForEvents(eventClass, nsConfig.getCIMClient());
        }
        return rc;
    }


    public String[] getDiscoveredClasses(String nameSpace) {

        if (nameSpace == null) {
            return new String[0];
        }
        CIMClient client = null;
        // The flag makes sure only a temporary client is closed; a configured namespace's shared
        // client stays open.
        boolean clientCreatedLocally = false;
        CIMNamespaceConfig nsConfig = cimConfig.getNamespaceConfig(nameSpace);
        // If a config exists and the NamespaceConfig has an associated client
        // we'll use the client.  Otherwise, we use the local client.
        if (nsConfig != null && nsConfig.getCIMClient() != null) {
            // A configured and connected namespace reuses its existing client.
            client = nsConfig.getCIMClient();
        }
        if (client == null) {
            // Otherwise a temporary connection is opened, so classes can be listed for namespaces
            // that are not configured.
            try {
                CIMNameSpace cns = new CIMNameSpace("localhost", nameSpace);
                client = new CIMClient(cns, 
                                       new UserPrincipal("userId"), 
                                       new PasswordCredential("password"));
                clientCreatedLocally = true;
                if (log.isInfoEnabled()) {
                    log.info("Successfully connected to CIM Namespace: " + nameSpace);
                }
            } catch (CIMException e) {
                if (log. isWarnEnabled()) {
                    log.warn("Caught CIMException", e);
                }
                // A failed connection gives an empty array, the same result as a namespace with no
                // classes.
                return new String[0];
            }
        }
        try {
            List rv = new LinkedList();
            // Enumerate class names deeply
            Enumeration e = client.enumerateClassNames(new CIMObjectPath(), true);
            // The enumeration is deep because the flag passed is true, so subclasses are included
            // as well as top-level classes.
            while (e.hasMoreElements()) {
                CIMObjectPath cop = (CIMObjectPath)e.nextElement();
                if (log.isTraceEnabled()) {
                    log.trace("Class: " + cop.getObjectName() + " " +
                              "toString(): " + cop.toString());
                }
                // Only the class name is kept from each object path.
                rv.add(cop.getObjectName());
            }
            return (String[])rv.toArray(new String[0]);
        } catch (CIMException ce) {
            if (log.isWarnEnabled()) {
                log.warn("Error enumerating classes for namespace: " + nameSpace, ce);
            }
            return new String[0];
        } finally {
            // The finally block closes the temporary client on both success and error paths.
            if (clientCreatedLocally) {
                client.close();
            }
        }
    }


    /**
     * Passthrough from NamespaceEventListener for processing CIM Lifecycle
     * InstanceCreationEvent's.
     */ 
    public void instanceCreateEventOccurred(String namespace, CIMInstance indication) {

        // Indications without a namespace, instance or object path are ignored and nothing is
        // logged.
        if (namespace != null && 
            indication != null && 
            indication.getObjectPath() != null) {

            if (log.isDebugEnabled()) {
                StringBuffer buf = new StringBuffer();
                buf.append("instanceCreateEventOccurred, namespace: ");
                buf.append(namespace);
                buf.append(" CIM Class: ");
                buf.append(indication.getClassName() == null ? "null" : indication.getClassName());
                buf.append(" instance: ");
                buf.append(indication.getObjectPath() == null ? "null" : indication.getObjectPath().toString());
                log.debug(buf.toString());
            }
            // Indications for namespaces no longer configured are dropped.
            CIMNamespaceConfig nsConfig = cimConfig.getNamespaceConfig(namespace);
            if (nsConfig == null) {
                if (log.isDebugEnabled()) {
                    log.debug("No configuration for namespace: " + namespace);
                }
                return;
            }
            CIMClient client = nsConfig.getCIMClient();
            // Without a client the class definition can't be fetched, so the instance is dropped
            // without logging.
            if (client == null) {
                return;
            }
            CIMClass clazz = null;
            try {
                // The class definition is fetched from the same namespace; an invalid class name
                // throws IllegalArgumentException and is logged and dropped like a CIM error.
                clazz = client.getClass(new CIMObjectPath(indication.getClassName()));
            } catch (IllegalArgumentException e) {
                if (log.isWarnEnabled()) {
                    log.warn("Invalid classname: " + indication.getClassName() + 
                             " during addition of CIM instance: " +indication.getObjectPath(),
                             e);
                }
                return;
            } catch (CIMException e) {
                if (log.isWarnEnabled()) {
                    log.warn("Error retrieving CIM Class: " + indication.getClassName() + 
                             " during addition of CIM instance: " + indication.getObjectPath(), 
                             e);
                }
                return;
            }
            // The manager receives the instance, its path, its class and the client; the result is
            // only logged.
            boolean addRc = mbeanMgr.addCimInstance(indication, 
                                                    indication.getObjectPath(), 
                                                    clazz, 
                                                    client);
            if (log.isDebugEnabled()) {
                log.debug("RC = " + addRc + 
                          " from addition of CIM Instance via lifecycle indication: " + 
                          indication.getObjectPath());
            }
        } // outer if statement
    }


    /**
     * Passthrough from NamespaceEventListener for processing CIM Lifecycle
     * InstanceDeletionEvent's.
     */ 
    public void instanceDeleteEventOccurred(String namespace, CIMInstance indication) {

        if (namespace != null && 
            indication != null && 
            indication.getObjectPath() != null) {

            // The message is built only when debug logging is enabled.
            if (log.isDebugEnabled()) {
                StringBuffer buf = new StringBuffer();
                buf.append("instanceDeleteEventOccurred, namespace: ");
                buf.append(namespace);
                buf.append(" CIM Class: ");
                buf.append(indication.getClassName() == null ? "null" : indication.getClassName());
                buf.append(" instance: ");
                buf.append(indication.getObjectPath() == null ? "null" : indication.getObjectPath().toString());
                log.debug(buf.toString());
            }
            // The configuration check only decides whether removal happens; the namespace plays no
            // other part in it.
            CIMNamespaceConfig nsConfig = cimConfig.getNamespaceConfig(namespace);
            if (nsConfig == null) {
                if (log.isDebugEnabled()) {
                    log.debug("No configuration for namespace: " + namespace);
                }
                return;
            }
            // The MBean is removed by object path alone, without any call to the CIM server.
            boolean removeRc = mbeanMgr.removeCimInstance(indication.getObjectPath());
            if (log.isDebugEnabled()) {
                log.debug("RC = " + removeRc + 
                          " from removal of CIM Instance via lifecycle indication: " + 
                          indication.getObjectPath());
            }
        } // outer if statement
    }
    

    /**
     * Passthrough from NamespaceEventListener for notifying of received
     * Extrinsic Event's (mapped to notifications).
     */
    public void extrinsicEventOccurred(RtlNotification cimNotification) {
        // A null notification is ignored.
        if (cimNotification != null) {
            if (log.isTraceEnabled()) {
                log.trace("Forwarding extrinsic CIM Notification: " + cimNotification);
            }
            // Delivered to JMX listeners registered on this adapter through
            // NotificationBroadcasterSupport.
            sendNotification(cimNotification);
        }
    }


    /**
     * Returns the interrogator used by this adapter
     */
    CIMInterrogator getInterrogator() {
        // Package-private; returns null before preRegister or when the native library is absent.
        return interrogator;
    }


    /**
     * Returns the configured namespace configurations
     */
    CIMNamespaceConfig[] getNamespaceConfigs() {
        // Returns the configurations without taking the configuration lock.
        return cimConfig.getNamespaceConfigs();
    }
}
