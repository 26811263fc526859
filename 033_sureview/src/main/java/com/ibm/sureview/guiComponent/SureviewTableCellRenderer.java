package com.ibm.sureview.guiComponent;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

/**
 * Renders the column headers of a sortable table: the column name centred in the header's font
 * and colours, with the header cell border.
 */
public class SureviewTableCellRenderer extends JLabel implements TableCellRenderer
{
	public SureviewTableCellRenderer()
	{
		setHorizontalAlignment(SwingConstants.CENTER);
		// A JLabel is transparent by default; without this the header background is not painted.
		setOpaque(true);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
		boolean hasFocus, int row, int column)
	{
		// One label serves every header cell, so without a table the colours and font of the
		// previous cell stay.
		if (table != null)
		{
			JTableHeader header = table.getTableHeader();
			if (header != null)
			{
				setForeground(header.getForeground());
				setBackground(header.getBackground());
				setFont(header.getFont());
			}
		}
		setBorder(UIManager.getBorder("TableHeader.cellBorder"));
		setText((value == null) ? "" : value.toString());
		return this;
	}
}
