package com.ibm.retail.si.mgmt.capture;

import com.ibm.retail.si.mgmt.MgmtAgentConfiguration;
import com.ibm.retail.si.mgmt.MgmtDeviceInfo;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.masteragent.RemoteServerPoolMBean;
import com.ibm.retail.si.mgmt.policies.PolicyApplication;
import com.ibm.retail.si.mgmt.svc.Version;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Registry of the data capture policies, kept by a {@link DataCapturePolicyStorage}.
 * It also holds the default policy ({@link DataCaptureConst#DEFAULT_CAPTURE_POLICY_DESCRIPTION}),
 * to which captures that belong to no other policy are assigned.
 */
public class DataCapturePolicyRegistry implements DataCapturePolicyRegistryMBean {
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	/** custom storage classname property */
	public static final String PROP_POL_STORAGE_CLASS_NAME = "com.ibm.retail.si.mgmt.capture.policyRegistryStorage";

	private static Log log = LogFactory.getLog(DataCapturePolicyRegistry.class);

	/** policies by policy id, in the order they were added */
	private Map policies = Collections.synchronizedMap(new LinkedHashMap());
	private DataCapturePolicyStorage policyStorage = null;
	private String defaultPolicyId = null;

	/**
	 * Creates the registry and restores the stored policies.
	 */
	public DataCapturePolicyRegistry(MgmtAgentConfiguration agentConfig) throws MgmtException {
		super();
		if (agentConfig != null && agentConfig.containsKey(PROP_POL_STORAGE_CLASS_NAME)) {
			String className = agentConfig.getProperty(PROP_POL_STORAGE_CLASS_NAME);
			try {
				// The configured class needs a public no-argument constructor. Any failure,
				// including a class of the wrong type, becomes a MgmtException.
				policyStorage = (DataCapturePolicyStorage)Class.forName(className).newInstance();
			} catch (Exception e) {
				throw new MgmtException("Unable to create capture policy storage: " + className, e);
			}
		} else {
			policyStorage = new DataCapturePolicyStorageImpl();
		}
		restoreFromPersistence();
	}

	private void restoreFromPersistence() {
		try {
			DataCapturePolicy[] parsed = policyStorage.loadPolicies();
			for (int i = 0; i < parsed.length; i++) {
				policies.put(parsed[i].getPolicyId(), parsed[i]);
				// The default policy is recognised by its description. If several stored policies
				// carry it, the last one loaded wins.
				if (DataCaptureConst.DEFAULT_CAPTURE_POLICY_DESCRIPTION.equals(parsed[i].getDescription())) {
					defaultPolicyId = parsed[i].getPolicyId();
				}
			}
		} catch (MgmtException e) {
			// A load failure is only logged, and the registry starts without the stored policies.
			if (log.isWarnEnabled()) {
				log.warn("Unable to restore capture policies from persistence: " + e.getMessage(), e);
			}
		}
	}

	/**
	 * Persists the policy registry
	 */
	synchronized void persistRegistry() {
		// All policies are written, in the order they were added.
		policyStorage.savePolicies((DataCapturePolicy[])policies.values().toArray(new DataCapturePolicy[0]));
	}

	/**
	 * Adds a new policy; it must be in the DRAFT context.
	 * @return false if a policy with the same id is already registered
	 */
	public boolean addCapturePolicy(DataCapturePolicy policy) {
		if (policy == null) {
			return false;
		}
		if (!DataCaptureConst.CONTEXT_DRAFT.equals(policy.getContext())) {
			throw new IllegalArgumentException("Cannot add a non draft policy with context: " + policy.getContext());
		}
		// The check and the put share the map's lock, so two adds of the same id cannot both
		// succeed.
		synchronized (policies) {
			if (policies.containsKey(policy.getPolicyId())) {
				return false;
			}
			policies.put(policy.getPolicyId(), policy);
		}
		persistRegistry();
		return true;
	}

	public DataCapturePolicy getPolicy(String policyId) {
		if (policyId == null) {
			return null;
		}
		return (DataCapturePolicy)policies.get(policyId);
	}

	public boolean updateCapturePolicy(DataCapturePolicy policy) {
		if (policy == null) {
			return false;
		}
		// This replaces or inserts without a context check, unlike addCapturePolicy.
		policies.put(policy.getPolicyId(), policy);
		persistRegistry();
		return true;
	}

	/**
	 * Removes a policy.
	 * @return false if no policy has this id
	 */
	boolean removePolicyById(String policyId) {
		// Removing the default policy leaves defaultPolicyId set. createDefaultPolicy then sees
		// the policy is gone and builds a new one.
		if (policyId == null || policies.remove(policyId) == null) {
			return false;
		}
		persistRegistry();
		return true;
	}

	/**
	 * @return the id of the default policy, or null while there is none
	 */
	String getDefaultPolicyId() {
		return defaultPolicyId;
	}

	/**
	 * Creates the default policy (ACTIVE, no applications) if there is none yet.
	 * @return the id of the default policy
	 */
	synchronized String createDefaultPolicy() {
		// The id may point to a removed policy, so both the id and the policy are checked.
		if (defaultPolicyId == null || getPolicy(defaultPolicyId) == null) {
			DataCapturePolicyImpl policy = new DataCapturePolicyImpl(
					DataCaptureConst.DEFAULT_CAPTURE_POLICY_DESCRIPTION, DataCaptureConst.DEFAULT_CAPTURE_TIMEOUT);
			policy.setContext(DataCaptureConst.CONTEXT_ACTIVE);
			policies.put(policy.getPolicyId(), policy);
			defaultPolicyId = policy.getPolicyId();
			persistRegistry();
		}
		return defaultPolicyId;
	}

	/**
	 * @return the default policy, created if there is none yet
	 */
	DataCapturePolicy getDefaultPolicy() {
		return getPolicy(createDefaultPolicy());
	}

	/**
	 * Finds the ACTIVE policies triggered by the MBean on the device: those with
	 * a trigger application for the MBean that applies to the device.
	 */
	DataCapturePolicy[] getActivePoliciesForMBeanAndDevice(String mbeanId, MgmtDeviceInfo device,
			RemoteServerPoolMBean remoteServerPool) {
		DataCapturePolicy[] active = getAllActiveCapturePolicies();
		List result = new LinkedList();
		for (int i = 0; i < active.length; i++) {
			PolicyApplication[] apps = active[i].getTriggerApplications().getPolicyApplications();
			for (int j = 0; j < apps.length; j++) {
				String appMBeanId = null;
				// Other application types leave appMBeanId null and never match. mbeanId must not
				// be null.
				if (apps[j] instanceof DeviceCapturePolicyApplication) {
					appMBeanId = ((DeviceCapturePolicyApplication)apps[j]).getMBeanId();
				} else if (apps[j] instanceof DeviceTypeCapturePolicyApplication) {
					appMBeanId = ((DeviceTypeCapturePolicyApplication)apps[j]).getMBeanId();
				}
				if (mbeanId.equals(appMBeanId)
						&& Arrays.asList(apps[j].getApplicableDevices(remoteServerPool)).contains(device)) {
					result.add(active[i]);
					// The break adds each policy at most once, even if several of its applications
					// match.
					break;
				}
			}
		}
		return (DataCapturePolicy[])result.toArray(new DataCapturePolicy[0]);
	}

	public DataCapturePolicy[] getAllCapturePolicies() {
		return (DataCapturePolicy[])policies.values().toArray(new DataCapturePolicy[0]);
	}

	public DataCapturePolicy[] getAllDraftCapturePolicies() {
		return getPoliciesWithContext(DataCaptureConst.CONTEXT_DRAFT);
	}

	public DataCapturePolicy[] getAllActiveCapturePolicies() {
		return getPoliciesWithContext(DataCaptureConst.CONTEXT_ACTIVE);
	}

	public DataCapturePolicy[] getAllCompletedCapturePolicies() {
		return getPoliciesWithContext(DataCaptureConst.CONTEXT_COMPLETE);
	}

	private DataCapturePolicy[] getPoliciesWithContext(String context) {
		List result = new LinkedList();
		// Iterating the values of a synchronized map must hold the map's lock, or a concurrent put
		// can break the iteration.
		synchronized (policies) {
			for (Iterator iter = policies.values().iterator(); iter.hasNext();) {
				DataCapturePolicy next = (DataCapturePolicy)iter.next();
				if (context.equals(next.getContext())) {
					result.add(next);
				}
			}
		}
		return (DataCapturePolicy[])result.toArray(new DataCapturePolicy[0]);
	}
}
