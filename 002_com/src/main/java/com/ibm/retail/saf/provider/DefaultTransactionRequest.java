package com.ibm.retail.saf.provider;

import java.util.ArrayList;
import java.util.List;

/**
 * The <b>DefaultTransactionRequest</b> is a default implementation of the request the POS uses for a basic transaction.
 */
public class DefaultTransactionRequest extends POSRequestImpl implements TransactionRequest {

    /**
     * Insertion-ordered list that allows duplicates; removeLineItem takes out only the first equal
     * entry.
     */
    protected List lineItems = null;
    protected String customerLoyaltyID = null;
    protected String alternateLoyaltyID = null;
    protected String correlatorID = null;

    /**
     * Constructs a DefaultTransactionRequest.
     */
    public DefaultTransactionRequest() {
        // Request identifier and client ID keep the POSRequestImpl defaults.
        lineItems = new ArrayList();
    }

    /**
     * returns the customer loyalty ID
     */
    public String getCustomerLoyaltyID() {
        return customerLoyaltyID;
    }

    /**
     * returns the alternate loyalty ID
     */
    public String getAlternateLoyaltyID() {
        return alternateLoyaltyID;
    }

    /**
     * sets the primary customer loyaltyID
     * 
     * @param customerID String representing the customer's primary loyalty ID.
     */
    public void setCustomerLoyaltyID(String customerID) {
        this.customerLoyaltyID = customerID;
    }

    /**
     * sets the alternate customer loyaltyID
     * 
     * @param altID String representing the customer's alternate loyalty ID.
     */
    public void setAlternateLoyaltyID(String altID) {
        this.alternateLoyaltyID = altID;
    }

    /**
     * Adds a LineItem to the transaction.
     * 
     * @param lineItem The LineItem object representing the information for the item to add.
     */
    public void addLineItem(LineItem lineItem) {
        // Add and remove lock on this object, but getLineItemList hands out the live list, which
        // callers can read or change outside the lock.
        synchronized (this) {
            lineItems.add(lineItem);
        }
    }

    /**
     * Removes a LineItem from the transaction.
     * 
     * @param lineItem The LineItem object representing the information for the item to remove.
     */
    public void removeLineItem(LineItem lineItem) {
        synchronized (this) {
            lineItems.remove(lineItem);
        }
    }

    /**
     * Returns the line item list
     */
    public List getLineItemList() {
        return lineItems;
    }

}
