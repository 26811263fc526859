/*
 * Declares a credit tender identifier: keys for the class and the tender, six field-name keys
 * whose values match the accessor names, a set of card-type names, and a setter and getter for
 * each field, all plain strings.
 */
package com.ibm.retail.AEF.automation;

public interface CreditIdentifier extends TenderIdentifier {
    static String CLASS_KEY = "CreditIdentifier";
    static String TENDER_KEY = "Credit";

    static String ACCOUNT_NUMBER = "accountNumber";
    static String EXPIRATION_DATE = "expirationDate";
    static String CARD_ID = "cardID";
    static String CARD_TYPE = "cardType";
    static String VOUCHER_NUMBER = "voucherNumber";
    static String AUTHORIZATION_CODE = "authorizationCode";

    /**
     * Card-type names are lower-case with their spaces kept, e.g. "american express"; UNKNOWN
     * covers a card that matches none of them.
     */
    static String MASTERCARD = "mastercard";
    static String VISA = "visa";
    static String AMEX = "american express";
    static String DINERS_CLUB = "diners club";
    static String DISCOVER = "discover";
    static String ENROUTE = "enroute";
    static String JCB = "jcb";
    static String CARTE_BLANCHE = "carte blanche";
    static String UNKNOWN = "unknown";

    /**
     * One setter and one getter per field key above, each taking or returning an unparsed string.
     */
    void setCardType(String cardType);

    void setAccountNumber(String accountNumber);

    void setExpirationDate(String expirationDate);

    void setCardID(String cardID);

    void setVoucherNumber(String voucherNumber);

    void setAuthorizationCode(String authCode);

    String getCardType();

    String getAccountNumber();

    String getExpirationDate();

    String getCardID();

    String getVoucherNumber();

    String getAuthorizationCode();
}
