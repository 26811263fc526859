/*
 * Joins the JAXB Element marker with TlogInfoType's MetaData and StringTypes accessors.
 */
package com.ibm.retail.di.transform.gen;

public interface TlogInfo
    extends javax.xml.bind.Element, TlogInfoType 
{
}
