/*
 * Read-only view of one capture policy invocation: its per-agent records, a lookup by agent id,
 * its start date and its invocation state.
 */
package com.ibm.retail.si.mgmt.capture;

import com.ibm.retail.si.mgmt.svc.Version;

public interface CapturePolicyInvocationRecord {
	/**
	 * This string holds the copyright information
	 */
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	
	public CaptureAgentRecord[] getAgentRecords();
	
	public CaptureAgentRecord getAgentRecord(String agentId);
	
	public long getStartDate();
	
	public String getInvocationState();
}
