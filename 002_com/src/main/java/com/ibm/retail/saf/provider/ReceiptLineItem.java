/*
 * A line item as shown on a receipt, with description, unit price and extended price kept as
 * strings.
 */
package com.ibm.retail.saf.provider;

public interface ReceiptLineItem
    extends LineItem
{
	public String getDescription();

	public String getUnitPrice();

	public String getExtendedPrice();

	public void setDescription( String description );

	public void setUnitPrice( String unitPrice );

	public void setExtendedPrice( String extendedPrice );
}
