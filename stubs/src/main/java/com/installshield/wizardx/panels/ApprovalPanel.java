// Stand-in for com.installshield.wizardx.panels.ApprovalPanel of the installer runtime (not served).
package com.installshield.wizardx.panels;

/*
 * Stand-in for com.installshield.wizardx.panels.ApprovalPanel of the installer runtime (not
 * served): a text panel with the user's answer, 1 for yes (approve) and 2 for no; 0 until the
 * user has answered.
 */
public class ApprovalPanel extends TextDisplayPanel {
    private int selection;

    public int getSelection() { return selection; }
    public void setSelection(int selection) { this.selection = selection; }
}
