// Stand-in for com.installshield.wizardx.panels.ApprovalPanelAWTImpl of the installer runtime (not served).
package com.installshield.wizardx.panels;

import com.installshield.wizard.WizardBeanEvent;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.FlowLayout;
import java.awt.Panel;
import java.awt.event.ItemEvent;

/*
 * Stand-in for com.installshield.wizardx.panels.ApprovalPanelAWTImpl of the installer runtime
 * (not served): the text with Yes (selection 1) and No (selection 2) choices.
 */
public class ApprovalPanelAWTImpl extends TextDisplayPanelAWTImpl {
    private final CheckboxGroup group = new CheckboxGroup();
    private final Checkbox yes = new Checkbox("Yes", group, false);
    private final Checkbox no = new Checkbox("No", group, false);

    public void initialize(WizardBeanEvent event) {
        super.initialize(event);
        yes.addItemListener(e -> { if (e.getStateChange() == ItemEvent.SELECTED) ((ApprovalPanel)getPanel()).setSelection(1); });
        no.addItemListener(e -> { if (e.getStateChange() == ItemEvent.SELECTED) ((ApprovalPanel)getPanel()).setSelection(2); });
        Panel answers = new Panel(new FlowLayout(FlowLayout.LEFT));
        answers.add(yes);
        answers.add(no);
        getContentPane().add(answers, BorderLayout.SOUTH);
    }

    public void entering(WizardBeanEvent event) {
        super.entering(event);
        int selection = ((ApprovalPanel)getPanel()).getSelection();
        group.setSelectedCheckbox(selection == 1 ? yes : selection == 2 ? no : null);
    }
}
