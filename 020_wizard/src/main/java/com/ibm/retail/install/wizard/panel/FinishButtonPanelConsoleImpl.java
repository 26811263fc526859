/*
 * Console form of the finishing text panel: it shows the text through the inherited console
 * interaction and sets the console UI stopped once entered; it has no Quit button.
 */
package com.ibm.retail.install.wizard.panel;

import com.installshield.util.TTYDisplay;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.console.ConsoleWizardUI;
import com.installshield.wizardx.panels.TextDisplayPanelConsoleImpl;

public class FinishButtonPanelConsoleImpl extends TextDisplayPanelConsoleImpl
{
	public void entered( WizardBeanEvent evt )
	{
		super.entered( evt );
        
		ConsoleWizardUI ui = (ConsoleWizardUI) getWizard().getUI();
        	ui.setStopped( true );
	}

	protected void consoleInteraction( TTYDisplay display )
	{
		super.consoleInteraction( display );
	}
}
