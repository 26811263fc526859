package com.ibm.retail.saf.provider;

/**
 * The <b>POSRequestImpl</b> is the base object for all POS requests.
 * 
 */
public class POSRequestImpl extends POSInfoImpl implements com.ibm.retail.saf.provider.POSRequest {

    String requestID = null;
    String clientID = null;

    //-----------------------------------------------------------------
    // Public methods of the POSRequestImpl object
    //-----------------------------------------------------------------

    /**
     * Constructs a POSRequestImpl object
     */
    public POSRequestImpl() {
        super();
        // Default request identifier until setRequestIdentifier is called; no setter exists for
        // the client ID.
        requestID = "DefaultReq";
        // Every request reports this client ID, since no method in this class changes it.
        clientID = "Anonymous";
    }

    public void setRequestIdentifier(String requestID) {
        this.requestID = requestID;
    }

    /**
     * Returns an identifier for the request type.
     * 
     * @return the String request type
     */
    public String getRequestIdentifier() {
        return requestID;
    }

    /**
     * Returns the client ID for this request.
     * 
     * @return the String client ID
     */

    public String getClientID() {
        return clientID;
    }

}
