package com.ibm.retail.AEF.data;

/**
 * Interface for the property names that can be contained in Discount events.
 * @see  com.ibm.retail.AEF.data.DataEvent
 *
 */
public interface DiscountProperties extends LineItemProperties
{
    /*****************************************************************************
    * event category value specific to this class
    *****************************************************************************
    */
   public final static String CATEGORY = "DISCOUNT";

/**
 * Property name for what the discount applies to
 *
 */
 final static String APPLIES_TO = "appliesTo";

/**
 * Property name for discount method
 *
 */
 final static String DISCOUNT_METHOD = "discountMethod";

/**
 * Property name for discount amount
 *
 */
 final static String DISCOUNT_AMOUNT = "amount";

/**
 * Property name for discount rate <br>
 * (as a percent of the total amount that is eligible for the discount)
 *
 */
final static String DISCOUNT_RATE = "rate";

/**
 * Property name for the discount reducing the transaction tax balance due
 *
 */
 final static String DISCOUNT_REDUCES_TAX = "reducesTaxBalanceDue";

/**
 * Property name for transaction-level versus item-level discount
 *
 */
 final static String IS_TRANSACTION_DISCOUNT = "isTransactionDiscount";

/**
 * Property name for voided state
 *
 */
 final static String IS_VOIDED = "isVoided";

/**
 * Property name for discount qualifier type
 *
 */
 final static String DISCOUNT_TYPE = "discountType";

/**
 * Property name for discount qualifier reason
 *
 */
 final static String DISCOUNT_REASON = "discountReason";

}
