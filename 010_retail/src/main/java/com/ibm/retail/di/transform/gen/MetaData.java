/*
 * Joins the JAXB Element marker with MetaDataType's accessors.
 */
package com.ibm.retail.di.transform.gen;

public interface MetaData
    extends javax.xml.bind.Element, MetaDataType 
{
}
