/*
 * Keeps every software distribution policy in memory, keyed by its integer policy ID, and writes
 * the whole set back through a pluggable storage object after each change. The constructor picks
 * the storage class, either a class named in the agent configuration or the default one, and then
 * loads the saved policies. The add, copy, update and remove methods change the shared map under
 * its lock and then call persistRegistry, which saves a snapshot of every value. The read methods
 * return arrays ordered by scheduled time, then descriptor, then ID.
 */
package com.ibm.retail.si.mgmt.swdist;

import com.ibm.retail.si.mgmt.MgmtAgentConfiguration;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.policies.PolicyApplicationList;
import com.ibm.retail.si.mgmt.svc.Version;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implementation of the software distribution server policy registry
 */
public class SWDistPolicyRegistry implements SWDistPolicyRegistryMBean  {
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	
	/**
	 * Used only when removing a policy, to drop the history entries kept for that policy ID.
	 */
	private SWDistHistory policyHistory = null;
	/**
	 * Integer policy ID to SWPolicy, in a synchronized sorted map; iterating its views is guarded
	 * by synchronizing on the map itself, which is why later methods lock on it.
	 */
	Map policies = null;
	private SWDistPolicyRegistryStorage policyStorage = null;
	
	/** custom storage classname property */
	public static final String PROP_POL_STORAGE_CLASS_NAME =  "com.ibm.retail.si.mgmt.swdist.policyRegistryStorage";
	
	private static Log log = LogFactory.getLog(SWDistPolicyRegistry.class);
		
	/**
	 * Create a policy registry
	 *
	 */
	public SWDistPolicyRegistry(SWDistHistory policyHistory, MgmtAgentConfiguration agentConfig) {
		super();
		
		if (policyHistory == null) {
			throw new IllegalArgumentException("Policy History Cannot be null");
		}
		
		this.policyHistory = policyHistory;
		
		// Because the backing TreeMap is sorted by Integer key, values() comes back in ascending
		// policy-ID order when it is snapshotted for saving.
		policies = Collections.synchronizedSortedMap(new TreeMap());
		
		// create storage class
		if (agentConfig.containsKey(PROP_POL_STORAGE_CLASS_NAME)) {
			// The named class is created reflectively with its no-argument constructor; a lookup
			// or creation failure is only logged and construction goes on.
			String className = agentConfig.getProperty(PROP_POL_STORAGE_CLASS_NAME);
			
			try {
				Class clazz = Class.forName(className);
				this.policyStorage = (SWDistPolicyRegistryStorage)clazz.newInstance();
				
			} catch (ClassNotFoundException e) {
				if (log.isErrorEnabled()) {
					log.error("Caught ClassNotFoundException", e);
				}

			} catch (IllegalAccessException e) {
				if (log.isErrorEnabled()) {
					log.error("Caught IllegalAccessException", e);
				}

			} catch (InstantiationException e) {
				if (log.isErrorEnabled()) {
					log.error("Caught InstantiationException", e);
				}

			}
		} else {
			// create the default implementation
			policyStorage = new SWDistPolicyRegistryStorageImpl();
		}
		
		// Loads saved policies before the registry is used; a failure here leaves the map empty
		// instead of failing the constructor.
		restoreFromPersistence();
	}
	
	
	/**
	 * Restore the registery from persistence
	 *
	 */
	private void restoreFromPersistence() {
		try {
			SWPolicy[] parsedPolicies = policyStorage.loadPolicies();
			
			for (int i = 0; i <parsedPolicies.length; i++) {
				if (log.isInfoEnabled()) {
					log.info("Adding parsed SWPolicy to the registry: " + parsedPolicies[i].getPolicyID() + " desc: " + parsedPolicies[i].getPolicyDescriptor());
				}
				
				// If the loaded array holds two policies with the same ID, the later one replaces
				// the earlier.
				policies.put(new Integer(parsedPolicies[i].getPolicyID()), parsedPolicies[i]);
			}
		} catch (MgmtException e1) {
			if (log.isWarnEnabled()) {
				log.warn("Unable to restore software policies from persistence: " + e1.getMessage(), e1);
			}
		}
	}
	
	/**
	 * Persist the policy registry
	 * 
	 */
	void persistRegistry() {
		// Holding the map lock while snapshotting values keeps other threads from changing the map
		// while the array is built and saved. The lock is reentrant, so callers that already hold
		// it can call this.
		synchronized (policies) {
			try {
				// Any MgmtException from saving is logged and swallowed, so callers always see
				// success even if the write failed.
				policyStorage.savePolicies((SWPolicy[])policies.values().toArray(new SWPolicy[0]));
			} catch (MgmtException ioe) {
				if (log.isWarnEnabled()) {
					log.warn("Error saving policies", ioe);
				}
			} 
		}
	}
	
	
	/**
	 * @see com.ibm.retail.si.mgmt.swdist.SWDistPolicyRegistryMBean#addSWPolicy(com.ibm.retail.si.mgmt.swdist.SWPolicy)
	 */
	public boolean addSWPolicy(SWPolicy policy) {
		
		// 0 is the draft context
		if (0 != policy.getContext()) {
			// Only draft policies (context 0) may be added; any other context is rejected before
			// the map is touched.
			throw new IllegalArgumentException("Cannot add a non draft policy with context: " + SWDConst.mapPolicyContext(policy.getContext()));
		}
		
		Integer key = new Integer(policy.getPolicyID());
		synchronized (policies) {
			// A policy whose ID is already present is not replaced; the call returns false and
			// nothing is saved.
			if (policies.containsKey(key)) {
				// duplicate policy
				return false;
			}
		
			policies.put(key, policy);
			
			// Saving inside the lock means the stored snapshot includes this add and nothing added
			// after it.
			persistRegistry();
			
			return true;
		}
	}
	
	/**
	 * @see com.ibm.retail.si.mgmt.swdist.SWDistPolicyRegistryMBean#copySWPolicy(com.ibm.retail.si.mgmt.swdist.SWPolicy, java.lang.String)
	 */
	public SWPolicy copySWPolicy(SWPolicy sourcePolicy, String newDescription) {
				
		if (sourcePolicy == null) {
			throw new IllegalArgumentException("copySWPolicy: Source policy cannot be null");
		}
		
		if (newDescription == null) {
			throw new IllegalArgumentException("copySWPolicy: New Description cannot be null");
		}
		
		// The FTP info and application list are copied, not shared, so later edits to either
		// policy do not reach the other.
		FTPAccessInfo ftpCopy = FTPAccessInfo.copy(sourcePolicy.getFtpInfo());
		PolicyApplicationList appListCopy = PolicyApplicationList.copy(sourcePolicy.getPolicyApplicationList());
		
		// The new policy's ID comes from the SWPolicy constructor and is used below as its map
		// key. The context is not copied from the source, and neither is the scheduled time
		// changed.
		SWPolicy copy = new SWPolicy(newDescription, sourcePolicy.getPolicyScheduledTimeStamp(),
										   ftpCopy, sourcePolicy.getPolicyXMLFileName(), 
										   sourcePolicy.getInstallOrUninstall(), 
										   sourcePolicy.getPolicyType());
		
		// set up the app list and the optional parameters
		copy.setPolicyApplicationList(appListCopy);
		copy.setMaxClientFtpFailures(sourcePolicy.getMaxClientFtpFailures());
		copy.setRecoverableErrorLimit(sourcePolicy.getRecoverableErrorLimit());
		copy.setRecoverableErrorRetryInterval(sourcePolicy.getRecoverableErrorRetryInterval());
		copy.setThrottleCount(sourcePolicy.getThrottleCount());
		copy.setThrottleTimeout(sourcePolicy.getThrottleTimeout());
		copy.setClientTargetPath(sourcePolicy.getClientTargetPath());
		copy.setTargetSystemState(sourcePolicy.getTargetSystemState());		
		
		
		Integer key = new Integer(copy.getPolicyID());
		
		synchronized (policies) {
			// put replaces any policy already stored under this ID.
			policies.put(key, copy);
		}
		
		persistRegistry();
		
		return copy;
	}
	
	/**
	 * @see com.ibm.retail.si.mgmt.swdist.SWDistPolicyRegistryMBean#copySWPolicy(int, java.lang.String)
	 */
	public SWPolicy copySWPolicy(int policyId, String newDescription) {
		SWPolicy source = getSWPolicy(policyId);
		
		if (source == null) {
			throw new IllegalArgumentException("Cannot find policy to copy: " + policyId);
		}
		
		// An unknown ID throws IllegalArgumentException instead of returning null.
		return copySWPolicy(source, newDescription);
	}
	
	
	/**
	 * @see com.ibm.retail.si.mgmt.swdist.SWDistPolicyRegistryMBean#removeSWPolicy(com.ibm.retail.si.mgmt.swdist.SWPolicy)
	 */
	public boolean removeSWPolicy(SWPolicy policy) {
		if (policy == null) {
			return false;
		}
		
		Integer key = new Integer(policy.getPolicyID());
		synchronized (policies) {
			if (!policies.containsKey(key)) {
				// policy not found
				return false;
			}
			
			// cannot remove an active policy (context 1)
			if (1 == policy.getContext()) {
				if (log.isDebugEnabled()) {
					log.debug("Attempt made to remove an ACTIVE policy: " + policy.getPolicyID() + " desc: " + policy.getPolicyDescriptor());
				}
				
				throw new IllegalArgumentException("Cannot remove ACTIVE policy: " + policy.getPolicyID());
			}
			
			policies.remove(key);
			// The policy's history is dropped together with the policy so no orphaned history
			// entries remain for its ID.
			policyHistory.removeHistoryByPolicyId(policy.getPolicyID());
			
			persistRegistry();
			
			return true;
		}
	}

	/**
	 * @see com.ibm.retail.si.mgmt.swdist.SWDistPolicyRegistryMBean#removeSWPolicyById(int)
	 */
	public boolean removeSWPolicyById(int policyId) {
		Integer key = new Integer(policyId);
		
		synchronized (policies) {
			if (!policies.containsKey(key)) {
				// policy not found
				return false;
			}
			// removeSWPolicy locks the same map again, which is allowed because Java monitors are
			// reentrant.
			return removeSWPolicy((SWPolicy)policies.get(key));
		}
		
	}

	/**
	 * @see com.ibm.retail.si.mgmt.swdist.SWDistPolicyRegistryMBean#getSWPolicy(int)
	 */
	public SWPolicy getSWPolicy(int policyId) {
		Integer key = new Integer(policyId);
		
		synchronized (policies) {
			if (policies.containsKey(key)) {
				return (SWPolicy)policies.get(key);
			}
			// Returns null for an unknown ID instead of throwing.
			return null;
		}
	}
	
	/**
	 * @see com.ibm.retail.si.mgmt.swdist.SWDistPolicyRegistryMBean#updateSWPolicy(com.ibm.retail.si.mgmt.swdist.SWPolicy)
	 */
	public boolean updateSWPolicy(SWPolicy policy) {
		if (policy == null) {
			return false;
		}
		
		Integer key = new Integer(policy.getPolicyID());
		
		synchronized (policies) {
			// Inserts or replaces with no context or duplicate check, so this returns true for any
			// non-null policy.
			policies.put(key, policy);
		}
		
		persistRegistry();
		
		return true;
	}
	
	/**
	 * @see com.ibm.retail.si.mgmt.swdist.SWDistPolicyRegistryMBean#getAllActiveSWPolicies()
	 */
	public SWPolicy[] getAllActiveSWPolicies() {
		// 1 is the active context
		return getPoliciesWithContext(SWDConst.CONTEXT_ACTIVE);
	}
	
	/**
	 * @see com.ibm.retail.si.mgmt.swdist.SWDistPolicyRegistryMBean#getAllSWPolicies()
	 */
	public SWPolicy[] getAllSWPolicies() {
		// The comparator ends with the policy ID, so the TreeSet never drops two distinct policies
		// as equal.
		Set retSet = new TreeSet(new SWPolicyComparator());
		retSet.addAll(policies.values());
		
		return (SWPolicy[])retSet.toArray(new SWPolicy[0]);
	}
	
	
	/**
	 * @see com.ibm.retail.si.mgmt.swdist.SWDistPolicyRegistryMBean#getAllDraftSWPolicies()
	 */
	public SWPolicy[] getAllDraftSWPolicies() {
		// 0 is the draft context
		return getPoliciesWithContext(SWDConst.CONTEXT_DRAFT);
	}
	
	/**
	 * @see com.ibm.retail.si.mgmt.swdist.SWDistPolicyRegistryMBean#getAllCompletedSWPolicies()
	 */
	public SWPolicy[] getAllCompletedSWPolicies() {
		// 3 is the completed context
		return getPoliciesWithContext(SWDConst.CONTEXT_INACTIVE);
	}
	
	
	private SWPolicy[] getPoliciesWithContext(int context) {
		Set retSet = new TreeSet(new SWPolicyComparator());
		
		synchronized (policies) {
			SWPolicy next = null;
			
			for (Iterator iter = policies.values().iterator(); iter.hasNext();) {
				next = (SWPolicy)iter.next();

				// Exact match on the context number; for example, a request for context 0 skips
				// every policy whose context is 1 or 3.
				if (context == next.getContext()) {
					retSet.add(next);
				}	
			}
		}
		
		// The result is a new array, so callers cannot change the registry through it.
		return (SWPolicy[])retSet.toArray(new SWPolicy[0]);
	}
		
	
	/**
	 * comparitor for SWPolicies
	 */
	private static class SWPolicyComparator implements Comparator {

		/**
		 * Orders first by scheduled timestamp, then by descriptor, then by ID. For example, two
		 * policies both scheduled at 100 with descriptors "A" and "B" sort A first; if both were
		 * "A", IDs 4 and 7 would sort 4 first.
		 */
		public int compare(Object o1, Object o2) {
			SWPolicy p1 = (SWPolicy)o1;
			SWPolicy p2 = (SWPolicy)o2;
			
			int compScheduledTimes = compareScheduledTimes(p1, p2);
			
			if (compScheduledTimes != 0){
				return compScheduledTimes;
			} 
			
			// same scheduled time, compare descriptors
			int compareDescriptors = compareDescriptors(p1,p2);
			
			if (compareDescriptors != 0) {
				return compareDescriptors;
			}
			
			// same scheduled times/descriptors, compare policy ids
			return comparePolicyIds(p1,p2);
		}
		
		private int compareScheduledTimes(SWPolicy p1, SWPolicy p2) {
			if (p1.getPolicyScheduledTimeStamp() == p2.getPolicyScheduledTimeStamp()) {
				return 0;
			}
			
			// Comparing with < instead of subtracting keeps large timestamp gaps from overflowing
			// into a wrong sign.
			if (p1.getPolicyScheduledTimeStamp() < p2.getPolicyScheduledTimeStamp()) {
				return -1;
			}
			
			return 1;
		}
		
		private int compareDescriptors(SWPolicy p1, SWPolicy p2) {
			// Two null descriptors count as equal, so ordering falls through to the policy IDs.
			if (p1.getPolicyDescriptor() == null && p2.getPolicyDescriptor() == null) {
				return 0;
			}
			if (p1.getPolicyDescriptor() != null) {
				return p1.getPolicyDescriptor().compareTo(p2.getPolicyDescriptor());
			}
			
			return p2.getPolicyDescriptor().compareTo(p1.getPolicyDescriptor());
		}
		
		private int comparePolicyIds(SWPolicy p1, SWPolicy p2) {
			// Ascending numeric order of the IDs; IDs are unique map keys, so two stored policies
			// never compare as 0.
			return new Integer(p1.getPolicyID()).compareTo(new Integer(p2.getPolicyID()));
		}
	}
}
