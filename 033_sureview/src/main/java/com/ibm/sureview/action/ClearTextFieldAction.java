package com.ibm.sureview.action;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.TouchTextField;

import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Hashtable;

public class ClearTextFieldAction extends SureviewAction {
    /**
     * Clears the data from the text-field components associated with the text
     * field ID.
     */

    private static final String      copyrightNotice    =
        "Licensed Materials - Property of Examplesoft "                   +
        "Restricted Materials of Examplesoft 5799-RQQ, 5639-N74 "         +
        "(c) Copyright Examplesoft Ltd. 2002, 2003  All Rights Reserved. "       +
        "US Government Users Restricted Rights - "                +
        "Use, duplication or disclosure restricted by GSA ADP "   +
        "Schedule Contract with Examplesoft Ltd.";

    /**
     * Constructor.  Sets the attributes of this action.
     *
     * @aID  This action's ID.
     *
     * @attributes  A hashtable of keyword attributes.
     */
    public ClearTextFieldAction(String aID, Hashtable attributes) {

        // The superclass is built first; the field ID is read by initializeAttributes after it.
        super(aID, attributes);
        initializeAttributes(attributes);
    }

    /**
     * Clears the requested data from all of the text-field components
     * associated with the text field ID specified with this action.
     *
     * @e  The ActionEvent that took place.
     */
    public void actionPerformed(ActionEvent e) {

        // Looks up every cached "text-field" object with this ID; a null fieldID, from a missing
        // "text-field-id" attribute, is passed straight through.
        Enumeration objs = 
            FactoryTable.getGUIComponentFactory().retrieveCacheObjects(
                "text-field", fieldID, false);
        while (objs.hasMoreElements()) {
            // Every cached object under "text-field" must be a TouchTextField, or this cast throws
            // ClassCastException.
            TouchTextField field = (TouchTextField)objs.nextElement();
            field.resetData();
        }
    }

    /**
     * Sets the attributes of this action.
     *
     * @param attributes  A Hashtable containing a list of attributes from the
     *                    configuration XML definition.
     */
    public void initializeAttributes(Hashtable attributes) {

        // Stays null when the configuration gives no "text-field-id" attribute.
        fieldID = (String)attributes.get("text-field-id");
    }

    public String fieldID    = null;

}
