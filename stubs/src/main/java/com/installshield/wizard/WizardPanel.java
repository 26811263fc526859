// Stand-in for com.installshield.wizard.WizardPanel of the installer runtime (not served).
package com.installshield.wizard;

/*
 * Stand-in for com.installshield.wizard.WizardPanel of the installer runtime (not served):
 * a wizard bean shown by the UI (its view is the class named like it plus SwingImpl, AWTImpl
 * or ConsoleImpl), with the enter/exit queries the wizard calls around the display.
 */
public class WizardPanel extends WizardBean {
    private String title = "";
    private String description = "";

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }

    public boolean queryEnter(WizardBeanEvent event) { return true; }
    public boolean entered(WizardBeanEvent event) { return true; }
    public boolean queryExit(WizardBeanEvent event) { return true; }
    public void exited(WizardBeanEvent event) {}
}
