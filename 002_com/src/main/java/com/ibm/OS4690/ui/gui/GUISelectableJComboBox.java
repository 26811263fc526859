/*
 * Adapts JComboBox to GUISelectableComponent: object selection maps onto the selected item, and
 * each setListData call replaces the whole model with a new one.
 */
package com.ibm.OS4690.ui.gui;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class GUISelectableJComboBox extends JComboBox implements GUISelectableComponent {

	@Override
	public void setSelectedObject(Object obj) {
		this.setSelectedItem(obj);

	}

	@Override
	public Object getSelectedObject() {
		return this.getSelectedItem();
	}

	@Override
	public void setListData(Object[] data) {
		setModel(new DefaultComboBoxModel(data));
	}

	@Override
	public void setRows(int rows) {
		// Ignored by a JComboBox
	}

}
