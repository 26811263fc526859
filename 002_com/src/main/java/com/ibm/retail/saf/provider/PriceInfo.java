/*
 * Price data for one item: its identifier, description and regular price, each settable, with the
 * price held as a string.
 */
package com.ibm.retail.saf.provider;

public interface PriceInfo extends POSInfo
{
	public void setItemIdentifier(ItemIdentifier itemID);
	
	public void setItemDescription(String itemDescription);
	
	public void setRegularPrice(String regularPrice);
	
	public ItemIdentifier getItemIdentifier();

	public String getItemDescription();
	
	public String getRegularPrice();
}
