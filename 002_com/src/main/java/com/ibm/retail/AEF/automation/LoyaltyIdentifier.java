package com.ibm.retail.AEF.automation;

/**
 * The LoyaltyIdentifier interface is used as a wrapper around the OPOS loyalty Identifiers
 * when defining LineItem objects.
 */
public interface LoyaltyIdentifier extends com.ibm.retail.AEF.automation.Identifier {
    
    public static final String CLASS_KEY = "LoyaltyIdentifier";
    public static final String ID = "id";
    /**
     * Map key for the type value, which should be PRIMARY_TYPE or ALTERNATE_TYPE.
     */
    public static final String TYPE = "loyaltyIDType";
    public static final String EXPIRATION_DATE = "expirationDate";
    
    /** 2 valid TYPE attributes **/
    public static final String PRIMARY_TYPE = "primary";
    public static final String ALTERNATE_TYPE = "alternate";
    
    /**
     * sets the ID
     */
    public void setID(String ID);
    
    /**
     * sets the loyalty id type
     */
    public void setType(String type);
    
    /**
     * sets the loyalty id expiration date
     */
    public void setExpirationDate(String expDate);
    
    /**
     * returns the ID
     */
    public String getID();
    
    /**
     * returns the loyalty id type
     */
    public String getType();
    
    /**
     * returns the expiration date
     */
    public String getExpirationDate();
    
    
}
