package com.ibm.retail.AEF.data;

/**
 * Interface for the property names that can be contained in item sales events.
 * @see  com.ibm.retail.AEF.data.DataEvent
 *
 */
public interface ItemSalesProperties extends LineItemProperties
{
    /*****************************************************************************
    * event category value specific to this class
    *****************************************************************************
    */
   public final static String CATEGORY = "itemSales";

/**
 * Property name for item modifier
 *
 */
 final static String ITEM_MODIFIER = "itemModifier";

/**
 * Property name for unit price
 *
 */
 final static String UNIT_PRICE = "unitPrice";

/**
 * Property name for regular price
 *
 */
 final static String REGULAR_PRICE = "regularPrice";

/**
 * Property name for weight
 *
 */
 final static String WEIGHT = "weight";

/**
 * Property name for extended price
 *
 */
 final static String EXTENDED_PRICE = "extendedPrice";

/**
 * Property name for item repeatability
 *
 */
 final static String ITEM_REPEAT_ALLOWED = "itemRepeatAllowed";

/**
 * Property name for return state
 *
 */
 final static String IS_RETURN = "isReturn";

/**
 * Property name for item return reason
 *
 */
 final static String RETURN_REASON = "returnReason";

/**
 * Property name for age restriction
 *
 */
 final static String REQUIRED_AGE = "requiredAge";

/**
 * Property name for timeframes for which this item is restricted
 *
 */
 final static String RESTRICTED_PERIODS = "restrict";

/**
 * Property name for item food stamp eligibility
 *
 */
 final static String FOOD_STAMP_ELIGIBLE = "foodstampEligible";

/**
 * Property name for WIC eligibility
 *
 */
 final static String WIC_ELIGIBLE = "wicEligible";

/**
 * Property name for linked item id
 *
 */
 final static String LINKED_ITEM_ID = "linkedItemID";

/**
 * Property name for linked item id qualifier
 *
 */
 final static String LINKED_ITEM_ID_QUALIFIER = "linkedItemIDQualifier";

/**
 * Property name for deal quantity
 *
 */
 final static String DEAL_QUANTITY = "dealQuantity";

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
 * Property name for pricing method
 *
 */
 final static String PRICING_METHOD = "pricingMethod";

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
 * Property name for entered price used state
 *
 */
 final static String ENTERED_PRICE_USED = "enteredPriceUsed";

/**
 * Property name for original salesperson
 *
 */
 final static String ORIGINAL_SALESPERSON = "originalSalesperson";

}
