/*
 * Declares the data a coupon line item carries beyond LineItemInfo: item identity and modifier,
 * unit, deal and reduced prices, quantities, value and weight, age and time restrictions, and
 * flags for tax, food-stamp balance and item repeats.
 */
package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.event.TimeInterval;

import java.util.Collection;

public interface CouponInfo extends LineItemInfo {
    /**
     * Key naming this info type; CreditIdentifier's CLASS_KEY follows the same simple-name form.
     */
    static String CLASS_KEY = "CouponInfo";

    void setItemID(ItemIdentifier itemID);

    ItemIdentifier getItemID();

    void setItemModifier(String itemModifier);

    String getItemModifier();

    String getCouponType();

    void setCouponType(String couponType);

    /**
     * Prices, weight and value are carried as strings, not numbers, so callers parse them before
     * doing arithmetic.
     */
    String getUnitPrice();

    void setUnitPrice(String unitPrice);

    int getQuantity();

    void setQuantity(int qty);

    String getWeight();

    void setWeight(String weight);

    String getValue();

    void setValue(String value);

    int getAgeRestriction();

    void setAgeRestriction(int years);

    boolean reducesFoodstampBalanceDue();

    void setReducesFoodstampBalanceDue(boolean reduces);

    /**
     * Has no setter; CouponInfoImpl derives it from whether the restricted-period collection is
     * non-empty.
     */
    boolean isTimeRestricted();

    Collection getRestrictedPeriods();

    void setRestrictedPeriods(Collection restrictedPeriods);

    /**
     * Appends one TimeInterval to the restricted periods, creating the collection first if there
     * is none.
     */
    void addRestrictedPeriod(TimeInterval interval);

    int getDealQuantity();

    void setDealQuantity(int dealQty);

    String getDealPrice();

    void setDealPrice(String dealPrice);

    String getReducedPrice();

    void setReducedPrice(String redPrice);

    String getMultiPricingGroup();

    void setMultiPricingGroup(String multiPricingGroup);

    boolean isItemRepeatAllowed();

    void setItemRepeatAllowed(boolean repeatAllowed);

    boolean reducesTaxDue();

    void setReducesTaxDue(boolean reduces);

    String getPricingMethod();

    void setPricingMethod(String pricingMethod);

    String getManufacturerNumber();

    void setManufacturerNumber(String manufacturerNumber);
}
