package com.ibm.retail.si.mgmt.notifications;

import com.ibm.retail.si.mgmt.MgmtAgentConfiguration;
import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.mgmt.MgmtDeviceInfo;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.RMAFile;
import com.ibm.retail.si.mgmt.eventcontrol.EventControlMBean;
import com.ibm.retail.si.mgmt.masteragent.MasterAgent;
import com.ibm.retail.si.mgmt.masteragent.RemoteServerPoolMBean;
import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.DiskOverflowStorage;
import com.ibm.retail.si.mgmt.util.DiskOverflowStorageImpl;
import com.ibm.retail.si.mgmt.util.MgmtUtils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.MBeanServerConnection;
import javax.management.MBeanServerNotification;
import javax.management.MalformedObjectNameException;
import javax.management.Notification;
import javax.management.NotificationBroadcaster;
import javax.management.NotificationBroadcasterSupport;
import javax.management.NotificationEmitter;
import javax.management.NotificationFilterSupport;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.management.monitor.MonitorMBean;
import javax.management.monitor.MonitorNotification;
import javax.management.remote.JMXConnectorServer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implementation class for the Management Agent Notification Control MBean. It listens to notifications from local
 * and proxied remote MBeans, stamps them with a system sequence number and re-broadcasts them to its own listeners.
 */
public class MgmtNotificationControl extends NotificationBroadcasterSupport implements MgmtNotificationControlMBean,
        MBeanRegistration, NotificationProcessorListener, NotificationListener {

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    private static Log log = LogFactory.getLog(MgmtNotificationControl.class);

    /** Notification type for notifying listeners that a proxy for a registered MBean has been added */
    public static final String PROXY_LISTENER_ADDED_TYPE = "proxy.listener.added";
    /** Event type for new listener added to remote agent event control MBean */
    public static final String EVENT_CTRL_LISTENER_ADDED_TYPE = "eventctrl.listener.added.type";
    /** Event type for listener removed from remote agent event control MBean */
    public static final String EVENT_CTRL_LISTENER_REMOVED_TYPE = "eventctrl.listener.removed.type";
    /** Relative path for notification control data directory */
    public static final String REL_DATA_DIR = "data/notifications";
    /** File name for notification overflow file */
    public static final String OVERFLOW_FILE_NAME = "overflow.dat";

    // Configuration parameters

    /** The maximum number of events to fetch with event fetcher */
    public static final String CONFIG_KEY_EVENT_FETCH_MAX_EVENTS = "com.ibm.retail.si.mgmt.notifications.fetchMaxEvents";

    /** The timeout for an event fetch attempt */
    public static final String CONFIG_KEY_EVENT_FETCH_CALL_TIMEOUT =
            "com.ibm.retail.si.mgmt.notifications.fetchCallTimeout";

    /** The maximum number of events to keep in memory (before overflowing to disk) */
    public static final String CONFIG_KEY_EVENT_QUEUE_MEMORY_CAPACITY =
            "com.ibm.retail.si.mgmt.notifications.memoryQueueCapacity";

    private MasterAgent masterAgent;
    private MBeanServer mbs;

    /** The NotificationProcessor class maintains all event fetchers */
    private NotificationProcessor processor;

    /** To obtain remote MBean information */
    private RemoteServerPoolMBean remotePoolProxy;

    /**
     * System-wide sequence number attached to notifications.
     */
    private long systemSequenceNo;

    /** The most forwarded notifications kept for queries; older ones are dropped. */
    private static final int MAX_STORED_NOTIFICATIONS = 1000;

    /** The forwarded notifications kept for queries (StoredNotification), the most recent first. */
    private LinkedList storedNotifications = new LinkedList();

    /** A device type that matches every device in the queries. */
    private static final int ANY_DEVICE_TYPE = Integer.MIN_VALUE;

    /**
     * Create the notification control using the disk overflow file in the notification data directory.
     */
    public MgmtNotificationControl() throws MgmtException {
        this.mbs = null;
        this.processor = null;
        this.remotePoolProxy = null;
        this.masterAgent = null;
        // Sequence numbers start at 1.
        this.systemSequenceNo = 1L;

        // Get the current master agent
        this.masterAgent = (MasterAgent) MgmtAgentFactory.getMasterAgent();

        // Ensure the overflow data directory exists
        RMAFile dataDir = checkOverflowDirectory();
        RMAFile overflowFile = new RMAFile(dataDir, OVERFLOW_FILE_NAME);
        if (log.isInfoEnabled()) {
            log.info("Notification Control overflow file: " + overflowFile);
        }

        DiskOverflowStorage storage = null;
        // A first failure is taken to mean an unreadable overflow file. The file is deleted and
        // opened once more. A second failure propagates out of the constructor.
        try {
            storage = new DiskOverflowStorageImpl(overflowFile.getAbsolutePath());
        } catch (MgmtException me) {
            // Delete the old overflow file and retry
            if (log.isWarnEnabled()) {
                log.warn("Error retrieving disk overflow data", me);
            }

            // The delete result is only logged, so the retry runs even if the delete failed.
            boolean delRc = overflowFile.delete();
            if (log.isInfoEnabled()) {
                log.info("RC = " + delRc + " from deletion of overflow storage file: " + overflowFile);
            }

            storage = new DiskOverflowStorageImpl(overflowFile.getAbsolutePath());
        }

        // Create the notification processor
        initNotificationProcessor(storage);
    }

    /**
     * This constructor uses the given storage directly and does not create the data directory or
     * an overflow file.
     */
    MgmtNotificationControl(DiskOverflowStorage overflowStorage) throws MgmtException {
        this.mbs = null;
        this.processor = null;
        this.remotePoolProxy = null;
        this.masterAgent = null;
        this.systemSequenceNo = 1L;

        this.masterAgent = (MasterAgent) MgmtAgentFactory.getMasterAgent();
        initNotificationProcessor(overflowStorage);
    }

    /**
     * Check the notification control overflow file directory. If the data directory does not exist it is created.
     * 
     * @return the data directory path as an RMAFile object.
     */
    private RMAFile checkOverflowDirectory() throws MgmtException {
        RMAFile rmaDataDir = new RMAFile(MgmtAgentFactory.getConfigurationDirectory());

        RMAFile dataDir = new RMAFile(rmaDataDir, REL_DATA_DIR);

        // Ensure directory exists, if it doesn't create it.
        if (dataDir.exists() && dataDir.isFile()) {
            if (!dataDir.delete()) {
                throw new MgmtException("Unable to delete file with same name as notification control data directory: "
                        + dataDir);
            }
        }

        if (!dataDir.exists()) {
            if (!dataDir.mkdirs()) {
                throw new MgmtException("Unable to make notification control data directory: " + dataDir);
            }
        }

        if (log.isDebugEnabled()) {
            log.debug("Notification Control Data Directory: " + dataDir);
        }

        return dataDir;
    }

    /**
     * {@inheritDoc}
     */
    public void postDeregister() {
        if (log.isTraceEnabled()) {
            log.trace("MgmtNotificationControl.postDeregister() called");
        }
    }

    /**
     * {@inheritDoc}
     */
    public void preDeregister() throws Exception {

        if (log.isTraceEnabled()) {
            log.trace("MgmtNotificationControl.preDeregister() called");
        }

        // Shutdown the notification processor
        if (processor != null) {
            // The processor is stopped before the delegate listener is removed.
            processor.shutdown();
        }

        // Remove MBeanServerDelegate listener
        if (mbs != null) {
            try {
                ObjectName serverDelegate = new ObjectName("JMImplementation:type=MBeanServerDelegate");
                // Removal failures are only logged so that deregistration still completes.
                mbs.removeNotificationListener(serverDelegate, this);
            } catch (Exception e) {
                if (log.isWarnEnabled()) {
                    log.warn("Error removing remote listener from MBeanServerDelegate: ", e);
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public void postRegister(Boolean registrationDone) {

        if (log.isTraceEnabled()) {
            log.trace("MgmtNotificationControl postRegister called");
        }

        // Start the processor
        processor.start();
    }

    /**
     * {@inheritDoc}
     */
    public ObjectName preRegister(MBeanServer server, ObjectName name) throws Exception {
        ObjectName result = null;

        if (log.isTraceEnabled()) {
            log.trace("MgmtNotificationControl preRegister called");
        }

        // Save the MBeanServer
        mbs = server;

        // Rely on the Object Name that was passed in
        result = name;

        // Add MBeanServerDelegate listener

        initListeners();

        return result;
    }

    private void initNotificationProcessor(DiskOverflowStorage overflowStorage) throws MgmtException {

        if (log.isTraceEnabled()) {
            log.trace("Initializing NotificationProcessor");
        }

        MgmtAgentConfiguration agentConfig = masterAgent.getAgentConfiguration();
        boolean persistConfig = false;

        // Get NotificationControl configuration values

        // First get the number of events to fetch with event fetcher
        int fetchMaxEvents = 0;

        // If the stored value cannot be parsed, 25 is used for this run. The bad string stays in
        // the configuration, because the key is written back below only when it is absent.
        String maxEventsCfgValue =
                agentConfig.getProperty(CONFIG_KEY_EVENT_FETCH_MAX_EVENTS, "25");

        try {
            fetchMaxEvents = Integer.parseInt(maxEventsCfgValue);
        } catch (NumberFormatException nfe) {
            // Just use default value
            if (log.isInfoEnabled()) {
                log.info("Bad value for configuration parameter: " + CONFIG_KEY_EVENT_FETCH_MAX_EVENTS
                        + " using default value: " + "25");
            }
            fetchMaxEvents = Integer.parseInt("25");
        }

        // Writing a missing key back with its default puts the effective value into the
        // configuration, and the configuration is persisted only once at the end.
        if (!agentConfig.containsKey(CONFIG_KEY_EVENT_FETCH_MAX_EVENTS)) {
            agentConfig.setProperty(CONFIG_KEY_EVENT_FETCH_MAX_EVENTS, maxEventsCfgValue);
            persistConfig = true;
        }

        // Get the event fetch timeout
        int fetchTimeout = 0;

        String timeoutCfgValue = "1";

        try {
            fetchTimeout = Integer.parseInt(timeoutCfgValue);
        } catch (NumberFormatException nfe) {
            // Just use default value
            if (log.isInfoEnabled()) {
                log.info("Bad value for configuration parameter: " + CONFIG_KEY_EVENT_FETCH_CALL_TIMEOUT
                        + " using default value: " + "1");
            }
            fetchTimeout = Integer.parseInt("1");
        }

        // Get the notification memory queue capacity
        int memoryCapacity = 0;

        // The memory capacity follows the same rule as the fetch count: the default is 1000, and a
        // malformed stored value is used as 1000 but left in place.
        String memCapacityValue =
                agentConfig.getProperty(CONFIG_KEY_EVENT_QUEUE_MEMORY_CAPACITY, "1000");
        try {
            memoryCapacity = Integer.parseInt(memCapacityValue);
        } catch (NumberFormatException nfe) {
            // Just use default value
            if (log.isInfoEnabled()) {
                log.info("Bad value for configuration parameter: " + CONFIG_KEY_EVENT_QUEUE_MEMORY_CAPACITY
                        + " using default value: "
                        + "1000");
            }
            memoryCapacity = Integer.parseInt("1000");
        }

        if (!agentConfig.containsKey(CONFIG_KEY_EVENT_QUEUE_MEMORY_CAPACITY)) {
            agentConfig.setProperty(CONFIG_KEY_EVENT_QUEUE_MEMORY_CAPACITY, memCapacityValue);
            persistConfig = true;
        }

        // Create the notification processor, not yet started.
        processor =
                new NotificationProcessor(fetchMaxEvents, fetchTimeout, memoryCapacity,
                        new MasterAgentNotificationProcessorData(), overflowStorage);

        // Register as listener for notifications from the processor
        processor.addNotificationProcessorListener(this, null);

        // Save the agent config, if needed
        if (persistConfig) {
            try {
                // A persist failure is only logged. The processor is already built and keeps the
                // values that were read.
                agentConfig.persist();
            } catch (MgmtException me) {
                if (log.isWarnEnabled()) {
                    log.warn("Error persisting agent configuration", me);
                }
            }
        }
    }

    /**
     * Register this class as listener to the MBeanServerDelegate and to all notification broadcasting MBeans of the
     * master agent domain.
     */
    private void initListeners() {
        // Listen to the MBeanServerDelegate for MBean registration and unregistration.
        try {
            ObjectName serverDelegate = new ObjectName("JMImplementation:type=MBeanServerDelegate");
            NotificationFilterSupport filter = new NotificationFilterSupport();
            filter.enableType(MBeanServerNotification.REGISTRATION_NOTIFICATION);
            filter.enableType(MBeanServerNotification.UNREGISTRATION_NOTIFICATION);
            // The filter passes only registration and unregistration notifications from the
            // delegate, so no other delegate notifications reach processSingleNotification.
            mbs.addNotificationListener(serverDelegate, this, filter, null);
        } catch (MalformedObjectNameException mone) {
            if (log.isWarnEnabled()) {
                log.warn("Malformed ObjectName adding remote listener to JMImplementation:type=MBeanServerDelegate message: "
                        + mone.getMessage());
            }
        } catch (InstanceNotFoundException infe) {
            if (log.isWarnEnabled()) {
                log.warn("MBean not found adding remote listener to MBeanServerDelegate: " + infe.getMessage());
            }
        }

        // query for all MBeans in this MBean server
        Set<ObjectName> allMBeans = mbs.queryNames(null, null);
        Iterator<ObjectName> iter = allMBeans.iterator();
        while (iter.hasNext()) {
            ObjectName name = iter.next();
            try {
                if (name.getDomain().equals("masteragent")) {
                    // This MBean and Event Control MBeans are excluded. Listening to itself would
                    // feed every re-broadcast back into handleNotification.
                    if (!mbs.isInstanceOf(name, MgmtNotificationControlMBean.class.getName())
                            && !mbs.isInstanceOf(name, EventControlMBean.class.getName())
                            && (mbs.isInstanceOf(name, NotificationBroadcaster.class.getName()) || mbs.isInstanceOf(
                                    name, NotificationEmitter.class.getName()))) {

                        // Add notification listener to receive notifications from the MBean.
                        RtlNotificationHandback handback = new RtlNotificationHandback(masterAgent.getDeviceInfo());
                        mbs.addNotificationListener(name, this, null, handback);

                        if (log.isDebugEnabled()) {
                            log.debug("MgmtNotificationControl: " + "listening to notifications from MBean "
                                    + name.getCanonicalName());
                        }
                    }
                }
            } catch (Exception e) {
                if (log.isErrorEnabled()) {
                    log.error("Error registering MgmtNotificationControl as listener to MasterAgent MBean: "
                            + name.getCanonicalName(), e);
                }
            }
        }
    }

    /**
     * Get the value of the attribute "StoreAndForwardEnabled" from the Event Control MBean on the remote agent.
     * 
     * @param registeredMBeanON The Object Name of the newly registered Event Control MBean.
     * @return the attribute value, or false if it could not be obtained.
     */
    private boolean getIsStoreAndForwardEnabledAttribute(ObjectName registeredMBeanON) {

        String attrName = "StoreAndForwardEnabled";
        try {
            // A null attribute value or a non-Boolean value throws, is caught by the last handler,
            // and yields false. That selects the plain listener path instead of an event fetcher.
            boolean isStoreAndForwardEnabled = ((Boolean) mbs.getAttribute(registeredMBeanON, attrName)).booleanValue();
            return isStoreAndForwardEnabled;
        } catch (AttributeNotFoundException e) {
            if (log.isWarnEnabled()) {
                log.warn("Attribute: " + attrName + " not found on MBean: " + registeredMBeanON, e);
            }
            return false;
        } catch (InstanceNotFoundException e) {
            if (log.isWarnEnabled()) {
                log.warn("EventControlMBean instance not found: " + registeredMBeanON, e);
            }
            return false;
        } catch (MBeanException e) {
            if (log.isWarnEnabled()) {
                log.warn("MBeanException obtaining value of attribute: " + attrName + " on MBean: "
                        + registeredMBeanON, e);
            }
            return false;
        } catch (ReflectionException e) {
            if (log.isWarnEnabled()) {
                log.warn("ReflectionException obtaining value of attribute: " + attrName + " on MBean: "
                        + registeredMBeanON, e);
            }
            return false;
        } catch (Exception e) {
            if (log.isErrorEnabled()) {
                log.error("Exception caught obtaining value of attribute: " + attrName + " on MBean: "
                        + registeredMBeanON, e);
            }
            return false;
        }

    }

    /**
     * Create the proxy for the MasterAgent RemoteServerPoolMBean, so information about remote agents can be acquired.
     */
    private void createRemoteServerPoolProxy() {
        if (log.isTraceEnabled()) {
            log.trace("MgmtNotificationControl creating RemoteServerPool proxy");
        }
        remotePoolProxy =
                (RemoteServerPoolMBean) MgmtUtils.createMBeanProxy(mbs, "RemoteServerPool", RemoteServerPoolMBean.class);
    }

    /**
     * Send a notification that a new RTL proxy listener was added on a device.
     * 
     * @param registeredMBeanON The Object Name of the registered MBean that a listener was added to.
     */
    private void sendProxyListenerAdded(ObjectName registeredMBeanON) {
        Notification listenerAddedNotif =
                new Notification(PROXY_LISTENER_ADDED_TYPE, this.getClass().getName(), 0);
        listenerAddedNotif.setUserData(registeredMBeanON);
        sendNotification(listenerAddedNotif);
    }

    /**
     * Send an Event Control listener added type notification.
     * 
     * @param systemId The ID of the remote system added.
     */
    private void sendEventCtrlListenerAdded(String systemId) {
        Notification eventCtrlListenerAdded =
                new Notification(EVENT_CTRL_LISTENER_ADDED_TYPE, this.getClass().getName(), 0);
        eventCtrlListenerAdded.setUserData(systemId);
        sendNotification(eventCtrlListenerAdded);
    }

    /**
     * Send an Event Control listener removed type notification.
     * 
     * @param systemId The ID of the remote system removed.
     */
    private void sendEventCtrlListenerRemoved(String systemId) {
        Notification eventCtrlListenerRemoved =
                new Notification(EVENT_CTRL_LISTENER_REMOVED_TYPE, this.getClass().getName(), 0);
        eventCtrlListenerRemoved.setUserData(systemId);
        sendNotification(eventCtrlListenerRemoved);
    }

    /**
     * Process a single Notification. MBean registration and unregistration notifications are used to add or remove
     * listeners and event fetchers; all other notifications are stamped and forwarded to this MBean's listeners.
     * 
     * @param notification The Notification to be processed.
     * @param srcAgent The MgmtDeviceInfo for the source device, may be null.
     */
    private void processSingleNotification(Notification notification, MgmtDeviceInfo srcAgent) {

        if (log.isTraceEnabled()) {
            log.trace("processSingleNotification: " + notification.toString() + " seqNo: "
                    + notification.getSequenceNumber() + " TS: " + notification.getTimeStamp() + " source: "
                    + notification.getSource());
        }

        // The type check alone does not justify the cast below, so the instanceof test guards it.
        if (MBeanServerNotification.UNREGISTRATION_NOTIFICATION.equals(notification.getType())
                && (notification instanceof MBeanServerNotification)) {
            // Look for the unregistering of an Event Control MBean
            ObjectName registeredMBeanON = ((MBeanServerNotification) notification).getMBeanName();
            String mbeanId = registeredMBeanON.getKeyProperty("Id");
            // Only the Event Control MBean's unregistration matters here. getKeyProperty returns
            // null when the key is absent, and the constant-first equals treats that as "not
            // EventControl". All other unregistrations are ignored.
            if ("EventControl".equals(mbeanId)) {

                if (log.isDebugEnabled()) {
                    log.debug("EventControlMBean unregistered: " + registeredMBeanON);
                }

                // Remove the Event Fetcher
                String systemId = registeredMBeanON.getKeyProperty("SystemId");
                // The fetcher is identified by the remote SystemId key together with this master
                // agent's system ID. If the key is missing, null is passed through.
                processor.removeEventFetcher(systemId, masterAgent.getDeviceInfo().getSystemId());

                // Send notification that the Event Control sent events to was removed
                sendEventCtrlListenerRemoved(systemId);
            }

        } else if (MBeanServerNotification.REGISTRATION_NOTIFICATION.equals(notification.getType())
                && (notification instanceof MBeanServerNotification)) {
            // Get the MBean Object Name
            ObjectName registeredMBeanON = ((MBeanServerNotification) notification).getMBeanName();

            try {
                RtlNotificationHandback newHandback = null;
                // The maproxy domain holds local proxies of MBeans on remote agents. The
                // masteragent domain, handled below, holds this agent's own MBeans.
                if (registeredMBeanON.getDomain() != null
                        && "maproxy".equals(registeredMBeanON.getDomain())) {
                    String mbeanId = registeredMBeanON.getKeyProperty("Id");
                    if (mbeanId == null) {
                        if (log.isInfoEnabled()) {
                            log.info("Master Agent Proxy MBean without an MBean ID: " + registeredMBeanON);
                        }
                        // Away...
                        return;
                    }

                    String systemId = registeredMBeanON.getKeyProperty("SystemId");
                    // Check to see that the remote pool proxy exists
                    if (remotePoolProxy == null) {
                        // Create the remote pool proxy
                        createRemoteServerPoolProxy();
                    }

                    // Get the remote device information
                    MgmtDeviceInfo devInfo = remotePoolProxy.getDevInfo(systemId);

                    // Returning here skips sendProxyListenerAdded, so listeners are told only
                    // about proxies whose device is known.
                    if (devInfo == null) {
                        if (log.isWarnEnabled()) {
                            log.warn("MgmtNotificationControl: No device information for agent: " + systemId);
                        }
                        // Away...
                        return;
                    }

                    // Two combinations are handled here: an EventControl proxy on an agent whose
                    // version is not 1, and a non-EventControl proxy on a version 1 agent. Any
                    // other combination adds no listener, but sendProxyListenerAdded below still
                    // runs.
                    if ((devInfo.getAgentVersion() != 1) && "EventControl".equals(mbeanId)) {
                        // Add the remote listener or event fetcher to the remote agent event
                        // control
                        // MBean
                        if (log.isDebugEnabled()) {
                            log.debug("MgmtNotificationControl: Found EventControlMBean: " + registeredMBeanON);
                        }

                        // Check whether store and forward is enabled on the remote agent (device)
                        boolean isStoreAndForwardEnabled = getIsStoreAndForwardEnabledAttribute(registeredMBeanON);
                        if (log.isInfoEnabled()) {
                            log.info("StoreAndForwardEnabled = " + isStoreAndForwardEnabled + " on device: "
                                    + devInfo.getSystemId());
                        }

                        // With store and forward, events are pulled by an event fetcher over the
                        // remote connection. Without it, they are pushed through a listener on the
                        // local proxy MBean.
                        if (isStoreAndForwardEnabled) {
                            // Get the Connection ID from the remote device pool proxy
                            String connectionId = remotePoolProxy.getConnectionId(systemId);
                            // Returning here skips both the fetcher and the listener-added
                            // notifications for this proxy.
                            if (connectionId == null) {
                                // Connection ID is null, can't register with remote
                                if (log.isErrorEnabled()) {
                                    log.error("MgmtNotificationControl: "
                                            + "Connection ID is null for remote masterAgent: " + systemId
                                            + " cannot register with remote EventControlMBean");
                                }
                                // Away...
                                return;
                            }

                            // Get the MBeanServerConnection for the remote system
                            MBeanServerConnection connection = remotePoolProxy.getServer(systemId);

                            // Get the direct MBean Object Name
                            ObjectName sourceOn = MgmtUtils.getObjectName(connection, mbeanId);

                            // Add the Event Fetcher to get events from the Event Control MBean
                            processor.addEventFetcher(sourceOn, connection, devInfo.getSystemId(),
                                    devInfo,
                                    masterAgent.getDeviceInfo().getSystemId(), connectionId);
                        } else {
                            // Add a Notification Listener to the proxy MBean

                            // Create a handback with the remote agent's device information
                            newHandback = new RtlNotificationHandback(devInfo);

                            // Add the NotificationHandler for receiving notifications
                            try {
                                mbs.addNotificationListener(registeredMBeanON, this, null, newHandback);
                            } catch (InstanceNotFoundException infe) {
                                if (log.isWarnEnabled()) {
                                    log.warn("Instance not found adding NotificationListener to proxy"
                                            + " EventControlMBean: " + registeredMBeanON, infe);
                                }
                            }
                        }

                        // Send notification that the Event Control sent events to was added
                        sendEventCtrlListenerAdded(devInfo.getSystemId());

                    } else if ((devInfo.getAgentVersion() == 1) && !"EventControl".equals(mbeanId)) {
                        // Add the remote listener normally
                        if (log.isDebugEnabled()) {
                            log.debug("MgmtNotificationControl: MBean is not an EventControlMBean: "
                                    + registeredMBeanON);
                        }

                        // Create a handback with the remote agent's device information
                        newHandback = new RtlNotificationHandback(devInfo);

                        // Get the MBeanServerConnection for the remote system
                        MBeanServerConnection connection = remotePoolProxy.getServer(systemId);

                        // Get the direct MBean Object Name
                        ObjectName sourceOn = MgmtUtils.getObjectName(connection, mbeanId);

                        // See if the MBean is registered on the server
                        if (connection.isRegistered(sourceOn)
                        // Don't know how to handle JMX Connectors
                                && !connection.isInstanceOf(sourceOn, JMXConnectorServer.class.getName())
                                && (connection.isInstanceOf(sourceOn, NotificationBroadcaster.class.getName()) || connection
                                        .isInstanceOf(sourceOn, NotificationEmitter.class.getName()))) {

                            // Monitor MBeans that carry a PolicyId but whose Originator is a
                            // different system ID from this master agent are skipped. Only
                            // monitors created by this master agent are listened to.
                            if (connection.isInstanceOf(sourceOn, MonitorMBean.class.getName())
                                    && (sourceOn.getKeyProperty("PolicyId") != null)
                                    && !masterAgent.getDeviceInfo().getSystemId()
                                            .equals(sourceOn.getKeyProperty("Originator"))) {
                                // Skip Monitor MBeans created by another Master Agent
                                if (log.isDebugEnabled()) {
                                    log.debug("MgmtNotificationControl: NotificationListener not added to "
                                            + "MonitorMBean created by another Master Agent, ON: " + sourceOn);
                                }
                                // Away...
                                return;
                            }

                            // Add the NotificationHandler for receiving notifications
                            mbs.addNotificationListener(registeredMBeanON, this, null, newHandback);
                        } else if (log.isDebugEnabled()) {
                            log.debug("MgmtNotificationControl: " + "MBean " + registeredMBeanON.getCanonicalName()
                                    + " is not a broadcaster");
                        }

                    }
                    // Send notification that a new RTL proxy listener was added
                    sendProxyListenerAdded(registeredMBeanON);

                    if (log.isTraceEnabled()) {
                        log.trace("MgmtNotificationControl - listening to notifications from MBean "
                                + registeredMBeanON.getCanonicalName());
                    }
                } else if ("masteragent".equals(registeredMBeanON.getDomain())) {

                    // Java precedence reads this as (not a broadcaster and not an emitter) or (is
                    // this control MBean). Either case returns without listening, which keeps this
                    // MBean from receiving and re-sending its own notifications.
                    if (!mbs.isInstanceOf(registeredMBeanON, NotificationBroadcaster.class.getName())
                            && !mbs.isInstanceOf(registeredMBeanON, NotificationEmitter.class.getName())
                            || mbs.isInstanceOf(registeredMBeanON, MgmtNotificationControlMBean.class.getName())) {

                        // Away...
                        if (log.isDebugEnabled()) {
                            log.debug("Master Agent MBean is not a broadcaster: "
                                    + registeredMBeanON.getCanonicalName());
                        }
                        return;
                    }

                    // Create a handback with the local master agent's device
                    // information
                    newHandback = new RtlNotificationHandback(masterAgent.getDeviceInfo());

                    // Add the NotificationHandler for receiving
                    // notifications
                    mbs.addNotificationListener(registeredMBeanON, this, null, newHandback);

                    if (log.isDebugEnabled()) {
                        log.trace("MgmtNotificationControl - listening to notifications from Master Agent MBean "
                                + registeredMBeanON.getCanonicalName());
                    }
                }
            } catch (Exception e) {
                // Any failure in registration handling is logged and nothing done earlier for this
                // MBean is undone, for example a listener already added.
                if (log.isWarnEnabled()) {
                    log.warn("Error registering for notifications with MBean:"
                            + registeredMBeanON.getCanonicalName(), e);
                }
            }
        } else {

            // Wrap monitor notifications in an RtlMonitorNotification
            if (notification instanceof MonitorNotification) {
                RtlMonitorNotification rtlMonNot = null;
                MonitorNotification mn = (MonitorNotification) notification;

                String msg = RtlMonitorNotification.createNotificationMessage(mn);
                if (log.isTraceEnabled()) {
                    log.trace("handleNotification(): Processing MonitorNotification: " + msg);
                }
                // The original monitor notification's user data is overwritten with the generated
                // message before the wrapper is built, so both objects carry the same text.
                notification.setUserData(msg);
                rtlMonNot = new RtlMonitorNotification(mn, msg);
                rtlMonNot.setOriginatingDevice(srcAgent);

                // Important to add sequence number to this notification as well
                processReceivedNotification(rtlMonNot, srcAgent);

                // Send the notification to any listeners
                sendNotification(rtlMonNot);
            } else {
                processReceivedNotification(notification, srcAgent);

                // Send the notification to any listeners
                sendNotification(notification);
            }
        }
    }

    /**
     * Process a Notification array and forward each notification to this MBean's listeners.
     * 
     * @param notifications The Notifications to be processed.
     * @param origDevice The MgmtDeviceInfo of the originating device of the notifications.
     */
    private void processMultipleNotifications(Notification[] notifications, MgmtDeviceInfo origDevice) {
        Notification n = null;
        // An empty array sends nothing. Each element is stamped and sent in array order, so system
        // sequence numbers follow that order.
        for (int i = 0; i < notifications.length; i++) {
            n = notifications[i];
            if (log.isTraceEnabled()) {
                log.trace("processMultipleNotifications: " + n + " seqNo: " + n.getSequenceNumber() + " TS: "
                        + n.getTimeStamp() + " source: " + n.getSource());
            }

            // Wrap monitor notifications in an RtlMonitorNotification
            if (n instanceof MonitorNotification) {
                MonitorNotification mn = (MonitorNotification) n;
                RtlMonitorNotification rtlMonNot = null;
                String msg = RtlMonitorNotification.createNotificationMessage(mn);
                if (log.isTraceEnabled()) {
                    log.trace("handleNotification(): Processing MonitorNotification: " + msg);
                }
                // As in the single-notification path, the incoming notification's user data is
                // replaced with the generated message before it is wrapped.
                n.setUserData(msg);
                rtlMonNot = new RtlMonitorNotification(mn, msg);
                rtlMonNot.setOriginatingDevice(origDevice);

                // Important to add sequence number to this notification as well
                processReceivedNotification(rtlMonNot, origDevice);

                // Send the notification to any listeners
                sendNotification(rtlMonNot);
            } else {
                processReceivedNotification(n, origDevice);

                // Send the notification to any listeners
                sendNotification(n);
            }
        }
    }

    /**
     * Method to process any received notification. Adds the system sequence number, system timestamp and originating
     * device to an RtlNotification.
     * 
     * @param n The notification to be processed.
     * @param origDevice The MgmtDeviceInfo of the originating device.
     */
    private void processReceivedNotification(Notification n, MgmtDeviceInfo origDevice) {

        long sysSeqNo = 0;
        long sysTimeStamp = 0;

        // Only RtlNotification instances get a system sequence number and timestamp. Any other
        // Notification is forwarded unchanged, with no system stamp.
        if (n instanceof RtlNotification) {

            // Get the systemwide sequence number
            sysSeqNo = getSystemSequenceNo();

            sysTimeStamp = MgmtUtils.createTimestamp();
            RtlNotification rtln = (RtlNotification) n;
            rtln.SetSystemTimeStamp(sysTimeStamp);
            rtln.SetSystemSequenceNo(sysSeqNo);

            // Set the originating device, if not already set.
            if (rtln.getOriginatingDevice() == null) {
                rtln.setOriginatingDevice(origDevice);
            }

            // Keep it for the queries.
            synchronized (storedNotifications) {
                storedNotifications.addFirst(new StoredNotification(n, rtln.getOriginatingDevice(), sysSeqNo));
                if (storedNotifications.size() > MAX_STORED_NOTIFICATIONS) {
                    storedNotifications.removeLast();
                }
            }

            if (log.isTraceEnabled()) {
                log.trace("Processing notification, systemSeqNo: " + sysSeqNo + " sysTimeStamp: " + sysTimeStamp
                        + " type:'" + n.getType() + "' class: " + n.getClass().getName());
            }
        }
    }

    /**
     * Get the system sequence number and increment it. This is a synchronized method, so it can be called in a
     * threadsafe manner.
     * 
     * @return The current system sequence number.
     */
    private synchronized long getSystemSequenceNo() {
        // Post-increment hands out the current value and then advances it, so the first caller
        // gets 1 (see the constructor) and each caller gets a distinct number. The method is
        // synchronized because notifications arrive both on MBean server listener threads and from
        // the notification processor.
        return systemSequenceNo++;
    }

    /**
     * This is the notification handler for notifications from the MBeans this class listens to.
     */
    public void handleNotification(Notification notification, Object handback) {

        if (log.isTraceEnabled()) {
            log.trace("MgmtNotificationControl: Received Notification: " + notification.getType() + " seqNo: "
                    + notification.getSequenceNumber() + " TS: " + notification.getTimeStamp() + " source: "
                    + notification.getSource());
        }

        MgmtDeviceInfo devInfo = null;
        if (handback instanceof RtlNotificationHandback) {
            // Any other handback, including null, leaves the device null, and only preset
            // originating devices remain on the notification.
            devInfo = ((RtlNotificationHandback) handback).getDevInfo();
        }

        // Process the received notification
        processSingleNotification(notification, devInfo);
    }

    /**
     * Receives an array of notifications from an originating device.
     * 
     * @param notifications The array of Notifications we are to process.
     * @param origDevice The MgmtDeviceInfo of the originating device of the notifications.
     */
    public void receiveNotifications(Notification[] notifications, MgmtDeviceInfo origDevice) {

        if (log.isTraceEnabled()) {
            // origDevice may be null. It is then only used to fill an unset originating device.
            log.trace("receiveNotifications: number of events: " + notifications.length + " device: "
                    + ((origDevice == null) ? "null" : origDevice.getSystemId()));
        }

        // Process the received notifications
        processMultipleNotifications(notifications, origDevice);
    }

    /**
     * Receives a single notification from an originating device.
     * 
     * @param notification The Notification we are to process.
     * @param origDevice The MgmtDeviceInfo of the originating device of the notification.
     */
    public void receiveNotification(Notification notification, MgmtDeviceInfo origDevice) {
        if (log.isTraceEnabled()) {
            log.trace("receiveNotification: " + notification.getSequenceNumber() + " orig masterAgent: "
                    + ((origDevice == null) ? "null" : origDevice.getSystemId()));
        }

        // Process the received notification
        processSingleNotification(notification, origDevice);
    }

    /**
     * Finds the most recent stored notification older than the given system sequence number that matches the
     * filter (null for all), the device type (ANY_DEVICE_TYPE for all) and the device (null for all).
     */
    private StoredNotification findNotification(long beforeSeqNumber, String[] filter, int deviceType,
            String deviceId) {
        synchronized (storedNotifications) {
            for (Iterator iter = storedNotifications.iterator(); iter.hasNext();) {
                StoredNotification sn = (StoredNotification) iter.next();
                if (sn.getSystemSeqNumber() < beforeSeqNumber && matches(sn, filter, deviceType, deviceId)) {
                    return sn;
                }
            }
        }
        return null;
    }

    private static boolean matches(StoredNotification sn, String[] filter, int deviceType, String deviceId) {
        MgmtDeviceInfo device = sn.getDeviceInfo();
        if (deviceType != ANY_DEVICE_TYPE && (device == null || device.getDeviceType() != deviceType)) {
            return false;
        }
        if (deviceId != null
                && (device == null || !(deviceId.equals(device.getSystemId()) || deviceId.equals(device.getDeviceId())))) {
            return false;
        }
        if (filter == null) {
            return true;
        }
        // A notification matches a class name of the filter when it is of that class or a subclass.
        for (Class c = sn.getNotification().getClass(); c != null; c = c.getSuperclass()) {
            for (int i = 0; i < filter.length; i++) {
                if (c.getName().equals(filter[i])) {
                    return true;
                }
            }
        }
        return false;
    }

    public StoredNotification getFirstNotification() {
        return findNotification(Long.MAX_VALUE, null, ANY_DEVICE_TYPE, null);
    }

    public StoredNotification getFirstNotification(int deviceType) {
        return findNotification(Long.MAX_VALUE, null, deviceType, null);
    }

    public StoredNotification getFirstNotification(String deviceId) {
        return findNotification(Long.MAX_VALUE, null, ANY_DEVICE_TYPE, deviceId);
    }

    public StoredNotification getFirstNotification(String[] filter) {
        return findNotification(Long.MAX_VALUE, filter, ANY_DEVICE_TYPE, null);
    }

    public StoredNotification getFirstNotification(String[] filter, int deviceType) {
        return findNotification(Long.MAX_VALUE, filter, deviceType, null);
    }

    public StoredNotification getFirstNotification(String[] filter, String deviceId) {
        return findNotification(Long.MAX_VALUE, filter, ANY_DEVICE_TYPE, deviceId);
    }

    public StoredNotification getNextNotification(long seqNumber) {
        return findNotification(seqNumber, null, ANY_DEVICE_TYPE, null);
    }

    public StoredNotification getNextNotification(long seqNumber, int deviceType) {
        return findNotification(seqNumber, null, deviceType, null);
    }

    public StoredNotification getNextNotification(long seqNumber, String deviceId) {
        return findNotification(seqNumber, null, ANY_DEVICE_TYPE, deviceId);
    }

    public StoredNotification getNextNotification(long seqNumber, String[] filter) {
        return findNotification(seqNumber, filter, ANY_DEVICE_TYPE, null);
    }

    public StoredNotification getNextNotification(long seqNumber, String[] filter, int deviceType) {
        return findNotification(seqNumber, filter, deviceType, null);
    }

    public StoredNotification getNextNotification(long seqNumber, String[] filter, String deviceId) {
        return findNotification(seqNumber, filter, ANY_DEVICE_TYPE, deviceId);
    }

    public int getCurrentNotificationCount() {
        synchronized (storedNotifications) {
            return storedNotifications.size();
        }
    }

    public int getCurrentNotificationCount(String[] filter) {
        int count = 0;
        synchronized (storedNotifications) {
            for (Iterator iter = storedNotifications.iterator(); iter.hasNext();) {
                if (matches((StoredNotification) iter.next(), filter, ANY_DEVICE_TYPE, null)) {
                    count++;
                }
            }
        }
        return count;
    }
}
