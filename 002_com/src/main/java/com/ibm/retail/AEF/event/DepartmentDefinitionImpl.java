/*
 * Exposes a department definition element's values, held in the inherited properties map, as
 * strings read by fixed keys such as "number" and "key". Each getter returns null when its key is
 * absent and throws ClassCastException if the stored value is not a String.
 */
package com.ibm.retail.AEF.event;

/**
 * Class representing an AEF defined department definition
 * within a POSAppEvent.<br><br>
 * <br>
 */
public class DepartmentDefinitionImpl extends POSAppEventElementImpl implements DepartmentDefinition
{
    /**
     * Copyright function
     */
    static String copyright()
    {
        return "\n\n(C) Copyright Example Vendor 2003. All Rights Reserved.\n\n";
    }

    public DepartmentDefinitionImpl() {}

    public String getDepartmentNumber()
    {
        return (String)properties.get("number");
    }

    public String getDescription()
    {
        return (String)properties.get("description");
    }

    public String getKey()
    {
        return (String)properties.get("key");
    }

    /**
     * The allowed flags are returned as the stored strings, not parsed into booleans, so callers
     * must interpret the text themselves.
     */
    public String getToggleTaxAllowed()
    {
        return (String)properties.get("toggleTaxAllowed");
    }

    public String getToggleFoodstampAllowed()
    {
        return (String)properties.get("toggleFoodstampAllowed");
    }

    public String getRefundAllowed()
    {
        return (String)properties.get("refundAllowed");
    }

    public String getStoreCouponAllowed()
    {
        return (String)properties.get("storeCouponAllowed");
    }

    public String getManufacturerCouponAllowed()
    {
        return (String)properties.get("manufacturerCouponAllowed");
    }

    public String getPriceAllowed()
    {
        return (String)properties.get("priceAllowed");
    }

    public String toString()
    {
        // String concatenation prints absent values as "null", e.g. " Dept #: 12 Desc: null Key:
        // null".
        String retVal = " Dept #: " + getDepartmentNumber() + " Desc: " + getDescription() + " Key: " + getKey();

        return retVal;
    }
}
