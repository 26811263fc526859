package com.ibm.sureview.action;

import com.ibm.sureview.screen.ItemLookupScreenManager;
import com.ibm.sureview.screen.ScreenManager;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

/**
 * Starts an item database search on the item lookup screen.
 */
public class ItemSearchAction extends SureviewAction{
    private static final String copyrightNotice
    = "Licensed Materials - Property of Sample Vendor " +
    "Restricted Materials of Sample Vendor " +
    "5799-RQQ, 5639-N74 " + 
    "(c) Copyright Sample Vendor 1999, 2003  All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Sample Vendor.";

    /**
     * Construct an object with a componentID.
     * @param aID String representing the ID of this object.
     */
    public ItemSearchAction(String aID){
        super(aID);
    }
    /**
     * Construct an object of this type with a component ID and attribute list
     * 
     * @param aID             String representing the componentID.
     * @param attributeList   Attribute list representing the GUI Component's
     *                        attributes.
     */
    public ItemSearchAction(String aID, Hashtable attributeList){
        super(aID, attributeList);
    }
    /**
     * Do a data base search for the item.
     * @param e ActionEvent.
     */
    public void actionPerformed(ActionEvent e){
        // The cast fails unless the current screen manager is an ItemLookupScreenManager.
        ScreenManager screenMgr = getViewController().getScreenManager();
        ((ItemLookupScreenManager)screenMgr).searchDataBase();
    }
}
