package com.ibm.sureview.action;

import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.screen.ScreenManager;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

/**
 * Shows help through the current screen manager.
 */
public class HelpAction extends SureviewAction{
    private static final String copyrightNotice
    = "Licensed Materials - Property of Sample Vendor " +
    "Restricted Materials of Sample Vendor " +
    "5799-RQQ, 5639-N74 " + 
    "(c) Copyright Sample Vendor 1999, 2003  All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Sample Vendor.";

    /** 
     * Construct an object with the action id.
     */
    public HelpAction(){
        // The component id is always "Help".
        super("Help");
    }
    /**
     * Constructs an object with specified action data.
     *
     * @param actionData - action data to use.
     */
    public HelpAction(SureviewActionData actionData) {
	super(actionData);
    }
    /**
     * Construct an object of this type with a component ID and attribute list
     * 
     * @param aID             String representing the componentID.
     * @param attributes      Attribute list representing the GUI Component's
     *                        attributes.
     */
    public HelpAction(String aID, Hashtable attributes) {
        super(aID,attributes);
    }
    public void actionPerformed(ActionEvent e){
        // Delegates everything to the screen manager; the event is ignored.
        ScreenManager screenMgr = getViewController().getScreenManager();
        screenMgr.displayHelp();
    }
}
