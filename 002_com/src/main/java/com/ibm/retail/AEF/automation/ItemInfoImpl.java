package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.event.POSAppEvent;
import com.ibm.retail.AEF.event.TimeInterval;
import com.ibm.retail.si.util.AEFException;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
 * Implementation class of the ItemInfo interface.
 */
public class ItemInfoImpl
								extends LineItemInfoImpl
                                implements ItemInfo
{
	static              String copyright()
	{
		return "\n\n(C) Copyright Example Corp. 2003. All Rights Reserved.\n\n";
	}

	protected ItemIdentifier itemID;

	/**
	 * Updates this item's data from a POS application event and rebuilds
	 * the item identifier from the updated properties.
	 *
	 * @param event The POS application event used to extract positional data.
	 */
	public void              update(POSAppEvent event)
	{
		// Must run first, because it fills the properties read below.
		super.update(event);

    String id = (String)properties.get("itemID");
    String qual = (String)properties.get("itemIDQualifier");

    // Built even when either property is missing, so both parts of the identifier can be null.
    itemID = new ItemIdentifierImpl(id, qual);
	}

  /**
   * Sets the item identifier object.
   */
  public void            setItemID(ItemIdentifier id)
	{
		itemID = id;
	}

  /**
   * @return The item identifier object.
   */
  public ItemIdentifier    getItemID()
  {
		return itemID;
	}

	/**
	 * Sets the modifiers to an item.
	 */
	public void              setItemModifier(String itemModifier)
  {
		properties.put("itemModifier", itemModifier);
  }

	/**
	 * @return The modifiers to an item.
	 */
	public String            getItemModifier()
  {
		return (String)properties.get("itemModifier");
  }

	/**
	 * @return The unit price for this item.
	 */
	public String            getUnitPrice()
  {
		return (String)properties.get("unitPrice");
  }

	/**
	 * Sets the unit price for this item.
	 */
	public void              setUnitPrice(String value)
  {
      properties.put("unitPrice", value);
  }

	/**
	 * @return The quantity of items.
	 */
	public int               getQuantity()
  {
		int value = 0;

        try
        {
      		value = getIntegerPropertyValue("quantity");
      } catch (AEFException ae) {}
      
      return value;
  }

	/**
	 * Sets the quantity of items.
	 */
	public void              setQuantity(int qty)
  {
      // Stored in string form, e.g. 3 is kept as "3", so the integer getter can parse it back.
      properties.put("quantity", String.valueOf(qty));
  }

	/**
	 * @return The weight of this item.
	 */
	public String            getWeight()
  {
		return (String)properties.get("weight");
  }

	/**
	 * Sets the weight of this item.
	 */
	public void              setWeight(String value)
  {
      properties.put("weight", value);
  }

	/**
	 * @return The extended price for this item.
	 */
	public String            getExtendedPrice()
  {
		return (String)properties.get("extendedPrice");
  }

	/**
	 * Sets the extended price for this item.
	 */
	public void              setExtendedPrice(String value)
  {
		properties.put("extendedPrice", value);  
	}

	/**
	 * @return The age restriction of this item.
	 */
	public int               getAgeRestriction() 
	{
		int value = 0;
		
		try
		{
			value = getIntegerPropertyValue("requiredAge");
		}
		catch (AEFException ae)
		{
		}
		
		return value;
	}
	
	/**
	 * Sets the age restriction of this item.
	 */
	public void              setAgeRestriction(int years) 
	{
		properties.put("requiredAge", String.valueOf(years));
	}
	
	/**
	 * @return Item foodstamp eligible.
	 */
	public boolean           isFoodstampEligible()
	{
		boolean value = false;
		
		try
		{
			value = getBooleanPropertyValue("foodstampEligible");
		} catch (AEFException ae) {}
		
		return value;
	}
	
	/**
	 * Sets item foodstamp eligible.
	 */
	public void              setFoodstampEligible(boolean eligible) 
	{
		properties.put("foodstampEligible", String.valueOf(eligible));
	}
	/**
	 * @return Item WIC eligible.
	 */
	public boolean           isWICEligible()
	{
		boolean value = false;
		
		try
		{
			value = getBooleanPropertyValue("wicEligible");
		} catch (AEFException ae) {}
		
		return value;
	}
	
	/**
	 * Sets item WIC eligible.
	 */
	public void              setWICEligible(boolean eligible) 
	{
		properties.put("wicEligible", String.valueOf(eligible));
	}
	
	/**
	 * @return Item is time restricted.
	 */
	public boolean           isTimeRestricted()
	{
		boolean retVal = false;
		
		Collection restrictedPeriods = getRestrictedPeriods();
		
		// Both a null collection and an empty one mean no restriction.
		if ((restrictedPeriods != null) && (!restrictedPeriods.isEmpty()))
		{
			retVal = true;
		}
		
		return retVal;
	}
	
	/**
	 * @return The deal quantity.
	 */
	public int               getDealQuantity() 
	{
		int value = 0;
		
		try
		{
			value = getIntegerPropertyValue("dealQuantity");			
		} 
		catch (AEFException ae) 
		{
		}
		
		return value;
	}
	
	/**
	 * Sets the deal quantity.
	 */
	public void              setDealQuantity(int dealQuantity) 
	{
		properties.put("dealQuantity", String.valueOf(dealQuantity));
	}
	
	/**
	 * @return The time period restriction for this item.
	 */
	public Collection 		 getRestrictedPeriods() 
	{
		// Unlike the other properties, this entry holds a collection rather than a string; a
		// non-collection value stored under "restrict" would fail this cast.
		return (Collection)properties.get("restrict");			
	}
	
	/**
	 * Sets the time period restriction for this item.
	 */
	public void              setRestrictedPeriods(Collection restrictedPeriods) 
	{
		properties.put("restrict", restrictedPeriods);
	}
	
	/**
	 * Adds a time period restriction for this item.
	 */
	public void              addRestrictedPeriod(TimeInterval restrictedPeriod)
	{
		Collection restrictedPeriods = getRestrictedPeriods();
		
		if (restrictedPeriods == null)
		{
			// A Vector is created on first use; otherwise the existing collection is changed in
			// place, so whoever passed it to setRestrictedPeriods sees the new entry.
			restrictedPeriods = new Vector();
		}
		
		restrictedPeriods.add(restrictedPeriod);
		
		// The put is needed only when a new Vector was created; for an existing collection it
		// stores the same reference again.
		setRestrictedPeriods(restrictedPeriods);
	}
	
	/**
	 * @return The deal price.
	 */
	public String            getDealPrice() 
	{
		return (String)properties.get("dealPrice");
	}
	
	/**
	 * Sets the deal price.
	 */
	public void              setDealPrice(String dealPrice) 
	{
		properties.put("dealPrice", dealPrice);
	}
	
	/**
	 * @return The reduced price.
	 */
	public String            getReducedPrice() 
	{
		return (String)properties.get("reducedPrice");
	}
	
	/**
	 * Sets the reduced price.
	 */
	public void              setReducedPrice(String reducedPrice) 
	{
		properties.put("reducedPrice", reducedPrice);
	}
	
	/**
	 * @return The ID for the multi-pricing group.
	 */
	public String            getMultiPricingGroup() 
	{
		return (String)properties.get("groupID");
	}
	
	/**
	 * Sets the ID for the multi-pricing group.
	 */
	public void              setMultiPricingGroup(String multiPricingGroup) 
	{
		properties.put("groupID", multiPricingGroup);
	}
	
	/**
	 * @return Item repeat allowed.
	 */
	public boolean           isItemRepeatAllowed()
	{
		boolean value = false;
		
		try
		{
			value = getBooleanPropertyValue("itemRepeatAllowed");
		} catch (AEFException ae) {}
		
		return value;
	}
	
	/**
	 * Sets item repeat allowed.
	 */
	public void              setItemRepeatAllowed(boolean repeatAllowed) 
	{
		properties.put("itemRepeatAllowed", String.valueOf(repeatAllowed));
	}
	
	/**
	 * @return Item taxable.
	 */
	public boolean           isTaxable()
	{
		boolean value = false;
		
		try
		{
			value = getBooleanPropertyValue("itemTaxable");
		} catch (AEFException ae) {}
		
		return value;
	}
	
	/**
	 * Sets item taxable.
	 */
	public void              setTaxable(boolean taxable) 
	{
		properties.put("itemTaxable", String.valueOf(taxable));
	}
	
	/**
	 * @return The pricing method.
	 */
	public String            getPricingMethod() 
	{
		return (String)properties.get("pricingMethod");
	}
	
	/**
	 * Sets the pricing method.
	 */
	public void              setPricingMethod(String pricingMethod) 
	{
		properties.put("pricingMethod", pricingMethod);
	}
	
	/**
	 * @return The regular price for the item.
	 */
	public String            getRegularPrice()
	{
		return (String)properties.get("regularPrice");
	}
	
	/**
	 * Sets the regular price for the item.
	 */
	public void              setRegularPrice(String price)
	{
		properties.put("regularPrice", price);
	}
	
	/**
	 * Return the string representation of this object.
	 *
	 * @return A string in name=value format.
	 */
	public String toString()
	{
		StringBuffer buf = new StringBuffer();
		
		buf.append("ItemInfoImpl [");			
		buf.append("Desc=");
		buf.append(getDescription());
		buf.append(", isVoided=");		
		buf.append(isVoided());
		buf.append(", isRefunded=");
		buf.append(isRefunded());
		buf.append(", isDeposit=");
		buf.append(isDeposit());
		buf.append(", itemID=");
		buf.append(getItemID());
		buf.append(", itemModifier=");
		buf.append(getItemModifier());
		buf.append(", unitPrice=");
		buf.append(getUnitPrice());
		buf.append(", quantity=");
		buf.append(getQuantity());
		buf.append(", extendedPrice=");
		buf.append(getExtendedPrice());
		buf.append(", pricingMethod=");
		buf.append(getPricingMethod());
		buf.append(", ageRestriction=");
		buf.append(getAgeRestriction());
		buf.append(", timeRestriced=");
		buf.append(isTimeRestricted());
		buf.append(", foodstampEligible=");
		buf.append(isFoodstampEligible());
		buf.append(", weight=");
		buf.append(getWeight());
		buf.append(", WICEligible=");
		buf.append(isWICEligible());
		buf.append(", dealQuantity=");
		buf.append(getDealQuantity());
		buf.append(", dealPrice=");
		buf.append(getDealPrice());
		buf.append(", reducedPrice=");
		buf.append(getReducedPrice());
		buf.append(", multiPricingGroup=");
		buf.append(getMultiPricingGroup());
		buf.append(", itemRepeatAllowed=");
		buf.append(isItemRepeatAllowed());
		buf.append(", taxable=");		
		buf.append(isTaxable());		

		Collection restrictedPeriods = getRestrictedPeriods();
		
		// The restrictedPeriods section is left out entirely when there are none.
		if ((restrictedPeriods != null) && (!restrictedPeriods.isEmpty()))
		{
			buf.append(", restrictedPeriods=[");

			boolean includeComma = false;
			
			Iterator iter = restrictedPeriods.iterator();
			
			while (iter.hasNext())
			{
				// Puts a separator only between entries, e.g. two periods print as "[a, b]".
				if (includeComma)
				{
					buf.append(", ");					
				}
				
			  buf.append(iter.next());
			  
			  includeComma = true;
			}
			
			buf.append("]");
		}
			
		buf.append("]");
		
		return new String(buf);
	}
}
