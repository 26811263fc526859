package com.ibm.sureview.sa.action;

/**
 * A transaction discount that can be voided later (SACustomTransactionDiscountAction,
 * SATransactionDiscountDetailAction); the workstation status keeps the pending tax exempt and
 * non tax exempt one.
 */
public interface SAVoidableDiscount
{
	/**
	 * Chooses the workstation status slot, tax exempt or not, that holds this pending discount.
	 */
	boolean isTaxExempt();

	void voidDiscount();
}
