/*
 * Builds a button bar with an enabled help action and an enabled customer search action, then a
 * null entry. The two actions are kept in fields that the getters return, so those getters give
 * null until addActions has run.
 */
package com.ibm.sureview.guiComponent;

import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.factory.FactoryTable;

/**
 * Customer search button bar.
 */
public class CustomerSearchButtonBar  extends ButtonBar {
    /** Copyright statement */
    private static final String copyrightNotice = "Licensed Materials - Property of Example Corp. Restricted Materials of Example Corp. 5799-RQQ, 5639-N74 (c) Copyright Example Corp. 2001, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   /**
    * Public, so callers may read or replace it directly as well as through getHelpAction.
    */
   public SureviewAction help;
   public SureviewAction search;

    /**
     * Override buttonBar's add actions to insure help and search actions are on the bar.
     */
   protected void  addActions(){

      help = FactoryTable.getActionFactory().makeHelpAction();
      help.setEnabled(true);
      add(help);

      search = FactoryTable.getActionFactory().makeCustomerSearchAction("CustomerSearch");
      search.setEnabled(true);
      add(search);
        
        // The cast makes the call pick the add overload that takes a SureviewAction.
        add( (SureviewAction) null);
    }

   public SureviewAction getHelpAction(){
      return help;
   }
   public SureviewAction getSearchAction(){
      return search;
   }

}
