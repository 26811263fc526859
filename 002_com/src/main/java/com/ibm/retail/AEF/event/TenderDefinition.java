package com.ibm.retail.AEF.event;

import com.ibm.retail.si.util.AEFException;

/**
 * Tender settings read by key; the constants below are the property names that
 * TenderDefinitionImpl looks up.
 */
public interface TenderDefinition extends POSAppEventElement {

    /* a String that represents the unique tender type */
    public static final String TENDER_TYPE = "type";

    /* Human readable description of the tender */
    public static final String TENDER_DESCRIPTION = "description";
    
    /* Short tender description */
    public static final String TENDER_SHORT_DESCRIPTION = "shortDescription";

    /* Rank of the tender in the exchange order */
    public static final String TENDER_EXCHANGE_RANK = "tenderExchangeRank";
    
    /* A specific name of the tender variety */
    public static final String TENDER_VARIETY = "variety";

    /* Key identifying the tender */
    public static final String TENDER_KEY = "key";
    
    /**
     * These keys hold boolean flags that are read through getBooleanPropertyValue, not through
     * plain string getters.
     */
    public static final String FOREIGN_TENDER       = "foreignTender";
    public static final String TENDER_ALLOWED       = "allowed";
    /**
     * The interface methods are named canLoan, canPickUp and so on, but the stored property names
     * are "canBeLoaned", "canBePickedUp" and so on, so both sets must be kept matched.
     */
    public static final String CAN_LOAN             = "canBeLoaned";
    public static final String CAN_PICKUP           = "canBePickedUp";
    public static final String CAN_COUNT            = "canBeCounted";
    public static final String CAN_REFUND           = "canBeRefunded";
    public static final String CAN_VERIFY           = "canBeVerified";

    /**
     * This method will get the tender type as a string .
     * @return String The type of tender
     */
    public String getType();

    /**
     * This method will get the tender description as a string .
     * @return String The description of tender
     */
    public String getDescription();

    /**
     * This method will get the tender variety code as a string .
     * @return String The variety of tender
     */
    public String getVariety();

    /**
     * This method will get the tender key as a string.
     * @return String The key of the tender
     */
    public String getKey();

    /**
     * This method will get the tender short description as a string .
     * @return String The short description of tender
     */
    public String getShortDescription();

    /**
     * This method will get the tender exchange ranking as a string .
     * @return String The exchange ranking of tender
     */
    public String getTenderExchangeRank();

    /**
     * This method will determine if the tender is allowed as a foreign tender.
     * @exception AEFException May be thrown by utility methods
     * @return boolean.
     */
    public boolean isForeignTender() throws AEFException;

    /**
     * This method will determine if the tender is allowed.
     * @exception AEFException May be thrown by utility methods
     * @return boolean.
     */
    public boolean isAllowed() throws AEFException;

    /**
     * This method will determine if the tender can be loaned.
     * @exception AEFException May be thrown by utility methods
     * @return boolean.
     */
    public boolean canLoan() throws AEFException;

    /**
     * This method will determine if the tender can be picked up .
     * @exception AEFException May be thrown by utility methods
     * @return boolean.
     */
    public boolean canPickUp() throws AEFException;

    /**
     * This method will determine if the tender can be counted.
     * @exception AEFException May be thrown by utility methods
     * @return boolean.
     */
    public boolean canCount() throws AEFException;

    /**
     * This method will determine if the tender can be refunded.
     * @exception AEFException May be thrown by utility methods
     * @return boolean.
     */
    public boolean canRefund() throws AEFException;

    /**
     * This method will determine if the tender can be verified.
     * @exception AEFException May be thrown by utility methods
     * @return boolean.
     */
    public boolean canVerify() throws AEFException;

}
