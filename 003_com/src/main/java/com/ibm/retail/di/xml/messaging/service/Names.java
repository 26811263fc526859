package com.ibm.retail.di.xml.messaging.service;

/**
 * The collection of String constant values used to identify properties common to all
 * Actor objects.
 */
public interface Names {
    /**
     * Copyright statement
     */
    static String COPYRIGHT =
        "\n\n(C) Copyright Sample Vendor 2002.\n\n";

    /**
     * The key in Actor's context where the SOAP MessageFactory object is stored.
     */
    public static final String CONTEXT_SOAP_MESSAGE_FACTORY = "soap.message.factory";

    /**
     * The message header key that identifies which content of the inbound SOAP
     * message should be retained.
     */
    public static final String HEADER_MSG_SELECTED_CONTENT = "soap.content";
    
    /**
     * Selected-content value for keeping the message's default content.
     */
    public static final String HEADER_MSG_SELECTED_CONTENT_DEFAULT = "soap.default";
    
    /**
     * Prefix for selected-content values that name body content to keep.
     */
    public static final String HEADER_MSG_SELECTED_CONTENT_BODY_PREFIX = "soap.body:";
    
    /**
     * Prefix for selected-content values that name attachments to keep.
     */
    public static final String HEADER_MSG_SELECTED_CONTENT_ATTACH_PREFIX = "soap.attach:";
}
