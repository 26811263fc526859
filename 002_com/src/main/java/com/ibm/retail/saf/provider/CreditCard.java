package com.ibm.retail.saf.provider;

/**
 * The <b>CreditCard</b> POS object is used to provide information about a payment card to a provider.
 */
public class CreditCard extends com.ibm.retail.saf.provider.POSInfoImpl implements CreditPaymentInfo {

    private String type = null;
    private String accountNumber = null;
    private String expirationDate = null;
    /**
     * Three slots, one per card track; setTrackData and getTrackData map track number n to index n
     * - 1, so only 1 to 3 are valid and anything else throws ArrayIndexOutOfBoundsException.
     */
    private byte[][] trackData = new byte[3][];
    /**
     * This field is never read; getPaymentType returns a constant instead.
     */
    byte paymentType;

    //-----------------------------------------------------------------
    // Public methods of the CreditCard object
    //-----------------------------------------------------------------

    public CreditCard() {
    }

    /**
     * Sets the card type.
     * 
     * @param cardType the card type
     */
    public void setCardType(String cardType) {
        type = cardType;
    }

    /**
     * Sets the card account number.
     * 
     * @param acct the card account number
     */
    public void setAccountNumber(String acct) {
        accountNumber = acct;
    }

    /**
     * Sets the card expiration date.
     * 
     * @param expDate the card expiration date
     */
    public void setExpirationDate(String expDate) {
        expirationDate = expDate;
    }

    /**
     * Returns the card type.
     * 
     * @return the type
     */
    public String getCardType() {
        return type;
    }

    /**
     * Returns the card account number.
     * 
     * @return the card account number.
     */
    public String getAccountNumber() {
        return accountNumber;
    }

    /**
     * Returns the card expiration date.
     * 
     * @return the card expiration date.
     */
    public String getExpirationDate() {
        return expirationDate;
    }

    /**
     * Sets the track data.
     * 
     * @param trackNumber the track number, starting at 1
     * @param track the track data
     */
    public void setTrackData(int trackNumber, byte[] track) {
        // The array is stored by reference, so later changes to the caller's array show through
        // this card.
        trackData[trackNumber - 1] = track;
    }

    /**
     * Returns the track data.
     * 
     * @param trackNumber the track number, starting at 1
     * @return the track data.
     */
    public byte[] getTrackData(int trackNumber) {
        // Returns null for a track that was never set; track 0 or 4 throws rather than returning
        // null.
        return trackData[trackNumber - 1];
    }

    /**
     * Returns the paymentType of this payment
     * 
     * @return a byte indicating the type of payment that this payment represents
     */
    public byte getPaymentType() {
        // Always 1 for every CreditCard, whatever was assigned to the paymentType field.
        return 1;
    }

}
