/*
 * Creates the contents of a SOAP Header: every element becomes a HeaderElementImpl, and text
 * creation is refused outright.
 */
package com.sun.xml.messaging.saaj.soap.dom4j;

import org.dom4j.DocumentFactory;
import org.dom4j.Element;
import org.dom4j.QName;
import org.dom4j.Text;

public class HeaderElementFactory extends ElementFactory{
  static HeaderElementFactory singleton = new HeaderElementFactory();

  public static DocumentFactory getInstance(){
    return singleton;
  }

  HeaderElementFactory(){
    }

    public Element createElement(QName qname){
      // The cast accepts only NameImpl names; any other QName throws ClassCastException.
      return new HeaderElementImpl((NameImpl) qname);
    }

    public Text createText(String str){
        throw new RuntimeException(
            "Text nodes can't be immediate children of SOAP Header");
    }
}
