package com.ibm.retail.saf.provider;

/**
 * Line item that also carries receipt text and prices; these start null because no constructor
 * sets them.
 */
public class DefaultReceiptLineItem extends DefaultLineItem implements ReceiptLineItem {

    protected String description;
    protected String unitPrice;
    /**
     * The unit price and extended price are provider strings; nothing here computes one from the
     * other or from the quantity.
     */
    protected String extendedPrice;

    /**
     * Returns the description.
     * 
     * @return the description.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the description.
     * 
     * @param description the description.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the extended price.
     * 
     * @return the extendedPrice.
     */
    public String getExtendedPrice() {
        return extendedPrice;
    }

    /**
     * Sets the extended price.
     * 
     * @param extendedPrice The extendedPrice.
     */
    public void setExtendedPrice(String extendedPrice) {
        this.extendedPrice = extendedPrice;
    }

    /**
     * Returns the unitPrice.
     * 
     * @return the unitPrice.
     */
    public String getUnitPrice() {
        return unitPrice;
    }

    /**
     * Sets the unit price.
     * 
     * @param unitPrice The unitPrice to set.
     */
    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

}
