// Stand-in for com.installshield.wizardx.panels.ApprovalPanelSwingImpl of the installer runtime (not served).
package com.installshield.wizardx.panels;

import com.installshield.wizard.WizardBeanEvent;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/*
 * Stand-in for com.installshield.wizardx.panels.ApprovalPanelSwingImpl of the installer runtime
 * (not served): the text with Yes (selection 1) and No (selection 2) buttons.
 */
public class ApprovalPanelSwingImpl extends TextDisplayPanelSwingImpl {
    private final JRadioButton yes = new JRadioButton("Yes");
    private final JRadioButton no = new JRadioButton("No");

    public void initialize(WizardBeanEvent event) {
        super.initialize(event);
        ButtonGroup group = new ButtonGroup();
        group.add(yes);
        group.add(no);
        yes.addActionListener(e -> ((ApprovalPanel)getPanel()).setSelection(1));
        no.addActionListener(e -> ((ApprovalPanel)getPanel()).setSelection(2));
        JPanel answers = new JPanel(new FlowLayout(FlowLayout.LEFT));
        answers.add(yes);
        answers.add(no);
        getContentPane().add(answers, BorderLayout.SOUTH);
    }

    public void entering(WizardBeanEvent event) {
        super.entering(event);
        int selection = ((ApprovalPanel)getPanel()).getSelection();
        yes.setSelected(selection == 1);
        no.setSelected(selection == 2);
    }
}
