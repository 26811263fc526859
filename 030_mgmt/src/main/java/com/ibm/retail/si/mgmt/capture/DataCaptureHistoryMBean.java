package com.ibm.retail.si.mgmt.capture;

import com.ibm.retail.si.mgmt.svc.Version;

/**
 * Interface for an MBean to work with data that has been captured.
 */
public interface DataCaptureHistoryMBean {
	/** IBM copyright header */
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	/** MBean ID - used in creating the MBean Object Name */
	public static final String OBJECT_NAME_ID = "DataCaptureHistory";

	/** The MBean object name */
	public static final String OBJECT_NAME = "masteragent:SIFMBean=true,SIFComponent=MGMT,MBeanType=DataCapture,Id=DataCaptureHistory,Plugin=Capture";

	/**
	 * Get the CaptureHistory objects for this MBean.
	 * 
	 * @return CaptureHistory[] All capture histories from this MBean.
	 */
	CaptureHistory[] getAllCaptureHistories();

	/**
	 * Get the CaptureHistory objects that have been completed.
	 * 
	 * @return CaptureHistory[] All completed capture histories from this MBean.
	 */
	CaptureHistory[] getAllCompletedCaptureHistories();

	/**
	 * Get the CaptureHistory objects that are active.
	 * 
	 * @return CaptureHistory[] All active capture histories from this MBean.
	 */
	CaptureHistory[] getAllActiveCaptureHistories();

	/**
	 * Get the CaptureHistory for a given policy.
	 * 
	 * @param policyId
	 *            The identification for the policy that we want the history for.
	 * @return a CaptureHistory if the policyId is valid and has a history associated with it,
	 *         otherwise null is returned.
	 */
	CaptureHistory getCaptureHistory(String policyId);

	/**
	 * Delete the specified invocation records.
	 * 
	 * @param policyId
	 *            <code>String</code> the policy ID associated with the invocation records
	 * @param invocationStartDates
	 *            The initiation dates of the invocations to remove.
	 * @return boolean true if every specified invocation record was removed
	 * 
	 * @see com.ibm.retail.si.mgmt.capture.CapturePolicyInvocationRecord
	 */
	boolean deleteInvocationRecords(String policyId, long[] invocationStartDates);
}
