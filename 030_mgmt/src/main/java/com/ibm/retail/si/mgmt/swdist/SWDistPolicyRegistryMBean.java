package com.ibm.retail.si.mgmt.swdist;

import com.ibm.retail.si.mgmt.svc.Version;

/**
 * An interface definition to be implemented by the ManagedResource that maintains
 * the list of SWPolicies that are currently running them SWD Server.
 */
public interface SWDistPolicyRegistryMBean {
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	
	//The ID of this MBean
	public static final String OBJECT_NAME_ID = "SWDistPolicyRegistry";
	
	/** Partial object name */
	public static final String OBJECT_NAME_BASE = ":SIFMBean=true,SIFComponent=MGMT,Id=" + OBJECT_NAME_ID + ",Plugin=SWDIST";
	
	/** This MBeans Object Name */
	public static final String OBJECT_NAME = "masteragent" + OBJECT_NAME_BASE;	
	
	/**
	 * Add the SWPolicy to the list of policies
	 * @param policy
	 */
	public boolean addSWPolicy(SWPolicy policy);
	
	/**
	 * Copy a policy
	 * @param sourcePolicy The SWPolicy to copy to a new policy
	 * @param newDescription 
	 * @return the new policy
	 */
	public SWPolicy copySWPolicy(SWPolicy sourcePolicy, String newDescription);
	
	/**
	 * Copy a policy
	 * @param policyId The id of the SWPolicy to copy to a new policy
	 * @param newDescription 
	 * @return the new policy
	 */
	public SWPolicy copySWPolicy(int policyId, String newDescription);
	
	/**
	 * Remove the SWPolicy from the list of policies
	 * @param policy
	 */
	public boolean removeSWPolicy(SWPolicy policy);
	
	/**
	 * Remove the SWPolicy from the list of policies
	 * @param policyId
	 * @return true if the policy was removed
	 */
	public boolean removeSWPolicyById(int policyId);
	
	
	/**
	 * Get the SWPolicy by id
	 * @param policyId
	 */
	public SWPolicy getSWPolicy(int policyId);
	
	
	/**
	 * Update a policy
	 * @param policy
	 */
	public boolean updateSWPolicy(SWPolicy policy);
	
	
	/**
	 * return all the active policies
	 */
	public SWPolicy[] getAllActiveSWPolicies();
	
	/**
	 * get all policies, in any context
	 */
	public SWPolicy[] getAllSWPolicies();
	
	/**
	 * get all draft policies
	 */
	public SWPolicy[] getAllDraftSWPolicies();
	
	/**
	 * Get all completed policies
	 */
	public SWPolicy[] getAllCompletedSWPolicies();

}
