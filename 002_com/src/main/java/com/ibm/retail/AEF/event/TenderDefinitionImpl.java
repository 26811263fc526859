package com.ibm.retail.AEF.event;

import com.ibm.retail.si.util.AEFException;

/**
 * Each getter reads one key defined in TenderDefinition, so renaming a constant changes which
 * stored value is read.
 */
public class TenderDefinitionImpl extends POSAppEventElementImpl
implements TenderDefinition {
    
    /**
     * Gives the notice text as a fixed string.
     */
    static String copyright() {
         return "\n\n(C) Copyright Sample Vendor 2003. All Rights Reserved.\n\n";
    }

    /**
     * This method will get the tender type as a string .
     * @return String The type of tender
     */
   public String getType(){
        // The String getters return null when the key is absent and fail with a ClassCastException
        // if a non-String value was stored there.
        return (String)properties.get(TenderDefinition.TENDER_TYPE);
    }

    /**
     * This method will get the tender description as a string .
     * @return String The description of tender
     */
   public String getDescription(){
        return (String)properties.get(TenderDefinition.TENDER_DESCRIPTION);
    }

    /**
     * This method will get the tender variety code as a string .
     * @return String The variety of tender
     */
   public String getVariety(){
        return (String)properties.get(TenderDefinition.TENDER_VARIETY);
    }

    /**
     * This method will get the tender key as a string.
     * @return String The key of the tender
     */
   public String getKey(){
        return (String)properties.get(TenderDefinition.TENDER_KEY);
   }

   /**
     * This method will get the tender short description as a string .
     * @return String The short description of tender
     */
  public String getShortDescription(){
        return (String)properties.get(TenderDefinition.TENDER_SHORT_DESCRIPTION);
    }

    /**
     * This method will get the tender exchange ranking as a string .
     * @return String The exchange ranking of tender
     */
   public String getTenderExchangeRank(){
        // The exchange rank is returned as text and not parsed, so callers that compare ranks must
        // convert it themselves.
        return (String)properties.get(TenderDefinition.TENDER_EXCHANGE_RANK);
    }

    /**
     * This method will determine if the tender is allowed as a foreign tender.
     * @exception AEFException May be thrown by utility methods
     * @return boolean.
     */
   public boolean isForeignTender() throws AEFException{
        // The flag getters pass any AEFException from getBooleanPropertyValue straight to the
        // caller.
        return getBooleanPropertyValue(TenderDefinition.FOREIGN_TENDER);
    }

    /**
     * This method will determine if the tender is allowed.
     * @exception AEFException May be thrown by utility methods
     * @return boolean.
     */
   public boolean isAllowed() throws AEFException{
        return getBooleanPropertyValue(TenderDefinition.TENDER_ALLOWED);
   }

    /**
     * This method will determine if the tender can be loaned.
     * @exception AEFException May be thrown by utility methods
     * @return boolean.
     */
   public boolean canLoan() throws AEFException{
        return getBooleanPropertyValue(TenderDefinition.CAN_LOAN);
    }

    /**
     * This method will determine if the tender can be picked up .
     * @exception AEFException May be thrown by utility methods
     * @return boolean.
     */
     public boolean canPickUp() throws AEFException{
        return getBooleanPropertyValue(TenderDefinition.CAN_PICKUP);
    }

    /**
     * This method will determine if the tender can be counted.
     * @exception AEFException May be thrown by utility methods
     * @return boolean.
     */
  public boolean canCount() throws AEFException{
        return getBooleanPropertyValue(TenderDefinition.CAN_COUNT);
    }

    /**
     * This method will determine if the tender can be refunded.
     * @exception AEFException May be thrown by utility methods
     * @return boolean.
     */
   public boolean canRefund() throws AEFException{
        return getBooleanPropertyValue(TenderDefinition.CAN_REFUND);
    }

   /**
     * This method will determine if the tender can be verified.
     * @exception AEFException May be thrown by utility methods
     * @return boolean.
     */
   public boolean canVerify() throws AEFException{
        return getBooleanPropertyValue(TenderDefinition.CAN_VERIFY);
    }
}
