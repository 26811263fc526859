package com.ibm.retail.AEF.automation;

import com.ibm.retail.si.util.AEFException;

import java.util.Collection;

/**
 * The LineItemInfoImpl implementation used as a wrapper around the OPOS RJSLineInfo and MSR Credit and Check
 * Identifiers when defining LineItem objects.
 *
 */
public class LineItemInfoImpl extends BaseInfoImpl implements LineItemInfo {      
    
    /*** the transaction that contains this object, if any ***/
    protected Transaction transaction = null;
    
    static String copyright() {
        		return "\n\n(C) Copyright Example Corp. 2003. All Rights Reserved.\n\n";
	}
    
    /**
     * returns whether or not this line item has been voided
     */
    public boolean isVoided() {
        boolean retVal = false;
        try {
            // Flags are stored as the strings "true" or "false" by the setters and read back as
            // booleans.
            retVal = getBooleanPropertyValue("isVoided");
        }
        catch (AEFException ae) {
            // A missing or unreadable flag counts as not voided instead of failing the caller.
            retVal = false;
        }
        return retVal;
    }
    
    /**
     * sets whether or not this line item has been voided
     */
    public void setVoided(boolean flag) {
        properties.put("isVoided", String.valueOf(flag));
    }
    
    /**
     * returns the Collection of strings associated with the receipt for this
     * line item
     */
    public Collection getReceiptLines() {
        // Returns the stored collection itself, not a copy, so changes by the caller alter this
        // item's lines.
        return (Collection)properties.get("printLines");
    }
     
    /**
     * sets the Collection of strings associated with the receipt for this
     * line item
     */
    public void setReceiptLines(Collection lines) {
        properties.put("printLines", lines);  
    }
    
    /**
     * adds a string to the Collection of strings associated with the receipt for this
     * line item
     */
    public void addReceiptLine(String line) {
        // Needs setReceiptLines first; with no collection stored this is null and add throws
        // NullPointerException.
        Collection printLines = getReceiptLines();  
        printLines.add(line);
        setReceiptLines(printLines);
    }

    /**
     * returns the Collection of raw strings associated with the receipt for this
     * line item
     */
    public Collection getRawReceiptLines() {
        return (Collection)properties.get("rawPrintLines");
    }
     
    /**
     * sets the Collection of raw strings associated with the receipt for this
     * line item
     */
    public void setRawReceiptLines(Collection lines) {
        properties.put("rawPrintLines", lines); 
    }
    
    /**
     * adds a string to the Collection of raw strings associated with the receipt for this
     * line item
     */
    public void addRawReceiptLine(String line) {
        // Same rule as addReceiptLine: setRawReceiptLines must have stored a collection first.
        Collection printLines = getRawReceiptLines();  
        printLines.add(line);
        setRawReceiptLines(printLines);
    }
    

    
    /**
     * returns the description
     */
    public String getDescription() {
        return (String)this.properties.get("description");
    }
    
    /**
     * sets the description
     */
    public void setDescription(String value) {
        this.properties.put("description", value);
    }
    
     
    /**
     * returns the transaction that contains this lineitem
     */
    public Transaction getTransaction() {
        // Kept outside the properties map, so it is not part of the stored property values.
        return transaction;
    }
    
    /**
     * sets the transaction that contains this lineitem
     */
    public void setTransaction(Transaction trans) {
        transaction = trans;
    }
    
    /**
     * returns whether or not this line item has been refunded
     */
    public boolean isRefunded() {
        boolean retVal = false;
        try {
            retVal = getBooleanPropertyValue("isRefunded");
        }
        catch (AEFException ae) {
            // A missing or unreadable flag counts as not refunded.
            retVal = false;
        }
        return retVal;
    }
    
    /**
     * sets whether or not this line item has been refunded
     */
    public void setRefunded(boolean flag) {
        properties.put("isRefunded", String.valueOf(flag));
    }

    /**
     * returns whether or not this line item is a deposit
     */
    public boolean isDeposit() {
        boolean retVal = false;
        try {
            retVal = getBooleanPropertyValue("isDeposit");
        }
        catch (AEFException ae) {
            // A missing or unreadable flag counts as not a deposit.
            retVal = false;
        }
        return retVal;
    }
    
    /**
     * sets whether or not this line item is a deposit
     */
    public void setDeposit(boolean flag) {
        properties.put("isDeposit", String.valueOf(flag));
    }
    
}
