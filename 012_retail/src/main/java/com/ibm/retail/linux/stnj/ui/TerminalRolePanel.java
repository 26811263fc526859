/*
 * Provides the wizard step where the user picks a terminal role from a list. populateRolesList
 * copies an array into a list and hands it to populateList, which replaces the model contents
 * while trying to keep the user's previous choice. A selection listener mirrors the chosen entry
 * to the line display while this panel is current. The step counts as complete once a role is
 * selected.
 */
package com.ibm.retail.linux.stnj.ui;

import com.ibm.retail.linux.stnj.ResourceBundleManager;
import com.ibm.retail.linux.stnj.TerminalRole;
import com.ibm.retail.linux.stnj.jpos.LineDisplayManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import jpos.JposException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TerminalRolePanel extends StnjWizardListPanel {

    static Class terminalNumberPanelClass;

    private static final Log LOG = LogFactory.getLog(terminalNumberPanelClass == null ?
          (terminalNumberPanelClass = loadClass("com.ibm.retail.linux.stnj.ui.TerminalNumberPanel")) : terminalNumberPanelClass
      );

    public TerminalRolePanel() {
        super(ResourceBundleManager.getMessage("terminal.role.info"));
        list.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {

                if (e.getValueIsAdjusting())
                    return;

                if (TerminalRolePanel.this.equals(container.getCurrentPanel())) {
                    Object obj = list.getSelectedValue();
                    try {
                        LineDisplayManager.getInstance().update(obj, ResourceBundleManager.getMessage("stnj.navigation.help"));
                    }
                    catch (JposException e1) {
                        LOG.warn("Failed to update LineDisplay: TerminalRolePanel JList::valueChanged", e1);
                    }
                }
            }
        });
    }

    public void populateRolesList(Object[] roles) {
        // This local list shadows the JList field of the same name for the rest of the method.
        ArrayList list = new ArrayList();
        for (int i=0; i<roles.length; i++)
            list.add(roles[i]);
        populateList(list);
    }

    public void populateList(List items) {
        // The panel's model must be a DefaultListModel, or this cast throws ClassCastException.
        DefaultListModel dmodel = (DefaultListModel)model;
        int index = list.getSelectedIndex();
        // With no selection the index is -1; clamping to 0 makes the first entry the fallback when
        // no earlier choice can be kept.
        index = Math.max(index, 0);
        Object sel = list.getSelectedValue();
        dmodel.removeAllElements();
        for (Iterator i=items.iterator(); i.hasNext(); ) {
            dmodel.addElement(i.next());
        }
        // An equal value still present is reselected. Otherwise the old position is kept but
        // clamped to the new end, so old index 4 with 3 new entries gives min(4, 2) = 2, the last
        // entry.
        if (sel != null && dmodel.contains(sel))
            list.setSelectedValue(sel, true);
        else {
            index = Math.min(index, dmodel.size()-1);
            // An empty model gives index -1, so nothing is selected.
            if (!dmodel.isEmpty())
                list.setSelectedIndex(index);
        }
    }

    public String getHelpPage() {
        return "com/ibm/retail/linux/stnj/ui/help/stnj_help.html";
    }

    public String getSelectedRole() {
        // Entries must be TerminalRole objects, or this cast throws ClassCastException.
        TerminalRole role = (TerminalRole)getSelectedValue();
        if (role == null)
            return null;
        return role.getName();
    }

    public boolean isComplete() {
        return getSelectedRole() != null;
    }

    /**
     * Load a class by name at runtime.
     */
    static Class loadClass(String className) {

        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
