// Stand-in for com.installshield.wizardx.panels.TextDisplayPanelSwingImpl of the installer runtime (not served).
package com.installshield.wizardx.panels;

import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.swing.DefaultSwingWizardPanelImpl;
import com.installshield.wizard.swing.SwingText;

import java.awt.BorderLayout;

/*
 * Stand-in for com.installshield.wizardx.panels.TextDisplayPanelSwingImpl of the installer runtime
 * (not served): the Swing view of a text panel.
 */
public class TextDisplayPanelSwingImpl extends DefaultSwingWizardPanelImpl {
    private SwingText text;

    public void initialize(WizardBeanEvent event) {
        super.initialize(event);
        text = new SwingText(resolveString(((TextDisplayPanel)getPanel()).getText()), 0, true);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(text, BorderLayout.CENTER);
    }

    public void entering(WizardBeanEvent event) {
        text.setText(resolveString(((TextDisplayPanel)getPanel()).getText()));
    }

    public void entered(WizardBeanEvent event) {
        super.entered(event);
    }
}
