/*
 * Payment details tagged by a byte type, such as CREDIT or DEBIT.
 */
package com.ibm.retail.saf.provider;

public interface PaymentInfo
    extends POSInfo
{
	public static final byte CREDIT = 1;
	public static final byte DEBIT = 2;

	public byte getPaymentType();
}
