// Stand-in for com.installshield.wizardx.panels.TextDisplayPanelAWTImpl of the installer runtime (not served).
package com.installshield.wizardx.panels;

import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.awt.AWTText;
import com.installshield.wizard.awt.DefaultAWTWizardPanelImpl;

import java.awt.BorderLayout;

/*
 * Stand-in for com.installshield.wizardx.panels.TextDisplayPanelAWTImpl of the installer runtime
 * (not served): the AWT view of a text panel.
 */
public class TextDisplayPanelAWTImpl extends DefaultAWTWizardPanelImpl {
    private AWTText text;

    public void initialize(WizardBeanEvent event) {
        super.initialize(event);
        text = new AWTText(resolveString(((TextDisplayPanel)getPanel()).getText()), 0, true);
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
