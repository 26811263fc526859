package com.sun.xml.messaging.saaj.soap.dom4j;

import javax.xml.soap.Name;

import org.dom4j.Namespace;
import org.dom4j.QName;

/**
 * A SAAJ Name that is a dom4j QName, so one object names both the SOAP element and the dom4j
 * element.
 */
public class NameImpl extends QName implements Name {

    public static final String SOAP_ENVELOPE_URI = "http://schemas.xmlsoap.org/soap/envelope/";

    /** The SOAP 1.1 envelope namespace, prefix SOAP-ENV. */
    public static final Namespace soapNamespace = Namespace.get("SOAP-ENV", SOAP_ENVELOPE_URI);

    public NameImpl(String localName) {
        super(localName);
    }

    public NameImpl(String localName, Namespace namespace) {
        super(localName, namespace);
    }

    public NameImpl(String localName, String prefix, String uri) {
        // A null or empty uri gives no namespace and drops the prefix. A null prefix becomes the
        // empty default prefix.
        super(localName, uri == null || uri.length() == 0 ? Namespace.NO_NAMESPACE
                : Namespace.get(prefix == null ? "" : prefix, uri));
    }

    /**
     * The name of a SOAP Fault; its children are made by the FaultElementFactory.
     */
    public static NameImpl createFaultName() {
        NameImpl name = new SOAPName("Fault");
        // Every Fault gets a fresh name with this factory, so its children are made by the
        // FaultElementFactory.
        name.setDocumentFactory(FaultElementFactory.getInstance());
        return name;
    }

    public static NameImpl createDetailName() {
        return new SOAPName("detail");
    }

    /**
     * The same name as a NameImpl.
     */
    static NameImpl of(QName qname) {
        // A NameImpl is returned as is, so a document factory set on it survives. Other QNames
        // become a new name without one.
        if (qname instanceof NameImpl)
            return (NameImpl)qname;
        return new NameImpl(qname.getName(), qname.getNamespace());
    }

    static NameImpl of(Name name) {
        if (name instanceof NameImpl)
            return (NameImpl)name;
        return new NameImpl(name.getLocalName(), name.getPrefix(), name.getURI());
    }

    static NameImpl of(javax.xml.namespace.QName qname) {
        // Always a new name, with no document factory.
        return new NameImpl(qname.getLocalPart(), qname.getPrefix(), qname.getNamespaceURI());
    }

    javax.xml.namespace.QName toQName() {
        return new javax.xml.namespace.QName(getNamespaceURI(), getName(), getNamespacePrefix());
    }

    public String getLocalName() {
        return getName();
    }

    public String getPrefix() {
        return getNamespacePrefix();
    }

    public String getURI() {
        return getNamespaceURI();
    }
}
