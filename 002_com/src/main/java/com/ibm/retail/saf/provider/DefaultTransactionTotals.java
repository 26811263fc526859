package com.ibm.retail.saf.provider;

/**
 * The <b>DefaultTransactionTotals</b> POS object is a repository for information about transaction totals.
 * 
 */
public class DefaultTransactionTotals extends POSInfoImpl implements TransactionTotals {

    /**
     * Every amount and count is an unparsed string; this class does no arithmetic, so total,
     * subtotal and tax are not checked against each other.
     */
    String total = null;
    String subTotal = null;
    String tax = null;
    String balanceDue = null;
    String changeDue = null;

    /**
     * Counts are strings too, so a caller comparing them must parse them first.
     */
    String couponCount = null;
    String itemCount = null;
    String totalCouponAmount = null;

    //-----------------------------------------------------------------
    // Public methods of the DefaultTransactionTotals object
    //-----------------------------------------------------------------

    /**
     * Constructs a DefaultTransactionTotals.
     * 
     * 
     */
    public DefaultTransactionTotals() {
        // All fields stay null until their setters are called.
        super();
    }

    /**
     * Constructs a DefaultTransactionTotals.
     * 
     * @param ttl the total
     * @param subT the subTotal
     * @param tx the tax
     * @param balDue the balance due
     * @param chDue the change due
     * @param cpnCnt the coupon count
     * @param itmCnt the item count
     * @param ttlCpnAmt the total coupon amount
     * 
     */
    public DefaultTransactionTotals(String ttl, String subT, String tx, String balDue, String chDue, String cpnCnt, String itmCnt,
            String ttlCpnAmt) {
        // Arguments are assigned by position; swapping two string arguments compiles without error
        // but stores the values in the wrong fields.
        super();
        total = ttl;
        subTotal = subT;
        tax = tx;
        balanceDue = balDue;
        changeDue = chDue;
        couponCount = cpnCnt;
        itemCount = itmCnt;
        totalCouponAmount = ttlCpnAmt;
    }

    /**
     * @return Returns the balanceDue.
     */
    public String getBalanceDue() {
        return balanceDue;
    }

    /**
     * @return Returns the changeDue.
     */
    public String getChangeDue() {
        return changeDue;
    }

    /**
     * @return Returns the couponCount.
     */
    public String getCouponCount() {
        return couponCount;
    }

    /**
     * @return Returns the itemCount.
     */
    public String getItemCount() {
        return itemCount;
    }

    /**
     * @return Returns the subTotal.
     */
    public String getSubTotal() {
        return subTotal;
    }

    /**
     * @return Returns the tax.
     */
    public String getTax() {
        return tax;
    }

    /**
     * @return Returns the total.
     */
    public String getTotal() {
        return total;
    }

    /**
     * @return Returns the totalCouponAmount.
     */
    public String getTotalCouponAmount() {
        return totalCouponAmount;
    }

    /**
     * @param balanceDue The balanceDue to set.
     */
    public void setBalanceDue(String balanceDue) {
        this.balanceDue = balanceDue;
    }

    /**
     * @param changeDue The changeDue to set.
     */
    public void setChangeDue(String changeDue) {
        this.changeDue = changeDue;
    }

    /**
     * @param couponCount The couponCount to set.
     */
    public void setCouponCount(String couponCount) {
        this.couponCount = couponCount;
    }

    /**
     * @param itemCount The itemCount to set.
     */
    public void setItemCount(String itemCount) {
        this.itemCount = itemCount;
    }

    /**
     * @param subTotal The subTotal to set.
     */
    public void setSubTotal(String subTotal) {
        this.subTotal = subTotal;
    }

    /**
     * @param tax The tax to set.
     */
    public void setTax(String tax) {
        this.tax = tax;
    }

    /**
     * @param total The total to set.
     */
    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * @param totalCouponAmount The totalCouponAmount to set.
     */
    public void setTotalCouponAmount(String totalCouponAmount) {
        this.totalCouponAmount = totalCouponAmount;
    }

}
