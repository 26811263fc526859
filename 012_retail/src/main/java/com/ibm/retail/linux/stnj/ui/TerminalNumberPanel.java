/*
 * Provides the wizard step where the user picks a terminal number from a list backed by
 * TerminalNumberListModel, which loads valid numbers from the configuration and rebuilds them on
 * connection-manager regeneration events. The panel listens to that model: intervalAdded is fired
 * only when no valid numbers exist, so the panel disables the list, moves focus away and shows a
 * message on the line display. A later contentsChanged brings the list back into use. Selection
 * changes are mirrored to the line display only while this panel is the container's current panel,
 * and the step is complete only with a real terminal number selected while the connection manager
 * reports online.
 */
package com.ibm.retail.linux.stnj.ui;

import com.ibm.retail.linux.stnj.ResourceBundleManager;
import com.ibm.retail.linux.stnj.TerminalNumber;
import com.ibm.retail.linux.stnj.jpos.LineDisplayManager;
import com.ibm.retail.linux.stnj.net.IRESDConnectionManager;

import java.awt.EventQueue;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import jpos.JposException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TerminalNumberPanel extends StnjWizardListPanel {

    /**
     * Cache for the class object resolved by loadClass, filled during static initialisation so the
     * lookup runs at most once.
     */
    static Class terminalNumberPanelClass;

    private static final Log LOG = LogFactory.getLog(terminalNumberPanelClass == null ?
          (terminalNumberPanelClass = loadClass("com.ibm.retail.linux.stnj.ui.TerminalNumberPanel")) : terminalNumberPanelClass
      );

    private boolean noValidSelection;

    public TerminalNumberPanel() {
        super(ResourceBundleManager.getMessage("terminal.number.info"));
    }

    /**
     * super.init runs first because it creates the list, which the model constructor needs in
     * order to read and restore its selection and enable it.
     */
    protected void init() {
        setVisible(false);
        super.init();
        // The model's constructor fills the list immediately and registers itself with the
        // connection manager, so regeneration events rebuild it from then on.
        model = new TerminalNumberListModel(list);
        list.setModel(model);

        list.addListSelectionListener(new
            ListSelectionListener() {
                public void valueChanged(ListSelectionEvent e) {

                    // Skips the intermediate events fired while a selection is still being
                    // adjusted, so the line display is written once per final selection.
                    if (e.getValueIsAdjusting())
                        return;

                    if (!list.isEnabled())
                        return;

                    // Hidden panels share the one line display, so only the current panel may
                    // write to it.
                    if (TerminalNumberPanel.this.equals(container.getCurrentPanel())) {
                        Object obj = list.getSelectedValue();
                        try {
                            LineDisplayManager.getInstance().update(obj, ResourceBundleManager.getMessage("stnj.navigation.help"));
                        }
                        catch (JposException e1) {
                            LOG.warn("Failed to update LineDisplay: TerminalNumberPanel JList::valueChanged", e1);
                        }
                    }
                }
            });

        list.getModel().addListDataListener(new ListDataListener() {

            public void contentsChanged(ListDataEvent e) {

                // updateTerminalNumbers enables the list before firing contentsChanged, so this
                // check passes when valid numbers return after the empty state.
                if (!list.isEnabled())
                    return;

                if (TerminalNumberPanel.this.equals(container.getCurrentPanel())) {
                    // noValidSelection is set only by intervalAdded, so focus is handed back to
                    // the list once, on the first refill after the empty state.
                    if (noValidSelection) {
                        noValidSelection = false;
                        list.requestFocusInWindow();
                    }
                    Object obj = list.getSelectedValue();
                    try {
                        LineDisplayManager.getInstance().update(obj, ResourceBundleManager.getMessage("stnj.navigation.help"));
                    }
                    catch (JposException e1) {
                        LOG.warn("Failed to udpate LineDisplay: TerminalNumberPanel::returning from to valid terminal number selection state", e1);
                    }
                }
            }

            public void intervalAdded(ListDataEvent e) {
                // In the model, intervalAdded fires only when the number list is empty and the
                // single message entry has been added.
                noValidSelection = true;
                // Focus is moved off the list before it is disabled, so keyboard focus does not
                // stay on a disabled component.
                if (list.hasFocus())
                    KeyboardFocusManager.getCurrentKeyboardFocusManager().focusPreviousComponent();
                list.setEnabled(false);
                try {
                    LineDisplayManager.getInstance().update(ResourceBundleManager.getMessage("no.valid.terminals"), "");
                }
                catch (JposException e1) {
                    LOG.warn("Failed to update LineDisplay: TerminalNumberPanel::entering no valid terminal number state");
                }
            }

            public void intervalRemoved(ListDataEvent e) {
            }
        });
    }

    public String getHelpPage() {
        return "com/ibm/retail/linux/stnj/ui/help/stnj_help.html";
    }

    public String getSelectedNumber() {
        Object obj = list.getSelectedValue();
        // In the empty state the only entry is the message string, which is not a TerminalNumber,
        // so this returns null and isComplete fails.
        if (!(obj instanceof TerminalNumber))
            return null;
        TerminalNumber tn = (TerminalNumber)obj;
        if (tn == null)
            return null;
        return tn.getNumber();
    }

    public boolean isComplete() {
        if (!list.isEnabled())
            return false;
        // Both a chosen number and an online connection are required; losing the connection makes
        // the step incomplete even with a valid selection.
        return getSelectedNumber() != null && IRESDConnectionManager.getInstance().isOnline();
    }

    /**
     * Left empty because TerminalNumberListModel supplies the contents itself.
     */
    public void populateList(List items) {
    }

    /**
      * Passes a regeneration event to the model so that the
      * terminal number list is rebuilt.
      */
    public void refreshModel() {
        ((TerminalNumberListModel)model).actionPerformed(new ActionEvent(this, 0, "regen"));
    }

    public void setListSelection(final int i) {
        if (list.isEnabled() && list.getModel().getSize() > -1)
            EventQueue.invokeLater(new Runnable() {
                public void run() {
                    list.setSelectedIndex(i);
                }
            });
    }

    /**
     * Load a class by name at runtime.
     */
    static Class loadClass(String className) {

        // A ClassNotFoundException is rethrown as NoClassDefFoundError, so a failed lookup
        // surfaces as an error while the static LOG field is initialised.
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
