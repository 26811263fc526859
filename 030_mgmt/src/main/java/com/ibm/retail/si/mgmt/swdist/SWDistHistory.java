package com.ibm.retail.si.mgmt.swdist;

import com.ibm.retail.si.mgmt.MgmtAgentConfiguration;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.svc.Version;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class holds distribution histories and coordinates operations on these histories.
 */
public class SWDistHistory implements SWDistHistoryMBean {
  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

  // the histories - policies are keyed by policy ID
  private Map histories = null;

  // the service that helps us store the histories
  private SWDistHistoryStorage historyStorage = null;

  /**
   * Property in agent config file that we can use to specify a
   * class name for an SWDistHistoryStorage implementation.
   */
  public static final String PROP_HIST_STORAGE_CLASS_NAME = "com.ibm.retail.si.mgmt.swdist.policyHistoryStorage";

  /** Logger. */
  private static Log log = LogFactory.getLog(SWDistHistory.class);

  /**
   * Constructor. This creates a SWDistHistory instance and tries to restore distribution histories from
   * persistent storage. The class name of the persister implementation that the agent must instantiate and
   * use to perform the persistence is in the <code>MgmtAgentConfiguration</code>.
   *
   * @param agentConfig A <code>MgmtAgentConfiguration</code> instance.
   */
	public SWDistHistory(MgmtAgentConfiguration agentConfig) {
		this.histories = Collections.synchronizedMap(new HashMap());
		// If the configured class cannot be loaded or created, historyStorage stays null and the
		// restore call below fails with a NullPointerException.
		if (agentConfig.containsKey(PROP_HIST_STORAGE_CLASS_NAME)) {
			String className = agentConfig.getProperty(PROP_HIST_STORAGE_CLASS_NAME);
			try {
				Class clazz = Class.forName(className);
				// The class needs a public no-argument constructor and must implement
				// SWDistHistoryStorage, or the cast throws ClassCastException.
				this.historyStorage = (SWDistHistoryStorage)clazz.newInstance();
			} catch (ClassNotFoundException e) {
				if (log.isErrorEnabled()) {
					log.error("Caught " + "ClassNotFoundException", e);
				}
			} catch (IllegalAccessException e) {
				if (log.isErrorEnabled()) {
					log.error("Caught " + "IllegalAccessException", e);
				}
			} catch (InstantiationException e) {
				if (log.isErrorEnabled()) {
					log.error("Caught " + "InstantiationException", e);
				}
			}
		} else {
			// use the default implementation
			this.historyStorage = new SWDistHistoryStorageImpl();
		}
		
		// get history from persistence
		restoreFromPersistence();
	}

	/** restore history from the storage service */
	private void restoreFromPersistence() {
		try {
			SWPolicyHistory[] parsedHistories = this.historyStorage.loadHistories();
			for (int i = 0; i < parsedHistories.length; i++) {
				((SWPolicyHistoryImpl)parsedHistories[i]).refreshHistoryState();
				histories.put(new Integer(parsedHistories[i].getPolicyId()), parsedHistories[i]);
			}
		} catch (MgmtException e1) {
			if (log.isWarnEnabled()) {
				log.warn("Error restoring policy histories: " + e1.getMessage(), e1);
			}
		}
	}

	/** persist history to storage service */
	void persistHistory() {
		try {
			// Save errors are only logged, so the in-memory map can run ahead of what is stored.
			this.historyStorage.saveHistories((SWPolicyHistory[])this.histories.values().toArray(new SWPolicyHistory[]{}));
		} catch (MgmtException ioe) {
			if (log.isWarnEnabled()) {
				log.warn("Error saving histories", ioe);
			}
		}
	}

  /**
   * Add and return a history record for the given policy. If there is an existing history record then nothing
   * is added.
   *
   * @param policyId
   *
   * @return The newly created <code>SWPolicyHistoryImpl</code>, or <code>null</code> if there was an already-existing
   * history record for the policy.
   */
  SWPolicyHistory addPolicyHistory(int policyId) {
    if (policyId < 0) {
      throw new IllegalArgumentException("Policy ID cannot be negative");
    }
    Integer key = new Integer(policyId);
    // The check and put share one lock on the synchronized map so two callers cannot both create a
    // record for the same policy ID.
    synchronized(histories) {
      if (histories.containsKey(key)) {
        return null;
      }
      SWPolicyHistory newRec = new SWPolicyHistoryImpl(policyId);
      histories.put(key, newRec);
      // Every add and remove rewrites all histories while the map lock is held.
      persistHistory();
      return newRec;
    }
  }

  /**
   * Remove a history record. This is done if we get a request to delete a policy.
   *
   * @param history
   *
   * @return <code>true</code> if the history was successfully removed, otherwise <code>false</code> (if it didn't exist).
   */
  boolean removePolicyHistory(SWPolicyHistory history) {
    if (history == null) {
      return false;
    }
    Integer key = new Integer(history.getPolicyId());
    synchronized(histories) {
      if (!histories.containsKey(key)) {
        return false;
      }
      histories.remove(key);
      persistHistory();
      return true;
    }
  }

  /**
   * Remove a history record. This is done if we get a request to delete a policy.
   *
   * @param policyId
   *
   * @return <code>true</code> if the history was successfully removed, otherwise <code>false</code> (if it didn't exist).
   */
  boolean removeHistoryByPolicyId(int policyId) {
    Integer key = new Integer(policyId);
    // The lock is reentrant, so the nested removePolicyHistory call can take it again on the same
    // thread.
    synchronized(histories) {
      if (!histories.containsKey(key)) {
        return false;
      }
      return removePolicyHistory((SWPolicyHistory)histories.get(key));
    }
  }

  /**
   * Get a list of all policy histories.
   *
   * @return An array of all histories in the history map.
   */
  public SWPolicyHistory[] getAllPolicyHistories() {
    // The synchronized map locks its own toArray call, so the snapshot is consistent without an
    // explicit block.
    return (SWPolicyHistory[])histories.values().toArray(new SWPolicyHistory[]{});
  }

  /**
   * Get a list of policy histories that have completed.
   *
   * @return An array of all completed histories.
   */
  public SWPolicyHistory[] getAllCompletedDistHistories() {
    // completed policy states
    int[] srchStates = new int[]{6, 5};
    return getHistoriesWithStates(srchStates);
  }

  /**
   * Get a list of active distribution histories.
   *
   * @return An array of all active histories.
   */
  public SWPolicyHistory[] getAllActiveDistHistories() {
    // active policy states
    int[] srchStates = new int[]{1, 4, 3, 2};
    return getHistoriesWithStates(srchStates);
  }

  /**
   * Get the policy history for the specified policy.
   *
   * @param policyId ID of the policy whose history to retrieve.
   *
   * @return SWPolicyHistory for the specified policy or <code>null</code> if no history exists for the
   * specified policy.
   */
  public SWPolicyHistory getPolicyHistory(int policyId) {
    Integer key = new Integer(policyId);
    // containsKey and get are separate calls, so a concurrent remove between them yields null just
    // as a missing key does.
    if (histories.containsKey(key)) {
      return (SWPolicyHistory)histories.get(key);
    }
    return null;
  }

  /**
   * Refresh policy history state flags.
   *
   * @param policyId ID of the policy whose history to refresh.
   */
  public void refreshPolicyHistoryState(int policyId) {
    SWPolicyHistory history = getPolicyHistory(policyId);
    if (history != null) {
      ((SWPolicyHistoryImpl)history).refreshHistoryState();
    } else if (log.isDebugEnabled()) {
      log.debug("refreshPolicyHistoryState, policy: " + policyId + ", found no SWPolicyHistory instance");
    }
  }

  /**
   * Get histories that are in the states included in the provided state array.
   *
   * @param states Integer array of states.
   *
   * @return An array of SWPolicyHistory objects.
   */
  private SWPolicyHistory[] getHistoriesWithStates(int[] states) {
    List retList = new LinkedList();

    // cycle through all the histories
    synchronized(histories) {
      SWPolicyHistory next = null;
      Iterator iter = histories.values().iterator();
      while (iter.hasNext()) {
        next = (SWPolicyHistory)iter.next();
        for (int i = 0; i < states.length; i++) {
          // Each history is added at most once in practice, since a history has one state and the
          // state arrays hold no duplicates.
          if (states[i] == next.getPolicyState()) {
            retList.add(next);
          }
        }
      }
    }
    return (SWPolicyHistory[])retList.toArray(new SWPolicyHistory[]{});
  }
}
