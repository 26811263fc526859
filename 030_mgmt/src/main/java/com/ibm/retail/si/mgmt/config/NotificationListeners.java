package com.ibm.retail.si.mgmt.config;

import com.ibm.retail.si.mgmt.svc.Version;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.management.MBeanServer;

/**
 * Encapsulates a list of NotificationListener nodes in the xml config file. It
 * will take an arbitrary number of arguments within XML_TAG_NAME and create
 * agent level notification listeners.
 */
public class NotificationListeners implements ConfigNode {
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    public static final String XML_TAG_NAME = "NotificationListeners";

    private List notificationListenersList = null;

    NotificationListeners() {
        notificationListenersList = new LinkedList();
    }

    /**
     * adds a NotificationListener element that represents the relationship
     * between a source and a listener, this is saved until applyConfig is
     * called on this ConfigNode.
     * 
     */
    public boolean addNotificatonListener(NotificationListener pair) {
        // Relies on NotificationListener.equals, so a source and listener pair is held only once.
        if (!notificationListenersList.contains(pair)) {
            notificationListenersList.add(pair);
            return true;
        } else {
            return false;
        }
    }

    /**
     * The contains check gives a boolean result, because LinkedList.remove alone would give no
     * added-or-not signal.
     */
    public boolean removeNotificationListener(NotificationListener pair) {
        if (!notificationListenersList.contains(pair)) {
            return false;
        }
        notificationListenersList.remove(pair);
        return true;
    }

    public NotificationListener[] getNotificationListeners() {
        return (NotificationListener[]) notificationListenersList.toArray(
            new NotificationListener[0]);
    }

    public void applyConfig(MBeanServer mbeanServer) {
        // The listeners are applied in insertion order; one that fails to apply is logged and
        // skipped by the child itself.
        ConfigNode[] children = getChildren();

        for (int i = 0; i < children.length; i++) {
            children[i].applyConfig(mbeanServer);
        }
    }

    public void unApplyConfig(MBeanServer mbeanServer) {
        ConfigNode[] children = getChildren();

        for (int i = 0; i < children.length; i++) {
            children[i].unApplyConfig(mbeanServer);
        }

    }

    public ConfigNode[] getChildren() {
        // A fresh array each call, so callers can iterate it while the list is being changed.
        return (ConfigNode[]) notificationListenersList.toArray(
            new ConfigNode[0]);
    }

    /**
     * Returns the contents of this node in xml format
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        String newline = System.getProperty("line.separator");
        // Writes one indent level above the children, which write two tabs, giving nested XML that
        // the config reader parses back.
        buf.append('\t').append('<').append(XML_TAG_NAME).append('>');
        buf.append(newline);
        for (Iterator iter = notificationListenersList.iterator(); iter.hasNext();) {
            buf.append(iter.next().toString());
        }
        buf.append('\t').append('<').append('/').append(XML_TAG_NAME).append(
            '>');
        buf.append(newline);
        return buf.toString();
    }

}
