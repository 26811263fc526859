/*
 * Mirrors MBeans from remote agent MBean servers into the local MBean server as proxy MBeans, and
 * removes them when an agent drops out. The JMX server calls preRegister first, which stores the
 * local server and this manager's name, starts the notification queue and subscribes to device
 * status. createAgentProxies then looks up the agent's connection in the pool, subscribes to that
 * agent's MBeanServerDelegate, and registers one proxy per matching remote MBean. Later remote
 * registration and unregistration events pass through handleNotification onto the queue thread,
 * which adds or removes single proxies. The agentCreationList and agentProxyList sets and the
 * running flag are shared by the creation, removal and queue-thread paths, and they decide whether
 * work goes on and whether errors are logged or reported.
 */
package com.ibm.retail.si.mgmt.masteragent;

import com.ibm.retail.si.mgmt.DiscoveryMaster;
import com.ibm.retail.si.mgmt.MgmtDeviceInfo;
import com.ibm.retail.si.mgmt.MgmtDeviceStatusListener;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.ObjectNameFactory;
import com.ibm.retail.si.mgmt.notifications.AgentConnectionFailedNotification;
import com.ibm.retail.si.mgmt.notifications.RtlNotificationHandback;
import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.MgmtUtils;
import com.ibm.retail.si.mgmt.util.NotificationData;
import com.ibm.retail.si.mgmt.util.RMARunnableQueue;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.management.InstanceAlreadyExistsException;
import javax.management.InstanceNotFoundException;
import javax.management.IntrospectionException;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanConstructorInfo;
import javax.management.MBeanInfo;
import javax.management.MBeanNotificationInfo;
import javax.management.MBeanOperationInfo;
import javax.management.MBeanRegistration;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.MBeanServerConnection;
import javax.management.MBeanServerNotification;
import javax.management.MalformedObjectNameException;
import javax.management.NotCompliantMBeanException;
import javax.management.Notification;
import javax.management.NotificationBroadcasterSupport;
import javax.management.NotificationFilterSupport;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.ReflectionException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This thread/service handles the process of creating a proxy MBean in the master node for any remote MBean
 * registered on a remote node.  This allows management clients to access MBeans on the remote node via the
 * JMX registry in the master node.
 */
public class ProxyManager extends NotificationBroadcasterSupport implements
		ProxyManagerMBean, NotificationListener, MBeanRegistration,
		ProxyMBeanListener, MgmtDeviceStatusListener {
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT; //$NON-NLS-1$

	/**
	 * Shared by the outer class and the queue thread; calls are guarded by level checks so message
	 * strings are only built when that level is on.
	 */
	private static Log log = LogFactory.getLog(ProxyManager.class);

	/**
	 * Source of the live MBeanServerConnection for each agent, keyed by system id; entries are
	 * dropped here once that agent's proxies are removed.
	 */
	private RemoteServerPool remotePool = null;
	/**
	 * Receives failure and removal reports and delivers deviceOffline callbacks once initialize
	 * has registered this manager as a listener.
	 */
	private DiscoveryMaster healthInstance = null;
	/**
	 * Handed to every proxy at creation; closed and nulled in postDeregister, so proxies cannot be
	 * created after deregistration.
	 */
	private MBeanInfoRegistry mbeanInfoRegistry = null;
	/**
	 * Local server that holds the proxies; null until preRegister and again after postDeregister,
	 * so the query and creation methods need registration first.
	 */
	private MBeanServer mbeanServer = null;
	/**
	 * Name under which this manager is registered; used as the source of the notification sent
	 * when proxy creation for an agent fails.
	 */
	private ObjectName thisObjName = null;
	/**
	 * Volatile because the creation loop, the removal loop and the queue thread read it while
	 * shutdown clears it from another thread; clearing it stops those loops at their next check.
	 */
	private volatile boolean running = false;
	/**
	 * System ids of agents whose proxy creation has begun and that have not been removed or shut
	 * down; removing an id here makes an in-progress processNewServer stop at its next MBean and
	 * silences createProxy's error logging.
	 */
	private Set agentCreationList = null;
	/**
	 * System ids of agents whose proxy creation loop has finished; only these get
	 * communication-error reports and a full proxy teardown in processRemovedServer.
	 */
	private Set agentProxyList = null;

	/**
	 * Worker that handles queued notifications off the JMX notification thread; null before
	 * initialize and after shutdown, and handleNotification drops events while it is null.
	 */
	private ProxyManagerNotQRunnable qRunnable = null;

	/**
	 * Only stores collaborators and builds state; nothing is registered or subscribed until
	 * preRegister runs.
	 */
	public ProxyManager(DiscoveryMaster healthInstance,
			RemoteServerPool remotePool) throws MgmtException {
		this.remotePool = remotePool;
		this.healthInstance = healthInstance;
		// The sets are synchronized, yet check-then-act sequences on agentCreationList still lock
		// it explicitly so that the contains test and the change happen as one step.
		agentCreationList = Collections.synchronizedSet(new HashSet());
		agentProxyList = Collections.synchronizedSet(new HashSet());
		mbeanInfoRegistry = new DefaultMBeanInfoRegistry();
	}

	/**
	 * Runs after preDeregister has already shut the manager down, so only the server reference and
	 * the info registry remain to release.
	 */
	public void postDeregister() {
		this.mbeanServer = null;
		if (mbeanInfoRegistry != null) {
			mbeanInfoRegistry.closeRegistry();
			mbeanInfoRegistry = null;
		}
	}

	public void postRegister(Boolean registrationDone) {
	}

	/**
	 * Unsubscribes from the local delegate first, so no more local events are queued, then stops
	 * the queue and clears both sets through shutdown. A failed removal is logged at debug and
	 * does not block deregistration.
	 */
	public void preDeregister() throws Exception {
		if (mbeanServer != null) {
			try {
				ObjectName serverDelegate = new ObjectName(
						"JMImplementation:type=MBeanServerDelegate"); //$NON-NLS-1$
				mbeanServer.removeNotificationListener(serverDelegate, this);
			} catch (Exception e) {
				if (log.isDebugEnabled()) {
					log
							.debug(
									"Error removing remote listener from MBeanServerDelegate: ", //$NON-NLS-1$
									e);
				}
			}
		}
		shutdown();
	}

	/**
	 * Must complete before createAgentProxies is used, because it supplies mbeanServer and
	 * thisObjName. The server is stored before initialize so the queue thread never sees a null
	 * server. Subscription errors are logged and the returned name is the one given, so
	 * registration goes ahead even without the local listener.
	 */
	public ObjectName preRegister(MBeanServer server, ObjectName name)
			throws Exception {
		this.mbeanServer = server;
		this.thisObjName = name;
		initialize();
		try {
			// Lets through only MBean registration and unregistration events from the delegate.
			NotificationFilterSupport filter = new NotificationFilterSupport();
			filter
					.enableType(MBeanServerNotification.REGISTRATION_NOTIFICATION);
			filter
					.enableType(MBeanServerNotification.UNREGISTRATION_NOTIFICATION);
			ObjectName serverDelegate = new ObjectName(
					"JMImplementation:type=MBeanServerDelegate"); //$NON-NLS-1$
			// This subscription passes a null handback, so handleNotification drops these local
			// events; only remote subscriptions carry a handback.
			server.addNotificationListener(serverDelegate, this, filter, null);
		} catch (MalformedObjectNameException mone) {
			if (log.isWarnEnabled()) {
				log.warn("Caught MalformedObjectNameException", mone); //$NON-NLS-1$
			}
		} catch (InstanceNotFoundException infe) {
			if (log.isWarnEnabled()) {
				log.warn("Caught InstanceNotFoundException", infe); //$NON-NLS-1$
			}
		} catch (IllegalArgumentException iae) {
			if (log.isWarnEnabled()) {
				log.warn("Caught IllegalArgumentException", iae); //$NON-NLS-1$
			}
		}
		return name;
	}

	/**
	 * This method will be called if the heart beat fails for any reason from this remote agent.
	 * @param device MgmtDeviceInfo from the system that has failed.
	 * 
	 * */
	public void deviceOffline(MgmtDeviceInfo device) {
		// Heartbeat loss takes the same removal path as any other removal of a server, which ends
		// by reporting serverRemoved to the discovery master.
		processRemovedServer(device);
	}

	/**
	 * This method will be called when any device is discovered an in immediately available to be managed.
	 * @param device data struct containing information about the device.
	 */
	public void deviceOnline(MgmtDeviceInfo device) {
	}

	/**
	 * Returns true only when a connection exists and processNewServer completes. On a creation
	 * failure it sends AgentConnectionFailedNotification from this manager's name and reports the
	 * failure to the discovery master. A missing connection only logs a warning and returns false,
	 * with no notification sent.
	 */
	public boolean createAgentProxies(MgmtDeviceInfo devInfo) {
		if (log.isTraceEnabled()) {
			log.trace("createAgentProxies: " + devInfo.getSystemId()); //$NON-NLS-1$
		}
		MBeanServerConnection connection = this.remotePool.getServer(devInfo
				.getSystemId());
		if (connection == null) {
			if (log.isWarnEnabled()) {
				log
						.warn("No MBeanServerConnection instance in RemoteServerPool for device: " //$NON-NLS-1$
								+ devInfo.getSystemId());
			}
			return false;
		}
		if (!this.processNewServer(devInfo, connection)) {
			if (log.isInfoEnabled()) {
				log
						.info("Proxy creation failed for agent: " //$NON-NLS-1$
								+ devInfo.getSystemId());
			}
			// something went wrong.
			AgentConnectionFailedNotification notif = new AgentConnectionFailedNotification(
					this.thisObjName.getCanonicalName(), devInfo);
			sendNotification(notif);
			// Notifying both JMX listeners and the discovery master lets each of them react to the
			// failed agent.
			healthInstance.agentConnectionFailed(devInfo);
			if (log.isTraceEnabled()) {
				log
						.trace("ProxyManager Sent AgentConnectionFailedNotification"); //$NON-NLS-1$
			}
			return false;
		}
		if (log.isInfoEnabled()) {
			log
					.info("Proxy creation complete for agent: " //$NON-NLS-1$
							+ devInfo.getSystemId());
		}
		return true;
	}

	/**
	 * Sets running before the queue exists, so notifications queued right away are not dropped by
	 * the running checks.
	 */
	private void initialize() throws MgmtException {
		this.running = true;
		this.healthInstance.addMgmtDeviceStatusListener(this);
		qRunnable = new ProxyManagerNotQRunnable();
	}

	/**
	 * Clearing running stops the creation and removal loops, and emptying agentCreationList makes
	 * isStillOnline false, so errors from proxies still in flight are no longer logged.
	 */
	private void shutdown() {
		this.running = false;
		if (qRunnable != null) {
			qRunnable.cancel();
		}
		qRunnable = null;
		synchronized (agentCreationList) {
			agentCreationList.clear();
		}
		agentProxyList.clear();
	}

	/**
	 * Returns one two-element row per MBean matching queryOn: the canonical name and a new
	 * MBeanInfo that keeps only the requested kinds of item. For example, with only includeOps
	 * true, each row's info keeps the class name, description and operations and has empty
	 * attribute, constructor and notification arrays. MBeans that vanish or fail introspection
	 * between the query and the lookup are skipped, so the result can be shorter than the query.
	 */
	public Object[][] getMBeanInfos(ObjectName queryOn, boolean includeAttrs,
			boolean includeCons, boolean includeOps, boolean includeNots) {
		if (log.isTraceEnabled()) {
			log.trace("getMBeanInfos() Enter"); //$NON-NLS-1$
		}
		// A null queryOn matches every registered MBean, under the usual JMX queryNames rule.
		Set oNames = mbeanServer.queryNames(queryOn, null);
		List rv = new LinkedList();
		MBeanInfo mbi = null;
		ObjectName objName = null;
		MBeanAttributeInfo[] attrs = null;
		MBeanConstructorInfo[] cons = null;
		MBeanOperationInfo[] ops = null;
		MBeanNotificationInfo[] nots = null;

		Iterator iter = oNames.iterator();
		while (iter.hasNext()) {
			objName = (ObjectName) iter.next();
			try {
				mbi = mbeanServer.getMBeanInfo(objName);
			} catch (InstanceNotFoundException infe) {
				if (log.isWarnEnabled()) {
					log.warn("Caught InstanceNotFoundException", infe); //$NON-NLS-1$
				}
				continue;
			} catch (IntrospectionException ie) {
				if (log.isWarnEnabled()) {
					log.warn("Caught IntrospectionException", ie); //$NON-NLS-1$
				}
				continue;
			} catch (ReflectionException re) {
				if (log.isWarnEnabled()) {
					log.warn("Caught ReflectionException", re); //$NON-NLS-1$
				}
				continue;
			}

			// construct a new MBeanInfo instance that only includes the items
			// requested:

			if (includeAttrs) {
				attrs = mbi.getAttributes();
			} else {
				attrs = new MBeanAttributeInfo[0];
			}

			if (includeCons) {
				cons = mbi.getConstructors();
			} else {
				cons = new MBeanConstructorInfo[0];
			}

			if (includeOps) {
				ops = mbi.getOperations();
			} else {
				ops = new MBeanOperationInfo[0];
			}

			if (includeNots) {
				nots = mbi.getNotifications();
			} else {
				nots = new MBeanNotificationInfo[0];
			}

			Object[] vals = new Object[2];
			vals[0] = objName.getCanonicalName();
			vals[1] = new MBeanInfo(mbi.getClassName(), mbi.getDescription(),
					attrs, cons, ops, nots);

			rv.add(vals);
		}

		if (log.isTraceEnabled()) {
			log
					.trace("allMBeanInfos() Exit, size: " + rv.size()); //$NON-NLS-1$
		}

		// Typed array conversion so callers get Object[][] rows; it is empty when nothing matched.
		return (Object[][]) rv.toArray(new Object[0][0]);
	}

	/**
	 * Filters the MBeans matching queryOn by isInstanceOf against clsName. It returns a new
	 * HashSet, which is empty when nothing matches; an MBean that disappears during the scan is
	 * logged and left out.
	 */
	public Set queryNamesForClass(ObjectName queryOn, String clsName) {
		ObjectName objName = null;
		HashSet matchNames = new HashSet();

		Set oNames = mbeanServer.queryNames(queryOn, null);
		if (log.isTraceEnabled()) {
			log
					.trace("queryNamesForClass() - Total MBeans=" //$NON-NLS-1$
							+ oNames.size());
		}
		Iterator iter = oNames.iterator();
		while (iter.hasNext()) {
			objName = (ObjectName) iter.next();
			try {
				if (mbeanServer.isInstanceOf(objName, clsName)) {
					matchNames.add(objName);
				}
			} catch (InstanceNotFoundException infx) {
				// Just log it and continue (since we got the ObjectName from
				// the server itself this should never happen)
				if (log.isWarnEnabled()) {
					log.warn("Caught InstanceNotFoundException", infx); //$NON-NLS-1$
				}
			}
		}
		if (log.isTraceEnabled()) {
			log
					.trace("queryNamesForClass(" + clsName + ") # found = " //$NON-NLS-1$ //$NON-NLS-2$
							+ matchNames.size());
		}
		return matchNames;
	}

	/**
	 * Reports a failed connection for the device whose proxy encountered a
	 * communications error.
	 */
	public void proxyCommunicationErrorOccurred(ObjectName source,
			MgmtDeviceInfo devInfo) {
		if (running) {
			if (agentProxyList.contains(devInfo.getSystemId())) {
				if (log.isWarnEnabled()) {
					log
							.warn("JMX Communications error occurred making a MBean proxy call to remote MBean: " //$NON-NLS-1$
									+ source.getCanonicalName()
									+ " on device: " //$NON-NLS-1$
									+ devInfo.getSystemId());
				}
				// something went wrong.
				AgentConnectionFailedNotification notif = new AgentConnectionFailedNotification(
						source.getCanonicalName(), devInfo);
				sendNotification(notif);
				healthInstance.agentConnectionFailed(devInfo);
				if (log.isInfoEnabled()) {
					log
							.info("ProxyManager sent AgentConnectionFailedNotification for agent: " //$NON-NLS-1$
									+ devInfo.getSystemId());
				}
			}
		}
	}

	/**
	 * Runs on the JMX notification thread and only queues work, so slow proxy creation never
	 * blocks delivery. A delegate event without a handback comes from the local subscription and
	 * is dropped; this is also what lets the queue thread cast every handback it gets.
	 */
	public void handleNotification(Notification notification, Object handback) {
		if (notification instanceof MBeanServerNotification) {
			if (handback == null) {
				return;
			}
		}
		if (this.qRunnable != null) {
			if (log.isTraceEnabled()) {
				log
						.trace("ProxyManager: enqueing notification of type: " //$NON-NLS-1$
								+ notification.getType() + " class: " //$NON-NLS-1$
								+ notification.getClass().getName());
			}
			this.qRunnable
					.enqueueObject(new NotificationData(notification, handback));
		}
	}

	/**
	 * Removes the agent from the creation set first, so any creation loop still running for it
	 * stops. Proxies are unregistered only if creation had finished for that agent. The discovery
	 * master is told in either case, except when the query name cannot be built, where the method
	 * returns early without telling it.
	 */
	private void processRemovedServer(MgmtDeviceInfo info) {
		if (log.isInfoEnabled()) {
			log
					.info("ProxyManager: Removing Proxy MBeans to agent: " //$NON-NLS-1$
							+ info.getSystemId());
		}
		synchronized (agentCreationList) {
			if (agentCreationList.contains(info.getSystemId())) {
				agentCreationList.remove(info.getSystemId());
			}
		}
		if (agentProxyList.contains(info.getSystemId())) {
			agentProxyList.remove(info.getSystemId());
			// now let's unregister all of their MBeans
			ObjectName queryName = null;
			// Proxy names are expected in the maproxy domain with a SystemId key, so this pattern
			// catches every proxy of one agent whatever its other keys.
			String queryNameStr = "maproxy:*,SystemId=" + info.getSystemId(); //$NON-NLS-1$
			try {
				queryName = new ObjectName(queryNameStr);
			} catch (MalformedObjectNameException mone) {
				if (log.isWarnEnabled()) {
					log.warn("Malformed Proxy Query ObjectName: " //$NON-NLS-1$
							+ queryNameStr, mone);
				}
				return;
			}
			// clean up the cache to release resources.
			mbeanInfoRegistry.restoreMBeanInfo(info.getSystemId());
			Set names = mbeanServer.queryNames(queryName, null);
			synchronized (names) {
				Iterator proxyNames = names.iterator();
				// Stops early if shutdown happens during removal, which can leave some proxies
				// registered.
				while (proxyNames.hasNext() && running) {
					ObjectName proxyName = (ObjectName) proxyNames.next();
					if (log.isTraceEnabled()) {
						log
								.trace("ProxyManager.processRemovedServer(): Removing MBean: " //$NON-NLS-1$
										+ proxyName.getCanonicalName());
					}
					try {
						mbeanServer.unregisterMBean(proxyName);
					} catch (InstanceNotFoundException infe) {
						if (log.isDebugEnabled()) {
							log
									.debug(
											"ProxyManager.processRemovedServer(): MBean not found: " //$NON-NLS-1$
													+ proxyName
															.getCanonicalName(),
											infe);
						}
					} catch (MBeanRegistrationException mbre) {
						if (log.isWarnEnabled()) {
							log
									.warn(
											"ProxyManager.processRemovedServer(): Error unregistering MBean: " //$NON-NLS-1$
													+ proxyName
															.getCanonicalName(),
											mbre);
						}
					} catch (Throwable t) {
						// ignore
						if (log.isTraceEnabled()) {
							log
									.trace(
											"ProxyManager.processRemovedServer(): Ignored Exception caught unregistering MBean: " //$NON-NLS-1$
													+ proxyName
															.getCanonicalName(),
											t);
						}
					}
				}
			}
			if (log.isInfoEnabled()) {
				log.info("ProxyManager: Proxy MBeans unregistered for agent: " //$NON-NLS-1$
						+ info.getSystemId());
			}
			// The pool entry is removed only after its proxies are gone, so no proxy is left with
			// a connection that has already been dropped from the pool.
			remotePool.removeRemoteServer(info);
		}
		// forward this info on to the discovery master instance to handle.
		healthInstance.serverRemoved(info);
	}

	/**
	 * Returns false when the remote listener cannot be added because of I/O, when the query fails,
	 * when the agent is removed mid-loop, or when the connection proves dead. Otherwise it marks
	 * the agent as having proxies and returns true. A failure to create one proxy is logged and
	 * the loop moves on, unless a getDefaultDomain probe shows the connection is gone.
	 */
	private boolean processNewServer(MgmtDeviceInfo devInfo,
			MBeanServerConnection remoteServer) {
		if (log.isInfoEnabled()) {
			log.info("ProxyManager: Creating Proxy MBeans from agent: " //$NON-NLS-1$
					+ devInfo.getSystemId());
		}
		// Marks creation as in progress before subscribing, so events from the new remote listener
		// find isStillOnline true.
		synchronized (agentCreationList) {
			if (!agentCreationList.contains(devInfo.getSystemId())) {
				agentCreationList.add(devInfo.getSystemId());
			}
		}
		// register a notification listener with the remote server to handle any
		// new MBeans as they are exposed:
		try {
			ObjectName serverDelegate = new ObjectName(
					"JMImplementation:type=MBeanServerDelegate"); //$NON-NLS-1$
			// The handback carries the device info, which the queue thread uses to find the
			// connection for each remote event.
			remoteServer
					.addNotificationListener(serverDelegate, this, null,
							new RtlNotificationHandback(devInfo));
		} catch (MalformedObjectNameException mone1) {
			if (log.isWarnEnabled()) {
				log
						.warn(
								"Malformed ObjectName adding remote listener to JMImplementation:type=MBeanServerDelegate message: " //$NON-NLS-1$
										+ mone1.getMessage());
			}
		} catch (InstanceNotFoundException infe1) {
			if (log.isWarnEnabled()) {
				log
						.warn(
								"MBean not found adding remote listener to MBeanServerDelegate: " //$NON-NLS-1$
										+ infe1.getMessage());
			}
		} catch (IOException ioe) {
			if (log.isErrorEnabled()) {
				log
						.error(
								"IOException adding remote listener to MBeanServerDelegate: " //$NON-NLS-1$
										+ ioe.getMessage());
			}
			return false;
		}
		Set remoteMBeanSet = null;
		StringBuffer queryStr = new StringBuffer();

		try {
			// build our query ObjectName in the generalagent domain
			queryStr.append("generalagent").append( //$NON-NLS-1$
					devInfo.getMbeanQueryString());
			ObjectName queryObjectName = new ObjectName(queryStr.toString());
			remoteMBeanSet = remoteServer.queryNames(queryObjectName, null);
		} catch (MalformedObjectNameException mone) {
			if (log.isWarnEnabled()) {
				log
						.warn(
								"Malformed Query ObjectName: " + queryStr.toString(), mone); //$NON-NLS-1$
			}
			return false;
		} catch (IOException ioe) {
			if (log.isErrorEnabled()) {
				log.error("Error finding MBeans to proxy", ioe); //$NON-NLS-1$
			}
			return false;
		}

		// for each MBean in the response create a local proxy
		Iterator iter = remoteMBeanSet.iterator();
		while (iter.hasNext() && running && remoteServer != null) {
			ObjectName objName = (ObjectName) iter.next();
			// Re-checked for each MBean so that processRemovedServer or shutdown can stop creation
			// part-way.
			synchronized (agentCreationList) {
				if (!agentCreationList.contains(devInfo.getSystemId())) {
					if (log.isInfoEnabled()) {
						log
								.info("Proxy Creation ended prematurely for agent: " //$NON-NLS-1$
										+ devInfo.getSystemId());
					}
					return false;
				}
			}
			try {
				createProxy(remoteServer, objName, devInfo);
			} catch (IOException ioe) {
				if (log.isWarnEnabled()) {
					log
							.warn(
									"Communications error creating MBean Proxy for agent: " //$NON-NLS-1$
											+ devInfo.getSystemId()
											+ ", MBean: " //$NON-NLS-1$
											+ objName, ioe);
				}
				// detect a bad connection... check the MBeanServerConnection
				// and if we get a communications error abort the creation
				try {
					// A cheap round trip tells a single failed MBean apart from a lost connection;
					// if the probe succeeds, the loop goes on to the next MBean.
					remoteServer.getDefaultDomain();
				} catch (IOException ioe2) {
					// this server has lost communications
					synchronized (agentCreationList) {
						if (agentCreationList.contains(devInfo.getSystemId())) {
							agentCreationList.remove(devInfo.getSystemId());
						}
					}
					if (log.isWarnEnabled()) {
						log
								.warn(
										"Bad remote JMX connection to agent: " //$NON-NLS-1$
												+ devInfo.getSystemId()
												+ ", aborting creation of MBean proxies" //$NON-NLS-1$
										);
					}
					return false;
				}
			}
			// Gives other threads a turn between proxies while an agent with many MBeans is being
			// processed.
			Thread.yield();
		}
		// Reached also when running was cleared mid-loop, in which case the agent is still marked
		// and true is returned.
		if (!agentProxyList.contains(devInfo.getSystemId())) {
			agentProxyList.add(devInfo.getSystemId());
		}
		if (log.isTraceEnabled()) {
			log.trace("processNewServer(): Complete for agent: " //$NON-NLS-1$
					+ devInfo.getSystemId());
		}
		return true;
	}

	/**
	 * Registers one local proxy for a remote MBean. It returns quietly when the remote MBean is
	 * gone. The proxy class follows whether the remote MBean broadcasts notifications.
	 * Registration errors are logged only while the agent is still in the creation set, and I/O
	 * errors are passed to the caller, which decides whether the connection is dead.
	 */
	private void createProxy(MBeanServerConnection remoteServer,
			ObjectName objName, MgmtDeviceInfo devInfo) throws IOException {
		if (log.isTraceEnabled()) {
			log.trace("createProxy(): Creating proxy to mbean on agent: " //$NON-NLS-1$
					+ devInfo.getSystemId() + " mbean: " + objName); //$NON-NLS-1$
		}
		ObjectName proxyObjName = null;
		try {
			if (!remoteServer.isRegistered(objName)) {
				// the remote MBean is gone
				return;
			}

			// build the local proxy MBean name
			proxyObjName = ObjectNameFactory.getInstance()
					.createProxyObjectName(objName, devInfo);

			boolean isBroadCaster = MgmtUtils.getIsBroadcaster(remoteServer,
					objName);
			MgmtRemoteMBeanProxy proxy = null;

			// sanity check, if it already exists remove it.
			if (mbeanServer.isRegistered(proxyObjName)) {
				try {
					mbeanServer.unregisterMBean(proxyObjName);
				} catch (Throwable t) {
					// ignore.
				}
			}

			// create/register the proxy:
			if (!isBroadCaster) {
				proxy = new MgmtRemoteMBeanProxy(objName, proxyObjName,
						remoteServer, devInfo, this, this.mbeanInfoRegistry);
			} else {
				proxy = new MgmtRemoteMBeanEmitterProxy(objName, proxyObjName,
						remoteServer, devInfo, this, this.mbeanInfoRegistry);
			}
			mbeanServer.registerMBean(proxy, proxyObjName);
			if (log.isTraceEnabled()) {
				log.trace("New MBeanProxy Registered, ObjectName: " //$NON-NLS-1$
						+ proxyObjName.getCanonicalName());
			}

		} catch (InstanceAlreadyExistsException iaee) {
			if (this.isStillOnline(devInfo)) {
				if (log.isWarnEnabled()) {
					log
							.warn(
									"Proxy MBean instance already exists, " + proxyObjName, iaee); //$NON-NLS-1$
				}
			}
		} catch (MBeanRegistrationException mbre) {
			if (this.isStillOnline(devInfo)) {
				if (log.isWarnEnabled()) {
					log
							.warn(
									"Error registering MBean Proxy: " //$NON-NLS-1$
											+ proxyObjName, mbre);
				}
			}
		} catch (NotCompliantMBeanException ncmbe) {
			// this is a programming error if this happens
			if (this.isStillOnline(devInfo)) {
				if (log.isErrorEnabled()) {
					log
							.error(
									"Proxy MBean not compliant: " //$NON-NLS-1$
											+ proxyObjName, ncmbe);
				}
			}
		} catch (MalformedObjectNameException mone) {
			if (this.isStillOnline(devInfo)) {
				if (log.isWarnEnabled()) {
					log
							.warn(
									"Malformed ObjectName Creating MBean Proxy: " //$NON-NLS-1$
											+ proxyObjName, mone);
				}
			}
		} catch (MgmtException me) {
			if (this.isStillOnline(devInfo)) {
				if (log.isErrorEnabled()) {
					log
							.error(
									"MgmtException creating MBean Proxy: " //$NON-NLS-1$
											+ proxyObjName, me);
				}
			}
		} catch (RuntimeException re) {
			if (this.isStillOnline(devInfo)) {
				if (log.isWarnEnabled()) {
					log
							.warn("RuntimeException creating MBean Proxy: " + proxyObjName, re); //$NON-NLS-1$
				}
			}
		}
	}

	/*
	 * if the remote system has been removed while we were busy creating proxies
	 * we will get exceptions; they are only logged while the system is still
	 * being processed.
	 */
	private boolean isStillOnline(MgmtDeviceInfo devInfo) {
		synchronized (agentCreationList) {
			if (!agentCreationList.contains(devInfo.getSystemId())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Builds the local name with the same factory call that createProxy uses, so a remote name
	 * maps to the proxy that was made for it. It unregisters that proxy only if it exists, and
	 * logs errors instead of throwing them.
	 */
	private void removeProxy(MBeanServerConnection remoteServer,
			ObjectName objName, MgmtDeviceInfo devInfo) {
		try {
			ObjectName proxyObjName = ObjectNameFactory
					.getInstance()
					.createProxyObjectName(
							objName,
							devInfo);
			if (mbeanServer.isRegistered(proxyObjName)) {
				mbeanServer.unregisterMBean(proxyObjName);
				if (log.isTraceEnabled()) {
					log.trace("MBeanProxy Unregistered, ObjectName: " //$NON-NLS-1$
							+ proxyObjName.getCanonicalName());
				}
			}
		} catch (InstanceNotFoundException infe) {
			if (log.isWarnEnabled()) {
				log.warn("MBean Proxy to be removed not found. Remote MBean: " //$NON-NLS-1$
						+ objName.getCanonicalName()
						+ " Device: " //$NON-NLS-1$
						+ devInfo.getSystemId() + "\r\n" + infe.getMessage()); //$NON-NLS-1$
			}
		} catch (MBeanRegistrationException mbre) {
			if (log.isWarnEnabled()) {
				log.warn("Error unregistering MBean Proxy", mbre); //$NON-NLS-1$
			}
		} catch (MalformedObjectNameException mone) {
			if (log.isWarnEnabled()) {
				log.warn("Malformed ObjectName Removing MBean Proxy\r\n" //$NON-NLS-1$
						+ mone.getMessage());
			}
		} catch (MgmtException me) {
			if (log.isErrorEnabled()) {
				log.error("MgmtException removing MBean Proxy", me); //$NON-NLS-1$
			}
		}
	}
	
	/**
	 * Single consumer of the queue that handleNotification fills; events are handled one at a
	 * time, in the order they were queued.
	 */
	private class ProxyManagerNotQRunnable extends RMARunnableQueue {

		public ProxyManagerNotQRunnable() {
			super("ProxyManager Notification Queue Thread"); //$NON-NLS-1$
		}

		/**
		 * Anything queued that is not a NotificationData is ignored.
		 */
		public void serviceObject(Object obj) {
			if (obj instanceof NotificationData) {
				NotificationData notif = (NotificationData) obj;
				processNotificationData(notif);
				notif = null;
			}			
		}

		/**
		 * A remote registration creates a proxy only for the generalagent or masteragent domains,
		 * while an unregistration removes the matching proxy from any domain. Both need the
		 * agent's connection still in the pool; without it the event is dropped. Other
		 * notification types are only traced.
		 */
		private void processNotificationData(NotificationData data) {
			Notification notification = data.getNotification();
			Object handBack = data.getHandback();
			MgmtDeviceInfo devInfo = null;

			if (notification instanceof MBeanServerNotification
					&& notification.getType().equals(
					MBeanServerNotification.REGISTRATION_NOTIFICATION)) {
				ObjectName newMBean = ((MBeanServerNotification) notification)
						.getMBeanName();
				// The cast holds because null-handback delegate events were filtered out in
				// handleNotification, and the remote subscriptions pass an
				// RtlNotificationHandback.
				devInfo = ((RtlNotificationHandback) handBack).getDevInfo();
				if (log.isTraceEnabled()) {
					log
							.trace("MBeanServerNotification.REGISTRATION_NOTIFICATION received, MBean: " //$NON-NLS-1$
									+ newMBean);
				}
				// only proxy MBeans in the agent domains
				String remoteDomain = newMBean.getDomain();
				if (remoteDomain != null
						&& (remoteDomain.equals("generalagent") || remoteDomain.equals("masteragent"))) { //$NON-NLS-1$ //$NON-NLS-2$
					MBeanServerConnection remoteServer = remotePool
							.getServer(devInfo.getSystemId());
					if (remoteServer == null) {
						if (log.isDebugEnabled()) {
							log.debug("No MBeanServerConnection instance in RemoteServerPool for device: " //$NON-NLS-1$
											+ devInfo.getSystemId());
						}
						return;
					}
					try {
						// Unlike processNewServer, an I/O failure here is logged without a
						// connection probe, and the event is not retried.
						createProxy(remoteServer, newMBean, devInfo);
					} catch (IOException ioe) {
						if (log.isWarnEnabled()) {
							log.warn("Error creating MBean Proxy on agent: "); //$NON-NLS-1$
						}
					}
				}
			} else if (notification instanceof MBeanServerNotification
					&& notification.getType().equals(
							MBeanServerNotification.UNREGISTRATION_NOTIFICATION)) {
				ObjectName oldMBean = ((MBeanServerNotification) notification)
						.getMBeanName();
				devInfo = ((RtlNotificationHandback) handBack).getDevInfo();

				if (log.isTraceEnabled()) {
					log
							.trace("MBeanServerNotification.UNREGISTRATION_NOTIFICATION received, MBean: " //$NON-NLS-1$
									+ oldMBean);
				}
				MBeanServerConnection remoteServer = remotePool
						.getServer(devInfo.getSystemId());
				if (remoteServer == null) {
					if (log.isWarnEnabled()) {
						log.warn("No MBeanServerConnection instance in RemoteServerPool for device: " //$NON-NLS-1$
										+ devInfo.getSystemId());
					}
					return;
				}
				// Missing proxies are skipped through the isRegistered check in removeProxy.
				removeProxy(remoteServer, oldMBean, devInfo);
			} else {
				if (log.isTraceEnabled()) {
					log.trace("ProxyManager: Ignoring notification of type " //$NON-NLS-1$
							+ notification.getType());
				}
			}
		}
		
	}

}
