package com.ibm.retail.AEF.automation;

/**
 * The LoyaltyIdentifierImpl implementation used as a wrapper around the OPOS loyalty Identifiers
 * when defining LineItem objects.
 */
public class LoyaltyIdentifierImpl extends IdentifierImpl implements LoyaltyIdentifier {
    
    static String copyright() {
        		return "\n\n(C) Copyright Example Corp. 2003. All Rights Reserved.\n\n";
	}
    
    /**
     * default constructor
     */
    public LoyaltyIdentifierImpl() {
        
    }
    
        /**
     * constructor
     */
    public LoyaltyIdentifierImpl(String ID, String type) {
        // Values go into the inherited map under the LoyaltyIdentifier key constants.
        setID(ID);
        setType(type);
    }
    
    /**
     * constructor - uses LoyaltyIdentifier.PRIMARY_TYPE as type
     */
    public LoyaltyIdentifierImpl(String ID) {
        setID(ID);
        // With no type given, the identifier defaults to the primary type.
        setType(LoyaltyIdentifier.PRIMARY_TYPE);
    }
    
    
    /**
     * constructor
     */
    public LoyaltyIdentifierImpl(String ID, String type, String expDate) {
        setID(ID);
        setType(type);
        setExpirationDate(expDate);
    }

    
        /**
     * sets the ID
     */
    public void setID(String ID) {
        // Stored under the "id" key; the getters read back the same keys.
        this.put(LoyaltyIdentifier.ID, ID);
    }
    
    /**
     * sets the loyalty id type
     */
    public void setType(String type) {
        this.put(LoyaltyIdentifier.TYPE, type);
    }
    
    /**
     * sets the expiration date
     */
    public void setExpirationDate(String expDate) {
        this.put(LoyaltyIdentifier.EXPIRATION_DATE, expDate);
    }
    
     /**
     * returns the ID
     */
    public String getID() {
        return (String)this.get(LoyaltyIdentifier.ID);
    }
    
    /**
     * returns the loyalty id type
     */
    public String getType() {
        return (String)this.get(LoyaltyIdentifier.TYPE);
    }
    
    /**
     * returns the expiration date
     */
    public String getExpirationDate() {
        return (String)this.get(LoyaltyIdentifier.EXPIRATION_DATE);
    }

    
    
}
