/*
 * Switches notebook components to a configured page when the action fires. The constructor reads
 * the target notebook id and page id from the attribute table once, and actionPerformed later
 * looks up every cached "notebook" component registered under that id and asks each one to display
 * the page.
 */
package com.ibm.sureview.action;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.ConfigurableNotebook;

import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Hashtable;

public class SelectNotebookPageAction extends SureviewAction {
	private static final String copyrightNotice = 
				"Licensed Materials - Property of Example Vendor Restricted Materials of Example Vendor 5799-RQQ, 5639-N74 (c) Copyright Example Vendor 2002, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Both ids come from the "notebook-id" and "page-id" attributes and stay null when an
     * attribute is absent, which turns actionPerformed into a no-op.
     */
    public SelectNotebookPageAction (String id, Hashtable attrs) {
        super (id, attrs);
		//only use for individual notebook rather than all different notebook
        notebookID = (String) attrs.get("notebook-id");
		pageID = (String) attrs.get("page-id");
    }

    public void actionPerformed(ActionEvent evt) {
		//only use for individual notebook rather than all different notebook
        if (notebookID == null || pageID == null) {
			return;
		}
			
        String type = "notebook";
        // Several notebooks can share one id, so every match in the cache is switched, not just
        // the first.
        Enumeration notebooks = FactoryTable.getGUIComponentFactory().retrieveCacheObjects (type, notebookID, false);
        while (notebooks.hasMoreElements() ) {
            ConfigurableNotebook notebook = (ConfigurableNotebook)notebooks.nextElement();
            notebook.displayPage(pageID);
        }
    }
	
	protected String notebookID = null;
	protected String pageID 	= null;

}
