// Stand-in for com.installshield.wizardx.panels.ApprovalPanelConsoleImpl of the installer runtime (not served).
package com.installshield.wizardx.panels;

import com.installshield.util.TTYDisplay;

/*
 * Stand-in for com.installshield.wizardx.panels.ApprovalPanelConsoleImpl of the installer runtime
 * (not served): shows the text and asks for the answer, 1 yes or 2 no.
 */
public class ApprovalPanelConsoleImpl extends TextDisplayPanelConsoleImpl {
    protected void consoleInteraction(TTYDisplay display) {
        super.consoleInteraction(display);
        ApprovalPanel panel = (ApprovalPanel)getPanel();
        String answer = display.prompt("1. Yes  2. No [" + panel.getSelection() + "] ");
        if (answer != null && (answer.trim().equals("1") || answer.trim().equals("2")))
            panel.setSelection(Integer.parseInt(answer.trim()));
    }
}
