package com.ibm.retail.linux.pos.ui.activation;

import com.ibm.retail.linux.pos.ui.BaseForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class ActivationForm extends BaseForm {
	/**
	 * Only non-null after a submit; the action checks this to tell a submit from a plain page
	 * view.
	 */
	private String activationAction;
	private String selection;

	/**
	 * Returns the activationAction.
	 * @return String
	 */
	public String getActivationAction() {
		return activationAction;
	}

	/**
	 * Reset the values of activationAction and selection
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		// Both fields are cleared before each population, so a missing request parameter reads as
		// null and not as a stale value.
		activationAction = null;
		selection = null;
	}

	/**
	 * Sets the activationAction.
	 * @param activationAction The activationAction to set
	 */
	public void setActivationAction(String activationAction) {
		this.activationAction = activationAction;
	}

	/**
	 * Returns the selection.
	 * @return String
	 */
	public String getSelection() {
		return selection;
	}

	/**
	 * Sets the selection.
	 * @param selection The selection to set
	 */
	public void setSelection(String selection) {
		this.selection = selection;
	}

}
