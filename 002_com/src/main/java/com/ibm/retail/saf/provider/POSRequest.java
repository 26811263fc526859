package com.ibm.retail.saf.provider;

/**
 * The <b>POSRequest</b> is the base object for POS requests.
 * 
 */
public interface POSRequest extends POSInfo {

    // -----------------------------------------------------------------
    // Public methods of the POSRequest object
    // -----------------------------------------------------------------

    /**
     * Returns an identifier for the request type.
     * 
     * @return the String request type
     */
    public String getRequestIdentifier();

    /**
     * Returns the client ID for this request.
     * 
     * @return the String client ID
     */
    public String getClientID();

}
