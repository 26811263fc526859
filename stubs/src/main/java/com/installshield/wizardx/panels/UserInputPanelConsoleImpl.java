// Stand-in for com.installshield.wizardx.panels.UserInputPanelConsoleImpl of the installer runtime (not served).
package com.installshield.wizardx.panels;

import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.DefaultConsoleWizardPanelImpl;

/*
 * Stand-in for com.installshield.wizardx.panels.UserInputPanelConsoleImpl of the installer
 * runtime (not served): asks for each field's value on the terminal; an empty answer keeps the
 * value shown in brackets.
 */
public class UserInputPanelConsoleImpl extends DefaultConsoleWizardPanelImpl {
    protected void consoleInteraction(TTYDisplay display) {
        super.consoleInteraction(display);
        UserInputField[] fields = ((UserInputPanel)getPanel()).getFields();
        for (int i = 0; i < fields.length; i++) {
            String answer = display.prompt("Field " + (i + 1) + " [" + fields[i].getValue() + "] ");
            if (answer != null && answer.length() > 0) fields[i].setValue(answer);
        }
    }
}
