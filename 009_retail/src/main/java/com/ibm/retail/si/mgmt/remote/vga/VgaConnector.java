/*
 * In-process JMX connector client that looks up its server by URL in VgaServerRegistry and hands
 * out that server's MBeanServer directly, with no network transport. The connector moves one way
 * through three states: unconnected, connected, then disconnected. Once disconnected, it cannot
 * reconnect. connect registers with the server through connectMe to get a connection id, and close
 * releases it through disconnectMe. Connection listeners are kept as NotifyTuple entries and
 * receive OPENED and CLOSED notifications stamped with an increasing sequence number.
 */
package com.ibm.retail.si.mgmt.remote.vga;

import com.ibm.retail.si.mgmt.Version;

import java.io.EOFException;
import java.io.IOException;
import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.management.MBeanServerConnection;
import javax.management.Notification;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.remote.JMXConnectionNotification;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXServiceURL;
import javax.security.auth.Subject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class VgaConnector implements JMXConnector, Serializable, VgaConnectorMBean {

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    static final long serialVersionUID = -3179749753282318808L;
    /**
     * No transition ever returns to STATE_UNCONNECTED, so a closed connector cannot be reused and
     * a new one must be created.
     */
    private static final int STATE_UNCONNECTED = 0;
    private static final int STATE_CONNECTED = 1;
    private static final int STATE_DISCONNECTED = 2;
    private JMXServiceURL serverUrl;
    private int state;
    private VgaConnectorServer server;
    private String sid;
    /**
     * Incremented before each notification, so the first OPENED carries 1 and the CLOSED that
     * follows carries 2.
     */
    private long seqNumber;
    /**
     * Guarded by locking the list itself rather than the connector, which is why the add and
     * remove methods are not synchronized on this.
     */
    private List listeners;

    public VgaConnector(JMXServiceURL url) {
        this.serverUrl = url;
        this.state = STATE_UNCONNECTED;
        this.server = null;
        this.sid = null;
        this.seqNumber = 0L;
        this.listeners = new LinkedList();
    }

    /**
     * Connects this connector client to the server.
     * 
     * @throws IOException
     */
    public synchronized void connect() throws IOException {
        Log log = LogFactory.getLog(VgaConnector.class);
        if (log.isTraceEnabled()) {
            log.trace("The current state is " + state);
        }
        // A second connect while connected does nothing; after close it throws EOFException.
        if (this.state == STATE_UNCONNECTED) {
            // Succeeds only if a VgaConnectorServer has been started and registered under an equal
            // URL, and not stopped since.
            this.server = VgaServerRegistry.findServer(this.serverUrl);
            if (this.server == null) {
                if (log.isDebugEnabled()) {
                    log.debug("Unable to find VGA server in the VGA Register for url " + this.serverUrl);
                }
                throw new IOException("Failed to find the virtual general agent server");
            } else {
                // The server stores this connector under the returned id, for example
                // "VGAClient3", so that stop can close it later.
                this.sid = this.server.connectMe(this);
                this.state = STATE_CONNECTED;
                // Listeners run on the calling thread while both the connector lock and the list
                // lock are held.
                JMXConnectionNotification notify = new JMXConnectionNotification(JMXConnectionNotification.OPENED, this, this.sid, ++this.seqNumber, null, null);
                synchronized (this.listeners) {
                    Iterator i = this.listeners.iterator();
                    while (i.hasNext()) {
                        NotifyTuple nt = (NotifyTuple) i.next();
                        nt.notify(notify);
                    }
                }

                if (log.isTraceEnabled()) {
                    log.trace("connection completed");
                }
            }
        } else if (this.state == STATE_DISCONNECTED) {
            throw new EOFException("client disconnected from the server");
        }
    }

    /**
     * Connects this connector client to the server.
     * 
     * @param env
     * @throws IOException
     */
    public synchronized void connect(Map env) throws IOException {
        // The environment map is ignored.
        connect();
    }

    /**
     * Returns an object to use the remote MBean server.
     */
    public synchronized MBeanServerConnection getMBeanServerConnection() throws IOException {
        if (this.state == STATE_CONNECTED) {
            // The caller gets the server's own MBeanServer, so every call runs in-process against
            // the real objects.
            return this.server.getMBeanServer();
        }
        throw new EOFException("Not connected to the server");
    }

    /**
     * Returns an object to use the remote MBean server and backed by the given delegation subject.
     * 
     * @param deligationSubject
     */
    public synchronized MBeanServerConnection getMBeanServerConnection(Subject deligationSubject) throws IOException {
        // The subject is ignored and the same undelegated connection is returned.
        return getMBeanServerConnection();
    }

    /**
     * Close the client connection to the server.
     * 
     * @throws IOException
     */
    public synchronized void close() throws IOException {
        // Only a connected connector sends CLOSED. An unconnected one is just marked disconnected
        // without notifying, and an already disconnected one changes nothing.
        if (this.state == STATE_CONNECTED) {
            this.state = STATE_DISCONNECTED;
            JMXConnectionNotification notify = new JMXConnectionNotification(JMXConnectionNotification.CLOSED, this, this.sid, ++this.seqNumber, null, null);
            synchronized (this.listeners) {
                Iterator i = this.listeners.iterator();
                while (i.hasNext()) {
                    NotifyTuple nt = (NotifyTuple) i.next();
                    nt.notify(notify);
                }
            }
        } else if (this.state == STATE_UNCONNECTED) {
            this.state = STATE_DISCONNECTED;
        }
        // server is non-null only between a successful connect and the first close, so
        // disconnectMe runs at most once per connection. VgaConnectorServer.stop relies on this
        // when it closes each client.
        if (this.server != null) {
            this.server.disconnectMe(this.sid);
            this.server = null;
        }
    }

    /**
     * Adds a listener to the client connector.
     * 
     * @param listener
     * @param filter
     * @param handback
     */
    public void addConnectionNotificationListener(NotificationListener listener, NotificationFilter filter, Object handback) {
        synchronized (this.listeners) {
            this.listeners.add(new NotifyTuple(listener, filter, handback));
        }
    }

    /**
     * Remove a listener from the JMX connector that has been prevously added.
     * 
     * @param listener
     */
    public void removeConnectionNotificationListener(NotificationListener listener) {
        // Removes every entry for this listener, whatever its filter and handback. Nothing happens
        // if none match.
        synchronized (this.listeners) {
            Iterator i = this.listeners.iterator();
            while (i.hasNext()) {
                NotifyTuple t = (NotifyTuple) i.next();
                if (t.sameListener(listener)) {
                    i.remove();
                }
            }
        }
    }

    /**
     * Remove a listener from the JMX connector that has been prevously added.
     * 
     * @param listener
     * @param filter
     * @param handback
     */
    public void removeConnectionNotificationListener(NotificationListener listener, NotificationFilter filter, Object handback) {
        // Removes only entries whose listener, filter and handback all match, each compared by
        // identity or equals.
        NotifyTuple nt = new NotifyTuple(listener, filter, handback);
        synchronized (this.listeners) {
            Iterator i = this.listeners.iterator();
            while (i.hasNext()) {
                if (nt.equals(i.next())) {
                    i.remove();
                }
            }
        }
    }

    /**
     * Retrieve the connection id for this JMX Connector
     * 
     * @return The connection id
     */
    public synchronized String getConnectionId() throws IOException {
        // Null until connect succeeds, and the last id is kept after close.
        return this.sid;
    }

    /**
     * Returns true if the default connector is connected to the server.
     * 
     * @return Returns true if the default connector is connected to the server.
     */
    public synchronized boolean isConnected() {
        return this.state == STATE_CONNECTED;
    }

    private static class NotifyTuple {
        private NotificationListener listener;
        private NotificationFilter filter;
        private Object handback;

        NotifyTuple(NotificationListener listener, NotificationFilter filter, Object handback) {
            this.listener = listener;
            this.filter = filter;
            this.handback = handback;
        }

        void notify(Notification notification) {
            boolean doNotify = true;
            // A null filter lets every notification through.
            if (this.filter != null) {
                doNotify = this.filter.isNotificationEnabled(notification);
            }

            if (doNotify) {
                this.listener.handleNotification(notification, this.handback);
            }
        }

        boolean sameListener(NotificationListener l) {
            return (this.listener == l) || this.listener.equals(l);
        }

        /**
         * A null or non-NotifyTuple argument throws ClassCastException instead of returning false.
         * Here it is only called with list entries, which are all NotifyTuple.
         */
        public boolean equals(Object o) {
            if (o == null) {
                throw new ClassCastException("Unable to compare instance of 'null' to an instance of " + getClass().getName());
            }
            if (!(o instanceof NotifyTuple)) {
                throw new ClassCastException("Unable to compare instance of " + o.getClass().getName() + " to an instance of " + getClass().getName());
            }
            // Counts matching fields. The tuples are equal only when all three match.
            int ok = 0;
            NotifyTuple nt = (NotifyTuple) o;
            if ((this.listener == nt.listener) || this.listener.equals(nt.listener)) {
                ok += 1;
            }
            if ((this.filter == nt.filter) || ((this.filter != null) && this.filter.equals(nt.filter))) {
                ok += 1;
            }
            if ((this.handback == nt.handback) || ((this.handback != null) && this.handback.equals(nt.handback))) {
                ok += 1;
            }
            return ok == 3;
        }

        /**
         * Joins the field hash codes into a string such as "17-null-42-" and hashes that, so
         * tuples with equal fields get equal hashes.
         */
        public int hashCode() {
            String temp = "";
            temp += this.listener == null ? "null" : this.listener.hashCode() + "";
            temp += "-";
            temp += this.filter == null ? "null" : this.filter.hashCode() + "";
            temp += "-";
            temp += this.handback == null ? "null" : this.handback.hashCode() + "";
            temp += "-";
            return temp.hashCode();
        }
    }
}
