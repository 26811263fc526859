/*
 * Builds a button bar with three actions from the factory table's action factory: help, a simple
 * key action named "SignOff", and an action named "ReturnToItems". Each action is added to the bar
 * and also kept in a public field, which its getter returns.
 */
package com.ibm.sureview.guiComponent;

import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.factory.FactoryTable;

public class TenderEntryButtonBar extends ButtonBar {
    
    private final static String copyrightNotice = "Licensed Materials - Property of ExampleCo "  +
             "Restricted Materials of ExampleCo 5799-RQQ, 5639-N74" +
             " (c) Copyright ExampleCo Corp. 1997, 2003  " +
             "All Rights Reserved. US Government Users " +
             "Restricted Rights - Use, duplication or " +
             "disclosure restricted by GSA ADP Schedule " +
             "Contract with ExampleCo Corp.";

    public SureviewAction help;
    public SureviewAction signOff;
    public SureviewAction item;
    

    /**
     * Creates each action, stores it in its field, then adds it. Until this method runs, all three
     * fields and their getters are null.
     */
    protected void addActions() {
        help = FactoryTable.getActionFactory().makeHelpAction();
        add(help);
        
        signOff = FactoryTable.getActionFactory().makeSimpleKeyAction("SignOff");
        add(signOff);
        
        item = FactoryTable.getActionFactory().makeSureviewAction("ReturnToItems");
        add(item);
    } 
 
    public SureviewAction getHelpAction() {
        return help;
    }

    public SureviewAction getSignOffAction() {
        return signOff;
    }      

    public SureviewAction getItemAction() {
        return item;
    }  
}
