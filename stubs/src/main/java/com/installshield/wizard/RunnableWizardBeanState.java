// Stand-in for com.installshield.wizard.RunnableWizardBeanState of the installer runtime (not served).
package com.installshield.wizard;

/*
 * Stand-in for com.installshield.wizard.RunnableWizardBeanState of the installer runtime (not
 * served): the status of a running wizard action, shown as the UI's busy message.
 */
public class RunnableWizardBeanState {
    private final Wizard wizard;

    public RunnableWizardBeanState(Wizard wizard) { this.wizard = wizard; }

    public void setStatusDescription(String description) {
        wizard.getUI().setBusy(description);
    }
}
