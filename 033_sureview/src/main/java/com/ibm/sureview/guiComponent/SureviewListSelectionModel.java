package com.ibm.sureview.guiComponent;

import java.util.Vector;

import javax.swing.DefaultListSelectionModel;

/*
* Selection model for list boxes.  In MULTIPLE_INTERVAL_SELECTION mode, selecting an already
* selected row deselects it.  It also remembers the last handled row and the rows selected.
*/

  public class SureviewListSelectionModel extends DefaultListSelectionModel
  {
  private final static String copyrightNotice =
            "Licensed Materials - Property of Acme Systems " +
            "Restricted Materials of Acme Systems 5799-RQQ, 5639-N74 " +
            "(c) Copyright Acme Systems 1999, 2003  All Rights Reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with Acme Systems";

    /*
   *-- Selects the interval, or in MULTIPLE_INTERVAL_SELECTION mode toggles the selection of the interval.
   *@param index0  - the first element of the interval to select
   *@param index1  - the last element of the interval to select
   */

   public void setSelectionInterval(int index0, int index1)
   {
    // In single or single-interval mode the whole interval replaces both the stored selection and
    // selectedRows; for example, (2,4) leaves selectedRows as [2,3,4].
    if (getSelectionMode() != SureviewListSelectionModel.MULTIPLE_INTERVAL_SELECTION)
    {
      lastSelectedRow = index0;
      super.setSelectionInterval(index0,index1);
      selectedRows.removeAllElements();
      int step = (index0 <= index1) ? 1 : -1;
      for (int i=index0; i != index1 + step; i += step)
      {
         selectedRows.addElement(new Integer(i));
      }
    }
    else
    {
      // In multiple-interval mode the toggle depends only on whether index0 is already selected,
      // and only index0 is tracked in selectedRows even when index1 is greater than index0.
      if (super.isSelectedIndex(index0))
      {
        // A deselection is stored as -row-1 so that row 0 can be told apart from a selection:
        // deselecting row 0 gives -1, and deselecting row 3 gives -4.
        lastSelectedRow = (-1 * index0) - 1;
        super.removeSelectionInterval(index0, index1);
        if (selectedRows.contains(new Integer(index0)))
        {
          selectedRows.removeElement(new Integer(index0));
        }
      }
      else
      {
        lastSelectedRow = index0;
        selectedRows.addElement(new Integer(index0));
        super.addSelectionInterval(index0, index1);
      }
    }

   }

/*
   *-- This method returns the last selected row or a negated row number (-row# - 1) for a row deselected
   *in MULTIPLE_INTERVAL_SELECTION mode.
   * This has nothing to do with the "last" row selected (as the super class would get it),
   * it returns the last row that was handled by a call to setSelectionInterval
   */
   public int getLastSelectedRow()
   {
    return lastSelectedRow;
   }

/*
   *-- This method returns the most recent row that was selected. (mainly used in MULTIPLE_INTERVAL_SELECTION)
   */
   public int getMostRecentlySelectedRow()
   {
   int lastSelected = -1;

    if (!selectedRows.isEmpty())
    {
      // The last element is the most recently added row still selected, since deselected rows are
      // removed from the list.
      lastSelected = ((Integer) selectedRows.lastElement()).intValue();
     }
    return lastSelected;
   }
/*
   *-- The last row handled by setSelectionInterval, or -1.
   */
  int lastSelectedRow = -1;

/*
   *-- The selected rows, in the order they were selected.
   */
   Vector selectedRows = new Vector();
  }
