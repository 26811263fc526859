/*
 * Adapts the JMX MBeanServerConnection interface onto one backend object that works in strings and
 * plain arrays. Each method turns its ObjectName arguments into strings, calls the matching
 * backend method, and converts the reply. ObjectInstance is rebuilt from a two-element array,
 * ObjectName from strings, AttributeList and MBeanInfo through their helper classes, and Boolean
 * replies are unboxed. The backend is created once in the constructor and every call goes through
 * it, so the connection keeps no other state.
 */
package com.ibm.retail.si.mgmt.remote.tmx4j;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.MBeanInfo;
import javax.management.MBeanServerConnection;
import javax.management.MalformedObjectNameException;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.ObjectInstance;
import javax.management.ObjectName;
import javax.management.QueryExp;

/**
 * The MBeanServerConnection a Tmx4jConnector hands out: each call goes to the String-keyed
 * Tmx4jMBeanServerConnectionImpl of the remote server, and its Object[] results are turned back
 * into JMX types. Only name patterns reach the server: a QueryExp is not passed on.
 */
public class Tmx4jMBeanServerConnection implements MBeanServerConnection {

	/**
	 * @param props connection properties, handed to the implementation
	 * @throws Exception if the implementation cannot connect
	 */
	public Tmx4jMBeanServerConnection(Map props) throws Exception {
		// The properties go straight to the backend, which makes the connection; any exception it
		// throws leaves this constructor.
		impl = new Tmx4jMBeanServerConnectionWASImpl(props);
	}

	/** An ObjectInstance from its String[]/Object[] form {object name, class name}. */
	private static ObjectInstance instance(Object[] values) throws IOException {
		try {
			// values[0] is the object name and values[1] the class name. A malformed name is
			// rethrown as an IOException with only its message, because these methods declare no
			// other checked exception.
			return new ObjectInstance((String) values[0], (String) values[1]);
		} catch (MalformedObjectNameException e) {
			throw new IOException(e.getMessage());
		}
	}
	private static String pattern(ObjectName name) {
		// A null name matches every MBean and becomes the pattern *:*. Any other name is sent in
		// its string form, with its wildcards included.
		return name == null ? "*:*" : name.toString();
	}

	public ObjectInstance createMBean(String className, ObjectName name) throws IOException {
		return instance(impl.createMBean(className, name.toString()));
	}
	public ObjectInstance createMBean(String className, ObjectName name, ObjectName loaderName) throws IOException {
		return instance(impl.createMBean(className, name.toString(), loaderName.toString()));
	}
	public ObjectInstance createMBean(String className, ObjectName name, Object[] params, String[] signature)
			throws IOException {
		return instance(impl.createMBean(className, name.toString(), params, signature));
	}
	public ObjectInstance createMBean(String className, ObjectName name, ObjectName loaderName, Object[] params,
			String[] signature) throws IOException {
		return instance(impl.createMBean(className, name.toString(), loaderName.toString(), params, signature));
	}
	public void unregisterMBean(ObjectName name) throws IOException {
		impl.unregisterMBean(name.toString());
	}
	public ObjectInstance getObjectInstance(ObjectName name) throws IOException {
		return instance(impl.getObjectInstance(name.toString()));
	}
	public Set queryMBeans(ObjectName name, QueryExp query) throws IOException {
		// The reply is an array with one {object name, class name} array per MBean.
		Object[] values = impl.queryMBeans(pattern(name));
		Set result = new HashSet();
		for (int i=0; i<values.length; i++) {
			// The results are gathered in a HashSet, so their order does not follow the backend's
			// reply.
			result.add(instance((Object[]) values[i]));
		}
		return result;
	}
	public Set queryNames(ObjectName name, QueryExp query) throws IOException {
		Set result = new HashSet();
		try {
			// The reply is walked with its iterator and each element is cast to String, then
			// parsed back into an ObjectName.
			for (Iterator it = impl.queryNames(pattern(name)).iterator(); it.hasNext();) {
				result.add(new ObjectName((String) it.next()));
			}
		} catch (MalformedObjectNameException e) {
			// One malformed name ends the whole query with an IOException, and the partly built
			// set is dropped.
			throw new IOException(e.getMessage());
		}
		return result;
	}
	public boolean isRegistered(ObjectName name) throws IOException {
		// The backend replies with a Boolean object, which is unboxed here for the interface's
		// primitive return.
		return impl.isRegistered(name.toString()).booleanValue();
	}
	public Integer getMBeanCount() throws IOException {
		return impl.getMBeanCount();
	}
	public Object getAttribute(ObjectName name, String attribute) throws IOException {
		// Attribute values pass through unconverted, so the caller gets them in whatever form the
		// backend returns.
		return impl.getAttribute(name.toString(), attribute);
	}
	public AttributeList getAttributes(ObjectName name, String[] attributes) throws IOException {
		// The reply is the {name, value} array form, rebuilt into an AttributeList in the same
		// order.
		return new AttributeListHelper(impl.getAttributes(name.toString(), attributes)).getAttributeList();
	}
	public void setAttribute(ObjectName name, Attribute attribute) throws IOException {
		// The Attribute is split into its name and value rather than sent as one object.
		impl.setAttribute(name.toString(), attribute.getName(), attribute.getValue());
	}
	public AttributeList setAttributes(ObjectName name, AttributeList attributes) throws IOException {
		Object[] values = new AttributeListHelper(attributes).getValues();
		// The outgoing list is flattened to {name, value} pairs, and the reply, in the same form,
		// becomes the returned AttributeList.
		return new AttributeListHelper(impl.setAttributes(name.toString(), values)).getAttributeList();
	}
	public Object invoke(ObjectName name, String operationName, Object[] params, String[] signature)
			throws IOException {
		return impl.invoke(name.toString(), operationName, params, signature);
	}
	public String getDefaultDomain() throws IOException {
		return impl.getDefaultDomain();
	}
	public String[] getDomains() throws IOException {
		return impl.getDomains();
	}
	public void addNotificationListener(ObjectName name, NotificationListener listener, NotificationFilter filter,
			Object handback) throws IOException {
		// Listener, filter and handback objects go to the backend unchanged; only the MBean name
		// is turned into a string.
		impl.addNotificationListener(name.toString(), listener, filter, handback);
	}
	public void addNotificationListener(ObjectName name, ObjectName listener, NotificationFilter filter,
			Object handback) throws IOException {
		// In this overload the listener is itself an MBean, so its name is sent as a string too.
		impl.addNotificationListener(name.toString(), listener.toString(), filter, handback);
	}
	public void removeNotificationListener(ObjectName name, ObjectName listener) throws IOException {
		impl.removeNotificationListener(name.toString(), listener.toString());
	}
	public void removeNotificationListener(ObjectName name, ObjectName listener, NotificationFilter filter,
			Object handback) throws IOException {
		impl.removeNotificationListener(name.toString(), listener.toString(), filter, handback);
	}
	public void removeNotificationListener(ObjectName name, NotificationListener listener) throws IOException {
		impl.removeNotificationListener(name.toString(), listener);
	}
	public void removeNotificationListener(ObjectName name, NotificationListener listener,
			NotificationFilter filter, Object handback) throws IOException {
		impl.removeNotificationListener(name.toString(), listener, filter, handback);
	}
	public MBeanInfo getMBeanInfo(ObjectName name) throws IOException {
		// The backend's flattened MBeanInfo is rebuilt through MBeanInfoHelper, which fixes the
		// layout both sides must share.
		return new MBeanInfoHelper(impl.getMBeanInfo(name.toString())).getMBeanInfo();
	}
	public boolean isInstanceOf(ObjectName name, String className) throws IOException {
		return impl.isInstanceOf(name.toString(), className).booleanValue();
	}

	/**
	 * Set once by the constructor and used by every method.
	 */
	private Tmx4jMBeanServerConnectionImpl impl = null;
}
