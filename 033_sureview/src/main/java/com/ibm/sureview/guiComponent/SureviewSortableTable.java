/*
 * Makes a single-selection, row-only JTable sortable by clicking its column headers, with editing
 * controlled per column. Every constructor calls init, which replaces the table's model with a
 * TableSorter wrapped around it and then builds header renderers and the editable flags against
 * that sorted model. Because rows are shown in sorted order, view row indices can differ from
 * model row indices, so getSelectedModelRow(s) convert the JTable selection back through the
 * sorter. Editing goes through isEditable, which starts all false and is checked by column in
 * isCellEditable.
 */
package com.ibm.sureview.guiComponent;

import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class SureviewSortableTable extends JTable {

    private static final String copyrightNotice = "Licensed Materials - Property of IBM " +
                                                  "Restricted Materials of IBM 5799-RQQ, 5639-N74 " +
                                                  "(c) Copyright IBM Corp. 1999, 2003  All Rights Reserved. " +
                                                  "US Government Users Restricted Rights - " +
                                                  "Use, duplication or disclosure restricted by GSA ADP Schedule " +
                                                  "Contract with IBM Corp.";

    /**
     * Each comma-separated token becomes one column name, so "Name,Age" gives two columns.
     * StringTokenizer skips empty tokens, so "A,,B" also gives two, and spaces around names are
     * kept as they are.
     */
    public static SureviewSortableTable createSureviewSortableTable(Vector rowData, String colNames) {
        Vector columnNames = new Vector();

        StringTokenizer st = new StringTokenizer(colNames, ",");
        while (st.hasMoreTokens()) {
            columnNames.addElement(st.nextToken());
        }

        return new SureviewSortableTable(rowData, columnNames);
    }


    public static SureviewSortableTable createSureviewSortableTable(Vector rowData, Vector columnNames) {
        return new SureviewSortableTable(rowData, columnNames);
    }


    public static SureviewSortableTable createSureviewSortableTable(TableModel tableModel) {
        return new SureviewSortableTable(tableModel);
    }


    /**
     * The constructors are protected, so the static create methods are the public way to build a
     * table.
     */
    protected SureviewSortableTable(Vector rowData, Vector colNames) {
        super(rowData, colNames);

        init();
    }


    protected SureviewSortableTable(TableModel tableModel) {
        super(tableModel);

        init();
    }


    /**
     * The order of steps matters: the sorter wraps the model set up by the JTable constructor, and
     * only after setModel(sorter) are header renderers and the editable array built, so both
     * follow the columns seen through the sorter.
     */
    protected void init() {
        SureviewListSelectionModel model = new SureviewListSelectionModel();

        model.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setSelectionModel(model);

        sorter = new TableSorter(getModel());
        setModel(sorter);
        sorter.addMouseListenerToHeaderInTable(this);

        // A fixed row height of 45 pixels for every row.
        setRowHeight(45);
        setColumnHeaderRenderers();

        setColumnSelectionAllowed(false);
        setRowSelectionAllowed(true);

        createEditableArray();
    }


    /**
     * The column argument indexes isEditable directly, and the row is ignored. With no array,
     * every cell is read-only.
     */
    public boolean isCellEditable(int row, int column) {
        if (isEditable == null) {
            return false;
        }
        return isEditable[column];
    }


    public void setColumnEditable(int col, boolean editable) {
        isEditable[col] = editable;
    }


    /**
     * The array is used only when its length equals the column count, and a mismatch is ignored
     * silently. It is kept by reference, so a caller that later changes its entries also changes
     * which columns are editable.
     */
    public void setColumnsEditable(boolean[] editable) {
        if (getColumnCount() == editable.length) {
            isEditable = editable;
        }
    }


    /**
     * Gives every column a flag of false, so after init no cell can be edited until a setter is
     * called.
     */
    protected void createEditableArray() {
        int count = getColumnCount();

        isEditable = new boolean[count];

        for (int i = 0; i < count; i++) {
            isEditable[i] = false;
        }
    }


    /**
     * Each column is looked up by its header name and given its own SureviewTableCellRenderer for
     * the header.
     */
    public void setColumnHeaderRenderers() {
        int count = getColumnCount();

        for (int i = 0; i < count; i++) {
            TableColumn col = getColumn(getColumnName(i));
            col.setHeaderRenderer(new SureviewTableCellRenderer());
        }
    }


    /**
     * Applies one value to every column through setColumnEditable, sized by the current flag
     * array.
     */
    public void setAllCellsEditable(boolean editable) {
        int size = isEditable.length;
        for (int i = 0; i < size; i++) {
            setColumnEditable(i, editable);
        }
    }


    /**
     * Returns the indices of all selected rows.
     *
     * See JTable.getSelectedRows() for details.
     *
     * @return int[]  All of the selected rows in the model
     */
    public int[] getSelectedModelRows() {
        // JTable returns view indices in sorted order, and the sorter maps each one to its row in
        // the model.
        int[] rows = super.getSelectedRows();

        return sorter.getModelRows(rows);
    }


    /**
     * Returns the index of the selected row.
     *
     * See JTable.getSelectedRow() for details.
     *
     * @return int  The selected row in the model
     */
    public int getSelectedModelRow() {
        // Same mapping for the single selected view row.
        int row = super.getSelectedRow();

        return sorter.getModelRow(row);
    }


    public TableSorter getSorter() {
        return sorter;
    }


    /**
     * Preferred widths are set by position only when there is one per column. For example, {100,
     * 50, 200} on a three-column table sets all three, while a two-element array changes nothing.
     */
    public void setColumnWidths(int[] widths) {
        int numColumns = getColumnCount();

        if (widths.length == numColumns) {
            for (int i = 0; i < numColumns; i++) {
                getColumnModel().getColumn(i).setPreferredWidth(widths[i]);
            }
        }
        else {
            return;
        }
    }


/** DATA MEMBERS **/
    protected TableSorter sorter = null;
    /**
     * One flag per column, created in init and replaced only by setColumnsEditable.
     */
    protected boolean[] isEditable = null;
}
