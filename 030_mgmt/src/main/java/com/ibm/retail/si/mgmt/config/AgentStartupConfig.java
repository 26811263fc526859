package com.ibm.retail.si.mgmt.config;

import com.ibm.retail.si.mgmt.svc.Version;

import java.util.ArrayList;
import java.util.Arrays;

import javax.management.MBeanServer;

/**
 * AgentStartupConfig - represents a set of configuration data
 * for the SystemInformationAgent that can be dynamically
 * loaded at runtime (after initial agent startup).
 */
public class AgentStartupConfig implements ConfigNode
{
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	
	/**
	 * The xml tag name for this class type
	 */
	public static final String XML_TAG_NAME = "AgentStartupConfig";
	private MBeans mBeans = null;
	private NotificationListeners notificationListeners = null;
	

	/**
	 * Default constructor
	 */
	public AgentStartupConfig()
	{
		// Both holders are created eagerly, so every delegating method below can call them without
		// a null check, even for an empty config.
		mBeans = new MBeans();
		notificationListeners = new NotificationListeners();
	}
	
	/**
	 * Add a new MBean configuration object to this set
	 * of configuration data
	 * @param cMBean the mbean config to add
	 * @return true if the MBean was actually added
	 */
	public boolean addCreateMBean(MBean cMBean)
	{
		return mBeans.addMBean(cMBean);
	}
	
	/**
	 * Attempts to remove an MBean with the specified
	 * ObjectName
	 * @param objName the ObjectName of the MBean to remove
	 * @return true if the mbean was actually removed
	 */
	public boolean removeCreateMBean(String objName)
	{
		return mBeans.removeMBean(objName);
	}
	
	/**
	 * Retrieves all MBean configuration objects
	 * @return an array of all MBean config objects (each 
	 * 		represents an MBean that will be created)
	 */
	public MBean[] getMBeans()
	{
		return mBeans.getMBeans();
	}
	
	/**
	 * Indicates if an MBean with the specified
	 * objectName is currently configured
	 * @return true if an mbean with the specified
	 * 		ObjectName is configured
	 */
	
	public boolean containsMBean(String objName)
	{
		return mBeans.containsMBean(objName);
	}
	
	
	/**
	 * Adds a new NotificationListener configuration object
	 * to this set of configuration data
	 * @param listenerCfg the NotificationListener config to add
	 * @return true if the NotificationListener was actually added
	 */
	public boolean addNotificationListener(NotificationListener listenerCfg)
	{
		return notificationListeners.addNotificatonListener(listenerCfg);
	}
	
	/**
	 * Attempts to remove a NotificationListener 
	 * @param listenerCfg the NotificationListener to remove
	 * @return true if the NotificationListener was actually removed
	 */
	public boolean removeNotificationListener(NotificationListener listenerCfg)
	{
		return notificationListeners.removeNotificationListener(listenerCfg);
	}
	
	/**
	 * Retrieves all NotificationListener configuration objects
	 * @return an array of all NotificationListener config objects 
	 */
	public NotificationListener[] getNotificationListeners()
	{
		return notificationListeners.getNotificationListeners();
	}

	

	/**
	 * Applies this config node to a running mbean server
	 */
	public void applyConfig(MBeanServer mbeanServer)
	{
		// MBeans are applied before listeners, because a listener pairing can only be registered
		// once its broadcaster and listener MBeans exist in the server.
		mBeans.applyConfig(mbeanServer);
		notificationListeners.applyConfig(mbeanServer);
	}
	
	/**
	 * Removes this config node from a running mbean server
	 * @param mbeanServer the mbean server to manipulate
	 */
	public void unApplyConfig(MBeanServer mbeanServer)
	{
		// Removal runs in the same order as apply: MBeans first, then listener pairings.
		mBeans.unApplyConfig(mbeanServer);
		notificationListeners.unApplyConfig(mbeanServer);
	}

	/**
	 * Gets an array containing all child nodes (the
	 * configured MBeans followed by the configured
	 * NotificationListeners)
	 * @return an array containing all child nodes
	 */
	public ConfigNode[] getChildren()
	{
		ArrayList children = new ArrayList();
		// Children are ordered with every MBean ahead of every NotificationListener, so the order
		// matches applyConfig.
		children.addAll(Arrays.asList(mBeans.getMBeans()));
		children.addAll(Arrays.asList(notificationListeners.getNotificationListeners()));
		// Passing a zero-length ConfigNode array makes toArray return a ConfigNode[] rather than
		// Object[], so the cast holds as long as both helper arrays contain only ConfigNode
		// implementations.
		return (ConfigNode[])children.toArray(new ConfigNode[0]);
	}
	
	/**
	 * Returns an xml version of this startup config object.
	 */
	public String toString()
	{
		StringBuffer buf = new StringBuffer();
		String newline = System.getProperty("line.separator");
		
		// The XML declaration comes first, so the output can be read back as an agent startup file
		// whose root tag is XML_TAG_NAME.
		buf.append("<?xml version=\"1.0\" ?>").append(newline);
		
		buf.append('<').append(XML_TAG_NAME).append('>');
		// The child sections are taken from the toString output of MBeans and
		// NotificationListeners, so their element names must match the paths registered in
		// AgentStartupConfigReader.
		buf.append(newline).append(mBeans.toString());
		buf.append(newline).append(notificationListeners.toString());
		buf.append("</").append(XML_TAG_NAME).append('>');
		
		return buf.toString();
	}

}
