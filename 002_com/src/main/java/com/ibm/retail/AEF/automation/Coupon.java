/*
 * A line item marked as a coupon under the key "CouponLineItem".
 */
package com.ibm.retail.AEF.automation;

public interface Coupon extends LineItem
{
   public static final String CLASS_KEY = "CouponLineItem";
 
}
