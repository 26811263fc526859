package com.ibm.retail.AEF.event;

import java.util.Collection;

/**
 * This interface is an identified customer data transaction event that is sent 
 * by the POS service to listeners on change of state
 * <p>
 */
public interface CustomerEvent extends POSAppEvent {

	/**
	 * Returns ID associated with customer
	 *
	 * @return String	customer ID
	 */
	public String getID();
	
	/**
	 * Returns ID qualifier (type) associated with customer.
	 *
	 * @return String	customer ID qualifier
	 */
	public String getIDType();
	
	/**
	 * Returns expiration date for Identifier
	 *
	 * @return String	id expiration date
	 */
	public String getIDExpirationDate();
	
	/**
	 * Returns the customer name
	 *
	 * @return String	name
	 */
	public String getName();

	/**
	 * Returns the first line of the customer address
	 *
	 * @return String	address1
	 */
	public String getAddress1();

	/**
	 * Returns the second line of the customer address
	 *
	 * @return String	address2
	 */
	public String getAddress2();

	/**
	 * Returns the customer city
	 *
	 * @return String	city
	 */
	public String getCity();

	/**
	 * Returns the customer state
	 *
	 * @return String	state
	 */
	public String getState();

	/**
	 * Returns the customer zip code
	 *
	 * @return String	zip
	 */
	public String getZip();

	/**
	 * Returns the customer phone number
	 *
	 * @return String	phone
	 */
	public String getPhone();

	/**
	 * Returns the customer contact
	 *
	 * @return String	contact
	 */
	public String getContact();

	/**
	 * Returns the customer fax number
	 *
	 * @return String	fax
	 */
	public String getFax();

	/**
	 * Returns the customer email address
	 *
	 * @return String	email
	 */
	public String getEmail();

	/**
	 * Returns the year-to-date points accrued value
	 *
	 * @return String	ytd points value
	 */
	public String getYTDPoints();

	/**
	 * Returns the year-to-date savings
	 *
	 * @return String	ytd savings
	 */
	public String getYTDSaved();

	/**
	 * Returns the list of targeted coupon codes that are provided
	 * on behalf of the customer
	 *
	 * @return Collection	coupon codes
	 */
	public Collection getTargetedCoupons();

	/**
	 * Returns the list of points issuance totals for each points type
	 *
	 * @return Collection	points issuance totals
	 */
	public Collection getPointsTotals();

	/**
	 * Returns the list of points balances for each points type
	 *
	 * @return Collection	points types and balances
	 */
	public Collection getPointsBalances();

	/**
	 * Returns the list of messages intended for the customer or
	 * POS operator
	 *
	 * @return Collection	message Strings
	 */
	public Collection getMessages();


}
