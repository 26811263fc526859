/*
 * Builds elements for a SOAP envelope, first noting whether a Body or Header in the SOAP namespace
 * has been created, then letting the parent factory construct the element.
 */
package com.sun.xml.messaging.saaj.soap.dom4j;

import org.dom4j.DocumentFactory;
import org.dom4j.Element;
import org.dom4j.QName;

public class EnvelopeElementFactory extends ElementFactory
{

  static EnvelopeElementFactory singleton = new EnvelopeElementFactory();

  public static DocumentFactory getInstance()
  {
    return singleton;
  }

  EnvelopeElementFactory(){
    }

    /**
     * Both flags live on the one shared singleton, so every caller of getInstance reads and sets
     * the same values.
     */
    boolean headerCreated = false;
    boolean bodyCreated = false;

    public Element createElement(QName qname){

        if (
            qname.getName().equalsIgnoreCase("Body")
            && qname.getNamespace().equals(NameImpl.soapNamespace)
        ) bodyCreated=true;

        if (
            qname.getName().equalsIgnoreCase("Header")
            && qname.getNamespace().equals(NameImpl.soapNamespace)
        ) headerCreated=true;

        return super.createElement(qname);
    }

}
