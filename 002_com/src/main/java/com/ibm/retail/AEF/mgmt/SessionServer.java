/*
 * Exposes a session server to JMX management: the id and state queries and the session factory id
 * list are delegated to the wrapped server, and typed notifications are broadcast to listeners.
 * The constructor looks up the MBeanServer, and enableDetailedControl can then register a
 * SessionServerControl MBean that lets clients destroy sessions. enableDetailedControl,
 * destroyDetailedControl and getCurrentlyActiveCapabilities share controlMBean and controlOName
 * under controlMBeanLock, so registration, removal and the capability report stay consistent.
 * terminate unregisters the control, and the unsupported debug and log controls answer -1 or null.
 */
package com.ibm.retail.AEF.mgmt;

import com.ibm.retail.AEF.Version;
import com.ibm.retail.AEF.util.AEFUtilities;
import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.ObjectNameFactory;
import com.ibm.retail.si.mgmt.notifications.RtlDebugNotification;
import com.ibm.retail.si.mgmt.notifications.RtlInformationNotification;
import com.ibm.retail.si.mgmt.notifications.RtlWarningNotification;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.List;

import javax.management.InstanceAlreadyExistsException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.NotCompliantMBeanException;
import javax.management.NotificationBroadcasterSupport;
import javax.management.ObjectName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class provides implementation of the <code>SessionServerMBean</code>
 * components of the SessionServer management interface.
 *
 * <p>
 * This SessionServer management interface is implemented
 * as an <i>Extended Control</i>.
 */
public class SessionServer extends NotificationBroadcasterSupport implements SessionServerMBean {
    // Static initializers
    // Class name required for logging
    private static Log log = LogFactory.getLog(SessionServer.class);

    // Instance variables
    protected MBeanServer mbs = null;
    /**
     * Non-null only after registerMBean has succeeded, and set back to null only after
     * unregisterMBean succeeds, so it tells whether the detailed control is currently registered.
     */
    protected SessionServerControl controlMBean = null;
    // Thread lock for synchronized creation of controlMBean
    private Object controlMBeanLock = new Object();
    /**
     * The managed server behind every query; a RemoteException from it is swallowed, and the query
     * then returns null.
     */
    protected com.ibm.retail.AEF.server.SessionServer server = null;

    /**
     * Built by enableDetailedControl and not cleared by destroyDetailedControl; a later enable
     * rebuilds it before registering again.
     */
    protected ObjectName controlOName = null;

    // Static methods --------------------------------------------------------
    /**
     * Returns the copyright notice.
     */
    public static String copyright() {
        return "\n\nLicensed Materials - Property of ExampleCo\nxxxx-xxx \n(C) Copyright ExampleCo 2003. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with ExampleCo.\n\n";
    }

    // Constructor(s) -----------------------------------------------------------
    /**
     * Mandatory constructor for MBeans.
     */
    public SessionServer(com.ibm.retail.AEF.server.SessionServer server) {
        super();
        this.server = server;
        try {
            // If the agent cannot be obtained, mbs stays null, so enableDetailedControl registers
            // nothing and destroyDetailedControl returns 0 without doing anything.
            this.mbs = MgmtAgentFactory.getGeneralAgent().getMBeanServer();
        } catch (MgmtException me) {
            log.error("Error getting MBeanServer", me);
        }
    }

    // Interfaces : SessionServerMBean   ----------------------------------------
    public int destroyDebug() {
        // Debug control is not among the advertised capabilities (getExtendedCapabilities reports
        // only 4), so -1 is returned.
        return -1;
    }

    /**
     * This method removes the <code>SessionServerControlMBean</code> from the MBean
     * Registry.
     */
    public synchronized int destroyDetailedControl() {
        // 0 covers both a successful removal and the case where there is nothing to remove (no
        // MBeanServer or no registered control).
        int result = 0;
        // The method lock on this does not exclude enableDetailedControl or
        // getCurrentlyActiveCapabilities; this shared lock does.
        synchronized (this.controlMBeanLock) {
            if (this.mbs != null) {
                if (this.controlMBean != null) {
                    try {
                        // On either exception controlMBean stays set, so bit 4 is still reported
                        // and a later call can try the removal again.
                        this.mbs.unregisterMBean(this.controlOName);
                        this.controlMBean = null;
                    } catch (InstanceNotFoundException infe) {
                        log.error("Exception encountered deregistering SessionServerControl MBean name: ", infe);
                        // -100 means the name was not registered; -101 below means the MBeanServer
                        // reported a deregistration failure.
                        result = -100;
                    } catch (MBeanRegistrationException mre) {
                        log.error("Exception encountered deregistering SessionServerControl MBean name: ", mre);
                        result = -101;
                    }
                }
            }
        }
        if (log.isDebugEnabled()) {
            StringBuffer sb = new StringBuffer(100);
            sb.append("SessionServer.destroyDetailedControl() returning: ").append(result);
            log.debug(sb);
        }
        return result;
    }

    /**
     * Detailed log control is not offered, so -1 is returned, as for destroyDebug.
     */
    public int destroyDetailedLogControl() {
        return -1;
    }

    /**
     * Debug control is not offered, so no MBean name is returned.
     */
    public ObjectName enableDebug() {
        return null;
    }

    /**
     * This method creates the <code>SessionServerControlMBean</code> for this
     * session server.
     */
    public ObjectName enableDetailedControl() {
        // Repeated calls are idempotent: when a control is already registered, the existing name
        // is returned without registering again.
        synchronized (this.controlMBeanLock) {
            if (this.mbs != null) {
                if (this.controlMBean == null) {
                    try {
                        String domain = this.mbs.getDefaultDomain();
                        // The Environment key becomes "virtual" on a 4690 controller and "real"
                        // elsewhere.
                        String env = (AEFUtilities.is4690Controller()) ? "virtual" : "real";
                        // Example: default domain "DefaultDomain", not a controller, server id
                        // "S1" gives
                        // "DefaultDomain:AEFType=SessionServerControl,Environment=real,SessionServer=S1".
                        StringBuffer name = new StringBuffer(domain).append(":AEFType=SessionServerControl,Environment=").append(env).append(",");
                        name.append("SessionServer=").append(this.server.getID());
                        // Parsing the built string fails with MalformedObjectNameException if the
                        // server id has characters that are illegal in an ObjectName; that case
                        // returns null.
                        this.controlOName = new ObjectName(name.toString());
                        ObjectNameFactory Namer = ObjectNameFactory.getInstance();
                        // Update the control object name
                        this.controlOName = Namer.createObjectName(this.controlOName, "SessionServerControl", "AEF", Version.getMajorVersion(), Version.getMinorVersion());
                        // The control is created before registration but kept in controlMBean only
                        // once registering succeeds, so a failed registration lets a later enable
                        // try again.
                        SessionServerControl control = new SessionServerControl(this.server);
                        if (log.isDebugEnabled()) {
                            StringBuffer sb = new StringBuffer(100);
                            sb.append("About to create SessionServerControl MBean with name: ").append(this.controlOName);
                            log.debug(sb);
                        }
                        // Throws InstanceAlreadyExistsException if another MBean already holds
                        // this name, and in that case controlMBean stays null.
                        this.mbs.registerMBean(control, this.controlOName);
                        this.controlMBean = control;
                        if (log.isInfoEnabled()) {
                            StringBuffer sb = new StringBuffer(100);
                            sb.append("SessionServerControl MBean created with name: ").append(this.controlOName);
                            log.info(sb);
                        }
                    } catch (MalformedObjectNameException mone) {
                        log.error("MalformedObjectNameException encountered creating SessionServerControl MBean name: ", mone);
                        // Each failure returns null even though controlOName may already hold the
                        // newly built name.
                        return null;
                    } catch (MgmtException me) {
                        log.error("ManagementException encountered creating SessionServerControl MBean name: ", me);
                        return null;
                    } catch (InstanceAlreadyExistsException iaee) {
                        log.error("Exception encountered creating SessionServerControl MBean name: ", iaee);
                        return null;
                    } catch (MBeanRegistrationException mre) {
                        log.error("Exception encountered creating SessionServerControl MBean name: ", mre);
                        return null;
                    } catch (NotCompliantMBeanException ncme) {
                        log.error("Exception encountered creating SessionServerControl MBean name: ", ncme);
                        return null;
                    } catch (RemoteException re) {}
                }
            }
        }
        if (log.isDebugEnabled()) {
            StringBuffer sb = new StringBuffer(100);
            sb.append("SessionServer.enableDetailedControl() returning: ").append(this.controlOName);
            log.debug(sb);
        }
        // Also reached when mbs is null; controlOName is then null unless an earlier call set it.
        return this.controlOName;
    }

    public ObjectName enableDetailedLogControl() {
        return null;
    }

    /**
     * This method returns the currently active capabilities; detailed control (4)
     * is active while the control MBean is registered.
     */
    public int getCurrentlyActiveCapabilities() {
        // Bits follow the extended-capability codes; here only detailed control (4) can be set, so
        // the result is either 0 or 4.
        int result = 0;
        synchronized (this.controlMBeanLock) {
            if (this.controlMBean != null) {
                result |= 4;
            }
        }
        if (log.isDebugEnabled()) {
            StringBuffer sb = new StringBuffer(100);
            sb.append("SessionServer.getCurrentlyActiveCapabilities() returning: ").append(result);
            log.debug(sb);
        }
        return result;
    }

    /**
     * This method returns the extended capabilities (detailed control).
     */
    public int getExtendedCapabilities() {
        // The constant must match the bit that getCurrentlyActiveCapabilities sets.
        return 4;
    }

    public String getServerID() {
        String result = null;
        try {
            // result stays null if the remote call fails.
            result = this.server.getID();
        } catch (RemoteException re) {}
        if (log.isDebugEnabled()) {
            StringBuffer sb = new StringBuffer(100);
            sb.append("SessionServer.getServerID() returning: ").append(result);
            log.debug(sb);
        }
        return result;
    }

    public String getServerState() {
        String result = null;
        try {
            result = this.server.getState();
        } catch (RemoteException re) {}
        if (log.isDebugEnabled()) {
            StringBuffer sb = new StringBuffer(100);
            sb.append("SessionServer.getServerState() returning: ").append(result);
            log.debug(sb);
        }
        return result;
    }

    /**
     * Returns the list of ids of the currently registered SessionFactories.
     */
    public List getSessionFactoryIDs() {
        List result = null;
        try {
            // Factory ids are only available once the server is active
            if (this.server.getState().equals(SERVER_ACTIVE)) {
                result = this.server.getFactoryIDs();
            } else {
                log.warn("Attempt to get SessionFactoryIDs before SessionServer is active");
            }
        } catch (RemoteException re) {}
        if (log.isDebugEnabled()) {
            StringBuffer sb = new StringBuffer(100);
            sb.append("SessionServer.getSessionFactoryIDs() returning:\n");
            if (result != null) {
                Iterator iterator = result.iterator();
                while (iterator.hasNext()) {
                    // Each element is cast to String for logging only, and only when debug logging
                    // is on.
                    sb.append("\tSession Factory: ").append((String)iterator.next());
                }
            }
            log.debug(sb);
        }
        return result;
    }

    /**
     * Sends the specified notification type.
     * @param notifType - Notification type.
     * @param notifText - Descriptive notification text.
     */
    public void sendNotification(String notifType, String notifText) {
        // Only these three exact type strings produce a notification; any other is logged as a
        // warning and nothing is sent. A null type throws NullPointerException.
        if (notifType.equals("RtlInformationNotification")) {
            // The inherited NotificationBroadcasterSupport.sendNotification delivers the
            // notification to the registered listeners, with this MBean as its source.
            sendNotification(new RtlInformationNotification(this, notifText));
        } else if (notifType.equals("RtlWarningNotification")) {
            sendNotification(new RtlWarningNotification(this, notifText));
        } else if (notifType.equals("RtlDebugNotification")) {
            sendNotification(new RtlDebugNotification(this, notifText));
        } else {
            StringBuffer sb = new StringBuffer(50);
            sb.append(new StringBuffer().append("SessionServer.sendNotification() Unrecognized notification type: ").append(notifType).toString());
            log.warn(sb);
        }
    }

    /**
     * Sends the specified notification type.
     * @param notifType - Notification type.
     * @param notifText - Descriptive notification text.
     * @param userData - User supplied information.
     */
    public void sendNotification(String notifType, String notifText, Object userData) {
        // Matches the two-argument form, but also attaches userData to the notification.
        if (notifType.equals("RtlInformationNotification")) {
            sendNotification(new RtlInformationNotification(this, notifText, userData));
        } else if (notifType.equals("RtlWarningNotification")) {
            sendNotification(new RtlWarningNotification(this, notifText, userData));
        } else if (notifType.equals("RtlDebugNotification")) {
            sendNotification(new RtlDebugNotification(this, notifText, userData));
        } else {
            StringBuffer sb = new StringBuffer(50);
            sb.append(new StringBuffer().append("SessionServer.sendNotification() Unrecognized notification type: ").append(notifType).toString());
            log.warn(sb);
        }
    }

    public void terminate() {
        // The result code is discarded; failures are visible only in the log.
        this.destroyDetailedControl();
    }
}
