// Stand-in for com.installshield.wizardx.panels.UserInputFieldValidator of the installer runtime (not served).
package com.installshield.wizardx.panels;

import com.installshield.wizard.WizardUI;

/*
 * Stand-in for com.installshield.wizardx.panels.UserInputFieldValidator of the installer runtime
 * (not served): checks a field's value when its panel is left.
 */
public abstract class UserInputFieldValidator {
    private UserInputField field;

    public UserInputField getField() { return field; }
    public void setField(UserInputField field) { this.field = field; }

    public abstract boolean validate();

    /** The wizard's interface, or null when the wizard runs without one (silent). */
    public WizardUI getUserInterface() {
        WizardUI ui = field.getPanel() == null ? null : field.getPanel().getWizard().getUI();
        return ui != null && ui.isInteractive() ? ui : null;
    }

    /** Makes this field the one the panel puts the input focus on. */
    public void selectField() {
        field.getPanel().setSelectedField(field);
    }
}
