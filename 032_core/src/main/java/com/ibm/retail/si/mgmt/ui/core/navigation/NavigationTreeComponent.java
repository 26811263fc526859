package com.ibm.retail.si.mgmt.ui.core.navigation;

import java.io.Serializable;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.management.ObjectName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class represents a component within a device.
 * 
 */
public class NavigationTreeComponent extends NavigationTreeParent implements
    Serializable {
  
  /** Logger */
  private Log log = LogFactory.getLog(NavigationTreeComponent.class);
  
  /** MBeans contained by this node. */
  private SortedMap mbeans = null;
  
  /**
   * Creates a new component representation.
   */
  protected NavigationTreeComponent(String name) {
    // The name is the sort key in compareTo; a null name is later replaced by the empty string in
    // getName.
    setName(name);
    
    // Wrap the tree in a synchronized wrapper.
    mbeans = Collections.synchronizedSortedMap(new TreeMap());
  }
  
  public void addMBean(ObjectName name) {
    if (name == null) {
      if (log.isTraceEnabled()) {
        log.trace("Not adding null ObjectName to component: " + getName());
      }
      return;
    }
    
    if (log.isTraceEnabled()) {
      log.trace("Adding MBean to the NavigationTreeComponent: " + name);
    }
    
    // The canonical key list sorts properties by key, so two ObjectNames with the same properties
    // in a different order map to one entry.
    String nameStr = name.getCanonicalKeyPropertyListString();
    NavigationTreeNode node = (NavigationTreeNode) mbeans.get(nameStr);
    // Re-adding a known MBean keeps the existing node and only marks it online again, so the map
    // never holds duplicates.
    if (node == null) {
      node = new NavigationTreeNode();
      node.setObjectName(name);
      node.setParent(this);
      mbeans.put(nameStr, node);
    } else {
      node.setOnline(true);
    }
  }
  
  /**
   * Returns the set of MBeans for this component.
   * 
   * @return the set of MBeans for this component.
   */
  public Iterator getMBeans() {
    // The iterator runs over a copy, so it is not affected by later additions to the map.
    return getNodes().iterator();
  }
  
  /** @see NavigationTreeParent#getNodes() */
  public List getNodes() {
    // Copying into a new list means the caller never iterates the synchronized map directly and
    // cannot change it.
    return new LinkedList(mbeans.values());
  }
  
  /**
   * Finds a node by its hashcode encoded as a String. If not found, returns
   * null.
   * 
   * @param hash the String representation of the node's hashcode.
   * @return the tree node found, or null if not found.
   */
  public NavigationTreeNode findChildByHash(String hash) {
    if (hash == null) {
      return null;
    }
    
    int hCode = 0;
    try {
      // The value compared here is a signed int as written by String.valueOf(hashCode()), so
      // negative values such as "-123" parse normally.
      hCode = Integer.parseInt(hash);
    } catch (NumberFormatException e) {
      if (log.isDebugEnabled()) {
        log.debug("Non numeric hashcode: " + hash, e);
      }
      return null;
    }
    
    // Only get the exact node.
    NavigationTreeNode node = null;
    // Iterating a synchronized map's view requires holding the map's own lock, otherwise a
    // concurrent put can throw ConcurrentModificationException.
    synchronized (mbeans) {
      for (Iterator iter = mbeans.values().iterator(); iter.hasNext();) {
        node = (NavigationTreeNode) iter.next();
        
        // Hash codes can collide; the first node in key order with a matching code is returned.
        if (node.hashCode() == hCode) {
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
   * @param srchName The ObjectName for the MBean to be found in the navigation tree.
   * @return The NavigationTreeNode corresponding to the ObjectName if it exists
   *         in the navigation tree or else null if it does not exist.
   */
  public NavigationTreeNode findChildByName(ObjectName srchName) {
    if (srchName == null) {
      return null;
    }
    
    // Only get the exact MBean.
    String key = srchName.getCanonicalKeyPropertyListString();
    // The containsKey and get calls are two separate locked steps; the map has no removal here, so
    // the result is consistent.
    if (mbeans.containsKey(key)) {
      return (NavigationTreeNode) mbeans.get(key);
    }
    
    // Not found.
    return null;
  }
  
  /** @see NavigationTreeNode#isOnline() */
  public boolean isOnline() {
    // A component is online when at least one of its MBeans is online, and an empty component is
    // offline.
    NavigationTreeNode next = null;
    synchronized (mbeans) {
      for (Iterator iter = mbeans.values().iterator(); iter.hasNext();) {
        next = (NavigationTreeNode) iter.next();
        
        if (next.isOnline()) {
          return true;
        }
      }
    }
    return false;
  }
  
  /** Returns the number of MBeans in the component. */
  public int size() {
    return mbeans.size();
  }
  
  /** @see NavigationTreeNode#compareTo(java.lang.Object) */
  public int compareTo(Object o) {
    
    // Any other type sorts before this one, which breaks the symmetry that compareTo normally
    // keeps.
    if (!(o instanceof NavigationTreeComponent)) {
      return -1;
    }
    NavigationTreeComponent comp = (NavigationTreeComponent) o;
    
    return getName().compareTo(comp.getName());
  }
}
