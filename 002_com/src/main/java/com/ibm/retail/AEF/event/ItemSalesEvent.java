/*
 * Declares the read-only view of a sold item line: identifiers and prices as strings, numeric and
 * boolean fields whose accessors may throw AEFException, and a collection of restricted periods.
 */
package com.ibm.retail.AEF.event;

import com.ibm.retail.si.util.AEFException;

import java.util.Collection;

public interface ItemSalesEvent  extends LineItemEvent{

    /**
     * Same text that ItemSalesListenerSupport compares against getEventType; events of any other
     * type get no callback there.
     */
    public static final String ITEM_SOLD = "itemEvent";

    public String getItemID();
    public String getItemIDQualifier();
    public String getUnitPrice();
    public String getRegularPrice();
    public String getReturnReason();
    public int getQuantity() throws AEFException;
    public int getDealQuantity() throws AEFException;
    public String getWeight();
    public String getExtendedPrice();
    public boolean enteredPriceUsed() throws AEFException;
    public String getDealPrice();
    public String getReducedPrice();
    public String getMultiPricingGroup();
    public int getAgeRestriction() throws AEFException;
    public boolean isTimeRestricted();
    public boolean isFoodstampEligible() throws AEFException;
    public boolean isWICEligible() throws AEFException;
    public boolean isItemRepeatAllowed() throws AEFException;
    public boolean isTaxable() throws AEFException;
    public boolean isReturn() throws AEFException;
    public String getPricingMethod();
    public String getLinkedItemID();
    public String getLinkedItemIDQualifier();
    public Collection getRestrictedPeriods();
}
