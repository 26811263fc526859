package com.ibm.retail.AEF.event;

import com.ibm.retail.si.util.AEFException;

import java.util.Collection;

/**
 * This interface represents a coupon transaction event that is sent by the POS service to 
 * listeners on change of state for a Coupon
 * <p>
 */
public interface CouponEvent extends LineItemEvent {

	/**
	 * Returns item identifier for coupon.
	 *
	 * @return String	item identifier
	 */
	public String getItemID();
	
	/**
	 * Returns the id qualifier for Item identifier
	 *
	 * @return String	id qualifier
	 */
	public String getItemIDQualifier();
	
	/**
	 * Returns coupon type
	 *
	 * @return String	coupon type
	 */
	public String getCouponType();
	
	/**
	 * Returns unit price for coupon
	 *
	 * @return String	item unit price
	 */
	public String getUnitPrice();
	
	/**
	 * Returns quantity to apply coupon discount to
	 *
	 * @return int	item quantity
	 */
	public int getQuantity() throws AEFException;

	/**
	 * Returns the quantity of items required for deal to trigger
	 *
	 * @return int	deal quantity
	 */
	public int getDealQuantity() throws AEFException;

	/**
	 * Returns the weight of the item(s) if applicable
	 *
	 * @return String	item weight
	 */
	public String getWeight();
	
	/**
	 * Returns the value of the coupon
	 *
	 * @return String	coupon value
	 */
	public String getValue();

	/**
	 * Returns the deal price for entering a deal
	 *
	 * @return String	deal price
	 */
	public String getDealPrice();

	/**
	 * Returns the reduced price for entering reduced price mode
	 *
	 * @return String	reduced price
	 */
	public String getReducedPrice();

	/**
	 * Returns the multiple pricing group
	 *
	 * @return String	 multiple pricing group
	 */
	public String getMultiPricingGroup();
	
	/**
	 * Returns the required age necessary to buy the item(s)
	 *
	 * @return int		required age for the item
	 */
	public int getAgeRestriction() throws AEFException;

	/**
	 * Indicates whether the coupon is restricted by time
	 *
	 * @return boolean	time restricted
	 */
	public boolean isTimeRestricted();

	/**
	 * Indicates whether or not the item reduces the food stamp amount due
	 *
	 * @return boolean true if item reduces food stamp amount due by item total
	 */
	public boolean reducesFoodstampBalanceDue() throws AEFException;

	/**
	 * Indicates whether or not item is eligible to be purchased under WIC program
	 *
	 * @return boolean true if item is WIC eligible
	 */
	public boolean isWICEligible() throws AEFException;

	/**
	 * Indicates whether or not item is eligible to repeat if qualifies
	 *
	 * @return boolean true if item may be repeated if it qualifies
	 */
	public boolean isItemRepeatAllowed() throws AEFException;

	/**
	 * Indicates whether or not the item reduces the tax amount due
	 *
	 * @return boolean true if item reduces tax amount due by item total
	 */
	public boolean reducesTaxDue() throws AEFException;

	/**
	 * Returns the pricing method for which this coupon applies
	 *
	 * @return String  pricing method
	 */
	public String getPricingMethod();
	
	/**
	 * Returns the restricted periods for the coupon
	 *
	 * @return Collection	list of restricted periods
	 */
	public Collection getRestrictedPeriods();

	/**
	 * Returns the manufacturer's number
	 *
	 * @return String	manufacturer's number
	 */
	public String getManufacturerNumber();


}
