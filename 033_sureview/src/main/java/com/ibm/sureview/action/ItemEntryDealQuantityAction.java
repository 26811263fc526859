package com.ibm.sureview.action;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.SureviewActionData;

import java.util.Hashtable;

/**
 * Deal quantity entry that goes straight on to deal price entry.
 */
public class ItemEntryDealQuantityAction extends DealQuantityAction{
    private static final String copyrightNotice
    = "Licensed Materials - Property of Sample Vendor " +
    "Restricted Materials of Sample Vendor " +
    "5799-RQQ, 5639-N74 " + 
    "(c) Copyright Sample Vendor 1999, 2003  All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Sample Vendor.";

    /**
     * Construct an object of this type.
     */
    public ItemEntryDealQuantityAction(){
        super();
    }
    /**
     * Constructs an object with specified action data.
     *
     * @param actionData - action data to use.
     */
    public ItemEntryDealQuantityAction(SureviewActionData actionData) {
        super(actionData);
    }
    /**
     * Construct an object of this type with a component ID and attribute list
     * 
     * @param aID             String representing the componentID.
     * @param attributeList   Attribute list representing the GUI Component's
     *                        attributes.
     */
    public ItemEntryDealQuantityAction(String aID, Hashtable attributeList){
        super(aID, attributeList);
    }

    /**
     * Place input from screen manager in input mappings for leaf actions.
     * Client can override this to do its own bundling.
     * @param s String representing input.
     * @return boolean always true.
     */
    public boolean processInput(String s){
        super.processInput(s);
        // Deal price is prompted right after the quantity has been mapped.
        SureviewAction dealPrice=FactoryTable.getActionFactory().makeBasicInputAction("DealPrice");
        dealPrice.actionPerformed(null);
        // Returns true, unlike the other processInput methods, which return false.
        return true;
    }

}
