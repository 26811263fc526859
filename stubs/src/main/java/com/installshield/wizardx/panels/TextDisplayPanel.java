// Stand-in for com.installshield.wizardx.panels.TextDisplayPanel of the installer runtime (not served).
package com.installshield.wizardx.panels;

import com.installshield.wizard.WizardPanel;

/*
 * Stand-in for com.installshield.wizardx.panels.TextDisplayPanel of the installer runtime (not
 * served): a panel showing a (resolved) text.
 */
public class TextDisplayPanel extends WizardPanel {
    private String text = "";

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
}
