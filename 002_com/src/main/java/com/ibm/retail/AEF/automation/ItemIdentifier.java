package com.ibm.retail.AEF.automation;

/**
 * Title: Automation Extension Framework (AEF)
 * <p>
 * Description: ItemIdentifier interface.
 *      This interface defines property names and type used by the Item and 
 *      Automation for identifying items to be rungenerically on a transaction 
 *      and specifically for voiding an item.
 */

public interface ItemIdentifier extends Identifier
{
    /** These are the property names used by the Identifier. */
    public static final String ITEM_CODE = "itemCode";
    /**
     * Property keys for the underlying map. The setters and getters in implementations must use
     * these same strings.
     */
    public static final String QUANTITY = "quantity";
    /**
     * Same value as Identifier.PRICE, so either constant addresses the same entry.
     */
    public static final String PRICE = "price";
    public static final String WEIGHT = "weight";
    public static final String DEPARTMENT = "department";
    /**
     * The key is "class"; setItemClass and getItemClass use it, as the method names avoid clashing
     * with getClass.
     */
    public static final String CLASS = "class";
    /**
     * TAXABLE has no setter or getter in this interface.
     */
    public static final String TAXABLE = "taxable";
    public static final String NONMERCHANDISE = "nonmerchandise";
    /**
     * The implementation stores the item code type under this key.
     */
    public static final String ITEM_TYPE = "itemType";
    /**
     * The deal price and the deal quantity are set as a pair when an entered deal price is
     * present.
     */
    public static final String DEAL_PRICE = "dealPrice";
    public static final String DEAL_QUANTITY = "dealQuantity";
    public static final String ORIGINAL_SALESPERSON = "originalSalesperson";
    
    /** Identifier property setters. */
    
    /**
     * Sets the item code for the item.
     * @param itemCode
     *        The item code for this item
     */
    public void setItemCode(String itemCode);
    
    /**
     * Sets the item code type for the item.
     * @param itemCodeType
     *        The item code type for this item
     */
    public void setItemCodeType(String itemCodeType);

    /**
     * Set the quantity ordered of the item line item.
     * @param itemQuantity
     *        The quantity ordered for this LineItem
     */
    public void setQuantity(String itemQuantity);

    /**
     * Set the unit price of the item line item.
     * @param itemPrice
     *        The unit price of the item for this LineItem
     */
    public void setPrice(String itemPrice);

    /**
     * Set the deal price of the item line item.
     * 
     * @param dealPrice
     *        The deal price of the item for this LineItem
     */
    public void setDealPrice(String dealPrice);

    /**
     * Set the deal quantity of the item line item.
     * 
     * @param dealQuantity
     *        The deal quantity of the item for this LineItem
     */
    public void setDealQuantity(String dealQuantity);

    /**
     * Set the weight of the item line item.
     * @param itemWeight
     *        The weight of the item for this LineItem
     */
    public void setWeight(String itemWeight);
    
    /** Set the department for the item */
    public void setDepartment(String itemdepartment);
    
    /** Set the class for the item */
    public void setItemClass(String itemClass);
    
    /** Set the non-merchandise status for the item */
    public void setNonMerchandise(boolean itemNonMerchandiseStatus);
    
    /** Set the original salesperson for the item */
    public void setOriginalSalesperson(String originalSalesperson);
    
    /** Identifier property getters.*/
    public String getItemCode();
    /**
     * The getters return the stored strings as they are and return null for unset properties.
     */
    public String getItemCodeType();
    public String getQuantity();
    public String getPrice();
    public String getDealPrice();
    public String getDealQuantity();
    public String getWeight();
    public String getDepartment();
    public String getItemClass();
    public String getOriginalSalesperson();
    /**
     * Returns false when the non-merchandise status was never set.
     */
    public boolean isNonMerchandise();
    
    /** key used to create class's with the factory */
    public final static String CLASS_KEY = "ItemIdentifier";
}
