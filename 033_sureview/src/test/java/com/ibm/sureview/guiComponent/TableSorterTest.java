package com.ibm.sureview.guiComponent;

import static org.junit.Assert.*;

import javax.swing.table.DefaultTableModel;

import org.junit.Test;

/**
 * The sort rules the search result tables rest on: view rows map back to model rows, numbers sort
 * by value, equal values keep the model order, and a row outside the table maps to itself.
 */
public class TableSorterTest {

    @Test
    public void sortedViewRowsMapBackToModelRows() {
        DefaultTableModel model = new DefaultTableModel(new Object[][] {
            { "C1", Integer.valueOf(10) }, { "C2", Integer.valueOf(9) },
            { "C3", Integer.valueOf(10) }, { "C4", null } }, new Object[] { "Customer", "Visits" });
        // Wraps the model; the view rows start in model order.
        TableSorter sorter = new TableSorter(model);

        sorter.sortByColumn(1, true);
        // Ascending puts the null first, then 9, then the two 10s in their model order 0 and 2.
        assertArrayEquals(new int[] { 3, 1, 0, 2 }, sorter.getModelRows(new int[] { 0, 1, 2, 3 }));
        assertEquals("C2", sorter.getValueAt(1, 0));

        sorter.sortByColumn(1, false);
        // Descending keeps the equal 10s in model order and puts the null last.
        assertArrayEquals(new int[] { 0, 2, 1, 3 }, sorter.getModelRows(new int[] { 0, 1, 2, 3 }));
        // A row outside the table, such as -1, maps to itself.
        assertEquals(-1, sorter.getModelRow(-1));

        // A row added to the model is sorted in at once.
        model.addRow(new Object[] { "C5", Integer.valueOf(11) });
        assertEquals("C5", sorter.getValueAt(0, 0));
    }
}
