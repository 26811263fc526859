package com.ibm.retail.si.mgmt.swdist;

import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.MgmtUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.management.MBeanServer;
import javax.management.MBeanServerInvocationHandler;
import javax.management.ObjectName;

/**
 * The software distribution policies as the console's screens see them, over the policy
 * registry, the distribution history and the policy master of this master agent: drafts made,
 * changed, copied, deleted and activated (MgmtSWPolicyDraftMBean), the policies out of the draft
 * context with their device records, terminated, copied back to drafts and removed
 * (MgmtSWPolicyRegistryHistoryMBean). Policy ids are strings here, ints in the registry;
 * commands answer a status string "SUCCESS|FAILED:command:detail".
 */
public class MgmtSWPolicyDraft implements MgmtSWPolicyDraftMBean, MgmtSWPolicyRegistryHistoryMBean {

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /** Format of a scheduled time given as text; an empty text is now. */
    public static final String SCHEDULED_TIME_FORMAT = "yyyy-MM-dd HH:mm";

    private final MBeanServer server;

    public MgmtSWPolicyDraft(MBeanServer server) {
        this.server = server;
    }

    private Object proxy(String id, Class type) {
        try {
            ObjectName name = (ObjectName) server.queryNames(
                    new ObjectName("masteragent:Id=" + id + ",*"), null).iterator().next();
            return MBeanServerInvocationHandler.newProxyInstance(server, name, type, false);
        } catch (Exception e) {
            throw new IllegalStateException(id + " is not registered", e);
        }
    }

    private SWDistPolicyRegistryMBean registry() {
        return (SWDistPolicyRegistryMBean) proxy(SWDistPolicyRegistryMBean.OBJECT_NAME_ID, SWDistPolicyRegistryMBean.class);
    }

    private SWDistHistoryMBean history() {
        return (SWDistHistoryMBean) proxy(SWDistHistoryMBean.OBJECT_NAME_ID, SWDistHistoryMBean.class);
    }

    private MgmtSWPolicyMasterMBean master() {
        return (MgmtSWPolicyMasterMBean) proxy(MgmtSWPolicyMasterMBean.OBJECT_NAME_ID, MgmtSWPolicyMasterMBean.class);
    }

    private static int id(String policyId) {
        try {
            return Integer.parseInt(policyId.trim());
        } catch (RuntimeException e) {
            return -99;
        }
    }

    private static String status(boolean ok, String command, Object detail) {
        return (ok ? "SUCCESS" : "FAILED") + ":" + command + ":" + detail;
    }

    private SWPolicy[] inContext(int context, boolean not) {
        SWPolicy[] all = registry().getAllSWPolicies();
        List found = new ArrayList();
        for (int i = 0; i < all.length; i++) {
            if ((all[i].getContext() == context) != not) {
                found.add(all[i]);
            }
        }
        return (SWPolicy[]) found.toArray(new SWPolicy[0]);
    }

    /*
     * Builds a policy with the given id from the editor's fields: a device type (by name) or one
     * device, FTP access to the directory of the policy XML file.
     */
    private static SWPolicy policy(int policyId, String deviceType, String deviceId, String description,
            String scheduledTime, String xmlFilePath, String xmlFileName, String ftpHostname, String ftpPort,
            String ftpUsername, String ftpPassword, String isInstall) throws Exception {
        long when = (scheduledTime == null || scheduledTime.trim().length() == 0) ? System.currentTimeMillis()
                : new SimpleDateFormat(SCHEDULED_TIME_FORMAT).parse(scheduledTime.trim()).getTime();
        FTPAccessInfo ftp = new FTPAccessInfo(ftpHostname, Integer.parseInt(ftpPort.trim()), ftpUsername,
                ftpPassword, xmlFilePath, "FTP");
        int install = ("false".equalsIgnoreCase(isInstall) || String.valueOf(SWDConst.UNINSTALL).equals(isInstall))
                ? SWDConst.UNINSTALL : SWDConst.INSTALL;
        SWPolicy policy = new SWPolicy(policyId, description, when, ftp, xmlFileName, install, "");
        if (deviceType != null && deviceType.length() > 0) {
            policy.addAppliedDeviceType(MgmtUtils.getDeviceTypeByName(deviceType), null, null);
        } else {
            policy.addAppliedDevice(deviceId);
        }
        return policy;
    }

    // ---- drafts

    public SWPolicy[] getAllDraftSWPolicies() {
        return registry().getAllDraftSWPolicies();
    }

    /** A new policy's defaults; id 0 marks it as not yet added. */
    public SWPolicy getDefaultSWPolicy() {
        SWPolicy policy = new SWPolicy();
        policy.setPolicyID(0);
        return policy;
    }

    public String addDataFilledDraftSWPolicy(String deviceType, String assetGroup, String description,
            String scheduledTime, String maxDeferrals, String xmlFilePath, String xmlFileName,
            String ftpHostname, String ftpPort, String ftpUsername, String ftpPassword, String isInstall) {
        try {
            SWPolicy policy = policy(new SWPolicy().getPolicyID(), deviceType, assetGroup, description,
                    scheduledTime, xmlFilePath, xmlFileName, ftpHostname, ftpPort, ftpUsername, ftpPassword, isInstall);
            return status(registry().addSWPolicy(policy), "add", String.valueOf(policy.getPolicyID()));
        } catch (Exception e) {
            return status(false, "add", e.getMessage());
        }
    }

    public String updateDraftSWPolicy(String policyID, String deviceType, String assetGroup,
            String description, String scheduledTime, String maxDeferrals, String xmlFilePath,
            String xmlFileName, String ftpHostname, String ftpPort, String ftpUsername,
            String ftpPassword, String isInstall) {
        SWPolicy old = registry().getSWPolicy(id(policyID));
        if (old == null || old.getContext() != SWDConst.CONTEXT_DRAFT) {
            return status(false, "update", policyID);
        }
        try {
            SWPolicy policy = policy(old.getPolicyID(), deviceType, assetGroup, description, scheduledTime,
                    xmlFilePath, xmlFileName, ftpHostname, ftpPort, ftpUsername, ftpPassword, isInstall);
            return status(registry().updateSWPolicy(policy), "update", policyID);
        } catch (Exception e) {
            return status(false, "update", e.getMessage());
        }
    }

    public String copyDraftSWPolicy(String policyID, String copyIndicateString) {
        return copySWPolicyFromHistory(policyID, copyIndicateString);
    }

    public String deleteDraftSWPolicy(String policyID) {
        SWPolicy policy = registry().getSWPolicy(id(policyID));
        return status(policy != null && policy.getContext() == SWDConst.CONTEXT_DRAFT
                && registry().removeSWPolicyById(policy.getPolicyID()), "delete", policyID);
    }

    public String activateSWPolicy(String policyID) {
        try {
            master().activateSWPolicy(id(policyID));
            return status(true, "activate", policyID);
        } catch (MgmtException e) {
            return status(false, "activate", e.getMessage());
        }
    }

    // ---- registry and history

    public SWPolicy[] getAllNonDraftSWPolicies() {
        return inContext(SWDConst.CONTEXT_DRAFT, true);
    }

    public SWPolicy[] getAllActiveSWPolicies() {
        return inContext(SWDConst.CONTEXT_ACTIVE, false);
    }

    public SWPolicy[] getAllPausedSWPolicies() {
        return inContext(SWDConst.CONTEXT_PAUSE, false);
    }

    public SWPolicy[] getAllInactiveSWPolicies() {
        return inContext(SWDConst.CONTEXT_INACTIVE, false);
    }

    public SWPolicy getSWPolicy(String policyId) {
        return registry().getSWPolicy(id(policyId));
    }

    public boolean containsSWPolicy(String policyId) {
        return getSWPolicy(policyId) != null;
    }

    public String[] getNonDraftSWPolicyDeviceIDs(String policyId) {
        DeviceSWPolicyRecord[] records = getNonDraftSWPolicyDSPRs(policyId);
        String[] ids = new String[records.length];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = records[i].getDeviceId();
        }
        return ids;
    }

    public DeviceSWPolicyRecord getNonDraftSWPolicyDSPR(String deviceId, String policyId) {
        SWPolicyHistory history = history().getPolicyHistory(id(policyId));
        return history == null ? null : history.getDeviceRecord(deviceId);
    }

    public DeviceSWPolicyRecord[] getNonDraftSWPolicyDSPRs(String policyId) {
        SWPolicyHistory history = history().getPolicyHistory(id(policyId));
        return history == null ? new DeviceSWPolicyRecord[0] : history.getDeviceRecords();
    }

    public String copySWPolicyFromHistory(String policyID, String copyIndicateString) {
        SWPolicy source = registry().getSWPolicy(id(policyID));
        if (source == null) {
            return status(false, "copy", policyID);
        }
        SWPolicy copy = registry().copySWPolicy(source.getPolicyID(), copyIndicateString + source.getPolicyDescriptor());
        return status(true, "copy", String.valueOf(copy.getPolicyID()));
    }

    public String terminateSWPolicy(String policyID) {
        try {
            master().terminateSWPolicy(id(policyID));
            return status(true, "terminate", policyID);
        } catch (MgmtException e) {
            return status(false, "terminate", e.getMessage());
        }
    }

    /** The policy master has no pause: refused. */
    public String pauseSWPolicy(String policyID) {
        return status(false, "pause", policyID);
    }

    /** The policy master has no pause: refused. */
    public String resumeSWPolicy(String policyID) {
        return status(false, "resume", policyID);
    }

    public String removeTerminatedSWPolicyFromHistory(String policyID) {
        SWPolicy policy = registry().getSWPolicy(id(policyID));
        return status(policy != null && policy.getContext() == SWDConst.CONTEXT_INACTIVE
                && registry().removeSWPolicyById(policy.getPolicyID()), "remove", policyID);
    }

    /** The distribution history keeps its records until their policy is removed: no cleanup. */
    public String getHistoryCleanupInterval() {
        return "0";
    }

    public String setHistoryCleanupInterval(String intervalStr) {
        return status(false, "cleanupInterval", intervalStr);
    }

    public boolean isCleanupSWPHistory() {
        return false;
    }

    public String enableHistoryCleanup() {
        return status(false, "enableCleanup", "");
    }

    public String disableHistoryCleanup() {
        return status(true, "disableCleanup", "");
    }
}
