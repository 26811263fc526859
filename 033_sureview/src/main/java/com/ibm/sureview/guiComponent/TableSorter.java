package com.ibm.sureview.guiComponent;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

/**
 * Shows the rows of another table model sorted by one column. The rows of the view are mapped to
 * the rows of the model; clicking a column header sorts by that column, ascending first and
 * descending on the next click of the same header. Equal values keep the model order.
 */
public class TableSorter extends AbstractTableModel implements TableModelListener
{
	protected TableModel model;

	/** Model row of each view row. */
	protected int[] modelRows = new int[0];

	/** The column sorted by, or -1 while the model order is shown. */
	protected int sortColumn = -1;
	protected boolean ascending = true;

	public TableSorter(TableModel model)
	{
		this.model = model;
		model.addTableModelListener(this);
		// sortColumn is still -1 here, so the view starts in model order.
		reallocate();
	}

	/**
	 * Returns the model row shown in the given view row; a row outside the table (e.g. -1 for no
	 * selection) is returned as it is.
	 */
	public int getModelRow(int viewRow)
	{
		if (viewRow < 0 || viewRow >= modelRows.length)
			return viewRow;
		return modelRows[viewRow];
	}

	public int[] getModelRows(int[] viewRows)
	{
		int[] rows = new int[viewRows.length];
		for (int i = 0; i < viewRows.length; i++)
			rows[i] = getModelRow(viewRows[i]);
		return rows;
	}

	/**
	 * Sorts the table by the column whose header is clicked.
	 */
	public void addMouseListenerToHeaderInTable(final JTable table)
	{
		final JTableHeader header = table.getTableHeader();
		if (header == null)
			return;
		header.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				int viewColumn = header.columnAtPoint(e.getPoint());
				if (viewColumn < 0)
					return;
				// sortColumn holds a model index, so a dragged column still sorts by its own
				// values.
				int column = table.convertColumnIndexToModel(viewColumn);
				// A new column sorts ascending; each further click on the sorted column flips the
				// order.
				boolean up = (column != sortColumn) || !ascending;
				sortByColumn(column, up);
				header.repaint();
			}
		});
	}

	/**
	 * Sorts the rows by the values of a model column.
	 */
	public void sortByColumn(int column, boolean ascending)
	{
		sortColumn = column;
		this.ascending = ascending;
		sort();
		fireTableDataChanged();
	}

	public int getRowCount()
	{
		return modelRows.length;
	}

	public int getColumnCount()
	{
		return model.getColumnCount();
	}

	public String getColumnName(int column)
	{
		return model.getColumnName(column);
	}

	public Class getColumnClass(int column)
	{
		return model.getColumnClass(column);
	}

	public boolean isCellEditable(int row, int column)
	{
		return model.isCellEditable(getModelRow(row), column);
	}

	public Object getValueAt(int row, int column)
	{
		return model.getValueAt(getModelRow(row), column);
	}

	public void setValueAt(Object value, int row, int column)
	{
		model.setValueAt(value, getModelRow(row), column);
	}

	/**
	 * The model changed: the rows are mapped and sorted again.
	 */
	public void tableChanged(TableModelEvent e)
	{
		// Inserted or deleted rows shift the model indices, so the map is rebuilt in model order
		// and sorted again with the same column and order.
		reallocate();
		if (e.getFirstRow() == TableModelEvent.HEADER_ROW)
			fireTableStructureChanged();
		else
			fireTableDataChanged();
	}

	protected void reallocate()
	{
		int count = model.getRowCount();
		modelRows = new int[count];
		for (int i = 0; i < count; i++)
			modelRows[i] = i;
		// A sort column the model no longer has is dropped, and the model order is shown.
		if (sortColumn >= model.getColumnCount())
			sortColumn = -1;
		sort();
	}

	/**
	 * Sorts the row map by the values of the sort column; the sort is stable.
	 */
	protected void sort()
	{
		if (sortColumn < 0)
			return;
		// Arrays.sort of objects is stable, so rows with equal values keep their current view
		// order; an int array cannot take a comparator.
		Integer[] rows = new Integer[modelRows.length];
		for (int i = 0; i < rows.length; i++)
			rows[i] = Integer.valueOf(modelRows[i]);
		Arrays.sort(rows, new Comparator()
		{
			public int compare(Object row1, Object row2)
			{
				return compareRows(((Integer) row1).intValue(), ((Integer) row2).intValue());
			}
		});
		for (int i = 0; i < rows.length; i++)
			modelRows[i] = rows[i].intValue();
	}

	protected int compareRows(int row1, int row2)
	{
		int result = compareValues(model.getValueAt(row1, sortColumn), model.getValueAt(row2, sortColumn));
		return ascending ? result : -result;
	}

	/**
	 * Empty values sort first; numbers by value; other values of one comparable class by their
	 * own order; everything else by its text.
	 */
	protected int compareValues(Object a, Object b)
	{
		if (a == null || b == null)
			return (a == null ? 0 : 1) - (b == null ? 0 : 1);
		if (a instanceof Number && b instanceof Number)
			return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
		// The same class is required because compareTo may throw on a value of another class.
		if (a instanceof Comparable && a.getClass() == b.getClass())
			return ((Comparable) a).compareTo(b);
		// Text order can differ from number order: Integer 10 against String "9" compares "10"
		// with "9", so 10 sorts first.
		return a.toString().compareTo(b.toString());
	}
}
