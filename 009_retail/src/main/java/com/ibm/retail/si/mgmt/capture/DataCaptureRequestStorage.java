package com.ibm.retail.si.mgmt.capture;

import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.Version;

/**
 * A simple interface to handle the request and controlled reading/writing of
 * DataCaptureRequest objects from/to a storage medium.
 * It is up to implementers as to what first reading 
 * {@link com.ibm.retail.si.mgmt.capture.DataCaptureRequest} 
 * means.<br>
 * For example, may want to reset all the requests returned
 * in an inprogress state back to the initial state so they can be captured again.
 * Or may want to spawn a restart state for programs that support the mechanism and
 * try to relaunch the capture processes.
 */
public interface DataCaptureRequestStorage {
	/** MBean Copyright */
	static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	/** 
	 * Read all the DataCaptureRequest objects from storage.
     * This method may include any initialization processing, such as saving the list,
     * restarting non-complete requests, or similar actions.
	 * @return An array of DataCaptureRequest objects, which may be empty (zero length),
	 *         but not null.
	 * @throws MgmtException On any storage access error conditions. 
	 */
	public DataCaptureRequest[] loadRequests() throws MgmtException;
	
	/**
	 * Write the array of DataCaptureRequest objects to storage.
	 * Will overwrite all contents currently in the storage medium.
	 *  
	 * @param mboRequests The list of DataCaptureRequest objects to be saved.
	 */
	public void saveRequests(DataCaptureRequest[] mboRequests);
}
