/*
 * Implements the SAAJ Node and SOAPElement operations on a dom4j DOMElement, so one object is a
 * dom4j node, a DOM node and a SOAP element at once. Names coming in as SAAJ Names or javax QNames
 * are turned into NameImpl, which is itself a dom4j QName, before they reach dom4j calls, and
 * names going out are turned back. New children come from getDocumentFactory, so the factory
 * stored on an element's own name decides the class of the children made under it. Values,
 * attributes and namespaces are read from the dom4j tree directly; nothing is cached.
 */
package com.sun.xml.messaging.saaj.soap.dom4j;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.soap.Name;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;

import org.dom4j.Attribute;
import org.dom4j.DocumentFactory;
import org.dom4j.Element;
import org.dom4j.Namespace;
import org.dom4j.QName;
import org.dom4j.dom.DOMElement;

/**
 * A SOAP element that is a dom4j (DOM) element. Children are made by the document factory of the
 * element's name, or else by the ElementFactory.
 */
public class ElementImpl extends DOMElement implements SOAPElement {

    /**
     * SOAP-ENV:encodingStyle, the attribute written by setEncodingStyle and read by
     * getEncodingStyle.
     */
    private static final NameImpl ENCODING_STYLE = new SOAPName("encodingStyle");

    public ElementImpl(NameImpl name) {
        super(name);
    }

    /**
     * The factory stored on this element's own QName wins; createFaultName sets one for Fault
     * elements, so children added under a Fault come from it. Names without one fall back to the
     * shared ElementFactory, whose elements are ElementImpl.
     */
    protected DocumentFactory getDocumentFactory() {
        DocumentFactory factory = getQName().getDocumentFactory();
        return factory != null ? factory : ElementFactory.getInstance();
    }

    // ----- javax.xml.soap.Node -----

    /**
     * The text of the element's only child when that is text, else null.
     */
    public String getValue() {
        // Needs exactly one child, and that child must be text. After setValue("1.99") the result
        // is "1.99". Once a currency child is added the count is 2, so the result is null, as it
        // is for an empty element.
        if (nodeCount() == 1 && node(0).getNodeType() == org.dom4j.Node.TEXT_NODE)
            return node(0).getText();
        return null;
    }

    /**
     * An empty element gets a new text node, and a single text child is overwritten in place. Any
     * other content is refused rather than replaced, so existing children are never lost.
     */
    public void setValue(String value) {
        if (nodeCount() == 0)
            addText(value);
        else if (nodeCount() == 1 && node(0).getNodeType() == org.dom4j.Node.TEXT_NODE)
            node(0).setText(value);
        else
            throw new IllegalStateException("element has children other than one text node");
    }

    public void setParentElement(SOAPElement parent) throws SOAPException {
        if (!(parent instanceof ElementImpl))
            throw new SOAPException("parent must be a dom4j SOAP element");
        // The element leaves its current parent first, so it ends up under the new parent only.
        if (getParent() != null)
            detach();
        ((ElementImpl)parent).add(this);
    }

    public SOAPElement getParentElement() {
        Element parent = getParent();
        // The dom4j parent may be a plain Element, or absent for a root; only a SOAPElement parent
        // is returned.
        return parent instanceof SOAPElement ? (SOAPElement)parent : null;
    }

    public void detachNode() {
        detach();
    }

    public void recycleNode() {
        // nothing is pooled
    }

    // ----- javax.xml.soap.SOAPElement -----

    public SOAPElement addChildElement(Name name) throws SOAPException {
        // A factory stored on the name may make an element that is not a SOAPElement, so the
        // result is checked before it is attached; on failure nothing is added.
        Element child = getDocumentFactory().createElement(NameImpl.of(name));
        if (!(child instanceof SOAPElement))
            throw new SOAPException("cannot make a SOAP element named " + name.getQualifiedName());
        add(child);
        return (SOAPElement)child;
    }

    public SOAPElement addChildElement(javax.xml.namespace.QName qname) throws SOAPException {
        // The cast sends the converted name to the SAAJ Name overload, since NameImpl is both a
        // Name and a dom4j QName.
        return addChildElement((Name)NameImpl.of(qname));
    }

    public SOAPElement addChildElement(String localName) throws SOAPException {
        // The new name has no namespace, whatever default namespace this element has.
        return addChildElement((Name)new NameImpl(localName));
    }

    public SOAPElement addChildElement(String localName, String prefix) throws SOAPException {
        // An undeclared prefix throws before any child is made.
        String uri = getNamespaceURI(prefix);
        if (uri == null)
            throw new SOAPException("undeclared namespace prefix " + prefix);
        return addChildElement(localName, prefix, uri);
    }

    public SOAPElement addChildElement(String localName, String prefix, String uri) throws SOAPException {
        // A null or empty uri gives no namespace, and the NameImpl constructor then drops the
        // prefix.
        return addChildElement((Name)new NameImpl(localName, prefix, uri));
    }

    public SOAPElement addChildElement(SOAPElement element) throws SOAPException {
        if (!(element instanceof ElementImpl))
            throw new SOAPException("not a dom4j SOAP element");
        ((ElementImpl)element).setParentElement(this);
        return element;
    }

    public void removeContents() {
        clearContent();
    }

    public SOAPElement addTextNode(String text) throws SOAPException {
        // Returns this element, not the text, so calls chain as in
        // addChildElement("currency").addTextNode("EUR").
        addText(text);
        return this;
    }

    public SOAPElement addAttribute(Name name, String value) throws SOAPException {
        // The cast picks dom4j's addAttribute overload. An attribute that already has this name
        // gets the new value rather than a second copy.
        addAttribute((QName)NameImpl.of(name), value);
        return this;
    }

    public SOAPElement addAttribute(javax.xml.namespace.QName qname, String value) throws SOAPException {
        return addAttribute((Name)NameImpl.of(qname), value);
    }

    public SOAPElement addNamespaceDeclaration(String prefix, String uri) throws SOAPException {
        addNamespace(prefix, uri);
        return this;
    }

    public String getAttributeValue(Name name) {
        // Returns null when the attribute is absent.
        return attributeValue((QName)NameImpl.of(name));
    }

    public String getAttributeValue(javax.xml.namespace.QName qname) {
        return getAttributeValue((Name)NameImpl.of(qname));
    }

    public Iterator getAllAttributes() {
        // Builds a separate list of NameImpl names, so changing attributes while walking the
        // result does not disturb the walk.
        List names = new ArrayList();
        for (Iterator i = attributeIterator(); i.hasNext();)
            names.add(NameImpl.of(((Attribute)i.next()).getQName()));
        return names.iterator();
    }

    public Iterator getAllAttributesAsQNames() {
        List names = new ArrayList();
        // Same walk as getAllAttributes, with each name turned into a javax QName.
        for (Iterator i = attributeIterator(); i.hasNext();)
            names.add(NameImpl.of(((Attribute)i.next()).getQName()).toQName());
        return names.iterator();
    }

    /**
     * The uri the prefix stands for here, declared on this element or an ancestor.
     */
    public String getNamespaceURI(String prefix) {
        Namespace namespace = getNamespaceForPrefix(prefix);
        // Returns null when the prefix is not in scope.
        return namespace == null ? null : namespace.getURI();
    }

    /**
     * The prefixes declared on this element, its own included.
     */
    public Iterator getNamespacePrefixes() {
        List prefixes = new ArrayList();
        // Includes the element's own namespace as well as its declarations; the empty default
        // prefix is left out.
        addPrefixes(this, prefixes);
        return prefixes.iterator();
    }

    /**
     * The prefixes declared on this element and its ancestors.
     */
    public Iterator getVisibleNamespacePrefixes() {
        List prefixes = new ArrayList();
        // Walks from this element up to the root, and each prefix is listed once, at its nearest
        // position.
        for (Element e = this; e != null; e = e.getParent())
            addPrefixes(e, prefixes);
        return prefixes.iterator();
    }

    private static void addPrefixes(Element element, List prefixes) {
        // Works on a copy, so adding the element's own namespace leaves the element's declaration
        // list untouched.
        List namespaces = new ArrayList(element.declaredNamespaces());
        namespaces.add(element.getNamespace());
        for (Iterator i = namespaces.iterator(); i.hasNext();) {
            String prefix = ((Namespace)i.next()).getPrefix();
            // An empty prefix means a default namespace and is skipped; contains keeps duplicates
            // out.
            if (prefix != null && prefix.length() > 0 && !prefixes.contains(prefix))
                prefixes.add(prefix);
        }
    }

    public javax.xml.namespace.QName createQName(String localName, String prefix) throws SOAPException {
        // Uses the same prefix rule as addChildElement(localName, prefix): an unknown prefix
        // throws instead of giving a QName with no URI.
        String uri = getNamespaceURI(prefix);
        if (uri == null)
            throw new SOAPException("undeclared namespace prefix " + prefix);
        return new javax.xml.namespace.QName(uri, localName, prefix);
    }

    public Name getElementName() {
        // Returns the element's own QName object when it is already a NameImpl.
        return NameImpl.of(getQName());
    }

    public javax.xml.namespace.QName getElementQName() {
        return NameImpl.of(getQName()).toQName();
    }

    public SOAPElement setElementQName(javax.xml.namespace.QName qname) throws SOAPException {
        // The new name carries no document factory, so children made afterwards come from
        // ElementFactory even on a former Fault.
        setQName(NameImpl.of(qname));
        return this;
    }

    public boolean removeAttribute(Name name) {
        Attribute attribute = attribute((QName)NameImpl.of(name));
        // Returns false when the attribute is absent; otherwise it returns dom4j's result from
        // remove.
        return attribute != null && remove(attribute);
    }

    public boolean removeAttribute(javax.xml.namespace.QName qname) {
        return removeAttribute((Name)NameImpl.of(qname));
    }

    public boolean removeNamespaceDeclaration(String prefix) {
        // Only declarations on this element are searched, not ancestors, and the first match is
        // removed.
        for (Iterator i = declaredNamespaces().iterator(); i.hasNext();) {
            Namespace namespace = (Namespace)i.next();
            if (namespace.getPrefix().equals(prefix))
                return remove(namespace);
        }
        return false;
    }

    /**
     * The child elements, in document order.
     */
    public Iterator getChildElements() {
        // elements() skips text and other non-element nodes.
        return elements().iterator();
    }

    public Iterator getChildElements(Name name) {
        // Matching uses dom4j QName equality on the local name and namespace.
        return elements((QName)NameImpl.of(name)).iterator();
    }

    public Iterator getChildElements(javax.xml.namespace.QName qname) {
        return getChildElements((Name)NameImpl.of(qname));
    }

    public void setEncodingStyle(String encodingStyle) throws SOAPException {
        // Sets or replaces SOAP-ENV:encodingStyle on this element.
        addAttribute((QName)ENCODING_STYLE, encodingStyle);
    }

    public String getEncodingStyle() {
        return attributeValue(ENCODING_STYLE);
    }
}
