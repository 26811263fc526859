package com.ibm.sureview.guiComponent;

import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.factory.FactoryTable;

/**
 * Extend Touch Button BAR and add an 'ItemSearchAction'
 */
public class ItemSearchButtonBar extends ButtonBar
{
   private final static String copyrightNotice = "Licensed Materials - Property of Examplesoft Restricted Materials of Examplesoft 5799-RQQ, 5639-N74 (c) Copyright Examplesoft 2001, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

  //
  // Standard variables
  //
  
  public SureviewAction help;
  /**
   * Public and set only in addActions, so both fields stay null until the bar adds its actions.
   */
  public SureviewAction search;


 
  /**
   * Adds a help button, an empty slot and an item search button.
   */
  protected void addActions()
  {
    help = FactoryTable.getActionFactory().makeHelpAction();
    help.setEnabled(true);
    add( help );

    // The null entry holds the middle slot so search stays in third position.
    add( (SureviewAction)null );

    // "ItemSearch" is the name given to the action factory for this action.
    search = FactoryTable.getActionFactory().makeItemSearchAction("ItemSearch");
    search.setEnabled(true);
    add(search);

  }

  /**
   * Keep a copy of the help action for other actions to disable the help action
   *
   * @return            SureviewAction help action
   */
	public SureviewAction getHelpAction()
	{
	  return help;
	}

  /**
   * Keep a copy of the search action for other actions to disable the search action
   *
   * @return            SureviewAction item search action
   */
	public SureviewAction getSearchAction()
	{
	  return search;
	}

}
