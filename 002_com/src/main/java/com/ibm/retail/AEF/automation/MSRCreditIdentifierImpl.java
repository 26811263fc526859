package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.util.AEFUtilities;

/**
 * The MSRCreditIdentifierImpl implementation used as wrapper around an OPOS MSR
 * Credit tender when defining LineItem objects.
 *
 */
public class MSRCreditIdentifierImpl extends TenderIdentifierImpl implements MSRCreditIdentifier {
    
    static String copyright() {
        		return "\n\n(C) Copyright Example Corp. 2003. All Rights Reserved.\n\n";
	}
    
    /**
     * default constructor
     */
    public MSRCreditIdentifierImpl() {
        
    }
    
    /**
     * constructor taking the track data as bytes
     */
    public MSRCreditIdentifierImpl(String amount, String cardType, byte[] track1Data, 
    byte[] track2Data, byte[] track3Data) {
        super(amount);
        setCardType(cardType);
        setTrack1Data(track1Data);
        setTrack2Data(track2Data);
        setTrack3Data(track3Data);        
    }
    
    /**
     * constructor taking the track data as strings
     */
    public MSRCreditIdentifierImpl(String amount, String cardType, String track1Data, 
    String track2Data, String track3Data) {
        super(amount);
        
        // track 2 and 3 characters are shifted down by '0' (48)
        byte[] track1 = null;
        byte[] track2 = null;
        byte[] track3 = null;
        // Null or empty track strings leave that track null instead of an empty array.
        if ((track1Data != null) && (track1Data.length() > 0)) {
            // getBytes uses the platform default charset.
            track1 = track1Data.getBytes();
        }
        if ((track2Data != null) && (track2Data.length() > 0)) {
            track2 = track2Data.getBytes();
        
            byte b = 0;
            for (int i=0; i<track2.length; i++) {
                // Characters below '0' wrap to negative byte values; no range check is made.
                b = (byte)(track2[i] - 48);
                track2[i] = b;
            }
        }
        if ((track3Data != null) && (track3Data.length() > 0)) {
            track3 = track3Data.getBytes();
        
            byte b = 0;
            for (int i=0; i<track3.length; i++) {
                b = (byte)(track3[i] - 48);
                track3[i] = b;
            }
        }
        
        setCardType(cardType);
        setTrack1Data(track1);
        setTrack2Data(track2);
        setTrack3Data(track3);        
    }
    
    /**
     * sets the account number
     */
    public void setAccountNumber(String accountNumber) {
        this.put("accountNumber", accountNumber);
    }
    
    /**
     * sets the card type
     */
    public void setCardType(String cardType) {
        this.put(MSRCreditIdentifier.CARD_TYPE, cardType);
    }
    
    /**
     * sets the track 1 data
     */
    public void setTrack1Data(byte[] track1Data) {        
        // Stores a copy from AEFUtilities.copyBytes; the getters return the stored array itself,
        // not a copy.
        this.put(MSRCreditIdentifier.TRACK_1_DATA, AEFUtilities.copyBytes(track1Data));        
    }
    
    /**
     * sets the track 2 data
     */
    public void setTrack2Data(byte[] track2Data) {
        this.put(MSRCreditIdentifier.TRACK_2_DATA, AEFUtilities.copyBytes(track2Data));
    }
    
    /**
     * sets the track 3 data
     */
    public void setTrack3Data(byte[] track3Data) {
        this.put(MSRCreditIdentifier.TRACK_3_DATA, AEFUtilities.copyBytes(track3Data));
    }
    
    
    /**
     * returns the card type
     */
    public String getCardType() {
        return (String)this.get(MSRCreditIdentifier.CARD_TYPE);
    }
    
    /**
     * returns the track 1 data
     */
    public byte[] getTrack1Data() {
        return (byte[])this.get(MSRCreditIdentifier.TRACK_1_DATA);
    }
    
    /**
     * returns the track 2 data
     */
    public byte[] getTrack2Data() {
        return (byte[])this.get(MSRCreditIdentifier.TRACK_2_DATA);
    }
    
    /**
     * returns the track 3 data
     */
    public byte[] getTrack3Data() {
        return (byte[])this.get(MSRCreditIdentifier.TRACK_3_DATA);
    }
    
    /**
     * returns the tender key of this identifier
     */
    public String getKey() {
        // Credit identifiers always report the "Credit" tender key.
        return(MSRCreditIdentifier.TENDER_KEY);
    }
    
}
