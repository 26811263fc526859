package com.ibm.retail.AEF.event;

import com.ibm.retail.si.util.AEFException;

/**
 * Transaction settings read by key; the constants below name the boolean properties behind each
 * query method.
 */
public interface TransactionDefinition extends POSAppEventElement {

    /**
     * TRANSACTION_TYPE is the key behind the String returned by getType; the other keys hold
     * boolean flags.
     */
    public static final String TRANSACTION_TYPE            = "transactionType";
    /**
     * Each boolean method has a key here with the same name, so renaming a key changes which
     * stored value is read.
     */
    public static final String PROMPT_FOR_ACCOUNT_NUMBER  = "promptForAccountNumber";
    public static final String DOCUMENT_INSERT_USED        = "documentInsertUsed";
    public static final String PAYMENTS_ALLOWED            = "paymentsAllowed";
    public static final String ALLOWANCES_ALLOWED          = "allowancesAllowed";
    public static final String DISCOUNTS_ALLOWED           = "discountsAllowed";
    public static final String RETURNS_ALLOWED             = "returnsAllowed";
    /**
     * These keys and the matching methods must change together; a key with no matching stored
     * value leaves the result up to the implementation.
     */
    public static final String PROMPT_FOR_ORIGINAL_SALESPERSON   = "promptForOriginalSalesperson";
    public static final String PROMPT_FOR_TERMS_OF_SALE   = "promptForTermsOfSale";
    public static final String VOID_TRANSACTION_ALLOWED   = "voidTransactionAllowed";
    public static final String SUSPEND_TRANSACTION_ALLOWED   = "suspendTransactionAllowed";

    /**
     * This method will get the Type of transaction as a String
     * @return String The Type of Transaction
     */
    public String getType();

    /**
     * This method will determine if the transaction can prompt for an account number
     * @exception AEFException May be thrown by utility methods
     * @return boolean
     */
    public boolean promptForAccountNumber() throws AEFException;

    /**
     * This method will determine if document inserts are used for this Transaction type
     * @exception AEFException May be thrown by utility methods
     * @return boolean
     */
    public boolean documentInsertUsed() throws AEFException;


    /**
     * This method will determine if the transaction can accept payments
     * @exception AEFException May be thrown by utility methods
     * @return boolean
     */
    public boolean paymentsAllowed() throws AEFException;

    /**
     * This method will determine if the transaction can accept allowances
     * @exception AEFException May be thrown by utility methods
     * @return boolean
     */
    public boolean allowancesAllowed() throws AEFException;


    /**
     * This method will determine if the transaction can accept discounts
     * @exception AEFException May be thrown by utility methods
     * @return boolean
     */
    public boolean discountsAllowed() throws AEFException;

    /**
     * This method will determine if the transaction can accept returns
     * @exception AEFException May be thrown by utility methods
     * @return boolean
     */
    public boolean returnsAllowed() throws AEFException;

    /**
     * This method will determine if the transaction can prompt for the Original Salesperson
     * @exception AEFException May be thrown by utility methods
     * @return boolean
     */
    public boolean promptForOriginalSalesperson() throws AEFException;

    /**
     * This method will determine if the transaction can prompt for the Terms of Sale
     * @exception AEFException May be thrown by utility methods
     * @return boolean
     */
    public boolean promptForTermsOfSale() throws AEFException;

    /**
     * This method will determine if the transaction can void transactions
     * @exception AEFException May be thrown by utility methods
     * @return boolean
     */
    public boolean voidTransactionAllowed() throws AEFException;

    /**
     * This method will determine if the transaction can suspend transactions
     * @exception AEFException May be thrown by utility methods
     * @return boolean
     */
    public boolean suspendTransactionAllowed() throws AEFException;

}
