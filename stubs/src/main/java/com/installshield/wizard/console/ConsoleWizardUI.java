// Stand-in for com.installshield.wizard.console.ConsoleWizardUI of the installer runtime (not served).
package com.installshield.wizard.console;

import com.installshield.util.TTYDisplay;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardPanel;
import com.installshield.wizard.WizardUI;

import java.util.HashMap;
import java.util.Map;

/*
 * Stand-in for com.installshield.wizard.console.ConsoleWizardUI of the installer runtime (not
 * served): shows each panel's console view on the terminal and asks for Next (1) or Cancel (3,
 * or the end of the input); a stopped wizard ends after the panel.
 */
public class ConsoleWizardUI extends WizardUI {
    private final TTYDisplay display;
    private final Map impls = new HashMap();

    public ConsoleWizardUI(Wizard wizard) { this(wizard, new TTYDisplay(System.in, System.out)); }

    public ConsoleWizardUI(Wizard wizard, TTYDisplay display) {
        super(wizard);
        this.display = display;
    }

    public boolean isInteractive() { return true; }

    public int displayPanel(WizardPanel panel, WizardBeanEvent event) {
        DefaultConsoleWizardPanelImpl impl = (DefaultConsoleWizardPanelImpl)impls.get(panel);
        if (impl == null) {
            impl = (DefaultConsoleWizardPanelImpl)createImpl(panel, "ConsoleImpl", DefaultConsoleWizardPanelImpl.class);
            impl.setPanel(panel);
            impls.put(panel, impl);
        }
        display.printLine("");
        display.printLine("---- " + panel.resolveString(panel.getTitle()));
        impl.consoleInteraction(display);
        impl.entered(event);
        panel.entered(event);
        if (isStopped()) return NEXT;
        String answer = display.prompt("Press 1 for Next, 3 to Cancel [1] ");
        return answer == null || answer.trim().equals("3") ? CANCEL : NEXT;
    }

    public void setBusy(String message) {
        super.setBusy(message);
        display.printLine(message);
    }

    public void displayUserMessage(String title, String message, int type) {
        super.displayUserMessage(title, message, type);
        display.printLine(title + ": " + message);
    }
}
