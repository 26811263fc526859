/*
 * Names the property keys for an operator's identity and permissions, grouped under the category
 * key "opAuth". Each constant is a plain String, so any of them can be passed wherever a property
 * name is taken, for example POSDataProvider.getPropertyValue(CATEGORY, OPERATOR_NAME). The
 * interface holds no state and declares no methods. Several constants share one string value, so
 * they name the same property, and a value set through one is read back through the other.
 */
package com.ibm.retail.AEF.data;

public interface OperatorAuthorizationProperties extends POSDataProperties
{
  /**
   * Category string for this group; ELEMENT_NAME ("element-name") is also available here because
   * it is inherited from POSDataProperties.
   */
  public static final String CATEGORY = "opAuth";

  
  /**
   * OPERATOR_AUTHORIZATION maps to the bare word "authorization", without the Allowed suffix that
   * the permission keys below carry.
   */
  public static final String OPERATOR_NAME = "operatorName";
  public static final String OPERATOR_ID = "operatorID";
  public static final String OPERATOR_AUTHORIZATION = "authorization";
  
  /**
   * Most constant names match their strings, but some do not: OBTAIN_DEPT_TOTALS_ALLOWED maps to
   * "deptTotalsReportAllowed" and PRICE_VERIFICATION_ALLOWED maps to "priceVerifyAllowed". When
   * tracing where a key is used, search by its string value.
   */
  public static final String ITEM_PRICE_CHANGE_ALLOWED = "itemPriceChangeAllowed";
  public static final String LAYAWAY_ALLOWED = "layawayAllowed";
  public static final String LOAN_ALLOWED = "loanAllowed";
  public static final String OBTAIN_ITEM_MOVEMENT_ALLOWED = "obtainItemMovementAllowed";
  /**
   * Same string as DEPT_TOTALS_REPORT_ALLOWED further down, so both constants address one
   * property; changing either string on its own would split them into two keys.
   */
  public static final String OBTAIN_DEPT_TOTALS_ALLOWED = "deptTotalsReportAllowed";
  public static final String OPERATOR_TRAINING_ALLOWED = "operatorTrainingAllowed";
  public static final String REENTRY_OFFLINE_SALES_ALLOWED = "reentryOfflineSalesAllowed";
  public static final String REGISTER_READOUT_ALLOWED = "registerReadoutAllowed";
  public static final String RETURNS_ALLOWED = "returnsAllowed";
  public static final String DISCOUNTS_ALLOWED = "discountsAllowed";
  public static final String VOID_TRANSACTION_ALLOWED = "voidTransactionAllowed";
  public static final String PRICE_VERIFICATION_ALLOWED = "priceVerifyAllowed";
  public static final String TERMINAL_MONITOR_ALLOWED = "terminalMonitorAllowed";
  public static final String TENDER_LISTING_ALLOWED = "tenderListingAllowed";
  public static final String PASSWORD_REQUIRED = "passwordRequired";
  public static final String ALLOWANCE_ALLOWED = "allowanceAllowed";
  public static final String CASH_TRANSACTION_ALLOWED = "cashTransactionAllowed";
  public static final String CASH_DOC_ALLOWED = "cashDocumentTransactionAllowed";
  public static final String CASH_SPEC_ALLOWED = "cashSpecialTransactionAllowed";
  /**
   * Four charge-type keys that differ only in the digit, 6 through 9, within
   * "chargeTypeNTransactionAllowed".
   */
  public static final String CHARGE_TYPE_6_ALLOWED = "chargeType6TransactionAllowed";
  public static final String CHARGE_TYPE_7_ALLOWED = "chargeType7TransactionAllowed";
  public static final String CHARGE_TYPE_8_ALLOWED = "chargeType8TransactionAllowed";
  public static final String CHARGE_TYPE_9_ALLOWED = "chargeType9TransactionAllowed";
  public static final String TENDER_REMOVAL_ALLOWED = "tenderRemovalAllowed";
  public static final String COD_ALLOWED = "codTransactionAllowed";
  public static final String DELAYED_PRICE_CHANGE_ALLOWED = "delayedPriceChangeAllowed";
  public static final String REGISTER_RESET_ALLOWED = "registerResetAllowed";
  public static final String SET_TRANSACTION_NUMBER_ALLOWED = "setTransactionNumberAllowed";
  public static final String SUSPEND_TRANSACTION_ALLOWED = "suspendTransactionAllowed";
  public static final String TPL_TRANSACTION_ALLOWED = "tplTransactionAllowed";
  /**
   * VOID_PREVIOUS_BY_LINE_ALLOWED maps to "voidPreviousItemAllowed"; the string contains no
   * by-line wording.
   */
  public static final String VOID_PREVIOUS_BY_LINE_ALLOWED = "voidPreviousItemAllowed";
  public static final String VOID_PREVIOUS_TRANSACTION_ALLOWED = "voidPreviousTransactionAllowed";
  public static final String QUERY_EXCHANGE_RATE_ALLOWED = "queryExchangeRateAllowed";
  
  
  /**
   * NO_SALE_ALLOWED has the same value as NO_SALE_OPEN_CASH_DRAWER_ALLOWED. Likewise,
   * WITHDRAWALS_TRANSACTION_ALLOWED matches PICKUP_TRANSACTION_ALLOWED, and CASH_COUNT_ALLOWED
   * matches TENDER_COUNT_ALLOWED. Each pair is therefore two names for a single key.
   */
  public static final String NO_SALE_ALLOWED = "nosaleOpenCashDrawerAllowed";
  public static final String WITHDRAWALS_TRANSACTION_ALLOWED = "pickupAllowed";
  public static final String CASH_COUNT_ALLOWED = "tenderCountAllowed";
  /**
   * CHECKOUT_TRANSACTION_ALLOWED is stored under "salesAllowed", so the word checkout never
   * appears in the key itself.
   */
  public static final String CHECKOUT_TRANSACTION_ALLOWED = "salesAllowed";
  public static final String TENDER_CASHING_ALLOWED = "tenderCashingAllowed";
  public static final String TENDER_EXCHANGE_ALLOWED = "tenderExchangeAllowed";
  
  public static final String PICKUP_TRANSACTION_ALLOWED = "pickupAllowed";
  public static final String TERMINAL_TRANSFER_ALLOWED = "terminalTransferAllowed";
  public static final String TENDER_COUNT_ALLOWED = "tenderCountAllowed";
  /**
   * "returnItemAllowed" is a different key from RETURNS_ALLOWED's "returnsAllowed", so the two
   * constants are not interchangeable.
   */
  public static final String RETURN_ITEM_ALLOWED = "returnItemAllowed";
  public static final String WIC_TRANSACTION_ALLOWED = "wicTransactionAllowed";
  public static final String USER_NON_SALES_1_ALLOWED = "userNonsales1Allowed";
  public static final String USER_NON_SALES_2_ALLOWED = "userNonsales2Allowed";

  /**
   * No-sale keys all start their strings with "nosale"; the first one repeats NO_SALE_ALLOWED's
   * value.
   */
  public static final String NO_SALE_OPEN_CASH_DRAWER_ALLOWED = "nosaleOpenCashDrawerAllowed";
  public static final String NO_SALE_TENDER_REMOVAL_ALLOWED = "nosaleTenderRemovalAllowed";
  public static final String NO_SALE_TILL_EXCHANGE_ALLOWED = "nosaleTillExchangeAllowed";
  public static final String NO_SALE_TENDER_VERIFY_ALLOWED = "nosaleTenderVerifyAllowed";
  public static final String NO_SALE_TILL_REPORT_ALLOWED = "nosaleTillReportAllowed";
  public static final String NO_SALE_PRICE_VERIFY_ALLOWED = "nosalePriceVerifyAllowed";
  
  public static final String REFUNDS_ALLOWED = "refundsAllowed";
  public static final String MISC_ITEM_PAYOUTS_ALLOWED = "miscItemPayoutAllowed";
  /**
   * IR appears only in these constant names; the stored strings use "Item" instead, e.g.
   * "immediateItemChangeAllowed".
   */
  public static final String IMMEDIATE_IR_CHANGES_ALLOWED = "immediateItemChangeAllowed";
  public static final String DELAYED_IR_CHANGES_ALLOWED = "delayedItemChangeAllowed";
  public static final String MORE_THAN_PRICE_CHANGES_ALLOWED = "moreThanPriceChangesAllowed";
  public static final String MANAGERS_PROCEDURES_ALLOWED = "managersProceduresAllowed";
  public static final String REPRINT_TENDER_RECEIPT_ALLOWED = "reprintTenderReceiptAllowed";
  public static final String USER_FUNCTION_1_ALLOWED = "userFunction1Allowed";
  public static final String FRONT_END_CASHIER_ALLOWED = "frontEndCashierAllowed";
  public static final String DEPT_TOTALS_REPORT_ALLOWED = "deptTotalsReportAllowed";
    
}
