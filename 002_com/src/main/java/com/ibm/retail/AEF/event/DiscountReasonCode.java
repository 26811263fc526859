package com.ibm.retail.AEF.event;

/**
 * Interface representing an AEF defined discount
 * reason code list element within a POSAppEvent.
 */
public interface DiscountReasonCode extends ReasonCode
{
    /** Discount Rate. */
    public static final String RATE = "rate";

    /** Retrieve the Discount Rate. */
    public String getRate();
}
