/*
 * Adds the SOAP 1.1 header-entry attributes to a SOAP element. Actor and mustUnderstand are stored
 * as SOAP-ENV attributes on the dom4j element itself, so they appear in serialized XML and are
 * read back from there, with no separate state. The four SOAP 1.2 role and relay methods each
 * throw UnsupportedOperationException.
 */
package com.sun.xml.messaging.saaj.soap.dom4j;

import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeaderElement;

import org.dom4j.QName;

/**
 * An entry of a SOAP 1.1 Header, with its SOAP-ENV:actor and SOAP-ENV:mustUnderstand attributes.
 * Role and relay are SOAP 1.2 and not supported.
 */
public class HeaderElementImpl extends ElementImpl implements SOAPHeaderElement {

    /**
     * As SOAPName instances, both names carry the SOAP-ENV prefix and the envelope URI.
     */
    private static final NameImpl ACTOR = new SOAPName("actor");
    private static final NameImpl MUST_UNDERSTAND = new SOAPName("mustUnderstand");

    public HeaderElementImpl(NameImpl name) {
        super(name);
    }

    public void setActor(String actor) {
        addAttribute((QName)ACTOR, actor);
    }

    public String getActor() {
        return attributeValue(ACTOR);
    }

    public void setMustUnderstand(boolean mustUnderstand) {
        // Setting false writes "0" rather than removing the attribute.
        addAttribute((QName)MUST_UNDERSTAND, mustUnderstand ? "1" : "0");
    }

    public boolean getMustUnderstand() {
        // Only the literal "1" reads as true; "true", "0" or a missing attribute all give false.
        return "1".equals(attributeValue(MUST_UNDERSTAND));
    }

    public void setRole(String role) throws SOAPException {
        throw new UnsupportedOperationException("role is a SOAP 1.2 attribute");
    }

    public String getRole() {
        throw new UnsupportedOperationException("role is a SOAP 1.2 attribute");
    }

    public void setRelay(boolean relay) throws SOAPException {
        throw new UnsupportedOperationException("relay is a SOAP 1.2 attribute");
    }

    public boolean getRelay() {
        throw new UnsupportedOperationException("relay is a SOAP 1.2 attribute");
    }
}
