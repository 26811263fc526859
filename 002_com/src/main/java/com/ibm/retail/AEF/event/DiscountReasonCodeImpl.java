package com.ibm.retail.AEF.event;

/**
 * Class representing an AEF defined discount
 * reason code list element within a POSAppEvent.<br><br>
 * <br>
 */
public class DiscountReasonCodeImpl extends ReasonCodeImpl implements DiscountReasonCode 
{
    /**
     * Copyright function
     */
    static String copyright()
    {
        return "\n\n(C) Copyright Example Vendor 2003. All Rights Reserved.\n\n";
    }

    public DiscountReasonCodeImpl() {}

    public String getRate()
    {
        return (String)properties.get("rate");
    }

    public String toString()
    {
        // Missing properties print as "null".
        String retVal = " Discount Reason Code: " + getCode() + " Desc: " + getDescription() + " Rate: " + getRate();

        return retVal;
    }
}
