package com.ibm.retail.saf.provider;

/**
 * The <b>LogRequest</b> Object is an API reference to a POSRequest intended for logging purposes. Instances of this interface are created by a
 * POSRequestFactory.
 * 
 */
public interface LogRequest extends POSRequest {

    // -----------------------------------------------------------------
    // Public methods of the LogRequest object
    // -----------------------------------------------------------------

    public void setTransactionID(TransactionID xtn);

    /**
     * Implementations may keep nothing; the default returns null after a set.
     */
    public TransactionID getTransactionID();

    public void setMessage(String message);

    /**
     * Callers should handle null here, as the default log request keeps no message.
     */
    public String getMessage();

}
