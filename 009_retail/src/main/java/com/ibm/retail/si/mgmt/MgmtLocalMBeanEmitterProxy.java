/*
 * Extends the local MBean proxy with the notification interfaces by forwarding each listener call
 * to the MBeanServer in the inherited mbs field, naming the target through the inherited
 * objectName. Notification metadata comes from the proxied MBean's own MBeanInfo.
 */
package com.ibm.retail.si.mgmt;

import javax.management.InstanceNotFoundException;
import javax.management.ListenerNotFoundException;
import javax.management.MBeanNotificationInfo;
import javax.management.MBeanServer;
import javax.management.NotificationBroadcaster;
import javax.management.NotificationEmitter;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.ObjectName;

/**
 * A MgmtLocalMBeanProxy for an MBean that also emits notifications: listeners
 * are added to and removed from the target MBean in its own MBeanServer.
 */
public class MgmtLocalMBeanEmitterProxy extends MgmtLocalMBeanProxy implements NotificationBroadcaster,
        NotificationEmitter {

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    public MgmtLocalMBeanEmitterProxy(ObjectName objName, MBeanServer server)
            throws MgmtException {
        super(objName, server);
    }

    public void addNotificationListener(NotificationListener listener,
            NotificationFilter filter, Object handback) throws IllegalArgumentException {
        try {
            mbs.addNotificationListener(objectName, listener, filter, handback);
        } catch (InstanceNotFoundException e) {
            // NotificationBroadcaster only lets this method throw IllegalArgumentException, so a
            // target that has been unregistered is reported that way, with the original exception
            // kept as the cause.
            throw new IllegalArgumentException("Instance not found: " + objectName, e);
        }
    }

    public MBeanNotificationInfo[] getNotificationInfo() {
        return getMBeanInfo().getNotifications();
    }

    public void removeNotificationListener(NotificationListener listener)
            throws ListenerNotFoundException {
        try {
            // This form drops every registration of the listener, whatever filter and handback it
            // was added with. A missing target becomes ListenerNotFoundException, the only checked
            // exception the interface allows.
            mbs.removeNotificationListener(objectName, listener);
        } catch (InstanceNotFoundException e) {
            throw new ListenerNotFoundException("Instance not found: " + objectName);
        }
    }

    public void removeNotificationListener(NotificationListener listener,
            NotificationFilter filter, Object handback) throws ListenerNotFoundException {
        try {
            // Only the registration matching all three of listener, filter and handback is
            // removed.
            mbs.removeNotificationListener(objectName, listener, filter, handback);
        } catch (InstanceNotFoundException e) {
            throw new ListenerNotFoundException("Instance not found: " + objectName);
        }
    }
}
