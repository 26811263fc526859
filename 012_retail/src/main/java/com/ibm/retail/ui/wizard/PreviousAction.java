/*
 * Action with the localized previous label and mnemonic P that steps the container back; it is
 * enabled only while the current panel is complete.
 */
package com.ibm.retail.ui.wizard;

import com.ibm.retail.linux.stnj.ResourceBundleManager;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

public class PreviousAction extends WizardAction {

	public PreviousAction(WizardContainer container) {
		super(container);
		setName(ResourceBundleManager.getMessage("navigation.previous"));
		setMnemonic(KeyEvent.VK_P);
	}

	public void actionPerformed(ActionEvent e) {
		container.previous();
	}
}
