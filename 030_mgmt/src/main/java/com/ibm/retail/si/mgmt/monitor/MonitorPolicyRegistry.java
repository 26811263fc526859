package com.ibm.retail.si.mgmt.monitor;

import com.ibm.retail.si.mgmt.svc.Version;

import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.management.MBeanInfo;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A persistent store (registry) for MonitorPolicy objects. Loads previously defined policies from
 * the configuration location and writes new or modified policies to the configuration location.
 * Loading and saving are delegated to a {@link MonitorPolicyStorage} implementation, which is
 * instantiated by class name. The registry defaults to MonitorPolicyXML.
 * 
 */
class MonitorPolicyRegistry {

    /**
     * Standard copyright.
     */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * The MonitorPolicy instances.
     */
    private Map policies = null;

    /**
     * Our Logger.
     */
    private static Log log = LogFactory.getLog(MonitorPolicyRegistry.class);

    /**
     * The MonitorPolicyStorage that will generate and persist all policies.
     */
    private MonitorPolicyStorage storage = null;

    /**
     * The default class that will serialize/persist and reconstruct all policies from the persistence
     * medium.
     * 
     */
    private static final String DEFAULT_STORE_CLASSNAME = "com.ibm.retail.si.mgmt.monitor.MonitorPolicyXML";

    /**
     * Constructor.
     */
    public MonitorPolicyRegistry() {
        this(DEFAULT_STORE_CLASSNAME);
    }

    /**
     * Constructor - instantiates the named storage class and loads the policies from it.
     * 
     * @param storageClassName the fully-qualified class name of the MonitorPolicyStorage
     */
    public MonitorPolicyRegistry(final String storageClassName) {
        super();
        // Access goes through a synchronized map, and iteration in this class additionally locks
        // the map itself as its iterators require.
        this.policies = Collections.synchronizedMap(new HashMap());
        // Now, objectify the passed-in class name and populate map with
        // loaded MonitorPolicy objects
        try {
            Class storeClass = Class.forName(storageClassName);
            // The storage class must be public with a no-argument constructor and implement
            // MonitorPolicyStorage; otherwise the exception is logged and storage stays null.
            MonitorPolicyStorage store = (MonitorPolicyStorage)storeClass.newInstance();
            MonitorPolicy[] storedPolicies = store.loadRegistry();
            for (int i = 0; i < storedPolicies.length; i++) {
                // Policies are keyed by id, so a later stored policy with the same id replaces an
                // earlier one.
                this.policies.put(storedPolicies[i].getId(), storedPolicies[i]);
            }
            this.storage = store;
        }
        catch (Exception e) {
            if (log.isWarnEnabled()) {
                log.warn("Error loading policy store", e);
            }
        }
    }

    /**
     * Add a new policy.
     * 
     * @param policy the policy to add
     * 
     * @return true if the policy wasn't already in the registry
     */
    public synchronized boolean addPolicy(final MonitorPolicy policy) {
        // Uniqueness is judged by id only, so a different policy object with an existing id is not
        // added and the stored one is kept.
        boolean rv = !this.containsPolicy(policy);
        if (rv) {
            this.policies.put(policy.getId(), policy);
            // Every successful change writes the full set of policies back through the storage.
            this.savePolicies();
        }
        return rv;
    }

    /**
     * Serialize (save) registry to disk.
     */
    public synchronized void savePolicies() {
        // Storage is null when the constructor could not create or load it, and changes then stay
        // in memory only.
        if (this.storage != null) {
            this.storage.saveRegistry(this.getAllPolicies());
        }
    }

    /**
     * If a MonitorPolicy is already in the registry, then do not add it. To determine uniqueness, we
     * check the policy id.
     * 
     * @param policy the MonitorPolicy to test
     * 
     * @return true if the policy is already in the registry, judged by its id.
     */
    public synchronized boolean containsPolicy(final MonitorPolicy policy) {
        if (policy == null) {
            return false;
        }
        return this.containsPolicy(policy.getId());
    }

    /**
     * Test if a MonitorPolicy with the specified id exists in the registry.
     * 
     * @param policyId the id of the MonitorPolicy to test
     * 
     * @return true if the policy already exists in the registry
     */
    public synchronized boolean containsPolicy(final String policyId) {
        if (policyId == null) {
            return false;
        }
        String polId = null;
        // Iterating the key set of a synchronized map requires holding the map's own lock as well.
        synchronized (this.policies) {
            Iterator iter = this.policies.keySet().iterator();
            while (iter.hasNext()) {
                polId = (String)iter.next();
                if (polId.equals(policyId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Remove a particular MonitorPolicy from the registry, identified by that policies id.
     * 
     * @param policy the MonitorPolicy to remove.
     * 
     * @return the removed policy
     */
    public synchronized MonitorPolicy removePolicy(final MonitorPolicy policy) {
        MonitorPolicy rvPolicy = null;
        if (policy != null) {
            rvPolicy = this.removePolicy(policy.getId());
        }
        return rvPolicy;
    }

    /**
     * Remove one of the existing MonitorPolicys in the registry, specified by the passed in string.
     * 
     * @param policyId the MonitorPolicy id
     * 
     * @return the removed policy, or null if none had the specified id
     */
    public synchronized MonitorPolicy removePolicy(final String policyId) {
        if (policyId == null) {
            return null;
        }
        // Nothing is saved when no policy had the id, so a failed removal causes no write.
        MonitorPolicy policy = (MonitorPolicy)this.policies.remove(policyId);
        if (policy != null) {
            this.savePolicies();
        }
        else {
            if (log.isDebugEnabled()) {
                log.debug("Did not find MonitorPolicy to remove from registry with Id: "
                        + policyId);
            }
        }
        return policy;
    }

    /**
     * Remove all MonitorPolicy instances.
     */
    public synchronized void removeAll() {
        // The now empty registry is saved, which replaces the stored policies with an empty set.
        this.policies.clear();
        this.savePolicies();
    }

    /**
     * Tests for the absence of any MonitorPolicy objects in the registry.
     * 
     * @return true if the registry contains no policies.
     */
    public synchronized boolean isEmpty() {
        return this.policies.isEmpty();
    }

    /**
     * Determine the size of the registry (number of policies).
     * 
     * @return the number of policies in the registry.
     */
    public synchronized int getSize() {
        return this.policies.size();
    }

    /**
     * Retrieve all policies.
     * 
     * @return all policies
     */
    public synchronized MonitorPolicy[] getAllPolicies() {
        // The returned array is a snapshot; later changes to the registry do not affect it.
        return (MonitorPolicy[])this.policies.values().toArray(new MonitorPolicy[0]);
    }

    /**
     * Determine the MonitorPolicyInstances that apply the threshold check to the passed in MBean.
     * 
     * @param objName The JMX ObjectName for the ManagedBean.
     * @param mbeanInfo The MBeanInfo describing the managed bean.
     * 
     * @return All thresholds that apply to the specified MBean.
     */
    public MonitorPolicy[] getApplicablePolicies(ObjectName objName, MBeanInfo mbeanInfo) {
        if (log.isTraceEnabled()) {
            log.trace("getApplicablePolicies(): MBean Class: " + mbeanInfo.getClassName()
                    + " Obj Name: " + objName);
        }
        List rv = new LinkedList();
        String mbeanClass = mbeanInfo.getClassName();
        MonitorPolicy p = null;
        // First pass keeps policies whose MBean class name is null, empty or equal to the MBean's
        // class name, under the map's lock.
        synchronized (this.policies) {
            Iterator iter = this.policies.values().iterator();
            while (iter.hasNext()) {
                p = (MonitorPolicy)iter.next();
                //
                // class name should be either empty, null or exact match
                //
                if (p.getMbeanClassName() == null || "".equals(p.getMbeanClassName())
                        || mbeanClass.equals(p.getMbeanClassName())) {
                    if (log.isTraceEnabled()) {
                        log.trace("getApplicablePolicies(): Policy Match, MBean ClassName: "
                                + mbeanClass + " policy classname: \""
                                + p.getMbeanClassName() + '\"');
                    }
                    rv.add(p);
                }
            }
        }
        // Second pass works on the private list, so the registry lock is not held while
        // ObjectNames are built.
        ObjectName testName = null;
        Iterator iter = rv.iterator();
        while (iter.hasNext()) {
            p = (MonitorPolicy)iter.next();
            // The wildcard pattern lets the policy's query string be parsed as ObjectName key
            // properties; for example, a query "type=Disk" becomes "*:*,type=Disk".
            String queryNameStr = "*:*";
            if (p.getQueryString() != null && !"".equals(p.getQueryString())) {
                queryNameStr += "," + p.getQueryString();
            }
            try {
                testName = new ObjectName(queryNameStr);
                boolean remove = false;
                Hashtable queryKeys = testName.getKeyPropertyList();
                Iterator i = queryKeys.entrySet().iterator();
                while (i.hasNext()) {
                    Map.Entry entry = (Map.Entry)i.next();
                    String keyName = (String)entry.getKey();
                    String keyValue = (String)entry.getValue();
                    String objNameValue = objName.getKeyProperty(keyName);
                    // A policy is dropped when the MBean lacks any key of the query or has a
                    // different value for it; every query key must match exactly.
                    if (objNameValue == null) {
                        remove = true;
                        break;
                    }
                    if (!keyValue.equals(objNameValue)) {
                        remove = true;
                        break;
                    }
                }
                if (remove) {
                    if (log.isTraceEnabled()) {
                        log.trace("getApplicablePolicies(): Policy with query String: "
                                + p.getQueryString() + " doesn't match");
                    }
                    iter.remove();
                }
            }
            catch (MalformedObjectNameException e) {
                if (log.isWarnEnabled()) {
                    log.warn("getApplicablePolicies(): Bad query ObjectName: "
                            + queryNameStr, e);
                }
            }
        }

        return (MonitorPolicy[])rv.toArray(new MonitorPolicy[0]);
    }

    /**
     * Retrieve the MonitorPolicy's most recent values.
     * 
     * @param policyId the id for the policy to get
     * 
     * @return the unique MonitorPolicy identified by policyId
     */
    public synchronized MonitorPolicy getPolicy(final String policyId) {
        return (MonitorPolicy)this.policies.get(policyId);
    }

    /**
     * Get first MonitorPolicy that has the specified prefix.
     * 
     * @param threshId a prefix for the policy id
     * 
     * @return a policy starting with (prefix) the id specified by threshId
     */
    public synchronized MonitorPolicy getPolicyWithPrefix(final String threshId) {
        MonitorPolicy policy = null;
        if (threshId != null) {
            // Iteration order of the backing HashMap is unspecified, so with several matching ids
            // the policy returned is not predictable.
            Iterator iter = this.policies.values().iterator();
            while (iter.hasNext()) {
                policy = (MonitorPolicy)iter.next();
                if (policy.getId().startsWith(threshId)) {
                    return policy;
                }
            }
        }
        return null;
    }

}
