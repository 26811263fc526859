package com.ibm.sureview.guiComponent;

import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.factory.FactoryTable;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

/**
 * Subclass of JDBCSearchResultsDialog for Item data JDBC results. 
 */
public class JDBCItemSearchResultsDialog  extends JDBCSearchResultsDialog
{
  private final static String copyrightNotice = "Licensed Materials - Property of Examplesoft Restricted Materials of Examplesoft 5799-RQQ, 5639-N74 (c) Copyright Examplesoft 1999, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

  /**
   * Constructor. Calls the parent constructor with the data and column name to build the dialog
   */
  public JDBCItemSearchResultsDialog(Vector data, String colNames) {
         super(data, colNames);
 }
 
 /**
   * Get the title for the dialog.
   *
   * @return the title
   */
  public String getTitle() {
         return "Item Information";
  }

  /**
   * Implementation of ActionListener interface since this Dialog is
   * an action listener. Enters the item ID of the selected row.
   * @param ae    ActionEvent
   */
 public void actionPerformed( ActionEvent ae )
 {

    if ( ae.getSource() == addButton && table.getSelectedRow() >= 0 ) {
      // Column 0 must hold the item ID as a String, matching the first name in colNames.
      String value = (String)table.getValueAt(table.getSelectedRow(), 0);

      // put the value in the cart
        SureviewAction action = FactoryTable.getActionFactory().makeSimpleKeyAction("ItemID");
        // The ID is handed to a key action as if typed, so the item goes through the normal entry
        // path.
        action.setData(value);
        action.actionPerformed(null);
        // Closed only after the action has run, so the modal dialog blocks until the item is
        // entered.
        jdbcDialog.dispose();
       } 
 }

  /**
   * Set the preferred widths of the item ID, description and price columns.
   */
  public void setTableColumnWidths(JTable table) {
    TableColumn column = null;
    int numColumns = table.getColumnCount();
    for (int i = 0; i < numColumns; i++) {
        column = table.getColumnModel().getColumn(i);
        if (i == 0) {
            column.setPreferredWidth(90); //itemId
        } else if (i == 1) {
            column.setPreferredWidth(300); //itemDesc
        } else if (i == 2){
            column.setPreferredWidth(100); //Price
        }
    }
  }

}
