/*
 * Adds tax exemption flags to a discount reason code: a general exemption and one flag for each
 * tax plan from 1 to 8. Each flag is read by key from the inherited property store, using the
 * constants declared on TransactionDiscountReasonCode. toString combines the flags with the
 * inherited code, description and rate into one line of text.
 */
package com.ibm.retail.AEF.event;

import com.ibm.retail.si.util.AEFException;

/**
 * Implementation of TransactionDiscountReasonCode interface. Contains list of
 * properties and their typed accessors.
 */
public class TransactionDiscountReasonCodeImpl extends DiscountReasonCodeImpl implements TransactionDiscountReasonCode {

	static String copyright () {
		return "\n\n(C) Copyright Example Corp. 2003. All Rights Reserved.\n\n";
	}

	 /* (non-Javadoc)
	 * @see com.ibm.retail.AEF.event.TransactionDiscountReasonCode#isTaxExemption()
	 */
	 public boolean isTaxExemption() throws com.ibm.retail.si.util.AEFException {
	  // Keys come from the interface constants, so the lookup key and the label printed by
	  // toString always share one spelling.
	  return getBooleanPropertyValue(TAX_EXEMPTION);
	 }
	
	 /* (non-Javadoc)
	 * @see com.ibm.retail.AEF.event.TransactionDiscountReasonCode#isTaxPlan1Exemption()
	 */
	 public boolean isTaxPlan1Exemption() throws com.ibm.retail.si.util.AEFException {
	  return getBooleanPropertyValue(TAX_PLAN1_EXEMPT);
	 }
	
	 /* (non-Javadoc)
	 * @see com.ibm.retail.AEF.event.TransactionDiscountReasonCode#isTaxPlan2Exemption()
	 */
	 public boolean isTaxPlan2Exemption() throws com.ibm.retail.si.util.AEFException {
	  return getBooleanPropertyValue(TAX_PLAN2_EXEMPT);
	 }
	
	 /* (non-Javadoc)
	 * @see com.ibm.retail.AEF.event.TransactionDiscountReasonCode#isTaxPlan3Exemption()
	 */
	 public boolean isTaxPlan3Exemption() throws com.ibm.retail.si.util.AEFException {
	  return getBooleanPropertyValue(TAX_PLAN3_EXEMPT);
	 }
	
	 /* (non-Javadoc)
	 * @see com.ibm.retail.AEF.event.TransactionDiscountReasonCode#isTaxPlan4Exemption()
	 */
	 public boolean isTaxPlan4Exemption() throws com.ibm.retail.si.util.AEFException {
	  return getBooleanPropertyValue(TAX_PLAN4_EXEMPT);
	 }
	
	 /* (non-Javadoc)
	 * @see com.ibm.retail.AEF.event.TransactionDiscountReasonCode#isTaxPlan5Exemption()
	 */
	 public boolean isTaxPlan5Exemption() throws com.ibm.retail.si.util.AEFException {
	  return getBooleanPropertyValue(TAX_PLAN5_EXEMPT);
	 }
	
	 /* (non-Javadoc)
	 * @see com.ibm.retail.AEF.event.TransactionDiscountReasonCode#isTaxPlan6Exemption()
	 */
	 public boolean isTaxPlan6Exemption() throws com.ibm.retail.si.util.AEFException {
	  return getBooleanPropertyValue(TAX_PLAN6_EXEMPT);
	 }
	
	 /* (non-Javadoc)
	 * @see com.ibm.retail.AEF.event.TransactionDiscountReasonCode#isTaxPlan7Exemption()
	 */
	 public boolean isTaxPlan7Exemption() throws com.ibm.retail.si.util.AEFException {
	  return getBooleanPropertyValue(TAX_PLAN7_EXEMPT);
	 }
	
	 /* (non-Javadoc)
	 * @see com.ibm.retail.AEF.event.TransactionDiscountReasonCode#isTaxPlan8Exemption()
	 */
	 public boolean isTaxPlan8Exemption() throws com.ibm.retail.si.util.AEFException {
	  return getBooleanPropertyValue(TAX_PLAN8_EXEMPT);
	 }
	  
	 /**
	  * Describes the reason code and its tax exemption flags; flags that
	  * cannot be read are left out.
	  */	
	 public String toString() {
	  // Starts with the inherited code, description and rate, then appends each flag as a space,
	  // the key name, a colon and the value, for example " taxPlan1Exempt: true".
	  String retVal = " TransactionDiscount Reason Code: " + getCode() + " Desc: " + getDescription() + " Rate: " + getRate();
		// Each flag sits in its own try block, so one unreadable flag is simply left out while the
		// rest are still appended; if isTaxPlan3Exemption throws, the text goes from
		// taxPlan2Exempt straight to taxPlan4Exempt.
		try {
			retVal += " " + TAX_EXEMPTION + ": " + isTaxExemption();
		} catch (AEFException e) {
		}
		try {
			retVal += " " + TAX_PLAN1_EXEMPT + ": " + isTaxPlan1Exemption();
		} catch (AEFException e) {
		}
		try {
			retVal += " " + TAX_PLAN2_EXEMPT + ": " + isTaxPlan2Exemption();
		} catch (AEFException e) {
		}
		try {
			retVal += " " + TAX_PLAN3_EXEMPT + ": " + isTaxPlan3Exemption();
		} catch (AEFException e) {
		}
		try {
			retVal += " " + TAX_PLAN4_EXEMPT + ": " + isTaxPlan4Exemption();
		} catch (AEFException e) {
		}
		try {
			retVal += " " + TAX_PLAN5_EXEMPT + ": " + isTaxPlan5Exemption();
		} catch (AEFException e) {
		}
		try {
			retVal += " " + TAX_PLAN6_EXEMPT + ": " + isTaxPlan6Exemption();
		} catch (AEFException e) {
		}
		try {
			retVal += " " + TAX_PLAN7_EXEMPT + ": " + isTaxPlan7Exemption();
		} catch (AEFException e) {
		}
		try {
			retVal += " " + TAX_PLAN8_EXEMPT + ": " + isTaxPlan8Exemption();
		} catch (AEFException e) {
		}
		// No AEFException from the flag reads can propagate, so even when all nine flags fail the
		// result still holds the code, description and rate.
		return retVal;
	}
	
}
