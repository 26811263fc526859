package com.ibm.retail.saf.provider;

/**
 * The <b>LineItem</b> POS object describes a single line item known by the POS.
 * 
 */
public interface LineItem extends POSInfo {

    //-----------------------------------------------------------------
    // Public methods of the LineItem object
    //-----------------------------------------------------------------

    /**
     * Returns an ItemIdentifier that identifies the item.
     * 
     * @return The ItemIdentifier identifying the item.
     */
    public ItemIdentifier getItemIdentifier();

    /**
     * Returns the quantity of items represented by this LineItem. The format of this data is dependent on the provider.
     * 
     * @return The String quantity for the item.
     */
    public String getQuantity();

    /**
     * Sets the ItemIdentifier for this LineItem.
     * 
     * @param itemID The ItemIdentifier identifying the item
     */
    public void setItemIdentifier(ItemIdentifier itemID);

    /**
     * Sets the quantity of items represented by this LineItem. The format of this data is dependent on the provider.
     * 
     * @param qty The String quantity for the item
     */
    public void setQuantity(String qty);

}
