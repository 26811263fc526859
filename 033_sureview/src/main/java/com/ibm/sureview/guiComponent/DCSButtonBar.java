package com.ibm.sureview.guiComponent;

import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.resource.SVProperties;

/**
 * Sales button bar for DCS GUI.
 */
public class DCSButtonBar  extends ButtonBar {
   /** Copyright statement */
   private static final String copyrightNotice =
      "Licensed Materials - Property of Example Corp. Restricted Materials of Example Corp. 5799-RQQ, 5639-N74 (c) Copyright Example Corp. 1997, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   private TouchButton dealPriceButton;
   private SureviewAction dealPrice;

    /**
     * Overrides parent buttonbar actions.
     */
   protected void addActions()   {
      SureviewAction help = FactoryTable.getActionFactory().makeHelpAction();
      add( help );

      // The button is kept so setDealPricingEnabled can hide it as well as disable the action.
      dealPrice = FactoryTable.getActionFactory().makeDealQuantityAction();
      dealPriceButton = add( dealPrice );

      add( (SureviewAction) null );
   }
   
   // Deal pricing can only be turned on when it is enabled in the properties
   public void setDealPricingEnabled( boolean b ){
	   // Deal pricing is turned off and the button hidden whatever the caller asks unless the
	   // property allows it; this must run after addActions, or the fields are null.
	   if(SVProperties.dealPriceEnabled()){
		  dealPrice.setEnabled(b);
		  dealPriceButton.setVisible(b);
	   }else{
		  dealPrice.setEnabled(false);
		  dealPriceButton.setVisible(false);
	   }
   }
}
