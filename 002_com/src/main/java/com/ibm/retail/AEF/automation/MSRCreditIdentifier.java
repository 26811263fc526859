package com.ibm.retail.AEF.automation;

/**
 * The MSRCreditIdentifier interface is used as a wrapper around the OPOS MSR
 * Credit Identifier when defining LineItem objects.
 */
public interface MSRCreditIdentifier extends com.ibm.retail.AEF.automation.TenderIdentifier {
    
    public static final String CLASS_KEY = "MSRCreditIdentifier";
    /**
     * Value returned by getKey for credit tenders.
     */
    public static final String TENDER_KEY = "Credit";
    public static final String CARD_TYPE = "cardType";
    public static final String TRACK_1_DATA = "track1Data";
    public static final String TRACK_2_DATA = "track2Data";
    public static final String TRACK_3_DATA = "track3Data";
    
    /** card types **/
    public static final String MASTERCARD = "mastercard";
    public static final String VISA = "visa";
    public static final String AMEX = "american express";
    public static final String DINERS_CLUB = "diners club";
    public static final String DISCOVER = "discover";
    public static final String ENROUTE = "enroute";
    public static final String JCB = "jcb";
    public static final String CARTE_BLANCHE = "carte blanche";
    public static final String UNKNOWN = "unknown";
    
    /**
     * sets the card type
     */
    public void setCardType(String cardType);
    
    /**
     * sets the track 1 data
     */
    public void setTrack1Data(byte[] track1Data);
    
    /**
     * sets the track 2 data
     */
    public void setTrack2Data(byte[] track2Data);
    
    /**
     * sets the track 3 data
     */
    public void setTrack3Data(byte[] track3Data);
    
    /**
     * returns the card type
     */
    public String getCardType();
    
    /**
     * returns the track 1 data
     */
    public byte[] getTrack1Data();
    
    /**
     * returns the track 2 data
     */
    public byte[] getTrack2Data();
    
    /**
     * returns the track 3 data
     */
    public byte[] getTrack3Data();
    
    
}
