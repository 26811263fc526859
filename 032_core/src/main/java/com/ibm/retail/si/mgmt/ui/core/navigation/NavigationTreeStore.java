package com.ibm.retail.si.mgmt.ui.core.navigation;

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
 * 
 * This class represents a store. It is the root for the Navigation Tree.
 */
public class NavigationTreeStore extends NavigationTreeParent {

  /** Logger */
  private static Log log = LogFactory.getLog(NavigationTreeStore.class);

  /** Id of the store. */
  private String storeId = null;

  /** Device representing the MA */
  private NavigationTreeDevice maDevice = null;

  /** Devices contained by this store. */
  private SortedMap devices = null;

  /**
   * Creates a new instance of the store with the given ID.
   * 
   * @param storeId
   *            the store ID to associate with this instance.
   */
  public NavigationTreeStore(String storeId) {
    this.storeId = storeId;

    // Wrap the devices tree with a synchronized wrapper.
    devices = Collections.synchronizedSortedMap(new TreeMap());
  }

  /**
   * getter for instance variable 'storeId'
   * 
   * @return String
   */
  public String getStoreId() {
    return storeId;
  }

  /**
   * Sets the store this points to.
   * 
   * @param storeId
   *            the ID of the store.
   */
  protected void setStoreId(String storeId) {
    this.storeId = storeId;
  }

  /**
   * Returns the device representing the MA.
   * 
   * @return the Master Agent's device.
   */
  public NavigationTreeDevice getMADevice() {
    return maDevice;
  }

  /**
   * Returns the device with the given system ID, or null if not found.
   * 
   * @param systemId
   *            the System ID of the device.
   * @return the device with the given system ID or null if not present.
   */
  public NavigationTreeDevice getDevice(String systemId) {
    if (systemId == null) {
      return null;
    }

    // Check if the MA has this ID, otherwise look for it in the store's list.
    if (maDevice != null && systemId.equals(maDevice.getSystemId())) {
      return maDevice;
    } else if (devices.containsKey(systemId)) {
      return (NavigationTreeDevice) devices.get(systemId);
    }
    return null;
  }

  /** @see NavigationTreeParent#addMBean(ObjectName) */
  protected void addMBean(ObjectName name) {
    if (log.isTraceEnabled()) {
      log.trace("Adding MBean to the NavigationTreeStore: " + name);
    }

    String domain = name.getDomain();
    // Only the "masteragent" and "maproxy" domains are placed in the tree; MBeans from any other
    // domain are ignored without logging.
    if ("masteragent".equals(domain)) {

      // Create the MA device node if we need to.
      if (maDevice == null) {
        maDevice = new NavigationTreeDevice();
        maDevice.setSystemId(name.getKeyProperty("SystemId"));
      }

      // Pass the MBean to the MA device.
      maDevice.addMBean(name);
    } else if ("maproxy".equals(domain)) {
      // Handle checks of proper MBean definition.
      String systemId = name.getKeyProperty("SystemId");
      NavigationTreeDevice deviceNode = null;
      if (systemId == null) {
        if (log.isDebugEnabled()) {
          log.debug("addMBean: No system Id in proxy MBean ObjectName: " + name);
        }
        return;
      }
      deviceNode = (NavigationTreeDevice) devices.get(systemId);

      // Store the device in the list of devices if we don't have it.
      if (deviceNode == null) {
        deviceNode = new NavigationTreeDevice();
        deviceNode.setSystemId(systemId);
        // A missing DeviceId property makes setDeviceId throw IllegalArgumentException after the
        // check on SystemId has already passed.
        deviceNode.setDeviceId(name.getKeyProperty("DeviceId"));
        devices.put(systemId, deviceNode);
      }

      // Place the MBean on the appropriate device.
      deviceNode.addMBean(name);
    }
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
    // Check the MA device first.
    NavigationTreeNode node = maDevice == null ? null : maDevice.findChildByHash(hash);
    // The MA device is searched before the proxied devices, so on a hash collision the MA node
    // wins.
    if (node == null) {
      // Ask each device in the store for the node.
      NavigationTreeDevice deviceNode = null;
      synchronized (devices) {
        for (Iterator iter = devices.values().iterator(); iter.hasNext();) {
          deviceNode = (NavigationTreeDevice) iter.next();
          node = deviceNode.findChildByHash(hash);

          // If it is found, pass it back.
          if (node != null) {
            return node;
          }
        }
      }

      // Not found.
      return null;
    } else {
      return node;
    }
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
    String domain = srchName.getDomain();
    // A masteragent name with no MA device falls through to a null result.
    if ("masteragent".equals(domain) && maDevice != null) {
      return maDevice.findChildByName(srchName);
    } else if ("maproxy".equals(domain)) {
      String systemId = srchName.getKeyProperty("SystemId");
      NavigationTreeDevice deviceNode = null;
      if (systemId == null) {
        if (log.isDebugEnabled()) {
          log.debug("findChildByName: No system Id in proxy MBean ObjectName: " + srchName);
        }
        return null;
      }
      deviceNode = (NavigationTreeDevice) devices.get(systemId);

      // If the device is found, find the component it is stored on and get it
      // from that.
      if (deviceNode != null) {
        return deviceNode.findChildByName(srchName);
      }
    }

    // Not found.
    return null;
  }

  /**
   * Returns the number of unique online components in the store.
   * 
   * @return the number of unique components that exist in this store.
   */
  public int numComponents() {
    // A component name online on several devices is counted once.
    Set components = new HashSet();
    if (maDevice != null) {
      components.addAll(maDevice.getOnlineComponentNames());
    }

    NavigationTreeDevice next = null;
    // Each device's component lock is taken while the devices lock is held, keeping the store,
    // device, component lock order.
    synchronized (devices) {
      for (Iterator iter = devices.values().iterator(); iter.hasNext();) {
        next = (NavigationTreeDevice) iter.next();
        components.addAll(next.getOnlineComponentNames());
      }
    }
    return components.size();
  }

  /**
   * Method to get a list of the devices in this store.
   * 
   * @return List of NavigationTreeDevice
   */
  public Iterator getDevices() {
    // Return an iterator that is not linked to this container.
    List devs = new LinkedList(devices.values());

    return devs.iterator();
  }

  /** See NavigationTreeParent#size(). */
  public int size() {
    // The MA device counts as one child when present, since it is held outside the devices map.
    return (maDevice == null ? 0 : 1) + devices.size();
  }

  /**
   * Returns the number of online devices.
   * 
   * @return the total number of devices that are online.
   */
  public int numOnlineDevices() {
    int numOnline = 0;

    // Check the MA device.
    if (maDevice != null && maDevice.isOnline()) {
      numOnline++;
    }

    // Check all devices in the store.
    NavigationTreeDevice next = null;
    synchronized (devices) {
      for (Iterator iter = devices.values().iterator(); iter.hasNext();) {
        next = (NavigationTreeDevice) iter.next();

        if (next.isOnline()) {
          numOnline++;
        }
      }
    }
    return numOnline;
  }

  /** @see NavigationTreeParent#isOnline() */
  public boolean isOnline() {
    // Check the MA first.
    if (maDevice != null && maDevice.isOnline()) {
      return true;
    }

    // Check all the devices in the store.
    NavigationTreeDevice next = null;
    synchronized (devices) {
      for (Iterator iter = devices.values().iterator(); iter.hasNext();) {
        next = (NavigationTreeDevice) iter.next();

        if (next.isOnline()) {
          return true;
        }
      }
    }
    return false;
  }

  /** @see NavigationTreeParent#getNodes. */
  public List getNodes() {
    // The MA device is appended after the proxied devices in system ID order, so it always comes
    // last.
    List devs = new LinkedList(devices.values());
    if (maDevice != null) {
      devs.add(maDevice);
    }
    return devs;
  }

  /**
   * Compares the Store Ids and returns the result of the String compare.
   * 
   * @param o
   *            The object being compared.
   * @return A negative, 0, or positive int returned by comparing the current
   *         store's id with the store id of the given object.
   */
  public int compareTo(Object o) {
    // A store with a null ID always sorts first; a non-null ID compared with a null other ID
    // throws NullPointerException.
    if (!(o instanceof NavigationTreeStore) || getStoreId() == null) {
      return -1;
    }

    NavigationTreeStore store = (NavigationTreeStore) o;
    return getStoreId().compareTo(store.getStoreId());
  }
}
