/*
 * Stores each transaction total as a String in the inherited properties map, one key per getter
 * and setter pair, and adds no state of its own. update only forwards the event to the base class,
 * so any totals it fills come from there. Several keys differ from the method names, which matters
 * to anything reading the map directly.
 */
package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.event.POSAppEvent;

public class TransactionTotalsImpl extends BaseInfoImpl implements 
							TransactionTotals
{

    static String copyright() {
	return "\n\n(C) Copyright Example Corp. 2003. All Rights Reserved.\n\n";
    }

    /**
     * Adds nothing to the base update; totals change here only through the setters or whatever the
     * base class writes.
     */
    public void update(POSAppEvent evt) {

        super.update(evt);
	
    }

    public String getTotal() {

	return (String) properties.get("total");
    }

    public void setTotal(String amt) {

	properties.put("total", amt);
    }

    public String getSubTotal() {

	return (String) properties.get("subTotal");
    }

    public void setSubTotal(String amt) {

	properties.put("subTotal", amt);
    }

    public String getTax() {

	return (String) properties.get("tax");
    }

    public void setTax(String amt) {

	properties.put("tax", amt);
    }

    public String getBalanceDue() {

	return (String) properties.get("balanceDue");
    }

    public void setBalanceDue(String amt) {

	properties.put("balanceDue", amt);
    }

    public String getChangeDue() {

	return (String) properties.get("changeDue");
    }

    public void setChangeDue(String amt) {

	properties.put("changeDue", amt);
    }

    /**
     * Food-stamp values use the keys foodStampChange, foodStampTotal and foodStampBalance, not the
     * method names.
     */
    public void setFoodstampChangeDue(String amt) {

	properties.put("foodStampChange", amt);
    }

    public String getFoodstampChangeDue() {

	return (String) properties.get("foodStampChange");
    }

    public String getFoodstampTotal() {

	return (String) properties.get("foodStampTotal");
    }

    public void setFoodstampTotal(String foodstampTotal) {

	properties.put("foodStampTotal", foodstampTotal);
    }

    public String getFoodstampBalanceDue() {

	return (String) properties.get("foodStampBalance");
    }

    public void setFoodstampBalanceDue(String amt) {

	properties.put("foodStampBalance", amt);
    }

    /**
     * The coupon total is the amount, under totalCouponAmount, while getTotalCoupons is the count,
     * under totalCouponCount.
     */
    public String getCouponTotal() {

	return (String) properties.get("totalCouponAmount");
    }

    public void setCouponTotal(String amt) {

	properties.put("totalCouponAmount", amt);
    }

    public String getTotalItems() {

	return (String) properties.get("totalItems");
    }

    public void setTotalItems(String amt) {

	properties.put("totalItems", amt);
    }

    public String getTotalCoupons() {

	return (String) properties.get("totalCouponCount");
    }

    public void setTotalCoupons(String amt) {

	properties.put("totalCouponCount", amt);
    }

    public String getTotalSavings() {

	return (String) properties.get("totalSavings");
    }

    public void setTotalSavings(String amt) {

	properties.put("totalSavings", amt);
    }

    /**
     * Reads through the getters, so unset totals print as null; the balance due appears under the
     * label amountDue.
     */
    public String toString() {

	StringBuffer buf = new StringBuffer();
	buf.append("TransactionTotalsImpl [total="); buf.append(getTotal());
	buf.append(", subTotal="); buf.append(getSubTotal());
	buf.append(", tax="); buf.append(getTax());
	buf.append(", amountDue="); buf.append(getBalanceDue());
	buf.append(", foodStampBalanceDue="); buf.append(getFoodstampBalanceDue());
	buf.append(", foodStampChangeDue="); buf.append(getFoodstampChangeDue());
	buf.append(", foodstampTotal="); buf.append(getFoodstampTotal());
	buf.append(", couponTotal="); buf.append(getCouponTotal());
	buf.append(", totalItems="); buf.append(getTotalItems());
	buf.append(", totalCoupons="); buf.append(getTotalCoupons());
	buf.append(", totalSavings="); buf.append(getTotalSavings());
	buf.append("]");
	return new String(buf);
    }
}
