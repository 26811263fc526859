package com.ibm.retail.AEF.automation;

/**
 * A Credit tender identifier to uniquely identify a credit tender
 *
 */

public class CreditIdentifierImpl extends TenderIdentifierImpl implements
        CreditIdentifier {
    static String copyright() {
        return "\n\n(C) Copyright Example Vendor 2003. All Rights Reserved.\n\n";
    }

    /**
     * Create a CreditIdentifier
     */
    public CreditIdentifierImpl() {
        super();
    }

    /**
     * Create a CreditIdentifier with amount, card type and account number
     * which all form a unique credit tender key
     *
     * @param amount Amount of tender
     * @param cardType The card type
     * @param accountNumber The account number
     */
    public CreditIdentifierImpl(String amount, String cardType, String accountNumber) {
        // The amount goes to the superclass first; the card type and account number are then
        // stored as further keyed values in the same map.
        super(amount);

        // Card type and account number together with the amount make up the unique credit tender
        // key, so none of them should be left unset.
        setCardType(cardType);
        setAccountNumber(accountNumber);
    }

    /**
     * Create a CreditIdentifier with amount, card type, account number
     * and expiration date
     *
     * @param amount Amount of tender
     * @param cardType The card type
     * @param accountNumber The account number
     * @param expirationDate The expiration date
     */
    public CreditIdentifierImpl(String amount, String cardType, String accountNumber,
            String expirationDate) {
        // Same key as the three-argument form, with the expiration date stored as an extra entry.
        super(amount);

        setCardType(cardType);
        setAccountNumber(accountNumber);
        setExpirationDate(expirationDate);
    }

    /**
     * Create a CreditIdentifier with amount, card type, account number,
     * expiration date and card ID
     *
     * @param amount Amount of tender
     * @param cardType The card type
     * @param accountNumber The account number
     * @param expirationDate The expiration date
     * @param cardID The card ID
     */
    public CreditIdentifierImpl(String amount, String cardType, String accountNumber,
            String expirationDate, String cardID) {
        // Same key as the three-argument form, with expiration date and card ID stored as extra
        // entries.
        super(amount);

        setCardType(cardType);
        setAccountNumber(accountNumber);
        setExpirationDate(expirationDate);
        setCardID(cardID);
    }

    /**
     * Set the account number of the credit card
     *
     * @param accountNumber The account number of the credit card
     */
    public void setAccountNumber(String accountNumber) {
        // Stored under "accountNumber"; getAccountNumber reads the same key, so both strings must
        // stay in step.
        put("accountNumber", accountNumber);
    }

    /**
     * Set the card type of the credit card
     *
     * @param cardType The card type of the credit card
     */
    public void setCardType(String cardType) {
        put("cardType", cardType);
    }

    /**
     * Set the expiration date of the credit card
     *
     * @param expDate The expiration date of the credit card
     */
    public void setExpirationDate(String expDate) {
        put("expirationDate", expDate);
    }

    /**
     * Set the cardID of the credit card
     *
     * @param cardID The cardID of the credit card
     */
    public void setCardID(String cardID) {
        put("cardID", cardID);
    }

    /**
     * Set the voucher number
     *
     * @param voucherNum The voucher number
     */
    public void setVoucherNumber(String voucherNum) {
        // The voucher number is never set by any constructor here and stays absent until this is
        // called.
        put("voucherNumber", voucherNum);
    }

    /**
     * Set the authorization code
     *
     * @param authCode The authorization code
     */
    public void setAuthorizationCode(String authCode) {
        // The authorization code is never set by any constructor here and stays absent until this
        // is called.
        put("authorizationCode", authCode);
    }

    /**
     * Get the account number
     *
     * @return The account number
     */
    public String getAccountNumber() {
        // The cast assumes only a String was stored under this key; a value of another type put
        // there by other code fails here with ClassCastException.
        String retVal = (String) get("accountNumber");

        return retVal;
    }

    /**
     * Get the card type
     *
     * @return The card type
     */
    public String getCardType() {
        String retVal = (String) get("cardType");

        return retVal;
    }

    /**
     * Get the expiration date
     *
     * @return The expiration date
     */
    public String getExpirationDate() {
        String retVal = (String) get("expirationDate");

        return retVal;
    }

    /**
     * Get the cardID
     *
     * @return The cardID
     */
    public String getCardID() {
        String retVal = (String) get("cardID");

        return retVal;
    }

    /**
     * Get the voucher number
     *
     * @return The voucher number
     */
    public String getVoucherNumber() {
        String retVal = (String) get("voucherNumber");

        return retVal;
    }

    /**
     * Get the authorization code
     *
     * @return The authorization code
     */
    public String getAuthorizationCode() {
        String retVal = (String) get("authorizationCode");

        return retVal;
    }

    /**
     * Get the key used for factories
     *
     * @return The key
     */
    public String getKey() {
        // Factories use this constant key, so every credit identifier maps to the same "Credit"
        // entry whatever its field values.
        return "Credit";
    }
}
