/*
 * Adapts the JMX connector contract to a Tmx4jMBeanServerConnection built from the property map
 * handed to the constructor. There is no session to open or close: connect and close do nothing,
 * and connection notification listeners are not kept. The real work happens when
 * getMBeanServerConnection constructs the connection object. The map is held for the connector's
 * lifetime and passed unchanged to each connection it creates.
 */
package com.ibm.retail.si.mgmt.remote.tmx4j;

import java.io.IOException;
import java.util.Map;

import javax.management.ListenerNotFoundException;
import javax.management.MBeanServerConnection;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.remote.JMXConnector;
import javax.security.auth.Subject;

public class Tmx4jConnector implements JMXConnector {
	
	/**
	 * The map is stored by reference, so later changes to it affect connections created
	 * afterwards.
	 */
	public Tmx4jConnector(Map props) {
	    this.props = props;
	}
    /**
     * @see javax.management.remote.JMXConnector#connect()
     */
    public void connect() throws IOException, SecurityException {
        // no need to do anything here
    }

    /**
     * @see javax.management.remote.JMXConnector#connect(java.util.Map)
     */
    public void connect(Map properties) throws IOException, SecurityException {
        // no need to do anything here
    }

    /**
     * Each call builds a new connection from the stored map, so callers that want a single
     * connection should keep the result. Any failure during construction is rethrown as an
     * IOException that keeps only the original message, not the exception as its cause.
     */
    public MBeanServerConnection getMBeanServerConnection() throws IOException {
        MBeanServerConnection result = null;
        try {
            result = new Tmx4jMBeanServerConnection(props);
        } catch (Exception e) {
            throw new IOException(e.getMessage());
        }
        
        return result;
    }

    /**
     * @see javax.management.remote.JMXConnector#getMBeanServerConnection(javax.security.auth.Subject)
     */
    public MBeanServerConnection getMBeanServerConnection(Subject delegationSubject) throws IOException {
        return null;
    }

    /**
     * @see javax.management.remote.JMXConnector#close()
     */
    public void close() throws IOException {
        // no need to do anything here
    }

    /**
     * @see javax.management.remote.JMXConnector#getConnectionId()
     */
    public String getConnectionId() throws IOException {
        return null;
    }

    /**
     * @see javax.management.remote.JMXConnector#addConnectionNotificationListener(javax.management.NotificationListener, javax.management.NotificationFilter, java.lang.Object)
     */
    public void addConnectionNotificationListener(NotificationListener listener, NotificationFilter filter,
        Object handback) {
        // no notification on connections

    }

    /**
     * @see javax.management.remote.JMXConnector#removeConnectionNotificationListener(javax.management.NotificationListener)
     */
    public void removeConnectionNotificationListener(NotificationListener listener) throws ListenerNotFoundException {
        // no listeners
    }

    /**
     * @see javax.management.remote.JMXConnector#removeConnectionNotificationListener(javax.management.NotificationListener, javax.management.NotificationFilter, java.lang.Object)
     */
    public void removeConnectionNotificationListener(
        NotificationListener listener,
        NotificationFilter filter,
        Object handback)
        throws ListenerNotFoundException {
            // no listeners
    }
	
	/**
	 * Set once in the constructor and read only by getMBeanServerConnection.
	 */
	private Map props = null;
}
