package com.ibm.retail.si.mgmt.config;

import com.ibm.retail.si.mgmt.ObjectNameFactory;
import com.ibm.retail.si.mgmt.svc.Version;

import javax.management.InstanceNotFoundException;
import javax.management.ListenerNotFoundException;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Encapsulate information about an agent startup listener binding (source to
 * recipient)
 * 
 */
public class NotificationListener implements ConfigNode {
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    public static final String XML_TAG_NAME = "NotificationListener";

    private static Log log =
        LogFactory.getLog(NotificationListener.class);

    private ObjectName source = null;

    private ObjectName dest = null;

    /**
     * NotificationListener, use the other constructor to supply objNames
     */
    NotificationListener() {
    }

    /**
     * NotificationListener which binds recipientObjName to broadcasterObjName,
     * notifs for broadcasterObjName will be send to recipientObjName when
     * applied to an agent instance
     * 
     * @param broadcasterObjName
     * @param recipientObjName
     * @throws MalformedObjectNameException
     */
    NotificationListener(
        String broadcasterObjName,
        String recipientObjName)
        throws MalformedObjectNameException {

        source = new ObjectName(broadcasterObjName);
        dest = new ObjectName(recipientObjName);

    }

    /**
     * Throws NullPointerException if the other object was made with the no-argument constructor
     * and has no source or dest set.
     */
    public boolean equals(Object o) {
        boolean retVal = false;
        if (o != null && (o instanceof NotificationListener)) {
            NotificationListener obj = (NotificationListener) o;
            retVal =
                (obj.getSource().equals(source)
                    && obj.getDest().equals(dest));
        }
        return retVal;
    }

    /**
     * Built from the same two names that equals compares, with nulls allowed, so equal pairs give
     * equal hashes.
     */
    public int hashCode() {
        String temp = "";
        temp += (source == null ? "null" : source.getCanonicalName()) + '-';
        temp += (dest == null ? "null" : dest.getCanonicalName());
        return temp.hashCode();
    }

    public void applyConfig(MBeanServer mbeanServer) {
        try {

            // A missing MBean is only logged, so a listener whose broadcaster is not registered
            // yet is skipped silently.
            mbeanServer.addNotificationListener(runtimeName(source), runtimeName(dest), null, null);

        } catch (InstanceNotFoundException e) {
            if (log.isWarnEnabled()) {
                log.warn("Error: " + e.getMessage(), e);
            }
        }

    }

    public void unApplyConfig(MBeanServer mbeanServer) {
        // Guards against a null server, for example when deregistering before preRegister has run.
        if (mbeanServer == null)
            return;
        try {
            // Not-found errors are ignored so removal is idempotent and works when the MBean has
            // already gone.
            mbeanServer.removeNotificationListener(runtimeName(source), runtimeName(dest));
        } catch (InstanceNotFoundException e) {
            /* eat exception */} catch (ListenerNotFoundException e) {
            /* eat exception */
        }

    }

    /**
     * The name an MBean is registered under: with the keys of the ObjectNameFactory, as
     * MBean.applyConfig registers the configured MBeans; a name the factory refuses (no Id or
     * SIFComponent key) as written.
     */
    private static ObjectName runtimeName(ObjectName name) {
        try {
            return ObjectNameFactory.getInstance().createObjectName(name);
        } catch (Exception e) {
            return name;
        }
    }

    public ConfigNode[] getChildren() {
        return new ConfigNode[0];
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        String newline = System.getProperty("line.separator");
        buf.append('\t').append('\t').append('<').append(XML_TAG_NAME);
        // The canonical name sorts the keys, so the written XML is the same however the name was
        // first spelled.
        buf.append(" broadcaster=" + '"' + source.getCanonicalName() + '"');
        buf.append(" listener=" + '"' + dest.getCanonicalName() + '"' + "/>");
        buf.append(newline);
        return buf.toString();
    }

    public void setDest(String name) throws MalformedObjectNameException {
        dest = new ObjectName(name);
    }

    public void setSource(String name) throws MalformedObjectNameException {
        source = new ObjectName(name);
    }

    public ObjectName getDest() {
        return dest;
    }

    public ObjectName getSource() {
        return source;
    }

}
