// Stand-in for com.installshield.wizardx.panels.UserInputPanel of the installer runtime (not served).
package com.installshield.wizardx.panels;

import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardPanel;

/*
 * Stand-in for com.installshield.wizardx.panels.UserInputPanel of the installer runtime (not
 * served): a panel of input fields; it can be left only when every field's validator accepts.
 */
public class UserInputPanel extends WizardPanel {
    private UserInputField[] fields = new UserInputField[0];
    private UserInputField selectedField;

    public UserInputField[] getFields() { return fields; }

    public void setFields(UserInputField[] fields) {
        this.fields = fields;
        for (int i = 0; i < fields.length; i++) fields[i].setPanel(this);
    }

    public void setSelectedField(UserInputField field) { selectedField = field; }
    UserInputField getSelectedField() { return selectedField; }

    public boolean queryExit(WizardBeanEvent event) {
        for (int i = 0; i < fields.length; i++)
            if (fields[i].getValidator() != null && !fields[i].getValidator().validate()) return false;
        return true;
    }
}
