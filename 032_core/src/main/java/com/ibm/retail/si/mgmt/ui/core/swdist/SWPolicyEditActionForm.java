/*
 * Holds the fields of the software distribution policy editor as they arrive from the request, one
 * bean property per form field. Apart from the target type, every field is a String that starts
 * empty rather than null, so a field missing from the request reads as an empty string.
 * Number-like entries such as the port, maximum deferrals and scheduled time stay unparsed text
 * here; nothing in this form checks or converts them.
 */
package com.ibm.retail.si.mgmt.ui.core.swdist;

import org.apache.struts.action.ActionForm;

/**
 * Form of the software distribution policy editor: the target (type 0 device type, 1 asset
 * group, and its id) and the policy's fields as entered.
 */
public final class SWPolicyEditActionForm extends ActionForm {

    /**
     * The only non-String field; it stays 0, the device type value, when the request does not set
     * it.
     */
    private int targetType;

    /**
     * Starts empty, so a new form with no target submitted reads as type 0 with an empty id.
     */
    private String targetId = "";
    private String description = "";
    private String scheduledTime = "";
    /**
     * Kept exactly as typed, so a non-numeric entry is held without complaint.
     */
    private String maxDeferrals = "";
    private String xmlFilePath = "";
    private String xmlFileName = "";
    private String ftpHostname = "";
    /**
     * Text, not an int, so an empty or non-numeric port still fits in the form.
     */
    private String ftpPort = "";
    private String ftpUsername = "";
    private String ftpPassword = "";
    /**
     * A String flag rather than a boolean, holding whatever text the form sent.
     */
    private String isInstall = "";
    /**
     * Holds the submitted button value, and stays empty when no button value was sent.
     */
    private String submit = "";

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getScheduledTime() {
        return scheduledTime;
    }

    public void setScheduledTime(String scheduledTime) {
        this.scheduledTime = scheduledTime;
    }

    public String getMaxDeferrals() {
        return maxDeferrals;
    }

    public void setMaxDeferrals(String maxDeferrals) {
        this.maxDeferrals = maxDeferrals;
    }

    public String getXmlFilePath() {
        return xmlFilePath;
    }

    public void setXmlFilePath(String xmlFilePath) {
        this.xmlFilePath = xmlFilePath;
    }

    public String getXmlFileName() {
        return xmlFileName;
    }

    public void setXmlFileName(String xmlFileName) {
        this.xmlFileName = xmlFileName;
    }

    public String getFtpHostname() {
        return ftpHostname;
    }

    public void setFtpHostname(String ftpHostname) {
        this.ftpHostname = ftpHostname;
    }

    public String getFtpPort() {
        return ftpPort;
    }

    public void setFtpPort(String ftpPort) {
        this.ftpPort = ftpPort;
    }

    public String getFtpUsername() {
        return ftpUsername;
    }

    public void setFtpUsername(String ftpUsername) {
        this.ftpUsername = ftpUsername;
    }

    public String getFtpPassword() {
        return ftpPassword;
    }

    public void setFtpPassword(String ftpPassword) {
        this.ftpPassword = ftpPassword;
    }

    public String getIsInstall() {
        return isInstall;
    }

    public void setIsInstall(String isInstall) {
        this.isInstall = isInstall;
    }

    public String getSubmit() {
        return submit;
    }

    public void setSubmit(String submit) {
        this.submit = submit;
    }
}
