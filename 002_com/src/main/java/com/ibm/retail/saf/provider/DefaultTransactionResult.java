package com.ibm.retail.saf.provider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The <b>DefaultTransactionResult</b> Object is a repository for the results of a transaction: receipt line items, totals, transaction ID
 * and receipt image.
 * 
 */
public class DefaultTransactionResult extends POSResultImpl implements TransactionResult {

    /**
     * Receipt items are kept in the order added, and no method here is synchronized.
     */
    protected List receiptLineItems = null;
    protected TransactionID transactionID = null;
    protected TransactionTotals transactionTotals = null;
    /**
     * Stays null until a provider sets it, as do the transaction ID and totals.
     */
    protected CashReceiptImage cashReceipt = null;

    //-----------------------------------------------------------------
    // Public methods of the DefaultTransactionResult object
    //-----------------------------------------------------------------

    /**
     * Constructs a <b>DefaultTransactionResult</b>
     */
    public DefaultTransactionResult() {
        super();
        receiptLineItems = new ArrayList();
    }

    /**
     * Adds a ReceiptLineItem to the transaction. This method is called only by a provider.
     * 
     * @param item the line item
     */
    public void addReceiptLineItem(ReceiptLineItem item) {
        receiptLineItems.add(item);
    }

    /**
     * Removes a ReceiptLineItem from the transaction.
     * 
     * @param item the line item
     */
    public void removeReceiptLineItem(ReceiptLineItem item) {
        // Removes only the first equal entry; absent items are ignored.
        receiptLineItems.remove(item);
    }

    /**
     * Sets the ReceiptImage for this TransactionResult.
     * 
     * This method is called only by a provider.
     */
    public void setCashReceiptImage(CashReceiptImage receipt) {
        this.cashReceipt = receipt;
    }

    /**
     * Returns the attached receipt image.
     * 
     * @return the ReceiptImage
     */
    public CashReceiptImage getCashReceiptImage() {
        return cashReceipt;
    }

    /**
     * Sets the TransactionTotals totals.
     * 
     * @param totals the transaction totals
     */
    public void setTransactionTotals(TransactionTotals totals) {
        transactionTotals = totals;
    }

    /**
     * Returns the TransactionTotals totals.
     */
    public TransactionTotals getTransactionTotals() {
        return transactionTotals;
    }

    /**
     * gets the TransactionID
     */
    public TransactionID getTransactionID() {
        return transactionID;
    }

    /**
     * sets the TransactionID
     */
    public void setTransactionID(TransactionID xID) {
        transactionID = xID;
    }

    /**
     * Returns an iterator over the receipt line items.
     * 
     * @return an iterator over the receipt line items.
     */
    public Iterator getReceiptLineItems() {
        // The iterator reads the live list, so it fails fast if items are added or removed while
        // iterating.
        return receiptLineItems.iterator();
    }

}
