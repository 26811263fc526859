package com.ibm.retail.linux.pos.ui.list;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * This class provides the function for capturing
 * request information from the JSPs and TILES.
 */
public class ListActionForm extends ActionForm {

    /** The Delete action <code>String</code> identifier */
    private String deleteAction;
    /** The Delete button <code>String</code> identifier */
    private String deleteButton;
    /** The Edit action <code>String</code> identifier */
    private String editAction;
    /** The New action <code>String</code> identifier */
    private String newAction;
    /** The Rename action <code>String</code> identifier */
    private String renameAction;
    /** The Selection list <code>String</code> identifiers */
    private String[] selection;


    /**
     * Gets the deleteAction instance variable.
     * 
     * @return     The Delete action <code>String</code> identifier.
     */
    public String getDeleteAction() {
        return deleteAction;
    }
    
    /**
     * Gets the deleteButton instance variable.
     * 
     * @return     The Delete button <code>String</code> identifier.
     */
    public String getDeleteButton() {
        return deleteButton;
    }

    /**
     * Gets the editAction instance variable.
     * 
     * @return     The Edit action <code>String</code> identifier.
     */
    public String getEditAction() {
        return editAction;
    }
    
    /**
     * Gets the newAction instance variable.
     * 
     * @return     The New action <code>String</code> identifier.
     */
    public String getNewAction() {
        return newAction;
    }
    
    /**
     * Gets the renameAction instance variable.
     * 
     * @return     The Rename action <code>String</code> identifier.
     */
    public String getRenameAction() {
        return renameAction;
    }
    
    /**
     * Gets the selection instance variable.
     * 
     * @return     The Selection list <code>String</code> identifiers.
     */
    public String[] getSelection() {
        return selection;
    }
    
    /**
     * Gets the first element in the selection instance variable.
     * 
     * @return     The first identifier in the selection list.
     */
    public String getFirstSelection() {
        // Returns null for both a null selection and an empty one, so callers cannot tell these
        // two cases apart.
        if (selection != null && selection.length != 0) {
            return selection[0];
        }
        return null;
    }
    
    /**
     * Determines if an action was requested.
     * 
     * @return  True if an action is selected, otherwise false.
     */
    public boolean hasAction() {
        // The delete button field is not checked here, so a request with only that field set
        // counts as having no action.
        return (newAction != null || editAction != null || deleteAction != null || renameAction != null);
    }

    /**
     * Initializes or resets the property for this object.
     * 
     * @param  mapping   The ActionMapping used to select this instance.
     * @param  request   The HTTP Request we are processing.
     */
    public void reset(ActionMapping mapping, HttpServletRequest request) {

        // Struts calls reset before filling the form, so each request starts with no action set.
        // The selection is deliberately not cleared here.
        newAction = null;
        editAction = null;
        deleteAction = null;
        renameAction = null;
        deleteButton = null;
    }

    /**
     * Sets the deleteAction instance variable to <code>value</code>.
     * 
     * @param  value  The Delete action <code>String</code> identifier.
     */
    public void setDeleteAction(String value) {
        deleteAction = value;
    }
    
    /**
     * Sets the deleteButton instance variable to <code>value</code>.
     * 
     * @param  value  The Delete button <code>String</code> identifier.
     */
    public void setDeleteButton(String value) {
        deleteButton = value;
    }

    /**
     * Sets the editAction instance variable to <code>value</code>.
     * 
     * @param  value  The Edit action <code>String</code> identifier.
     */
    public void setEditAction(String value) {
        editAction = value;
    }
    
    /**
     * Sets the newAction instance variable to <code>value</code>.
     * 
     * @param  value  The New action <code>String</code> identifier.
     */
    public void setNewAction(String value) {
        newAction = value;
    }
    
    /**
     * Sets the renameAction instance variable to <code>value</code>.
     * 
     * @param  value  The Rename action <code>String</code> identifier.
     */
    public void setRenameAction(String value) {
        renameAction = value;
    }
    
    /**
     * Sets the selection instance variable to <code>values</code>.
     * 
     * @param  values  The Selection list <code>String</code> identifiers.
     */
    public void setSelection(String[] values) {
        selection = values;
    }
    
    /** 
     * Performs validation for the request information captured by this object.
     * 
     * @param  mapping   The ActionMapping used to select this instance.
     * @param  request   The HTTP Request we are processing.
     * @return ActionError  errors
     */
    public ActionErrors validate(ActionMapping mapping,
                                 HttpServletRequest request) {

        // Returning null means Struts treats the form as valid, so any checks happen in the action
        // instead.
        return null;
    }
}
