package com.ibm.retail.di.service.util;

import com.ibm.retail.di.net.protocol.MessageHeaders;

/**
 * A structure class containing a response and its response headers.
 */
public class ResponseEnvelope {
    static String COPYRIGHT = "\n\n(C) Copyright Example Vendor 2002.\n\n";

    public Object         response;
    public MessageHeaders responseHeaders;

    /**
     * The parameter order is headers then response, the reverse of the field order here.
     */
    public ResponseEnvelope(MessageHeaders theResponseHeaders, Object theResponse) {
        this.response        = theResponse;
        this.responseHeaders = theResponseHeaders;
    }
}  // ResponseEnvelope
