/*
 * Declares the item-specific attributes a sale line item carries beyond LineItemInfo: identifier,
 * modifier, several kinds of price, quantities, eligibility flags, age and time restrictions, and
 * deal and multi-pricing data. Prices, weight and group IDs travel as strings, while quantities
 * and age are ints.
 */
package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.event.TimeInterval;

import java.util.Collection;

/**
 *  Interface definition of a Item information.
 */
public interface ItemInfo
								extends LineItemInfo
{
	public final static String CLASS_KEY             = "ItemInfo";

	public void              setItemID(ItemIdentifier id);

	public ItemIdentifier    getItemID();

	public void              setItemModifier(String modifier);

	public String            getItemModifier();

	public String            getUnitPrice();

	public void              setUnitPrice(String price);

	/**
	 * In the shown implementation, a quantity whose stored value cannot be read as an integer
	 * (AEFException) is reported as 0.
	 */
	public int               getQuantity();

	public void              setQuantity(int qty);

	public String            getWeight();

	public void              setWeight(String weight);

	public String            getExtendedPrice();

	public void              setExtendedPrice(String price);

	public int               getAgeRestriction();

	public void              setAgeRestriction(int years);

	public boolean           isFoodstampEligible();

	public void              setFoodstampEligible(boolean eligible);

	public boolean           isWICEligible();

	public void              setWICEligible(boolean eligible);

	/**
	 * No setter is declared. The shown implementation returns true when getRestrictedPeriods holds
	 * at least one entry.
	 */
	public boolean           isTimeRestricted();

	/**
	 * Untyped collection: addRestrictedPeriod adds TimeInterval entries, but setRestrictedPeriods
	 * accepts any Collection.
	 */
	public Collection        getRestrictedPeriods();

	public void              setRestrictedPeriods(Collection restrictedPeriods);

	public void              addRestrictedPeriod(TimeInterval restrictedPeriod);

	public int               getDealQuantity();

	public void              setDealQuantity(int dealQuantity);

	public String            getDealPrice();

	public void              setDealPrice(String price);

	public String            getReducedPrice();

	public void              setReducedPrice(String price);

	public String            getMultiPricingGroup();

	public void              setMultiPricingGroup(String groupID);

	public boolean           isItemRepeatAllowed();

	public void              setItemRepeatAllowed(boolean allowed);

	public boolean           isTaxable();

	public void              setTaxable(boolean allowed);

	public String            getPricingMethod();

	public void              setPricingMethod(String method);

	public String            getRegularPrice();

	public void              setRegularPrice(String price);
}
