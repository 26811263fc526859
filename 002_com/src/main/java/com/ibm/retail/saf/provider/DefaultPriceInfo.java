package com.ibm.retail.saf.provider;

/**
 * The <b>DefaultPriceInfo</b> POS object is a repository for pricing information for a given item.
 * 
 */
public class DefaultPriceInfo extends POSInfoImpl implements PriceInfo {

    /**
     * Price is kept as provider-formatted text and is never parsed here.
     */
    private String regPrice;
    private String desc;
    private ItemIdentifier itemID;

    //-----------------------------------------------------------------
    // Public methods of the DefaultPriceInfo object
    //-----------------------------------------------------------------

    /**
     * Constructs a <b> DefaultPriceInfo </b>
     */
    public DefaultPriceInfo() {
        // All fields stay null until their setters are called.
        super();
    }

    /**
     * Constructs a <b> DefaultPriceInfo </b>
     * 
     * @param itemID the item code
     * @param desc the description of the item
     * @param regPrice the regular price of the item
     * 
     */
    public DefaultPriceInfo(ItemIdentifier itemID, String desc, String regPrice) {
        super();

        this.itemID = itemID;
        this.desc = desc;
        this.regPrice = regPrice;
    }

    /**
     * sets the Item Identifier for this PriceInfo
     * 
     * @param itemID the ItemIdentifier representing the item.
     */

    public void setItemIdentifier(ItemIdentifier itemID) {
        this.itemID = itemID;
    }

    /**
     * sets the Item description
     * 
     * @param desc the String containing the item description.
     */

    public void setItemDescription(String desc) {
        this.desc = desc;
    }

    /**
     * sets the Item Regular price
     * 
     * @param regPrice the String currency value. This field is generated and formatted by the price provider and need not be a numeric value.
     */

    public void setRegularPrice(String regPrice) {
        this.regPrice = regPrice;
    }

    /**
     * returns the Item Identifier for this PriceInfo
     * 
     * @return the ItemIdentifier representing the item.
     */

    public ItemIdentifier getItemIdentifier() {
        return itemID;
    }

    /**
     * returns the Item description
     * 
     * @return the String containing the item description.
     */

    public String getItemDescription() {
        return desc;
    }

    /**
     * returns the Item Regular price
     * 
     * @return the String currency value. This field is generated and formatted by the price provider and need not be a numeric value.
     */

    public String getRegularPrice() {
        return regPrice;
    }

    /**
     * returns the Item Regular price.
     * 
     * @return the String currency representation of the price.
     */
    public String toString() {
        // Prints just the regular price, or "null" when it is unset, with no description or item
        // code.
        return regPrice;
    }

}
