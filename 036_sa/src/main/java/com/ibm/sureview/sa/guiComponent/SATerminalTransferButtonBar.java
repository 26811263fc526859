package com.ibm.sureview.sa.guiComponent;

import com.ibm.sureview.action.ActionResourceManager;
import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.ButtonBar;

/**
 * This class implements a Self Checkout specific TerminalTransferButtonBar.
 *
 * The terminal transfer button bar buttons are replaced by this class. There are 3
 * buttons: one button for some help, one button to cancel,
 * and one blank button.
 *
 *  @see com.ibm.sureview.guiComponent.ButtonBar
 */
public class SATerminalTransferButtonBar extends ButtonBar
{
  //------------------------------------------------------------------------------
  // Define the copyright notice so that it goes into the object.
  //------------------------------------------------------------------------------
  private static final String copyrightNotice = "Licensed Materials - Property of Northwind Traders Restricted Materials of Northwind Traders 5799-RQQ, 5639-N74 (c) Copyright Northwind Traders 1997, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Traders.";

  public SureviewAction help;
  public SureviewAction cancel;

  protected void addActions() 
  {
     //add the help button.
     help = FactoryTable.getActionFactory().makeHelpAction();
     help.setEnabled(true);
     add(help);

     //add the cancel button.
     cancel = FactoryTable.getActionFactory().makeSimpleKeyAction("Cancel");
     // Sales transaction behaviour 0, the same as the monitor bar's void.
     cancel.setSalesTransactionBehavior(ActionResourceManager.NO_TRANSACTION_BEHAVIOR);
     cancel.setEnabled(true);
     add(cancel);

     //leave the last button blank
     add((SureviewAction)null);
 }
 
   /**
    * Get the Help button action
    * <P>
    * @return the Sureview Help action.
    */
   public SureviewAction getHelpAction()
   {
      return help;
   }

   /**
    * Get the Cancel Transaction action
    * <P>
    * @return the Sureview Cancel action.
    */
   public SureviewAction getCancelAction()
   {
      return cancel;
   }
}
