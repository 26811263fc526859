/*
 * Carries one list page submission: each action field is non-null only when its button was posted,
 * and selection holds the chosen element numbers that IndexedListAction reads. reset clears the
 * selection and every action field before Struts populates the form, so a button value from an
 * earlier request never carries into the next; size is not reset.
 */
package com.ibm.retail.linux.pos.ui.data;

import com.ibm.retail.linux.pos.ui.BaseForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class IndexedListForm extends BaseForm {

    private String deleteAction;
    
    private String deleteButton;
    
    private String editAction;

    private String newAction;
    
    private String resetAction;
    
    private String[] selection;

    private int size;
    
    public String getDeleteAction() {
	return deleteAction;
    }
    
    public String getDeleteButton() {
	return deleteButton;
    }
    
    public String getEditAction() {
	return editAction;
    }

    public String getNewAction() {
	return newAction;
    }
    
    public String getResetAction() {
	return resetAction;
    }
    
    public String[] getSelection() {
	return selection;
    }

    /**
     * Returns null for a missing or empty selection, which lets IndexedListAction skip edit when
     * nothing is chosen.
     */
    public String getFirstSelection() {
	if (selection == null || selection.length == 0)
	    return null;
	
	return selection[0];
    }

    public int getSize() {
        return size;
    }
    
    public void reset(ActionMapping mapping, HttpServletRequest request) {
	selection = null;
        newAction = null;
        editAction = null;
        deleteAction = null;
        deleteButton = null;
        resetAction = null;
    }
    
    public void setDeleteAction(String deleteAction) {
	this.deleteAction = deleteAction;
    }
    
    public void setDeleteButton(String deleteButton) {
	this.deleteButton = deleteButton;
    }
    
    public void setEditAction(String editAction) {
	this.editAction = editAction;
    }

    public void setNewAction(String newAction) {
	this.newAction = newAction;
    }
    
    public void setResetAction(String resetAction) {
	this.resetAction = resetAction;
    }
    
    public void setSelection(String[] selection) {
	this.selection = selection;
    }

    public void setSize(int i) {
        size = i;
    }
}
