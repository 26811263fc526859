/*
 * Contract for a transaction's running totals: total, subtotal, tax, balance and change due,
 * food-stamp figures, and coupon and savings values. Every amount and count is carried as a
 * String, so callers format and interpret the text themselves.
 */
package com.ibm.retail.AEF.automation;

public interface TransactionTotals extends BaseInfo {

    public String getTotal();

    public void setTotal(String amt);

    public String getSubTotal();

    public void setSubTotal(String amt);

    public String getTax();

    public void setTax(String amt);

    public String getBalanceDue();

    public void setBalanceDue(String amt);

    public String getFoodstampBalanceDue();

    public void setFoodstampBalanceDue(String amt);

    public String getFoodstampTotal();

    public void setFoodstampTotal(String amt);

    public void setChangeDue(String amt);

    public String getChangeDue();

    public void setFoodstampChangeDue(String amt);

    public String getFoodstampChangeDue();

    public String getCouponTotal();

    public void setCouponTotal(String amt);

    public String getTotalItems();

    public void setTotalItems(String amt);

    public String getTotalCoupons();

    public void setTotalCoupons(String amt);

    public String getTotalSavings();

    public void setTotalSavings(String amt);
}
