package com.ibm.retail.AEF.data;

/**
 * Interface for the property names that can be contained in coupon  events.
 * @see  com.ibm.retail.AEF.data.DataEvent
 *
 */
public interface CouponProperties extends LineItemProperties
{
    /*****************************************************************************
    * event category value specific to this class
    *****************************************************************************
    */
   public final static String CATEGORY = "COUPON";
/**
 * Property name for coupon type
 *
 */
 final static String COUPON_TYPE = "couponType";

/**
 * Property name for unit price
 *
 */
 final static String UNIT_PRICE = "unitPrice";

/**
 * Property name for deal quantity
 *
 */
 final static String DEAL_QUANTITY = "dealQuantity";

/**
 * Property name for weight
 *
 */
 final static String WEIGHT = "weight";

/**
 * Property name for coupon amount
 *
 */
 final static String VALUE = "value";

/**
 * Property name for deal price
 *
 */
 final static String DEAL_PRICE = "dealPrice";

/**
 * Property name for reduced price
 *
 */
 final static String REDUCED_PRICE = "reducedPrice";

/**
 * Property name for cross line discount process group ID
 *
 */
 final static String MULTI_PRICING_GROUP = "groupID";

/**
 * Property name for age restriction
 *
 */
 final static String AGE_RESTRICTION = "requiredAge";

/**
 * Property name for the coupon reducing the food stamp balance due
 *
 */
 final static String REDUCES_FOODSTAMP_BALANCE = "reducesFoodstampBalanceDue";

/**
 * Property name for coupon item repeatability
 *
 */
 final static String COUPON_REPEAT_ALLOWED = "itemRepeatAllowed";

/**
 * Property name for coupon tax applicability
 *
 */
 final static String REDUCES_TAX_DUE = "reducesTaxDue";

/**
 * Property name for pricing method
 *
 */
 final static String PRICING_METHOD = "pricingMethod";

/**
 * Property name for manufacturer number
 *
 */
 final static String MANUFACTURER_NUMBER = "manufacturerNumber";

/**
 * Property name for voided state
 *
 */
 final static String IS_VOIDED = "isVoided";

/**
 * Property name for Item Taxability
 *
 */
final static String ITEM_TAXABLE = "itemTaxable";

/**
 * Property name for Deposit Item
 *
 */
final static String IS_DEPOSIT = "isDeposit";
/**
 * Property name for refunded state
 *
 */
 final static String IS_REFUNDED = "isRefunded";

/**
 * Property name for item modifier
 *
 */
 final static String ITEM_MODIFIER = "itemModifier";

/**
 * Property name for Coupon WIC eligibility
 *
 */
final static String WIC_ELIGIBLE = "wicEligible";

/**
 * Property name for timeframes for which this coupon is restricted
 *
 */
 final static String RESTRICTED_PERIODS = "restrict";

}
