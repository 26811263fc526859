package com.ibm.retail.saf.provider;

import java.util.HashSet;
import java.util.Set;

/**
 * The <b>DefaultPriceRequest</b> POS Object is a repository for information about a price request.
 * 
 */
public class DefaultPriceRequest extends POSRequestImpl implements PriceRequest {

    /**
     * Defaults to 0 until setPriceType is called.
     */
    private byte priceType;
    private String customerID;
    private String altID;
    /**
     * Created lazily on the first addItem, so getItemList returns null before then, not an empty
     * set.
     */
    private Set itemList = null;

    //-----------------------------------------------------------------
    // Public methods of the DefaultPriceRequest object
    //-----------------------------------------------------------------

    /**
     * Returns the price request type.
     * 
     * @return one of REGULAR_PRICE, MSRP, PROMO_PRICE, etc.
     */
    public byte getPriceType() {
        return priceType;
    }

    /**
     * Returns the customer's primary loyalty ID.
     * 
     * @return String representing the customer's primary loyalty ID
     */
    public String getCustomerLoyaltyID() {
        return customerID;
    }

    /**
     * Returns the customer's alternate loyalty ID.
     * 
     * @return String representing the customer's alternate loyalty ID
     */
    public String getAlternateLoyaltyID() {
        return altID;
    }

    /**
     * Sets the price request type.
     * 
     * @param priceType one of REGULAR_PRICE, MSRP, PROMO_PRICE, etc.
     */
    public void setPriceType(byte priceType) {
        this.priceType = priceType;
    }

    /**
     * Sets the customer's primary loyalty ID.
     * 
     * @param customerID String representing the customer's primary loyalty ID
     */
    public void setCustomerLoyaltyID(String customerID) {
        this.customerID = customerID;
    }

    /**
     * Sets the customer's alternate loyalty ID.
     * 
     * @param altID String representing the customer's alternate loyalty ID
     */
    public void setAlternateLoyaltyID(String altID) {
        this.altID = altID;
    }

    /**
     * Returns the requested items.
     * 
     * @return Set containing zero or more ItemIdentifiers, or null if no item was ever added
     */
    public Set getItemList() {
        // Returns the live set without synchronizing, so callers iterating it race with addItem
        // and removeItem.
        return itemList;
    }

    /**
     * Adds an item to the zero or more item list.
     * 
     * @param itemID ItemIdentifier containing the requested item
     */
    public synchronized void addItem(ItemIdentifier itemID) {
        // Only the two mutators hold the lock; creating the set under it avoids losing items from
        // two first adds.
        if (itemList == null) {
            itemList = new HashSet();
        }
        // This is a set, so adding an identifier equal to one already held has no effect.
        itemList.add(itemID);
    }

    /**
     * Removes an item from the zero or more item list.
     * 
     * @param itemID ItemIdentifier containing the requested item
     */
    public synchronized void removeItem(ItemIdentifier itemID) {
        if (itemList != null) {
            // Removing an item that was never added, or removing before any add, does nothing.
            itemList.remove(itemID);
        }
    }
}
