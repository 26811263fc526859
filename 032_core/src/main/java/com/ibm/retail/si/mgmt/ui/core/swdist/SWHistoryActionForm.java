/*
 * Struts form bean that carries the clicked submit label and the ids of the history policies
 * ticked for an action.
 */
package com.ibm.retail.si.mgmt.ui.core.swdist;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public final class SWHistoryActionForm extends ActionForm {
    private String submit = "";
	private String[] selected = new String[0];
	
	public void setSubmit(String value) {
		this.submit = value;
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

    /**
     * Struts calls reset before populating the form, so when no boxes are ticked selected stays
     * empty instead of keeping earlier ids.
     */
    public void reset(ActionMapping mapping, HttpServletRequest request) {
    	selected = new String[0];
    	this.submit = "";
    }
}
