/*
 * Totals for a transaction, with each amount or count returned as a string rather than a number.
 */
package com.ibm.retail.saf.provider;

/**
 * The totals of a transaction.
 */
public interface TransactionTotals
    extends POSInfo
{
	public String getTotal();

	public String getSubTotal();

	public String getTax();

	public String getBalanceDue();

	public String getChangeDue();

	public String getCouponCount();

	public String getItemCount();
	
	public String getTotalCouponAmount();
}
