/*
 * Joins the JAXB Element marker with StringTypesType's transaction-record list.
 */
package com.ibm.retail.di.transform.gen;

public interface StringTypes
    extends javax.xml.bind.Element, StringTypesType 
{
}
