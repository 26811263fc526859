package com.ibm.retail.saf.provider;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The <b>DefaultPriceResult</b> POS Object is a repository for pricing information for a given item.
 * 
 */
public class DefaultPriceResult extends POSResultImpl implements PriceResult {

    /**
     * Null until the first addPrice, or until itemIdentifiers forces an empty map.
     */
    protected Map prices = null;

    //-----------------------------------------------------------------
    // Public methods of the DefaultPriceResult object
    //-----------------------------------------------------------------

    /**
     * Constructs a <b>DefaultPriceResult</b>
     */
    public DefaultPriceResult() {
        super();
    }

    /**
     * Adds price information for an item. This method is called only by the provider.
     * 
     * @param item the item identifier
     * @param price the price information
     */
    public void addPrice(ItemIdentifier item, PriceInfo price) {
        synchronized (this) {
            if (prices == null) {
                prices = new HashMap();
            }
            // A second price for an equal identifier replaces the first.
            prices.put(item, price);
        }
    }

    /**
     * Removes pricing information for an item. This method is used only by the provider.
     * 
     * @param item the item identifier
     */
    public void removePrice(ItemIdentifier item) {
        synchronized (this) {
            if (prices == null) {
                return;
            }
            prices.remove(item);
        }
    }

    /**
     * Returns a price result.
     * 
     * @param itemID the item identifier
     * @return the price information, or null if none is held for the item
     */
    public PriceInfo getPrice(ItemIdentifier itemID) throws POSException {
        PriceInfo thePrice = null;

        synchronized (this) {
            if (prices != null) {
                try {
                    // A stored value that is not a PriceInfo fails the cast and is reported as an
                    // ApplicationException.
                    thePrice = (PriceInfo) prices.get(itemID);
                } catch (Throwable t) {

                    throw new ApplicationException("Price results contained invalid data.");
                }
            }
        }
        return thePrice;
    }

    /**
     * Returns an iterator over the set of items corresponding to the price information in this result.
     * 
     * @return an iterator over the set of items corresponding to the price information in this result.
     */
    public Iterator itemIdentifiers() {
        synchronized (this) {
            if (prices == null) {
                // Creates an empty map so an empty iterator can be returned instead of failing on
                // null.
                prices = new HashMap();
                }
        }
        // The iterator reads the live key set outside the lock, so concurrent addPrice can make it
        // fail fast.
        return prices.keySet().iterator();
    }

    /**
     * Returns the number of sets of prices in this result.
     * 
     * @return the int set count.
     */
    public int getNumberOfPrices() throws POSException { 
        // Read without the lock; returns 0 while no price has been added.
        if (prices != null) {
            return prices.size(); 
        }
        return 0; 
    }
}
