package com.ibm.retail.si.mgmt.remote.vga;

import com.ibm.retail.si.mgmt.Version;

import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXServiceURL;

/**
 * Connector server that lives only inside this JVM; clients reach it through VgaServerRegistry by
 * URL, not over a network.
 */
public final class VgaConnectorServer extends JMXConnectorServer implements VgaConnectorServerMBean {

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * Constant to define unconnected state
     */
    private static final int STATE_UNCONNECTED = 0;

    /**
     * Constants to define connected state
     */
    private static final int STATE_CONNECTED = 1;

    /**
     * Constants to define disconnected state
     */
    private static final int STATE_DISCONNECTED = 2;

    /**
     * The incremental next client serial number. Used to produce a client identification string.
     */
    private static int nextClientId = 0;

    /**
     * The state.
     */
    private int state = STATE_UNCONNECTED;

    /**
     * The url address to use for this instance of the VGA connector.
     */
    private JMXServiceURL url;

    /**
     * Map of the connectors that are associated with the server
     */
    private Map clients;

    /**
     * Called by a VgaConnector when it connects so it can have an ID associated with it.
     * 
     * @return The connection id for this client
     */
    String connectMe(VgaConnector client) {
        int id = 0;

        synchronized (VgaConnectorServer.class) {
            // The first client gets id 1, giving "VGAClient1".
            id = ++VgaConnectorServer.nextClientId;
        }
        String cid = "VGAClient" + id;
        this.clients.put(cid, client);
        // Sends the base class's connection-opened notification.
        super.connectionOpened(cid, null, null);
        return cid;
    }

    boolean disconnectMe(String cid) {
        boolean result = false;
        boolean doNotify = false;
        // The close notification goes out only when the id was present, so a repeated disconnect
        // sends nothing.
        if (this.clients.remove(cid) != null) {
            result = true;
            doNotify = true;
        }
        if (doNotify) {
            super.connectionClosed(cid, null, null);
        }
        return result;
    }

    public VgaConnectorServer(MBeanServer server, JMXServiceURL url) {
        super(server);
        this.url = url;
        // A synchronized map, because connectMe and disconnectMe do not take this server's lock.
        this.clients = Collections.synchronizedMap(new TreeMap());
    }

    /**
     * Delegates the pre-registration to the superclass.
     * 
     * @param server
     *            The MBeanServer instance.
     * @param name
     *            The MBean object name.
     */
    public ObjectName preRegister(MBeanServer server, ObjectName name) {
        return super.preRegister(server, name);
    }

    /**
     * Returns the url used by this connector to accept connection from.
     * 
     * @return The url used by this connector to accept connection from.
     */
    @Override
    public JMXServiceURL getAddress() {
        return this.url;
    }

    /**
     * Returns the attributes of this connector server.
     * 
     * @return An empty map instance.
     */
    @Override
    public Map getAttributes() {
        // A new empty map on every call; changes to it have no effect.
        return new HashMap(0);
    }

    /**
     * Returns true if the remote connector server is ready to accept clients.
     * 
     * @return True if the remote connector server is ready to accept clients.
     */
    public synchronized boolean isActive() {
        return this.state == STATE_CONNECTED;
    }

    /**
     * Attaches the connector server to the VGA registry.
     * 
     * @throws IOException
     * 
     * @see VgaServerRegistry
     */
    public synchronized void start() throws IOException {
        // Start is a no-op while active; a stopped server cannot be started again.
        if (this.state == STATE_UNCONNECTED) {
            this.state = STATE_CONNECTED;
            // A server already registered under an equal URL is replaced.
            VgaServerRegistry.registerServer(this, this.url);
        } else if (this.state == STATE_DISCONNECTED) {
            throw new EOFException("The server has been stopped");
        }
    }

    /**
     * Disconnects from the registry and disconnects all the clients that have connected to it.
     * 
     * @throws IOException
     * 
     * @see VgaServerRegistry
     */
    public synchronized void stop() throws IOException {
        // Unregistering first stops new clients from finding this server while the existing ones
        // are closed.
        VgaServerRegistry.unregisterServer(this.url);
        synchronized (this.clients) {
            // Closing a client removes it from the map, so iterate over a copy.
            Iterator i = new ArrayList(this.clients.values()).iterator();
            while (i.hasNext()) {
                ((VgaConnector) i.next()).close();
            }
            // Clears anything left after the clients have closed.
            this.clients.clear();
        }
        this.state = STATE_DISCONNECTED;
    }
}
