/*
 * Implements the string-based connection interface by forwarding calls to a WebSphere AdminClient
 * opened over SOAP to one remote host. Each forwarded method parses the object name string into an
 * ObjectName, calls the client, and converts JMX results into plain forms: ObjectName sets become
 * string sets, while MBeanInfo and AttributeList become Object[] through helper classes. Every
 * exception raised inside a forwarded call, including a malformed name, comes back as IOException.
 * Twelve methods are not forwarded at all and always throw an IOException carrying
 * NOT_SUPPORTED_MSG.
 */
package com.ibm.retail.si.mgmt.remote.tmx4j;

import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.AdminClientFactory;
import com.ibm.websphere.management.exception.ConnectorException;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.MBeanInfo;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.ObjectName;

public class Tmx4jMBeanServerConnectionWASImpl implements Tmx4jMBeanServerConnectionImpl {
	/**
	 * Message of the IOException thrown by each method this class does not forward.
	 */
	public static final String NOT_SUPPORTED_MSG = "This method not supported by WAS AdminClient";
    /**
     * Creates a SOAP AdminClient for the host given in the
     * properties passed in. Note that if it cannot do this,
     * it throws Exception.
     * 
     * @param properties
     * @throws Exception
     */
	public Tmx4jMBeanServerConnectionWASImpl(Map properties) throws Exception {
		// The client is configured for SOAP on the fixed port 8880 and only the host comes from
		// the map, so the map must hold a String under the address key. A missing key makes
		// Properties.setProperty throw NullPointerException, which this catch does not handle.
		try {
		    Properties props = new Properties();
		    props.setProperty("type", "SOAP");
		    props.setProperty("host", (String) properties.get("com.ibm.retail.si.mgmt.remote.tmx4j.address"));
		    props.setProperty("port", "8880");
		    proxy = AdminClientFactory.createAdminClient(props);
		} catch (ConnectorException ce) {
			ce.printStackTrace();
		    // ConnectorException is logged and rethrown as a plain Exception carrying only its
		    // message, so callers see no connector-specific type.
		    throw new Exception("Error creating connection to remote WAS installation. message: " + ce.getMessage());
		}
	}

    /**
     * @see com.ibm.retail.si.mgmt.remote.tmx4j.Tmx4jMBeanServerConnectionImpl#addNotificationListener(String,NotificationListener, NotificationFilter, Object)
     */
	public void addNotificationListener(
		String objectName,
		NotificationListener listener,
		NotificationFilter filter,
		Object handback)
		throws IOException {
		try {
		    ObjectName on = new ObjectName(objectName);
		    // Listener, filter and handback are handed to the AdminClient as given; no local
		    // record of the registration is kept.
		    proxy.addNotificationListener(on, listener, filter, handback);
		} catch (Exception ce) {
		    ce.printStackTrace();
		    // The message joins the exception's message with its cause's message, e.g. "Bad name
		    // cause: null" when there is no cause. The methods from here through getMBeanInfo use
		    // this form and also print the stack trace.
		    throw new IOException(ce.getMessage() + " cause: " + (ce.getCause() != null ? ce.getCause().getMessage() : null));
		}
	}

	/**
	 * @see com.ibm.retail.si.mgmt.remote.tmx4j.Tmx4jMBeanServerConnectionImpl#removeNotificationListener(java.lang.String, javax.management.NotificationListener)
	 */
	public void removeNotificationListener(String objectName, NotificationListener listener) throws IOException {
		try {
		    ObjectName on = new ObjectName(objectName);
		    proxy.removeNotificationListener(on, listener);
		} catch (Exception ce) {
		    ce.printStackTrace();
		    throw new IOException(ce.getMessage() + " cause: " + (ce.getCause() != null ? ce.getCause().getMessage() : null));
		}
	}

	/**
	 * @see com.ibm.retail.si.mgmt.remote.tmx4j.Tmx4jMBeanServerConnectionImpl#queryNames(java.lang.String)
	 */
	public Set queryNames(String objectName) throws IOException {
		try {
		    ObjectName on = new ObjectName(objectName);
		    // A null query means only the name pattern decides which MBeans match.
		    Set retVals = proxy.queryNames(on, null);
		    Iterator values = retVals.iterator();
		    // ObjectNames are converted to their string form so callers receive a Set of String;
		    // no matches gives an empty set.
		    Set retVal = new HashSet();
		    while (values.hasNext()) {
		    	ObjectName o = (ObjectName) values.next();
		    	retVal.add(o.toString());
		    }
		    return retVal;
		} catch (Exception ce) {
		    ce.printStackTrace();
		    throw new IOException(ce.getMessage() + " cause: " + (ce.getCause() != null ? ce.getCause().getMessage() : null));
		}
	}

	/**
	 * @see com.ibm.retail.si.mgmt.remote.tmx4j.Tmx4jMBeanServerConnectionImpl#getMBeanCount()
	 */
	public Integer getMBeanCount() throws IOException {
		try {
		    return proxy.getMBeanCount();
		} catch (Exception e) {
			e.printStackTrace();
		    throw new IOException(e.getMessage() + " cause: " + (e.getCause() != null ? e.getCause().getMessage() : null));
		}
	}

	/**
	 * @throws IOException 
	 * @see com.ibm.retail.si.mgmt.remote.tmx4j.Tmx4jMBeanServerConnectionImpl#getDefaultDomain()
	 */
	public String getDefaultDomain() throws IOException {
		try {
			return proxy.getDefaultDomain();
		} catch (Exception e) {
			e.printStackTrace();
		    throw new IOException(e.getMessage() + " cause: " + (e.getCause() != null ? e.getCause().getMessage() : null));
		}
	}

	/**
	 * @see com.ibm.retail.si.mgmt.remote.tmx4j.Tmx4jMBeanServerConnectionImpl#isInstanceOf(java.lang.String, java.lang.String)
	 */
	public Boolean isInstanceOf(String objectNameString, String className) throws IOException {
		try {
		    ObjectName objectName = new ObjectName(objectNameString);
		    // Wraps the client's boolean result in a new Boolean object.
		    return new Boolean(proxy.isInstanceOf(objectName, className));
		} catch (Exception e) {
			e.printStackTrace();
		    throw new IOException(e.getMessage() + " cause: " + (e.getCause() != null ? e.getCause().getMessage() : null));
		}
	}

	/**
	 * @see com.ibm.retail.si.mgmt.remote.tmx4j.Tmx4jMBeanServerConnectionImpl#getMBeanInfo(java.lang.String)
	 */
	public Object[] getMBeanInfo(String objectNameString) throws IOException {
		try {
		    ObjectName objectName = new ObjectName(objectNameString);
		    MBeanInfo result = proxy.getMBeanInfo(objectName);
		    // The helper is kept in a field and replaced on each call, so it always holds the most
		    // recent result; nothing else in this class reads it.
		    mbeanInfoHelper = new MBeanInfoHelper(result);
		    return mbeanInfoHelper.getValues();
		} catch (Exception e) {
			e.printStackTrace();
		    throw new IOException(e.getMessage() + " cause: " + (e.getCause() != null ? e.getCause().getMessage() : null));
		}
	}

	/**
	 * @see com.ibm.retail.si.mgmt.remote.tmx4j.Tmx4jMBeanServerConnectionImpl#getAttribute(java.lang.String, java.lang.String)
	 */
	public Object getAttribute(String objectName, String attributeName) throws IOException {
		try {
		    ObjectName on = new ObjectName(objectName);
		    // The attribute name is trimmed before the lookup, e.g. " HeapSize " is requested as
		    // "HeapSize". From this method through invoke, errors are rethrown with the message
		    // only, without the cause text.
		    return proxy.getAttribute(on, attributeName.trim());
		} catch (Exception ce) {
			throw new IOException(ce.getMessage());
		}
	}

	/**
	 * @see com.ibm.retail.si.mgmt.remote.tmx4j.Tmx4jMBeanServerConnectionImpl#setAttribute(java.lang.String, java.lang.String, java.lang.Object)
	 */
	public void setAttribute(String objName, String attrName, Object attrValue) throws IOException {
		try {
		    ObjectName objectName = new ObjectName(objName);
		    // Unlike getAttribute, the attribute name is not trimmed here, and this is the only
		    // message-only method that also prints the stack trace.
		    Attribute attr = new Attribute(attrName, attrValue);
		    proxy.setAttribute(objectName, attr);
		} catch (Exception ce) {
			ce.printStackTrace();
		    throw new IOException(ce.getMessage());
		}
	}

	/**
	 * @see com.ibm.retail.si.mgmt.remote.tmx4j.Tmx4jMBeanServerConnectionImpl#getAttributes(java.lang.String, java.lang.String[])
	 */
	public Object[] getAttributes(String objectName, String[] attributes) throws IOException {
		try {
		    ObjectName on = new ObjectName(objectName);
		    // The client returns the values it could read as an AttributeList, which the helper
		    // turns into the values form.
		    AttributeList attrList = proxy.getAttributes(on, attributes);
		    AttributeListHelper helper = new AttributeListHelper(attrList);
		    return helper.getValues();
		} catch (Exception ce) {
		    throw new IOException(ce.getMessage());
		}
	}

	/**
	 * @see com.ibm.retail.si.mgmt.remote.tmx4j.Tmx4jMBeanServerConnectionImpl#setAttributes(java.lang.String, java.lang.Object[])
	 */
	public Object[] setAttributes(String objectName, Object[] attributes) throws IOException {
		try {
		    ObjectName on = new ObjectName(objectName);
		    // The helper first rebuilds an AttributeList from the values form. After the call it
		    // is refilled with the list the server reports as set, so the result can be shorter
		    // than the input.
		    AttributeListHelper helper = new AttributeListHelper(attributes);
		    AttributeList attrList = proxy.setAttributes(on, helper.getAttributeList());
		    helper.setAttributeList(attrList);
		    return helper.getValues();
		} catch (Exception ce) {
		    throw new IOException(ce.getMessage());
		}
	}

	/**
	 * @see com.ibm.retail.si.mgmt.remote.tmx4j.Tmx4jMBeanServerConnectionImpl#isRegistered(java.lang.String)
	 */
	public Boolean isRegistered(String objectName) throws IOException {
		try {
		    ObjectName on = new ObjectName(objectName);
		    return proxy.isRegistered(on);
		} catch (Exception ce) {
		    throw new IOException(ce.getMessage());
		}
	}

	/**
	 * @see com.ibm.retail.si.mgmt.remote.tmx4j.Tmx4jMBeanServerConnectionImpl#invoke(java.lang.String, java.lang.String, java.lang.Object[], java.lang.String[])
	 */
	public Object invoke(String objectName, String operationName, Object[] params, String[] signature) throws IOException {
		try {
		    ObjectName on = new ObjectName(objectName);
		    // Parameters and signature pass through unchanged; the signature strings must name the
		    // parameter types the remote operation expects, in the same order as params.
		    return proxy.invoke(on, operationName, params, signature);
		} catch (Exception ce) {
		    throw new IOException(ce.getMessage());
		}		
	}
    /**
     * Assigned once by the constructor and used by every forwarded method; the unforwarded methods
     * never touch it.
     */
    private AdminClient proxy = null;
    private MBeanInfoHelper mbeanInfoHelper = null;
	/**
	 * @see com.ibm.retail.si.mgmt.remote.tmx4j.Tmx4jMBeanServerConnectionImpl#addNotificationListener(java.lang.String, java.lang.String, javax.management.NotificationFilter, java.lang.Object)
	 */
	public void addNotificationListener(String objectName, String listenerName,
			NotificationFilter filter, Object handback) throws IOException {
		// This and the eleven methods after it are not forwarded and throw the same IOException
		// whatever their arguments.
		throw new IOException(NOT_SUPPORTED_MSG);
	}
	/**
	 * @see com.ibm.retail.si.mgmt.remote.tmx4j.Tmx4jMBeanServerConnectionImpl#removeNotificationListener(java.lang.String, java.lang.String)
	 */
	public void removeNotificationListener(String objectName, String listenerName)
			throws IOException {
		throw new IOException(NOT_SUPPORTED_MSG);
	}
	/**
	 * @see com.ibm.retail.si.mgmt.remote.tmx4j.Tmx4jMBeanServerConnectionImpl#removeNotificationListener(java.lang.String, javax.management.NotificationListener, javax.management.NotificationFilter, java.lang.Object)
	 */
	public void removeNotificationListener(String objectName,
			NotificationListener listener, NotificationFilter filter,
			Object handback) throws IOException {
		throw new IOException(NOT_SUPPORTED_MSG);
	}
	/**
	 * @see com.ibm.retail.si.mgmt.remote.tmx4j.Tmx4jMBeanServerConnectionImpl#removeNotificationListener(java.lang.String, java.lang.String, javax.management.NotificationFilter, java.lang.Object)
	 */
	public void removeNotificationListener(String objectName,
			String listenerName, NotificationFilter filter, Object handback)
			throws IOException {
		throw new IOException(NOT_SUPPORTED_MSG);
	}
	/**
	 * @see com.ibm.retail.si.mgmt.remote.tmx4j.Tmx4jMBeanServerConnectionImpl#getDomains()
	 */
	public String[] getDomains() throws IOException {
		throw new IOException(NOT_SUPPORTED_MSG);
	}
	/**
	 * @see com.ibm.retail.si.mgmt.remote.tmx4j.Tmx4jMBeanServerConnectionImpl#createMBean(java.lang.String, java.lang.String)
	 */
	public String[] createMBean(String className, String objName)
			throws IOException {
		throw new IOException(NOT_SUPPORTED_MSG);
	}
	/**
	 * @see com.ibm.retail.si.mgmt.remote.tmx4j.Tmx4jMBeanServerConnectionImpl#createMBean(java.lang.String, java.lang.String, java.lang.Object[], java.lang.String[])
	 */
	public String[] createMBean(String className, String objName,
			Object[] params, String[] signature) throws IOException {
		throw new IOException(NOT_SUPPORTED_MSG);
	}
	/**
	 * @see com.ibm.retail.si.mgmt.remote.tmx4j.Tmx4jMBeanServerConnectionImpl#createMBean(java.lang.String, java.lang.String, java.lang.String)
	 */
	public String[] createMBean(String className, String objName,
			String loaderName) throws IOException {
		throw new IOException(NOT_SUPPORTED_MSG);
	}
	/**
	 * @see com.ibm.retail.si.mgmt.remote.tmx4j.Tmx4jMBeanServerConnectionImpl#createMBean(java.lang.String, java.lang.String, java.lang.String, java.lang.Object[], java.lang.String[])
	 */
	public String[] createMBean(String className, String objName,
			String loaderName, Object[] params, String[] signature)
			throws IOException {
		throw new IOException(NOT_SUPPORTED_MSG);
	}
	/**
	 * @see com.ibm.retail.si.mgmt.remote.tmx4j.Tmx4jMBeanServerConnectionImpl#unregisterMBean(java.lang.String)
	 */
	public void unregisterMBean(String objName) throws IOException {
		throw new IOException(NOT_SUPPORTED_MSG);
	}
	/**
	 * @see com.ibm.retail.si.mgmt.remote.tmx4j.Tmx4jMBeanServerConnectionImpl#getObjectInstance(java.lang.String)
	 */
	public Object[] getObjectInstance(String objectName) throws IOException {
		throw new IOException(NOT_SUPPORTED_MSG);
	}
	/**
	 * @see com.ibm.retail.si.mgmt.remote.tmx4j.Tmx4jMBeanServerConnectionImpl#queryMBeans(java.lang.String)
	 */
	public Object[] queryMBeans(String queryString) throws IOException {
		throw new IOException(NOT_SUPPORTED_MSG);
	}
}
