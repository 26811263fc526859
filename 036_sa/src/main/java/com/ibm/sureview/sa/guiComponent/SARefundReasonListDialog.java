/*
 * Shows a dialog listing refund reason codes taken from the POS data, sorted by their display
 * text. Each list item is a refund reason action whose name is the reason text and whose data is
 * the reason code. The Cancel button clears the input sequence mapping and closes the dialog. The
 * dialog also listens for application state changes and closes itself once the state is no longer
 * ENT_DAT.
 */
package com.ibm.sureview.sa.guiComponent;

import com.ibm.retail.AEF.event.StateChangeEvent;
import com.ibm.retail.AEF.event.StateChangeListener;
import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.application.POSData;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.ListDialog;
import com.ibm.sureview.guiComponent.TouchButton;
import com.ibm.sureview.inputSequences.InputSequences;
import com.ibm.sureview.sa.application.SAPOSData;
import com.ibm.sureview.sa.application.SAStateID;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.DefaultListModel;

public class SARefundReasonListDialog extends ListDialog
                                      implements StateChangeListener
{
  //------------------------------------------------------------------------------
  // Define the copyright notice so that it goes into the object.
  //------------------------------------------------------------------------------
  private static final String copyrightNotice = "Licensed Materials - Property of Northwind Traders Restricted Materials of Northwind Traders 5799-RQQ, 5639-N74 (c) Copyright Northwind Traders 2001, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Traders.";

   /**
   * Constructor
   */
   public SARefundReasonListDialog(Frame frame)
   {
      super(frame);
      setTitle(FactoryTable.getI18NFactory().makeLabelBundle().getString("SARefundReasonTitle"));

      // Registering here lets stateChanged close the dialog when the application moves on;
      // stateChanged is the only place shown that removes this listener.
      SureviewApplication.getInstance().addStateChangeListener (this);
   }

   /**
   * Create the cancel button.
   * @return the cancel button
   */
   public TouchButton createCancelButton()
   {
      // Fetched once when the button is built and held as final so both anonymous listeners below
      // can use the same input sequences object.
      final InputSequences sequences = SureviewApplication.getInstance().getSureviewState().getInputSequences();
      TouchButton button = new TouchButton(buttonText.getString("Cancel"));

      button.addActionListener(new ActionListener ()
         {
            public void actionPerformed (ActionEvent e)
            {
               sequences.mapDoubleClear();
               dispose();
            }
         });

      // A typed key on the focused button takes the same cancel path as a click.
      button.addKeyListener (new KeyAdapter()
         {
            public void keyTyped(KeyEvent evt)
            {
               sequences.mapDoubleClear();
               dispose();
            }
         });

      return button;
   }


   /**
   * Add the list elements to the list.
   * @param model the list to be modified.
   */
   public void addElements(DefaultListModel model)
   {
      // Add the refund reason codes to the list.
      POSData posData = SureviewApplication.getInstance().getPOSData();
      // Maps reason code to display text; if the entry is missing, no elements are added.
      Hashtable reasonTable = (Hashtable)posData.get(SAPOSData.REFUND_REASON_CODES);

      if (reasonTable != null)
      {
         String thisString;
         String reasonCode;
         String newString;
         SureviewAction opr;
         int size;
         int i;
         boolean inserted = false;

         // Construct the list elements.
         for (Enumeration opKeys = reasonTable.keys(); opKeys.hasMoreElements(); )
         {
            // A new action is made for each code, so every list item has its own name and data.
            opr = FactoryTable.getActionFactory().makeDualStateSimpleKeyAction("SARefundReasonAction",
                  "RefundReasonConfirm", 11, 80, "", true);
            reasonCode = (String)opKeys.nextElement();
            thisString = ((String)reasonTable.get(reasonCode)).trim();
           opr.setName(thisString);
            opr.setData(reasonCode);

            // Implement an insertion sort on the list.
            inserted = false;
            // Insertion sort: the action goes in front of the first existing item whose trimmed
            // name sorts after it. For example, with [Damaged, Wrong size], the name Expired is
            // less than Wrong size at i=1, so it is inserted there. The strict less-than places
            // equal names after existing ones, and the comparison is case-sensitive.
            size = model.size();
            for (i=0; !inserted && i<size; i++)
            {
               newString = ((SureviewAction)model.elementAt(i)).getName().trim();
               if (thisString.compareTo(newString) < 0)
               {
                  model.insertElementAt(opr, i);
                  inserted = true;
               }
            }

            // Reached for an empty model or a name that sorts last, so the action is appended.
            if (!inserted)
            {
               model.addElement(opr);
            }
         }
      }
   }

   /**
    * Gets the initial index of the list to be selected.
    * <P>
    * @return int the initial index to be selected
    */
   public int getInitialIndex()
   {
     // Index 1 is returned whatever the list size, so the second entry is preselected.
     return 1;
   }
       
   /**
   * Called to notify the state change.
   *
   * @param scevt - the state change event.
   */
   public void stateChanged(StateChangeEvent scevt)
   {
      // Any state other than ENT_DAT unregisters this listener before disposing, so no later event
      // reaches a closed dialog.
      if (scevt.getStateId() != SAStateID.ENT_DAT)
      {
         SureviewApplication.getInstance().removeStateChangeListener (this);
         dispose();
      }
   }

}
