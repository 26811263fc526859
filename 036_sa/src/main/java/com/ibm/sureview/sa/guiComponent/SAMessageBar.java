package com.ibm.sureview.sa.guiComponent;

import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.WorkstationStatus;
import com.ibm.sureview.guiComponent.IconManager;
import com.ibm.sureview.guiComponent.MessageBar;
import com.ibm.sureview.resource.SVProperties;
import com.ibm.sureview.sa.application.SAWorkstationStatus;

import java.beans.PropertyChangeEvent;
import java.util.Hashtable;

/**
 *  This class implements a Self Checkout specific MessageBar.
 * 
 *  This MessageBar contains modeText which resides on the right of mainText
 *  that indicates the WIC, Return Item or Multiple Price Verify mode.
 */
public class SAMessageBar extends MessageBar
{
  //------------------------------------------------------------------------------
  // Define the copyright notice so that it goes into the object.
  //------------------------------------------------------------------------------
  private static final String copyrightNotice = "Licensed Materials - Property of Northwind Traders Restricted Materials of Northwind Traders 5799-RQQ, 5639-N74 (c) Copyright Northwind Traders 1997, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Traders.";

   public SAMessageBar()
   {
      super();
   }

   public SAMessageBar(String aID, Hashtable aent)
   {
      super(aID, aent);
   }

   /**
    * Registers for the three mode flags after the base setup, so a flag change reaches
    * propertyChange below instead of the base handler.
    */
   protected void commonInit()
   {
      super.commonInit();

      WorkstationStatus workStat = SureviewApplication.getInstance().getWorkstationStatus();
      workStat.addPropertyChangeListener(SAWorkstationStatus.SA_WIC_TRANSACTION, this);
      workStat.addPropertyChangeListener(SAWorkstationStatus.SA_RETURN_ITEM_TRANS_IN_PROGRESS, this);
      workStat.addPropertyChangeListener(SAWorkstationStatus.MULTI_ITEM_PRICE_VERIFY_IN_ACTION, this);
   }

   /**
    * Only the WIC, return item and price verify events are handled here. Every other property goes
    * to the base class unchanged.
    */
   public void propertyChange(PropertyChangeEvent evt)
   {
      // This overrides default method to handle WIC, Return and Price Verify events.

      if (evt.getPropertyName().equals(SAWorkstationStatus.SA_WIC_TRANSACTION))
      {
         setWICMode((Boolean)evt.getNewValue());
         // changed is a field, not a local. It is cleared below before the method returns, so each
         // event starts with it false.
         changed = true;
      }
      else if (evt.getPropertyName().equals(SAWorkstationStatus.SA_RETURN_ITEM_TRANS_IN_PROGRESS))
      {
         setReturnItemTransMode((Boolean)evt.getNewValue());
         changed = true;
      }
      else if (evt.getPropertyName().equals(SAWorkstationStatus.MULTI_ITEM_PRICE_VERIFY_IN_ACTION))
      {
         setPriceOverrideInProgressMode((Boolean)evt.getNewValue());
         changed = true;
      }

      if (changed)
      {
         // resetMode reads all three flags again, so the mode shown comes from the current status
         // and not just from this one event.
         resetMode();
         changed = false;
      }
      else
      {
         super.propertyChange(evt);
      }
   }

   public void resetMode()
   {
      // The casts assume each flag is a non-null Boolean in the workstation status. A missing
      // entry throws NullPointerException here.
      WorkstationStatus wStat = SureviewApplication.getInstance().getWorkstationStatus();
      boolean wic_transaction = ((Boolean)wStat.get(SAWorkstationStatus.SA_WIC_TRANSACTION)).booleanValue();
      boolean return_transaction = ((Boolean)wStat.get(SAWorkstationStatus.SA_RETURN_ITEM_TRANS_IN_PROGRESS)).booleanValue();
      boolean priceVerify = ((Boolean)wStat.get(SAWorkstationStatus.MULTI_ITEM_PRICE_VERIFY_IN_ACTION)).booleanValue();

      // Set WIC mode first.

      if (wic_transaction)
      {
         this.setWICMode(wic_transaction);
      }

      // Then set return item mode and price verify mode.

      if (return_transaction)
      {
         this.setReturnItemTransMode(return_transaction);
      }

      if (priceVerify)
      {
         this.setPriceOverrideInProgressMode(priceVerify);
      }

      // The base reset runs last, after the SA modes are applied.
      super.resetMode();
   }

   /**
    * Sets the WIC trasanction mode and displays the associated indicators.
    * <P>
    * Parameter: boolean mode to set WIC mode
    */
   public void setWICMode(boolean mode)
   {
      setmodeText( labelText.getString("WICIndicatorText") );
      setModeIcon( IconManager.getIcon("WICIndicatorGIF") );
      modeText.setOpaque(true);
      // WIC uses the training indicator colours. Only return item mode has colours of its own.
      modeText.setForeground( SVProperties.getTrainingIndicatorForegroundColor() );
      modeText.setBackground( SVProperties.getTrainingIndicatorBackgroundColor() );

      displayModeIndicator(mode);
   }

   /**
    * Sets the Return Item trasanction mode and displays the associated indicators.
    * <P>
    * Parameter: boolean mode to set Return Item Transaction mode
    */
   public void setReturnItemTransMode(boolean mode)
   {
      setmodeText( labelText.getString("returnTransIndicatorText") );
      setModeIcon (IconManager.getIcon("returnTransIndicatorGIF") );
      modeText.setOpaque(true);
      modeText.setForeground( SVProperties.getReturnTransIndicatorForegroundColor() );
      modeText.setBackground( SVProperties.getReturnTransIndicatorBackgroundColor() );

      displayModeIndicator(mode);
   }

  /**
   * Sets the Price override in progress mode mode and displays the associated indicators.
   *<P>
   * @param mode boolean mode to displayPriceVerify
   */
   public void setPriceOverrideInProgressMode(boolean mode)
   {
     // Uses the same training colours as WIC, so only the text and icon tell the two modes apart.
     setmodeText( labelText.getString("multiItemPriceVerifyText") );
     setModeIcon( IconManager.getIcon("multiItemPriceVerifyGIF") );
     modeText.setOpaque(true);
     modeText.setForeground( SVProperties.getTrainingIndicatorForegroundColor() );
     modeText.setBackground( SVProperties.getTrainingIndicatorBackgroundColor() );

     displayModeIndicator(mode);
   }

}
