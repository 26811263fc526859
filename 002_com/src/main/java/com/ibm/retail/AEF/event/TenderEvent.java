package com.ibm.retail.AEF.event;

import java.util.Iterator;

/**
 * A TenderEvent is dispatched by a source application to pass information
 * to an AEF host that a tender has been accepted at the POS.
 */
public interface TenderEvent extends LineItemEvent {

    /**
     * This method will get the type of tender as a string.
     * @return String The type of tender
     */
    public String getTenderType();

    /**
     * This method will get the type of tender variety as a string.
     * @return String The tender variety
     */
    public String getTenderVariety();

    /**
     * Return the description of the tender.
     */
    public String getDescription();
    
    /**
     * This method will get the amount of tender as a string.
     * @return String The amount
     */
    public String getAmount();

    /**
     * This method will get the fee as a string.
     * @return String The fee
     */
    public String getFee();

    /**
     * This method will get the account number of a tender.
     * @return String The account number
     */
    public String getAccountNumber();

    /**
     * This method will get the card expiration date.
     * @return String The expiration date
     */
    public String getExpirationDate();

    /**
     * This method will get the card ID.
     * @return String The card ID
     */
    public String getCardID();

    /**
     * This method will get the currency as a string.
     * @return String The Currency
     */
    public String getCurrency();

    /**
     * This method will get the reference number associated with the tender.
     * @return String The reference number.
     */
    public String getReferenceNumber();

    /**
     * This method will get the masked account number.
     * @return String The masked account number
     */
    public String getMaskedAccountNumber();

    /**
     * This method will get the responseCode String  
     * @return String The responseCode
     */
    public String getResponseCode();

    /**
     * This method will get the approvalCode  String  
     * @return String The approvalCode
     */
    public String getApprovalCode();

    /**
     * This method will get the sequence number  String  
     * @return String The sequence number
     */
    public String getSequenceNumber();

    /**
     * This method will get the legal text portion of the tenderEvent  known as
     * a collection of strings. 
     * @return Iterator that provides legal strings   
     */
    public Iterator getLegalText();
  
    /**
     * This method will get the change info as a string.
     * @return String The change amount
     */
    public String getChange();
    
}
