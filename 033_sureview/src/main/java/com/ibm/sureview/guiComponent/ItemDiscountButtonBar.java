package com.ibm.sureview.guiComponent;

import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.factory.FactoryTable;

/**
 * ButtonBar with a help button followed by two empty slots.
 */
public class ItemDiscountButtonBar extends ButtonBar
{
   private final static String copyrightNotice = "Licensed Materials - Property of Examplesoft Restricted Materials of Examplesoft 5799-RQQ, 5639-N74 (c) Copyright Examplesoft 1997, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
  /**
   * Adds a help button and two empty slots.
   */
  protected void addActions()
  {
    SureviewAction help = FactoryTable.getActionFactory().makeHelpAction();
    add( help );
    add( (SureviewAction)null );
    add( (SureviewAction)null );
  }
}
