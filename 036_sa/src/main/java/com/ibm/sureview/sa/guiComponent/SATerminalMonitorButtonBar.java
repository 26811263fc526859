package com.ibm.sureview.sa.guiComponent;

import com.ibm.sureview.action.ActionResourceManager;
import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.ButtonBar;

/**
 * This class implements a Self Checkout specific TerminalMonitorButtonBar.
 *
 * The terminal monitor button bar buttons are replaced by this class. There are 3
 * buttons: <BR>
 * 1. one button for service functions (such as help ),<BR>
 * 2. the Void button to invoke the void transaction function,<BR>
 * 3. and an empty button.
 *
 *  @see com.ibm.sureview.guiComponent.ButtonBar
 */
public class SATerminalMonitorButtonBar extends ButtonBar
{
  //------------------------------------------------------------------------------
  // Define the copyright notice so that it goes into the object.
  //------------------------------------------------------------------------------
  private static final String copyrightNotice = "Licensed Materials - Property of Northwind Traders Restricted Materials of Northwind Traders 5799-RQQ, 5639-N74 (c) Copyright Northwind Traders 2001, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Traders.";

  public SureviewAction help;
  public SureviewAction voidTrans;

  /**
  * Adds the available actions to the buttonbar.
  * The actions Help and Void are available.
  */
   protected void addActions()
   {
     //add the help button.
     help = FactoryTable.getActionFactory().makeHelpAction();
     help.setEnabled(true);
     add(help);

     //add the void button.
     voidTrans = FactoryTable.getActionFactory().makeSimpleKeyAction("VoidMonitor");
     // Sets sales transaction behaviour 0 for the void action.
     voidTrans.setSalesTransactionBehavior(ActionResourceManager.NO_TRANSACTION_BEHAVIOR);
     voidTrans.setEnabled(true);
     add(voidTrans);

      /* last button is nothing */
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
    * Get the Void Transaction action
    * <P>
    * @return the Sureview Void action.
    */
   public SureviewAction getVoidTransactionAction()
   {
      return voidTrans;
   }

}
