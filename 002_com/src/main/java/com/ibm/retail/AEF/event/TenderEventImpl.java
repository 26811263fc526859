package com.ibm.retail.AEF.event;

import com.ibm.retail.AEF.xml.SAXElementHandler;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.xml.sax.Attributes;

/**
 * A TenderEvent is dispatched by a source application to pass information
 * to an AEF host that a tender has been accepted at the POS.
 */

public class TenderEventImpl extends LineItemEventImpl
	implements TenderEvent, SAXElementHandler {    
    /**
     * Gives the notice text as a fixed string.
     */
    static String copyright() {
         return "\n\n(C) Copyright Sample Vendor 2003. All Rights Reserved.\n\n";
    }


	/**
     * Set the default values for each property, plus things like
     * adding objects to enclosing Collection objects that must always
     * be present.
     */
    public void setDefaultProperties() {
        // An empty Vector is put under "legal" so that getLegalText can iterate without a null
        // check, as long as this method has run first.
        properties.put("legal",new Vector());
    }

    /**
     * This method will get the type of tender as a string.
     * @return String The type of tender
     */
   public String getTenderType(){
        // Like the other getters, this returns the raw String value stored under its key, or null
        // when the key is absent.
        return (String)properties.get("tenderType");
    }

    /**
     * This method will get the type of tender variety as a string.
     * @return String The tender variety
     */
   public String getTenderVariety(){
        return (String)properties.get("tenderVariety");
    }

    /**
     * This method will get the amount of tender as a string.
     * @return String The amount
     */
   public String getAmount(){
        return (String)properties.get("amount");
    }

    /**
     * This method will get the fee as a string.
     * @return String The fee
     */
   public String getFee(){
        return (String)properties.get("fee");
    }

    /**
     * This method will get the currency as a string.
     * @return String The Currency
     */
   public String getCurrency(){
        return (String)properties.get("currency");
    }

    /**
     * This method will get the account number.
     * @return String The account number
     */
   public String getAccountNumber(){
        return (String)properties.get("accountNumber");
    }

    /**
     * This method will get the card expiration date.
     * @return String The expiration date
     */
   public String getExpirationDate(){
        return (String)properties.get("expirationDate");
    }

    /**
     * This method will get the card ID.
     * @return String The card ID
     */
    public String getCardID(){
        return (String)properties.get("cardID");
    }


    /**
     * This method will get the reference number associated with the tender.
     * @return String The reference number.
     */
    public String getReferenceNumber(){
        return (String)properties.get("referenceNumber");
    }


    /**
     * This only passes the call to LineItemEventImpl; any tender-specific element handling has to
     * be added here.
     */
    public void startElement(String name,Attributes atts){
        super.startElement(name,atts);
    }

    /**
     * Also passes straight to the parent, which decides how the element values are stored.
     */
    public void endElement(String name,String value){
        super.endElement(name,value);
    }


	/**
     * Returns a String representation of this TenderEvent
     * @return A String containing the content of this object.
     */
    public String toString() {
        return super.toString();
    }

    /**
     * Returns "TENDER" as the property change category for this POSAppEvent
     * @return A String identifying this POSAppEvent's property change category.
     */
    public String getPropertyChangeCategory() {
        // The category "TENDER" separates these events from those in the "POS_DEVICE" category.
        return "TENDER";
    }

    /**
    * This method will get the masked account number.
    * @return String The masked account number
    */
   public String getMaskedAccountNumber(){
        return (String)properties.get("maskedAccountNumber");
    }
   
  /**
    * This method will get the responseCode String  
    * @return String The responseCode
    */
   public String getResponseCode(){
        return (String)properties.get("responseCode");
    }
   
   /**
   * This method will get the approvalCode  String  
   * @return String The approvalCode
   */
   public String getApprovalCode(){
       return (String)properties.get("approvalCode");
   }
    /**
     * This method will get the sequence number  String  
     * @return String The sequence number
     */
    public String getSequenceNumber(){
           return (String)properties.get("sequenceNumber");
       }
    
    /**
     * This method will get the legal text portion of the tenderEvent  known as
     * a collection of strings. 
     * @return Iterator that provides legal strings   
     */
    public Iterator getLegalText(){
        // Throws NullPointerException if "legal" was never set; setDefaultProperties is what puts
        // it there.
        Collection legalTxt = (Collection)properties.get("legal");
        // The iterator works on the live collection, so changing the collection while iterating
        // can fail.
        return legalTxt.iterator();
     }
    
    /**
     * This method will get the change info as a string.
     * @return String The change amount
     */
   public String getChange(){
        return (String)properties.get("change");
   }

}
