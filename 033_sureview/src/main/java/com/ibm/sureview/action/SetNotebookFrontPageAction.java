/*
 * Brings a chosen page to the front of an actions notebook. The notebook name and page name travel
 * through the action data as param1 and param2. Parsed "notebook-ID" and "page-ID" elements write
 * them there in startElement, and initializeAction copies them into fields. actionPerformed then
 * uses those fields to update every cached notebook with the matching name, after first running
 * the base action.
 */
package com.ibm.sureview.action;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.ConfigurableActionsNotebookImpl;
import com.ibm.sureview.guiComponent.ElementEvent;
import com.ibm.sureview.guiComponent.SureviewActionData;

import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Hashtable;

public class SetNotebookFrontPageAction extends SureviewAction {
	private static final String copyrightNotice = 
		"Licensed Materials - Property of Example Vendor Restricted Materials of Example Vendor 5799-RQQ, 5639-N74 (c) Copyright Example Vendor 1999, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	protected static String noteBookType = "notebook" ;
		
    public SetNotebookFrontPageAction(SureviewActionData actionData) {
        super(actionData);
	}
	
    public SetNotebookFrontPageAction(String aID,Hashtable attributeList) { 
        super(aID,attributeList);
	}

    /**
     * The params are copied before the base initialization runs, so the fields hold whatever
     * startElement stored earlier. A param set after this call is not seen by actionPerformed.
     */
    protected void initializeAction() {
        this.noteBookName = this.actionData.getParam1();
        this.frontPageName = this.actionData.getParam2();
        super.initializeAction();
    }

    /**
     * Element names are matched case-sensitively, and an element with a null value leaves the
     * existing param unchanged.
     */
    public void startElement(ElementEvent e) {
        String nname=e.getElementType();
        String nvalue=e.getElementValue();
        if (nvalue != null) {
            if(nname.equals("notebook-ID")) {
				this.actionData.setParam1(nvalue);
            } else if (nname.equals("page-ID")) {
				this.actionData.setParam2(nvalue);
            }
        }
        super.startElement(e);
    }

	/**
	 * The base behaviour runs first, even when the check below then skips the notebook update.
	 */
	public void actionPerformed(ActionEvent e) {
		super.actionPerformed(e);
		if (this.noteBookName == null || this.frontPageName == null) { return; }
		
        // Each match is cast to the actions-notebook type, so any cached notebook under this name
        // must be that implementation.
        Enumeration objects = FactoryTable.getGUIComponentFactory().retrieveCacheObjects(noteBookType, this.noteBookName,false);
        while (objects != null && objects.hasMoreElements()) {
            ConfigurableActionsNotebookImpl notebook = (ConfigurableActionsNotebookImpl)objects.nextElement();
            notebook.setNotebookFrontPage(frontPageName);
		}
	}

	protected String noteBookName = null;
	protected String frontPageName = null;
}
