package com.ibm.retail.si.mgmt.capture;

import com.ibm.retail.si.mgmt.svc.Version;

/**
 * Represents the data capture status related to a single agent.
 */
public interface CaptureAgentRecord
{
	public final static String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	/**
	 * Agent identifier; the implementation never holds a null value.
	 */
	public String getSystemId();

	/**
	 * One of the policy states, derived from the instance records' capture and transfer states.
	 */
	public String getState();

	/**
	 * Retrieves the capture instance status record for the agent that
	 * matches the mbean ID.  There should only be one capture
	 * instance on an agent at any given time, so this method is
	 * useful once you already know the mbean ID of the agent you're
	 * looking for.  If multiple instance records for the same agent mbean ID
	 * exist, only the first one found will be returned.
	 */
	public CaptureInstanceRecord getInstanceRecordForMBean(String mbeanId);

    /**
     * Retrieves the capture instance status record that
     * matches the specified id.
     *
     * @param id The instance record id to retrieve
     */
	public CaptureInstanceRecord getInstanceRecord(int id);



	/**
	 * Retrieves the capture instance status records for the agent that
	 * matches the mbean ID.  There really shouldn't be more than one
	 * capture instance for a given agent, but this method is provided in
	 * case there ever is.
	 */
	public CaptureInstanceRecord[] getInstanceRecordsForMBean(String mbeanId);

	/**
	 * Retrieves the instance status record for the agent that
	 * matches the capture ID provided by the agent.  A null
	 * capture ID returns null.
	 */
	public CaptureInstanceRecord getInstanceRecordForCapture(String captureId);

	/**
	 * Snapshot array of all instance records; changing it does not change the record.
	 */
	public CaptureInstanceRecord[] getInstanceRecords();
}
