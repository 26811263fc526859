/*
 * Keeps the in-memory list of monitor policies, each wrapped in an entry that records which
 * monitor MBeans, by object name, were created for it on which server connection. The constructor
 * picks a storage class from the master agent's configuration, or falls back to
 * SerializedMonitorPolicyStorage, and seeds the list from it. savePolicies later writes the
 * current policies back through the same storage object. Lookups match policies by equals, by
 * owner string, and by the device or device type carried by the single- and multi-device policy
 * classes. All methods except the constructor, savePolicies and containsPolicy synchronize on the
 * registry instance.
 */
package com.ibm.retail.si.mgmt.monitor;

import com.ibm.retail.si.mgmt.MgmtAgentConfiguration;
import com.ibm.retail.si.mgmt.MgmtAgentFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.management.MBeanServerConnection;
import javax.management.ObjectName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MonitorPolicyRegistry{
	public MonitorPolicyRegistry() {
		policies = new Vector();
		// The default name is resolved when the class initializes; a value under PROP_STORAGE_KEY
		// in the agent configuration replaces it.
		String storageClassName = DEFAULT_STORE_CLASSNAME;
		try {
		  MgmtAgentConfiguration config = MgmtAgentFactory.getMasterAgent().getAgentConfiguration();
		  if (config.containsKey(PROP_STORAGE_KEY)) {
			storageClassName = config.getProperty(PROP_STORAGE_KEY);
		  }
		  // The named class must implement MonitorPolicyStorage and have an accessible no-argument
		  // constructor. A missing class, a failed instantiation, a failed cast or an exception
		  // from loadRegistry all end in the catch below.
		  Class storeClass = Class.forName(storageClassName);
		  storage = (MonitorPolicyStorage)storeClass.newInstance();
		  // Every stored policy becomes a fresh entry with no monitor MBeans recorded; duplicates
		  // in the store are not filtered here, unlike in addPolicy.
		  MonitorPolicy[] storedPolicies = storage.loadRegistry();
		  for (int i = 0; i < storedPolicies.length; ++i) {
			policies.add(new MonitorPolicyRegistryEntry(storedPolicies[i]));
		  }
		  
		}
		catch (Exception e) {
		  // Storage is dropped even when the store object was created and only its load failed;
		  // the registry then starts with an empty list.
		  storage = null;
		  if (log.isWarnEnabled()) {
			log.warn("Error loading policy store",e);
		  }
		}
	  }
	  

  /**
   * A policy equal to one already held is dropped silently, so adding the same policy twice leaves
   * one entry; the containsPolicy scan runs under this method's lock.
   */
  public synchronized void addPolicy(MonitorPolicy policy) {
    if (!containsPolicy(policy)) {
      policies.add(new MonitorPolicyRegistryEntry(policy));
    }
  }

  public void savePolicies() {
	    // Storage is null when the constructor failed to create it or to load from it; saving is then skipped.
	    if ( storage != null ) {
	      // getAllPolicies takes the snapshot under the registry lock, but the write itself runs
	      // outside it.
	      storage.saveRegistry(getAllPolicies());
	    }
	  } 
  
  /**
   * Linear scan over all entries; the result depends on how each policy class defines equals.
   */
  public boolean containsPolicy(MonitorPolicy policy) {
    Iterator iter = policies.iterator();
    while (iter.hasNext()) {
      MonitorPolicyRegistryEntry entry = (MonitorPolicyRegistryEntry)iter.next();
      if (entry.getPolicy().equals(policy)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Binds objectName to server in the first entry whose policy equals the argument. Hashtable.put
   * replaces the server if the same object name was already recorded for that policy. With no
   * matching entry the pair is dropped, and only a trace message is logged.
   */
  public synchronized void addMonitorToPolicy(MonitorPolicy policy, MBeanServerConnection server, ObjectName objectName) {
    Iterator iter = policies.iterator();
    while (iter.hasNext()) {
      MonitorPolicyRegistryEntry entry = (MonitorPolicyRegistryEntry)iter.next();
      if (entry.getPolicy().equals(policy)) {
        entry.addMonitorMBean(objectName, server);
        return;
      }
    }
    if (log.isTraceEnabled()) {
      log.trace("Did not find policy to add server-objectName pair to");
    }
  }

  /**
   * Removes every object name bound to this server in the matching entry, so one call clears all
   * of that policy's monitors on that connection. Bindings to other servers stay.
   */
  public synchronized void removeMonitorFromPolicy(MonitorPolicy policy, MBeanServerConnection server) {
    Iterator iter = policies.iterator();
    while (iter.hasNext()) {
      MonitorPolicyRegistryEntry entry = (MonitorPolicyRegistryEntry)iter.next();
      if (entry.getPolicy().equals(policy)) {
        entry.removeMonitorMBean(server);
        return;
      }
    }
    if (log.isTraceEnabled()) {
      log.trace("Did not find policy to remove server-objectName pair from");
    }

  }

  /**
   * Returns the removed entry, so the caller still has its object names and servers, or null when
   * no policy matches. Removing from the Vector inside the iterator loop works only because the
   * method returns at once, before the iterator is used again.
   */
  public synchronized
  MonitorPolicyRegistryEntry removePolicy(MonitorPolicy policy) {
    Iterator iter = policies.iterator();
    while (iter.hasNext()) {
      MonitorPolicyRegistryEntry entry = (MonitorPolicyRegistryEntry)iter.next();
      if (entry.getPolicy().equals(policy)) {
        policies.remove(entry);
        return entry;
      }
    }
    if (log.isTraceEnabled()) {
      log.trace("Did not find policy to remove from registry");
    }
    return null;

  }

  public synchronized boolean isEmpty() {
    return policies.isEmpty();
  }

  public synchronized int getSize() {
    return policies.size();
  }

  /**
   * Counts by exact owner string; a null policyOwner matches no policy.
   */
  public synchronized int getSize(String policyOwner) {
    int size = 0;
    Iterator iter = policies.iterator();
    while (iter.hasNext()) {
      MonitorPolicyRegistryEntry entry = (MonitorPolicyRegistryEntry)iter.next();
      if (entry.getPolicy().getPolicyOwner().equals(policyOwner)) {
        ++size;
      }
    }
    return size;
  }

  /**
   * Builds a fresh array, so callers may iterate it while the registry changes; the policy objects
   * inside are the registry's own, not copies.
   */
  public synchronized MonitorPolicy[] getAllPolicies() {
    ArrayList temp = new ArrayList();
    Iterator iter = policies.iterator();
    while (iter.hasNext()) {
      MonitorPolicyRegistryEntry entry = (MonitorPolicyRegistryEntry)iter.next();
      temp.add(entry.getPolicy());
    }
    MonitorPolicy[] results = new MonitorPolicy[temp.size()];
    temp.toArray(results);
    return results;
  }

  public synchronized MonitorPolicy[] getPoliciesByOwner(String policyOwner) {
    ArrayList temp = new ArrayList();
    Iterator iter = policies.iterator();
    while (iter.hasNext()) {
      MonitorPolicyRegistryEntry entry = (MonitorPolicyRegistryEntry)iter.next();
      if (entry.getPolicy().getPolicyOwner().equals(policyOwner)) {
        temp.add(entry.getPolicy());
      }
    }
    MonitorPolicy[] results = new MonitorPolicy[temp.size()];
    temp.toArray(results);
    return results;
  }

  /**
   * Only single DeviceTypeMonitorPolicy instances are matched. A MultiDeviceTypeMonitorPolicy
   * listing that type is not returned, unlike in getPoliciesByDeviceType.
   */
  public synchronized MonitorPolicy[] getPoliciesByOwnerAndDeviceType(String policyOwner, int deviceType) {
    ArrayList temp = new ArrayList();
    Iterator iter = policies.iterator();
    while (iter.hasNext()) {
      MonitorPolicy policy = ((MonitorPolicyRegistryEntry)iter.next()).getPolicy();
      if (policy.getPolicyOwner().equals(policyOwner) &&
          (policy instanceof DeviceTypeMonitorPolicy) &&
          ((DeviceTypeMonitorPolicy)policy).getDeviceType() == deviceType) {
        temp.add(policy);
      }
    }
    MonitorPolicy[] results = new MonitorPolicy[temp.size()];
    temp.toArray(results);
    return results;
  }

  /**
   * Only DeviceMonitorPolicy instances are matched; MultiDeviceMonitorPolicy is ignored here,
   * though getPoliciesByDevice includes it.
   */
  public synchronized MonitorPolicy[] getPoliciesByOwnerAndDevice(String policyOwner, String systemId) {
    ArrayList temp = new ArrayList();
    Iterator iter = policies.iterator();
    while (iter.hasNext()) {
      MonitorPolicy policy = ((MonitorPolicyRegistryEntry)iter.next()).getPolicy();
      if (policy.getPolicyOwner().equals(policyOwner) &&
          (policy instanceof DeviceMonitorPolicy) &&
          ((DeviceMonitorPolicy)policy).getDeviceId().equals(systemId)) {
        temp.add(policy);
      }
    }
    MonitorPolicy[] results = new MonitorPolicy[temp.size()];
    temp.toArray(results);
    return results;
  }

  /**
   * Ignores the owner. A single-device policy matches on its device id, and a multi-device policy
   * matches if any of its system ids equals systemId. For example, a multi-device policy over
   * devices A and B is returned for systemId B.
   */
  public synchronized MonitorPolicy[] getPoliciesByDevice(String systemId) {
    ArrayList temp = new ArrayList();
    Iterator iter = policies.iterator();
    while (iter.hasNext()) {
      MonitorPolicy policy = ((MonitorPolicyRegistryEntry)iter.next()).getPolicy();
      if (policy instanceof DeviceMonitorPolicy) {
        if (((DeviceMonitorPolicy)policy).getDeviceId().equals(systemId)) {
          temp.add(policy);
        }
      }
      else if (policy instanceof MultiDeviceMonitorPolicy) {
        String[] devIds = ((MultiDeviceMonitorPolicy)policy).getDeviceIds();
        for (int i = 0; i < devIds.length; ++i) {
          if (devIds[i].equals(systemId)) {
            temp.add(policy);
          }
        }
      }
    }
    MonitorPolicy[] results = new MonitorPolicy[temp.size()];
    temp.toArray(results);
    return results;
  }


  /**
   * Mirrors getPoliciesByDevice for device type numbers: a multi-type policy with types {3, 7} is
   * returned for devType 7 and not for 5.
   */
  public synchronized MonitorPolicy[] getPoliciesByDeviceType(int devType) {
    ArrayList temp = new ArrayList();
    Iterator iter = policies.iterator();
    while (iter.hasNext()) {
      MonitorPolicy policy = ((MonitorPolicyRegistryEntry)iter.next()).getPolicy();
      if (policy instanceof DeviceTypeMonitorPolicy) {
        if (((DeviceTypeMonitorPolicy)policy).getDeviceType() == devType) {
          temp.add(policy);
        }
      }
      else if (policy instanceof MultiDeviceTypeMonitorPolicy) {
        int[] devTypes = ((MultiDeviceTypeMonitorPolicy)policy).getDeviceTypes();
        for (int i = 0; i < devTypes.length; ++i) {
          if (devTypes[i] == devType) {
            temp.add(policy);
          }
        }
      }
    }
    MonitorPolicy[] results = new MonitorPolicy[temp.size()];
    temp.toArray(results);
    return results;
  }

  /**
   * Returns every removed entry, so each one's object names and servers stay reachable after the
   * list is emptied.
   */
  public synchronized MonitorPolicyRegistryEntry[] removeAll() {
    ArrayList temp = new ArrayList();
    Iterator iter = policies.iterator();
    while (iter.hasNext()) {
      MonitorPolicyRegistryEntry entry = (MonitorPolicyRegistryEntry)iter.next();
      temp.add(entry);
    }
    policies.removeAllElements();
    MonitorPolicyRegistryEntry[] results = new MonitorPolicyRegistryEntry[temp.size()];
    temp.toArray(results);
    return results;
  }

  /**
   * Matching entries are collected first and removed in a second pass. Removing from the Vector
   * during the first iteration would make its fail-fast iterator throw
   * ConcurrentModificationException.
   */
  public synchronized MonitorPolicyRegistryEntry[] removePolicies(String policyOwner) {
    ArrayList temp = new ArrayList();
    Iterator iter = policies.iterator();
    while (iter.hasNext()) {
      MonitorPolicyRegistryEntry entry = (MonitorPolicyRegistryEntry)iter.next();
      if (entry.getPolicy().getPolicyOwner().equals(policyOwner)) {
        temp.add(entry);
      }
    }

    iter = temp.iterator();
    while (iter.hasNext()) {
      MonitorPolicyRegistryEntry entry = (MonitorPolicyRegistryEntry)iter.next();
      policies.remove(entry);
    }

    MonitorPolicyRegistryEntry[] results = new MonitorPolicyRegistryEntry[temp.size()];
    temp.toArray(results);
    return results;
  }

  /**
   * Same two-pass removal, limited to single DeviceTypeMonitorPolicy instances of that owner;
   * multi-type policies stay in the registry.
   */
  public synchronized MonitorPolicyRegistryEntry[] removePolicy(String policyOwner, int deviceType) {
    ArrayList temp = new ArrayList();
    Iterator iter = policies.iterator();
    while (iter.hasNext()) {
      MonitorPolicyRegistryEntry entry = (MonitorPolicyRegistryEntry)iter.next();
      MonitorPolicy policy = entry.getPolicy();
      if ((policy instanceof DeviceTypeMonitorPolicy) &&
          policy.getPolicyOwner().equals(policyOwner) &&
          ((DeviceTypeMonitorPolicy)policy).getDeviceType() == deviceType) {
        temp.add(entry);
      }
    }

    iter = temp.iterator();
    while (iter.hasNext()) {
      MonitorPolicyRegistryEntry entry = (MonitorPolicyRegistryEntry)iter.next();
      policies.remove(entry);
    }

    MonitorPolicyRegistryEntry[] results = new MonitorPolicyRegistryEntry[temp.size()];
    temp.toArray(results);
    return results;
  }

  /**
   * Same two-pass removal, for single DeviceMonitorPolicy instances of that owner and system id;
   * multi-device policies stay.
   */
  public synchronized MonitorPolicyRegistryEntry[] removePolicy(String policyOwner, String systemId) {
    ArrayList temp = new ArrayList();
    Iterator iter = policies.iterator();
    while (iter.hasNext()) {
      MonitorPolicyRegistryEntry entry = (MonitorPolicyRegistryEntry)iter.next();
      MonitorPolicy policy = entry.getPolicy();
      if ((policy instanceof DeviceMonitorPolicy) &&
          policy.getPolicyOwner().equals(policyOwner) &&
          ((DeviceMonitorPolicy)policy).getDeviceId().equals(systemId)) {
        temp.add(entry);
      }
    }

    iter = temp.iterator();
    while (iter.hasNext()) {
      MonitorPolicyRegistryEntry entry = (MonitorPolicyRegistryEntry)iter.next();
      policies.remove(entry);
    }

    MonitorPolicyRegistryEntry[] results = new MonitorPolicyRegistryEntry[temp.size()];
    temp.toArray(results);
    return results;
  }

  // Inner Classes

  class MonitorPolicyRegistryEntry {
    /**
     * Pairs one policy with the monitor MBeans created for it; a new entry starts with an empty
     * table.
     */
    public MonitorPolicyRegistryEntry(MonitorPolicy policy) {
      this.policy = policy;
    }
  
    public MonitorPolicy getPolicy() {
      return policy;
    }
  
    public void addMonitorMBean(ObjectName objectName, MBeanServerConnection server) {
    	monitorMBeans.put(objectName, server);
    }
  
    public void removeMonitorMBean(MBeanServerConnection server) {
      // servers are stored as values, keyed by object name
      monitorMBeans.values().removeAll(Collections.singleton(server));
    }
  
    /**
     * Takes a snapshot of the recorded object names in Hashtable enumeration order, which is
     * unspecified; pass each name to getServer to find its connection.
     */
    public ObjectName[] getObjectNames() {
      ArrayList list = new ArrayList();
      Enumeration enumeration = monitorMBeans.keys();
      while (enumeration.hasMoreElements()) {
        ObjectName objectName = (ObjectName)enumeration.nextElement();
        list.add(objectName);
      }
      ObjectName[] results = new ObjectName[list.size()];
      list.toArray(results);
      return results;
    }

    /**
     * Returns null when the name was never added or its server has been removed.
     */
    public MBeanServerConnection getServer(ObjectName objectName) {
    	return (MBeanServerConnection) monitorMBeans.get(objectName);
    }
  
    // Data Members
    private MonitorPolicy policy = null;
	//a hashtable that holds <objectName,server> pairs
    private Hashtable monitorMBeans = new Hashtable();
  }

  /**
   * Holds MonitorPolicyRegistryEntry objects in insertion order. Vector's own locking guards
   * single calls, while multi-step scans rely on the registry's synchronized methods.
   */
  private Vector policies = null;
  static Class registryClass;
  static Class serializedStorageClass;
  /**
   * registryClass is still null when this initializer runs, because static fields initialize in
   * textual order, so loadClass supplies the class for the logger name.
   */
  private static Log log = LogFactory.getLog( (registryClass==null)?(registryClass=loadClass("com.ibm.retail.si.mgmt.monitor.MonitorPolicyRegistry")):registryClass );
  /**
   * Turns a ClassNotFoundException into NoClassDefFoundError, so a missing class fails class
   * initialization and no checked handler is needed in a field initializer.
   */
  static Class loadClass(String className){
    try{
      return Class.forName(className);
    } catch (ClassNotFoundException e){
    throw new NoClassDefFoundError(e.getMessage()); }
  }
  
  private MonitorPolicyStorage storage = null;
  /**
   * Configuration key whose value is the fully qualified name of the storage implementation.
   */
  private static final String PROP_STORAGE_KEY = "com.ibm.retail.si.mgmt.monitorPolicyStore";
  /**
   * Loading the class by name means SerializedMonitorPolicyStorage must be present for the
   * registry class to initialize, even when the configuration names another store.
   */
  private static final String DEFAULT_STORE_CLASSNAME = ( (serializedStorageClass == null) ?
	  (serializedStorageClass=loadClass("com.ibm.retail.si.mgmt.monitor.SerializedMonitorPolicyStorage")) :
	  (serializedStorageClass)).getName();
}
