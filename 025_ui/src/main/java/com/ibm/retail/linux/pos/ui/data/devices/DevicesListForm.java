/*
 * This Struts form for the devices list adds a reorder request field to the inherited indexed-list
 * fields.
 */
package com.ibm.retail.linux.pos.ui.data.devices;

import com.ibm.retail.linux.pos.ui.data.IndexedListForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * 
 * Simple class for node-indexed element.
 *
 */

public class DevicesListForm extends IndexedListForm {
	
	private String reorderAction;

	public String getReorderAction() {
		return reorderAction;
	}
	
	public void setReorderAction(String string) {
		reorderAction = string;
	}
	
	/**
	 * Clearing reorderAction here keeps a value from an earlier request from carrying over when
	 * the form instance is reused.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		super.reset(mapping, request);
		reorderAction = null;
	}
}
