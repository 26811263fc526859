/*
 * Builds a list of capture targets from policy applications, where each entry pairs an MBean id
 * with one device agent and that application's capture parameters. The constructor walks the
 * capture list first and then, if one is given, the trigger list. For a device-level application
 * it asks the server pool for the agents on that device; for a device-type application it asks the
 * application which pool devices apply. Applications of any other type are skipped. Entries keep
 * first-seen order and reach callers as an array through getEntries.
 */
package com.ibm.retail.si.mgmt.capture;

import com.ibm.retail.si.mgmt.MgmtDeviceInfo;
import com.ibm.retail.si.mgmt.masteragent.RemoteServerPoolMBean;
import com.ibm.retail.si.mgmt.policies.PolicyApplication;
import com.ibm.retail.si.mgmt.policies.PolicyApplicationList;
import com.ibm.retail.si.mgmt.svc.Version;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class CaptureInvocationPlan {
	/** This string holds the copyright information */
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	
	/**
	 * Kept in insertion order; processAppList keeps duplicates out by testing Entry.equals before
	 * each add.
	 */
	private List entries = new LinkedList();
	
	public CaptureInvocationPlan(PolicyApplicationList captureList,
		PolicyApplicationList triggerList,
		RemoteServerPoolMBean serverPool) {
		
		// The trigger list may be null, but the capture list and the pool may not; a null for
		// either throws IllegalArgumentException before any entry is built.
		if (captureList == null)
			throw new IllegalArgumentException("Capture list cannot be null");
		if (serverPool == null)
			throw new IllegalArgumentException("RemoteServerPool instance cannot be null");
			
		processAppList(captureList, serverPool);
		if (triggerList != null) {
			processAppList(triggerList, serverPool);
		}
	}
	
	private void processAppList(PolicyApplicationList appList,
		RemoteServerPoolMBean serverPool) {
		
		PolicyApplication[] apps = appList.getPolicyApplications();
		for (int i = 0; i < apps.length; i++) {
			if (apps[i] instanceof DeviceCapturePolicyApplication) {
				DeviceCapturePolicyApplication dca =
					(DeviceCapturePolicyApplication)apps[i];
				MgmtDeviceInfo[] deviceAgents = serverPool.getDevInfoByDevice(dca.getDeviceId());
				for (int j = 0; j < deviceAgents.length; j++) {
					Entry temp = new Entry(dca.getMBeanId(),
												deviceAgents[j],
												dca.getCaptureParams());
					// The contains test uses Entry.equals, so a target reached twice, from both
					// lists or from two applications, ends up as a single entry; each check scans
					// the whole list.
					if (!entries.contains(temp))
						entries.add(temp);
				}
			}
			else if (apps[i] instanceof DeviceTypeCapturePolicyApplication) {
				DeviceTypeCapturePolicyApplication dtca =
					(DeviceTypeCapturePolicyApplication)apps[i];
				// Device-type applications find their matching agents in the pool themselves,
				// rather than looking up one device id.
				MgmtDeviceInfo[] dTypeAgents = dtca.getApplicableDevices(serverPool);
				for (int j = 0; j < dTypeAgents.length; j++) {
					Entry temp = new Entry(dtca.getMBeanId(),
												dTypeAgents[j],
												dtca.getCaptureParams());
					if (!entries.contains(temp))
						entries.add(temp);
				}
			}
		}
	}
	
	/**
	 * A new array is returned on each call, so changing it does not alter the plan.
	 */
	public Entry[] getEntries() {
		return (Entry[])entries.toArray(new Entry[0]);
	}
	
	/**
	 * One invocation target: an MBean id, the agent it runs on, and optional capture parameters.
	 */
	public static class Entry {
		private String mbeanId = null;
		private MgmtDeviceInfo agentInfo = null;
		private String[] captureParameters = null;
		
		public Entry(String mbeanId, MgmtDeviceInfo agentInfo) {
			this(mbeanId, agentInfo, null);
		}

		public Entry(String mbeanId, MgmtDeviceInfo agentInfo, String[] captureParameters) {
			this.mbeanId = mbeanId;
			this.agentInfo = agentInfo;
			setCaptureParameters(captureParameters);
		}
		
		public String getMBeanId() {
			return mbeanId;
		}
		
		public MgmtDeviceInfo getAgentInfo() {
			return agentInfo;
		}
		
		/**
		 * Stores a copy so later changes to the caller's array do not reach the entry; null stays
		 * null rather than becoming an empty array.
		 */
		void setCaptureParameters(String[] params) {
			if (params == null)
				captureParameters = null;
			else {
				captureParameters = new String[params.length];
				System.arraycopy(params, 0, captureParameters, 0, params.length);
			}
		}
		
		public String[] getCaptureParameters() {
			if (captureParameters == null)
				return null;
			String[] retVal = new String[captureParameters.length];
			System.arraycopy(captureParameters, 0, retVal, 0, captureParameters.length);
			return retVal;
		}

		public String toString() {
			StringBuffer buf = new StringBuffer();
			buf.append("MBean Id: ").append(mbeanId);
			// Only the agent's system id is printed, not the whole agent object.
			buf.append(" Agent Id: ").append(agentInfo == null ? "null" : agentInfo.getSystemId());
			if (captureParameters != null) {
				for (int i = 0; i < captureParameters.length; i++)
					buf.append(" Param: ").append(captureParameters[i]);
			}
			return buf.toString();
		}
		
		public boolean equals(Object o) {
			if (this == o)
				return true;
			if (o == null || !(o instanceof Entry))
				return false;
			Entry other = (Entry)o;
			
			if (mbeanId == null) {
				if (other.getMBeanId() != null)
					return false;
			} else {
				if (!(mbeanId.equals(other.getMBeanId())))
					return false;
			}
			if (agentInfo == null) {
				if (other.getAgentInfo() != null)
					return false;
			} else {
				if (!(agentInfo.equals(other.getAgentInfo())))
					return false;
				if (!Arrays.equals(captureParameters, other.getCaptureParameters()))
					return false;
			}
			return true;
		}
		
		public int hashCode() {
			int hash = 5;
			// Each field is folded in with multiplier 29; every parameter must be non-null, since
			// its hashCode is called directly.
			hash = (29 * hash) + (mbeanId == null ? 0 : mbeanId.hashCode());
			hash = (29 * hash) + (agentInfo == null ? 0 : agentInfo.hashCode());
			if (captureParameters != null) {
				for (int i = 0; i < captureParameters.length; i++) {
					hash = (29 * hash) + captureParameters[i].hashCode();
				}
			}			
			return hash;
		}
	}

}
