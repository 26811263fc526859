// Stand-in for the application server's admin client (com.ibm.websphere.management), not served:
// the calls of a management client, made over the server's management connector.
package com.ibm.websphere.management;

import java.io.IOException;
import java.util.Set;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.JMException;
import javax.management.MBeanInfo;
import javax.management.MBeanServerConnection;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.QueryExp;

import com.ibm.websphere.management.exception.ConnectorException;

/**
 * Unlike the application server's own AdminClient, which is an interface, this stub is a concrete
 * class that sends each call over one JDK JMX connection and turns that connection's IOException
 * into a ConnectorException.
 */
public class AdminClient {

    private final MBeanServerConnection connection;

    AdminClient(MBeanServerConnection connection) {
        this.connection = connection;
    }

    private static ConnectorException lost(IOException e) {
        return new ConnectorException("management connector: " + e.getMessage(), e);
    }

    public void addNotificationListener(ObjectName name, NotificationListener listener,
            NotificationFilter filter, Object handback) throws JMException, ConnectorException {
        try {
            connection.addNotificationListener(name, listener, filter, handback);
        } catch (IOException e) {
            throw lost(e);
        }
    }

    public void removeNotificationListener(ObjectName name, NotificationListener listener)
            throws JMException, ConnectorException {
        try {
            connection.removeNotificationListener(name, listener);
        } catch (IOException e) {
            throw lost(e);
        }
    }

    public Set queryNames(ObjectName name, QueryExp query) throws ConnectorException {
        try {
            return connection.queryNames(name, query);
        } catch (IOException e) {
            throw lost(e);
        }
    }

    public Integer getMBeanCount() throws ConnectorException {
        try {
            return connection.getMBeanCount();
        } catch (IOException e) {
            throw lost(e);
        }
    }

    public String getDefaultDomain() throws ConnectorException {
        try {
            return connection.getDefaultDomain();
        } catch (IOException e) {
            throw lost(e);
        }
    }

    public boolean isInstanceOf(ObjectName name, String className) throws JMException, ConnectorException {
        try {
            return connection.isInstanceOf(name, className);
        } catch (IOException e) {
            throw lost(e);
        }
    }

    public boolean isRegistered(ObjectName name) throws ConnectorException {
        try {
            return connection.isRegistered(name);
        } catch (IOException e) {
            throw lost(e);
        }
    }

    public MBeanInfo getMBeanInfo(ObjectName name) throws JMException, ConnectorException {
        try {
            return connection.getMBeanInfo(name);
        } catch (IOException e) {
            throw lost(e);
        }
    }

    public Object getAttribute(ObjectName name, String attribute) throws JMException, ConnectorException {
        try {
            return connection.getAttribute(name, attribute);
        } catch (IOException e) {
            throw lost(e);
        }
    }

    public void setAttribute(ObjectName name, Attribute attribute) throws JMException, ConnectorException {
        try {
            connection.setAttribute(name, attribute);
        } catch (IOException e) {
            throw lost(e);
        }
    }

    public AttributeList getAttributes(ObjectName name, String[] attributes) throws JMException, ConnectorException {
        try {
            return connection.getAttributes(name, attributes);
        } catch (IOException e) {
            throw lost(e);
        }
    }

    public AttributeList setAttributes(ObjectName name, AttributeList attributes)
            throws JMException, ConnectorException {
        try {
            return connection.setAttributes(name, attributes);
        } catch (IOException e) {
            throw lost(e);
        }
    }

    public Object invoke(ObjectName name, String operation, Object[] params, String[] signature)
            throws JMException, ConnectorException {
        try {
            return connection.invoke(name, operation, params, signature);
        } catch (IOException e) {
            throw lost(e);
        }
    }
}
