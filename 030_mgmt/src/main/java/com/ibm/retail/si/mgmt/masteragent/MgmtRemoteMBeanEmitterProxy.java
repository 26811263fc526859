/*
 * Extends the remote MBean proxy so that adding and removing listeners on the proxy is forwarded
 * over the MBeanServerConnection to the remote MBean named by getRemoteName. Each forwarding
 * method turns InstanceNotFoundException and IOException into MgmtRemoteMBeanProxyException. An
 * IOException is first reported to the proxy listener as a communication error for this agent.
 * Notification metadata comes from the proxy's own MBeanInfo. When the agent has store-and-forward
 * enabled, the MBean server's own wrapper listener is not added.
 */
package com.ibm.retail.si.mgmt.masteragent;

import com.ibm.retail.si.mgmt.MgmtDeviceInfo;
import com.ibm.retail.si.mgmt.svc.Version;

import java.io.IOException;

import javax.management.InstanceNotFoundException;
import javax.management.ListenerNotFoundException;
import javax.management.MBeanNotificationInfo;
import javax.management.MBeanServerConnection;
import javax.management.NotificationBroadcaster;
import javax.management.NotificationEmitter;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.ObjectName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * An extension of the base MgmtRemoteMBeanProxy which is specific to an MBean that can also emit
 * notifications.
 */
public class MgmtRemoteMBeanEmitterProxy extends MgmtRemoteMBeanProxy implements NotificationBroadcaster,
	NotificationEmitter {

	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	private static Log log = LogFactory.getLog(MgmtRemoteMBeanEmitterProxy.class);
	
	/** Standard constructor */
	public MgmtRemoteMBeanEmitterProxy(ObjectName remoteObjectName, ObjectName proxyObjectName,
		MBeanServerConnection connection, MgmtDeviceInfo agentInfo, ProxyMBeanListener proxyListener,
		MBeanInfoRegistry mbeanInfoRegistry)
	{
		super(remoteObjectName, proxyObjectName, connection, agentInfo, proxyListener, mbeanInfoRegistry);
	}

	/**
	 * Adds the listener to the remote MBean. When store-and-forward is enabled, the
	 * MBean server's own buffer listener registered with this proxy's name as handback
	 * is not added.
	 */
	public void addNotificationListener(NotificationListener listener,
		NotificationFilter filter, Object handback)
		throws IllegalArgumentException {
		// A listener is skipped only when all four conditions hold: it is non-null, the handback
		// equals this proxy's object name, store-and-forward is enabled, and the listener's class
		// name contains the DefaultMBeanServerInterceptor$ListenerWrapper inner-class name. The
		// skip returns normally, so the caller sees success even though nothing was registered
		// remotely.
		if ((listener != null) && (this.thisObjName.equals(handback)) && this.agentInfo.isStoreAndFwdEnabled() && listener.getClass().getName().contains("DefaultMBeanServerInterceptor$ListenerWrapper")) {
			if (log.isDebugEnabled()) {
				log.debug("ArrayNotificationBuffer listener not added, handback: " + handback);
			}

		} else

			try {
				ObjectName bName = getRemoteName();
				// With no remote name there is no target for the registration, so this case raises
				// an exception instead of returning quietly.
				if (bName != null) {
					remoteConnection.addNotificationListener(bName, listener, filter, handback);
				} else {
					if (log.isDebugEnabled()) {
						log.debug("Unexpectedly not able to add listener");
					}
					throw new MgmtRemoteMBeanProxyException("Listener not added to remote connection...bName=" + bName + " listener=" + listener + " handback="
						+ handback);
				}
			} catch (InstanceNotFoundException infe) {
				if (log.isDebugEnabled()) {
					log.debug("Exception making MBeanProxy call to MBean: "
						+ this.remoteName + " on agent: "
						+ this.agentInfo.getSystemId(), infe);
				}
				// A missing remote MBean is logged only at debug level and, unlike an I/O failure,
				// is not reported to the proxy listener.
				throw new MgmtRemoteMBeanProxyException(infe);
			} catch (IOException ioe) {
				if (log.isWarnEnabled()) {
					log.warn("Exception making MBeanProxy call to MBean: "
						+ this.remoteName + " on agent: "
						+ this.agentInfo.getSystemId(), ioe);
				}
				// The failure is reported before the rethrow, so the proxy listener learns of it
				// even if the caller swallows the exception.
				proxyListener.proxyCommunicationErrorOccurred(this.remoteName, this.agentInfo);
				throw new MgmtRemoteMBeanProxyException(ioe);
			}
	}

	public MBeanNotificationInfo[] getNotificationInfo(){
		// The notification descriptions come from whatever MBeanInfo the base proxy's getMBeanInfo
		// supplies.
		return this.getMBeanInfo().getNotifications();
	}

	public void removeNotificationListener(NotificationListener listener)
		throws ListenerNotFoundException {
		if (log.isDebugEnabled()) {
			log.debug("removeNotificationListener() listener=" + listener);
		}
		try {
			// Under the JMX contract this removes every registration of the listener on the remote
			// MBean, whatever its filter and handback. A ListenerNotFoundException from the
			// connection reaches the caller unchanged.
			remoteConnection.removeNotificationListener(this.getRemoteName(), listener);
		} catch (InstanceNotFoundException infe) {
			if (log.isDebugEnabled()) {
				log.debug("Exception making MBeanProxy call to MBean: "
					+ this.remoteName + " on agent: "
					+ this.agentInfo.getSystemId(), infe);
			}
			throw new MgmtRemoteMBeanProxyException(infe);
		} catch (IOException ioe) {
			if (log.isWarnEnabled()) {
				log.warn("Exception making MBeanProxy call to MBean: "
					+ this.remoteName + " on agent: "
					+ this.agentInfo.getSystemId(), ioe);
			}
			proxyListener.proxyCommunicationErrorOccurred(this.remoteName, this.agentInfo);
			throw new MgmtRemoteMBeanProxyException(ioe);
		}
	}

	public void removeNotificationListener(NotificationListener listener,NotificationFilter filter, Object handback) throws ListenerNotFoundException {
		if (log.isDebugEnabled()) {
			log.debug("removeNotificationListener() listener=" + listener +" handback=" + handback);
		}
		try {
			// Removes only the registration that matches this exact listener, filter and handback
			// together; other registrations of the same listener stay in place.
			remoteConnection.removeNotificationListener(this.getRemoteName(), listener,filter,handback);
		} catch (InstanceNotFoundException infe) {
			if (log.isDebugEnabled()) {
				log.debug("Exception making MBeanProxy call to MBean: "
					+ this.remoteName + " on agent: "
					+ this.agentInfo.getSystemId(), infe);
			}
			throw new MgmtRemoteMBeanProxyException(infe);
		} catch (IOException ioe) {
			if (log.isWarnEnabled()) {
				log.warn("Exception making MBeanProxy call to MBean: "
					+ this.remoteName + " on agent: "
					+ this.agentInfo.getSystemId(), ioe);
			}
			// Error mapping matches the other forwarding methods: report the I/O failure to the
			// proxy listener, then wrap it.
			proxyListener.proxyCommunicationErrorOccurred(this.remoteName, this.agentInfo);
			throw new MgmtRemoteMBeanProxyException(ioe);
		}
	}

}
