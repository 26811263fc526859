/*
 * Joins the JAXB Element marker with TLogFieldType's field-description accessors.
 */
package com.ibm.retail.di.transform.gen;

public interface TLogField
    extends javax.xml.bind.Element, TLogFieldType 
{
}
