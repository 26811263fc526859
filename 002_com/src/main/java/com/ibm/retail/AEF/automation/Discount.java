package com.ibm.retail.AEF.automation;

/**
 * A discount the POS application applied, as a line item of the transaction.
 */
public interface Discount extends LineItem
{
   /**
    * DiscountImpl is created under this same string, so the two must stay equal.
    */
   public static final String CLASS_KEY = "Discount";
}
