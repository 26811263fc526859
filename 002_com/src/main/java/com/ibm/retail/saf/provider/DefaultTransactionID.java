package com.ibm.retail.saf.provider;

/**
 * The <b>DefaultTransactionID</b> identifies a single transaction using a combination of terminal, client transaction, and POS transaction IDs.
 * These fields may be used as keys to a DB or opaquely passed from the client to the POS for the duration of any transaction.
 * 
 */
public class DefaultTransactionID extends POSInfoImpl implements TransactionID {

    /**
     * All three numbers start null and are free-form strings; nothing checks their format or that
     * they are consistent with each other.
     */
    String terminalNumber = null;
    String clientTransactionNumber = null;
    String posTransactionNumber = null;

    //-----------------------------------------------------------------
    // Public methods of the DefaultTransactionID object
    //-----------------------------------------------------------------

    /**
     * returns the Terminal Number
     */
    public String getTerminalNumber() {
        return terminalNumber;
    }

    /**
     * returns the client transaction Number
     */
    public String getClientTransactionNumber() {
        return clientTransactionNumber;
    }

    /**
     * returns the pos transaction Number
     */
    public String getPOSTransactionNumber() {
        return posTransactionNumber;
    }

    /**
     * sets the Client Transaction Number
     */
    public void setClientTransactionNumber(String clientTransactionNumber) {
        this.clientTransactionNumber = clientTransactionNumber;
    }

    /**
     * sets the POS Transaction Number
     */
    public void setPosTransactionNumber(String posTransactionNumber) {
        // Setter spelling differs from the getter getPOSTransactionNumber, so the two do not pair
        // as a bean property.
        this.posTransactionNumber = posTransactionNumber;
    }

    /**
     * set the Terminal Number
     */
    public void setTerminalNumber(String terminalNumber) {
        this.terminalNumber = terminalNumber;
    }
}
