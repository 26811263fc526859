// Stand-in for com.installshield.wizard.swing.DefaultSwingWizardPanelImpl of the installer runtime (not served).
package com.installshield.wizard.swing;

import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardPanel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/*
 * Stand-in for com.installshield.wizard.swing.DefaultSwingWizardPanelImpl of the installer
 * runtime (not served): the Swing view of a panel, its title and description above the content
 * pane that subclasses fill.
 */
public class DefaultSwingWizardPanelImpl {
    private WizardPanel panel;
    private final JPanel contentPane = new JPanel();
    private final JLabel title = new JLabel();
    private final JLabel description = new JLabel();
    private JPanel component;

    public void setPanel(WizardPanel panel) { this.panel = panel; }
    public WizardPanel getPanel() { return panel; }
    public Wizard getWizard() { return panel.getWizard(); }
    public String resolveString(String s) { return panel.resolveString(s); }
    public Container getContentPane() { return contentPane; }
    public JComponent getComponent() { return component; }
    public boolean isInitialized() { return component != null; }

    public void initialize(WizardBeanEvent event) {
        title.setText(resolveString(panel.getTitle()));
        description.setText(resolveString(panel.getDescription()));
        JPanel head = new JPanel(new GridLayout(2, 1));
        head.add(title);
        head.add(description);
        component = new JPanel(new BorderLayout(0, 8));
        component.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        component.add(head, BorderLayout.NORTH);
        component.add(contentPane, BorderLayout.CENTER);
    }

    public void entering(WizardBeanEvent event) {}

    public void entered(WizardBeanEvent event) {}
}
