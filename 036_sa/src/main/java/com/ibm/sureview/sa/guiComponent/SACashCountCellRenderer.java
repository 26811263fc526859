/*
 * Renders each cash count row as a tender name in the label and its running total in the field,
 * colored to match the list's selection state. The same component is returned for every row, so
 * each call resets text, colors, selection and border before Swing paints it.
 */
package com.ibm.sureview.sa.guiComponent;

import com.ibm.sureview.guiComponent.CashCountCellRenderer;
import com.ibm.sureview.sa.action.SACashCountAction;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;

public class SACashCountCellRenderer extends CashCountCellRenderer implements ListCellRenderer
{
	private static final String copyrightNotice = "Licensed Materials - Property of Sample Vendor Restricted Materials of Sample Vendor 5799-RQQ, 5639-N74 (c) Copyright Sample Vendor 1997, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	public SACashCountCellRenderer()
	{
		super();
	}

	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	{

		// The list model must hold only SACashCountAction objects; any other value fails this
		// cast.
		SACashCountAction action = (SACashCountAction)value;
		String tenderType = action.getName();

		String tenderCount = action.getTotal();

		label.setText(tenderType);

		field.setText(tenderCount);

		if(hideTotals)
		{
			field.setVisible(false);
		}

		// Selected rows take the list's selection colors on both the row and the field, other rows
		// the list's normal colors, so a reused component never carries colors over from a
		// previous row.
		if (isSelected)
		{
			setBackground(list.getSelectionBackground());
			setForeground(list.getSelectionForeground());
			field.setBackground(list.getSelectionBackground());
			field.setForeground(list.getSelectionForeground());
			label.setSelected(true);
			field.setText(tenderCount);
		}
		else
		{
			setBackground(list.getBackground());
			setForeground(list.getForeground());
			field.setBackground(list.getBackground());
			field.setForeground(list.getForeground());
			label.setSelected(false);
			field.setText(tenderCount);
		}

		setEnabled(list.isEnabled());
		setBorder((cellHasFocus) ? UIManager.getBorder("List.focusCellHighlightBorder") : noFocusBorder);

		// Do this to change row size
		java.awt.Dimension size = getPreferredSize();
		// Only the height is forced to 30 pixels; the width stays whatever the layout computed.
		size.height = 30;
		setPreferredSize(size);
		return this;
	}
}
