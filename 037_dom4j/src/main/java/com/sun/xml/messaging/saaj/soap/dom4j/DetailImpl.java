/*
 * Models the detail child of a SOAP 1.1 fault as a dom4j element named SOAP-ENV:detail. Each added
 * entry is a plain SOAP element appended as a child, and the entries are read back as the element
 * children in document order.
 */
package com.sun.xml.messaging.saaj.soap.dom4j;

import java.util.Iterator;

import javax.xml.soap.DetailEntry;
import javax.xml.soap.Name;
import javax.xml.soap.SOAPException;

/**
 * The detail element of a SOAP Fault; its children are the detail entries.
 */
public class DetailImpl extends FaultElementImpl implements javax.xml.soap.Detail {

    public DetailImpl() {
        super(NameImpl.createDetailName());
    }

    public DetailEntry addDetailEntry(Name name) throws SOAPException {
        // NameImpl.of returns the same object when given a NameImpl; otherwise it builds one from
        // the local name, prefix and URI.
        DetailEntryImpl entry = new DetailEntryImpl(NameImpl.of(name));
        add(entry);
        return entry;
    }

    public DetailEntry addDetailEntry(javax.xml.namespace.QName qname) throws SOAPException {
        return addDetailEntry(NameImpl.of(qname));
    }

    public Iterator getDetailEntries() {
        // Any element child counts as an entry, including one added through the inherited
        // addChildElement.
        return elements().iterator();
    }

    static class DetailEntryImpl extends ElementImpl implements DetailEntry {
        DetailEntryImpl(NameImpl name) {
            super(name);
        }
    }
}
