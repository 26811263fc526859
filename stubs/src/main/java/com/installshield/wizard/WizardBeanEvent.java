// Stand-in for com.installshield.wizard.WizardBeanEvent of the installer runtime (not served).
package com.installshield.wizard;

/*
 * Stand-in for com.installshield.wizard.WizardBeanEvent of the installer runtime (not served):
 * the event the wizard passes to the bean it reaches.
 */
public class WizardBeanEvent extends java.util.EventObject {
    private final Wizard wizard;

    public WizardBeanEvent(Wizard wizard, WizardBean source) {
        super(source);
        this.wizard = wizard;
    }

    public Wizard getWizard() { return wizard; }

    public WizardUI getUserInterface() { return wizard.getUI(); }
}
