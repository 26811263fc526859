/*
 * Abstract finish action that only sets the localized finish label and mnemonic C... F; subclasses
 * supply actionPerformed.
 */
package com.ibm.retail.ui.wizard;

import com.ibm.retail.linux.stnj.ResourceBundleManager;

import java.awt.event.KeyEvent;

public abstract class FinishAction extends WizardAction {

	public FinishAction(WizardContainer container) {
		super(container);
		setName(ResourceBundleManager.getMessage("navigation.finish"));
		setMnemonic(KeyEvent.VK_F);
	}
}
