/*
 * Extends line item info with a tender amount held as a string.
 */
package com.ibm.retail.AEF.automation;

public interface TenderInfo extends LineItemInfo{

    String CLASS_KEY = "TenderInfo";
    
    public String getAmount();
    public void setAmount(String newAmount);
}
