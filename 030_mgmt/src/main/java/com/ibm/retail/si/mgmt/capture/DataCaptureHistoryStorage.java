package com.ibm.retail.si.mgmt.capture;

import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.svc.Version;

/**
 * <p><code>DataCaptureHistoryStorage</code> represents the storage for data capture
 * policy history.</p>
 * 
 */
public interface DataCaptureHistoryStorage {
	
	/**
	 * Implementations decide where histories are kept; callers see only CaptureHistory arrays and
	 * capture ids.
	 */
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	/**
	 * Loads all history records contained in persistent storage.
	 * 
	 * @return CaptureHistory[] Array of history i.e. <code>CaptureHistoryImpl</code> instances.
	 * @throws MgmtException
	 */
	public CaptureHistory[] loadHistories() throws MgmtException;

	/**
	 * Saves the set of <code>CaptureHistory</code> to persistent storage.
	 * 
	 * @param histories
	 * @throws MgmtException
	 */
	public void saveHistories(CaptureHistory[] histories) throws MgmtException;

	/**
	 * Deletes the named histories from persistent storage.
	 * 
	 * @param captureIds  Array of capture ids.
	 * @return boolean Indicates whether the desired history was removed from storage. 
	 * @throws MgmtException
	 */
	public boolean deleteHistories(String captureIds[]) throws MgmtException;
 
	/**
	 * Creates stored histories for the histories in the array.
	 * 
	 * @param histories
	 * @throws MgmtException
	 */
	public CaptureHistory[] createHistories(CaptureHistory[] histories) throws MgmtException; 

	/**
	 * Loads a set of <code>CaptureHistory</code> records.
	 * 
	 * @param captureIds  Array of capture ids.
	 * @throws MgmtException
	 */
	public CaptureHistory[] loadHistories(String captureIds[]) throws MgmtException;
	
	/**
	 * Loads the ids of the stored histories.
	 */
	public String[] loadHistoryIds() throws MgmtException;
}
