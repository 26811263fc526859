package com.ibm.retail.si.mgmt.ui.core.navigation;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.management.ObjectName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class represents a device within a store.
 * 
 */
public class NavigationTreeDevice extends NavigationTreeParent implements Serializable {
  
  /** Logger */
  private static Log log = LogFactory.getLog(NavigationTreeDevice.class);
  
  /** This device's ID */
  private String deviceId;
  
  /** This device's System Id. */
  private String systemId;
  
  /** Components contained on this device. */
  private SortedMap comps = null;
  
  /**
   * Creates a new device representation.
   */
  protected NavigationTreeDevice() {
    
    // Wrap the comp tree in a synchronized wrapper.
    comps = Collections.synchronizedSortedMap(new TreeMap());
  }
  
  /**
   * The name must not be null, since getKeyProperty is called on it directly.
   */
  protected void addMBean(ObjectName name) {
    if (log.isTraceEnabled()) {
      log.trace("Adding MBean to the NavigationTreeDevice: " + name);
    }
    
    // Find what component the MBean belongs to.
    String component = name.getKeyProperty("SIFComponent");
    NavigationTreeComponent compNode = (NavigationTreeComponent) comps.get(component);
    if (compNode == null) {
      compNode = new NavigationTreeComponent(component);
      compNode.setParent(this);
      comps.put(component, compNode);
    }
    
    // Duplicate and reactivation handling is left to the component.
    compNode.addMBean(name);
  }
  
  /**
   * Returns the given component, if it exists on the device.
   * 
   * @param name
   *            the name of the component.
   * @return A component with the name or null if it cannot be found.
   */
  public NavigationTreeComponent getComponent(String name) {
    // A null name throws a NullPointerException from the TreeMap, not null.
    if (comps.containsKey(name)) {
      return (NavigationTreeComponent) comps.get(name);
    }
    return null;
  }
  
  /**
   * Get a list of the components in this device.
   * 
   * @return Collection of NavigationTreeComponent
   */
  public Iterator getComponents() {
    return getNodes().iterator();
  }
  
  /** @see NavigationTreeParent#getNodes() */
  public List getNodes() {
    // The list is a snapshot in component-name order, detached from the map.
    return new LinkedList(comps.values());
  }
  
  /**
   * Returns a set of component names that are online on this device.
   * 
   * @return a set of component names that are online on this device.
   */
  public Set getOnlineComponentNames() {
    Set retVal = new HashSet();
    
    NavigationTreeComponent next = null;
    // The lock is held while each component also takes its own lock, always in
    // device-then-component order.
    synchronized (comps) {
      for (Iterator iter = comps.values().iterator(); iter.hasNext();) {
        next = (NavigationTreeComponent) iter.next();
        
        // Component names are collected in a set, so a name appears once however it is spelled
        // across devices.
        if (next.isOnline()) {
          retVal.add(next.getName());
        }
      }
    }
    return retVal;
  }
  
  /**
   * Returns this device's ID.
   * 
   * @return a String representing the device ID.
   */
  public String getDeviceId() {
    return deviceId;
  }
  
  /**
   * Returns this devices system ID.
   * 
   * @return a String representing this device's system ID.
   */
  public String getSystemId() {
    return systemId;
  }
  
  /**
   * Sets this device's ID.
   * 
   * @param id
   *            the device ID.
   * @throws IllegalArgumentException
   *             if the value is null.
   */
  public void setDeviceId(String id) {
    if (id == null) {
      throw new IllegalArgumentException("Device ID cannot be null");
    }
    
    deviceId = id;
  }
  
  /**
   * Sets this device's system identifier.
   * 
   * @param id
   *            the system ID for this device.
   * @throws IllegalArgumentException
   *             if the value is null.
   */
  public void setSystemId(String id) {
    if (id == null) {
      throw new IllegalArgumentException("System ID cannot be null");
    }
    
    systemId = id;
  }
  
  /**
   * Finds a node by its hashcode encoded as a String. If not found, returns
   * null.
   * 
   * @param hash
   *            the String representation of the node's hashcode.
   * @return the tree node found, or null if not found.
   */
  public NavigationTreeNode findChildByHash(String hash) {
    if (hash == null) {
      return null;
    }
    
    // Only get the exact node.
    NavigationTreeNode node = null;
    NavigationTreeComponent compNode = null;
    synchronized (comps) {
      // Components are searched in name order and the first match wins if hash codes collide.
      for (Iterator iter = comps.values().iterator(); iter.hasNext();) {
        compNode = (NavigationTreeComponent) iter.next();
        node = compNode.findChildByHash(hash);
        
        if (node != null) {
          return node;
        }
      }
    }
    
    // Not found.
    return null;
  }
  
  /**
   * Fetches the NavigationTreeNode corresponding to the given ObjectName.
   * 
   * @param srchName
   *            The ObjectName for the MBean to be found in the navigation tree.
   * @return The NavigationTreeNode corresponding to the ObjectName if it exists
   *         in the navigation tree or else null if it does not exist.
   */
  public NavigationTreeNode findChildByName(ObjectName srchName) {
    // Determine the component that contains this name.
    String component = srchName.getKeyProperty("SIFComponent");
    
    // Get the owning component.
    NavigationTreeComponent compNode = null;
    if (component == null) {
      if (log.isDebugEnabled()) {
        log.debug("findChildByName: No component in proxy MBean ObjectName: " + srchName);
      }
      return null;
    }
    compNode = (NavigationTreeComponent) comps.get(component);
    
    // Search for the node.
    if (compNode != null) {
      return compNode.findChildByName(srchName);
    }
    
    // Not found.
    return null;
  }
  
  /** @see NavigationTreeNode#isOnline() */
  public boolean isOnline() {
    NavigationTreeComponent next = null;
    synchronized (comps) {
      for (Iterator iter = comps.values().iterator(); iter.hasNext();) {
        next = (NavigationTreeComponent) iter.next();
        
        if (next.isOnline()) {
          return true;
        }
      }
    }
    return false;
  }
  
  /** Returns the number of components on the device. */
  public int size() {
    return comps.size();
  }
  
  /**
   * Compares the system IDs for this and the object and returns the value of
   * the comparison.
   * 
   * @param o
   *            The object being compared.
   * @return A negative, 0, or positive int returned by comparing the current
   *         system ID with the system ID of the given object.
   */
  public int compareTo(Object o) {
    // A device with no system ID always sorts first. The other device's ID must not be null, or
    // String.compareTo throws.
    if (!(o instanceof NavigationTreeDevice) || getSystemId() == null) {
      return -1;
    }
    
    NavigationTreeDevice dev = (NavigationTreeDevice) o;
    return getSystemId().compareTo(dev.getSystemId());
  }
}
