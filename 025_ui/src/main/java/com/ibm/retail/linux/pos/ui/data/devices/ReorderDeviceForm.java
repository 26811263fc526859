/*
 * Holds the reorder page's selected entry and the submitted order, a comma-separated string of
 * logical names that ReorderDeviceAction splits into device lookups. Reset clears both fields to
 * null.
 */
package com.ibm.retail.linux.pos.ui.data.devices;

import com.ibm.retail.linux.pos.ui.BaseForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class ReorderDeviceForm extends BaseForm {

   
    private String selection;
    private String order;
    
    public void reset(ActionMapping mapping, HttpServletRequest request) {
        this.selection = null;
        this.order = null;
    }
    
    public String getSelection() {
        return selection;
    }
    
    public void setSelection(String value) {
        selection = value;
    }
    	
    public String getOrder() {
        return order;
    }
    
    public void setOrder(String value) {
        order = value;
    }
}
