/*
 * Adapts JList to GUISelectableComponent so GUIListList can drive it like a combo box. Item
 * listeners are wrapped as list selection listeners and kept in a table so they can be removed
 * later. The row count passed to setRows sets the visible row count and, when every item fits, a
 * fixed preferred height that also becomes the maximum size.
 */
package com.ibm.OS4690.ui.gui;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;

import javax.swing.JList;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Wrapper for JList to conform to GUISelectableComponent interface.
 *
 */
public class GUISelectableJList extends JList implements GUISelectableComponent {

	/**
	 * Wraps an ItemListener as a ListSelectionListener, reporting each
	 * completed selection change as a SELECTED item event.
	 */
	private class SelectionEvent2ItemListener implements ListSelectionListener {
		private ItemListener il;
		private GUISelectableJList source;

		public SelectionEvent2ItemListener(GUISelectableJList source, ItemListener il) {
			this.source = source;
			this.il = il;
		}

		@Override
		public void valueChanged(ListSelectionEvent e) {
			// Swing sends events while a selection is still being dragged; only the final one is
			// forwarded, always as SELECTED and carrying the currently selected value.
			boolean sel = !e.getValueIsAdjusting();
			if (sel) {
				ItemEvent ie = new ItemEvent(source, ItemEvent.ITEM_STATE_CHANGED, source.getSelectedObject(), ItemEvent.SELECTED);
				il.itemStateChanged(ie);
			}
		}
	}

	/** Hashtable of ListListener's indexed by ItemListeners passed into AddListener. */
	private Hashtable item2listListeners = new Hashtable();

	/** Number of rows to use for the list.*/
	private int rows = 1;
	
	public GUISelectableJList() {
		setBorder(new EtchedBorder());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.OS4690.ui.gui.GUISelectableComponent#setSelectedObject(java.lang.
	 * Object)
	 */
	public void setSelectedObject(Object obj) {
		this.setSelectedValue(obj, true);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.OS4690.ui.gui.GUISelectableComponent#getSelectedObject()
	 */
	public Object getSelectedObject() {
		return this.getSelectedValue();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.ItemSelectable#getSelectedObjects()
	 */
	public Object[] getSelectedObjects() {
		return this.getSelectedValues();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * java.awt.ItemSelectable#addItemListener(java.awt.
	 * event.ItemListener)
	 */
	public void addItemListener(ItemListener listener) {
		SelectionEvent2ItemListener wrapper = new SelectionEvent2ItemListener(this, listener);
		// Kept so removeItemListener can find and detach the wrapper that was registered for the
		// same ItemListener.
		item2listListeners.put(listener, wrapper);
		this.addListSelectionListener(wrapper);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * java.awt.ItemSelectable#removeItemListener(java.awt
	 * .event.ItemListener)
	 */
	public void removeItemListener(ItemListener listener) {
		SelectionEvent2ItemListener wrapper = (SelectionEvent2ItemListener) item2listListeners.get(listener);
		if (wrapper != null) {
			this.removeListSelectionListener(wrapper);
			item2listListeners.remove(listener);
		}
	}

	public void setRows(int rows) {
		this.rows = rows;
		this.setVisibleRowCount(rows);
	}

	public Dimension getPreferredSize() {
		// With no row count, or with more items than rows, JList's own sizing applies; for
		// example, 5 items and 3 rows falls back to super.
		if (rows <= 0 || rows < this.getModel().getSize()) {
			return super.getPreferredSize();
		}
		FontMetrics metrics = getFontMetrics(getFont());
		// Height is 1.2 font heights per row plus the border insets; a font height of 15 and 4
		// rows gives 72 pixels before insets, while the width stays JList's.
		int ht = (int) (metrics.getHeight() * 1.2 * rows);
		Insets insets = getInsets();
		ht = ht + insets.top + insets.bottom;

		Dimension dim = super.getPreferredSize();

		return new Dimension(dim.width, ht);
	}

	public Dimension getMaximumSize() {
		// With a row count set, the list cannot grow past its preferred size, so layouts do not
		// stretch it.
		if (rows > 0) {
			return this.getPreferredSize();
		} else {
			return super.getMaximumSize();
		}
	}
}
