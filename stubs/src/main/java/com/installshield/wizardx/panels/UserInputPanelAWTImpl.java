// Stand-in for com.installshield.wizardx.panels.UserInputPanelAWTImpl of the installer runtime (not served).
package com.installshield.wizardx.panels;

import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.awt.DefaultAWTWizardPanelImpl;

import java.awt.Choice;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

/*
 * Stand-in for com.installshield.wizardx.panels.UserInputPanelAWTImpl of the installer runtime
 * (not served): one row a field, a text box, or a list when the field has choices; every edit
 * goes to the field's value, and the field a validator selected gets the focus.
 */
public class UserInputPanelAWTImpl extends DefaultAWTWizardPanelImpl {
    private UserInputField[] fields;
    private Component[] inputs;

    public void initialize(WizardBeanEvent event) {
        super.initialize(event);
        fields = ((UserInputPanel)getPanel()).getFields();
        inputs = new Component[fields.length];
        Panel rows = new Panel(new GridLayout(0, 2, 8, 4));
        for (int i = 0; i < fields.length; i++) {
            final UserInputField field = fields[i];
            if (field.getChoices().length > 0) {
                final Choice choice = new Choice();
                for (int c = 0; c < field.getChoices().length; c++) choice.add(field.getChoices()[c].getDisplayName());
                choice.addItemListener(e -> field.setValue(field.getChoices()[choice.getSelectedIndex()].getValue()));
                inputs[i] = choice;
            } else {
                final TextField text = new TextField(20);
                text.addTextListener(e -> field.setValue(text.getText()));
                inputs[i] = text;
            }
            rows.add(new Label("Field " + (i + 1)));
            rows.add(inputs[i]);
        }
        getContentPane().add(rows);
    }

    public void entering(WizardBeanEvent event) {
        UserInputField selected = ((UserInputPanel)getPanel()).getSelectedField();
        for (int i = 0; i < fields.length; i++) {
            String value = fields[i].getValue();
            if (inputs[i] instanceof TextField) ((TextField)inputs[i]).setText(value);
            else for (int c = 0; c < fields[i].getChoices().length; c++)
                if (fields[i].getChoices()[c].getValue().equals(value)) ((Choice)inputs[i]).select(c);
            if (fields[i] == selected) inputs[i].requestFocus();
        }
    }
}
