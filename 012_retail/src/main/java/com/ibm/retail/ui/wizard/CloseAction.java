/*
 * Always-enabled action with the localized close label and mnemonic C; it casts the container's
 * parent to WizardContent and asks it to show its previous view.
 */
package com.ibm.retail.ui.wizard;

import com.ibm.retail.linux.stnj.ResourceBundleManager;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

public class CloseAction extends WizardAction {

	public CloseAction(WizardContainer container) {
		super(container);
		setName(ResourceBundleManager.getMessage("navigation.close"));
		setMnemonic(KeyEvent.VK_C);
	}

	public void actionPerformed(ActionEvent e) {
		WizardContent content = (WizardContent)container.getParent();
		content.showPrevious();
	}
	
	public boolean isEnabled() {
		return true;
	}
}
