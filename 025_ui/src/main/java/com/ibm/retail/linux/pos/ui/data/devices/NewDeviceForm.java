/*
 * Backs the new-device form with a number, type, model and submit/cancel action names. On reset it
 * clears every field, but first fills type from the first selection of the "DevicesListForm"
 * indexed list form in the session, with the trailing underscore and number removed.
 */
package com.ibm.retail.linux.pos.ui.data.devices;

import com.ibm.retail.linux.pos.ui.BaseForm;
import com.ibm.retail.linux.pos.ui.data.IndexedListForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class NewDeviceForm extends BaseForm {
    
    private String number;
    private String type;
    private String model;

    private String submitAction;
    private String cancelAction;
    
    public String getModel() {
        return model;
    }
    
    public String getNumber() {
        return number;
    }
    
    public String getType() {
        return type;
    }
    
    public void reset(ActionMapping mapping, HttpServletRequest request) {
        this.number = null;
        this.type = null;
        // If no list form is in the session, type stays null after reset.
        IndexedListForm form = (IndexedListForm) request.getSession().getAttribute("DevicesListForm");
        if(form != null) {
            this.type = form.getFirstSelection();
            // What the form has is {type}_{number}, so we need to extract the type by essentially stripping off the 
            // underscore and the number.  So find the last index of '_' and substring to that index.
            if(this.type != null) {
                // The split is at the last underscore, so "Printer_2" gives idx 7 and type
                // "Printer", and "A_B_3" gives "A_B". The selection must contain an underscore:
                // with none, idx is -1 and substring(0, -1) throws.
                int idx = this.type.lastIndexOf('_');
                this.type = this.type.substring(0, idx);
            }
        }
        this.model = null;
        
        this.submitAction = null;
        this.cancelAction = null;
    }
    
    public void setModel(String value) {
        this.model = value;
    }

    public void setNumber(String value) {
        this.number = value;
    }
    
    public void setType(String value) {
        this.type = value;
    }
    
    public String getCancelAction() {
		return cancelAction;
	}

	public String getSubmitAction() {
		return submitAction;
	}

	public void setCancelAction(String action) {
		cancelAction = action;
	}

	public void setSubmitAction(String action) {
		submitAction = action;
	}
	
}
