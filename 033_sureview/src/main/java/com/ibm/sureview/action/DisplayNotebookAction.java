/*
 * Brings up a notebook through the screen manager and can then turn it to a chosen page. The ids
 * come from the notebook-id and notebook-page attributes or from the id-only constructor.
 * actionPerformed first asks the screen manager to display the notebook. It then fetches the
 * ConfigurableNotebook from the GUI component factory cache and shows the page only if the
 * notebook was found and a page id is set.
 */
package com.ibm.sureview.action;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.ConfigurableNotebook;
import com.ibm.sureview.guiComponent.ElementEvent;
import com.ibm.sureview.guiComponent.ElementListener;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

/**
 * This action displays the notebook panel
 * 
 */
public class DisplayNotebookAction extends SureviewAction implements BaseAction, ElementListener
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
	 * Null when notebook-page is absent, so only the notebook is displayed.
	 */
	protected String pageID;

  
  public DisplayNotebookAction(String id, Hashtable attrs)
  {
    super(id, attrs);
    String theNotebook = (String)attrs.get("notebook-id");
		String thePage = (String)attrs.get("notebook-page");
		setPageID(thePage);
    setNotebookID(theNotebook);
  }

  public DisplayNotebookAction(String id)
  {
    // Uses the fixed action id "display-notebook" and leaves pageID null.
    super("display-notebook", new Hashtable());
    notebookID = id;
  }
  
  public String getNotebookID()
  {
    return(notebookID);
  }
  
  public void setNotebookID(String s)
  {
    notebookID = s;
  }

  public String getPageID()
  {
    return(pageID);
  }
  
  public void setPageID(String s)
  {
    pageID = s;
  }  
  
  public void actionPerformed(ActionEvent evt)
  {
    // The notebook is displayed before the cache lookup, so any page switch applies to the
    // notebook that was just shown.
    getViewController().getScreenManager().displayNotebook(getNotebookID());
		ConfigurableNotebook nb =
		  (ConfigurableNotebook)FactoryTable.getGUIComponentFactory().retrieveCacheObject("notebook", getNotebookID(), false);
		if (nb != null && getPageID() != null)
		  nb.displayPage(getPageID());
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
