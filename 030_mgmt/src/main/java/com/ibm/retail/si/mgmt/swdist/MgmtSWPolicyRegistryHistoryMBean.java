package com.ibm.retail.si.mgmt.swdist;

import com.ibm.retail.si.mgmt.svc.Version;

/**
 * MBean interface of the software distribution policy registry and history: the policies out of
 * the draft context (active, paused, inactive), their device records, and the commands on them.
 * Policy ids are given as strings; commands return a status string.
 */
public interface MgmtSWPolicyRegistryHistoryMBean {

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    public SWPolicy[] getAllNonDraftSWPolicies();

    public SWPolicy[] getAllActiveSWPolicies();

    public SWPolicy[] getAllPausedSWPolicies();

    public SWPolicy[] getAllInactiveSWPolicies();

    public SWPolicy getSWPolicy(String policyId);

    public boolean containsSWPolicy(String policyId);

    public String[] getNonDraftSWPolicyDeviceIDs(String policyId);

    public DeviceSWPolicyRecord getNonDraftSWPolicyDSPR(String deviceId, String policyId);

    public DeviceSWPolicyRecord[] getNonDraftSWPolicyDSPRs(String policyId);

    /**
     * Policy ids come as strings, as the console sends them, and commands answer status strings
     * rather than throwing.
     */
    public String copySWPolicyFromHistory(String policyID, String copyIndicateString);

    public String terminateSWPolicy(String policyID);

    public String pauseSWPolicy(String policyID);

    public String resumeSWPolicy(String policyID);

    public String removeTerminatedSWPolicyFromHistory(String policyID);

    /**
     * The cleanup interval is passed as text in both directions.
     */
    public String getHistoryCleanupInterval();

    /**
     * Answers a status string, like the other commands on this interface.
     */
    public String setHistoryCleanupInterval(String intervalStr);

    public boolean isCleanupSWPHistory();

    public String enableHistoryCleanup();

    public String disableHistoryCleanup();
}
