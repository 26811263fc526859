package com.ibm.sureview.action;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.TouchPasswordFieldUI;
import com.ibm.sureview.guiComponent.TouchTextField;
import com.ibm.sureview.guiComponent.TouchTextFieldUI;
import com.ibm.sureview.screen.ConfigurableScreen;
import com.ibm.sureview.screen.SureviewScreen;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Activates one text field on a screen and can disable every other text field on that screen.
 */
public class ActivateTextFieldAction extends SureviewAction {

	private static final String copyrightNotice = "Licensed Materials - Property of IBM " + "Restricted Materials of IBM 5799-RQQ, 5639-N74"
			+ " " + "(c) Copyright IBM Corp. 2002, 2003" + "  " + "All Rights Reserved. US Government Users Restricted Rights" + " - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule" + " Contract with IBM Corp.";

	/**
	 * ActivateTextFieldAction.java
	 * 
	 * Action defined to activate a text-field in a screen.
	 *  
	 */
	public ActivateTextFieldAction(String aID, Hashtable attributes) {
		super(aID, attributes);
		initializeAttributes(attributes);
	}
	/**
	 * Method initializeAttributes
	 * 
	 * 
	 * @param attributes
	 *  
	 */
	public void initializeAttributes(Hashtable attributes) {
		// Both ids are optional. Without screen-id the current screen is used; without
		// text-field-id the screen's default-focus field is chosen.
		screenid = (String) attributes.get("screen-id");
		fieldid = (String) attributes.get("text-field-id");

		// Boolean.valueOf gives true only for "true" in any case; any other text gives false. An
		// absent attribute keeps the field's default.
		String tempStr = (String) attributes.get("deactivate-other-fields");
		if (tempStr != null)
			deactivateOthers = (Boolean.valueOf(tempStr)).booleanValue();

		tempStr = null;
		tempStr = (String) attributes.get("activate");
		if (tempStr != null)
			activate = (Boolean.valueOf(tempStr)).booleanValue();

	}

	public void actionPerformed(ActionEvent e) {
		// In this action, activate a text field and deactivate the rest.
		try {
			// Get the current screen
			SureviewScreen screen = getViewController().getScreenManager().getScreen();
			// If screen-id is specified, then use that screen rather than the current
			// screen.

			if (screenid != null)
				screen = (SureviewScreen) FactoryTable.getScreenFactory().retrieveCacheObject("screen", screenid, false);
			TouchTextField field = null;
			TouchTextField foundField = null;
			Component component = null;

			// Child lookups need a ConfigurableScreen; any other screen is left untouched.
			if (screen != null && screen instanceof ConfigurableScreen) {
				ConfigurableScreen confScreen = (ConfigurableScreen) screen;

				if (fieldid == null) {
					//We need to get the default text-field for this
					// screen.
					//Identify the text-field using the default-focus attribute
					Enumeration components = confScreen.getShowingChildComponents();
					while (components.hasMoreElements()) {
						component = ((Component) components.nextElement());
						if ((component instanceof TouchTextField) && ((TouchTextField) component).isDefaultFocus()) {
							foundField = (TouchTextField) component;
							break;
						}
					}

				} else {
					// The cache can hold several fields with the same id. The first one inside the
					// target screen is used.
					Enumeration fields = FactoryTable.getGUIComponentFactory().retrieveCacheObjects(
							"text-field", fieldid, false);

					if (fields != null) {
						while (fields.hasMoreElements()) {
							field = (TouchTextField) fields.nextElement();
							if (((Container) screen).isAncestorOf(field)) {
								// We've found the correct container, now get
								// the *exact* field
								foundField = field;
								break;
							}
						}
					}
				}

				// When no matching field is found, nothing on the screen changes.
				if (foundField != null) {
					if (activate) {
						foundField.setEditable(true);
						foundField.setEnabled(true);
						//Should also make it visible, since it could be turned
						// off
						//by deactivating
						foundField.setVisible(true);
						// sets focus on the specified field
						foundField.requestFocus();
						//Update the current input field in the screen manager
						screen.updateCurrentInputField(foundField);
					}

					//If asked to deactivate the other fields, do so.
					//If a field is disabled or not editable, then we should not display the cursor either
					if (deactivateOthers) {
						// The caret is hidden as well, so disabled fields show no cursor.
						Enumeration components = confScreen.getChildComponentsWithType("text-field");
						while (components.hasMoreElements()) {
							component = ((Component) components.nextElement());
							if (component instanceof TouchTextField) {
								field = (TouchTextField) component;
								if (field != foundField) {
									field.setEnabled(false);
									field.setEditable(false);
									field.getCaret().setVisible(false);
								}
							}
						}
					}

					//Update the UI of the foundField according to if the field is
					// to be masked
					if (maskDisplay()) {
						foundField.setUI(new TouchPasswordFieldUI());
					} else {
						foundField.setUI(new TouchTextFieldUI());
					}
					//Update current input field in the screen manager
					if (activate)
						screen.updateCurrentInputField(foundField);
				}
			}
		} catch (NullPointerException np) {
			/*
			 * The rest of the variables are optional so we don't need to worry
			 * about null pointer exceptions on them.
			 */
		}
	}

	public String	screenid		= null;
	public String	fieldid			= null;
	public boolean	deactivateOthers= false;
	public boolean	activate		= true;
}
