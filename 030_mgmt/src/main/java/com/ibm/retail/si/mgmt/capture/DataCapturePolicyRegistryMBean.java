package com.ibm.retail.si.mgmt.capture;

import com.ibm.retail.si.mgmt.svc.Version;

/**
 * Registry of capture policies, grouped by context: draft, active and completed.
 */
public interface DataCapturePolicyRegistryMBean {
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    public static final String OBJECT_NAME_ID = "DataCapturePolicyRegistry";
    /**
     * Same JMX naming pattern as DataCaptureManagerMBean, but with Id=DataCapturePolicyRegistry.
     * Clients look the MBean up by this exact string.
     */
    public static final String OBJECT_NAME = "masteragent:" +
            "SIFMBean=true" +
            ",SIFComponent=MGMT" +
            ",MBeanType=DataCapture" +
            ",Id=" + OBJECT_NAME_ID + 
            ",Plugin=Capture";

    /**
     * Add a new policy
     * 
     * @param policy The new policy
     * 
     */
    public boolean addCapturePolicy(DataCapturePolicy policy);
        
    /**
     * Return the policy with the given policyId.
     * 
     * @param policyId The id of the policy
     * @return The matching policy
     * 
     */
    public DataCapturePolicy getPolicy(String policyId);
        
    /**
     * Update the policy
     * 
     * @param policy The policy
     * 
     */
    public boolean updateCapturePolicy(DataCapturePolicy policy);
    
    /**
     * Return an array of all loaded capture policies.
     *
     * @return An array of capture policies.
     */
    public DataCapturePolicy[] getAllCapturePolicies(); 
    
    /**
     * Return an array of all loaded capture policies in the Draft context.
     *
     * @return An array of capture policies.
     */
    public DataCapturePolicy[] getAllDraftCapturePolicies(); 
    
    /**
     * Return an array of all loaded capture policies in the Active context.
     *
     * @return An array of capture policies.
     */
    public DataCapturePolicy[] getAllActiveCapturePolicies(); 
    
    /**
     * Return an array of all loaded capture policies in the Completed context.
     *
     * @return An array of capture policies.
     */
    public DataCapturePolicy[] getAllCompletedCapturePolicies(); 
}
