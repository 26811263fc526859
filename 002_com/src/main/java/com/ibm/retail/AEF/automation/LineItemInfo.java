package com.ibm.retail.AEF.automation;

/**
 * The LineItemInfo interface is used as a wrapper around the OPOS RJSLineInfo and MSR Credit and Check
 * Identifiers when defining LineItem objects.
 */
public interface LineItemInfo extends  com.ibm.retail.AEF.automation.BaseInfo {
    
    /**
     * Key that names this info type in the framework.
     */
    public static final String CLASS_KEY = "LineItemInfo";
    
    /**
     * returns whether or not this line item has been voided
     */
    public boolean isVoided();
    
    /**
     * sets whether or not this line item has been voided
     */
    public void setVoided(boolean flag);
    
    /**
     * returns the Collection of strings associated with the receipt for this
     * line item
     */
    public java.util.Collection getReceiptLines();
    
    /**
     * sets the Collection of strings associated with the receipt for this
     * line item
     */
    public void setReceiptLines(java.util.Collection lines);
    
    /**
     * adds a string to the Collection of strings associated with the receipt for this
     * line item
     */
    public void addReceiptLine(String line);



    /**
     * returns the Collection of raw strings associated with the receipt for this
     * line item
     */
    public java.util.Collection getRawReceiptLines();
    
    /**
     * sets the Collection of raw strings associated with the receipt for this
     * line item
     */
    public void setRawReceiptLines(java.util.Collection lines);
    
    /**
     * adds a string to the Collection of raw strings associated with the receipt for this
     * line item
     */
    public void addRawReceiptLine(String line);
    
    /**
     * returns the description
     */
    public String getDescription();
    
    /**
     * sets the description
     */
    public void setDescription(String value);
   
    
    /**
     * returns the transaction that contains this lineitem
     */
    public Transaction getTransaction();
    
    /**
     * sets the transaction that contains this lineitem
     */
    public void setTransaction(Transaction trans);
    
    /**
     * returns whether or not this line item has been refunded
     */
    public boolean isRefunded();
    
    /**
     * sets whether or not this line item has been refunded
     */
    public void setRefunded(boolean flag);
    
    /**
     * returns whether or not this line item is a deposit
     */
    public boolean isDeposit();
    
    /**
     * sets whether or not this line item is a deposit
     */
    public void setDeposit(boolean flag);
   
}
