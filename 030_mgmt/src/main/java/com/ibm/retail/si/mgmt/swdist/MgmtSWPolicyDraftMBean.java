package com.ibm.retail.si.mgmt.swdist;

import com.ibm.retail.si.mgmt.svc.Version;

/**
 * MBean interface of the software distribution policies in the draft context: create, change,
 * copy, delete and activate drafts. Policy ids are given as strings; commands return a status
 * string. A policy targets a device type (by name) or an asset group.
 */
public interface MgmtSWPolicyDraftMBean {

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    public SWPolicy[] getAllDraftSWPolicies();

    public SWPolicy getDefaultSWPolicy();

    /**
     * Answers "SUCCESS:add:<new id>" or "FAILED:add:<detail>". scheduledTime is "yyyy-MM-dd HH:mm"
     * or empty for now, and isInstall "false" means uninstall.
     */
    public String addDataFilledDraftSWPolicy(String deviceType, String assetGroup, String description,
            String scheduledTime, String maxDeferrals, String xmlFilePath, String xmlFileName,
            String ftpHostname, String ftpPort, String ftpUsername, String ftpPassword, String isInstall);

    public String updateDraftSWPolicy(String policyID, String deviceType, String assetGroup,
            String description, String scheduledTime, String maxDeferrals, String xmlFilePath,
            String xmlFileName, String ftpHostname, String ftpPort, String ftpUsername,
            String ftpPassword, String isInstall);

    /**
     * copyIndicateString is put in front of the source policy's description to form the copy's
     * description.
     */
    public String copyDraftSWPolicy(String policyID, String copyIndicateString);

    public String deleteDraftSWPolicy(String policyID);

    /**
     * Hands the policy to the policy master; only a failure raised as MgmtException is answered as
     * FAILED.
     */
    public String activateSWPolicy(String policyID);
}
