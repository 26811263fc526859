/*
 * Implements ItemSalesEvent over the inherited properties map, reading each field by key; integer
 * and boolean fields go through getIntegerPropertyValue and getBooleanPropertyValue, which may
 * throw AEFException, while strings are returned as stored or null. XML parsing is passed straight
 * to LineItemEventImpl, which collects print lines. Time restriction depends on the "restrict"
 * Vector that LineItemEventImpl stores as a default.
 */
package com.ibm.retail.AEF.event;

import com.ibm.retail.si.util.AEFException;

import java.util.Collection;
import java.util.Vector;

import org.xml.sax.Attributes;

public class ItemSalesEventImpl extends LineItemEventImpl implements ItemSalesEvent{

	static String copyright() {
        return "\n\n(C) Copyright Example Vendor 2003. All Rights Reserved.\n\n";
    }

	public ItemSalesEventImpl() {	}

	/**
	 * Keeps the inherited empty "restrict" Vector as the default, so "restrict" is present even if
	 * the parse does not supply it.
	 */
	public void setDefaultProperties() { super.setDefaultProperties(); }

	public String getItemID(){
		return (String)properties.get("itemID");
	}

	public String getItemIDQualifier(){
		return (String)properties.get("itemIDQualifier");
	}

	public String getUnitPrice(){
		return (String)properties.get("unitPrice");
	}

	public String getRegularPrice(){
		return (String)properties.get("regularPrice");
	}

	public int getQuantity() throws AEFException{
		return getIntegerPropertyValue("quantity");
	}

	public int getDealQuantity() throws AEFException{
		return getIntegerPropertyValue("dealQuantity");
	}

	public String getWeight(){
		return (String)properties.get("weight");
	}

	public String getExtendedPrice(){
		return (String)properties.get("extendedPrice");
	}

	public boolean enteredPriceUsed() throws AEFException{
		return getBooleanPropertyValue("enteredPriceUsed");
	}

	public String getDealPrice(){
		return (String)properties.get("dealPrice");
	}

	public String getReducedPrice(){
		return (String)properties.get("reducedPrice");
	}

	public String getReturnReason(){
		return (String)properties.get("returnReason");
	}

	/**
	 * Reads the "groupID" key, not a key matching the method name; getAgeRestriction and isTaxable
	 * likewise use "requiredAge" and "itemTaxable".
	 */
	public String getMultiPricingGroup(){
		return (String)properties.get("groupID");
	}

	public int getAgeRestriction() throws AEFException{
		return getIntegerPropertyValue("requiredAge");
	}

	/**
	 * True once the "restrict" Vector holds at least one entry; if the key was never set, the cast
	 * value is null and isEmpty throws NullPointerException.
	 */
	public boolean isTimeRestricted(){
		boolean retVal = false;
		// "restrict" is stored by setDefaultProperties; a ClassCastException is thrown if it
		// holds something other than a Vector.
		if (!((Vector)properties.get("restrict")).isEmpty()){
			retVal = true;
		}
		return retVal;
	}

	public boolean isFoodstampEligible() throws AEFException{
		return getBooleanPropertyValue("foodstampEligible");
	}

	public boolean isWICEligible() throws AEFException{
		return getBooleanPropertyValue("wicEligible");
	}

	public boolean isItemRepeatAllowed() throws AEFException{
		return getBooleanPropertyValue("itemRepeatAllowed");
	}

	public boolean isTaxable() throws AEFException{
		return getBooleanPropertyValue("itemTaxable");
	}

	public boolean isReturn() throws AEFException{
		return getBooleanPropertyValue("isReturn");
	}

	public String getPricingMethod(){
		return (String)properties.get("pricingMethod");
	}

	public String getLinkedItemID(){
		return (String)properties.get("linkedItemID");
	}

	public String getLinkedItemIDQualifier(){
		return (String)properties.get("linkedItemIDQualifier");
	}

	public String getPropertyChangeCategory(){
		return "itemSales";
	}

    /**
     * Delegation only: LineItemEventImpl handles printLine elements and passes all others to its
     * parent.
     */
    public void startElement(String name, Attributes atts)
    {
       super.startElement(name, atts);
    }

    public void endElement(String name, String value)
    {
       super.endElement(name, value);
    }

	/**
	 * Returns the stored Vector itself, so elements a caller adds or removes also change
	 * isTimeRestricted.
	 */
	public Collection getRestrictedPeriods(){
		return (Vector)properties.get("restrict");
	}
}
