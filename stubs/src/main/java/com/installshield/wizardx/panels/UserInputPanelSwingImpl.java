// Stand-in for com.installshield.wizardx.panels.UserInputPanelSwingImpl of the installer runtime (not served).
package com.installshield.wizardx.panels;

import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.swing.DefaultSwingWizardPanelImpl;

import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/*
 * Stand-in for com.installshield.wizardx.panels.UserInputPanelSwingImpl of the installer runtime
 * (not served): one row a field, a text box, or a list when the field has choices; every edit
 * goes to the field's value, and the field a validator selected gets the focus.
 */
public class UserInputPanelSwingImpl extends DefaultSwingWizardPanelImpl {
    private UserInputField[] fields;
    private JComponent[] inputs;

    public void initialize(WizardBeanEvent event) {
        super.initialize(event);
        fields = ((UserInputPanel)getPanel()).getFields();
        inputs = new JComponent[fields.length];
        JPanel rows = new JPanel(new GridLayout(0, 2, 8, 4));
        for (int i = 0; i < fields.length; i++) {
            final UserInputField field = fields[i];
            if (field.getChoices().length > 0) {
                final JComboBox box = new JComboBox();
                for (int c = 0; c < field.getChoices().length; c++) box.addItem(field.getChoices()[c].getDisplayName());
                box.addActionListener(e -> {
                    if (box.getSelectedIndex() >= 0) field.setValue(field.getChoices()[box.getSelectedIndex()].getValue());
                });
                inputs[i] = box;
            } else {
                final JTextField text = new JTextField(20);
                text.getDocument().addDocumentListener(new DocumentListener() {
                    public void insertUpdate(DocumentEvent e) { field.setValue(text.getText()); }
                    public void removeUpdate(DocumentEvent e) { field.setValue(text.getText()); }
                    public void changedUpdate(DocumentEvent e) { field.setValue(text.getText()); }
                });
                inputs[i] = text;
            }
            rows.add(new JLabel("Field " + (i + 1)));
            rows.add(inputs[i]);
        }
        getContentPane().add(rows);
    }

    public void entering(WizardBeanEvent event) {
        UserInputField selected = ((UserInputPanel)getPanel()).getSelectedField();
        for (int i = 0; i < fields.length; i++) {
            String value = fields[i].getValue();
            if (inputs[i] instanceof JTextField) ((JTextField)inputs[i]).setText(value);
            else for (int c = 0; c < fields[i].getChoices().length; c++)
                if (fields[i].getChoices()[c].getValue().equals(value)) ((JComboBox)inputs[i]).setSelectedIndex(c);
            if (fields[i] == selected) inputs[i].requestFocusInWindow();
        }
    }
}
