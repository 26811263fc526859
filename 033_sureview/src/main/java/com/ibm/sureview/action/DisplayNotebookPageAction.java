/*
 * Turns a notebook to one of its pages. The constructor stores the notebook-id and page-id
 * attributes. actionPerformed gets the notebook from the GUI component factory's
 * makeConfigurableNotebook and calls displayPage on it. Unlike DisplayNotebookAction, it never
 * asks the screen manager to display the notebook itself.
 */
package com.ibm.sureview.action;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.ConfigurableNotebook;
import com.ibm.sureview.guiComponent.ElementEvent;
import com.ibm.sureview.guiComponent.ElementListener;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

/**
 * This action displays a page of the notebook
 * 
 */
public class DisplayNotebookPageAction extends SureviewAction implements BaseAction, ElementListener
{
  private static final String copyrightNotice = 
  "Licensed Materials - Property of IBM " + 
  "Restricted Materials of IBM " +
  "5799-RQQ, 5639-N74 " + 
  "(c) Copyright IBM Corp. 2002, 2003  All Rights Reserved. " +
  "US Government Users Restricted Rights - Use, duplication or disclosure " +
  "restricted by GSA ADP Schedule Contract with IBM Corp.";

  protected String notebookID;
  
  /**
   * Null when page-id is absent; actionPerformed then does nothing visible.
   */
  protected String page_id;

  
  public DisplayNotebookPageAction(String id, Hashtable attrs)
  {
    super(id, attrs);
    String theNotebook = (String)attrs.get("notebook-id");
    setNotebookID(theNotebook);
		String thePage = (String)attrs.get("page-id");
		setPageID(thePage);

  }
  
  public void setNotebookID(String s)
  {
    notebookID = s;
  }

  public void setPageID(String pageID)
  {
    this.page_id = pageID;
  }

  public void actionPerformed(ActionEvent evt)
  {
		ConfigurableNotebook notebook =
		FactoryTable.getGUIComponentFactory().makeConfigurableNotebook(notebookID);
		// If the factory returns no notebook or no page was configured, nothing is displayed.
		if (notebook != null && page_id != null)
			notebook.displayPage(page_id);
  }

	public void startElement(ElementEvent e)
	{
		super.startElement(e);
	}

	public void endElement(ElementEvent e)
	{
		super.endElement(e);
	}
}
