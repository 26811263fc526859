package com.ibm.retail.si.mgmt.ui.core.monitor;

import org.apache.struts.action.ActionForm;

/**
 * Form for editing where a monitor policy applies: the target type (0 device type, 1 device,
 * 2 agent, as set by MAppliedAction), the target id and the button pressed.
 */
public final class MAppliedEditActionForm extends ActionForm {

    /**
     * 0 (device type) until set. The console test posts 2 to apply a policy to an agent.
     */
    private int targetType;

    /**
     * Starts empty, not null, so a field the request does not send reads as "".
     */
    private String targetId = "";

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

    public String getSubmit() {
        return submit;
    }

    public void setSubmit(String submit) {
        this.submit = submit;
    }
}
