/*
 * Supplies a button bar whose help and transaction-void actions come from the action factory, are
 * enabled, and are kept in public fields that the getters also return.
 */
package com.ibm.sureview.guiComponent;

import com.ibm.sureview.action.ActionResourceManager;
import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.factory.FactoryTable;

public class VoidCancelButtonBar extends ButtonBar
{

    private static final String copyrightNotice
            =     "Licensed Materials - Property of Northwind Systems "
            +     "Restricted Materials of Northwind Systems 5799-RQQ, 5639-N74 "
            +     "(c) Copyright Northwind Systems 2001, 2003  All Rights Reserved. "
            +     "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
            +     "by GSA ADP Schedule Contract with Northwind Systems.";

    /**
     * Both fields stay null until addActions has run.
     */
    public SureviewAction
          help,
          voidTrans;

    protected void addActions()
    {
        help = FactoryTable.getActionFactory().makeHelpAction();
        help.setEnabled(true);
        add(help);

        voidTrans = FactoryTable.getActionFactory().makeTransactionVoidAction();
        // The void action is fully configured before add, so the bar receives it already enabled.
        voidTrans.setSalesTransactionBehavior(ActionResourceManager.NO_TRANSACTION_BEHAVIOR);
        voidTrans.setEnabled(true);
        add(voidTrans);

        // The cast picks the SureviewAction overload of add for this null third entry.
        add((SureviewAction)null);
    }

    public SureviewAction getHelpAction()
    {
        return help;
    }

    public SureviewAction getVoidTransactionAction()
    {
        return voidTrans;
    }
}
