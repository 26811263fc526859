// Stand-in for com.installshield.wizard.console.DefaultConsoleWizardPanelImpl of the installer runtime (not served).
package com.installshield.wizard.console;

import com.installshield.util.TTYDisplay;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardPanel;

/*
 * Stand-in for com.installshield.wizard.console.DefaultConsoleWizardPanelImpl of the installer
 * runtime (not served): the console view of a panel, which prints its description.
 */
public class DefaultConsoleWizardPanelImpl {
    private WizardPanel panel;

    public void setPanel(WizardPanel panel) { this.panel = panel; }
    public WizardPanel getPanel() { return panel; }
    public Wizard getWizard() { return panel.getWizard(); }
    public String resolveString(String s) { return panel.resolveString(s); }

    protected void consoleInteraction(TTYDisplay display) {
        String description = resolveString(panel.getDescription());
        if (description.length() > 0) display.printLine(description);
    }

    public void entered(WizardBeanEvent event) {}
}
