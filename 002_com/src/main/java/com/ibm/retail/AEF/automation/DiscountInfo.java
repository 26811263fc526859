/*
 * Plain getter and setter pairs. Amount and rate are held as strings, so any parsing is left to
 * the caller. CLASS_KEY is the key DiscountImpl passes to FactoryImpl.createObject.
 */
package com.ibm.retail.AEF.automation;

/**
 * What is known about a discount line item.
 */
public interface DiscountInfo extends LineItemInfo
{
    static String CLASS_KEY = "DiscountInfo";

    String getAppliesTo();

    void setAppliesTo(String appliesTo);

    String getMethod();

    void setMethod(String method);

    String getAmount();

    void setAmount(String amount);

    String getRate();

    void setRate(String rate);

    String getType();

    void setType(String type);

    String getReason();

    void setReason(String reason);

    boolean reducesTaxBalanceDue();

    void setReducesTaxBalanceDue(boolean flag);

    boolean isTransactionDiscount();

    void setTransactionDiscount(boolean flag);
}
