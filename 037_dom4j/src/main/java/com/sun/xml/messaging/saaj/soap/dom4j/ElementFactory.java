package com.sun.xml.messaging.saaj.soap.dom4j;

import org.dom4j.DocumentFactory;
import org.dom4j.Element;
import org.dom4j.QName;

/**
 * Makes the SOAP elements of a tree: every element is an ElementImpl.
 */
public class ElementFactory extends DocumentFactory {

    /**
     * One shared instance. The package-private constructor leaves getInstance as the way to get a
     * factory.
     */
    static ElementFactory singleton = new ElementFactory();

    public static DocumentFactory getInstance() {
        return singleton;
    }

    ElementFactory() {
    }

    public Element createElement(QName qname) {
        // The name becomes a NameImpl, so getElementName works on every element made here.
        return new ElementImpl(NameImpl.of(qname));
    }
}
