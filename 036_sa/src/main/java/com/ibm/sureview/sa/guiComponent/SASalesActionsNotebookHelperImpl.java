package com.ibm.sureview.sa.guiComponent;

import com.ibm.sureview.application.StateID;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.guiComponent.SalesActionsNotebookHelperImpl;
import com.ibm.sureview.sa.application.SAWorkstationStatus;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 *  An implementation of the SalesActionsNotebookHelper interface.  The helper contains 
 *  the logic to modify the sales actions notebook.
 *  @see com.ibm.sureview.guiComponent.SalesActionsNotebookHelper
 *  @see com.ibm.sureview.guiComponent.SalesActionsNotebookHelperImpl
 */
public class SASalesActionsNotebookHelperImpl extends SalesActionsNotebookHelperImpl implements PropertyChangeListener
{
  //------------------------------------------------------------------------------
  // Define the copyright notice so that it goes into the object.
  //------------------------------------------------------------------------------
  private static final String copyrightNotice = "Licensed Materials - Property of Northwind Traders Restricted Materials of Northwind Traders 5799-RQQ, 5639-N74 (c) Copyright Northwind Traders 2002, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Traders.";
    
    /**
     * This is a constructor for the SalesActionsNotebookHelperImpl.
     */
    public SASalesActionsNotebookHelperImpl()
    {
        super();
    }

    /**
     * Initializes the notebook by building the page buttons.
     */
    public void notebookConstructor()
    {
        super.notebookConstructor();

        // This listener is added only for the price verify flag. Any other events reach
        // propertyChange through the base class.
        SureviewApplication.getInstance().getWorkstationStatus().addPropertyChangeListener(
            SAWorkstationStatus.MULTI_ITEM_PRICE_VERIFY_IN_ACTION, this);

    }

    /**
     * Provides the post processing for the page creation. Executed once after all 
     * pages have been created but before the display of the notebook. Enables the
     * Common and ItemEntry pages.
     */
    public void handlePostPageCreation()
    {
      super.handlePostPageCreation();

      nb.setEnabledAt("Common", true);
      nb.setEnabledAt("ItemEntry", true);
    }

   /**
   * Listener for changes in the session control
   *@param evt The Property Change Event.
   */
   public void propertyChange(PropertyChangeEvent evt)
   {
      boolean multiVerifyInProgress = ((Boolean)SureviewApplication.getInstance().getWorkstationStatus()
        .get(SAWorkstationStatus.MULTI_ITEM_PRICE_VERIFY_IN_ACTION)).booleanValue();

      // While price verify is active the base handling is skipped entirely, so page enabling from
      // other events cannot re-enable pages.
      if (!multiVerifyInProgress)
      {
         super.propertyChange(evt);
      }

      if (evt.getPropertyName().equals(SAWorkstationStatus.MULTI_ITEM_PRICE_VERIFY_IN_ACTION))
      {
         // Assumes the new value is a non-null Boolean.
         Boolean isInAction = (Boolean)evt.getNewValue(); 

         if (isInAction.booleanValue())
         {
            //Disable all the other pages except ItemEntry Page,
            //so that the focus stays on that page.
            nb.setEnabledAt("Common", false);
            nb.setEnabledAt("ItemEntry", true);
            nb.setEnabledAt("NonSales", false);
            nb.setEnabledAt("TranType", false);

            //Now we make this page active.
            nb.displayPage("ItemEntry");
         }
         else
         {
            // Turning price verify off enables every page. Any earlier restriction on NonSales is
            // not restored.
            nb.setEnabledAt("Common", true);
            nb.setEnabledAt("ItemEntry", true);
            nb.setEnabledAt("NonSales", true);
            nb.setEnabledAt("TranType", true);
         }
      }
   }

    /**
     * Processes the current state ID to determine how to notebook pages should be displayed.
     *
     * @param  stateID    The current state ID.
     */
    protected void processStateID(int stateID)
    { 
       // Only ITEMENT and TRANSSEL are handled. Every other state leaves the pages as they are.
       if ( stateID == StateID.ITEMENT )
           {
              if ( !salesTransInProgress )
              {
                 nb.setEnabledAt("Common", true);
                 nb.setEnabledAt("ItemEntry", true);
              }

              if ( !nonSalesTransInProgress )
              {
                 nb.setEnabledAt("Common", true);
              }

              if ( salesTransInProgress || nonSalesTransInProgress)
              {
                 String nbCommand = nb.getDisplayedPageCommand();
                 // The NonSales page is moved off to Common while a transaction is in progress.
                 if ( nbCommand != null && nbCommand.equals("NonSales") )
                 {
                    nb.displayPage("Common");
                 }
              }

           }
          else if ( stateID == StateID.TRANSSEL)
           {
              salesTransactionInProgress(false);
              nonSalesTransactionInProgress(false);
              nb.showFrontPage();
           }
   }

    /**
     * Does nothing for SA.
     *
     */
    protected void totalActionPerformed()
    { 
       //SA can't do anything in this case
    }

    //If sales transaction is in progress or not
    public void salesTransactionInProgress(boolean inProgress)
    {
       salesTransInProgress = inProgress;
       // NonSales is available only while no sales transaction is in progress.
       nb.setEnabledAt("NonSales", !inProgress);
    }
}
