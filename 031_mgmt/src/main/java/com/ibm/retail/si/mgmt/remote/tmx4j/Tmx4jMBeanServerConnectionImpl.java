/*
 * Declares the remote MBean server operations in a transport-neutral form. Object names, query
 * patterns and attribute names travel as strings, booleans and counts as wrapper objects, and
 * MBean metadata, object instances and attribute lists as Object[] values forms rather than JMX
 * types. An implementation turns these back into JMX calls on some backend. IOException is the
 * only checked exception declared, so any failure, including an unsupported call, has to be
 * reported through it.
 */
package com.ibm.retail.si.mgmt.remote.tmx4j;

import java.io.IOException;
import java.util.Set;

import javax.management.NotificationFilter;
import javax.management.NotificationListener;

public interface Tmx4jMBeanServerConnectionImpl {
	/**
	 * Overloads that take a listener name identify the listener by a string instead of by the
	 * listener object itself.
	 */
	public void removeNotificationListener(
			String objectName,
			String listenerName) throws IOException;
	public void addNotificationListener(
			String objectName,
            NotificationListener listener,
            NotificationFilter filter,
            Object handback) throws IOException;
	public void addNotificationListener(
			String objectName,
			String listenerName,
			NotificationFilter filter,
			Object handback) throws IOException;
	public void removeNotificationListener(
			String objectName,
			NotificationListener listener) throws IOException;
	public void removeNotificationListener(
			String objectName,
			String listenerName,
			NotificationFilter filter,
			Object handback) throws IOException;
	public void removeNotificationListener(
			String objectName,
			NotificationListener listener,
            NotificationFilter filter,
            Object handback) throws IOException;
	/**
	 * Takes an object name pattern as a string; in the WAS implementation the returned Set holds
	 * name strings, not ObjectName instances.
	 */
	public Set queryNames(String string) throws IOException;
	public Integer getMBeanCount() throws IOException;
	public String[] getDomains() throws IOException;
	public String getDefaultDomain() throws IOException;
	public Boolean isInstanceOf(String objectName, String className) throws IOException;
	public Object[] getMBeanInfo(String objName) throws IOException;
	public Object[] getObjectInstance(String objectName) throws IOException;
	public Object invoke(
			String objectName,
			String operationName,
			Object[] params,
			String[] signature) throws IOException;
	public String[] createMBean(String className, String objName) throws IOException;
	public String[] createMBean(String className, String objName, Object[] params,
			String[] signature) throws IOException;
	public String[] createMBean(String className, String objName,
			String loaderName) throws IOException;
	public String[] createMBean(String className, String objName,
			String loaderName, Object[] params, String[] signature)
			throws IOException;
	public Object getAttribute(String objName, String attrName) throws IOException;
	public void setAttribute(String objName, String attrName, Object attrValue) throws IOException;
	public Boolean isRegistered(String objName) throws IOException;
	/**
	 * Attributes go in and come out as Object[] values forms; in the WAS implementation they pass
	 * through AttributeListHelper on the way to and from an AttributeList.
	 */
	public Object[] getAttributes(String string, String[] attributes) throws IOException;
	public Object[] setAttributes(String string, Object[] attributes) throws IOException;
	public void unregisterMBean(String objName) throws IOException;
	public Object[] queryMBeans(String queryString) throws IOException;
}
