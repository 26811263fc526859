package com.ibm.retail.si.mgmt.capture;

import com.ibm.retail.si.mgmt.MgmtAgentConfiguration;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.svc.Version;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implementation of an MBean to work with data that has been captured.
 */
public class DataCaptureHistory implements DataCaptureHistoryMBean {
	/** IBM copyright header */
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	/**
	 * The map holding policy histories. We store weak references here as we don't want this map to
	 * force histories from being garbage collected but we will use this map as a cache.
	 */
	Map historyMap = new WeakHashMap();

	private MgmtAgentConfiguration agentConfig = null;

	private DataCaptureHistoryStorage historyStorage = null;

	/**
	 * The cache holds policy IDs mapped to WeakReferences to histories. A hit may still return a
	 * cleared reference, in which case the history is reloaded from storage.
	 */
	private static Log log = LogFactory.getLog(DataCaptureHistory.class);

	/**
	 * A String representing the class name of a valid DataCaptureHistoryStorage implementation,
	 * specified in the MgmtAgent properties file is used attempt to load that specific storage
	 * plugin implementation.
	 */
	public static final String PROP_CAPTURE_HISTORY_STORAGE_CLASS_NAME = "com.ibm.retail.si.mgmt.capture.captureHistoryStorageClass";

	/**
	 * Constructor.
	 */
	public DataCaptureHistory(MgmtAgentConfiguration agentConfig) throws MgmtException {
		super();

		this.agentConfig = agentConfig;

		// restore history from persistence
		restoreFromPersistence();
	}

	/**
	 * Set up the history storage and restore capture histories from persistence.
	 * 
	 * @throws MgmtException
	 *             If the configured storage class cannot be loaded
	 */
	private void restoreFromPersistence() throws MgmtException {
		// The storage class named in the agent configuration must have a public no-argument
		// constructor and implement DataCaptureHistoryStorage. Any failure to load it aborts
		// construction with a MgmtException.
		String storageClassName = null;
		// Try to load a storage class specified in MgmtAgent.properties.
		if (agentConfig.containsKey(PROP_CAPTURE_HISTORY_STORAGE_CLASS_NAME)) {
			storageClassName = agentConfig.getProperty(PROP_CAPTURE_HISTORY_STORAGE_CLASS_NAME);
			try {
				Class clazz = Class.forName(storageClassName);
				this.historyStorage = (DataCaptureHistoryStorage) clazz.newInstance();
			} catch (Exception e) {
				throw new MgmtException(e);
			}
		} else {
			// No storage classes were specified, use default.
			this.historyStorage = new DataCaptureHistoryStorageImpl();
		}

		// With a custom storage class, this cast throws ClassCastException, and that exception is
		// swallowed here along with any migration failure.
		try {
			((DataCaptureHistoryStorageImpl)this.historyStorage).migrateXML();
		} catch (Exception e) {
			// ignore
		}		
	}

	/**
	 * Saves the specified capture history to the persistent store.
	 * 
	 * @param history
	 *            capture history being persisted
	 */
	void persistHistory(CaptureHistory history) {
		try {
			historyStorage.saveHistories(new CaptureHistory[] { history });
		} catch (MgmtException e) {
			if (log.isWarnEnabled()) {
				log.warn("Caught MgmtException", e);
			}
		}
	}

	/**
	 * Deleting from the persistent store a capture history that is no longer valid.
	 * 
	 * @param historyId
	 *            The ID of the capture history to delete.
	 */
	boolean deleteHistory(String historyId) {
		try {
			// The entry is dropped from the cache before deleting from storage. If the storage
			// delete then fails, the next lookup simply reloads the history from storage.
			historyMap.remove(historyId);
			return historyStorage.deleteHistories(new String[] { historyId });
		} catch (MgmtException e) {
			if (log.isWarnEnabled()) {
				log.warn("Caught MgmtException", e);
			}
			return false;
		}
	}

	/**
	 * Add a CaptureHistory for a capture policy that is to be executed.
	 * 
	 * @return CaptureHistory - The new capture history added.
	 */
	CaptureHistory addCaptureHistory(String policyId) {
		// The storage may return a different instance, or none at all. Only the returned one is
		// cached and handed back, and null is returned on failure.
		CaptureHistory newRec = new CaptureHistoryImpl(policyId);
		CaptureHistory[] hists = null;
		try {
			hists = historyStorage.createHistories(new CaptureHistory[] { newRec });
			newRec = hists != null && hists.length > 0 ? hists[0] : null;
			if (newRec != null) { // created the history in storage, lets cache it.
				historyMap.put(newRec.getPolicyId(), new WeakReference(newRec));
			}
		} catch (MgmtException e) {
			if (log.isWarnEnabled()) {
				log.warn("Caught MgmtException", e);
			}
		}
		return newRec;
	}

	/**
	 * Remove a CaptureHistory for a capture policy.
	 * 
	 * @param history
	 *            The capture history that we want to remove.
	 * @return <code>true</code> if the capture history was removed, otherwise
	 *         <code>false</code>.
	 */
	boolean removeCaptureHistory(CaptureHistory history) {

		if (history == null || history.getPolicyId() == null) {
			return false;
		}

		return deleteHistory(history.getPolicyId());
	}

	/**
	 * Remove a CaptureHistory for a capture policy given a policyId.
	 * 
	 * @param policyId
	 *            The identification for the policy that we want to remove.
	 * @return <code>true</code> if the capture history was removed, otherwise
	 *         <code>false</code>.
	 */
	boolean removePolicyByPolicyId(String policyId) {

		if (policyId == null) {
			return false;
		}

		return deleteHistory(policyId);
	}

	/**
	 * Get a CaptureHistory for a given capture ID.
	 * 
	 * @param captureId
	 *            The ID of the capture that we're looking for a CaptureHistory for.
	 * @return CaptureHistory The history containing the capture, or null if none is found.
	 */
	CaptureHistory getCaptureHistoryFromCaptureId(String captureId) {
		if (captureId == null) {
			return null;
		}

		if (log.isDebugEnabled()) {
			log.debug(new StringBuffer().append("getCaptureHistoryFromCaptureId").append(", captureId: ")
					.append(captureId).toString());
		}

		CaptureHistory historyRec = null;
		try {
			// Every stored history is loaded and searched in turn. The first one that holds an
			// instance record for the capture ID is returned, so the cost grows with the total
			// number of histories.
			String[] captureIds = historyStorage.loadHistoryIds();
			for (int k = 0; k < captureIds.length; k++) {
				historyRec = getCaptureHistory(captureIds[k]);
				if (historyRec != null) {
					CapturePolicyInvocationRecord[] invocationRecs = historyRec.getInvocations();
					for (int i = 0; i < invocationRecs.length; i++) {
						CaptureAgentRecord[] agentRecs = invocationRecs[i].getAgentRecords();
						for (int j = 0; j < agentRecs.length; j++) {
							CaptureInstanceRecord instRec = agentRecs[j].getInstanceRecordForCapture(captureId);
							if (instRec != null) {
								return historyRec;
							}
						}
					}
				}
			}
		} catch (MgmtException e) {
			if (log.isWarnEnabled()) {
				log.warn("Caught MgmtException", e);
			}
		}
		return null;
	}

	/**
	 * Get an array of policy invocations completed/in progress for the MBean specified.
	 * 
	 * @param mbeanId
	 *            String The component ID of the MBean
	 * @param systemId
	 *            String The system ID of the agent hosting the MBean
	 * @return CapturePolicyInvocationRecord[] All captures for an MBean
	 */
	CapturePolicyInvocationRecord[] getAgentMBeanCaptures(String mbeanId, String systemId) {
		if (mbeanId == null || systemId == null) {
			return new CapturePolicyInvocationRecord[0];
		}

		List retList = new LinkedList();
		CaptureHistory historyRec = null;

		CaptureHistory[] histories = this.getAllCaptureHistories();

		for (int k = 0; k < histories.length; k++) {
			historyRec = histories[k];
			if (historyRec == null) {
				continue;
			}

			CapturePolicyInvocationRecord[] invocationRecs = historyRec.getInvocations();

			for (int i = 0; i < invocationRecs.length; i++) {
				CaptureAgentRecord[] agentRecs = invocationRecs[i].getAgentRecords();

				for (int j = 0; j < agentRecs.length; j++) {

					CaptureInstanceRecord instanceRec = null;

					if (systemId.equals(agentRecs[j].getSystemId())) {
						instanceRec = agentRecs[j].getInstanceRecordForMBean(mbeanId);
						if (instanceRec != null) {
							// An invocation is added once for each matching agent record, so the
							// same invocation can appear more than once in the result.
							retList.add(invocationRecs[i]);
						}
					}
				}
			}
		}
		histories = null;

		return (CapturePolicyInvocationRecord[]) retList
				.toArray(new CapturePolicyInvocationRecord[0]);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.retail.si.mgmt.capture.DataCaptureHistoryMBean#getAllCaptureHistories()
	 */
	public CaptureHistory[] getAllCaptureHistories() {
		try {
			String[] histIds = historyStorage.loadHistoryIds();
			List caps = new LinkedList();
			for (int i = 0; i < histIds.length; i++) {
				// getCaptureHistory returns null when a load fails, so the resulting array can
				// contain null entries.
				caps.add(getCaptureHistory(histIds[i]));
			}
			return (CaptureHistory[]) caps.toArray(new CaptureHistory[0]);
		} catch (MgmtException e) {
			if (log.isWarnEnabled()) {
				log.warn("Caught MgmtException", e);
			}
			return new CaptureHistory[0];
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.retail.si.mgmt.capture.DataCaptureHistoryMBean#getAllCompletedCaptureHistories()
	 */
	public CaptureHistory[] getAllCompletedCaptureHistories() {
		String[] srchStates = new String[] { DataCaptureConst.CONTEXT_COMPLETE };

		return getHistoriesWithStates(srchStates);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.retail.si.mgmt.capture.DataCaptureHistoryMBean#getAllActiveCaptureHistories()
	 */
	public CaptureHistory[] getAllActiveCaptureHistories() {
		String[] srchStates = new String[] {DataCaptureConst.CONTEXT_ACTIVE};

		return getHistoriesWithStates(srchStates);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.retail.si.mgmt.capture.DataCaptureHistoryMBean#getCaptureHistory(java.lang.String)
	 */
	public CaptureHistory getCaptureHistory(String policyId) {
		CaptureHistory hists = null;
		try {
			// A missing cache entry and a cleared weak reference both fall back to loading from
			// storage. Whatever is found is then re-cached under its policy ID.
			WeakReference ref = (WeakReference) historyMap.get(policyId);
			if (ref != null) {
				CaptureHistory hist = (CaptureHistory) ref.get();
				if (hist == null) {
					CaptureHistory[] histos = historyStorage.loadHistories(new String[] { policyId });
					hists = histos != null && histos.length > 0 ? histos[0] : null;
				} else {
					hists = hist;
				}
			} else {
				CaptureHistory[] histos = historyStorage.loadHistories(new String[] { policyId });
				hists = histos != null && histos.length > 0 ? histos[0] : null;
			}

			if (hists != null) { // Add if we loaded one...
				historyMap.put(hists.getPolicyId(), new WeakReference(hists));
			}
		} catch (MgmtException e) {
			if (log.isWarnEnabled()) {
				log.warn("Caught MgmtException", e);
			}
		}

		return hists;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.retail.si.mgmt.capture.DataCaptureHistoryMBean#deleteInvocationRecords(java.lang.String,
	 *      long[])
	 */
	public boolean deleteInvocationRecords(String policyId, long[] invocationStartDates) {
		// This cast assumes that the storage returns CaptureHistoryImpl instances.
		CaptureHistoryImpl history = (CaptureHistoryImpl) getCaptureHistory(policyId);
		if (history == null || invocationStartDates == null) {
			return false;
		}
		int numDeleted = 0;
		boolean rc = true;
		for (int i = 0; i < invocationStartDates.length; i++) {
			// Each start date that does not match an existing invocation makes the result false,
			// but the remaining dates are still processed.
			if (history.removeInvocationRecord(invocationStartDates[i]) != null) {
				numDeleted++;
			} else {
				rc = false;
			}
		}

		// The history is persisted only when at least one invocation was removed. Persist failures
		// are logged and are not reflected in the return value.
		if (numDeleted > 0) {

			// If we made changes commit them...
			persistHistory(history);
		}

		return rc;
	}

	/**
	 * Generate a list of CaptureHistory objects whose context matches one of the values
	 * defined in the passed in array.
	 * 
	 * @param states
	 *            String[] Array of context values we are searching for.
	 * 
	 * @return CaptureHistory[] The capture histories that are in the contexts specified.
	 */
	private CaptureHistory[] getHistoriesWithStates(String[] states) {
		List retList = new LinkedList();
		CaptureHistory next = null;

		CaptureHistory[] histories = this.getAllCaptureHistories();

		for (int k = 0; k < histories.length; k++) {
			next = histories[k];
			if (next == null) {
				continue;
			}
			for (int i = 0; i < states.length; i++) {
				// Null entries in the state array are skipped. A history matching several entries
				// is added once for each match.
				if (states[i] == null) {
					continue;
				}
				String context = next.getContext();
				if (states[i].equals(context)) {
					retList.add(next);
				}
			}
		}

		return (CaptureHistory[]) retList.toArray(new CaptureHistory[0]);
	}
}
