/*
 * Enables a void-previous-tender key only while a tender has been accepted in the current sales
 * transaction. Each constructor gives the key the function codes VOID then ENTER and registers the
 * instance with the POS mediator for tender-accepted and sales-transaction-in-progress callbacks.
 * An accepted tender turns both the flag and the enabled state on. The end of a sales transaction
 * turns both off through setTenderAccepted, and no other path in the class clears them.
 */
package com.ibm.sureview.gsa.action;

import com.ibm.sureview.action.SimpleKeyAction;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.TenderAcceptedListener;
import com.ibm.sureview.gsa.application.GSAFunctionCode;
import com.ibm.sureview.guiComponent.SureviewActionData;

import java.util.Hashtable;

//--------------------------------------------------------------------
// GSAVoidPreviousTender Action
//--------------------------------------------------------------------
// This action is for Code Function Void Previous Tender
// 
//
//--------------------------------------------------------------------
public class GSAVoidPreviousTenderAction extends SimpleKeyAction implements TenderAcceptedListener {
   private final static String copyrightNotice = "Licensed Materials - Property of Example Vendor "
         + "Restricted Materials of Example Vendor 5799-RQQ " + "(c) Copyright Example Vendor 2001, 2003  All Rights Reserved. "
         + "US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted by "
         + "GSA ADP Schedule Contract with Example Vendor.";
   /**
    * Mirrors the enabled state that setTenderAccepted sets. The constructors start it false but
    * leave the enabled state as the superclass sets it until the first callback arrives.
    */
   boolean tenderAccepted;

   //-----------------------------------------------------------------
   // GSAVoidPreviousTenderAction Constructor
   //-----------------------------------------------------------------
   public GSAVoidPreviousTenderAction(String aID) {
      super(aID);
      // Both codes are read from GSAFunctionCode at construction, so GSAFunctionCode.init must
      // already have run, or both are stored as 0.
      setFunctionKeyConstant(GSAFunctionCode.VOID);
      setFunctionKeyConstant2(GSAFunctionCode.ENTER);
      tenderAccepted = false;
      // Registering here means every instance, built by any of the three constructors, gets
      // mediator callbacks from the moment it exists.
      SureviewApplication.getInstance().getPOSMediator().addTenderAcceptedListener(this);
      SureviewApplication.getInstance().getPOSMediator().addSalesTransactionInProgressListener(this);
   }

   //-----------------------------------------------------------------
   // GSAVoidPreviousTenderAction Constructor
   //-----------------------------------------------------------------
   public GSAVoidPreviousTenderAction(SureviewActionData actionData) {
      super(actionData);
      setFunctionKeyConstant(GSAFunctionCode.VOID);
      setFunctionKeyConstant2(GSAFunctionCode.ENTER);
      tenderAccepted = false;
      SureviewApplication.getInstance().getPOSMediator().addTenderAcceptedListener(this);
      SureviewApplication.getInstance().getPOSMediator().addSalesTransactionInProgressListener(this);
   }

   //-----------------------------------------------------------------
   // Constructor
   //-----------------------------------------------------------------
   public GSAVoidPreviousTenderAction(String aID, Hashtable attributeList) {
      super(aID, attributeList);
      setFunctionKeyConstant(GSAFunctionCode.VOID);
      setFunctionKeyConstant2(GSAFunctionCode.ENTER);
      tenderAccepted = false;
      SureviewApplication.getInstance().getPOSMediator().addTenderAcceptedListener(this);
      SureviewApplication.getInstance().getPOSMediator().addSalesTransactionInProgressListener(this);
   }

   //-----------------------------------------------------------------
   // Method: tenderAccepted
   // Param: status
   //-----------------------------------------------------------------
   public void tenderAccepted(boolean status) {
      // A false status is ignored. Only the end of the sales transaction clears the flag, so a
      // rejected tender leaves an earlier acceptance in force.
      if (status) {
         setTenderAccepted(true);
         setEnabled(true);
      }
   }

   //-----------------------------------------------------------------
   // Method: salesTransactionInProgress
   // Param: inProgress (if a customer transaction is in progress)
   //
   // If a customer transaction is not in progress, clear the
   // tender accepted flag, which disables the button
   //-----------------------------------------------------------------
   public void salesTransactionInProgress(boolean inProgress) {
      // A transaction starting (true) changes nothing; the key turns on again only after a tender
      // is accepted.
      if (!inProgress) {
         setTenderAccepted(false);
      }
   }

   //-----------------------------------------------------------------
   // Method: setTenderAccepted
   // Param: accepted
   //
   // Enables the button if a tender was accepted
   //-----------------------------------------------------------------
   public void setTenderAccepted(boolean accepted) {
      // This is the one place where the flag and the enabled state are set together; for example,
      // false stores false and disables the key.
      tenderAccepted = accepted;
      if (accepted) {
         setEnabled(true);
      } else {
         setEnabled(false);
      }
   }
}
