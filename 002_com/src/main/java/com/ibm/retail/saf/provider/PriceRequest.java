package com.ibm.retail.saf.provider;

import java.util.Set;

/**
 * Pricing requests will use either the REGULAR or DISCOUNT prices as follows:<BR>
 * <UL>
 *	<LI>REGULAR - request will only retrieve the "regular" prices for the set of items.</LI>
 *	<LI>DISCOUNT - request will retrieve the lowest customer specific discount price for the 
 *		set of items (price provider is responsible for looking up customer discounts)</LI>
 * </UL>
 */
public interface PriceRequest
	extends POSRequest 
{
	/**
	 * Interface fields are implicitly public static final, so REGULAR_PRICE is a constant. It is
	 * the value passed to setPriceType.
	 */
	public byte REGULAR_PRICE = 0;
	/**
	 * For DISCOUNT_PRICE, the loyalty identifiers are what let the provider look up discounts for
	 * that customer.
	 */
	public byte DISCOUNT_PRICE = 1;
	
	/**
	 * Retrieve the pricing request type.  the pricing request will be 
	 * one of two types: Regular or Discount.
	 */
	public byte getPriceType();
		
	/** Retrieve the customer loyalty identifier, if used in the request.  */
	public String getCustomerLoyaltyID();
	
	/** Retrieve the alternate loyalty identifier, if used in the request. */
	public String getAlternateLoyaltyID();
	
	/** Set the pricing request type.  the pricing request may be of
	 * two types: Regular or Discount. */
	public void setPriceType(byte priceType);		
	
	/** Set the customer loyalty identifier, if used in the request.  */
	public void setCustomerLoyaltyID(String cID);
	
	/** Set the alternate loyalty identifier, if used in the request. */
	public void setAlternateLoyaltyID(String id);
	
	/**
	 *  Add an ItemIdentifier to the request object.
	 * 
	 * @param item
	 */
	public void addItem(ItemIdentifier item);
	
	/**
	 *  Remove the ItemIdentifier from the request object.
	 * 
	 * @param item
	 */
	public void removeItem(ItemIdentifier item);
	
	/**
	 *  Return a Set of ItemIdentifiers for this request.
	 */
	public Set getItemList();
}
