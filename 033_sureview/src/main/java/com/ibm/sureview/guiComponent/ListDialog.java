/*
 * Draws a dialog's list of actions. createList takes the list built by BasicListDialog and
 * installs a renderer that shows each SureviewAction as a two-cell panel holding its icon and its
 * name. Disabled actions appear as blank rows. Latchable actions carry an on or off latch icon
 * next to their name, and the selection and focus state set each row's colours and border.
 */
package com.ibm.sureview.guiComponent;

import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.util.SureviewUtilities;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public abstract class ListDialog extends BasicListDialog {

    /**
     * Loaded once when the class loads and shared by every renderer, so each row reuses the same
     * two latch icons.
     */
    protected static Icon latchon = IconManager.getIcon("latchlist_onGIF");
    protected static Icon latchoff = IconManager.getIcon("latchlist_offGIF");

    /**
     * Creates the list and installs the action cell renderer.
     */
    public JList createList() {
        JList myListBox = super.createList();
        // The renderer is installed after the superclass has built the list, so it replaces
        // whatever renderer that list had.
        myListBox.setCellRenderer(new ListActionCellRenderer(this, listBox));
        return myListBox;
    }

    /**
     * Unlike its DefaultListCellRenderer base, it builds and returns a new JPanel on each call
     * instead of configuring and returning itself.
     */
    static class ListActionCellRenderer extends DefaultListCellRenderer {
        private final ListDialog dialog;
        ListActionCellRenderer(ListDialog dialog, JList listBox) {
            this.dialog = dialog;
        }

        public Component getListCellRendererComponent(JList list, Object value,
                int modelIndex, boolean isSelected, boolean cellHasFocus) {
            // use a panel instead of a label to display the icons and text
            JPanel row = new JPanel();
            row.setLayout(new GridLayout());
            // Every element in the list model must be a SureviewAction; any other type throws
            // ClassCastException here.
            SureviewAction action = (SureviewAction)value;

            // A disabled action gets a panel with no labels in the list's normal colours, so it
            // keeps its place but shows nothing, even when selected.
            if (!action.isEnabled()) {
                // disabled actions are shown as an empty row
                row.setBackground(list.getBackground());
                row.setForeground(list.getForeground());

                return row;
            }

            JLabel iconLabel = new JLabel(action.getIcon());
            JLabel textLabel = new JLabel(SureviewUtilities
                    .convertToSingleLine(action.getName()));

            // render latches if an action is labeled 'latchable'
            if (action.isLatchable()) {
                // With the latch icon on the text label, RIGHT places the name to the right of the
                // latch.
                textLabel.setHorizontalTextPosition(SwingConstants.RIGHT);

                if (action.isLatched()) {
                    textLabel.setIcon(ListDialog.latchon);
                } else {
                    textLabel.setIcon(ListDialog.latchoff);
                }
            }

            // A null action font leaves the label's default font in place.
            if(action.getFont()!=null) {
                textLabel.setFont(action.getFont());
            }

            row.add(iconLabel);
            row.add(textLabel);

            // Both the row and the text label take the selection colours, so the highlight spans
            // the whole row.
            if (isSelected) {
                row.setBackground(list.getSelectionBackground());
                row.setForeground(list.getSelectionForeground());
                textLabel.setBackground(list.getSelectionBackground());
                textLabel.setForeground(list.getSelectionForeground());
            } else {
                row.setBackground(list.getBackground());
                row.setForeground(list.getForeground());
                textLabel.setBackground(list.getBackground());
                textLabel.setForeground(list.getForeground());
            }

            row.setEnabled(list.isEnabled());
            // Focus shows the look-and-feel's focus border; otherwise the renderer's empty
            // noFocusBorder is used.
            row
                    .setBorder(cellHasFocus ? UIManager
                            .getBorder("List.focusCellHighlightBorder")
                            : DefaultListCellRenderer.noFocusBorder);

            return row;
        }

    }

    private static final String copyrightNotice =
"Licensed Materials - Property of Example Vendor "+
"Restricted Materials of Example Vendor "+
"5799-RQQ, 5639-N74 "+
"(c) Copyright Example Vendor 1998, 2003  All Rights Reserved. "+
"US Government Users Restricted Rights - "+
"Use, duplication or disclosure restricted by "+
"GSA ADP Schedule Contract with Example Vendor";

    // Constructor
    /**
     *
     *@param frame: The parent frame of this dialog
     *
     */
    public ListDialog(Frame frame) {

        super(frame);

    }

}
