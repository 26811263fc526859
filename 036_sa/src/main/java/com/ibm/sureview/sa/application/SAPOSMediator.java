package com.ibm.sureview.sa.application;

import com.ibm.sureview.application.POSData;
import com.ibm.sureview.application.POSMediator;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.sa.action.SALookUpKeyInterface;

import java.beans.PropertyChangeEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Mediator for the SA application: extends the base component tables with SA-specific entries and
 * re-enables lookup-key actions when coupon, non-tax or food stamp state in POSData changes.
 */
public class SAPOSMediator extends POSMediator {
	
	private final static String copyrightNotice = 
		"Licensed Materials - Property of IBM "
		+ "Restricted Materials of IBM " 
		+ "5799-RQQ, 5639-N74 "
		+ "(c) Copyright IBM Corp. 1998, 2003  All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
   
	// specific labels
	public final static String FOOD_STAMP_TOTAL_VALUE = "food_stamp_tot_val";
	public final static String FOOD_STAMP_AMOUNT_DUE_VALUE = "food_stamp_amtDue_val";
	public final static String FOREIGN_TOTAL_VALUE = "foreign_tot_val";
	public final static String REFUND_DUE_DISPLAY = "refund_due_display";
  	
   /**
    * Creates and initializes the table that determines which components should be enabled, and which
    * should be coordinated with state variables.
    */
   protected void createEnablableCompIDToPOSPropertyNames() {
      super.createEnablableCompIDToPOSPropertyNames();

	}

   /**
    * Creates and initializes the table that determines which components should be disabled, and which
    * should be coordinated with state variables.
    */
   protected void createDisablableCompIDToPOSPropertyNames() {
	  super.createDisablableCompIDToPOSPropertyNames();

	   // Disable ReturnToItems, but do not enable it.
       Vector v = new Vector();
       	v.addElement(SAPOSData.VOID_PREVIOUS_TENDER);
		v.addElement(POSData.TENDER_AMOUNT_IN_PROGRESS);
		// Both state variables are mapped to this component, so it can be disabled on either one
		// but is never enabled from here.
		disablableCompIDToPOSPropertyNames.put("ReturnToItems", v);
   }

   /**
    * Creates and initializes the table that determines which components should be latched, and which
    * should be coordinated with state variables.
    */
   protected void createItemLatchableCompIDToPOSPropertyNames() {
      super.createItemLatchableCompIDToPOSPropertyNames();
   	  // Latch or unlatch SA_RETURNButton.
      itemLatchableCompIDToPOSPropertyNames.put("SAReturn", POSData.ITEM_WAS_SOLD);
      itemLatchableCompIDToPOSPropertyNames.put("SAQuantityNext", POSData.ITEM_WAS_SOLD);
      itemLatchableCompIDToPOSPropertyNames.put("SAItemVoidNext", POSData.ITEM_WAS_VOIDED);
      itemLatchableCompIDToPOSPropertyNames.put("PriceOverride", POSData.ITEM_WAS_SOLD);
      itemLatchableCompIDToPOSPropertyNames.put("SA_VerifyPrice", POSData.ITEM_WAS_SOLD);
      itemLatchableCompIDToPOSPropertyNames.put("SAWeight", POSData.ITEM_WAS_SOLD);
      itemLatchableCompIDToPOSPropertyNames.put("SATare", POSData.ITEM_WAS_SOLD);
   }

   /**
    * Sends notification to actions wishing to know that the status of a manufacturer
    * coupons added or not.  
    */
	protected void fireManufacturerCouponChanged(){
		Hashtable ht = getRegisteredLookUpKeyActions();
		Enumeration actionKeys = ht.keys();
		// Throws if the property is unset, since the null result is unboxed; the value must be
		// stored as a Boolean before this event fires.
		boolean couponAdded = ((Boolean) SureviewApplication.getInstance().getPOSData().get(SAPOSData.SA_MANUFACTURER_COUPON_ADDED)).
			booleanValue();
		while (actionKeys.hasMoreElements()) {
			// Each key maps to a Vector of actions, and every element must implement
			// SALookUpKeyInterface or the cast fails.
			Vector actionVect = (Vector)ht.get((String)actionKeys.nextElement());
			for (int i = 0; i < actionVect.size(); i++) {
				SALookUpKeyInterface action = (SALookUpKeyInterface)actionVect.elementAt(i);
				// With a coupon added, only actions that allow manufacturer coupons stay enabled;
				// with none, every action is enabled regardless of its earlier state.
				if(couponAdded){
					// If a coupon is added to the item in progress
					if(action.manufacturerCouponsAllowed()) {
						action.setEnabled(true);
					}else{
						action.setEnabled(false);
					}
				}else{
					// no coupon added, enable all actions
					action.setEnabled(true);
				}
			}
		}
	}

   /**
    * Sends notification to actions wishing to know that the status of a store
    * coupons added or not.  
    */
	protected void fireStoreCouponChanged(){
		Hashtable ht = getRegisteredLookUpKeyActions();
		Enumeration actionKeys = ht.keys();
		// Throws if the store-coupon property is unset, since the null result is unboxed.
		boolean couponAdded = ((Boolean) SureviewApplication.getInstance().getPOSData().get(SAPOSData.SA_STORE_COUPON_ADDED)).
			booleanValue();
		while (actionKeys.hasMoreElements()) {
			Vector actionVect = (Vector)ht.get((String)actionKeys.nextElement());
			for (int i = 0; i < actionVect.size(); i++) {
				SALookUpKeyInterface action = (SALookUpKeyInterface)actionVect.elementAt(i);
				if(couponAdded){
					// If a coupon is added to the item in progress
					if(action.storeCouponsAllowed()) {
						action.setEnabled(true);
					}else{
						action.setEnabled(false);
					}
				}else{
					// no coupon added, enable all actions
					action.setEnabled(true);
				}
			}
		}
	}

   /**
    * Sends notification to actions wishing to know that the status of a non taxable item
    * being in progress or not.  
    */
	protected void fireNonTaxItemInProgress(){
		Hashtable ht = getRegisteredLookUpKeyActions();
		Enumeration actionKeys = ht.keys();
		// Throws if the property is unset, since the null result is unboxed.
		boolean inProgress = ((Boolean) SureviewApplication.getInstance().getPOSData().get(SAPOSData.SA_NON_TAX_ITEM_IN_PROGRESS)).
			booleanValue();
		while (actionKeys.hasMoreElements()) {
			Vector actionVect = (Vector)ht.get((String)actionKeys.nextElement());
			for (int i = 0; i < actionVect.size(); i++) {
				SALookUpKeyInterface action = (SALookUpKeyInterface)actionVect.elementAt(i);
				if(inProgress){
					// If a non tax item is added
					if(action.taxNoTaxAllowed()) {
						action.setEnabled(true);
					}else{
						action.setEnabled(false);
					}
				}else{
					// no non tax item in progress, enable all actions
					action.setEnabled(true);
				}
			}
		}
	}

   /**
    * Sends notification to actions wishing to know that the status of a food stamp item
    * being in progress or not.  
    */
	protected void fireFoodStampItemInProgress(){
		Hashtable ht = getRegisteredLookUpKeyActions();
		Enumeration actionKeys = ht.keys();
		// Throws if the property is unset, since the null result is unboxed.
		boolean inProgress = ((Boolean) SureviewApplication.getInstance().getPOSData().get(SAPOSData.SA_FOODSTAMP_ITEM_IN_PROGRESS)).
			booleanValue();
		while (actionKeys.hasMoreElements()) {
			Vector actionVect = (Vector)ht.get((String)actionKeys.nextElement());
			for (int i = 0; i < actionVect.size(); i++) {
				SALookUpKeyInterface action = (SALookUpKeyInterface)actionVect.elementAt(i);
				if(inProgress){
					// If a food stamp item is in progress
					if(action.foodStampsAllowed()) {
						action.setEnabled(true);
					}else{
						action.setEnabled(false);
					}
				}else{
					// no food stamp in progress, enable all actions
					action.setEnabled(true);
				}
			}
		}
	}

   /**
    * Creates and initializes the table that detects the components that should have labels
    * applied, and maps,  components with the POSData property name needed by that
    * component to put the correct label text.
    */
   protected void createDisplayLabelCompIDToPOSPropertyNames() {
      super.createDisplayLabelCompIDToPOSPropertyNames();
      // Maps the SA label IDs declared above to the POSData properties that supply their text.
      displayLabelCompIDToPOSPropertyNames.put(FOOD_STAMP_TOTAL_VALUE, SAPOSData.FOOD_STAMP_TOTAL);
      displayLabelCompIDToPOSPropertyNames.put(FOOD_STAMP_AMOUNT_DUE_VALUE, SAPOSData.FOOD_STAMP_AMOUNT_DUE);
      displayLabelCompIDToPOSPropertyNames.put(FOREIGN_TOTAL_VALUE, SAPOSData.FOREIGN_TOTAL);
   }


   /**
    * Listen for POSData changes and update the components with new values.
    */
   protected void posDataPropertyChange(PropertyChangeEvent evt) {
      // Base handling runs first, so the enabling done below overrides whatever the base class set
      // for these actions.
      super.posDataPropertyChange(evt);
      // Only one handler runs per event; each recomputes enablement from a single flag, so the
      // last flag to change decides the state of an action shared by several rules.
      if (evt.getPropertyName().equals(SAPOSData.SA_MANUFACTURER_COUPON_ADDED)) {
         fireManufacturerCouponChanged();
      } else if (evt.getPropertyName().equals(SAPOSData.SA_STORE_COUPON_ADDED)) {
         fireStoreCouponChanged();
      } else if (evt.getPropertyName().equals(SAPOSData.SA_NON_TAX_ITEM_IN_PROGRESS)) {
         fireNonTaxItemInProgress();
      } else if (evt.getPropertyName().equals(SAPOSData.SA_FOODSTAMP_ITEM_IN_PROGRESS)) {
         fireFoodStampItemInProgress();
      }

   }
}
