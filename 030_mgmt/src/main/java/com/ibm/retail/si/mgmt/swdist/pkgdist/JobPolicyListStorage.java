package com.ibm.retail.si.mgmt.swdist.pkgdist;

import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.svc.Version;

/**
 * 
 * This class is responsible for Storing and retrieving rebootJobs and 
 * activationPolicies that not yet been persisted
 *
 */
public interface JobPolicyListStorage {
	
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	/**
	 * Stores rebootJobs and activationPolicies.
	 * @param jobList array of {@link JobPolicyList}
	 */
	public void storeJobPolicyLists(JobPolicyList[] jobList);	
	
	/**
	 * Retrieves rebootJobs and activationPolicies.
	 * @return array of {@link JobPolicyList}
	 * @throws MgmtException {@link MgmtException}
	 */
	public JobPolicyList[] retrieveJobPolicyLists () throws MgmtException;

}
