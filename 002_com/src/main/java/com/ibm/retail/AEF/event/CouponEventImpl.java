package com.ibm.retail.AEF.event;

import com.ibm.retail.AEF.xml.SAXElementHandler;
import com.ibm.retail.si.util.AEFException;

import java.util.Collection;
import java.util.Vector;

import org.xml.sax.Attributes;

/**
 * This class represents a coupon transaction event that is sent by the POS service to listeners
 * on change of state for a Coupon
 * <p>
 */
public class CouponEventImpl extends LineItemEventImpl 
	implements CouponEvent, SAXElementHandler {

	static String copyright() {
		return "\n\n(C) Copyright Example Corp. 2003. All Rights Reserved.\n\n";
	}

	/**
	 * This function creates default values for properties which are required
	 */
	public void setDefaultProperties() {
		super.setDefaultProperties();
	}
	/**
	 * Returns item identifier for coupon.
	 *
	 * @return String	item identifier
	 */
	public String getItemID() {
		return (String) properties.get("itemID");
	}
	
	/**
	 * Returns the id qualifier for Item identifier
	 *
	 * @return String	id qualifier
	 */
	public String getItemIDQualifier() {
		return (String) properties.get("itemIDQualifier");
	}
	
	/**
	 * Returns coupon type
	 *
	 * @return String	coupon type
	 */
	public String getCouponType() {
		return (String) properties.get("couponType");
	}
	
	/**
	 * Returns unit price for coupon
	 *
	 * @return String	item unit price
	 */
	public String getUnitPrice() {
		return (String) properties.get("unitPrice");
	}
	
	/**
	 * Returns quantity to apply coupon discount to
	 *
	 * @return int	item quantity
	 */
	public int getQuantity() throws AEFException {
		return getIntegerPropertyValue("quantity");
	}

	/**
	 * Returns the quantity of items required for deal to trigger
	 *
	 * @return int	deal quantity
	 */
	public int getDealQuantity() throws AEFException {
		return getIntegerPropertyValue("dealQuantity");
	}

	/**
	 * Returns the weight of the item(s) if applicable
	 *
	 * @return String	item weight
	 */
	public String getWeight() {
		return (String) properties.get("weight");
	}
	
	/**
	 * Returns the value of the coupon
	 *
	 * @return String	coupon value
	 */
	public String getValue() {
		return (String) properties.get("value");
	}

	/**
	 * Returns the deal price for entering a deal
	 *
	 * @return String	deal price
	 */
	public String getDealPrice() {
		return (String) properties.get("dealPrice");
	}

	/**
	 * Returns the reduced price for entering reduced price mode 
	 *
	 * @return String	reduced price
	 */
	public String getReducedPrice() {
		return (String) properties.get("reducedPrice");
	}
	/**
	 * Returns the multiple pricing group
	 *
	 * @return String	multiplePricingGroup
	 */
	public String getMultiPricingGroup() {
		// Reads the "groupID" key, not one named after the method.
		return (String) properties.get("groupID");
	}

	/**
	 * Returns the required age necessary to buy the item(s)
	 *
	 * @return int		required age for the item
	 */
	public int getAgeRestriction() throws AEFException {
		return getIntegerPropertyValue("requiredAge");
	}

	/**
	 * Indicates whether the coupon is restricted by time
	 *
	 * @return boolean	time restricted
	 */
	public boolean isTimeRestricted() {
		boolean retVal = false;
		// "restrict" is stored by setDefaultProperties; it has to be a Vector, or the cast fails.
		if (! ((Vector) properties.get("restrict")).isEmpty() ) {
			retVal = true;	
		}
		return retVal;
	}

	/**
	 * Indicates whether or not item is eligible to be purchased under WIC program
	 *
	 * @return boolean true if item is WIC eligible
	 */
	public boolean isWICEligible() throws AEFException {
		return getBooleanPropertyValue("wicEligible");
	}
	
	/**
	 * Indicates whether or not the item reduces the food stamp amount due
	 *
	 * @return boolean true if item reduces food stamp amount due by item total
	 */
	public boolean reducesFoodstampBalanceDue() throws AEFException {
		return getBooleanPropertyValue("reducesFoodstampBalanceDue");
	}

	/**
	 * Indicates whether or not item is eligible to repeat if qualifies
	 *
	 * @return boolean true if item may be repeated if it qualifies
	 */
	public boolean isItemRepeatAllowed() throws AEFException {
		return getBooleanPropertyValue("itemRepeatAllowed");
	}
	/**
	 * Indicates whether or not the item reduces the tax amount due
	 *
	 * @return boolean true if item reduces tax amount due by item total
	 */
	public boolean reducesTaxDue() throws AEFException {
		return getBooleanPropertyValue("reducesTaxDue");
	}

	/**
	 * Returns the pricing method for which this coupon applies
	 *
	 * @return String  pricing method
	 */
	public String getPricingMethod() {
		return (String) properties.get("pricingMethod");
	}
	
	/**
	 * Returns the manufacturer's number 
	 *
	 * @return String	manufacturer's number
	 */
	public String getManufacturerNumber() {
		return (String) properties.get("manufacturerNumber");
	}
	public String getPropertyChangeCategory() {
		// Coupon events are grouped under this category for property change listeners.
		return "COUPON";
	}
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// The sections below implement the SAXElementHandler interface.
	//

	/**
	 * Start an XML element.
	 * @param name
	 * @param atts
	 */
	public void startElement(String name, Attributes atts) {
		// No coupon-specific elements exist; all parsing is handled by the line item parent.
		super.startElement(name,atts);
	}

	/**
	 * End an XML element.
	 * @param name
	 */
	public void endElement(String name, String value) {
		super.endElement(name,value);
	}
	/**
	 * Returns the restricted periods for the coupon
	 *
	 * @return Collection	list of restricted periods
	 */

	public Collection getRestrictedPeriods() {
		// Returns the same Vector held in the property map, so a caller's changes alter this
		// event's state.
		return (Vector) properties.get("restrict");
	}
}
