/*
 * Holds the property-name strings for POS option data under the category key "OPTIONS", plus
 * ELEMENT_NAME inherited from POSDataProperties. It has no methods and keeps no state.
 */
package com.ibm.retail.AEF.data;

/** 
 * Constants related to POS Options (Definitions and Application Options).
 */
public interface OptionsProperties extends POSDataProperties
{
  /**
   * Upper-case category string, unlike the mixed-case property names listed below it.
   */
  public static final String CATEGORY = "OPTIONS";
  
  public static final String STORE_DEFINITION = "store";
  public static final String TENDER_DEFINITION = "tenderDefinition";
  public static final String PRICE_OVERRIDE_REASON = "priceOverrideReason";
  public static final String REFUND_REASON = "refundReason";
  public static final String VOID_REASON = "voidReason";
  public static final String TARE_CODE = "tareCode";
  public static final String VAT_TAX_CODE = "vatTaxCode";
  public static final String ALTERNATE_TAX_CODE = "alternateTaxCode";
  public static final String MANUAL_TAX_CODE = "manualTaxCode";
  public static final String NO_TAX_CODE = "noTaxCode";
  public static final String TRANSACTION_DISCOUNT_REASON_CODE = "transactionDiscountReason";
  public static final String ITEM_DISCOUNT_REASON_CODE = "itemDiscountReason";
  public static final String DEPARTMENT_DEFINITION = "departmentDefinition";
  
  /**
   * Option groups for the terminal and the store, kept apart from the definition and reason-code
   * keys above.
   */
  public static final String TERMINAL_OPTIONS = "terminalOptions";
  public static final String STORE_OPTIONS = "storeOptions";

}
