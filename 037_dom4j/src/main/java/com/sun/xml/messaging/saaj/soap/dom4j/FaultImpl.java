/*
 * Represents a SOAP 1.1 fault whose faultcode, faultactor, faultstring and detail are ordinary
 * child elements found by name. The faultcode, faultactor and faultstring setters look up any
 * existing child, detach it, append a fresh child holding the new text and cache it in a field.
 * Each getter looks the child up in the tree again first, so edits made directly to the tree are
 * seen. Name and QName fault codes are stored as prefixed text, with the prefix declared on the
 * fault, and are read back by splitting on the colon. The SOAP 1.2 operations all throw
 * UnsupportedOperationException.
 */
package com.sun.xml.messaging.saaj.soap.dom4j;

import java.util.Iterator;
import java.util.Locale;

import javax.xml.soap.Detail;
import javax.xml.soap.Name;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFault;

public class FaultImpl extends ElementImpl implements SOAPFault{

    /**
     * Cached references to the fault's children; getters refresh them from the tree on each call,
     * and setters replace the child and store the new one.
     */
    ElementImpl faultCodeElement;
    ElementImpl faultActorElement;
    ElementImpl faultStringElement;
    DetailImpl detail;

  public FaultImpl(){
    super(NameImpl.createFaultName());
  }

    /**
     * Caches the first child named faultcode, or null when the fault has none.
     */
    void initializeFaultCode() {
        NameImpl faultCodeName = new SOAPName(
            "faultcode"
        );
        faultCodeElement = (ElementImpl)this.element(faultCodeName) ;
  }

  public void setFaultCode(String faultCode)
        throws SOAPException
  {

        // The tree is searched only when nothing is cached, so a faultcode already present, for
        // example from parsed input, gets replaced instead of duplicated.
        if (faultCodeElement==null)
        initializeFaultCode();
        if (faultCodeElement!=null)
        faultCodeElement.detachNode();
        // addTextNode returns the element it filled, so the cache ends up pointing at the new
        // faultcode child, not at a text node.
        faultCodeElement =
            (ElementImpl)this.addChildElement(new SOAPName(
                "faultcode"
            )).addTextNode(faultCode);
  }

  public String getFaultCode()
  {
        initializeFaultCode();
        return faultCodeElement.getValue();
  }

    void initializeFaultActor() {
        NameImpl faultActorName = new SOAPName(
            "faultactor"
        );
        faultActorElement = (ElementImpl)this.element(faultActorName);
    }

  public void setFaultActor(String faultActor)
        throws SOAPException
  {

        if (faultActorElement==null)
        initializeFaultActor();
        if (faultActorElement!=null)
        faultActorElement.detachNode();
        faultActorElement =
            (ElementImpl)this.addChildElement(new SOAPName(
                "faultactor"
            )).addTextNode(faultActor);;
  }

  public String getFaultActor()
  {
      initializeFaultActor();
      return faultActorElement == null ? null : faultActorElement.getValue();
  }

    void initializeFaultString() {
        NameImpl faultStringName = new SOAPName(
            "faultstring"
        );
        faultStringElement = (ElementImpl)this.element(faultStringName);
    }
  public void setFaultString(String faultString)
        throws SOAPException
  {

        if (faultStringElement==null)
        initializeFaultString();
        if (faultStringElement!=null)
        faultStringElement.detachNode();
        faultStringElement =
            (ElementImpl)this.addChildElement(new SOAPName(
                "faultstring"
            )).addTextNode(faultString);

  }

  public String getFaultString()
  {
        initializeFaultString();
        return faultStringElement.getValue();
  }

    void initializeDetail() {
        NameImpl detailName = NameImpl.createDetailName();
        // The cast fails unless the child found is a DetailImpl.
        DetailImpl dtl = (DetailImpl)this.element(detailName);
        detail = dtl;
    }

  public Detail getDetail()
  {
        initializeDetail();
        return detail;
  }

  public Detail addDetail()
        throws SOAPException
  {
        // Checks the cache, then the tree, so this method never adds a second detail child.
        if(detail==null) initializeDetail();
        if(detail==null){
            detail = (DetailImpl)this.addChildElement(NameImpl.createDetailName());
            return detail;
        }else throw new SOAPException("Error: Detail already exists");
  }

    /**
     * A QName in the XML namespace, so the attribute is written as xml:lang.
     */
    private static final org.dom4j.QName XML_LANG =
        new org.dom4j.QName("lang", org.dom4j.Namespace.XML_NAMESPACE);

  /**
   * The code is written prefix:local, its namespace declared on the fault.
   */
  public void setFaultCode(Name faultCode)
        throws SOAPException
  {
        // Null or empty URIs skip the declaration; for prefix f and local name Client, the text
        // becomes "f:Client" and xmlns:f is declared on this fault element.
        if (faultCode.getURI() != null && faultCode.getURI().length() > 0)
            addNamespaceDeclaration(faultCode.getPrefix(), faultCode.getURI());
        setFaultCode(faultCode.getQualifiedName());
  }

  public void setFaultCode(javax.xml.namespace.QName faultCode)
        throws SOAPException
  {
        // Converts to this package's Name, then takes the same path as the Name overload.
        setFaultCode((Name)NameImpl.of(faultCode));
  }

  /**
   * The faultcode with its prefix resolved, or null when the fault has none.
   */
  public Name getFaultCodeAsName()
  {
        initializeFaultCode();
        if (faultCodeElement == null || faultCodeElement.getValue() == null)
            return null;
        // For " env:Server ", trimming gives "env:Server", colon is 3, the prefix is "env" and the
        // local name is "Server"; with no colon, colon is -1, so substring(0) keeps the whole code
        // and the prefix is empty.
        String code = faultCodeElement.getValue().trim();
        int colon = code.indexOf(':');
        String prefix = colon < 0 ? "" : code.substring(0, colon);
        // The prefix is resolved in the faultcode element's scope; an empty prefix gives a null
        // URI rather than a default-namespace lookup.
        return new NameImpl(code.substring(colon + 1), prefix,
            prefix.length() == 0 ? null : faultCodeElement.getNamespaceURI(prefix));
  }

  public javax.xml.namespace.QName getFaultCodeAsQName()
  {
        NameImpl name = (NameImpl)getFaultCodeAsName();
        return name == null ? null : name.toQName();
  }

  public void setFaultString(String faultString, Locale locale)
        throws SOAPException
  {
        setFaultString(faultString);
        // Locale.US is stored as "en-US"; getFaultStringLocale turns the tag back into a Locale.
        faultStringElement.addAttribute(XML_LANG, locale.toLanguageTag());
  }

  /**
   * The xml:lang of the faultstring, or null when it has none.
   */
  public Locale getFaultStringLocale()
  {
        initializeFaultString();
        String lang = faultStringElement == null ? null : faultStringElement.attributeValue(XML_LANG);
        return lang == null ? null : Locale.forLanguageTag(lang);
  }

  public boolean hasDetail()
  {
        // Goes through getDetail, so the answer reflects the current tree rather than only the
        // cached field.
        return getDetail() != null;
  }

  // Subcodes, reason texts, node and role are SOAP 1.2; this is a SOAP 1.1 fault.

  public Iterator getFaultSubcodes()
  {
        throw new UnsupportedOperationException("fault subcodes are SOAP 1.2");
  }

  public void removeAllFaultSubcodes()
  {
        throw new UnsupportedOperationException("fault subcodes are SOAP 1.2");
  }

  public void appendFaultSubcode(javax.xml.namespace.QName subcode)
        throws SOAPException
  {
        throw new UnsupportedOperationException("fault subcodes are SOAP 1.2");
  }

  public Iterator getFaultReasonLocales()
        throws SOAPException
  {
        throw new UnsupportedOperationException("fault reasons are SOAP 1.2");
  }

  public Iterator getFaultReasonTexts()
        throws SOAPException
  {
        throw new UnsupportedOperationException("fault reasons are SOAP 1.2");
  }

  public String getFaultReasonText(Locale locale)
        throws SOAPException
  {
        throw new UnsupportedOperationException("fault reasons are SOAP 1.2");
  }

  public void addFaultReasonText(String text, Locale locale)
        throws SOAPException
  {
        throw new UnsupportedOperationException("fault reasons are SOAP 1.2");
  }

  public String getFaultNode()
  {
        throw new UnsupportedOperationException("fault node is SOAP 1.2");
  }

  public void setFaultNode(String uri)
        throws SOAPException
  {
        throw new UnsupportedOperationException("fault node is SOAP 1.2");
  }

  public String getFaultRole()
  {
        throw new UnsupportedOperationException("fault role is SOAP 1.2");
  }

  public void setFaultRole(String uri)
        throws SOAPException
  {
        throw new UnsupportedOperationException("fault role is SOAP 1.2");
  }
}
