/*
 * Builds the children of a SOAP fault: a SOAP-namespace "detail" name, in any letter case, yields
 * a DetailImpl, and every other name yields a FaultElementImpl.
 */
package com.sun.xml.messaging.saaj.soap.dom4j;

import org.dom4j.DocumentFactory;
import org.dom4j.Element;
import org.dom4j.QName;

public class FaultElementFactory extends ElementFactory
{

  static FaultElementFactory singleton = new FaultElementFactory();

  public static DocumentFactory getInstance()
  {
    return singleton;
  }

  FaultElementFactory(){
    }

    public Element createElement(QName qname){

        if (
            qname.getName().equalsIgnoreCase("detail")
            && qname.getNamespace().equals(NameImpl.soapNamespace)
        ) return new DetailImpl();

         // The cast accepts only NameImpl names; any other QName throws ClassCastException.
         return new FaultElementImpl((NameImpl)qname);
    }
}
