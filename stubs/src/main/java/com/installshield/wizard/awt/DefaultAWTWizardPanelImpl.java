// Stand-in for com.installshield.wizard.awt.DefaultAWTWizardPanelImpl of the installer runtime (not served).
package com.installshield.wizard.awt;

import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardPanel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;

/*
 * Stand-in for com.installshield.wizard.awt.DefaultAWTWizardPanelImpl of the installer runtime
 * (not served): the AWT view of a panel, its title and description above the content pane that
 * subclasses fill.
 */
public class DefaultAWTWizardPanelImpl {
    private WizardPanel panel;
    private final Panel contentPane = new Panel();
    private Panel component;

    public void setPanel(WizardPanel panel) { this.panel = panel; }
    public WizardPanel getPanel() { return panel; }
    public Wizard getWizard() { return panel.getWizard(); }
    public String resolveString(String s) { return panel.resolveString(s); }
    public Container getContentPane() { return contentPane; }
    public Panel getComponent() { return component; }
    public boolean isInitialized() { return component != null; }

    public void build(WizardBuilderSupport support) {}

    public void initialize(WizardBeanEvent event) {
        Panel head = new Panel(new GridLayout(2, 1));
        head.add(new Label(resolveString(panel.getTitle())));
        head.add(new Label(resolveString(panel.getDescription())));
        component = new Panel(new BorderLayout(0, 8));
        component.add(head, BorderLayout.NORTH);
        component.add(contentPane, BorderLayout.CENTER);
    }

    public void entering(WizardBeanEvent event) {}

    public void entered(WizardBeanEvent event) {}
}
