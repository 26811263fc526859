package com.ibm.retail.saf.provider;

/**
 * The <b>CreditPaymentInfo</b> POS object is used to provide information about a payment card to a provider.
 * 
 */
public interface CreditPaymentInfo extends PaymentInfo {

    /**
     * Card type names that getCardType is documented to return; setCardType stores any string as
     * given, so callers must pass one of these themselves to match.
     */
    public static final String MASTERCARD   = "mastercard";
    public static final String VISA         = "visa";
    public static final String AMEX         = "american express";
    public static final String DINERS_CLUB  = "diners club";
    public static final String DISCOVER     = "discover";
    public static final String CARTE_BLANCHE = "carte blanche";  
    /**
     * Value for a card whose type is not one of the names above.
     */
    public static final String UNKNOWN      = "unknown";

    //-----------------------------------------------------------------
    // Public methods of the CreditPaymentInfo object
    //-----------------------------------------------------------------

    /**
     * Sets the card type.
     * 
     * @param cardType the card type
     */
    public void setCardType(String cardType);

    /**
     * Sets the card account number.
     * 
     * @param acct the card account number
     */
    public void setAccountNumber(String acct);

    /**
     * Sets the card expiration date.
     * 
     * @param expDate the card expiration date
     */
    public void setExpirationDate(String expDate);

    /**
     * Returns the card type.
     * 
     * @return the type, one of the above constants
     */
    public String getCardType();

    /**
     * Returns the card account number.
     * 
     * @return the card account number.
     */
    public String getAccountNumber();

    /**
     * Returns the card expiration date.
     * 
     * @return the card expiration date.
     */
    public String getExpirationDate();

    /**
     * Sets the track data.
     * 
     * @param trackNumber The track index
     * @param track The track data
     */
    public void setTrackData(int trackNumber, byte[] track);

    /**
     * Returns the track data.
     * 
     * @param trackNumber The track index
     * @return the track data.
     */
    public byte[] getTrackData(int trackNumber);

}
