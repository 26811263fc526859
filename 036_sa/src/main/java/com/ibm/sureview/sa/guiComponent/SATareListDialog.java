package com.ibm.sureview.sa.guiComponent;

import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.application.POSData;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.ListDialog;
import com.ibm.sureview.guiComponent.TouchButton;
import com.ibm.sureview.sa.application.SAPOSData;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.DefaultListModel;

/**
 * The class used by SA to construct the list of tares.
 */
public class SATareListDialog extends ListDialog
{
  //------------------------------------------------------------------------------
  // Define the copyright notice so that it goes into the object.
  //------------------------------------------------------------------------------
  private static final String copyrightNotice = "Licensed Materials - Property of Northwind Traders Restricted Materials of Northwind Traders 5799-RQQ, 5639-N74 (c) Copyright Northwind Traders 2001, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Traders.";
 
  /**
   * Constructor.
   * @param frame parent Frame
   */
   public SATareListDialog(Frame frame)
   {
      super(frame);
      setTitle(FactoryTable.getI18NFactory().makeLabelBundle().getString("SATareTitle"));
   }

  /**
   * Creates the cancel button at the bottom of the dialog.
   * @return the cancel button component
   */
   public TouchButton createCancelButton()
   {
      // Reset each time the button is built, so a cancel from an earlier dialog does not carry
      // over.
      setCancelPressed(false);

      TouchButton button = new TouchButton(buttonText.getString("Cancel"));
      
      button.addActionListener(new ActionListener ()
         {
            public void actionPerformed (ActionEvent e)
            {
               // The flag is set before dispose, so a caller reading it after the dialog closes
               // sees the cancel.
               setCancelPressed(true);
               SureviewApplication.getInstance().getSureviewState().getInputSequences().mapDoubleClear();
               dispose();
            }
         });

      // Any key typed on the button counts as Cancel.
      button.addKeyListener (new KeyAdapter()
         {
            public void keyTyped(KeyEvent evt)
            {
               setCancelPressed(true);
               SureviewApplication.getInstance().getSureviewState().getInputSequences().mapDoubleClear();
               dispose();
            }
         });

      return button;
  }

  /**
   * Adds the tare actions to the list model.
   * @param model the DefaultListModel where elements must be added
   */
   public void addElements(DefaultListModel model)
   {
      // Add the tare codes to the model.
      POSData posData = SureviewApplication.getInstance().getPOSData();
      // The list holds the actions from posData as they are, in Vector order, with no sorting.
      Vector tareTable = (Vector)posData.get(SAPOSData.TARES);

      if (tareTable != null)
      {
         for (Enumeration e = tareTable.elements(); e.hasMoreElements(); )
         {
            // Each element must be a SureviewAction, or the cast throws.
            model.addElement((SureviewAction)e.nextElement());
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
     // Selects the second entry, as in the refund reason list.
     return 1;
   }  
}
