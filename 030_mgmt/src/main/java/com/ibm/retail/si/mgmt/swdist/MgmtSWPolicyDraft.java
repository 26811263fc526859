/*
 * Turns the console's text fields into calls on two other MBeans in the same server: the policy
 * registry and the policy master. Both are looked up again on every call. A command parses the
 * string id, checks the stored policy's context where it needs a draft, builds an SWPolicy from
 * the fields, and reports the outcome through status(). Add and update catch exceptions from
 * building and storing and report them as FAILED with the message. Activate does the same for
 * MgmtException only.
 */
package com.ibm.retail.si.mgmt.swdist;

import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.MgmtUtils;

import java.text.SimpleDateFormat;

import javax.management.MBeanServer;
import javax.management.MBeanServerInvocationHandler;
import javax.management.ObjectName;

/**
 * The draft software distribution policies as the console's screens see them, over the policy
 * registry and the policy master of this master agent: drafts made, changed, copied, deleted and
 * activated. Policy ids are strings here, ints in the registry; commands answer a status string
 * "SUCCESS|FAILED:command:detail".
 */
public class MgmtSWPolicyDraft implements MgmtSWPolicyDraftMBean {

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /** Format of a scheduled time given as text; an empty text is now. */
    public static final String SCHEDULED_TIME_FORMAT = "yyyy-MM-dd HH:mm";

    private final MBeanServer server;

    public MgmtSWPolicyDraft(MBeanServer server) {
        this.server = server;
    }

    /**
     * The pattern matches any masteragent MBean whose Id key equals id; if several match, the
     * first one the iterator returns is used. No match makes next() throw, and this is rethrown as
     * IllegalStateException. Since a new proxy is built on each call, an MBean registered after
     * this object was made is still found.
     */
    private Object proxy(String id, Class type) {
        try {
            ObjectName name = server.queryNames(
                    new ObjectName("masteragent:Id=" + id + ",*"), null).iterator().next();
            return MBeanServerInvocationHandler.newProxyInstance(server, name, type, false);
        } catch (Exception e) {
            throw new IllegalStateException(id + " is not registered", e);
        }
    }

    private SWDistPolicyRegistryMBean registry() {
        return (SWDistPolicyRegistryMBean) proxy(SWDistPolicyRegistryMBean.OBJECT_NAME_ID, SWDistPolicyRegistryMBean.class);
    }

    private MgmtSWPolicyMasterMBean master() {
        return (MgmtSWPolicyMasterMBean) proxy(MgmtSWPolicyMasterMBean.OBJECT_NAME_ID, MgmtSWPolicyMasterMBean.class);
    }

    /**
     * The text is trimmed and parsed. A null or non-numeric id throws a RuntimeException and maps
     * to -99 instead of failing. Example: " 12 " gives 12 and "abc" gives -99.
     */
    private static int id(String policyId) {
        try {
            return Integer.parseInt(policyId.trim());
        } catch (RuntimeException e) {
            return -99;
        }
    }

    /**
     * Example: status(true, "delete", "7") returns "SUCCESS:delete:7". A null detail appears as
     * the text null.
     */
    private static String status(boolean ok, String command, Object detail) {
        return (ok ? "SUCCESS" : "FAILED") + ":" + command + ":" + detail;
    }

    /*
     * Builds a policy with the given id from the editor's fields: a device type (by name) or one
     * device, FTP access to the directory of the policy XML file.
     */
    private static SWPolicy policy(int policyId, String deviceType, String deviceId, String description,
            String scheduledTime, String xmlFilePath, String xmlFileName, String ftpHostname, String ftpPort,
            String ftpUsername, String ftpPassword, String isInstall) throws Exception {
        // A null or blank time means now. Any other text must match SCHEDULED_TIME_FORMAT in the
        // default time zone, otherwise a ParseException propagates to the caller's catch.
        long when = (scheduledTime == null || scheduledTime.trim().length() == 0) ? System.currentTimeMillis()
                : new SimpleDateFormat(SCHEDULED_TIME_FORMAT).parse(scheduledTime.trim()).getTime();
        // The FTP directory is the XML file's path. A null or non-numeric port throws here.
        FTPAccessInfo ftp = new FTPAccessInfo(ftpHostname, Integer.parseInt(ftpPort.trim()), ftpUsername,
                ftpPassword, xmlFilePath, "FTP");
        // The policy uninstalls when isInstall is "false" in any letter case or equals the decimal
        // text of SWDConst.UNINSTALL. Any other value, including null, installs.
        int install = ("false".equalsIgnoreCase(isInstall) || String.valueOf(SWDConst.UNINSTALL).equals(isInstall))
                ? SWDConst.UNINSTALL : SWDConst.INSTALL;
        SWPolicy policy = new SWPolicy(policyId, description, when, ftp, xmlFileName, install, "");
        // A non-empty device type takes precedence, and deviceId is used only when no device type
        // is given.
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
            // The id comes from a fresh SWPolicy's default. The editor's assetGroup field is
            // passed as the single target device when no device type is given.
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
        // This lookup is outside the try, so an unregistered registry surfaces as
        // IllegalStateException rather than a FAILED status.
        SWPolicy old = registry().getSWPolicy(id(policyID));
        // Only policies in the draft context may be changed. The rebuilt policy keeps the stored
        // policy's id.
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
        SWPolicy source = registry().getSWPolicy(id(policyID));
        if (source == null) {
            return status(false, "copy", policyID);
        }
        // The source may be a policy in any context. The copy's description is copyIndicateString
        // followed by the source's descriptor, and the status detail is the new copy's id.
        SWPolicy copy = registry().copySWPolicy(source.getPolicyID(), copyIndicateString + source.getPolicyDescriptor());
        return status(true, "copy", String.valueOf(copy.getPolicyID()));
    }

    public String deleteDraftSWPolicy(String policyID) {
        SWPolicy policy = registry().getSWPolicy(id(policyID));
        // && short-circuits, so removal is attempted only for an existing draft, and the detail is
        // the id text as given.
        return status(policy != null && policy.getContext() == SWDConst.CONTEXT_DRAFT
                && registry().removeSWPolicyById(policy.getPolicyID()), "delete", policyID);
    }

    public String activateSWPolicy(String policyID) {
        try {
            // The id goes to the master as parsed, -99 when unparsable. Only MgmtException is
            // turned into a FAILED status.
            master().activateSWPolicy(id(policyID));
            return status(true, "activate", policyID);
        } catch (MgmtException e) {
            return status(false, "activate", e.getMessage());
        }
    }
}
