package com.ibm.retail.linux.stnj.ui;

import com.ibm.retail.linux.stnj.PosConfigurationManager;
import com.ibm.retail.linux.stnj.ResourceBundleManager;
import com.ibm.retail.linux.stnj.TerminalNumber;
import com.ibm.retail.linux.stnj.net.IRESDConnectionManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.JList;

/**
 * List model holding TerminalNumber entries, or a single message string when no terminal numbers
 * are valid. It rebuilds itself on regeneration events from the connection manager.
 */
public class TerminalNumberListModel extends AbstractListModel implements ActionListener {

    private ArrayList list;
    private JList jlist;

    /**
     *  Constructor for the TerminalNumberListModel object
     */
    public TerminalNumberListModel(JList jlist) {
        list = new ArrayList();
        this.jlist = jlist;
        updateTerminalNumbers(PosConfigurationManager.getInstance().getValidTerminalNumbers());
        IRESDConnectionManager.getInstance().addActionListener(this);
    }

    private void updateTerminalNumbers(List numbers) {
        // The selection is captured before the list is cleared and refilled, so updateSelection can
        // restore it afterwards.
        Object oldSelection = jlist.getSelectedValue();
        int oldIndex = jlist.getSelectedIndex();
        list.clear();
        // With no numbers, the message string becomes the only entry. intervalAdded is fired only
        // here, and listeners treat it as the signal for the no-valid-terminal state.
        if (numbers.isEmpty()) {
            list.add(ResourceBundleManager.getMessage("no.valid.terminals"));
            fireIntervalAdded(this, 0, 1);
            return;
        }
        int len = numbers.size();
        TerminalNumber tn = null;
        for (int i=0; i<len; i++) {
            tn = new TerminalNumber(numbers.get(i).toString());
            list.add(tn);
        }
        // The no-valid state leaves the list disabled, and disabled lists ignore contentsChanged.
        // Re-enabling first lets listeners react to the event fired next.
        if (!jlist.isEnabled())
            jlist.setEnabled(true);
        fireContentsChanged(this, 0, len);

        updateSelection(oldSelection, oldIndex);
    }

    /**
     * Invoked when an action occurs on the Connection Manager, if we have a regeneration event
     * then re-get the terminal list
     *
     * @param e the action event
     */
    public void actionPerformed(ActionEvent e) {
        if (IRESDConnectionManager.isRegenerationEvent(e)) {
            List l = PosConfigurationManager.getInstance().getValidTerminalNumbers();
            updateTerminalNumbers(l);
        }
    }

    protected void updateSelection(Object oldSelection, int oldIndex) {

        // Keeps the same terminal if it is still present. Otherwise the old index is clamped, e.g.
        // index 5 with three new entries selects index 2.
        if (oldSelection != null && list.contains(oldSelection))
            jlist.setSelectedValue(oldSelection, true);
        else {
            // keep the old index, limited to the last element of the new list
            int index = Math.min(oldIndex, list.size()-1);
            // select the new item at the old location in the list
            if (!list.isEmpty())
                jlist.setSelectedIndex(index);
        }
    }

    public Object getElementAt(int index) {
        // An out-of-range index yields null instead of an exception.
        try {
            return list == null ? null : list.get(index);
        }
        catch (Exception e) {
            return null;
        }
    }

    public int getSize() {
        return list == null ? 0 : list.size();
    }

}
