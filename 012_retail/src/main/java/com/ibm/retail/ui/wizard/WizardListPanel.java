/*
 * Wizard page built around a single-selection list inside a fixed-size scroll pane. init chains to
 * the superclass init, then creates a DefaultListModel and a JList that merges the page's hints
 * into each paint, styles the list and adds the scroll pane; subclasses fill the list through
 * populateList. WizardContainer attaches selection listeners through addListSelectionListener to
 * refresh the buttons. Focus requests for the page go straight to the list.
 */
package com.ibm.retail.ui.wizard;

import com.ibm.retail.linux.stnj.ui.LookAndFeelConstants;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;

public abstract class WizardListPanel extends WizardPanel {
    protected AbstractListModel model;
    protected JList list;

    public WizardListPanel(String info) {
        super(info);
    }

    public int getListSize() {
        return model.getSize();
    }

	protected void init() {
		super.init();
		// The field is typed as AbstractListModel but created as a DefaultListModel, so subclasses
		// can cast it to add and remove items.
		model = new DefaultListModel();

             list = new JList(model) {

                public void paint(Graphics g) {
                    if (g instanceof Graphics2D) {
                        ((Graphics2D) g).addRenderingHints(hints);
                    }
                    super.paint(g);
                }
            };

		list.setSelectionBackground(LookAndFeelConstants.SELECTION_COLOR);
		list.setSelectionForeground(LookAndFeelConstants.SELECTION_TEXT_COLOR);
		list.setBackground(LookAndFeelConstants.BODY_BACKGROUND_COLOR);
		list.setForeground(LookAndFeelConstants.BODY_TEXT_COLOR);
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		list.setBorder(null);

		list.setFont(LookAndFeelConstants.SELECTION_FONT);
		// With fixed 20-pixel rows, the 205-pixel-high pane shows about ten rows before scrolling.
		list.setFixedCellHeight(20);

		JScrollPane pane = new JScrollPane(list);
		pane.setSize(472, 205);
		pane.setLocation(0, 22);
		pane.setBorder(BorderFactory.createLineBorder(LookAndFeelConstants.SELECTION_BORDER_COLOR));
		add(pane);
	}

	public void addListSelectionListener(ListSelectionListener l) {
		list.addListSelectionListener(l);

	}

	public void setListEnabled(boolean enabled) {
		list.setEnabled(enabled);
	}

	/**
	 * WizardContainer calls this after every page switch, so focus lands on the list itself and
	 * the list's key bindings act at once.
	 */
	public boolean requestFocusInWindow() {
		return list.requestFocusInWindow();
	}

	/**
	 * The list is repainted first, then the superclass refresh runs.
	 */
	protected void refresh() {
		list.repaint();
		super.refresh();
	}

	/**
	 * Moves the selection by interval rows, clamped to the list bounds. For example, in five rows
	 * at index 3, interval 5 gives 8, clamped to 4. With no selection the start is -1, so interval
	 * 1 or -1 both select row 0. On an empty list the result is -1, which equals the unselected
	 * index, so the method returns.
	 */
	public void updateSelection(int interval) {
		int oindex = list.getSelectedIndex();
		int index = oindex + interval;
		index = Math.max(0, index);
		index = Math.min(index, list.getModel().getSize() - 1);
		if (index == oindex) {
			return;
		}

		list.setSelectedIndex(index);
		list.ensureIndexIsVisible(index);
	}

	public void setSelectedIndex(int index) {
		list.setSelectedIndex(index);
	}

	public abstract void populateList(List items);

	public Object getSelectedValue() {
		return list.getSelectedValue();
	}
}
