package com.ibm.retail.si.mgmt.config;

import com.ibm.retail.si.mgmt.svc.Version;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.management.MBeanServer;

/**
 * The <code>MBeans</code> object contains extension MBean configuration.
 */
public class MBeans implements ConfigNode {
	/**
	 * Provides IBM copyright for the applicable file and/or classes
	 */
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	/**
	 * The tag name
	 */
	public static final String XML_TAG_NAME = "MBeans";

	/**
	 * The list of MBeans
	 */
	private Map mbeanList = null;

	/**
	 * Default constructor
	 */
	MBeans() {
		// The TreeMap keeps MBeans ordered by object name string, so getChildren and toString list
		// them in that order; null names cannot be stored.
		this.mbeanList = Collections.synchronizedMap(new TreeMap());
	}

	public boolean addMBean(MBean mbean) {
		// The key test and the put are not under one lock, so two concurrent adds of the same name
		// can both return true, and the later one replaces the earlier.
		if (!this.mbeanList.containsKey(mbean.getMbeanObjName())) {
			synchronized (this.mbeanList) {
				this.mbeanList.put(mbean.getMbeanObjName(), mbean);
			}
			return true;
		}

		return false;
	}

	public boolean removeMBean(String objName) {
		if (!this.mbeanList.containsKey(objName)) {
			return false;
		}
		synchronized (this.mbeanList) {
			this.mbeanList.remove(objName);
		}
		return true;
	}

	public MBean[] getMBeans() {
		return (MBean[]) this.mbeanList.values().toArray(new MBean[0]);
	}

	public boolean containsMBean(String objName) {
		return this.mbeanList.containsKey(objName);
	}

	/**
	 * Runs on the calling thread; MgmtAgentStartup applies a whole config on a task of the
	 * scheduler, so its listeners are added after these MBeans exist.
	 */
	public void applyConfig(MBeanServer mbeanServer) {
		ConfigNode[] children = getChildren();
		for (int i = 0; i < children.length; i++) {
			children[i].applyConfig(mbeanServer);
		}
	}

	/**
	 * Runs on the calling thread, so an MBean whose registration task has not run yet has no
	 * runtime name and is skipped.
	 */
	public void unApplyConfig(MBeanServer mbeanServer) {
		ConfigNode[] children = getChildren();
		for (int i = 0; i < children.length; i++) {
			children[i].unApplyConfig(mbeanServer);
		}
	}

	public ConfigNode[] getChildren() {
		return (ConfigNode[]) this.mbeanList.values().toArray(new ConfigNode[0]);
	}

	public String toString() {
		StringBuffer buf = new StringBuffer();
		String newline = System.getProperty("line.separator");

		buf.append("\t<").append(XML_TAG_NAME).append('>');
		buf.append(newline);

		// Iterating a synchronized map's view needs a manual lock on the map itself.
		synchronized (this.mbeanList) {
			Iterator iter = mbeanList.values().iterator();
			while (iter.hasNext()) {
				buf.append(iter.next().toString());
			}
		}

		buf.append("\t</").append(XML_TAG_NAME).append('>');

		return buf.toString();
	}

}
