// Stand-in for com.installshield.wizardx.i18n.WizardXResources of the installer runtime (not served).
package com.installshield.wizardx.i18n;

/*
 * Stand-in for the com.installshield.wizardx.i18n.WizardXResources bundle of the installer
 * runtime (not served): the texts of its panels.
 */
public class WizardXResources extends java.util.ListResourceBundle {
    protected Object[][] getContents() {
        return new Object[][] {
            {"SummaryPanel.title", "Summary"},
            {"SummaryPanel.description", "Please read the summary information below."},
        };
    }
}
