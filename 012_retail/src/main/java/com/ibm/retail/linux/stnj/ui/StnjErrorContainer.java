/*
 * Shown instead of the main wizard when startup errors exist. It holds a single error panel, and a
 * centred button row with view-logs and reboot buttons replaces the base container's button panel.
 * Releasing 5 on the main row or keypad while the container is visible clicks the reboot button,
 * which exits the JVM with status -1. preshow sends the first error to the line display. View logs
 * asks the parent WizardContent to show "logs", so this container must be added to one that has
 * that key.
 */
package com.ibm.retail.linux.stnj.ui;

import com.ibm.retail.linux.stnj.ResourceBundleManager;
import com.ibm.retail.linux.stnj.jpos.LineDisplayManager;
import com.ibm.retail.ui.wizard.FinishAction;
import com.ibm.retail.ui.wizard.WizardAction;
import com.ibm.retail.ui.wizard.WizardButton;
import com.ibm.retail.ui.wizard.WizardContainer;
import com.ibm.retail.ui.wizard.WizardContent;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.KeyEventPostProcessor;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jpos.JposException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Container that is displayed if any errors occur during startup.
 */
public class StnjErrorContainer extends WizardContainer {

    private static final Log LOG = LogFactory.getLog(StnjErrorContainer.class);

    protected ErrorPanel errorPanel;
    protected WizardButton rebootButton;

    /**
     * Creates a new StnjErrorContainer.
     */
    public StnjErrorContainer() {
        super(false);

        errorPanel = new ErrorPanel();
        addPanel(errorPanel, "error");

        // The inherited button panel is removed; the local of the same name below is a new panel,
        // and the field is not reassigned.
        lowerPanel.remove(buttonPanel);

        JPanel buttonPanel = new JPanel(true);
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
        buttonPanel.setBorder(null);
        buttonPanel.setBackground(LookAndFeelConstants.BODY_BACKGROUND_COLOR);

        WizardButton logButton = new WizardButton(new ViewLogsAction(this));
        buttonPanel.add(logButton);

        rebootButton = new WizardButton(new RebootAction(this));
        buttonPanel.add(rebootButton);

        lowerPanel.add(buttonPanel, BorderLayout.SOUTH);

        // look for the 5 key (main row or numpad)
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventPostProcessor(new KeyEventPostProcessor() {
            public boolean postProcessKeyEvent(KeyEvent e) {
                if (e.getID() != KeyEvent.KEY_RELEASED)
                    return false;

                // The processor is global, so this check keeps the 5 key from exiting while
                // another container is on screen.
                if (! isVisible())
                    return false;

                if (e.getKeyCode() == KeyEvent.VK_5 ||
                    e.getKeyCode() == KeyEvent.VK_NUMPAD5) {

                    doReboot();
                    return true;
                }
                return false;
            }
        });
    }

    protected void init() {
    }

    protected void doReboot() {
        // Going through doClick runs RebootAction exactly as a press of the button would.
        rebootButton.doClick();
    }

    public void addErrors(ArrayList errors) {
        errorPanel.addErrors(errors);
    }

    public FinishAction getFinishAction() {
        return null;
    }

    public void preshow() {
        try {
            // getError(0) throws IndexOutOfBoundsException when there are no errors. The exception
            // is caught, so the line display is left unchanged in that case.
            String error = errorPanel.getError(0);

            try {
                LineDisplayManager.getInstance().update(error, ResourceBundleManager.getMessage("errors.navigation.help"));
            }
            catch (JposException jpe) {
                LOG.warn("Failed to update LineDisplay: StnjErrorContainer::preshow()", jpe);
            }
        }
        catch (IndexOutOfBoundsException e) {
            // error doesn't exist
        }
  }

    protected void showLogs() {
        if (LOG.isTraceEnabled()) LOG.trace("Showing logs container.");

        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // The parent is cast to WizardContent, which holds as long as this container was
                // added with addContainer.
                WizardContent wc = (WizardContent)getParent();
                wc.getCurrentKey();
                wc.showContainer("logs");
            }
        });
    }

    public boolean hasErrors() {
        return errorPanel.hasError();
    }

    static class RebootAction extends WizardAction {
        private final StnjErrorContainer owner;

        public RebootAction(StnjErrorContainer owner) {
            super(owner);
            this.owner = owner;
            setName(ResourceBundleManager.getMessage("navigation.reboot"));
            setMnemonic(KeyEvent.VK_R);
        }

        public void actionPerformed(ActionEvent e) {
            // Ends the JVM with status -1; this action does nothing else.
            System.exit(-1);
        }

        /**
         * The action is always enabled, so the button and the 5 key work whatever state the wizard
         * is in.
         */
        public boolean isEnabled() {
            return true;
        }
    }

    static class ViewLogsAction extends WizardAction {
        private final StnjErrorContainer owner;

        public ViewLogsAction(StnjErrorContainer owner) {
            super(owner);
            this.owner = owner;
            setName(ResourceBundleManager.getMessage("navigation.view.logs"));
            setMnemonic(KeyEvent.VK_L);
        }

        public void actionPerformed(ActionEvent e) {
            owner.showLogs();
        }
    }

}
