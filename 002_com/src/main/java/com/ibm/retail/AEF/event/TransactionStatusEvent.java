package com.ibm.retail.AEF.event;

/**
 * This interface describes transaction status information from POS 
 * that is made available to opos apps.
 */
public interface TransactionStatusEvent extends POSAppEvent {

  /**
   * String name for transactionStart
   */
  public static final String TRANSACTION_START     = "transactionStart";

  /**
   * String name for transactionEnd
   */
  public static final String TRANSACTION_END       = "transactionEnd";

  /**
   * String name for transactionVoid
   */
  public static final String TRANSACTION_VOID      = "transactionVoid";

  /**
   * String name for transactionSuspended
   */
  public static final String TRANSACTION_SUSPEND   = "transactionSuspended";

  /**
   * String name for transactionUpdate 
   */
  public static final String TRANSACTION_UPDATE    = "transactionUpdate";

  /**
   * String name for transactionTaxChange
   */
  public static final String TRANSACTION_TAX_CHANGE = "transactionTaxChange";

  /**
   * String name for regularSale
   */
  public static final String REGULAR_SALE    = "regularSale";

  /**
   * String name for noSale
   */
  public static final String NO_SALE         = "noSale";

  /**
   * String name for cash
   */
  public static final String CASH            = "cash";

  /**
   * String name for cashSpecial
   */
  public static final String CASH_SPECIAL    = "cashSpecial";

  /**
   * String name for cashDocument
   */
  public static final String CASH_DOCUMENT   = "cashDocument";

  /**
   * String name for cod
   */
  public static final String COD             = "cod";

  /**
   * String name for layaway
   */
  public static final String LAYAWAY         = "layaway";

  /**
   * String name for chargePlanA
   */
  public static final String CHARGE_PLAN_A   = "chargePlanA";

  /**
   * String name for chargePlanB
   */
  public static final String CHARGE_PLAN_B   = "chargePlanB";

  /**
   * String name for chargePlanC
   */
  public static final String CHARGE_PLAN_C   = "chargePlanC";

  /**
   * String name for chargePlanD
   */
  public static final String CHARGE_PLAN_D   = "chargePlanD";

  /**
   * String name for loan
   */
  public static final String LOAN            = "loan";

  /**
   * String name for pickup
   */
  public static final String PICKUP          = "pickup";

  /**
   * String name for tenderCount
   */
  public static final String TENDER_COUNT    = "tenderCount";

  /**
   * String name for totalsReadoutReset
   */
  public static final String TOTALS_READOUT_RESET = "totalsReadoutReset";

  /**
   * String name for itemMovementReport
   */
  public static final String ITEM_MOVEMENT_REPORT = "itemMovementReport";

  /**
   * String name for itemPriceChange
   */
  public static final String ITEM_PRICE_CHANGE    = "itemPriceChange";

  /**
   * String name for setTransactionNumber
   */
  public static final String SET_TRANS_NUMBER     = "setTransactionNumber";

  /**
   * String name for offlineReentry
   */
  public static final String OFFLINE_REENTRY     = "offlineReentry";

  /**
   * String name for  training
   */
  public static final String TRAINING   = "training";

  /**
   * String name for  voidPreviousTransaction
   */
  public static final String VOID_PREVIOUS_TRANS   = "voidPreviousTransaction";

  /**
   * String name for  voidPreviousByLineItem
   */
  public static final String VOID_PREVIOUS_BY_LINE   = "voidPreviousByLineItem";

  /**
   * String name for  tenderListingReport
   */
  public static final String TENDER_LIST_REPORT   = "tenderListingReport";

  /**
   * String name for  tenderRemoval
   */
  public static final String TENDER_REMOVAL   = "tenderRemoval";

  /**
   * String name for  terminalMonitor
   */
  public static final String TERMINAL_MONITOR   = "terminalMonitor";

  /**
   * String name for  queryExchangeRate
   */
  public static final String QUERY_EXCHANGE_RATE   = "queryExchangeRate";

  /**
   * String name for  tenderCashing
   */
  public static final String TENDER_CASHING   = "tenderCashing";

  /**
   * String name for  tenderExchange
   */
  public static final String TENDER_EXCHANGE   = "tenderExchange";

  /**
   * String name for  priceVerify
   */
  public static final String PRICE_VERIFY   = "priceVerify";

  /**
   * String name for  terminalTransfer
   */
  public static final String TERMINAL_TRANSFER   = "terminalTransfer";

  /**
   * String name for  terminalProgramLoad
   */
  public static final String TERMINAL_PROGRAM_LOAD   = "terminalProgramLoad";

  /**
   * String name for  itemReturn
   */
  public static final String ITEM_RETURN   = "itemReturn";

  /**
   * String name for  wic
   */
  public static final String WIC   = "wic";

  /**
   * String name for  reprintPartialReceipt
   */
  public static final String REPRINT_PARTIAL   = "reprintPartialReceipt";

  /**
   * String name for  reprintTenderReceipt
   */
  public static final String REPRINT_TENDER_RECEIPT   = "reprintTenderReceipt";

  /**
   * String name for  EBTBalanceInquiry
   */
  public static final String EBT_BALANCE_INQUIRY   = "EBTBalanceInquiry";

  /**
   * String name for  valueCardBalanceInquiry
   */
  public static final String VALUE_CARD_BAL_INQUIRY   = "valueCardBalanceInquiry";

  /**
   * String name for  departmentTotalsReport
   */
  public static final String DEPT_TOTALS_REPORT   = "departmentTotalsReport";

  /**
   * String name for  layawayPayment
   */
  public static final String LAYAWAY_PAYMENT   = "layawayPayment";

  /**
   * String name for  layawayCancel
   */
  public static final String LAYAWAY_CANCEL   = "layawayCancel";

  /**
   * String name for  priceChange
   */
  public static final String PRICE_CHANGE   = "priceChange";

  /**
   * String name for  tenderFeeRefund
   */
  public static final String TENDER_FEE_REFUND   = "tenderFeeRefund";

  /**
   * String name for  suspendedTransactionReport
   */
  public static final String SUSPENDED_TRANS_REPORT   = "suspendedTransactionReport";

  /**
   * String name for  modifyDepartmentPresets
   */
  public static final String MODIFY_DEPT_PRESETS   = "modifyDepartmentPresets";

  /**
   * String name for  openTransactionReport
   */
  public static final String OPEN_TRANS_REPORT   = "openTransactionReport";

  /**
   * String name for  EFTBalanceInquiry
   */
  public static final String EFT_BALANACE_INQUIRY   = "EFTBalanceInquiry";

  /**
   * String name for  tillExchange
   */
  public static final String TILL_EXCHANGE   = "tillExchange";

  /**
   * String name for  verifyTender
   */
  public static final String VERIFY_TENDER   = "verifyTender";

  /**
   * String name for  tillReport
   */
  public static final String TILL_REPORT   = "tillReport";

  /**
   * String name for  noSalePriceVerify
   */
  public static final String NOSALE_PRICE_VERIFY   = "noSalePriceVerify";

  /**
   * String name for  regularSaleTraining
   */
  public static final String REGULAR_SALE_TRAINING   = "regularSaleTraining";

  /**
   * String sales transactionCategory.
   */
  public static final String SALES_CATEGORY  = "sales";

  /**
   * String non-sales transactionCategory.
   */
  public static final String NONSALES_CATEGORY  = "nonsales";

  /**
   * String non-taxed taxtype.
   */
  public static final String EXEMPT_TAX_TYPE  = "taxExempt";

  /**
   * String alternate rate taxtype.
   */
  public static final String ALTERNATE_TAX_TYPE  = "alternateTax";

  /**
   * String manual tax type.
   */
  public static final String MANUAL_TAX_TYPE  = "manualTax";

  /**
   * returns the application specified id for the event. 
   * @return the application specified id for the event. 
   */
  public String getID();

  /**
   * Returns the date of the transaction.
   * @return the date
   */
  public String  getDate();

  /**
   * Returns the modifier of the transaction.
   * @return the modifier
   */
  public String  getModifier();

  /**
   * Returns the category of the transaction.
   * @return the category of this transaction (sales or non-sales)
   */
  public String  getCategory();

  /**
   * Returns the type of the transaction, a property of the transactionDefinition (regularSale, noSale, etc.)
   * @return the type of this transaction (regularSale, noSale, etc.)
   */
  public String  getType();
  /**
   * Returns the time of the transaction.
   * @return the time
   */
  public String  getTime();

  /**
   * Returns the account number.
   * @return the account number
   */
  public String getAccountNumber();

  /**
   * Returns boolean which is a flag for whether returning previous payments is valid
   * @return a flag for whether returning previous payments is valid
   * @exception com.ibm.retail.si.util.AEFException
   */
  public boolean returnPayments() throws com.ibm.retail.si.util.AEFException;

  /**
   * Returns boolean which is a flag for whether canceling all items
   * is allowed
   * @return a flag for whether canceling all items is allowed
   * @exception com.ibm.retail.si.util.AEFException
   */
  public boolean cancelAllItems() throws com.ibm.retail.si.util.AEFException;

  /**
   * Returns boolean indicating whether or not item allowances are allowed.
   * @return true if item allowances are allowed.
   * @exception com.ibm.retail.si.util.AEFException
   */
  public boolean isItemAllowanceAllowed() throws com.ibm.retail.si.util.AEFException;

  /**
   * Returns boolean indicating whether or not item discounts are allowed.
   * @return true if item dicounts are allowed.
   * @exception com.ibm.retail.si.util.AEFException
   */
  public boolean isItemDiscountAllowed() throws com.ibm.retail.si.util.AEFException;

  /**
   * Returns boolean indicating whether or not transaction discounts are allowed.
   * @return true if transaction dicounts are allowed.
   * @exception com.ibm.retail.si.util.AEFException
   */
  public boolean isTransactionDiscountAllowed() throws com.ibm.retail.si.util.AEFException;

  /**
   * Returns boolean indicating whether or not void line items are allowed.
   * @return true if void line items are allowed.
   * @exception com.ibm.retail.si.util.AEFException
   */
  public boolean isVoidLineItemAllowed() throws com.ibm.retail.si.util.AEFException;

  /**
   * Returns String indicating what kind of tax type the txn is:
   * exempt or alternate or manual.
   * @return transaction tax type
   */
  public String  getTaxType();

  /**
   * Returns String indicating the reason for tax type exemption
   * or tax rate change.
   * @return transaction tax reason
   */
  public String  getTaxReason();

  /**
   * Returns boolean indicating whether or not the transaction tax
   * exemption or tax override is voided.
   * @return true if the transaction tax exemption or tax override is voided
   * @exception com.ibm.retail.si.util.AEFException
   */
  public boolean isTaxChangeVoided() throws com.ibm.retail.si.util.AEFException;

}
