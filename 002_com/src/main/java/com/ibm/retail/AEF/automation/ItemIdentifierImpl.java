package com.ibm.retail.AEF.automation;

/**
 * Title: Automation Extension Framework (AEF)
 * <p>
 * Description: ItemIdentifierImpl class.
 *      This class defines property names and type used by the Item and 
 *      Automation for identifying items to be rungenerically on a transaction 
 *      and specifically for voiding an item.  The class extends from a map.
 */

public class ItemIdentifierImpl extends IdentifierImpl implements ItemIdentifier
{
    /** Copyright method. */
    static String copyright()
    {
        // Returns a fixed notice string; nothing in this class reads it.
        return "\n\n(C) Copyright Sample Retail Company 2003. All Rights Reserved.\n\n";
    }
    
    /** Constructor for the Identifier */
    public ItemIdentifierImpl()
    {
    }
    
    /** Constructor for the ItemIdentifier based on item code and the item code type */
    public ItemIdentifierImpl(String itemCode, String itemCodeType)
    {
        // Both values are stored even when null, so containsKey is true for these keys afterwards.
        setItemCode(itemCode);
        setItemCodeType(itemCodeType);
    }
    
    /** Identifier property setters. */
    
    /**
     * Sets the item code for the item.
     * @param itemCode
     *        The item code for this item
     */
    public void setItemCode(String itemCode)
    {
        put(ItemIdentifier.ITEM_CODE, itemCode);
    }
    
    /**
     * Sets the item code type for the item.
     * @param itemCodeType
     *        The item code type for this item
     */
    public void setItemCodeType(String itemCodeType)
    {
        // The code type goes under ITEM_TYPE ("itemType"); getItemCodeType reads the same key.
        put(ItemIdentifier.ITEM_TYPE, itemCodeType);
    }
    
    /**
     * Set the quantity ordered of the item line item.
     * @param itemQuantity
     *        The quantity ordered for this LineItem
     */
    public void setQuantity(String itemQuantity)
    {
        put(ItemIdentifier.QUANTITY, itemQuantity);
    }

    /**
     * Set the unit price of the item line item.
     * @param itemPrice
     *        The unit price of the item for this LineItem
     */
    public void setPrice(String itemPrice)
    {
        put(ItemIdentifier.PRICE, itemPrice);
    }

    /**
     * Set the deal price of the item line item.
     * 
     * @param dealPrice
     *        The deal price of the item for this LineItem
     */
    public void setDealPrice(String dealPrice)
    {
        put(ItemIdentifier.DEAL_PRICE, dealPrice);
    }

    /**
     * Set the deal quantity of the item line item.
     * 
     * @param dealQuantity
     *        The deal quantity of the item for this LineItem
     */
    public void setDealQuantity(String dealQuantity)
    {
        put(ItemIdentifier.DEAL_QUANTITY, dealQuantity);
    }

    /**
     * Set the weight of the item line item.
     * @param itemWeight
     *        The weight of the item for this LineItem
     */
    public void setWeight(String itemWeight)
    {
        put(ItemIdentifier.WEIGHT, itemWeight);
    }
    
    /** Set the department for the item */
    public void setDepartment(String itemdepartment)
    {
        put(ItemIdentifier.DEPARTMENT, itemdepartment);
    }
    
    /** Set the class for the item */
    public void setItemClass(String itemClass)
    {
        put(ItemIdentifier.CLASS, itemClass);
    }
    
    /** Set the non-merchandise status for the item */
    public void setNonMerchandise(boolean itemNonMerchandiseStatus)
    {
        // This is the only property stored as a Boolean rather than a String; isNonMerchandise
        // casts it back to Boolean.
        put(ItemIdentifier.NONMERCHANDISE, new Boolean(itemNonMerchandiseStatus));
    }
    
    /** Set the original salesperson for the item */
    public void setOriginalSalesperson(String originalSalesperson)
    {
        put(ItemIdentifier.ORIGINAL_SALESPERSON, originalSalesperson);
    }
    
    /** Identifier property getters.*/
    
    /**
     * Returns the item code for this identifier.
     * @return 
     *        The string for the item code
     */
    public String getItemCode()
    {
        String retVal = null;
        // The cast to String throws ClassCastException if a non-String value was put under this
        // key through the Map interface.
        retVal = (String)get(ItemIdentifier.ITEM_CODE);
        return retVal;
    }

    /**
     * Returns the item code type for this identifier.
     * @return 
     *        The string for the item code type
     */
    public String getItemCodeType()
    {
        String retVal = null;
        retVal = (String)get(ItemIdentifier.ITEM_TYPE);
        return retVal;
    }

    /**
     * Returns the quantity ordered of the item line item.
     * @return quantity
     *        The quantity ordered for this LineItem
     */
    public String getQuantity()
    {
        String retVal = null;
        retVal = (String)get(ItemIdentifier.QUANTITY);
        return retVal;
    }

    /**
     * Returns the unit price of the item line item.
     * @return price
     *        The unit price of the item for this LineItem
     */
    public String getPrice()
    {
        String retVal = null;
        retVal = (String) get(ItemIdentifier.PRICE);
        return retVal;
    }

    /**
     * Returns the deal price of the item line item.
     * @return price
     *        The deal price of the item for this LineItem
     */
    public String getDealPrice()
    {
        String retVal = null;
        retVal = (String) get(ItemIdentifier.DEAL_PRICE);
        return retVal;
    }

    /**
     * Returns the deal quantity of the item line item.
     * @return dealQuantity
     *        The deal quantity of the item for this LineItem
     */
    public String getDealQuantity()
    {
        String retVal = null;
        retVal = (String) get(ItemIdentifier.DEAL_QUANTITY);
        return retVal;
    }
    
    /**
     * Returns the weight of the item line item.
     * @return weight
     *        The weight of the item for this LineItem
     */
    public String getWeight()
    {
        String retVal = null;
        retVal = (String) get(ItemIdentifier.WEIGHT);
        return retVal;
    }
        
    /** Returns the department for the item */
    public String getDepartment()
    {
        String retVal = null;
        retVal = (String) get(ItemIdentifier.DEPARTMENT);
        return retVal;
    }
    
    /** Returns the class for the item */
    public String getItemClass()
    {
        String retVal = null;
        retVal = (String) get(ItemIdentifier.CLASS);
        return retVal;
    }
    
    /** Returns the original salesperson for the item */
    public String getOriginalSalesperson()
    {
        String retVal = null;
        retVal = (String) get(ItemIdentifier.ORIGINAL_SALESPERSON);
        return retVal;
    }
    
    /** Returns the non-merchandise status for the item */
    public boolean isNonMerchandise()
    {
        boolean retVal = false;
        // A missing entry gives false. A value that is not a Boolean fails the cast and throws.
        Boolean tmpRetVal = (Boolean)get(ItemIdentifier.NONMERCHANDISE);
        if( tmpRetVal != null )
            retVal = tmpRetVal.booleanValue();
        return retVal;
    }
}
