/*
 * Sets which kinds of characters a touch text field accepts. Permissions are read from the
 * "allow-numeric", "allow-alpha" and "allow-special" attributes when the action is built. When the
 * action fires and a text field id is set, the cached "text-field" component with that id is
 * looked up and switched to alphanumeric or alpha-only input.
 */
package com.ibm.sureview.action;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.TouchTextField;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

/**
 * Set text field to various states of input.
 */

public class SetTextFieldDataTypeAction extends SureviewAction {
	private static final String copyrightNotice = 
		"Licensed Materials - Property of Example Vendor Restricted Materials of Example Vendor 5799-RQQ, 5639-N74 (c) Copyright Example Vendor 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	public SetTextFieldDataTypeAction (String aID, Hashtable attributes) {
		super (aID, attributes);
		// This runs after the field initializers at the bottom of the class, so the values it
		// assigns are not reset to false.
		initializeAttributes(attributes);
    }

	public void actionPerformed(ActionEvent e) {
		TouchTextField textField;
		
		// With no field id, or when the lookup returns null, the action changes nothing.
		if (this.textFieldID != null) {
			textField = (TouchTextField)FactoryTable.getGUIComponentFactory().retrieveCacheObject("text-field", this.textFieldID, true);
			if (textField != null) {
				// For example, attributes holding only allow-alpha="true" give allowNumeric true
				// by default, so the field becomes alphanumeric. When alpha is not allowed, no
				// setter is called at all.
				if (allowAlpha && allowNumeric) {
					textField.setAlphanumeric();
				} else if (allowAlpha) {
					textField.setAlphaOnly();
				}
			}
		}
	}

	/**
	 * Missing attributes fall back to defaults: numeric allowed, alpha and special not allowed.
	 * Values are parsed with Boolean.valueOf, so anything except "true" in any case counts as
	 * false.
	 */
	public void initializeAttributes(Hashtable attributes) {
		String numeric, alpha, special;
		
		numeric = (String)attributes.get("allow-numeric");
		if (numeric != null) {
			allowNumeric = Boolean.valueOf(numeric).booleanValue();
		}
		else {
			allowNumeric = true;
		}
		alpha = (String)attributes.get("allow-alpha");
		if (alpha != null) {
			allowAlpha = Boolean.valueOf(alpha).booleanValue();
		}
		
		special = (String)attributes.get("allow-special");
		if (special != null) {
			allowSpecial = Boolean.valueOf(special).booleanValue();
		}
	}
	
	protected boolean allowAlpha=false, 
	allowSpecial=false,
	allowNumeric=false;
	protected String textFieldID;
}
