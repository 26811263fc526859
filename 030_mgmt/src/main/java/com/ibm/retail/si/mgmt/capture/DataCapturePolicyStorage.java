/*
 * Contract for loading and saving the whole set of data capture policies as an array; loading may
 * fail with MgmtException.
 */
package com.ibm.retail.si.mgmt.capture;

import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.svc.Version;

public interface DataCapturePolicyStorage {
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	
	public DataCapturePolicy[] loadPolicies()throws MgmtException;
	
	public void savePolicies (DataCapturePolicy[] polices);

}
