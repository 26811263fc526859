/*
 * Action with the localized next label and mnemonic N that advances the container; it is enabled
 * only while the current panel is complete.
 */
package com.ibm.retail.ui.wizard;

import com.ibm.retail.linux.stnj.ResourceBundleManager;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

public class NextAction extends WizardAction {

	public NextAction(WizardContainer container) {
		super(container);
		setName(ResourceBundleManager.getMessage("navigation.next"));
		setMnemonic(KeyEvent.VK_N);
	}

	public void actionPerformed(ActionEvent e) {
		container.next();
	}
}
