package com.ibm.retail.di.service.util;

import com.ibm.retail.di.net.protocol.MessageHeaders;

/**
 * A structure class containing the request headers, the request and
 * the response headers.
 */
public class RequestEnvelope {
    static String COPYRIGHT = "\n\n(C) Copyright Example Vendor 2002.\n\n";

    public MessageHeaders requestHeaders;
    public Object         request;
    /**
     * Response headers travel with the request so that a handler can fill them in while processing
     * it.
     */
    public MessageHeaders responseHeaders;


    /**
     * References are stored, not copied; later changes to these headers are seen through the
     * envelope.
     */
    public RequestEnvelope(MessageHeaders theRequestHeaders, Object theRequest, MessageHeaders theResponseHeaders) {
        this.requestHeaders = theRequestHeaders;
        this.request = theRequest;
        this.responseHeaders = theResponseHeaders;
    }
}  // RequestEnvelope
