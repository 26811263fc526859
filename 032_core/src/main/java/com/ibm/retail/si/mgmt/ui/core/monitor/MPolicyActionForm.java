/*
 * Holds the policy ids checked on the policy list page; MPolicyAction deletes every one of them,
 * or edits or applies only the first.
 */
package com.ibm.retail.si.mgmt.ui.core.monitor;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * <p>
 * Struts form bean type for the form that manages each monitor policy.
 * </p>
 *
 * @see com.ibm.retail.si.mgmt.ui.core.monitor.MPolicyAction
 */

public final class MPolicyActionForm extends ActionForm {

    private String submit = "";
    private String[] selected = new String[0];

    public void setSubmit(String submit) {
        this.submit = submit;
    }

    public String getSubmit() {
        return this.submit;
    }

    public void setSelected(String[] selected) {
        this.selected = selected;
    }

    public String[] getSelected() {
        return this.selected;
    }

    public void reset(ActionMapping mapping, HttpServletRequest request) {
        // Resetting to an empty array rather than null means a request with no ids checked gives
        // the delete loop zero passes.
        this.selected = new String[0];
        this.submit = "";
    }

}
