/*
 * Always-enabled action with the localized help label and mnemonic H. When fired, it reads the
 * help page of the container's current panel and asks the parent WizardContent to show it. The
 * container's parent must therefore be a WizardContent, or the cast fails.
 */
package com.ibm.retail.ui.wizard;

import com.ibm.retail.linux.stnj.ResourceBundleManager;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * An action that displays the help for the currently visible panel
 * in a wizard container.
 */
public class HelpAction extends WizardAction {
	
    private static final Log LOG = LogFactory.getLog(HelpAction.class);
	private static HelpDialog helpDialog;

	public HelpAction(WizardContainer container) {
		super(container);
		setName(ResourceBundleManager.getMessage("help"));
		setMnemonic(KeyEvent.VK_H);
	}
	
	public void actionPerformed(ActionEvent e) {
		WizardContent wc = (WizardContent)container.getParent();
		WizardPanel wp = container.getCurrentPanel();
		String url = wp.getHelpPage();
		wc.showHelp(url);
	}
	
	public boolean isEnabled() {
		return true;
	}
	
}
