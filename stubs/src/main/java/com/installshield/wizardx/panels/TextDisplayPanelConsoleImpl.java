// Stand-in for com.installshield.wizardx.panels.TextDisplayPanelConsoleImpl of the installer runtime (not served).
package com.installshield.wizardx.panels;

import com.installshield.util.TTYDisplay;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.console.DefaultConsoleWizardPanelImpl;

/*
 * Stand-in for com.installshield.wizardx.panels.TextDisplayPanelConsoleImpl of the installer
 * runtime (not served): the console view of a text panel.
 */
public class TextDisplayPanelConsoleImpl extends DefaultConsoleWizardPanelImpl {
    protected void consoleInteraction(TTYDisplay display) {
        super.consoleInteraction(display);
        display.printPage(resolveString(((TextDisplayPanel)getPanel()).getText()));
    }

    public void entered(WizardBeanEvent event) {
        super.entered(event);
    }
}
