package com.ibm.sureview.action;

import com.ibm.sureview.guiComponent.SureviewActionData;

import java.util.Hashtable;

/**
 * Behaves exactly like BasicInputAction; the separate class lets configuration refer to item
 * allowance by its own type.
 */
public class ItemAllowanceAction extends BasicInputAction{
    private static final String copyrightNotice
    = "Licensed Materials - Property of Sample Vendor " +
    "Restricted Materials of Sample Vendor " +
    "5799-RQQ, 5639-N74 " + 
    "(c) Copyright Sample Vendor 1999, 2003  All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Sample Vendor.";
    /**
     * Construct an object of this type with a component ID.
     * 
     * @param aID       The componentID.
     */
    public ItemAllowanceAction(String aID){
        // Passes the component id to BasicInputAction unchanged.
        super(aID);
    }
    /**
     * Constructs an object with specified action data.
     *
     * @param actionData - action data to use.
     */
    public ItemAllowanceAction(SureviewActionData actionData) {
        super(actionData);
    }
    /**
     * Construct an object of this type with a component ID and attribute list
     * 
     * @param aID             String representing the componentID.
     * @param attributeList   Attribute list representing the GUI Component's
     *                        attributes.
     */
    public ItemAllowanceAction(String aID, Hashtable attributeList){
        super(aID, attributeList);
    }
        
}
