package com.sun.xml.messaging.saaj.soap.dom4j;

import javax.xml.soap.SOAPFaultElement;

/**
 * A child element of a SOAP Fault (faultcode, faultstring, faultactor).
 */
public class FaultElementImpl extends ElementImpl implements SOAPFaultElement {

    public FaultElementImpl(NameImpl name) {
        // Adds nothing to ElementImpl; the type marks fault children for SAAJ callers.
        super(name);
    }
}
