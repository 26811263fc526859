/*
 * Joins the JAXB Element marker with KeyFieldType's type, length and name accessors.
 */
package com.ibm.retail.di.transform.gen;

public interface KeyField
    extends javax.xml.bind.Element, KeyFieldType
{
}
