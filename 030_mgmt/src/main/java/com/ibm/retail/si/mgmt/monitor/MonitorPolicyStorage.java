package com.ibm.retail.si.mgmt.monitor;

import com.ibm.retail.si.mgmt.svc.Version;

/**
 * The interface that must be implemented for use by the MonitorPolicyRegistry to persist policies.
 * The class is instantiated, and then used to manage storage/loading of the defined policies.
 * 
 */
public interface MonitorPolicyStorage {
    /**
     * Standard copyright.
     */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * Loads any previously stored MonitorPolicy objects.
     * 
     * @return the loaded policies
     */
    public MonitorPolicy[] loadRegistry();

    /**
     * Persists the given MonitorPolicy objects.
     * 
     * @param policies the policies to store
     */
    public void saveRegistry(MonitorPolicy[] policies);
}
