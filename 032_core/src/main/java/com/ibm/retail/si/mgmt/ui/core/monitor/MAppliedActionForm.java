package com.ibm.retail.si.mgmt.ui.core.monitor;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Form for the applied monitors list: which button was pressed and the ids of the checked monitor
 * actions.
 */
public final class MAppliedActionForm extends ActionForm {
	
    private String submit = "";

    //ids of the selected monitor actions
    private String[] selected = new String[0];

//  ---------------------------------------------------------- Public Methods

    /** Sets the submit parameter*/
    public void setSubmit(String submit) {
        this.submit = submit;
    }
    /** Gets the submit parameter*/
    public String getSubmit() {
        return submit;
    }

    
    /** Sets the selected parameter*/
    public void setSelected(String[] selected) {
        this.selected = selected;
    }
    /** Gets the selected parameter*/
    public String[] getSelected() {
        return selected;
    }
    
    
//  ------------------------------------------------------- ActionForm Methods
    

    /**
     * Reset bean properties to their default state, as needed.
     */
    public void reset(ActionMapping mapping, HttpServletRequest request) {

    	// Cleared on each request so unchecked boxes, which send no parameter, leave an empty
    	// array instead of the last selection.
    	selected = new String[0];
    	submit = "";

    }

}
