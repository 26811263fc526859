/*
 * Decides how the sales-actions notebook reacts to a state request. For the transaction-selection
 * state and the start-of-training state, it clears both the sales and non-sales in-progress flags
 * and shows the notebook's front page. Every other state goes to the inherited handling.
 */
package com.ibm.sureview.ace.guiComponent;

import com.ibm.sureview.ace.application.ACEStateID;
import com.ibm.sureview.application.StateID;
import com.ibm.sureview.sa.guiComponent.SASalesActionsNotebookHelperImpl;

/**
 * ACESalesActionsNotebookHelperImpl class
 */
public class ACESalesActionsNotebookHelperImpl extends SASalesActionsNotebookHelperImpl
{
	  private static final String copyrightNotice = "Licensed Materials - Property of Acme "+
	  	"Restricted Materials of Acme "+
	  	"5799-RQQ, 5639-N74 "+
	  	"(c) Copyright Acme Corp. 2002, 2003  All Rights Reserved. "+
	  	"US Government Users Restricted Rights - Use, duplication or disclosure " +
	  	"restricted by GSA ADP Schedule Contract with Acme Corp.";

	  	public void notebookConstructor()
	  	{
	  		super.notebookConstructor();
	  	}

        /**
         * Process a state request from the state controller.
         *
         * @param stateID the state identifier
         */
        protected void processStateID(int stateID)
        {
           // For these two states the superclass method is not called, so they get only the reset
           // below.
           if(stateID == StateID.TRANSSEL ||
        	  stateID == ACEStateID.ACE_START_TRAINING) {
               salesTransactionInProgress(false);
			   nonSalesTransactionInProgress(false);
               nb.showFrontPage();
           }
           else
              super.processStateID(stateID);
        }

	
}
