/*
 * Holds the scrollable single-selection list of tenders for the cash count. The constructor reads
 * the "CashCountPalette" button palette through addElements and keeps one CashCountAction per
 * tender in tenderTypes. The visible list model stays empty until init resets each action's total
 * and copies the enabled, named ones into it. disableTotals and init swap in new renderers to hide
 * or show totals, and getTenderList exposes the list to selection listeners.
 */
package com.ibm.sureview.guiComponent;

import com.ibm.sureview.action.CashCountAction;
import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.action.TenderAction;
import com.ibm.sureview.factory.FactoryTable;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JList;
import javax.swing.JScrollPane;

/**
 * <p>Title: CashCountPane</p>
 * <p>Description: Main cash count panel.</p>
 * 
 */
public class CashCountPane extends JScrollPane
{
  private static final String copyrightNotice = "Licensed Materials - Property of Example Corp. Restricted Materials of Example Corp. 5799-RQQ, 5639-N74 (c) Copyright Example Corp. 1997, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Fixed pixel height of every list row, read when the constructor builds the list.
   */
  public static int CELL_HEIGHT = 50;

  protected java.util.Vector tenderTypes;
  protected javax.swing.JScrollPane scrollPane;
  protected JList tenderList;
  protected DefaultListModel items;
  protected CashCountCellRenderer cells;
  protected int tenderIndex;
  protected NumberFormat numberFormat = new DecimalFormat();

  public CashCountPane()
  {
    // Two fraction digits at minimum and maximum, so 12.5 formats as "12.50" and 3 as "3.00".
    numberFormat.setMaximumFractionDigits(2);
    numberFormat.setMinimumFractionDigits(2);

    // Setup JScrollPane properties
    setBorder(FactoryTable.getGUIComponentFactory().makeSIRoundedBorder(true));

    tenderTypes = new java.util.Vector();
    items = new DefaultListModel();

    addElements(items);

    // Create JList according to specifications
    tenderList = new javax.swing.JList(items);
    tenderList.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
    tenderList.setFixedCellHeight(CELL_HEIGHT);

    // Let the model dictate how the JList is painted
    cells = FactoryTable.getGUIComponentFactory().makeCashCountCellRenderer();
    tenderList.setCellRenderer(cells);

    // Put the list into the scroll pane
    getViewport().add(tenderList);
  }

  public void init()
  {
    // show the totals again
    cells = FactoryTable.getGUIComponentFactory().makeCashCountCellRenderer();
    cells.setHideTotals(false);
    tenderList.setCellRenderer(cells);
    tenderList.clearSelection();
    tenderList.ensureIndexIsVisible(0);

    //reset the total for each tender type
    Enumeration e = tenderTypes.elements();
    items.clear();
    while (e.hasMoreElements())
    {
      CashCountAction action = (CashCountAction) e.nextElement();
      action.resetTotal();
      // Every stored action has its total reset, but only those with a non-empty name and
      // canEnable true are listed. The rest stay in tenderTypes for the next init.
      if ((action.getName() != null) && (action.getName().length() > 0) && action.canEnable())
        items.addElement(action);
    }
  }

  public void disableTotals()
  {
    cells = FactoryTable.getGUIComponentFactory().makeCashCountCellRenderer();
    cells.setHideTotals(true);
    tenderList.setCellRenderer(cells);
  }

  public void addElements(javax.swing.DefaultListModel model)
  {
    ConfigurableButtonPalette cbp =
        FactoryTable.getGUIComponentFactory().makeConfigurableButtonPalette("CashCountPalette");
    // Without the palette, tenderTypes stays empty and init lists nothing.
    if (cbp != null)
    {
      Enumeration cashCountActions = cbp.getActions();
      while (cashCountActions.hasMoreElements())
      {
        TenderAction cashCountAction = (TenderAction) cashCountActions.nextElement();
        if (cashCountAction != null)
        {
          SureviewAction act =
              FactoryTable.getActionFactory().makeCashCountAction(cashCountAction.getComponentID());
          if (act != null)
          {
            // Integer.parseInt throws NumberFormatException for a non-numeric tender function
            // code, and that exception escapes addElements and the constructor.
            act.setFunctionKeyConstant(
                Integer.parseInt(cashCountAction.getTenderFunctionCode()));

            tenderTypes.addElement(act);
          }
        }
      }
    }
  }

  public JList getTenderList()
  {
    return tenderList;
  }
}
