/*
 * Joins the JAXB Element marker with TypeType's single string value.
 */
package com.ibm.retail.di.transform.gen;

public interface Type
    extends javax.xml.bind.Element, TypeType 
{
}
