/*
 * Joins the JAXB Element marker with DelimiterType's content accessors.
 */
package com.ibm.retail.di.transform.gen;

public interface Delimiter
    extends javax.xml.bind.Element, DelimiterType
{
}
