/*
 * Joins the JAXB Element marker with NameType's single string value.
 */
package com.ibm.retail.di.transform.gen;

public interface Name
    extends javax.xml.bind.Element, NameType 
{
}
