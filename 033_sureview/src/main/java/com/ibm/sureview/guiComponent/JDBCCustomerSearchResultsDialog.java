package com.ibm.sureview.guiComponent;

import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.factory.FactoryTable;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

/**
 * Subclass of JDBCSearchResultsDialog for customer data JDBC results. The add button keys the
 * customer number of the selected row (column 0) into the POS application.
 */
public class JDBCCustomerSearchResultsDialog extends JDBCSearchResultsDialog
{
	/**
	 * Builds and shows the dialog with the data and column names.
	 */
	public JDBCCustomerSearchResultsDialog(Vector data, String colNames)
	{
		super(data, colNames);
	}

	public String getTitle()
	{
		return labelText.getString("customerLookupTitle");
	}

	/**
	 * Enters the customer number of the selected row; nothing happens while no row is selected.
	 */
	public void actionPerformed(ActionEvent ae)
	{
		// -1 means no row is selected. Other sources, such as the other buttons, are not handled
		// here.
		if (ae.getSource() == addButton && table.getSelectedRow() != -1)
		{
			// Column 0 is the customer number, the first of the widths set below.
			Object value = table.getValueAt(table.getSelectedRow(), 0);
			if (value == null)
				return;

			// The number is keyed with the enter key, as the answer to the POS prompt for the
			// customer number.
			SureviewAction action = FactoryTable.getActionFactory().makeSimpleKeyAction("CustomerID");
			// Trimmed so that blanks around the cell value are not keyed.
			action.setData(value.toString().trim());
			action.actionPerformed(null);
			// The dialog closes only once a number has been keyed; a null cell leaves it open.
			jdbcDialog.dispose();
		}
	}

	/**
	 * Sets the preferred widths of the customer number, last name, first name, address, city,
	 * state and zip code columns.
	 */
	public void setTableColumnWidths(JTable table)
	{
		int[] widths = { 90, 120, 120, 180, 120, 60, 90 };
		int numColumns = table.getColumnCount();
		// Stops at the shorter of the column count and the seven widths, so a table with more or
		// fewer columns is not indexed out of range.
		for (int i = 0; i < numColumns && i < widths.length; i++)
		{
			TableColumn column = table.getColumnModel().getColumn(i);
			column.setPreferredWidth(widths[i]);
		}
	}
}
