/*
 * Builds the one-row button bar shown under the cash count panel. addActions asks the action
 * factory for a help action, a transaction void action and two simple key actions keyed
 * "PrintCount" and "EndCount". It hands each action to the inherited add and keeps the returned
 * TouchButton in a field so subclasses can reach it.
 */
package com.ibm.sureview.guiComponent;

import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.factory.FactoryTable;

/**
 * Description: This button bar is placed at the bottom of the cash count panel 
 * and provides functions to cancel the transaction as well as to complete the cash count panel.
 */
public class CashCountButtonBar extends ButtonBar
{
  private static final String copyrightNotice = "Licensed Materials - Property of Example Corp. Restricted Materials of Example Corp. 5799-RQQ, 5639-N74 (c) Copyright Example Corp. 1997, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final int NUMBER_OF_ROWS = 1;
    private static final int NUMBER_OF_COLUMNS = 4;

    protected TouchButton helpButton;
    protected TouchButton voidButton;
    protected TouchButton printButton;
    protected TouchButton endButton;

    protected void addActions()
    {
      // Each action has its icon turned off before add creates its button, and each button is made
      // visible. The buttons are added in the order help, void, print, end.
      SureviewAction help = FactoryTable.getActionFactory().makeHelpAction();
      help.setIconDisabled(true);
      helpButton = add( help );
      helpButton.setVisible( true );

      SureviewAction voidTrans = FactoryTable.getActionFactory().makeTransactionVoidAction();
      voidTrans.setIconDisabled(true);
      voidButton = add( voidTrans );
      voidButton.setVisible( true );

      SureviewAction printCount = FactoryTable.getActionFactory().makeSimpleKeyAction( "PrintCount" );
      printCount.setIconDisabled(true);
      printButton = add( printCount );
      printButton.setVisible( true );

      SureviewAction endCount = FactoryTable.getActionFactory().makeSimpleKeyAction( "EndCount" );
      endCount.setIconDisabled(true);
      endButton = add( endCount );
      endButton.setVisible( true );
    }
}
