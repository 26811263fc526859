// Stand-in for com.installshield.wizard.WizardAction of the installer runtime (not served).
package com.installshield.wizard;

/*
 * Stand-in for com.installshield.wizard.WizardAction of the installer runtime (not served):
 * a wizard bean whose execute runs when the wizard reaches it.
 */
public class WizardAction extends WizardBean {
    private RunnableWizardBeanState state;

    public void execute(WizardBeanEvent event) {}

    public RunnableWizardBeanState getState() {
        if (state == null) state = new RunnableWizardBeanState(getWizard());
        return state;
    }
}
