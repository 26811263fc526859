package com.ibm.retail.saf.provider;

import java.util.List;

/**
 * TransactionRequest objects will be used for any service calls related
 * to a transaction.
 */
public interface TransactionRequest
    extends POSRequest
{
	/** Retrieve the customer loyalty identifier, if used in the request.  */
	public String getCustomerLoyaltyID();
	
	/** Retrieve the alternate loyalty identifier, if used in the request. */
	public String getAlternateLoyaltyID();
	
	/** Set the customer loyalty identifier, if used in the request.  */
	public void setCustomerLoyaltyID(String cID);
	
	/** Set the alternate loyalty identifier, if used in the request. */
	public void setAlternateLoyaltyID(String id);

	/**
	 * Add the given LineItem to the list of LineItems associated with this
	 * request.
	 *
	 * @param item The LineItem to add.
	 */
	public void addLineItem(LineItem item);

	/**
	 * Remove the given LineItem from the list of LineItems associated
	 * with this request.
	 * 
	 * @param item The LineItem to remove.
	 */
	public void removeLineItem(LineItem item);
	
	/**
	 * Return the List of LineItem objects associated with this request.
	 */
	public List getLineItemList();

}
