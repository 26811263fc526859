package com.ibm.retail.si.mgmt.monitor;

import com.ibm.retail.si.mgmt.svc.Version;

/**
 * Persistent store for monitor policy actions.
 * 
 */
public interface MonitorPolicyActionStorage {
    
    /** Copyright. */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    
    /**
     * <p>
     * Load the collection of configured monitor policy actions.
     * </p>
     * 
     * @param policyRegistry the monitor policies.
     * @return Collection of monitor policy actions stored in the persistent store
     * or an empty array if none are found.
     */
    public MonitorPolicyAction[] loadRegistry(MonitorPolicyRegistry policyRegistry);
    
    /**
     * <p>
     * Save the collection of monitor policy actions to persistent storage.
     * </p>
     * 
     * @param actions Array of monitor policy actions to save.
     */
    public void saveRegistry(MonitorPolicyAction[] actions);
}
