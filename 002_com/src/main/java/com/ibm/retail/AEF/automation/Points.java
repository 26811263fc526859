package com.ibm.retail.AEF.automation;

/**
 * Loyalty points the POS application awarded, as a line item of the transaction.
 */
public interface Points extends LineItem
{
   /**
    * PointsImpl is created under this same string, so the two must stay equal.
    */
   public static final String CLASS_KEY = "Points";
}
