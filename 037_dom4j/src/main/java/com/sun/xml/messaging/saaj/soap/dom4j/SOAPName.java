package com.sun.xml.messaging.saaj.soap.dom4j;

/**
 * A name in the SOAP envelope namespace.
 */
public class SOAPName extends NameImpl {

    public SOAPName(String localName) {
        // Always the SOAP-ENV prefix with the SOAP 1.1 envelope URI.
        super(localName, soapNamespace);
    }
}
