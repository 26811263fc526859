package com.ibm.retail.saf.provider;

/**
 * The <b>DefaultLineItem</b> POS object is a repository for information about a single item.
 * 
 */
public class DefaultLineItem extends POSInfoImpl implements LineItem {

    private String qty;
    private ItemIdentifier itemID;

    //-----------------------------------------------------------------
    // Public methods of the DefaultLineItem object
    //-----------------------------------------------------------------

    /**
     * Constructs a <B> DefaultLineItem </B>
     */
    public DefaultLineItem() {
        super();
        // Quantity is kept as a string and starts at "0", not null; the item identifier stays
        // unset until setItemIdentifier is called.
        qty = "0";
        itemID = null;
    }

    /**
     * Constructs a <b> DefaultLineItem </b>
     * 
     * @param itemCode the item code
     * @param qty the quantity
     */
    public DefaultLineItem(String itemCode, String qty) {
        super();

        // The item code given here is always wrapped as a ScannedItemIdentifier; use
        // setItemIdentifier for any other identifier type.
        this.itemID = new ScannedItemIdentifier(itemCode);
        // Quantity is stored as given, without parsing, so null or non-numeric values pass
        // through.
        this.qty = qty;
    }

    /**
     * Returns an ItemIdentifier that identifies the item.
     * 
     * @return The ItemIdentifier identifying the item.
     */
    public ItemIdentifier getItemIdentifier() {
        return itemID;
    }

    /**
     * Returns the quantity of items represented by this LineItem. The format of this data is dependent on the provider.
     * 
     * @return The String quantity for the item.
     */
    public String getQuantity() {
        return qty;
    }

    /**
     * Sets the ItemIdentifier for this LineItem.
     * 
     * @param itemID The ItemIdentifier identifying the item
     */
    public void setItemIdentifier(ItemIdentifier itemID) {
        this.itemID = itemID;
    }

    /**
     * Sets the quantity of items represented by this LineItem. The format of this data is dependent on the provider.
     * 
     * @param qty The String quantity for the item
     */
    public void setQuantity(String qty) {
        this.qty = qty;
    }

}
