package com.ibm.retail.AEF.event;

/**
 * This interface describes transaction totals information from POS 
 * that is made available to opos apps.
 */
public interface TransactionTotalsEvent extends POSAppEvent {

  /**
   * Returns the total for the transaction.
   * @return total for this transaction.
   */
  public String  getTotal();

  /**
   * Returns the subtotal for the transaction. 
   * @return subtotal for this transaction.
   */
  public String  getSubTotal();

  /**
   * Returns the savings for this transaction. 
   * @return savings for this transaction.
   */
  public String  getTotalSavings();

  /**
   * Returns the tax amount for the transaction. 
   * @return the tax amount for this transaction.
   */
  public String  getTax();

  /**
   * Returns the balance due for current item list. 
   * @return the amount due for this transaction.
   */
  public String  getAmountDue();

  /**
   * Returns the change due for the current transaction.
   * @return the change due for this transaction.
   */
  public String  getChangeDue();

  /**
  * Returns the food stamp total.
  * @return food stamp total. 
  */
  public String  getFoodStampTotal();

  /**
   * Returns the food stamp balance due.
   * @return the current food stamp balance due.
   */
  public String  getFoodStampBalance();

  /**
  * Returns the food stamp change due.
  * @return change due.
  */
  public String  getFoodStampChange();

  /**
   * Returns the amount of tender that has been exchanged during the 
   * current transaction.
   * @return the amount of tender exchanged during the current transaction.
   */
  public String  getTenderExchanged();

  /**
   * Returns the balance due in a layaway transaction.
   * @return the balance due in a layaway transaction.
   */
  public String  getLayawayBalanceDue();

  /**
   * Returns the layaway deposit in a transaction where layaway has been used.
   * @return the layaway deposit in this transaction.
   */
  public String  getLayawayDeposit();

  /**
   * Returns the layaway fee for the balance due in a layaway transaction.
   * @return the layaway fee for the balance due in a layaway transaction.
   */
  public String  getLayawayFee();

  /**
   * Returns the foreign balance due for this transaction.
   * @return the foreign balance due for this transaction.
   */
  public String  getForeignBalanceDue();

  /**
   * Returns a string with the coupon total.
   * @return the coupon total.
   */
  public String  getCouponTotal();

  /**
   * Returns the total number of items under the current
   * active transaction.
   * @return the total number of items for this transaction.
   */
  public String  getTotalItems();

  /**
   * Returns the number of coupons being applied against the current transaction.
   * @return the number of coupons for this transaction.
  */
  public String  getNumberOfCoupons();
}
